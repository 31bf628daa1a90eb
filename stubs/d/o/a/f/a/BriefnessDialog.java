/*
 * Stand-in for the dialog base of the briefness dialogs (not served), not the real class: a
 * dialog whose briefnessor binds its layout; the hook {@code initView()} runs once that is bound.
 */
package d.o.a.f.a;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.hacknife.briefness.B;

import d.g.a.a.i2.b0;

public abstract class BriefnessDialog<T extends B<?>> extends DialogFragment {
    public T briefnessor;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        briefnessor = (T) b0.bindBriefnessor(this, inflater.getContext());
        initView();
        return briefnessor.view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        briefnessor.clearAll();
    }

    /**
     * Hook run after binding; empty by default.
     */
    public void initView() {
    }
}
