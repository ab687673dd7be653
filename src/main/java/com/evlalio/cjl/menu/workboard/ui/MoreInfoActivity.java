/*
 * Shows and edits a staff member's extra profile fields (certificate number, work age, email,
 * birthday, skills, introduction) and saves them in one request. Values are shared with the
 * sub-screens it opens through the LocalDataModel singleton. Its update flag picks the source of
 * the data: when set, initViews fetches from the server and getStaffUserInfoSuccess fills the
 * cache and clears the flag; when clear, onResume reloads the fields from the cache each time the
 * screen returns. Three presenters all report back to this activity; a save shows a loading
 * dialog, which either getMsgFail or updateMoreStaffInfoSuccess cancels.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.view.OptionsPickerView;
import com.app.config.R;
import com.evlalio.cjl.account.contract.CommonBasicContract;
import com.evlalio.cjl.account.model.CommonBasicModel;
import com.evlalio.cjl.account.presenter.CommonBasicPresenter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.workboard.contract.StaffUserInfoContract;
import com.evlalio.cjl.menu.workboard.contract.UpdateMoreStaffInfoContract;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.menu.workboard.model.StaffUserModel;
import com.evlalio.cjl.menu.workboard.presenter.StaffUserInfoPresenter;
import com.evlalio.cjl.menu.workboard.presenter.UpdateMoreStaffInfoPresenterImpl;
import com.evlalio.cjl.util.DateUtils;
import com.evlalio.cjl.util.TimeUtils;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.TimePickerDialog;
import com.evlalio.cjl.view.dialog.UploadingDialog;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更多信息
 */
public class MoreInfoActivity extends DialogBaseActivity implements CommonBasicContract.View2, StaffUserInfoContract.StaffUserInfoView, UpdateMoreStaffInfoContract.UpdateMoreStaffInfoView {


    private CommonBasicPresenter commonBasicPresenter;
    /**
     * Work-age options, filled only once the first tap on the work-age row fetches them; the
     * picker is built over this same list.
     */
    private ArrayList<CommonBasicModel.ListBean> workAgeList = new ArrayList<>();
    /**
     * Display text of the chosen work age; workAgeValue below holds the matching value that is
     * sent when saving.
     */
    private String workAge;
    private OptionsPickerView optionsPicker;
    /**
     * Set only by the date picker callback; stays empty unless a date is picked on this screen,
     * even when a stored birthday is shown.
     */
    private String selectedBirthday = "";
    private TimePickerDialog timePicker;
    private UpdateMoreStaffInfoPresenterImpl staffUpdatePresenter;
    /**
     * Assigned only in the options picker callback, so it stays null until the user picks a work
     * age.
     */
    private String workAgeValue;
    private StaffUserInfoPresenter staffInfoPresenter;
    /**
     * Copies of the cached LocalDataModel values, refreshed in getStaffUserInfoSuccess and
     * onResume and read when saving.
     */
    private String graduationNum, email, skill, introduction;

    /**
     * Birthday as the stored timestamp string, turned into a date with TimeUtils.stampToDate
     * before display.
     */
    private String birthday;
    /**
     * Created on the first save and reused on later saves.
     */
    private UploadingDialog loadingDialog;

    @BindView(R.id.graduation_num) TextView tvGraduationNum;
    @BindView(R.id.graduation_Number_select) TextView tvGraduationNumSelect;
    @BindView(R.id.workerYears) TextView tvWorkYears;

    @BindView(R.id.work_age_select) TextView tvWorkAgeSelect;
    @BindView(R.id.email) TextView tvEmail;
    @BindView(R.id.email_address_select) TextView tvEmailSelect;
    @BindView(R.id.birth) TextView tvBirthDay;
    @BindView(R.id.birth_select) TextView tvSelectBirth;

    @BindView(R.id.skill) TextView tvSkills;
    @BindView(R.id.skills_select) TextView tvSkillSelect;
    @BindView(R.id.introduction) TextView tvIntroduction;
    @BindView(R.id.introduction_select) TextView tvIntroductionSelect;

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("更多信息");
        //显示右侧按钮
        getTitleNavRight().setVisibility(View.VISIBLE);
        getTitleNavRight().setText("保存");
        commonBasicPresenter = new CommonBasicPresenter(ApiManager.getInstance());
        commonBasicPresenter.attachView(this);
        staffUpdatePresenter = new UpdateMoreStaffInfoPresenterImpl(ApiManager.getInstance());
        staffUpdatePresenter.attachView(this);
        staffInfoPresenter = new StaffUserInfoPresenter(ApiManager.getInstance());
        staffInfoPresenter.attachView(this);
        //有更新标记时从网络重新获取信息
        if (LocalDataModel.getInstance().isUpdate()) {
            staffInfoPresenter.getStaffUserInfoRequestOperation();
        }

        // The date picker is built here once; the birthday row only shows it.
        initTimePicker();
        super.initViews();
    }


    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        getTitleNavRight().setOnClickListener(this);
        tvGraduationNum.setOnClickListener(this);
        tvWorkYears.setOnClickListener(this);
        tvEmail.setOnClickListener(this);
        tvSkills.setOnClickListener(this);
        tvIntroduction.setOnClickListener(this);
        tvBirthDay.setOnClickListener(this);
        super.initData();
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.workerYears:
                // The first tap sends a request tagged "workAgeData", and getCommonBasicSuccess
                // opens the picker when the reply comes; later taps open it straight away.
                if (workAgeList.isEmpty()) {
                    commonBasicPresenter.getCommonBasicRequestOperation("workAgeData");
                } else {
                    showWorkAgePicker();
                }
                break;
            case R.id.graduation_num:
                // The certificate and email rows open the same screen; only the key of the extra
                // differs.
                Intent graduationIntent = new Intent(MoreInfoActivity.this, UserNumberSetActivity.class);
                graduationIntent.putExtra("gradution", "gradution");
                startActivity(graduationIntent);
                break;
            case R.id.email:
                Intent emailIntent = new Intent(MoreInfoActivity.this, UserNumberSetActivity.class);
                emailIntent.putExtra("email", "email");
                startActivity(emailIntent);
                break;
            case R.id.skill:
                // Skills and introduction share SkillActivity; the introduction row adds the
                // "introduction" extra and the skills row adds none.
                Intent skillIntent = new Intent(MoreInfoActivity.this, SkillActivity.class);
                startActivity(skillIntent);
                break;
            case R.id.introduction:
                Intent instroductionIntent = new Intent(MoreInfoActivity.this, SkillActivity.class);
                instroductionIntent.putExtra("introduction", "introduction");
                startActivity(instroductionIntent);
                break;
            case R.id.birth:
                timePicker.show("yyyy-MM-dd");
                break;

            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_nav_right:
                // Set before the request is sent, so the next visit reloads from the server
                // whether or not the save succeeds.
                LocalDataModel.getInstance().setUpdate(true);
                Map<String, Object> updateMoreStaffInfoMap = new HashMap<>();
                // Keys are the server field names; certificate number goes as "cert" and
                // introduction as "recomment".
                updateMoreStaffInfoMap.put("email", email);
                updateMoreStaffInfoMap.put("skill", skill);
                updateMoreStaffInfoMap.put("workAge", workAgeValue);
                updateMoreStaffInfoMap.put("cert", graduationNum);
                //未选择生日时传 null，否则转换为时间戳
                try {
                    if (TextUtils.isEmpty(selectedBirthday)) {
                        updateMoreStaffInfoMap.put("birthday", null);
                    } else {
                        // The picked date string goes through TimeUtils.dateToStamp, the reverse
                        // of the stampToDate used for display.
                        updateMoreStaffInfoMap.put("birthday", TimeUtils.dateToStamp(selectedBirthday));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                updateMoreStaffInfoMap.put("recomment", introduction);
                staffUpdatePresenter.getUpdateMoreStaffInfoRequestOperation(updateMoreStaffInfoMap);
                if (loadingDialog == null) {
                    loadingDialog = new UploadingDialog();
                }
                loadingDialog.show(MoreInfoActivity.this);
                break;
        }
        super.onSingleClick(v);
    }

    /**
     * Allowed range runs from 1970-01-02 to 2070-01-01, parsed with DateUtils.str2Long using the
     * same false flag that long2Str uses when showing the pick.
     */
    private void initTimePicker() {

        long beginTimeStamp = DateUtils.str2Long("1970-01-02", false);
        long endTimeStamp = DateUtils.str2Long("2070-01-01", false);

        timePicker = new TimePickerDialog(this, new TimePickerDialog.OnTimeSelectListener() {
            @Override
            public void onTimeSelected(long timeInMillis) {
                tvSelectBirth.setText(DateUtils.long2Str(timeInMillis, false));
                // Read back from the label so the value saved later is exactly the text the user
                // sees.
                selectedBirthday = tvSelectBirth.getText().toString();
            }
        }, beginTimeStamp, endTimeStamp);
        timePicker.setCancelable(false);
        timePicker.setCanShowPreciseTime(false);
        timePicker.setScrollLoop(false);
        timePicker.setCanShowAnim(false);
    }

    /**
     * Built once, over the list reference; later calls only show it again.
     */
    private void showWorkAgePicker() {
        if (optionsPicker == null) {
            //条件选择器
            optionsPicker = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // options1 is the index of the chosen row in workAgeList; the other two wheels
                    // are not used.
                    workAge = workAgeList.get(options1).getText();
                    workAgeValue = workAgeList.get(options1).getValue();
                    tvWorkAgeSelect.setText(workAge);

                }
            })
                    .setLayoutRes(R.layout.dialog_area_select, new com.bigkoo.pickerview.listener.CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tv_sure = (TextView) v.findViewById(R.id.tv_sure);
                            final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
                            tv_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData triggers onOptionsSelect with the current wheel
                                    // position; cancel only dismisses, so the earlier choice
                                    // stays.
                                    optionsPicker.returnData();
                                    optionsPicker.dismiss();
                                }
                            });
                            tv_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    optionsPicker.dismiss();
                                }
                            });
                        }
                    })
                    .setContentTextSize(21)
                    .setLineSpacingMultiplier(2f)
                    .isCenterLabel(false)
                    .setTextColorCenter(getResources().getColor(R.color.colorLabel))
                    .setDividerColor(getResources().getColor(R.color.colorDialogDivide))
                    .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .build();
            optionsPicker.setPicker(workAgeList);
        }
        optionsPicker.show();
    }

    @Override
    public void complete() {

    }

    @Override
    public void getMsgFail(String msg) {
        // Failures from all three presenters arrive here; the dialog exists only after a save was
        // started, so for other failures only the toast shows.
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }

        ToastUtils.showToast(MoreInfoActivity.this, msg);
    }


    @Override
    public void getStaffUserInfoSuccess(StaffUserModel.ListBean listBean) {
        // The reply is written into the shared cache first and then read back, so the sub-screens
        // and this screen see the same values.
        LocalDataModel.getInstance().setmSkills(listBean.getSkill());
        LocalDataModel.getInstance().setmEmailAddress(listBean.getEmail());
        LocalDataModel.getInstance().setmBirthday(listBean.getBirthday());
        LocalDataModel.getInstance().setmInstroduction(listBean.getRecomment());
        LocalDataModel.getInstance().setmGraduationNum(listBean.getCert());
        LocalDataModel.getInstance().setmWorkAge(listBean.getWorkAgeName());
        graduationNum = LocalDataModel.getInstance().getmGraduationNum();
        email = LocalDataModel.getInstance().getmEmailAddress();
        skill = LocalDataModel.getInstance().getmSkills();
        introduction = LocalDataModel.getInstance().getmInstroduction();
        workAge = LocalDataModel.getInstance().getmWorkAge();
        birthday = LocalDataModel.getInstance().getmBirthday();

        tvGraduationNumSelect.setText(graduationNum);
        tvEmailSelect.setText(email);
        tvSkillSelect.setText(skill);
        tvIntroductionSelect.setText(introduction);
        tvWorkAgeSelect.setText(workAge);
        // An empty stored birthday leaves the label unchanged instead of formatting an empty
        // stamp.
        if (!TextUtils.isEmpty(birthday)) {
            tvSelectBirth.setText(TimeUtils.stampToDate(birthday));
        }
        // Clearing the flag lets onResume rebuild the fields from the cache on later visits.
        LocalDataModel.getInstance().setUpdate(false);

    }

    @Override
    public void updateMoreStaffInfoSuccess() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }

        // The post goes through a view on the screen and closes the screen one second after the
        // toast appears.
        getTitleNavRight().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
        ToastManager.getInstance().getTipsToast("保存成功").show();
    }


    @Override
    public void getCommonBasicSuccess(List<CommonBasicModel.ListBean> listings, String tag) {
        // Replies carrying any other tag are ignored.
        if ("workAgeData".equals(tag)) {
            workAgeList.clear();
            workAgeList.addAll(listings);
            showWorkAgePicker();
        }
    }

    @Override
    public void showError(boolean isServerError) {
        // Server errors and network errors show different error states.
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    /**
     * Linear scan that returns the text of the last item whose value matches, or an empty string
     * when none does.
     */
    private String getWorkAgeText(String workAgeValue) {
        String workyearText = "";
        for (int i = 0; i < workAgeList.size(); i++) {
            if (workAgeList.get(i).getValue().equals(workAgeValue)) {
                workyearText = workAgeList.get(i).getText();
            }
        }

        return workyearText;
    }

    @Override
    protected void onPause() {
        super.onPause();

    }


    @Override
    protected void onResume() {
        // Skipped while a refetch is pending, so stale cache values do not overwrite the screen
        // before the server reply arrives.
        if (!LocalDataModel.getInstance().isUpdate()) {
            graduationNum = LocalDataModel.getInstance().getmGraduationNum();
            email = LocalDataModel.getInstance().getmEmailAddress();
            skill = LocalDataModel.getInstance().getmSkills();
            introduction = LocalDataModel.getInstance().getmInstroduction();
            workAge = LocalDataModel.getInstance().getmWorkAge();
            birthday = LocalDataModel.getInstance().getmBirthday();

            tvGraduationNumSelect.setText(graduationNum);
            tvEmailSelect.setText(email);
            tvSkillSelect.setText(skill);
            tvIntroductionSelect.setText(introduction);
            tvWorkAgeSelect.setText(workAge);
            if (!TextUtils.isEmpty(birthday)) {
                tvSelectBirth.setText(TimeUtils.stampToDate(birthday));
            }
        }

        // Highlights the save button once any field has a value; the colour is never reset here,
        // and the birthday is checked through its label.
        if (!TextUtils.isEmpty(graduationNum) || !TextUtils.isEmpty(email) || !TextUtils.isEmpty(skill) || !TextUtils.isEmpty(introduction) || !TextUtils.isEmpty(workAge) || !TextUtils.isEmpty(tvSelectBirth.getText())) {
            getTitleNavRight().setTextColor(BaseApplication.getApp().getResources().getColor(R.color.colorMenuSelect));
        }
        super.onResume();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_more_info;
    }
}
