/*
 * Runs the personal settings screen. It loads the staff member's profile and shows it, lets the
 * user change work type, role and attribute through pickers and a dialog, opens child screens for
 * the other fields, and saves through the title bar's right button. Four presenters are attached
 * in initViews and call back into this activity. LocalDataModel is the shared cache: the profile
 * response fills it, and onResume reads child-screen edits back from it. The save request takes
 * name, work number and post id from the cache, and role, work type and attribute from fields set
 * by the profile response and the pickers.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.app.config.R;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.account.contract.CommonBasicContract;
import com.evlalio.cjl.account.model.CommonBasicModel;
import com.evlalio.cjl.account.presenter.CommonBasicPresenter;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.util.ImageLoader2;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.menu.workboard.contract.StaffUserInfoContract;
import com.evlalio.cjl.menu.workboard.contract.StaffUpdateContract;
import com.evlalio.cjl.menu.workboard.contract.WorkRoleContract;
import com.evlalio.cjl.menu.workboard.presenter.StaffUserInfoPresenter;
import com.evlalio.cjl.menu.workboard.presenter.UpdateStaffInfoPresenterImpl;
import com.evlalio.cjl.menu.workboard.presenter.WorkRoleListPresenterImpl;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.menu.workboard.model.StaffUserModel;
import com.evlalio.cjl.menu.workboard.model.WorkRoleListModel;
import com.evlalio.cjl.view.dialog.CategoryDialog;
import com.evlalio.cjl.view.dialog.UploadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 个人设置
 */
@SuppressWarnings("all")
public class UserSetActivity extends DialogBaseActivity implements CommonBasicContract.View2, StaffUserInfoContract.StaffUserInfoView, StaffUpdateContract.UpdateStaffInfoView, WorkRoleContract.WorkRoleListView, CategoryDialog.CategoryConfirmListener {
    @BindView(R.id.head_pic)
    TextView tvHeadPic;
    @BindView(R.id.employeeBu)
    TextView tvEmployeeBu;
    @BindView(R.id.employeeType)
    TextView tvEmployeeType;
    @BindView(R.id.employeMore)
    TextView tvEmployeeMore;
    @BindView(R.id.security)
    TextView tvEmployeeSecurity;
    @BindView(R.id.system_set)
    TextView tvSystemSet;
    @BindView(R.id.pic)
    ImageView imgHead;
    @BindView(R.id.usernameSelect)
    TextView tvUserName;
    @BindView(R.id.userName)
    TextView tvName;
    @BindView(R.id.employeeId)
    TextView tvEmployeeId;
    @BindView(R.id.employeeName)
    TextView tvEmployName;
    @BindView(R.id.employeePro)
    TextView tvEmployeePro;
    @BindView(R.id.employeePostition)
    TextView tvEmployeePos;
    @BindView(R.id.workNumber)
    TextView tvWorkNum;
    @BindView(R.id.property)
    TextView tvPro;
    @BindView(R.id.workType)
    TextView tvWorkType;
    @BindView(R.id.position)
    TextView tvWorkPosition;
    @BindView(R.id.depart)
    TextView tvDepart;
    private CommonBasicPresenter userPresenter;
    /**
     * Each option list starts empty and is filled by the first matching response. While it is
     * non-empty it is reused without another request.
     */
    private ArrayList<CommonBasicModel.ListBean> workTypeList = new ArrayList<>();
    private ArrayList<CommonBasicModel.ListBean> attributeList = new ArrayList<>();
    private StaffUserInfoPresenter staffPresenter;
    private ArrayList<WorkRoleListModel.ListBean> workRoleList = new ArrayList<>();
    private String logoSource;
    private String employeeTitle = "";
    private String workTypeName = "";
    private UpdateStaffInfoPresenterImpl staffUpdatePresenter;
    private String roleName = "";
    /**
     * These ids are sent on save. The profile response sets them first, then the role picker, work
     * type picker and attribute dialog overwrite them.
     */
    private String roleId;
    private String workType;
    private String attribute;
    private UploadingDialog loadingDialog;
    private String postId;
    private WorkRoleListPresenterImpl workRolePresenter;
    private OptionsPickerView workTypePicker;
    private OptionsPickerView rolePicker;
    /**
     * The work number handed to the number editing screen, updated both from the profile response
     * and from that screen's result.
     */
    private String workNo = "";
    /**
     * True when the screen was launched with any extras, whatever their keys. It makes the first
     * profile response keep the locally cached department name instead of the server's, then
     * resets.
     */
    private boolean fromExtras = false;
    CategoryDialog dialog;

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("个人设置");
        getTitleNavRight().setVisibility(View.VISIBLE);
        getTitleNavRight().setText("保存");
        dialog = new CategoryDialog(this);
        userPresenter = new CommonBasicPresenter(ApiManager.getInstance());
        userPresenter.attachView(this);
        workRolePresenter = new WorkRoleListPresenterImpl(ApiManager.getInstance());
        workRolePresenter.attachView(this);
        staffPresenter = new StaffUserInfoPresenter(ApiManager.getInstance());
        staffPresenter.attachView(this);
        staffUpdatePresenter = new UpdateStaffInfoPresenterImpl(ApiManager.getInstance());
        staffUpdatePresenter.attachView(this);
        if (getIntent().getExtras() != null) {
            fromExtras = true;
        } else {
            fromExtras = false;
        }
        // The profile request is sent on every creation. Its answer fills the views and the cache
        // in getStaffUserInfoSuccess.
        staffPresenter.getStaffUserInfoRequestOperation();
        super.initViews();
    }

    @Override
    protected void initData() {
        tvHeadPic.setOnClickListener(this);
        tvEmployName.setOnClickListener(this);
        tvEmployeeId.setOnClickListener(this);
        tvEmployeePro.setOnClickListener(this);
        tvEmployeeBu.setOnClickListener(this);
        tvEmployeePos.setOnClickListener(this);
        tvEmployeeType.setOnClickListener(this);
        tvEmployeeMore.setOnClickListener(this);
        tvEmployeeSecurity.setOnClickListener(this);
        tvSystemSet.setOnClickListener(this);
        getNavLeft().setOnClickListener(this);
        getTitleNavRight().setOnClickListener(this);
        super.initData();
    }

    @Override
    protected void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            // Request codes 135, 175 and 185 tie each child screen to its branch in
            // onActivityResult.
            case R.id.head_pic:
                Intent intent = new Intent(UserSetActivity.this, UserHeadPicActivity.class);
                intent.putExtra("user_pic", "user_pic");
                startActivityForResult(intent, 135);
                break;
            case R.id.employeeName:
                startActivityForResult(new Intent(UserSetActivity.this, UserNameSetActivity.class), 185);
                break;
            case R.id.employeeId:
                Intent intent1 = new Intent(UserSetActivity.this, UserNumberSetActivity.class);
                intent1.putExtra("workno", workNo);
                startActivityForResult(intent1, 175);
                break;
            case R.id.employeePro:
                // The attribute options are fetched only on the first tap, and the response opens
                // the dialog in getCommonBasicSuccess. Later taps show the dialog straight from
                // the stored list.
                if (attributeList.isEmpty()) {
                    userPresenter.getCommonBasicRequestOperation("attribute");
                } else dialog.show();
                // The confirm listener is set on every tap, whether the dialog opens now or after
                // the response, so onConfirmClick always receives the chosen position.
                dialog.setOnConfirmClickListener(this);
                break;
            case R.id.employeePostition:
                // The roles follow the same fetch-once pattern: the response handler opens the
                // picker.
                if (workRoleList.isEmpty()) {
                    workRolePresenter.getWorkRoleListRequestOperation();
                } else showRolePicker();
                break;
            case R.id.employeeBu:
                startActivity(new Intent(UserSetActivity.this, UserDeptActivity.class));
                break;
            case R.id.employeeType:
                if (workTypeList.isEmpty()) {
                    userPresenter.getCommonBasicRequestOperation("workTypeData");
                } else showWorkTypePicker();
                break;
            case R.id.employeMore:
                startActivity(new Intent(UserSetActivity.this, MoreInfoActivity.class));
                break;
            case R.id.security:
                Intent intent2 = new Intent(UserSetActivity.this, UserSecurityActivity.class);
                intent2.putExtra("user_security", "UserSecurity");
                startActivity(intent2);
                break;
            case R.id.system_set:
                startActivity(new Intent(UserSetActivity.this, SystemSetActivity.class));
                break;
            case R.id.tv_nav_right:
                // Person name, work number and post id come from LocalDataModel, so values edited
                // in child screens are sent even though they are not kept in fields here. The post
                // name is read from the department view's current text.
                Map<String, Object> params = new HashMap<>();
                params.put("personName", LocalDataModel.getInstance().getmUserName());
                params.put("workNo", LocalDataModel.getInstance().getEmployeeNum());
                params.put("roleId", roleId);
                params.put("postName", tvDepart.getText().toString());
                params.put("workType", workType);
                params.put("attribute", attribute);
                params.put("postId", LocalDataModel.getInstance().getPostId());
                staffUpdatePresenter.getUpdateStaffInfoRequestOperation(params);
                // The loading dialog is created once and reused. getMsgFail and
                // updateStaffInfoSuccess cancel it.
                if (loadingDialog == null)
                    loadingDialog = new UploadingDialog();
                loadingDialog.show(UserSetActivity.this);
                break;
        }
        super.onSingleClick(view);
    }

    //角色选择
    private void showRolePicker() {
        // The picker is built and bound to workRoleList on the first call only. The list is
        // fetched only while empty, so it is not refilled after that and the bound options stay
        // current.
        if (rolePicker == null) {
            rolePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    roleName = workRoleList.get(options1).getRoleName();
                    // options1 indexes workRoleList, the list the picker was given. The role's
                    // display name goes to the view and its id is kept for saving.
                    roleId = workRoleList.get(options1).getRoleId();
                    tvWorkPosition.setText(roleName);
                }
            }).setLayoutRes(R.layout.dialog_area_select, new com.bigkoo.pickerview.listener.CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView tvSure = (TextView) v.findViewById(R.id.tv_sure);
                    TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    tvSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData passes the current wheel position to the select listener
                            // above, so a choice is applied only on confirm. Cancel closes with no
                            // change.
                            rolePicker.returnData();
                            rolePicker.dismiss();
                        }
                    });

                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            rolePicker.dismiss();
                        }
                    });

                }
            })
                    .setContentTextSize(21)
                    .setLineSpacingMultiplier(2.0f)
                    .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                    .setTextColorCenter(getResources().getColor(R.color.colorLabel))
                    .setDividerColor(getResources().getColor(R.color.colorDialogDivide))
                    .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .build();
            rolePicker.setPicker(workRoleList);//一级选择器
        }
        rolePicker.show();
    }

    //工作类型选择
    private void showWorkTypePicker() {
        // Built and bound once, like the role picker. The chosen entry gives the display text for
        // the view and the value sent as workType on save.
        if (workTypePicker == null) {
            workTypePicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    workTypeName = workTypeList.get(options1).getText();
                    workType = workTypeList.get(options1).getValue();
                    tvWorkType.setText(workTypeName);
                }
            }).setLayoutRes(R.layout.dialog_area_select, new com.bigkoo.pickerview.listener.CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView tvSure = (TextView) v.findViewById(R.id.tv_sure);
                    TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    tvSure.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            workTypePicker.returnData();
                            workTypePicker.dismiss();
                        }
                    });

                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            workTypePicker.dismiss();
                        }
                    });

                }
            })
                    .setContentTextSize(21)
                    .setLineSpacingMultiplier(2.0f)
                    .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                    .setTextColorCenter(getResources().getColor(R.color.colorLabel))
                    .setDividerColor(getResources().getColor(R.color.colorDialogDivide))
                    .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .build();
            workTypePicker.setPicker(workTypeList);//一级选择器
        }
        workTypePicker.show();
    }

    @Override
    public void complete() {

    }

    @Override
    public void getMsgFail(String message) {
        // Any failed request cancels the loading dialog, if one exists, and shows the server
        // message.
        if (loadingDialog != null) loadingDialog.cancel();
        ToastUtils.showToast(this, message);
    }

    @Override
    public void updateStaffInfoSuccess() {
        if (loadingDialog != null) loadingDialog.cancel();
        ToastManager.getInstance().getTipsToast("个人信息保存成功").show();

    }

    @Override
    public void getStaffUserInfoSuccess(StaffUserModel.ListBean bean) {
        // Fills the views from the server profile; onResume may later overwrite several of them
        // from the cache.
        tvUserName.setText(bean.getUserName());
        tvName.setText(bean.getPersonName());
        tvWorkNum.setText(bean.getWorkNo());
        tvPro.setText(bean.getAttributeName());
        tvWorkType.setText(bean.getWorkTypeName());
        tvWorkPosition.setText(bean.getRoleName());
        ImageLoader2.loadUserHeadImage(bean.getAvatar(), imgHead);
        // These fields feed the save request and the number editing screen.
        postId = bean.getPostId();
        roleId = bean.getRoleId();
        workType = bean.getWorkType();
        attribute = bean.getAttribute();
        workNo = bean.getWorkNo();
        // Example: when the screen was opened with extras, the first response shows
        // LocalDataModel's department name and leaves the cached post id alone. When it was opened
        // without extras, the server's post name is shown and its post id is cached.
        if (fromExtras) {
            fromExtras = false;
            tvDepart.setText(LocalDataModel.getInstance().getmDeprtName());
        } else {
            tvDepart.setText(bean.getPostName());
            LocalDataModel.getInstance().setPostId(postId);
            // The server's post name is cached only when the local department was not kept.
            LocalDataModel.getInstance().setmDeprtName(bean.getPostName());
        }
        // The rest of the profile is written into the cache, which onResume and the save request
        // read.
        LocalDataModel.getInstance().setmUserName(bean.getPersonName());
        LocalDataModel.getInstance().setEmployeeNum(bean.getWorkNo());
        LocalDataModel.getInstance().setmSkills(bean.getSkill());
        LocalDataModel.getInstance().setmEmailAddress(bean.getEmail());
        LocalDataModel.getInstance().setmBirthday(bean.getBirthday());
        LocalDataModel.getInstance().setmInstroduction(bean.getRecomment());
        LocalDataModel.getInstance().setmGraduationNum(bean.getCert());
        LocalDataModel.getInstance().setmWorkAge(bean.getWorkAgeName());
    }

    @Override
    public void getWorkRoleListSuccess(List<WorkRoleListModel.ListBean> data) {
        // The list is refilled in place before the picker is shown, because the picker binds to
        // this same list object when it is first built.
        workRoleList.clear();
        workRoleList.addAll(data);
        showRolePicker();
    }

    @Override
    public void getCommonBasicSuccess(List<CommonBasicModel.ListBean> list, String dataType) {
        // dataType echoes the key passed to getCommonBasicRequestOperation and decides which list
        // to fill.
        if ("workTypeData".equals(dataType)) {
            workTypeList.clear();
            workTypeList.addAll(list);
            showWorkTypePicker();
        } else if ("attribute".equals(dataType)) {
            attributeList.clear();
            attributeList.addAll(list);
            dialog.show();
            // The dialog labels are taken from positions 1, 2 and 0 of the response. The list
            // therefore needs at least three entries, or this throws IndexOutOfBoundsException.
            dialog.setText(list.get(1).getText(),list.get(2).getText(),list.get(0).getText());
        }
    }

    @Override
    public void showError(boolean isServerError) {
        if (isServerError) {
            showError2();
        } else showNetWorkError();
    }

    @Override
    public void tokenExpire() {
        // An expired token is handed to the base class handler.
        super.handleTokenExpired();
    }

    @Override
    public void onConfirmClick(int position) {
        // position indexes attributeList, so the dialog's positions must match the response order.
        // The stored value is what save sends, and only positions 0 to 2 change the label.
        attribute=attributeList.get(position).getValue();
        switch(position){
            case 0:
                tvPro.setText("在职");
                break;
            case 1:
                tvPro.setText("离职");
                break;
            case 2:
                tvPro.setText("兼职");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // -1 is Activity.RESULT_OK, so a canceled child screen changes nothing here. The branches
        // for 135 and 175 require the result intent to be present.
        if (resultCode == -1) {
            switch (requestCode) {
                case 135:
                    // The head image is reloaded from the returned source string.
                    String logoStr = data.getStringExtra("entLogo");
                    logoSource = data.getStringExtra("logo_source_str");
                    ImageLoader2.loadImage(logoSource, imgHead);
                    break;
                case 175:
                    // The new number is shown and kept in workNo for the next visit to the number
                    // screen.
                    workNo = data.getStringExtra("work_number");
                    tvWorkNum.setText(workNo);
                    break;
                case 185:

                    break;
                case 225:
                    com.orhanobut.logger.Logger.e("setting...");
                    // Result 225 also closes this screen and passes RESULT_OK back to whoever
                    // started it.
                    setResult(-1);
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        // Runs after initViews and on every return from a child screen, so cached values replace
        // what the profile response showed. The department name and post id always come from the
        // cache here.
        tvWorkNum.setText(LocalDataModel.getInstance().getEmployeeNum());
        tvName.setText(LocalDataModel.getInstance().getmUserName());
        tvDepart.setText(LocalDataModel.getInstance().getmDeprtName());
        postId = LocalDataModel.getInstance().getPostId();
        // The account name is replaced only when a non-empty updated name is cached.
        if (!TextUtils.isEmpty(LocalDataModel.getInstance().getmUpdateName()))
            tvUserName.setText(LocalDataModel.getInstance().getmUpdateName());
        // The save button is recolored once a work number or a name is shown. For example, when
        // both are empty it keeps its default color.
        if (!TextUtils.isEmpty(tvWorkNum.getText()) || !TextUtils.isEmpty(tvName.getText()))
            getTitleNavRight().setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorMenuSelect));
        super.onResume();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_set;
    }

}
