/*
 * Abstract fragment base that inflates getLayoutId() in onCreateView with no parent and keeps it
 * in rootView. It then binds a briefnessor to that view through b0 and calls initViews,
 * bindViewModel(null) and onViewBound in that order.
 */
package com.ralvomex.allplayss.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.hacknife.briefness.Briefnessor;

import d.g.a.a.i2.b0;

public abstract class BaseFragment<T, B extends Briefnessor> extends Fragment {
    public B briefnessor;
    public View rootView;


    /**
     * getView returns rootView, so it is null until onCreateView has run.
     */
    @Override
    public View getView() {
        return rootView;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(),null);
        this.rootView = view;
        briefnessor = (B) b0.bindBriefnessor(this,view);
        initViews();
        briefnessor.bindViewModel(null);
        onViewBound();
        return this.rootView;
    }

    public abstract int getLayoutId();

    public void onViewBound() {

    }

    public abstract void initViews();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
