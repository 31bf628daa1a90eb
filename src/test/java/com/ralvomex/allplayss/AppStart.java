/*
 * Starts the app the way a launcher does: it asks the package manager for this package's
 * MAIN/LAUNCHER activities and picks the first of them in manifest order. It builds that activity
 * under Robolectric, then follows up to five activities started one after another. Each hop is
 * built with the intent that started it, so its extras carry over. It prints the class of every
 * screen it passes and the visible text in the last screen's view tree.
 */
package com.ralvomex.allplayss;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: starts the app in its host, Robolectric, the way a launcher does
 * (the first launcher activity the manifest declares), follows the screens it opens, and prints
 * what the first screen shows. Run with {@code mvn -q test -Dtest=AppStart}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The package restriction keeps the query to this app's own launcher activities.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        List<String> launchers = new ArrayList<>();
        // Only membership in this list is used; the order the query returns does not decide which
        // activity starts.
        for (ResolveInfo info : pm.queryIntentActivities(launch, 0)) {
            launchers.add(info.activityInfo.name);
        }
        // the first launcher in the manifest's order
        Class<? extends Activity> cls = null;
        for (ActivityInfo info : pm.getPackageInfo(launch.getPackage(), PackageManager.GET_ACTIVITIES).activities) {
            // The null check keeps the first match in manifest order. Any later launcher activity
            // is skipped even though it matches.
            if (cls == null && launchers.contains(info.name)) {
                cls = Class.forName(info.name).asSubclass(Activity.class);
            }
        }
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        System.out.println("launched: " + cls.getName());
        Intent next;
        // getNextStartedActivity hands back each started intent once, so every round sees a new
        // hop. The cap of 5 ends a chain that keeps starting screens. For example, a splash that
        // starts a main screen which starts nothing gives one "opened" line, and the main screen
        // is printed as the first screen.
        for (int i = 0; i < 5 && (next = shadowOf(activity).getNextStartedActivity()) != null; i++) {
            cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
            System.out.println("opened: " + cls.getName());
        }
        System.out.println("first screen: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    /**
     * Walks the tree depth-first in pre-order. A view that is not VISIBLE is skipped together with
     * its whole subtree. Any TextView subclass with non-empty text, buttons and edit fields
     * included, is printed with its simple class name.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
