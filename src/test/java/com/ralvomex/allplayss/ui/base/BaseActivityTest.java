/*
 * Checks how BaseActivity gives a subclass its briefnessor. SampleActivity's binder is found by
 * its class name. It must hold the activity as host, bind the dialog_saved layout, and already be
 * set when initViews runs.
 */
package com.ralvomex.allplayss.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.widget.TextView;

import com.hacknife.briefness.B;
import com.ralvomex.allplayss.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    public static class SampleActivity extends BaseActivity<Object, SampleActivityBriefnessor> {
        SampleActivityBriefnessor seenInInitViews;

        public void initViews() {
            // Records the field as it is at initViews time, so the test can tell whether the
            // briefnessor was assigned before this call.
            seenInInitViews = briefnessor;
        }
    }

    /** Found by b0.bindBriefnessor under the host's class name + "Briefnessor". */
    public static class SampleActivityBriefnessor extends B<SampleActivity> {
        public TextView tv_content;

        public void bind(SampleActivity host, Object source) {
            // B.bind stores the host and takes its root view from source; tv_content is then
            // looked up under that root.
            super.bind(host, source, R.layout.dialog_saved);
            tv_content = view.findViewById(R.id.tv_content);
        }
    }

    @Test
    public void subclassGetsItsBriefnessorBeforeInitViews() {
        SampleActivity activity = Robolectric.buildActivity(SampleActivity.class).setup().get();
        assertSame(activity.briefnessor, activity.seenInInitViews);
        assertSame(activity, activity.briefnessor.host);
        // Shows the layout was really bound: tv_content was found and carries the library_saved
        // text.
        assertEquals(activity.getString(R.string.library_saved), activity.briefnessor.tv_content.getText().toString());
    }
}
