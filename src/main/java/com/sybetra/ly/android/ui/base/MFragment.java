/*
 * Gives a fragment its view from the layout id a subclass returns, then lets the subclass find its
 * views in initView and do further setup in init, in that order, before the view is returned.
 */
package com.sybetra.ly.android.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base page without view binding: inflates the layout, then runs initView and init.
 */
public abstract class MFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // False keeps the view out of container, since the fragment framework attaches the
        // returned view itself.
        View view = inflater.inflate(getLayoutResID(), container, false);
        initView(view);
        init();
        return view;
    }

    protected abstract int getLayoutResID();

    /**
     * Runs before init, so init can rely on the views found here.
     */
    protected abstract void initView(View view);

    /**
     * Empty by default; subclasses override it only if they need it.
     */
    protected void init() {
    }
}
