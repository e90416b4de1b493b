/*
 * Shows a titled screen whose body is a MessageFragment placed into R.id.flMessage; the left title
 * button is revealed and closes the screen.
 */
package com.alvanix.shop.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.ui.message.MessageFragment;

/**
 * 消息：首页消息按钮打开，承载客服会话列表 MessageFragment
 */
public class MessageActivity extends BaseActivity {
    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;

    @Override
    public int intiLayout() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("消息");
        // replace keeps a single fragment in the container. commit only schedules the transaction,
        // so the fragment is attached after initView returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.flMessage, new MessageFragment()).commit();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick(R.id.title_left_one_btn)
    public void onClick() {
        finish();
    }
}
