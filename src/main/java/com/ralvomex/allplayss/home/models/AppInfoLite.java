/*
 * Carries an app's package name, a path and a fast-open flag across a Parcel. `writeToParcel` and
 * the Parcel constructor must keep the same order (name, path, flag byte); otherwise the fields
 * are read back shifted.
 */
package com.ralvomex.allplayss.home.models;

import android.os.Parcel;
import android.os.Parcelable;

public class AppInfoLite implements Parcelable {

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays.
     */
    public static final Creator<AppInfoLite> CREATOR = new Creator() {
        @Override
        public AppInfoLite createFromParcel(Parcel in) {
            return new AppInfoLite(in);
        }

        @Override
        public AppInfoLite[] newArray(int size) {
            return new AppInfoLite[size];
        }
    };
    public boolean fastOpen;
    public String packageName;
    public String path;

    public AppInfoLite(Parcel in) {
        this.packageName = in.readString();
        this.path = in.readString();
        // Any nonzero byte reads back as true; the writer below emits only 1 or 0.
        this.fastOpen = in.readByte() != (byte) 0;
    }

    @Override
    public String toString() {
        return "AppInfoLite:[packageName=" + this.packageName + ",path=" + this.path + ",fastOpen=" + this.fastOpen + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.packageName);
        out.writeString(this.path);
        out.writeByte(this.fastOpen ? (byte) 1 : (byte) 0);
    }
}
