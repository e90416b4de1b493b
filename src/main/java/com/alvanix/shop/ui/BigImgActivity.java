/*
 * Shows the images from the intent's "imgData" list in a swipeable pager, starting at
 * "clickPosition", with a page counter such as "2/5". initView builds the list and an adapter that
 * creates one ImageView per instantiated page; initData, run after it by BaseActivity, jumps to
 * the start page and writes the first counter.
 */
package com.alvanix.shop.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvanix.shop.R;
import com.alvanix.shop.application.BaseActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer: pages through the "imgData" URLs, starting at "clickPosition"; a tap
 * closes it.
 */
public class BigImgActivity extends BaseActivity {
    private List<String> imgData;
    private ViewPager viewPager;
    private TextView tvIndex;

    @Override
    public int intiLayout() {
        return R.layout.activity_big_img;
    }

    @Override
    public void initView() {
        imgData = getIntent().getStringArrayListExtra("imgData");
        // A missing extra becomes an empty list, so getCount and the counter work with size 0.
        if (imgData == null) {
            imgData = new ArrayList<>();
        }
        viewPager = findViewById(R.id.viewPager);
        tvIndex = findViewById(R.id.tvIndex);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgData.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Works because instantiateItem returns the very view it adds to the container.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(BigImgActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide loads the URL into a new view each time the page is instantiated; the tap
                // listener closes the viewer from any page.
                Glide.with(BigImgActivity.this).load(imgData.get(position)).into(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so the third of five images shows "3/5".
                tvIndex.setText((position + 1) + "/" + imgData.size());
            }
        });
    }

    @Override
    public void initData() {
        int position = getIntent().getIntExtra("clickPosition", 0);
        viewPager.setCurrentItem(position, false);
        // Sets the counter itself from the pager's actual current item instead of relying on
        // onPageSelected for the starting page; with clickPosition 0 and four images this shows
        // "1/4".
        tvIndex.setText((viewPager.getCurrentItem() + 1) + "/" + imgData.size());
    }

    @Override
    public void initListener() {

    }
}
