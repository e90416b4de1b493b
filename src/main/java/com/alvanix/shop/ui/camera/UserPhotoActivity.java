/*
 * Lets the user choose camera or gallery and returns the choice to the starting activity through
 * the result code alone, with no data intent; the caller must start it for a result and test for
 * 50 or 60.
 */
package com.alvanix.shop.ui.camera;

import android.view.View;

import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;

/**
 * Asks where a photo comes from and answers its caller with result code 50 (camera) or 60
 * (gallery); cancel answers nothing.
 */
public class UserPhotoActivity extends BaseActivity {

    @Override
    public int intiLayout() {
        return R.layout.activity_user_photo;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        findViewById(R.id.tvCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(50);
                finish();
            }
        });
        findViewById(R.id.tvAlbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(60);
                finish();
            }
        });
        findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing without setResult leaves the default result, Activity.RESULT_CANCELED,
                // so neither 50 nor 60 arrives.
                finish();
            }
        });
    }
}
