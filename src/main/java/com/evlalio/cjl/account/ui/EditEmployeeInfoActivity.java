/*
 * Screen for creating or editing one employee record, and for deregistering an existing one.
 * initViews attaches three presenters to this activity and reads the "itemId" extra. When the
 * extra is absent the screen is in add mode; otherwise it requests the employee's detail, which
 * getEmployeeDetailSuccess copies into the views and into the fields declared near the end of the
 * class. Clicks, text watchers, switches, pickers and the results of three child screens all write
 * into those shared fields, and edits to the name, phone and account inputs call
 * checkAndSubmit(false) to recolour the Save title button. Tapping Save calls
 * checkAndSubmit(true), which validates the same fields and sends them as a map to the add or edit
 * request. The presenters then call back into the success, failure or error methods, and each
 * success method finishes the screen with RESULT_OK.
 */
package com.evlalio.cjl.account.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.sevenheaven.iosswitch.ShSwitchView;
import com.app.config.R;
import com.evlalio.cjl.account.bean.EmployeeDetailBean;
import com.evlalio.cjl.account.bean.EmployeeSkillBean;
import com.evlalio.cjl.account.contract.CommonBasicContract;
import com.evlalio.cjl.account.contract.EmployeeContract;
import com.evlalio.cjl.account.contract.EmployeeSkillContract;
import com.evlalio.cjl.account.model.CommonBasicModel;
import com.evlalio.cjl.account.model.EnterpriseInfoModel;
import com.evlalio.cjl.account.presenter.CommonBasicPresenter;
import com.evlalio.cjl.account.presenter.EmployeePresenter;
import com.evlalio.cjl.account.presenter.EmployeeSkillPresenter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.util.TimeUtils;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.EnhanceEditText;
import com.evlalio.cjl.view.dialog.DeleteEmployeeDialog;
import com.evlalio.cjl.view.dialog.EmployeeSkillDialog;
import com.evlalio.cjl.view.dialog.ProjectStyleDialog2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity serves as the view for the employee, common-basic and skill presenters, whose
 * results arrive through the callback methods in the lower half of the class.
 */
public class EditEmployeeInfoActivity extends DialogBaseActivity implements EmployeeContract.View2, CommonBasicContract.View2, EmployeeSkillContract.View2 {

    /**
     * Built once in initData and reused; it is shown only after getCommonBasicSuccess delivers the
     * list, and its confirm callback sets workTypeName and workType.
     */
    private ProjectStyleDialog2 workTypeDialog;
    private List<CommonBasicModel.ListBean> workTypeList;
    /**
     * workTypeName and workType are set by the work-type picker, and skillLevelText and skillLevel
     * by the skill picker. workTypeName, workType and skillLevel go into the save map, while
     * skillLevelText is only displayed.
     */
    private String workTypeName, workType, skillLevelId, skillLevelText, skillLevel;
    /**
     * Built once in initData and shown each time getEmployeeSkillSuccess supplies the levels.
     */
    private EmployeeSkillDialog skillDialog;
    /**
     * Holds BrandsBean items whether they came from the brand screen (request code 300) or were
     * converted from the loaded detail. It is sent as "skllBrands" and handed to the brand screen
     * as its starting selection, and it is null in add mode until that screen returns.
     */
    private List<EnterpriseInfoModel.DataBean.BrandsBean> selectedBrands;
    private ArrayList<EnterpriseInfoModel.DataBean.BrandsBean> brandList;
    /**
     * Created anew on each tap of the deregister button.
     */
    private DeleteEmployeeDialog deleteDialog;
    private EmployeeSkillPresenter skillPresenter;
    private CommonBasicPresenter commonBasicPresenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_employee;

    }

    @Override
    protected int getNetErrorLayoutId() {
        return R.layout.net_error_view_with_refresh;
    }

    /**
     * Deregister button, visible only when an itemId was passed; it opens the delete confirmation.
     */
    @BindView(R.id.bt_submit)
    Button bt_submit;

    // summary: onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field, so no view field may be used before this call.
        ButterKnife.bind(this);
    }

    // summary: initViews
    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("员工信息");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        employeePresenter = new EmployeePresenter(ApiManager.getInstance());
        employeePresenter.attachView(this);
        commonBasicPresenter = new CommonBasicPresenter(ApiManager.getInstance());
        commonBasicPresenter.attachView(this);
        skillPresenter = new EmployeeSkillPresenter(ApiManager.getInstance());
        skillPresenter.attachView(this);
        // The extra must be a decimal integer string, because Integer.valueOf below and in the
        // delete path throws NumberFormatException otherwise.
        entUserId = getIntent().getStringExtra("itemId");
        Log.d("test", "initData: itemId==" + entUserId);
        // A null itemId means a new employee, so there is no detail to load and nothing to
        // deregister.
        if (entUserId == null) {
            bt_submit.setVisibility(View.GONE);
        } else {
            bt_submit.setVisibility(View.VISIBLE);
            employeePresenter.getEmployeeDetailRequestOperation(Integer.valueOf(entUserId));
        }
    }

    // summary: initData
    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        titleNavRight = getTitleNavRight();
        titleNavRight.setVisibility(View.VISIBLE);
        titleNavRight.setText("保存");
        // checkAndSubmit uses #B9C0C7 for Save while required fields are incomplete and #0088EE
        // once they are filled. Save stays clickable in both states and is re-validated on tap.
        titleNavRight.setTextColor(Color.parseColor("#B9C0C7"));
        titleNavRight.setOnClickListener(this);

        // Each row routes to onSingleClick through this activity as the listener.
        clPhone.setOnClickListener(this);
        clWorkType.setOnClickListener(this);
        clBrand.setOnClickListener(this);
        clSkill.setOnClickListener(this);
        clBirthday.setOnClickListener(this);
        clIntroduce.setOnClickListener(this);
        bt_submit.setOnClickListener(this);

        // 选择工种dialog
        workTypeDialog = new ProjectStyleDialog2();
        workTypeDialog.setOnConfirmClickListener(new ProjectStyleDialog2.ProjectStyleSelectListener() {
            @Override
            public void onConfirmClick(String name, String value) {
                // The label is kept for display and for the "workTypeName" key, and the value is
                // sent as "workType".
                workTypeName = name;
                workType = value;
                tvWorkType.setText(workTypeName);
                tvWorkType.setTextColor(Color.parseColor("#1B214B"));
            }
        });
        // 选择技能等级dialog
        skillDialog = new EmployeeSkillDialog();
        skillDialog.setOnConfirmClickListener(new EmployeeSkillDialog.SkillSelectListener() {
            @Override
            public void onConfirmClick(String text, String id) {
                // The text is only displayed; the id is what is saved as skillLevel.
                skillLevelText = text;
                skillLevel = id;
                tvSkill.setText(skillLevelText);
                tvSkill.setTextColor(Color.parseColor("#1B214B"));
            }
        });
        // 受理开关
        svReceive.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                // The switch state is stored as 1 or 0, the numeric form the save map sends.
                if (isOn) {
                    isRepairUser = 1;
                } else {
                    isRepairUser = 0;
                }
            }
        });
        // 派工开关
        svDispatch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(boolean isOn) {
                if (isOn) {
                    isWorkerUser = 1;
                } else {
                    isWorkerUser = 0;
                }
            }
        });
        // 系统使用人员
        svSystem.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {

            @Override
            public void onSwitchStateChange(boolean isOn) {
                // On, the account rows appear and checkAndSubmit then requires username and both
                // passwords. Off, they are hidden and the three account fields are nulled so they
                // are neither required nor sent. The edit texts keep their text, so after
                // switching back on those fields stay null until each input is edited again.
                if (isOn) {
                    isSystemUser = 1;
                    clSystemUser.setVisibility(View.VISIBLE);
                    checkAndSubmit(false);
                } else {
                    isSystemUser = 0;
                    clSystemUser.setVisibility(View.GONE);
                    userName = null;
                    password = null;
                    confirmPassword = null;
                    checkAndSubmit(false);
                }
            }
        });
        // 姓名输入框监听
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The text is trimmed, so a name of only spaces counts as empty and greys Save
                // immediately.
                personName = etName.getText().toString().trim();
                if (!TextUtils.isEmpty(personName)) {
                    checkAndSubmit(false);
                } else {
                    titleNavRight.setTextColor(Color.parseColor("#B9C0C7"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 系统用户名输入框监听
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptiness is checked while typing; the 6-8 length rule applies on submit.
                userName = etUsername.getText().toString().trim();
                if (!TextUtils.isEmpty(userName)) {
                    checkAndSubmit(false);
                } else {
                    titleNavRight.setTextColor(Color.parseColor("#B9C0C7"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 密码输入框监听
        etUserpsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Leading and trailing spaces are dropped from the password that is validated and
                // sent.
                password = etUserpsw.getText().toString().trim();
                if (!TextUtils.isEmpty(password)) {
                    checkAndSubmit(false);
                } else {
                    titleNavRight.setTextColor(Color.parseColor("#B9C0C7"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // 确认密码输入框监听
        etUserpsw2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirmation is stored trimmed; its match with password is checked only on
                // submit.
                confirmPassword = etUserpsw2.getText().toString().trim();
                if (!TextUtils.isEmpty(password)) {
                    checkAndSubmit(false);
                } else {
                    titleNavRight.setTextColor(Color.parseColor("#B9C0C7"));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    // summary:controller
    @Override
    protected void onSingleClick(View v) {
        // Dispatch for the click listeners registered in initData.
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_nav_right:
                checkAndSubmit(true);
                break;
            case R.id.cl_phone:
                // The phone number comes back in onActivityResult under "phonenumber" with request
                // code 100.
                startActivityForResult(new Intent(EditEmployeeInfoActivity.this, InputPhoneNumberActivity.class), phoneRequestCode);
                break;
            case R.id.cl_work_type:
                // The keyboard is hidden before the request, so it is down when
                // getCommonBasicSuccess opens the picker.
                hideSoftKeyboard(this);
                commonBasicPresenter.getCommonBasicRequestOperation("workTypeData");
                break;
            case R.id.cl_brand:
                // The current selection goes out under "mBrandDatas", and the literal 300 must
                // match the check in onActivityResult.
                Intent intent = new Intent(this, EnterpriseFixBrandActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("mBrandDatas", (ArrayList<? extends Parcelable>) selectedBrands);
                intent.putExtras(bundle);
                startActivityForResult(intent, 300);
                break;
            case R.id.cl_skill:
                hideSoftKeyboard(this);
                // Skill levels are fetched again on each tap and shown through
                // getEmployeeSkillSuccess.
                skillPresenter.getEmployeeSkillRequestOperation();
                break;
            case R.id.cl_birthday:
                hideSoftKeyboard(this);
                showBirthdayPicker();
                break;
            case R.id.cl_introduce:
                // The text comes back under "introduce" with request code 200.
                startActivityForResult(new Intent(EditEmployeeInfoActivity.this, EmployeeIntroduceActivity.class), introduceRequestCode);
                break;
            case R.id.bt_submit:
                // The message embeds personName. On confirm, entUserId is parsed to int, and
                // success lands in getDelEmployeeSuccess, which closes the screen.
                deleteDialog = new DeleteEmployeeDialog();
                deleteDialog.setConfirmClickListener(new DeleteEmployeeDialog.DeleteConfirmListener() {
                    @Override
                    public void onConfirmClick() {
                        employeePresenter.getDelEmployeeRequestOperation(Integer.valueOf(entUserId));
                    }
                });
                deleteDialog.show(this, "确定要注销“" + personName + "”的员工信息吗？", "注销");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Each branch reads data only with RESULT_OK and expects the child screen to have set a
        // result Intent.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == phoneRequestCode && resultCode == RESULT_OK) {
            // The returned number replaces mobileNo and re-evaluates Save; an empty number greys
            // it.
            mobileNo = data.getStringExtra("phonenumber");
            Log.d("test", "onActivityResult: phonenumber==" + mobileNo);
            tvPhone.setText(mobileNo);
            tvPhone.setTextColor(Color.parseColor("#1B214B"));
            if (!TextUtils.isEmpty(mobileNo)) {
                checkAndSubmit(false);
            } else {
                titleNavRight.setTextColor(Color.parseColor("#B9C0C7"));
            }
        }
        if (requestCode == introduceRequestCode && resultCode == RESULT_OK) {
            // The introduction is sent under the "recomment" key and does not affect the Save
            // colour.
            recommend = data.getStringExtra("introduce");
            Log.d("test", "onActivityResult: introduce==" + recommend);
            tvIntroduce.setText(recommend);
            tvIntroduce.setTextColor(Color.parseColor("#1B214B"));
        }
        if (requestCode == 300 && resultCode == RESULT_OK) {
            // The brand screen's list is read back under the same key it was sent with.
            selectedBrands = (List<EnterpriseInfoModel.DataBean.BrandsBean>) data
                    .getSerializableExtra("mBrandDatas");
            // 可以维修品牌
            StringBuffer sb = new StringBuffer();
            ArrayList brandsList = new ArrayList<>();
            // idArray has length zero because brandsList is still empty here, so toArray allocates
            // a new Integer[] sized to the filled list.
            Integer idArray[] = new Integer[brandsList.size()];
            if (selectedBrands != null) {
                for (EnterpriseInfoModel.DataBean.BrandsBean b : selectedBrands) {
                    sb.append(b.getCarBrandName() + "/");
                    brandsList.add(b.getCarBrandId());
                }
                brandIds = (Integer[]) brandsList.toArray(idArray);
                Log.d("test", "brandIds: brandIds.length" + brandIds.length);
                try {
                    // The trailing slash is cut: brands "A" and "B" build "A/B/" and show "A/B".
                    // An empty list gives length 0, so substring(0, -1) throws; the catch logs it
                    // and the text and colour stay unchanged.
                    String str = sb.substring(0, sb.length() - 1);
                    tvBrand.setText(str);
                    tvBrand.setTextColor(Color.parseColor("#1B214B"));
                    Log.d("test", "主修品牌 :substring== " + str);
                } catch (Exception e) {
                    Log.d("test", "主修品牌 :Exception" + e);
                }

            }
        }
    }

    private TimePickerView datePicker;

    /**
     * 显示生日选择器
     */
    private void showBirthdayPicker() {
        // The range runs from 1900-01-01 to now, and the wheel starts at 1970-01-01. Calendar
        // months are zero-based, so 0 is January.
        Calendar nowDate = Calendar.getInstance();
        Calendar oldDate = Calendar.getInstance();
        Calendar selecDate = Calendar.getInstance();
        oldDate.set(1900, 0, 1);
        selecDate.set(1970, 0, 1);
        // A new picker is built on each tap; the type flags show only the year, month and day
        // columns.
        datePicker = new
                TimePickerBuilder(EditEmployeeInfoActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The date is stored as a yyyy-MM-dd string and sent as-is under "birthday".
                birthday = getNowYMD(date);
                tvBirthday.setText(birthday);
                tvBirthday.setTextColor(Color.parseColor("#1B214B"));
            }
        }).setContentTextSize(23)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setRangDate(oldDate, nowDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2)
                .setTextXOffset(40, 0, -40, 0, 0, 0)
                .isCenterLabel(false)
                .setTextColorCenter(0xff383838)
                .setDividerColor(0xffcdcdcd)
                .setDate(selecDate)
                .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                .build();

        datePicker.show();
    }

    /**
     * 获取员工生日的时间格式
     */
    public static String getNowYMD(Date date) {
        // A new formatter is made per call and uses the default locale and time zone; a Date on 7
        // March 1985 local time gives "1985-03-07".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String time = sdf.format(date);
        return time;
    }

    /**
     * With isSubmit false it only recolours Save and may set canSave. With true it validates, then
     * sends the map to add when entUserId is null and to edit otherwise. Save is greyed first, so
     * every path ends grey unless it reaches a step that marks it ready.
     */
    private void checkAndSubmit(boolean isSubmit) {
        titleNavRight.setTextColor(Color.parseColor("#B9C0C7"));
        if (isSubmit) {
            // 如果不是系统人员，姓名和手机号不为空即可保存，反之全部必填
            if (isSystemUser == 0) {
                if (TextUtils.isEmpty(personName)) {
                    ToastUtils.showToast(this, "请输入员工姓名");
                    return;
                }
                if (TextUtils.isEmpty(mobileNo)) {
                    ToastUtils.showToast(this, "请输入员工手机号码");
                    return;
                }
                titleNavRight.setTextColor(Color.parseColor("#0088EE"));
                // The add and edit maps differ only by the "entUserId" key in the edit map.
                if (entUserId == null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("personName", personName);
                    params.put("mobileNo", mobileNo);
                    // Keys are sent as spelled here, matching the EmployeeDetailBean getters
                    // getSkllBrands and getRecomment.
                    params.put("workTypeName", workTypeName);
                    params.put("workType", workType);
                    params.put("skllBrands", selectedBrands);
                    params.put("skillLevel", skillLevel);
                    params.put("birthday", birthday);
                    params.put("recomment", recommend);
                    params.put("isRepairUser", isRepairUser);
                    params.put("isWorkerUser", isWorkerUser);
                    params.put("isSystemUser", isSystemUser);
                    params.put("userName", userName);
                    // workNo is always sent empty; the workNo field loaded from the detail is only
                    // displayed.
                    params.put("workNo","");
                    // getEmployeeDetailSuccess writes "456789" into both password fields for an
                    // existing account, and a password still equal to it is sent as null. Leaving
                    // the loaded password untouched sends null; typing "abc1234" sends that.
                    if (password != null && password.equals("456789")) {
                        params.put("password", null);
                    } else {
                        params.put("password", password);
                    }
                    employeePresenter.getAddEmployeeRequestOperation(params);
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("entUserId", entUserId);
                    params.put("personName", personName);
                    params.put("mobileNo", mobileNo);
                    params.put("workTypeName", workTypeName);
                    params.put("workType", workType);
                    params.put("skllBrands", selectedBrands);
                    params.put("skillLevel", skillLevel);
                    params.put("birthday", birthday);
                    params.put("recomment", recommend);
                    params.put("isRepairUser", isRepairUser);
                    params.put("isWorkerUser", isWorkerUser);
                    params.put("isSystemUser", isSystemUser);
                    params.put("userName", userName);
                    params.put("workNo","");
                    if (password != null && password.equals("456789")) {
                        params.put("password", null);
                    } else {
                        params.put("password", password);
                    }
                    employeePresenter.getEditEmployeeRequestOperation(params);
                }
            } else {
                // System users must pass the name and phone checks and then the account rules
                // below.
                if (TextUtils.isEmpty(personName)) {
                    ToastUtils.showToast(this, "请输入员工姓名");
                    return;
                }
                if (TextUtils.isEmpty(mobileNo)) {
                    ToastUtils.showToast(this, "请输入员工手机号码");
                    return;
                }
                if (isSystemUser == 1) {
                    // Checks run in order and the first failure shows one toast and stops. The
                    // username must be 6-8 characters after trimming, and both passwords 6-20 and
                    // identical: "john" fails at the 6-8 rule, and "abcdef" with "abcdeg" fails at
                    // the match.
                    if (TextUtils.isEmpty(userName)) {
                        ToastUtils.showToast(this, "请输入系统使用人员用户名");
                        return;
                    } else if (userName.length() < 6) {
                        ToastUtils.showToast(this, "用户名应在6-8位");
                        return;
                    } else if (userName.length() > 8) {
                        ToastUtils.showToast(this, "用户名应在6-8位");
                        return;
                    } else if (TextUtils.isEmpty(password)) {
                        ToastUtils.showToast(this, "请输入系统使用人员密码");
                        return;
                    } else if (password.length() < 6) {
                        ToastUtils.showToast(this, "新密码长度应在6-20位");
                        return;
                    } else if (password.length() > 20) {
                        ToastUtils.showToast(this, "新密码长度应在6-20位");
                        return;
                    } else if (TextUtils.isEmpty(confirmPassword)) {
                        ToastUtils.showToast(this, "请输入系统使用人员确认密码");
                        return;
                    } else if (confirmPassword.length() < 6) {
                        ToastUtils.showToast(this, "确认密码长度应在6-20位");
                        return;
                    } else if (confirmPassword.length() > 20) {
                        ToastUtils.showToast(this, "确认密码长度应在6-20位");
                        return;
                    } else if (!password.equals(confirmPassword)) {
                        ToastUtils.showToast(this, "两次输入的密码不一致");
                        return;
                    }
                }
                // The account rules have passed; the add/edit split and the map match the other
                // branch.
                titleNavRight.setTextColor(Color.parseColor("#0088EE"));
                if (entUserId == null) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("personName", personName);
                    params.put("mobileNo", mobileNo);
                    params.put("workTypeName", workTypeName);
                    params.put("workType", workType);
                    params.put("skllBrands", selectedBrands);
                    params.put("skillLevel", skillLevel);
                    params.put("birthday", birthday);
                    params.put("recomment", recommend);
                    params.put("isRepairUser", isRepairUser);
                    params.put("isWorkerUser", isWorkerUser);
                    params.put("isSystemUser", isSystemUser);
                    params.put("userName", userName);
                    params.put("workNo","");
                    if (password.equals("456789")) {
                        params.put("password", null);
                    } else {
                        params.put("password", password);
                    }
                    employeePresenter.getAddEmployeeRequestOperation(params);
                } else {
                    Map<String, Object> params = new HashMap<>();
                    params.put("entUserId", entUserId);
                    params.put("personName", personName);
                    params.put("mobileNo", mobileNo);
                    params.put("workTypeName", workTypeName);
                    params.put("workType", workType);
                    params.put("skllBrands", selectedBrands);
                    params.put("skillLevel", skillLevel);
                    params.put("birthday", birthday);
                    params.put("recomment", recommend);
                    params.put("isRepairUser", isRepairUser);
                    params.put("isWorkerUser", isWorkerUser);
                    params.put("isSystemUser", isSystemUser);
                    params.put("userName", userName);
                    params.put("workNo","");
                    if (password.equals("456789")) {
                        params.put("password", null);
                    } else {
                        params.put("password", password);
                    }
                    employeePresenter.getEditEmployeeRequestOperation(params);
                }
            }
        } else {
            // The live check only tests emptiness, with no length or match rules, so Save can turn
            // ready and still be refused on tap. canSave is only ever set to true here.
            if (isSystemUser == 1) {
                if (!TextUtils.isEmpty(personName) && !TextUtils.isEmpty(mobileNo)
                        && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)
                        && !TextUtils.isEmpty(confirmPassword)) {
                    canSave = true;
                    titleNavRight.setTextColor(Color.parseColor("#0088EE"));
                }
            } else {
                if (!TextUtils.isEmpty(personName) && !TextUtils.isEmpty(mobileNo)) {
                    canSave = true;
                    titleNavRight.setTextColor(Color.parseColor("#0088EE"));
                }
            }
        }
    }

    /**
     * 员工详情
     */
    @Override
    public void getEmployeeDetailSuccess(EmployeeDetailBean.DataBean detailBean) {
        // Fills the views from the loaded record; personName and mobileNo are also assigned
        // directly at the end.
        etName.setText(detailBean.getPersonName());
        tvPhone.setText(detailBean.getMobileNo());
        tvWorkType.setText(detailBean.getWorkTypeName());
        // The brand text is cleared first and refilled below only when the detail lists brands.
        tvBrand.setText("");
        tvSkill.setText(detailBean.getSkillLevelText());
        // workNo is kept and shown only when the detail has one.
        if (detailBean.getWorkNo()!=null) {
            workNo = detailBean.getWorkNo();
            tv_work_num.setText(detailBean.getWorkNo());
            tv_work_num.setTextColor(Color.parseColor("#1B214B"));
        }

        if (detailBean.getBirthday() != null) {
            try {
                // The birthday arrives as a numeric string passed to TimeUtils, and any parse or
                // format exception leaves the view blank. This local shadows the birthday field,
                // which keeps its previous value.
                String birthday = TimeUtils.getDateToStringNoHHMMSS(Long.valueOf(detailBean.getBirthday()));
                tvBirthday.setText(birthday);
            } catch (Exception e) {
                Log.d("test", "Exception ==: getBirthday" + e);
                tvBirthday.setText("");
            }
        } else {
            tvBirthday.setText("");
        }
        // Puts the caret after the loaded name.
        etName.setSelection(etName.getText().length());  //光标移到最后面
        tvIntroduce.setText(detailBean.getRecomment());
        tvPhone.setTextColor(Color.parseColor("#1B214B"));
        tvWorkType.setTextColor(Color.parseColor("#1B214B"));
        tvBrand.setTextColor(Color.parseColor("#1B214B"));
        tvSkill.setTextColor(Color.parseColor("#1B214B"));
        tvBirthday.setTextColor(Color.parseColor("#1B214B"));
        tvIntroduce.setTextColor(Color.parseColor("#1B214B"));
        // Flags are compared with "1" and any other value turns a switch off; the getters must not
        // return null because equals is called on them.
        if (detailBean.getIsRepairUser().equals("1")) {
            svReceive.setOn(true);
        } else {
            svReceive.setOn(false);
        }
        if (detailBean.getIsWorkerUser().equals("1")) {
            svDispatch.setOn(true);
        } else {
            svDispatch.setOn(false);
        }
        if (detailBean.getIsSystemUser().equals("1")) {
            svSystem.setOn(true);
            etUsername.setText(detailBean.getUserName());
            // For an account with a non-empty username, both inputs get "456789", so the non-empty
            // and length checks pass without retyping. checkAndSubmit turns that value back into
            // null.
            if (!detailBean.getUserName().isEmpty()) {
                password = "456789";
                confirmPassword = "456789";
                etUserpsw.setText(password);
                etUserpsw2.setText(confirmPassword);
            }
        } else {
            svSystem.setOn(false);
        }
        // Detail brands are converted into BrandsBean so the brand screen and the save map get the
        // same type. A non-numeric brand id throws in Integer.valueOf, and the catch leaves only
        // the brands converted before it.
        selectedBrands = new ArrayList<>();
        List<EmployeeDetailBean.DataBean.SkllBrandsBean> bandList = detailBean.getSkllBrands();
        try {
            StringBuffer sb = new StringBuffer();
            if (bandList != null && bandList.size() != 0) {
                for (EmployeeDetailBean.DataBean.SkllBrandsBean b : bandList) {
                    sb.append(b.getCarBrandName() + "/");
                }
                String str = sb.substring(0, sb.length() - 1);
                tvBrand.setText(str);
                tvBrand.setTextColor(Color.parseColor("#1B214B"));
                for (EmployeeDetailBean.DataBean.SkllBrandsBean skllBrandsBean : bandList) {
                    EnterpriseInfoModel.DataBean.BrandsBean brands = new EnterpriseInfoModel.DataBean.BrandsBean();
                    brands.setCarBrandName(skllBrandsBean.getCarBrandName());
                    brands.setImg(skllBrandsBean.getImg());
                    brands.setCarBrandId(Integer.valueOf(skllBrandsBean.getCarBrandId()));

                    selectedBrands.add(brands);
                }
            }
        } catch (Exception e) {
            Log.d("test", "Exception: " + e);
        }
        // A userType of "0" hides the system-user sections, the phone icon and the deregister
        // button, and makes the phone row unclickable.
        if (detailBean.getUserType().equals("0")) {
            clSystemUser.setVisibility(View.GONE);
            clSystem.setVisibility(View.GONE);
            iv_phone.setVisibility(View.GONE);
            bt_submit.setVisibility(View.GONE);
            clPhone.setClickable(false);
        }
        personName = detailBean.getPersonName();
        mobileNo = detailBean.getMobileNo();
        // Recolours Save for the loaded values.
        checkAndSubmit(false);
    }

    @Override
    public void tokenExpire() {
        // Token expiry goes to the base activity's handling.
        super.handleTokenExpired();
    }

    /**
     * Shows the loaded workNo only.
     */
    @BindView(R.id.tv_work_num)
    TextView tv_work_num;
    @BindView(R.id.cl_username)
    ConstraintLayout clUsername;
    @BindView(R.id.cl_userpsw)
    ConstraintLayout clUserpsw;
    @BindView(R.id.cl_userpsw2)
    ConstraintLayout clUserpsw2;
    @BindView(R.id.view)
    View view;

    @BindView(R.id.cl_phone)
    ConstraintLayout clPhone;
    @BindView(R.id.cl_work_type)
    ConstraintLayout clWorkType;
    @BindView(R.id.cl_brand)
    ConstraintLayout clBrand;
    @BindView(R.id.cl_birthday)
    ConstraintLayout clBirthday;
    @BindView(R.id.cl_introduce)
    ConstraintLayout clIntroduce;
    @BindView(R.id.cl_system)
    ConstraintLayout clSystem;
    @BindView(R.id.cl_system_user)
    ConstraintLayout clSystemUser;
    @BindView(R.id.cl_system_main)
    ConstraintLayout clSystemMain;
    @BindView(R.id.cl_receive)
    ConstraintLayout clReceive;
    @BindView(R.id.cl_dispatch)
    ConstraintLayout clDispatch;
    @BindView(R.id.cl_skill)
    ConstraintLayout clSkill;
    @BindView(R.id.cl_name)
    ConstraintLayout clName;

    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_work_type)
    TextView tvWorkType;
    @BindView(R.id.tv_skill)
    TextView tvSkill;

    @BindView(R.id.et_name)
    EnhanceEditText etName;
    @BindView(R.id.et_username)
    EnhanceEditText etUsername;
    @BindView(R.id.et_userpsw)
    EnhanceEditText etUserpsw;
    @BindView(R.id.et_userpsw2)
    EnhanceEditText etUserpsw2;

    @BindView(R.id.sv_system)
    ShSwitchView svSystem;
    @BindView(R.id.sv_receive)
    ShSwitchView svReceive;
    @BindView(R.id.sv_dispatch)
    ShSwitchView svDispatch;

    @BindView(R.id.iv_phone)
    ImageView iv_phone;

    /**
     * Save button in the title bar; its colour signals readiness.
     */
    private TextView titleNavRight;
    /**
     * The 0/1 flags are set by the switch listeners and start at 0 in add mode.
     */
    private int isRepairUser = 0;
    private int isWorkerUser = 0;
    private int isSystemUser = 0;
    private EmployeePresenter employeePresenter;
    /**
     * Filled from the brand screen result and not put into the save map.
     */
    private Integer brandIds[];
    private String birthday, recommend, mobileNo, personName, userName;
    private String password;
    private String confirmPassword, workNo;
    /**
     * Request codes for the phone and introduction screens; the brand screen uses the literal 300.
     */
    private int phoneRequestCode = 100, introduceRequestCode = 200;
    private boolean canSave;
    /**
     * Null in add mode; it is parsed to int for the detail and delete requests and sent as a
     * string in the edit map.
     */
    private String entUserId;

    // summary: NetWork error
    @Override
    public void showError(boolean isServerError) {
        // The flag chooses between the server-error view and the network-error view.
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }

    // summary: Exception
    @Override
    public void getMsgFail(String msg) {
        // Failures show an error toast and leave the screen open.
        ToastManager.getInstance().getErrorTipsToast(msg).show();
    }

    @Override
    public void getCommonBasicSuccess(List<CommonBasicModel.ListBean> list, String type) {
        // The type argument is ignored because this class only requests "workTypeData".
        workTypeDialog.show(this, list, "请选择员工岗位工种");
    }

    @Override
    public void getEmployeeSkillSuccess(List<EmployeeSkillBean.DataBean> list) {
        skillDialog.show(this, list, "请选择技能等级");
    }

    // 新建员工信息
    @Override
    public void getAddEmployeeSuccess(String msg) {
        // Like the edit and delete callbacks, it sets RESULT_OK before finishing, signalling the
        // caller that the record changed.
        ToastManager.getInstance().getTipsToast("保存成功").show();
        setResult(RESULT_OK);
        finish();
    }

    // 编辑员工信息
    @Override
    public void getEditEmployeeSuccess(String msg) {
        ToastManager.getInstance().getTipsToast("保存成功").show();
        setResult(RESULT_OK);
        finish();
    }

    // 注销员工信息
    @Override
    public void getDelEmployeeSuccess(String message) {
        ToastManager.getInstance().getTipsToast("删除成功").show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void complete() {

    }
}
