package d.o.a.f.a;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.hacknife.briefness.B;

import d.g.a.a.i2.b0;

/**
 * Stand-in for the obfuscated dialog base d.o.a.f.a.a, not the real class: a dialog whose
 * briefnessor {@code a} binds its layout; the hook {@code a()} runs once that is bound.
 */
public abstract class a<T extends B<?>> extends DialogFragment {
    public T a;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        a = (T) b0.a(this, inflater.getContext());
        a();
        return a.view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        a.clearAll();
    }

    /**
     * Hook run after binding; empty by default.
     */
    public void a() {
    }
}
