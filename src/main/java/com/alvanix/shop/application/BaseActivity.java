package com.alvanix.shop.application;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout, binds the views, then runs the init steps.
 */
public abstract class BaseActivity extends AppCompatActivity {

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

    /**
     * 布局id
     */
    public abstract int intiLayout();

    public abstract void initView();

    public abstract void initData();

    public abstract void initListener();
}
