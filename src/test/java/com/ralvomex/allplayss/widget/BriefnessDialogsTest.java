/*
 * Checks four dialog fragments built on BriefnessDialog. For every listed button, a fresh dialog
 * is shown on a plain FragmentActivity and must be showing once the looper idles. It must then be
 * removed from the fragment manager when that button is clicked.
 */
package com.ralvomex.allplayss.widget;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentActivity;

import com.ralvomex.allplayss.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Supplier;

import d.o.a.f.a.BriefnessDialog;

@RunWith(RobolectricTestRunner.class)
public class BriefnessDialogsTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own activity.
     */
    private final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @Test
    public void eachDialogBindsItsLayoutAndEveryButtonDismissesIt() {
        check(ConnectDialog::new, R.id.tv_cancel, R.id.tv_confirm);
        check(ConnectedDialog::new, R.id.tv_see_pwd, R.id.tv_cancel, R.id.tv_confirm);
        check(NoPassDialog::new, R.id.tv_cancel, R.id.tv_confirm);
        check(SavedDialog::new, R.id.tv_cancel, R.id.tv_confirm);
    }

    /**
     * A new dialog is made for each button, because the previous one was dismissed by its own
     * click.
     */
    private void check(Supplier<BriefnessDialog<?>> make, int... buttons) {
        for (int id : buttons) {
            BriefnessDialog<?> dialog = make.get();
            dialog.show(activity.getSupportFragmentManager(), null);
            // show commits a fragment transaction, so the looper is idled before the dialog and
            // its views exist.
            shadowOf(getMainLooper()).idle();
            assertTrue(dialog.getDialog().isShowing());
            if (dialog instanceof ConnectDialog) {
                // confirm reads (and trims) the typed password before dismissing
                ((ConnectDialog) dialog).briefnessor.et_password.setText("  1234 ");
            }
            // The button is looked up under the briefnessor's root view, so the binder must be
            // bound by the time the dialog is showing.
            dialog.briefnessor.view.findViewById(id).performClick();
            shadowOf(getMainLooper()).idle();
            // isAdded being false means the click removed the fragment, not just hid its window.
            assertFalse(dialog.isAdded());
        }
    }
}
