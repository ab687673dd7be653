/*
 * Shows a paged, pull-to-refresh list of repair orders filtered by order state, fetched through
 * RepairOrderPresenter, which answers through getRepairOrderSuccess, getMsgFail, showError and
 * tokenExpire. initData builds the list, adapter and listeners and asks for page 1. Refresh, the
 * reload buttons and EventBus events reset pageNum to 1 before asking again, while load-more
 * raises it by one. pageNum and orderState are shared by every request path, and pageNum decides
 * in getRepairOrderSuccess whether results replace repairOrders or are appended to it. The title
 * filter popup does not query directly; it posts a StateHolder that onOrderStateChangeEvent
 * receives, so the filter only works while the fragment is registered on EventBus.
 */
package com.evlalio.cjl.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.app.config.R;
import com.evlalio.cjl.account.b.EmptyHolder;
import com.evlalio.cjl.account.b.MenuWayHolder;
import com.evlalio.cjl.account.b.StateHolder;
import com.evlalio.cjl.account.contract.RepairOrderContract;
import com.evlalio.cjl.account.model.RepairOrderModel;
import com.evlalio.cjl.account.presenter.RepairOrderPresenter;
import com.evlalio.cjl.account.ui.NewsActivity;
import com.evlalio.cjl.adapter.RepairOrderAdapter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.decoration.DividerDecoration;
import com.evlalio.cjl.base.DefaultBaseFragment;
import com.evlalio.cjl.menu.repair.ui.RepairOrderDetailActivity;
import com.evlalio.cjl.menu.repair.ui.SearchRepairOrderActivity;
import com.evlalio.cjl.util.ScreenUtils;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.CustomLoadMoreView;
import com.evlalio.cjl.view.RefreshHeadView;
import com.evlalio.cjl.view.dialog.RepairStatePopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import razerdp.basepopup.BasePopupWindow;

/**
 * Views registered with setOnClickListener(this) deliver their clicks to onSingleClick, and the
 * presenter reaches this fragment through the View2 callbacks.
 */
public class HomeFragment extends DefaultBaseFragment implements RepairOrderContract.View2 {

    @BindView(R.id.cl_home_search)
    ConstraintLayout clHomeSearch;//搜索框
    @BindView(R.id.rv_work_order)
    RecyclerView rvWorkOrder;//工单列表
    @BindView(R.id.srl_refresh)
    TwinklingRefreshLayout srlRefresh;//刷新控件
    @BindView(R.id.tv_home_name)
    TextView tvTitleName;//title
    @BindView(R.id.iv_home_down_arrow)
    ImageView ivTitleDownArrow;//title
    @BindView(R.id.cl_home_root)
    ConstraintLayout clTitleRoot;//title root
    @BindView(R.id.iv_home_menu)
    ImageView ivHomeMenu;//title menu
    @BindView(R.id.iv_home_news)
    ImageView ivHomeNews;//title news
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;//空视图
    @BindView(R.id.tv_refresh_new)//重加载
            TextView tv_refresh_new;
    /**
     * Not bound by ButterKnife; showError looks it up in the activity once the network-error
     * layout is showing.
     */
    private TextView tvRefresh;//重加载
    private RepairOrderAdapter orderAdapter;//工单适配器
    private RepairOrderPresenter presenter;
    /**
     * The same list instance is handed to orderAdapter, so changing it and then calling
     * notifyDataSetChanged is how the screen updates.
     */
    private List<RepairOrderModel.DataBean> repairOrders;//工单bean集合
    /**
     * Sent as a string with every request; 1 means the first page, which replaces the list instead
     * of appending.
     */
    private int pageNum = 1;  //分页数
    /**
     * Empty means all orders; the filter popup produces "1", "2" or "3".
     */
    private String orderState = "";//工单状态
    private RotateAnimation arrowUpAnimation;//向上旋转动画
    private RotateAnimation arrowDownAnimation;//向下旋转动画
    /**
     * Stays null until initData runs, and the rotate methods return early while it is null.
     */
    private ImageView titleArrow;//title右侧向下的箭头

    @Override
    protected void initData() {
        Logger.e("initData");
        showLoading();
        //初始化动画
        initArrowUpAnimation();
        initArrowDownAnimation();
        titleArrow = ivTitleDownArrow; //初始化时这两套动画公用一个箭头
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // initData from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            // 注册EventBus，接收事件的方法须加注解 @Subscribe
            EventBus.getDefault().register(this);
        }
        pageNum = 1;
        // Index of the highlighted popup entry; 0 is the all-orders entry.
        selectedFilter = 0;
        presenter = new RepairOrderPresenter(ApiManager.getInstance());
        // Attached before the first request so the presenter has a view to report to.
        presenter.attachView(this);
        // First request: empty keyword, current orderState, page "1".
        presenter.getRepairOrderRequestOperation("", orderState, pageNum + "");
        RefreshHeadView headView = new RefreshHeadView(getContext());
        srlRefresh.setHeaderView(headView);
        // The refresh layout's own load-more is off; paging goes through the adapter's load-more
        // listener instead.
        srlRefresh.setEnableLoadmore(false);
        srlRefresh.setEnableRefresh(true);
        //设置分割线
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        // Gap of 10dp between items, in #f8f8f8.
        DividerDecoration decoration = new DividerDecoration(getActivity(), 0, ScreenUtils.dip2px(getActivity(), 10f), Color.parseColor("#f8f8f8"));
        // Keeps a repeated initData from stacking a second divider on the same RecyclerView.
        if (rvWorkOrder.getItemDecorationCount() > 0) {
            // 避免分割线多次添加
            if (rvWorkOrder.getItemDecorationAt(0) == null) {
                rvWorkOrder.addItemDecoration(decoration);
            }
        } else {
            rvWorkOrder.addItemDecoration(decoration);
        }
        rvWorkOrder.setLayoutManager(layoutManager);
        // A new list each time; the adapter created next holds this same reference.
        repairOrders = new ArrayList<>(); // 工单集合
        orderAdapter = new RepairOrderAdapter(R.layout.item_work_order, repairOrders);
        rvWorkOrder.setAdapter(orderAdapter);
        orderAdapter.setLoadMoreView(new CustomLoadMoreView());
        srlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The reload is delayed 800 ms. finishRefreshing runs before the request, so the
                // header closes without waiting for the response.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //延时加载
                        pageNum = 1;
                        srlRefresh.finishRefreshing();
                        presenter.getRepairOrderRequestOperation("", orderState, pageNum + "");
                    }
                }, 800);
            }
        });
        //工单Item的点击事件
        orderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // position indexes repairOrders, the list the adapter shows; any exception,
                    // such as a stale position, is printed and the click is ignored.
                    int serviceId = repairOrders.get(position).getServiceId();
                    Intent intent = new Intent(getActivity(), RepairOrderDetailActivity.class);
                    // The detail screen receives the id as a string under "orderId".
                    intent.putExtra("orderId", "" + serviceId);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        orderAdapter.setEnableLoadMore(true);
        orderAdapter.openLoadAnimation();
        //设置上拉加载更多
        orderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each request bumps the page by one, for example 1 -> 2 -> 3. An empty page then
                // ends paging in getRepairOrderSuccess through loadMoreEnd. A failed request rolls
                // pageNum back in getMsgFail.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Raised inside the delayed runnable, so pageNum changes only when the
                        // request is actually sent.
                        pageNum = pageNum + 1;
                        presenter.getRepairOrderRequestOperation("", orderState, pageNum + "");
                    }
                }, 800);
            }
        }, rvWorkOrder);
    }

    @Override
    protected void initViews(View view) {
        clHomeSearch.setOnClickListener(this);
        tvTitleName.setOnClickListener(this);
        ivTitleDownArrow.setOnClickListener(this);
        ivHomeMenu.setOnClickListener(this);
        ivHomeNews.setOnClickListener(this);
        tv_refresh_new.setOnClickListener(this);
    }

    //初始化向上的旋转动画
    private void initArrowUpAnimation() {
        // Built once and reused across later initData calls.
        if (arrowUpAnimation != null) {
            return;
        }
        // Turns 0 to 180 degrees about the view's center over 150 ms; fillAfter keeps the arrow
        // pointing up once it ends.
        arrowUpAnimation = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        arrowUpAnimation.setDuration(150);
        arrowUpAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        arrowUpAnimation.setFillAfter(true);
    }

    //初始化向下的旋转动画
    private void initArrowDownAnimation() {
        if (arrowDownAnimation != null) {
            return;
        }
        // Reverse of the up rotation, 180 back to 0 degrees, also kept in its end state.
        arrowDownAnimation = new RotateAnimation(180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        arrowDownAnimation.setDuration(150);
        arrowDownAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        arrowDownAnimation.setFillAfter(true);
    }

    //向上旋转箭头
    private void rotateArrowUp() {
        if (titleArrow == null) {
            return;
        }
        // Stops any running rotation, so the new one starts from its own start angle.
        titleArrow.clearAnimation();
        titleArrow.startAnimation(arrowUpAnimation);
    }

    //向下旋转箭头
    private void rotateArrowDown() {
        if (titleArrow == null) {
            return;
        }
        titleArrow.clearAnimation();
        titleArrow.startAnimation(arrowDownAnimation);
    }

    private RepairStatePopup filterPopup;//title右侧list
    private int selectedFilter;//title右侧list 选择项
    //显示右边popup
    private void showFilterPopup() {
        // Created once, and its dismiss and selection listeners are attached only at creation.
        if (filterPopup == null) {
            filterPopup = new RepairStatePopup(getContext());
            filterPopup.setOnDismissListener(popupDismissListener);
            filterPopup.setOnSelectStateChangeListener(filterSelectListener);
        }
        // Rotates up only when the popup is not already open, so a second tap does not replay the
        // up turn.
        if (!filterPopup.isShowing()) {
            rotateArrowUp();
        }
        // Marks the current filter before the popup is shown.
        filterPopup.changeSelectTextColor(selectedFilter);
        filterPopup.showPopupWindow(clTitleRoot);
    }

    private BasePopupWindow.OnDismissListener popupDismissListener = new BasePopupWindow.OnDismissListener() {
        @Override
        public void onDismiss() {

        }

        @Override
        public boolean onBeforeDismiss() {
            // The arrow turns back down as soon as dismissal begins; the dismissal result is left
            // to the default.
            rotateArrowDown();
            return super.onBeforeDismiss();
        }
    };

    private RepairStatePopup.OnSelectStateChangeListener filterSelectListener = new RepairStatePopup.OnSelectStateChangeListener() {
        @Override
        public void onSelectChange(int pos) {
            // Each position sets the title, selectedFilter and a state string: 0 gives "", 1 "1",
            // 2 "2", 3 "3". The reload happens when onOrderStateChangeEvent receives the posted
            // StateHolder. Any other position changes nothing.
            switch (pos) {
                case 0://全部工单
                    tvTitleName.setText("全部工单");
                    selectedFilter = 0;
                    EventBus.getDefault().post(new StateHolder(""));
                    break;
                case 1://未完工
                    tvTitleName.setText("未完工");
                    selectedFilter = 1;
                    EventBus.getDefault().post(new StateHolder("1"));
                    break;
                case 2://已完工
                    tvTitleName.setText("已完工");
                    selectedFilter = 2;
                    EventBus.getDefault().post(new StateHolder("2"));
                    break;
                case 3://已出厂
                    selectedFilter = 3;
                    tvTitleName.setText("已出厂");
                    EventBus.getDefault().post(new StateHolder("3"));
                    break;
                default:
                    break;
            }
        }
    };

    //底部菜单展开或折叠时切换工单的可点击状态
    @Subscribe
    public void OnBottomMenuEvent(MenuWayHolder holder) {
        String menuWay = holder.getMenuWay();
        Logger.e("menuWay=" + menuWay);
        // Only "onCollapse" enables item clicks; any other value disables them. Calling equals on
        // the literal keeps a null menuWay from throwing.
        if ("onCollapse".equals(menuWay)) {
            orderAdapter.clickEnabled(true);
        } else {
            orderAdapter.clickEnabled(false);
        }
        // Rebinds every item after the click flag changes.
        orderAdapter.notifyDataSetChanged();
    }


    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.cl_home_search:
                startActivity(new Intent(getActivity(), SearchRepairOrderActivity.class));
                break;
            case R.id.tv_home_name:
            case R.id.iv_home_down_arrow:
                showFilterPopup();
                break;
            case R.id.iv_home_menu:
                // Both views are looked up in the host activity, so its layout must contain
                // dl_menu and nv_menu.
                DrawerLayout drawerLayout = getActivity().findViewById(R.id.dl_menu);
                NavigationView navigationView = getActivity().findViewById(R.id.nv_menu);
                drawerLayout.openDrawer(navigationView, true);
                break;
            case R.id.iv_home_news:
                startActivity(new Intent(getActivity(), NewsActivity.class));
                break;
            case R.id.tv_refresh:
                // The two reload buttons act the same way: only while getUserVisibleHint is true
                // do they show loading and request page 1 with the current state.
                if (getUserVisibleHint()) {
                    showLoading();
                    pageNum = 1;
                    presenter.getRepairOrderRequestOperation("", orderState, pageNum + "");
                } else {
                    Logger.e("工单列表不可见");
                }
                break;
            case R.id.tv_refresh_new:
                if (getUserVisibleHint()) {
                    showLoading();
                    pageNum = 1;
                    presenter.getRepairOrderRequestOperation("", orderState, pageNum + "");
                } else {
                    Logger.e("工单列表不可见");
                }
                break;
        }
    }

    //切换工单状态
    @Subscribe
    public void onOrderStateChangeEvent(StateHolder stateHolder) {
        String newState = stateHolder.getState();
        // Requests only on a real change. For example, with orderState "" choosing entry 1 sets
        // "1" and loads page 1, while choosing the current entry again loads nothing.
        if (!orderState.equals(newState)) {
            orderState = newState;
            pageNum = 1;
            showLoading();
            presenter.getRepairOrderRequestOperation("", orderState, pageNum + "");
        }
    }

    //刷新订单
    @Subscribe
    public void onRefreshOrderListEvent(EmptyHolder emptyHolder) {
        Logger.e("收到刷新事件");
        // Unlike a state change, this always reloads page 1 with the current state.
        pageNum = 1;
        showLoading();
        presenter.getRepairOrderRequestOperation("", orderState, pageNum + "");
    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtils.showToast(getActivity(), msg);
        // A failed page 3 request takes pageNum from 3 to 2, so the next load-more asks for page 3
        // again. A failed first page only shows the toast.
        if (pageNum > 1) {
            pageNum--;
            orderAdapter.loadMoreFail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Detaching and unregistering keeps presenter callbacks and bus events from reaching
            // the destroyed fragment.
            presenter.detachView();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void tokenExpire() {
        // Closes the host activity and then hands over to the base class's expiry handling.
        getActivity().finish();
        super.handleTokenExpired();
    }

    @Override
    public void complete() {
    }

    /**
     * 显示空数据视图
     */
    private void showEmptyState() {
        // showContent switches the base layout back to content, and then only one of the empty
        // view and the list stays visible.
        showContent();
        ll_empty.setVisibility(View.VISIBLE);
        rvWorkOrder.setVisibility(View.GONE);
    }

    /**
     * 显示订单列表
     */
    private void showOrderList() {
        showContent();
        ll_empty.setVisibility(View.GONE);
        rvWorkOrder.setVisibility(View.VISIBLE);
    }

    @Override
    public void getRepairOrderSuccess(List<RepairOrderModel.DataBean> dataBeans) {
        // An empty first page only swaps in the empty view and leaves repairOrders as it was. A
        // non-empty one replaces the list, and load-more is switched off when the items do not
        // fill the screen.
        if (1 == pageNum) {
            if (dataBeans.isEmpty()) {
                showEmptyState();
            } else {
                showOrderList();
                repairOrders.clear();
                repairOrders.addAll(dataBeans);
                orderAdapter.disableLoadMoreIfNotFullPage();
            }
        } else {
            //表示不是第一页
            if (dataBeans.isEmpty()) {
                // An empty later page ends paging, and a non-empty one is appended before the
                // load-more spinner is released.
                orderAdapter.loadMoreEnd();
            } else {
                repairOrders.addAll(dataBeans);
                orderAdapter.loadMoreComplete();
            }
        }
        // Runs in every branch, so the screen always matches repairOrders.
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(boolean isServerError) {
        // true goes to showError(), and false goes to the network-error layout with its retry
        // button.
        if (isServerError) {
            showError();
        } else {
            showNetWorkError();
            // tv_refresh comes from the network-error layout; its clicks reach onSingleClick,
            // which reloads page 1. The listener is set again on each network error.
            tvRefresh = (TextView) getActivity().findViewById(R.id.tv_refresh);
            tvRefresh.setOnClickListener(this);//加载
        }
    }

    //使用butterknife绑定
    Unbinder unbinder2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the view the base class returns and keeps the Unbinder
        // for onDestroyView.
        unbinder2 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, every bound view field is null until the next onCreateView.
        unbinder2.unbind();
    }

    @Override
    protected int getContentLayoutId() {
        // Layout the base class shows as content.
        return R.layout.fragment_home;
    }

    @Override
    protected int getNetErrorLayoutId() {
        // Layout the base class shows for a network error, and the source of the tv_refresh
        // button.
        return R.layout.net_error_view_with_refresh;
    }
}
