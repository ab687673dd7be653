/*
 * Hosts the main screen: a three-page pager of home, work board and query fragments driven by a
 * bottom tab bar, a side drawer with a profile header and settings entries, and an expandable
 * join-car button shown only on the home page. Setup registers with EventBus and attaches three
 * presenters that report back through the View2 callbacks. It also prepares the OCR licence
 * directory and files, and starts the update check and the profile request. An EventBus event asks
 * the server whether a car can be accepted; the answer either enables the join-car button or shows
 * a popup naming the missing setup. Results from launched screens are told apart by request code.
 */
package com.evlalio.cjl.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.minovel.ocrutil.FileHelper;
import com.minovel.ocrutil.LicenseConfig;
import com.minovel.plate.PlateScanActivity;
import com.gyf.barlibrary.ImmersionBar;
import com.orhanobut.logger.Logger;
import com.makeramen.roundedimageview.RoundedImageView;
import com.app.config.R;
import com.evlalio.cjl.account.bean.ScrollinfoBean;
import com.evlalio.cjl.account.contract.AppUpdateContract;
import com.evlalio.cjl.account.contract.CanAcceptCarContract;
import com.evlalio.cjl.account.contract.ScrollInfoContract;
import com.evlalio.cjl.account.event.CanotAcceptCarHolder;
import com.evlalio.cjl.account.b.EmptyHolder;
import com.evlalio.cjl.account.b.MenuWayHolder;
import com.evlalio.cjl.account.model.CheckAppUpdateModel;
import com.evlalio.cjl.account.presenter.AcceptCarPresenter;
import com.evlalio.cjl.account.presenter.AppUpdatePresenter;
import com.evlalio.cjl.account.presenter.ScrollInfoPresenter;
import com.evlalio.cjl.account.ui.EmployeeInfoActivity;
import com.evlalio.cjl.account.ui.FixPartsActivity;
import com.evlalio.cjl.account.ui.FixProjectActivity;
import com.evlalio.cjl.account.ui.OtherProjectActivity;
import com.evlalio.cjl.account.ui.UserSettingActivity;
import com.evlalio.cjl.account.ui.WriteEnterpriseDetailActivity;
import com.evlalio.cjl.adapter.FragmentAdapter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseFragment;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.fragment.HomeFragment;
import com.evlalio.cjl.fragment.QueryFunctionFragment;
import com.evlalio.cjl.fragment.WorkBoardFragment;
import com.evlalio.cjl.menu.repair.ui.WriteCarPlateActivity;
import com.evlalio.cjl.menu.workboard.ui.SystemSetActivity;
import com.evlalio.cjl.update.DownloadLauncher;
import com.evlalio.cjl.util.ImageLoader2;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.ButtomMenuWithBadge;
import com.evlalio.cjl.view.NoScrollViewPager;
import com.evlalio.cjl.view.dialog.ErrorInfoDialog;
import com.evlalio.cjl.view.dialog.UpdateDialog;
import com.evlalio.cjl.view.menu.AllAngleExpandableButton;
import com.evlalio.cjl.view.menu.ButtonData;
import com.evlalio.cjl.view.menu.ButtonEventListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends DialogBaseActivity implements ViewPager.OnPageChangeListener, ScrollInfoContract.View2, CanAcceptCarContract.View2, AppUpdateContract.View2 {

    /**
     * Asks the server whether the shop can accept cars; the answer arrives in
     * canToAcceptCarSuccess or notCanToAcceptCarSuccess.
     */
    private AcceptCarPresenter acceptCarPresenter;
    /**
     * Popup reused for every can't-accept answer; its message is replaced before each showing.
     */
    private ErrorInfoDialog errorPopup;


    //侧滑菜单
    @BindView(R.id.dl_menu)
    DrawerLayout dl_menu;
    @BindView(R.id.nv_menu)
    NavigationView nv_menu;
    /**
     * Drawer menu icon; the first page of the newbie guide highlights it.
     */
    @BindView(R.id.iv_menu)
    ImageView iv_menu;
    /**
     * Pager whose page indices 0, 1 and 2 match the fragment list order and the three bottom tabs.
     */
    @BindView(R.id.cvp_main)
    NoScrollViewPager cvpMain;
    @BindView(R.id.bmwb_home)
    ButtomMenuWithBadge bmwbHome;
    @BindView(R.id.bmwb_work_board)
    ButtomMenuWithBadge bmwbWorkBoard;
    @BindView(R.id.bmwb_query_function)
    ButtomMenuWithBadge bmwbQueryFunction;

    //右下角加车按钮
    @BindView(R.id.aeb_join_car)
    AllAngleExpandableButton aebJoinCar;

    /**
     * Loads name, company, logo and avatar for the drawer header; it runs again after the
     * enterprise or user settings screens return.
     */
    private ScrollInfoPresenter scrollInfoPresenter;
    /**
     * Drawer header views, looked up in initData and filled in getScrollinfoeSuccess.
     */
    private TextView nameText, companyNameText;
    private RoundedImageView headPicView, headView;
    /**
     * Checks for a newer build; the result arrives in getCheckAppUpdateSuccess.
     */
    private AppUpdatePresenter appUpdatePresenter;


    @Override
    protected void initViews() {
        showContent();
        //初始化eventbus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        //判断是否可接车
        acceptCarPresenter = new AcceptCarPresenter(ApiManager.getInstance());
        // Attached so results can call back into this activity; onDestroy detaches it.
        acceptCarPresenter.attachView(this);

        //处理右下角加车按钮
        initJoinCarButtons();

        // The directory OCR_DIR_PATH is created before the license file and database are copied
        // into it, so this order must stay.
        File appDir = new File(LicenseConfig.OCR_DIR_PATH);
        if (!(appDir.exists() && appDir.isDirectory())) {
            //创建授权文件存放目录
            appDir.mkdirs();
        }
        LicenseConfig.initLicenseFile(this);
        FileHelper.copyDataBase(this);

        // 检测更新
        appUpdatePresenter = new AppUpdatePresenter(ApiManager.getInstance());
        appUpdatePresenter.attachView(this);
        // Starts the update check right away; a newer build opens an UpdateDialog.
        appUpdatePresenter.getCheckAppUpdateRequestOperation();
        //初始化不可接车弹窗
        errorPopup = new ErrorInfoDialog(MainActivity.this, "");

        scrollInfoPresenter = new ScrollInfoPresenter(ApiManager.getInstance());
        scrollInfoPresenter.attachView(this);
        // First fill of the drawer header.
        scrollInfoPresenter.getScrollinfoRequestOperation();

        //创建fragment集合
        ArrayList<BaseFragment> baseFragments = new ArrayList<>();
        // Insertion order fixes the page indices: 0 home, 1 work board, 2 query.
        baseFragments.add(new HomeFragment());
        baseFragments.add(new WorkBoardFragment());
        baseFragments.add(new QueryFunctionFragment());

        //viewpager适配器
        FragmentAdapter fragmentAdapter = new FragmentAdapter(this.getSupportFragmentManager(), baseFragments);

        cvpMain.setAdapter(fragmentAdapter);
        // With three pages the limit is 2, so from any page the other two stay alive and none is
        // rebuilt when switching.
        cvpMain.setOffscreenPageLimit(baseFragments.size() - 1);

        // Page 0 appears without a page change, so the home tab is highlighted directly here.
        selectMenu(bmwbHome);

    }


    @Override
    protected void initData() {
        // Tab clicks only move the pager; onPageSelected then updates the highlighted tab and the
        // join-car button.
        cvpMain.addOnPageChangeListener(this);
        bmwbHome.setOnClickListener(this);
        bmwbWorkBoard.setOnClickListener(this);
        bmwbQueryFunction.setOnClickListener(this);


        // The drawer entries live in the navigation view's first header view, not in its menu.
        View headerView = nv_menu.getHeaderView(0);

        nameText = (TextView) headerView.findViewById(R.id.tv_name);
        companyNameText = (TextView) headerView.findViewById(R.id.tv_companyname);
        headPicView = (RoundedImageView) headerView.findViewById(R.id.riv_headPic);
        headView = (RoundedImageView) headerView.findViewById(R.id.iv_head);

        //菜单item
        ConstraintLayout headConstraintLayout, settingConstraintLayout, fixProjectConstraintLayout, fixPartsConstraintLayout, employeeConstraintLayout, otherConstraintLayout;
        headConstraintLayout = (ConstraintLayout) headerView.findViewById(R.id.cl_head);
        settingConstraintLayout = (ConstraintLayout) headerView.findViewById(R.id.cl_setting);
        fixProjectConstraintLayout = (ConstraintLayout) headerView.findViewById(R.id.cl_fix);
        fixPartsConstraintLayout = (ConstraintLayout) headerView.findViewById(R.id.cl_parts);
        employeeConstraintLayout = (ConstraintLayout) headerView.findViewById(R.id.cl_employee);
        otherConstraintLayout = (ConstraintLayout) headerView.findViewById(R.id.cl_other);

        // The system-settings icon and text are looked up on the navigation view itself, and both
        // open the same screen.
        ImageView systemSetImageView = nv_menu.findViewById(R.id.iv_system);
        TextView SystemSetTextView = nv_menu.findViewById(R.id.tv_system);


        //判断是否是企业用户
        if (!SharedPrefsUtils.getString(this, "userType").equals("0")) {
            employeeConstraintLayout.setVisibility(View.GONE);

        }

        headConstraintLayout.setOnClickListener(this);
        settingConstraintLayout.setOnClickListener(this);
        fixProjectConstraintLayout.setOnClickListener(this);
        fixPartsConstraintLayout.setOnClickListener(this);
        employeeConstraintLayout.setOnClickListener(this);
        otherConstraintLayout.setOnClickListener(this);
        systemSetImageView.setOnClickListener(this);
        SystemSetTextView.setOnClickListener(this);

    }


    /**
     * 不可接车回调
     */
    @Subscribe
    public void onMainAcceptCarUnExpandEvent(CanotAcceptCarHolder event) {
        Logger.e("不可接车回调");
        // Each event triggers a fresh server check rather than reading the stored
        // canAcceptCarFlag.
        acceptCarPresenter.getIsCanToAcceptCarRequestOperation();
    }

    @Override
    public void notCanToAcceptCarSuccess(int flag) {
        String desc = "";
        // Maps the server flag to a message: 1 means repair projects are missing, 2 employee info,
        // 3 both; any other value falls back to the repair-project message.
        switch (flag) {
            case 1:
                desc = "还未设置维修项目哦,\n请先完成设置吧";
                break;
            case 2:
                desc = "还未设置员工信息哦,\n请先完成设置吧";
                break;
            case 3:
                desc = "还未设置维修项目和员工信息哦,\n请先完成设置吧";
                break;
            default:
                desc = "还未设置维修项目哦,\n请先完成设置吧";
        }
        if (errorPopup != null) {
            errorPopup.setTitleErrorMsg(desc);
            errorPopup.showPopupWindow();
        }

    }

    @Override
    public void canToAcceptCarSuccess() {
        // Persisted so that initJoinCarButtons on a later launch applies the same
        // setExpandFlag(true) without waiting for a server check.
        SharedPrefsUtils.putBoolean(this, "canAcceptCarFlag", true);
        aebJoinCar.setExpandFlag(true);


    }


    @Override
    public void tokenExpire() {
        // Delegates to the shared expired-token handling of the base activity.
        super.handleTokenExpired();
    }


    private void initJoinCarButtons() {

        // Four icon buttons in a fixed order: index 0 is the main button, whose icon is swapped on
        // expand and collapse, then hand-written plate, plate scan and driving-licence scan;
        // onButtonClicked relies on this order.
        List<ButtonData> bs = new ArrayList<>();
        int[] icons = {
                R.drawable.icon_accept_car_add,
                R.drawable.icon_hand_write,
                R.drawable.icon_scan_plate,
                R.drawable.icon_scan_travel_lce
        };
        for (int i = 0; i < 4; i++) {

            ButtonData b = ButtonData.buildIconButton(this, icons[i], 0);
            bs.add(b);
        }
        aebJoinCar.setButtonDatas(bs);
        setJoinCarListener();
        // Two-page first-run guide, shown once under the label guide1: the first page highlights
        // the drawer icon and can only be dismissed through iv_first, and the second highlights
        // the join-car button.
        NewbieGuide.with(this)
                .setLabel("guide1")
                .setShowCounts(1)
                .alwaysShow(false)
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(iv_menu, HighLight.Shape.CIRCLE)
                        .setLayoutRes(R.layout.dialog_first, R.id.iv_first)
                        .setEverywhereCancelable(false)
                )
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(aebJoinCar, HighLight.Shape.CIRCLE)
                        .setLayoutRes(R.layout.dialog_nothing)
                )
                .show();


        // Applies the same flag as canToAcceptCarSuccess when an earlier check stored
        // canAcceptCarFlag; otherwise it waits for a server answer.
        if (SharedPrefsUtils.getBoolean(this, "canAcceptCarFlag")) {
            aebJoinCar.setExpandFlag(true);
        }

    }

    private void setJoinCarListener() {

        aebJoinCar.setButtonEventListener(new ButtonEventListener() {
            @Override
            public void onButtonClicked(int index) {
                Logger.d("clicked index:" + index);
                Intent intent = null;
                // Index 0, the main button, falls to default; 1 and 2 both use request code 205,
                // so onActivityResult refreshes the same way after either.
                switch (index) {
                    case 1://如果点击的跟icons里的顺序一样，可以直接使用index
                        intent = new Intent(MainActivity.this, WriteCarPlateActivity.class);
                        startActivityForResult(intent, 205);
                        break;
                    case 2:

                        intent = new Intent(MainActivity.this, PlateScanActivity.class);
                        startActivityForResult(intent, 205);
                        break;
                    case 3:
                        // Driving-licence scanning only shows a toast saying it is not supported
                        // yet.
                        ToastUtils.showToast(MainActivity.this, "暂不支持行驶证扫描");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onExpand() {

                //展开时，首个按钮换成关闭图标
                Logger.d("展开onExpand");
                // Other subscribers learn of the expand through a MenuWayHolder tagged "onExpand";
                // onCollapse posts the matching "onCollapse".
                EventBus.getDefault().post(new MenuWayHolder("onExpand"));
                aebJoinCar.getButtonDatas().get(0).setIcon(getResources().getDrawable(R.drawable.icon_accept_car_close));

            }

            @Override
            public void onCollapse() {

                //收缩时，首个按钮换回加车图标
                Logger.d("收缩onCollapse");
                EventBus.getDefault().post(new MenuWayHolder("onCollapse"));

                aebJoinCar.getButtonDatas().get(0).setIcon(getResources().getDrawable(R.drawable.icon_accept_car_add));
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are acted on; a cancelled screen changes nothing here.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 205://手输车牌、扫描车牌完成后，刷新显示页面
                    // Posts an EmptyHolder so subscribed pages reload after a plate was entered or
                    // scanned.
                    EventBus.getDefault().post(new EmptyHolder());
                    break;
                case 200://个人设置完修改用户信息
                    Log.d("test", "onActivityResult: 回调了。。。");

                    // Reloads the drawer header after the user settings screen changed user info.
                    scrollInfoPresenter.getScrollinfoRequestOperation();
                    break;
                case 300:
                    Log.d("test", "onActivityResult: 回调了。。。");

                    // Same reload after the enterprise detail screen, opened from the drawer
                    // header, returns.
                    scrollInfoPresenter.getScrollinfoRequestOperation();
                    break;
                case 225:
                    // The system settings screen returning RESULT_OK closes this activity too.
                    finish();
                    break;

            }
        }


    }


    @Override
    protected void onSingleClick(View v) {
        // Dispatches by view id; each drawer entry closes the drawer without animation after
        // launching its screen.
        switch (v.getId()) {
            case R.id.bmwb_home:
                // Setting the item is enough; the tab highlight follows through onPageSelected.
                cvpMain.setCurrentItem(0, true);
                break;
            case R.id.bmwb_work_board:
                cvpMain.setCurrentItem(1, true);
                break;
            case R.id.bmwb_query_function:
                cvpMain.setCurrentItem(2, true);
                break;
            case R.id.cl_head://跳转到企业信息设置页面
                Intent intent = new Intent(this, WriteEnterpriseDetailActivity.class);
                intent.putExtra("EnterpriseSet", "EnterpriseSet");//用于判断是哪一个界面跳转过来
                startActivityForResult(intent, 300);
                dl_menu.closeDrawer(nv_menu, false);
                break;
            case R.id.cl_setting://跳转到设置页面
                Intent intentUserSetting = new Intent(this, UserSettingActivity.class);
                startActivityForResult(intentUserSetting, 200); //自定义页面跳转回来的处理请求的标记
                dl_menu.closeDrawer(nv_menu, false);
                break;
            case R.id.cl_fix://跳转到设置维修页面
                startActivity(new Intent(this, FixProjectActivity.class));
                dl_menu.closeDrawer(nv_menu, false);
                break;
            case R.id.cl_parts://跳转到设置维修配件页面
                startActivity(new Intent(this, FixPartsActivity.class));
                dl_menu.closeDrawer(nv_menu, false);
                break;
            case R.id.cl_employee://跳转到设置维修员工页面
                startActivity(new Intent(this, EmployeeInfoActivity.class));
                dl_menu.closeDrawer(nv_menu, false);
                break;
            case R.id.iv_system://跳转到系统设置页面
            case R.id.tv_system://跳转到系统设置页面
                startActivityForResult(new Intent(this, SystemSetActivity.class), 225);
                dl_menu.closeDrawer(nv_menu, false);
                break;
            case R.id.cl_other://跳转到其他项目页面
                startActivity(new Intent(this, OtherProjectActivity.class));
                dl_menu.closeDrawer(nv_menu, false);
                break;
        }
    }

    /**
     * Clears all three tabs before selecting one, so exactly one of them stays selected.
     */
    private void selectMenu(ButtomMenuWithBadge menu) {
        bmwbHome.setSelected(false);
        bmwbWorkBoard.setSelected(false);
        bmwbQueryFunction.setSelected(false);

        menu.setSelected(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each presenter is null-checked because it is only created in initViews.
        if (appUpdatePresenter != null) {
            appUpdatePresenter.detachView();
        }

        if (acceptCarPresenter != null) {
            acceptCarPresenter.detachView();
        }
        if (scrollInfoPresenter != null) {
            scrollInfoPresenter.detachView();
        }

        // Mirrors the guarded register in initViews.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Override
    public void getMsgFail(String code) {
        // Shows the received text as it is.
        ToastUtils.showToast(this, code);

    }

    @Override
    public void getScrollinfoeSuccess(ScrollinfoBean.DataBean bean) {
        // Writes into the header views looked up in initData.
        nameText.setText(bean.getPersonName());
        companyNameText.setText(bean.getEntName());
        // The logo goes to riv_headPic and the avatar to iv_head.
        ImageLoader2.loadUserHeadImage(bean.getLogo(), headPicView);
        ImageLoader2.loadUserHeadImage(bean.getAvatar(), headView);
    }

    @Override
    public void getCheckAppUpdateSuccess(CheckAppUpdateModel.DataBean data) {
        int appVerNo = data.getAppVerNo();
        int isForceUpdate = data.getIsForceUpdate();
        // Only a server version number above 120 opens the dialog; for example 121 with
        // isForceUpdate 1 gives a forced dialog, 121 with 0 an optional one, and 120 shows
        // nothing.
        if (appVerNo > 120) {
            if (isForceUpdate == 1) {
                // 强制更新
                showUpdateDialog(data.getAppVer(), data.getUpdateContent(), data.getAppPath(), true);
            } else {
                showUpdateDialog(data.getAppVer(), data.getUpdateContent(), data.getAppPath(), false);
            }
        }
    }

    /**
     * apkUrl is final so the click listener can capture it; the download starts only when update
     * is tapped.
     */
    private void showUpdateDialog(String version, String message, final String apkUrl, boolean isForceUpdate) {
        UpdateDialog updateDialog = new UpdateDialog(this, version, message, isForceUpdate);
        updateDialog.setOnUpdateClickListener(new UpdateDialog.UpdateClickListener() {
            @Override
            public void onUpdateClick() {
                Logger.e("下载apkUrl=" + apkUrl);
                DownloadLauncher.downloadApk(MainActivity.this, apkUrl);
            }
        });
        updateDialog.showPopupWindow();
    }

    @Override
    public void showError(boolean isServerError) {
        // Separates server failures from network failures so the toast names the right cause.
        if (isServerError) {
            ToastUtils.showToast(this, "系统繁忙,请稍后再试");
        } else {
            ToastUtils.showToast(this, "网络连接不可用,请稍后再试");
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Logger.e("position=" + position);
        // The page index decides the highlighted tab; the join-car button shows only on home, and
        // unknown indices fall back to home.
        switch (position) {
            case 0:
                selectMenu(bmwbHome);
                aebJoinCar.setVisibility(View.VISIBLE);
                break;
            case 1:
                selectMenu(bmwbWorkBoard);
                aebJoinCar.setVisibility(View.GONE);

                break;
            case 2:
                selectMenu(bmwbQueryFunction);
                aebJoinCar.setVisibility(View.GONE);

                break;
            default:
                selectMenu(bmwbHome);
                aebJoinCar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void complete() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Transparent status bar with light text, and the toolbar is kept clear of it.
        ImmersionBar.with(this)
                .titleBar(getToolbar(), false)
                .statusBarColor(R.color.colorTransparent)
                .statusBarDarkFont(false, 0.2f)
                .init();
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isAppendToEnd() {
        return false;
    }


}
