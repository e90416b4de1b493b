/*
 * Shared setup for the app's fragments: onCreateView inflates the subclass's setView() layout,
 * binds its ButterKnife fields, then calls init, initData with the saved state and initListener in
 * that order before returning the view.
 */
package com.alvanix.shop.application;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates the layout, binds the views, then runs the init steps.
 */
public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(setView(), container, false);
        ButterKnife.bind(this, view);
        init(view);
        initData(savedInstanceState);
        initListener();
        return view;
    }

    /**
     * 布局id
     */
    protected abstract int setView();

    protected abstract void init(View view);

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListener();
}
