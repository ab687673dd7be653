/*
 * Hosts a search bar and three tabbed result pages for clients, parts and repair records, and
 * forwards the typed text to whichever page is selected. Pressing the query button stores the text
 * in LocalDataModel. For tab 0 it then sends an in-process LocalBroadcastManager broadcast that
 * QueryClientFragment receives, while tabs 1 and 2 get ordinary broadcasts limited to this app's
 * package. Switching tabs clears the input and changes its hint, and touching or clicking the bar
 * widens it with a 300 ms animated transition and reveals the query button. initViews wires the
 * click and touch listeners and initData builds the pages and pager.
 */
package com.evlalio.cjl.fragment;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.app.config.R;
import com.evlalio.cjl.account.ui.NewsActivity;
import com.evlalio.cjl.adapter.TabPagerAdapter;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BaseFragment;
import com.evlalio.cjl.base.DefaultBaseFragment;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.util.ScreenUtils;
import com.evlalio.cjl.util.ToastManager;

import java.util.ArrayList;

/**
 * 查询
 */
public class QueryFunctionFragment extends DefaultBaseFragment implements View.OnTouchListener {

    @BindView(R.id.tl_query_title)
    TabLayout tlQueryTitle;

    @BindView(R.id.et_query)
    EditText etQuery;

    @BindView(R.id.iv_input_delete)
    ImageView ivInputDelete;

    @BindView(R.id.tv_query)
    TextView tvQuery;

    @BindView(R.id.vp_query_result)
    ViewPager vpQueryResult;

    @BindView(R.id.cl_search_bg)
    ConstraintLayout search_layout;

    @BindView(R.id.iv_home_menu)
    ImageView ivHomeMenu;

    @BindView(R.id.iv_home_news)
    ImageView ivHomeNews;

    /**
     * Tab order here must match tabTitles and the getCurrentItem switch in onSingleClick: 0
     * clients, 1 parts, 2 repair records.
     */
    private ArrayList<BaseFragment> fragments;

    private String[] tabTitles = {"客户信息", "配件库存", "维修记录"};

    TabPagerAdapter pagerAdapter;


    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_query;
    }

    @Override
    protected void initViews(View view) {

        // Every click is routed through this fragment and dispatched by view id in onSingleClick;
        // etQuery also gets a touch listener so the bar expands on the first touch.
        tvQuery.setOnClickListener(this);
        ivInputDelete.setOnClickListener(this);
        search_layout.setOnClickListener(this);
        etQuery.setOnClickListener(this);
        etQuery.setOnTouchListener(this);
        ivHomeMenu.setOnClickListener(this);
        ivHomeNews.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        Logger.e("initData");
        showContent();
        fragments = new ArrayList<>();
        fragments.add(new QueryClientFragment());
        fragments.add(new QueryPartsFragment());
        fragments.add(new QueryRepairRecordFragment());

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles);
        // A limit of 3 is enough to keep all three pages in memory while switching tabs, so each
        // page's state is not rebuilt.
        vpQueryResult.setOffscreenPageLimit(3);
        vpQueryResult.setAdapter(pagerAdapter);

        tlQueryTitle.setTabTextColors(BaseApplication.getApp().getResources().getColor(R.color.tab_unselect),
                BaseApplication.getApp().getResources().getColor(R.color.white_color));
        tlQueryTitle.setupWithViewPager(vpQueryResult);

        etQuery.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed first, so an entry of only spaces hides the delete icon.
                if (!TextUtils.isEmpty(etQuery.getText().toString().trim())) {
                    ivInputDelete.setVisibility(View.VISIBLE);
                } else {
                    ivInputDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        vpQueryResult.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clearing the text also fires the watcher above, which hides the delete icon for
                // the new tab.
                switch (position) {
                    case 0:
                        etQuery.getText().clear();
                        etQuery.setHint("请输入客户名称/手机号/车牌号");
                        break;
                    case 1:
                        etQuery.getText().clear();
                        etQuery.setHint("请输入配件编号/名称");
                        break;
                    case 2:
                        etQuery.getText().clear();
                        etQuery.setHint("请输入维修编号/车牌号");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.et_query:
                expandSearchBar();
                tvQuery.setVisibility(View.VISIBLE);
                break;
            case R.id.cl_search_bg:
                expandSearchBar();
                tvQuery.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_input_delete:
                etQuery.setText("");
                break;
            case R.id.tv_query:
                // The raw text is stored even when it is empty; the checks below also use the raw
                // text, so only a zero-length entry shows the toast.
                LocalDataModel.getInstance().setSearchValue(etQuery.getText().toString());
                switch (vpQueryResult.getCurrentItem()) {
                    case 0:
                        if(TextUtils.isEmpty(etQuery.getText().toString())) {
                            ToastManager.getInstance().getErrorTipsToast("请输入客户名称/手机号/车牌号").show();
                        }else {
                            Intent intent=new Intent();
                            intent.setAction("com.evlalio.update");
                            intent.putExtra("searchValue",etQuery.getText().toString());
                            // Delivered only inside this process, to QueryClientFragment's
                            // registered receiver.
                            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                        }
                        break;
                    case 1:
                        if(TextUtils.isEmpty(etQuery.getText().toString())) {
                            ToastManager.getInstance().getErrorTipsToast("请输入配件编号/名称").show();
                        }else {
                            Intent intent=new Intent();
                            intent.setAction("com.evlalio.update_partlist");
                            // The package restriction keeps the broadcast within this app's own
                            // receivers.
                            intent.setPackage(getActivity().getPackageName());
                            intent.putExtra("searchValue",etQuery.getText().toString());
                            getActivity().sendBroadcast(intent);
                        }
                        break;
                    case 2:
                        if(TextUtils.isEmpty(etQuery.getText().toString())) {
                            ToastManager.getInstance().getErrorTipsToast("请输入维修编号/车牌号").show();
                        }else {
                            Intent intent=new Intent();
                            intent.setAction("com.evlalio.update_repairlist");
                            intent.setPackage(getActivity().getPackageName());
                            intent.putExtra("searchValue",etQuery.getText().toString());
                            getActivity().sendBroadcast(intent);
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.iv_home_menu:
                // Requires the host activity's layout to contain dl_menu and nv_menu.
                DrawerLayout mDrawerLayout = getActivity().findViewById(R.id.dl_menu);
                mDrawerLayout.openDrawer((NavigationView) getActivity().findViewById(R.id.nv_menu), true);
                break;
            case R.id.iv_home_news:
                Intent intent = new Intent(getActivity(), NewsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void expandSearchBar() {
        // Widens the bar to 302 dp with margins of 15, 20, 10 and 0 dp, each converted to pixels
        // for this screen, then animates the change.
        ConstraintLayout.LayoutParams expandParams = (ConstraintLayout.LayoutParams) search_layout.getLayoutParams();
        expandParams.width = ScreenUtils.dip2px(getActivity(), 302);
        expandParams.setMargins(ScreenUtils.dip2px(getActivity(), 15),
                ScreenUtils.dip2px(getActivity(), 20),
                ScreenUtils.dip2px(getActivity(), 10),
                0);
        search_layout.setLayoutParams(expandParams);
        beginSearchTransition(search_layout);
    }

    private AutoTransition sceneTransition;

    void beginSearchTransition(ViewGroup container) {
        sceneTransition = new AutoTransition();
        // A new 300 ms AutoTransition is created on every expansion, and layout changes inside
        // container are animated on the next layout pass.
        sceneTransition.setDuration(300);
        TransitionManager.beginDelayedTransition(container, sceneTransition);
    }

    @Override
    public void showError() {
        // Every error is shown as the network error screen.
        showNetWorkError();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                expandSearchBar();
                tvQuery.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Returning false lets the EditText still handle the touch itself, so focus and cursor
        // placement keep working.
        return false;
    }
}
