/*
 * Same create sequence as BaseActivity for tabbed screens: context is set, then the layout,
 * ButterKnife binding, and initView, initData and initListener in that order.
 */
package com.alvanix.shop.application;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the screens with tabs over a ViewPager: the same steps as BaseActivity.
 */
public abstract class BaseTabActivity extends AppCompatActivity {

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(intiLayout());
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    public abstract int intiLayout();

    public abstract void initView();

    public abstract void initData();

    protected abstract void initListener();
}
