/*
 * Shows a swipeable three-page introduction and then leads to the login screen. initViews hides
 * the toolbar and gives the ViewPager an adapter that builds one ImageView per entry of
 * introImageIds and loads each drawable through Glide. A page listener shows the use-now button
 * only on the last page. initData routes clicks on that button and on the skip text to
 * onSingleClick, where either one opens LoginActivity and finishes this screen. The @BindView
 * fields are filled by AppIntroduceActivity_ViewBinding.
 */
package com.evlalio.cjl.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.app.config.R;
import com.evlalio.cjl.account.ui.LoginActivity;
import com.evlalio.cjl.base.DialogBaseActivity;

/**
 * Desc  ${引导页}
 */

public class AppIntroduceActivity extends DialogBaseActivity {
    @BindView(R.id.vp_app_intro)
    ViewPager vpAppIntro;

    @BindView(R.id.bt_use_now)
    Button btUseNow;

    @BindView(R.id.tv_skip)
    TextView tvSkip;

    /**
     * Page count and order come from this array. getCount and the last-page test in onPageSelected
     * both read its length, so adding a drawable here adds a page and moves the button onto it.
     */
    private int[] introImageIds = new int[]{R.drawable.app_intro_first, R.drawable.app_intro_two, R.drawable.app_intro_three};


    @Override
    protected void initData() {
        // The activity itself is the listener, and clicks arrive in onSingleClick, which overrides
        // a handler of DialogBaseActivity.
        btUseNow.setOnClickListener(this);
        tvSkip.setOnClickListener(this);
    }

    @Override
    protected void onSingleClick(View view) {
        switch (view.getId()) {
            // Both ids fall through to one branch, so skipping and finishing the tour behave
            // alike. finish removes this screen, so going back from login does not return here.
            case R.id.bt_use_now:
            case R.id.tv_skip:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void initViews() {
        showContent();
        getToolbar().setVisibility(View.GONE);
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter();
        vpAppIntro.setAdapter(imagePagerAdapter);
        vpAppIntro.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // With three images the last index is 2, so selecting page 2 shows the button and
                // pages 0 and 1 hide it. The listener runs only when the selection changes, so the
                // button's state on first display comes from the layout.
                if (position == introImageIds.length - 1) {
                    btUseNow.setVisibility(View.VISIBLE);
                } else {
                    btUseNow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Devices with a navigation bar also have it hidden. Otherwise both branches set the same
        // transparent status bar with dark icons, using the toolbar as the title bar.
        if (ImmersionBar.hasNavigationBar(this)) {
            ImmersionBar.with(this)
                    .titleBar(getToolbar(), false)
                    .statusBarColor(R.color.colorTransparent)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .statusBarDarkFont(true, 0.2f).init();
        } else {
            ImmersionBar.with(this)
                    .titleBar(getToolbar(), false)
                    .statusBarColor(R.color.colorTransparent)
                    .statusBarDarkFont(true, 0.2f).init();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_app_introduce;
    }

    public class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return introImageIds.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the ImageView that instantiateItem returned, so it can be cast and
            // removed directly.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public ImageView instantiateItem(@NonNull ViewGroup container, int position) {
            // The view is built with the application context, while Glide is tied to the activity
            // so that its loads follow the activity's lifecycle.
            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            Glide.with(AppIntroduceActivity.this)
                    .load(introImageIds[position])
                    .into(imageView);
            container.addView(imageView);
            return imageView;
        }
    }


}
