/*
 * Checks that AppInfoLite reads a package name, a path and a fast-open byte from a Parcel in that
 * order. It writes them back in a form it can read again, compared through the toString of the
 * second copy.
 */
package com.ralvomex.allplayss.home.models;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppInfoLiteTest {

    @Test
    public void survivesAParcelRoundTrip() {
        Parcel in = Parcel.obtain();
        in.writeString("com.example.plugin");
        in.writeString("/data/app/plugin.apk");
        in.writeByte((byte) 1);
        // Rewinds to the start so createFromParcel reads the values just written.
        in.setDataPosition(0);
        AppInfoLite info = AppInfoLite.CREATOR.createFromParcel(in);

        Parcel out = Parcel.obtain();
        info.writeToParcel(out, 0);
        out.setDataPosition(0);
        assertEquals("AppInfoLite:[packageName=com.example.plugin,path=/data/app/plugin.apk,fastOpen=true]",
                AppInfoLite.CREATOR.createFromParcel(out).toString());
    }
}
