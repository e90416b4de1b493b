/*
 * Runs a three-page goods picker: a NoScrollViewPager holds the normal, special and group
 * fragments under a header of three tabs. The selected tab's label is drawn at 17sp bold with its
 * indicator image shown, while the other two drop to 14sp normal with their indicators gone.
 * initView builds the pages and opens on the index passed as the "select" extra. Tab clicks then
 * move the pager and restyle the header the same way setCurrentItemData does. The search button
 * posts the trimmed name in a SendNameEvent on the default EventBus, so any subscriber on that bus
 * receives it without holding a reference to this activity.
 */
package com.alvanix.shop.ui.mine.activity;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseTabActivity;
import com.alvanix.shop.event.SendNameEvent;
import com.alvanix.shop.ui.mine.fragment.AddGroupFragment;
import com.alvanix.shop.ui.mine.fragment.AddNormalFragment;
import com.alvanix.shop.ui.mine.fragment.AddSpecialFragment;
import com.alvanix.shop.utils.ToastUtil;
import com.alvanix.shop.weight.NoScrollViewPager;
import com.alvanix.shop.weight.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddGoodsActivity extends BaseTabActivity {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.tvLeft)
    TextView tvLeft;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.llNormal)
    LinearLayout llNormal;
    @BindView(R.id.tvCenter)
    TextView tvCenter;
    @BindView(R.id.ivCenter)
    ImageView ivCenter;
    @BindView(R.id.llSpecial)
    LinearLayout llSpecial;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;

    /**
     * Serves the fragments list to the pager, so each page is addressed by its index in that list.
     */
    private PagerAdapter pagerAdapter;
    /**
     * The order of this list fixes the indices used everywhere else: 0 is normal, 1 special and 2
     * group, matching the left, center and right tabs and the cases in setCurrentItemData and
     * onClick.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Index of the page shown first, read from the launching Intent in initView.
     */
    private int select = 0;

    @Override
    public int intiLayout() {
        return R.layout.activity_add_goods;
    }

    @Override
    public void initView() {
        // The launching Intent must carry extras, or getExtras returns null; when the "select" key
        // is absent, getInt yields 0, which opens the normal page.
        select = getIntent().getExtras().getInt("select");
        fragments.add(new AddNormalFragment());
        fragments.add(new AddSpecialFragment());
        fragments.add(new AddGroupFragment());
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFragments(fragments);
        viewPager.setAdapter(pagerAdapter);
        // With only three pages, a limit of 3 covers every other page, so no fragment is destroyed
        // and rebuilt when switching tabs and each keeps its state.
        viewPager.setOffscreenPageLimit(3);
        // Runs after setAdapter, because the pager can only move to a page once it has pages.
        setCurrentItemData(select);

    }

    /**
     * Moves the pager to currentItem and restyles the header to match; for example, 2 bolds
     * tvRight at 17sp, shows only ivRight and shrinks the other two labels to 14sp. An index
     * outside 0 to 2 matches no case, so the header keeps whatever styling it already had.
     */
    private void setCurrentItemData(int currentItem) {
        viewPager.setCurrentItem(currentItem);
        switch (currentItem) {
            case 0:
                tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvLeft.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvCenter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvRight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivLeft.setVisibility(View.VISIBLE);
                ivCenter.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
                break;
            case 1:
                tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvLeft.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvCenter.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvRight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivLeft.setVisibility(View.GONE);
                ivCenter.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.GONE);
                break;
            case 2:
                tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvLeft.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvCenter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ivLeft.setVisibility(View.GONE);
                ivCenter.setVisibility(View.GONE);
                ivRight.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void initData() {

    }

    @Override
    protected void initListener() {

    }

    @OnClick({R.id.ivBack, R.id.tvSearch, R.id.llNormal, R.id.llSpecial, R.id.llGroup})
    public void onClick(View view) {
        // Read on every click but used only by the search case; after trimming, input made only of
        // spaces counts as empty.
        String name = etName.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvSearch:
                // Blank input shows a short prompt toast and posts nothing; otherwise input such
                // as "  shirt " is sent as "shirt".
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.toastForShort(this, "请输入搜索名称");
                    break;
                }
                // Reaches only subscribers registered on the default bus at this moment, since the
                // event is posted normally rather than as sticky.
                EventBus.getDefault().post(new SendNameEvent(name));
                break;
            case R.id.llNormal:
                // Same styling as case 0 of setCurrentItemData; both copies must be changed
                // together to keep the tabs looking consistent.
                viewPager.setCurrentItem(0);
                tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvLeft.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvCenter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvRight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivLeft.setVisibility(View.VISIBLE);
                ivCenter.setVisibility(View.GONE);
                ivRight.setVisibility(View.GONE);
                break;
            case R.id.llSpecial:
                // Mirrors case 1 of setCurrentItemData: the center tab is bold at 17sp and
                // ivCenter is the only visible indicator.
                viewPager.setCurrentItem(1);
                tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvLeft.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvCenter.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvRight.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ivLeft.setVisibility(View.GONE);
                ivCenter.setVisibility(View.VISIBLE);
                ivRight.setVisibility(View.GONE);
                break;
            // llGroup has no bound field in this class, only this click binding; it selects page 2
            // and mirrors case 2 of setCurrentItemData.
            case R.id.llGroup:
                viewPager.setCurrentItem(2);
                tvLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvLeft.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCenter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvCenter.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvRight.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                ivLeft.setVisibility(View.GONE);
                ivCenter.setVisibility(View.GONE);
                ivRight.setVisibility(View.VISIBLE);
                break;
        }
    }
}
