/*
 * Hosts the four main tabs in a pager that keeps every page alive, and ties two background tasks
 * to the activity's life: chat startup and opening shared goods from the clipboard.
 * BaseActivity.onCreate runs initView, which builds the pages and selects tab 0, then initData,
 * which registers with EventBus and, if a login token exists, fetches the chat tokens and starts
 * HWebSocketClientService. Each onResume scans the clipboard for a ￥…￥ code and sends it to the
 * server at most once per code while the process lives, unless that request fails. EventBus events
 * switch tabs or, after login, repeat the chat startup.
 */
package com.alvanix.shop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.alvanix.shop.application.BaseActivity;
import com.alvanix.shop.application.MyApplication;
import com.alvanix.shop.event.SendToTradeEvent;
import com.alvanix.shop.event.SendTypeEvent;
import com.alvanix.shop.https.GetDataFromServer;
import com.alvanix.shop.socket.HWebSocketClientService;
import com.alvanix.shop.ui.cart.ShopCartFragment;
import com.alvanix.shop.ui.classify.ClassifyFragment;
import com.alvanix.shop.ui.home.HomeFragment;
import com.alvanix.shop.ui.login.LoginActivity;
import com.alvanix.shop.ui.login.bean.LoginBean;
import com.alvanix.shop.ui.mine.MineFragment;
import com.alvanix.shop.utils.CommonUtils;
import com.alvanix.shop.utils.SharedPreferencesUtil;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.NoScrollViewPager;
import com.alvanix.shop.weight.PagerAdapter;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页框架：首页、分类、购物车、我的四个标签；登录后连接聊天 socket；回到前台时打开复制的分享口令
 */
public class MainActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields in BaseActivity.onCreate before initView runs, so initView
     * and selectTab can use them; each tab has a text view and a layout, and both lead to the same
     * tab in onClick.
     */
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tvHome)
    TextView tvHome;
    @BindView(R.id.tvClassify)
    TextView tvClassify;
    @BindView(R.id.tvShopCart)
    TextView tvShopCart;
    @BindView(R.id.tvMine)
    TextView tvMine;
    @BindView(R.id.llName)
    LinearLayout llName;
    @BindView(R.id.llClassify)
    ConstraintLayout llClassify;
    @BindView(R.id.llShopCart)
    LinearLayout llShopCart;
    @BindView(R.id.llMine)
    LinearLayout llMine;
    @BindView(R.id.tvMsgNum)
    TextView tvMsgNum;

    /**
     * 本次运行已处理过的分享口令
     */
    private static final Set<String> KOULINGS = new HashSet<>();

    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        // The list order fixes the tab indexes used by selectTab, onClick and SendToTradeEvent: 0
        // HomeFragment, 1 ClassifyFragment, 2 ShopCartFragment, 3 MineFragment.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ClassifyFragment());
        fragments.add(new ShopCartFragment());
        fragments.add(new MineFragment());
        PagerAdapter adapter = new PagerAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps all four fragments alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        selectTab(0);
    }

    @Override
    public void initData() {
        // Registration must happen before anything posts SendToTradeEvent or SendTypeEvent to this
        // activity; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // Covers a token already restored at app start; a login made later reaches startSocket
        // through the SendTypeEvent handler instead.
        startSocket();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so a code copied in another app is picked up
        // when the user switches back.
        getShareInfo();
    }

    /**
     * 剪贴板里复制的分享口令（￥…￥）每个解析一次：已登录打开其详情；未登录先登录，登录返回的 share_good 由 LoginActivity 打开；
     * 本应用自己复制的口令（标签 "mine"）不解析
     */
    private void getShareInfo() {
        ClipData clip = ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).getPrimaryClip();
        // A null or empty clip becomes the empty string, which cannot match, so the
        // clip.getDescription() call below is only reached with a non-null clip.
        String text = clip == null || clip.getItemCount() == 0 ? "" : String.valueOf(clip.getItemAt(0).getText());
        // Matches the first run of one or more non-￥ characters enclosed by ￥ marks; for example
        // "看看￥Ab12￥吧" yields the group "￥Ab12￥", while "￥￥" has nothing between the marks and does
        // not match.
        Matcher kouling = Pattern.compile("￥[^￥]+￥").matcher(text);
        // The checks run in order: no code stops first, then a clip labelled "mine" is skipped,
        // and last KOULINGS.add returns false for a code already seen; only a new code reaches the
        // request, and it stays recorded from here on.
        if (!kouling.find() || "mine".equals(clip.getDescription().getLabel()) || !KOULINGS.add(kouling.group())) {
            return;
        }
        // The whole clipboard text is sent, not just the matched code; the callback runs on the
        // main thread through the client's executor, so it can show toasts and dialogs directly.
        GetDataFromServer.getInstance(this).getService().getShareInfo(text).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                // A code other than 1 shows the server's msg and leaves the code recorded in
                // KOULINGS, so the same code is not sent again during this run.
                if (response.body().getIntValue("code") != 1) {
                    ToastUtil.toastForShort(MainActivity.this, response.body().getString("msg"));
                } else if (TextUtils.isEmpty(MyApplication.Authori)) {
                    CommonUtils.showLoginDialog(MainActivity.this);
                } else {
                    LoginActivity.setGoodsJump(MainActivity.this, new Gson().fromJson(response.body().getString("data"), LoginBean.DataBean.ShareGoodBean.class));
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                // Only a failed call frees the code again, so the next onResume sends it once
                // more.
                KOULINGS.remove(kouling.group());
            }
        });
    }

    @OnClick({R.id.tvHome, R.id.tvClassify, R.id.tvShopCart, R.id.tvMine, R.id.llName, R.id.llClassify, R.id.llShopCart, R.id.llMine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvHome:
            case R.id.llName:
                selectTab(0);
                break;
            case R.id.tvClassify:
            case R.id.llClassify:
                selectTab(1);
                break;
            case R.id.tvShopCart:
            case R.id.llShopCart:
                selectTab(2);
                break;
            case R.id.tvMine:
            case R.id.llMine:
                selectTab(3);
                break;
        }
    }

    /**
     * Moves the pager without animation and gives the chosen tab's label R.color.text_F41C2D and
     * the rest R.color.text_333333; for position 2 the cart label takes the first colour and the
     * other three the second. A position outside 0 to 3 leaves every label in the second colour.
     */
    private void selectTab(int position) {
        viewPager.setCurrentItem(position, false);
        TextView[] tabs = {tvHome, tvClassify, tvShopCart, tvMine};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ContextCompat.getColor(this, i == position ? R.color.text_F41C2D : R.color.text_333333));
        }
    }

    /**
     * 详情页的购物车按钮等切换到指定标签
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendToTradeEvent event) {
        // The event's send type is used directly as the tab index, so senders must use the indexes
        // fixed in initView.
        selectTab(event.getSendType());
    }

    /**
     * 登录成功后连接聊天
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendTypeEvent event) {
        // MyApplication.Authori must already hold the new token when this event arrives, otherwise
        // startSocket returns without a request.
        startSocket();
    }

    /**
     * 已登录时取聊天 token，存入 HWebSocketClientService 读取的键，再启动服务
     */
    private void startSocket() {
        // Without a token the chat request cannot be authorised, so nothing is started.
        if (TextUtils.isEmpty(MyApplication.Authori)) {
            return;
        }
        GetDataFromServer.getInstance(this).getService().getSocketData("app", MyApplication.Authori).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                // A missing body or a code other than 1 leaves the stored tokens and the service
                // as they were.
                if (response.body() == null || response.body().getIntValue("code") != 1) {
                    return;
                }
                JSONObject data = response.body().getJSONObject("data");
                // Both tokens are written before startService, so the service finds them under
                // these keys when it starts.
                SharedPreferencesUtil.put(MainActivity.this, "fastchat_token", data.getString("fastchat_token"));
                SharedPreferencesUtil.put(MainActivity.this, "fastchat_tourists_token", data.getString("fastchat_tourists_token"));
                // Called again on each successful response, for example after a later login event.
                startService(new Intent(MainActivity.this, HWebSocketClientService.class));
            }

            // A failed request is not retried here; the next attempt comes with the next
            // SendTypeEvent or a new creation of this activity.
            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initData; without it EventBus would keep a reference to the
        // destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
