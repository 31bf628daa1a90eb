package com.hacknife.briefness;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for hacknife briefness's B, not the real library: base of the briefnessors, keeping the
 * host and the root view of its layout.
 */
public abstract class B<Host> implements Briefnessor<Host> {
    public Host host;
    public View view;

    /**
     * An activity gets layoutId as its content view; a view is taken as the layout already
     * inflated; from any other source (a context) layoutId is inflated.
     */
    public void bind(Host host, Object source, int layoutId) {
        this.host = host;
        if (source instanceof Activity) {
            ((Activity) source).setContentView(layoutId);
            view = ((Activity) source).getWindow().getDecorView();
        } else if (source instanceof View) {
            view = (View) source;
        } else {
            view = LayoutInflater.from((Context) source).inflate(layoutId, null);
        }
    }

    @Override
    public void bindViewModel(Object viewModel) {
        // The layouts here declare no data bindings, so there is nothing to refresh.
    }

    public void clearAll() {
        host = null;
        view = null;
    }
}
