/*
 * Collects an enterprise's details (short name, business phone, economic type, category,
 * province/city/district, street address with coordinates, logo, intro pictures and repair brands)
 * and sends them either as a new account registration or as an update to an existing enterprise.
 * initViews reads the registration credentials from the intent, attaches five presenters, and
 * starts loading the category list, the economic-type list and the first province, city and
 * district lists. When the intent marks edit mode, it also loads the stored enterprise, and
 * getEnterpriseInfoSuccess prefills every field from it. Presenter callbacks, picker listeners and
 * onActivityResult all write into shared fields, which updateSubmitButton checks in a fixed order
 * before calling one of the two presenters. The area picker can open only after the first
 * province-to-city-to-district chain has finished, which a handler message signals.
 */
package com.evlalio.cjl.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.app.config.R;
import com.evlalio.cjl.account.contract.CommonBasicContract;
import com.evlalio.cjl.account.contract.EnterpriseInfoContract;
import com.evlalio.cjl.account.contract.EnterpriseInfoUpdateContract;
import com.evlalio.cjl.account.contract.RegisterAccountContract;
import com.evlalio.cjl.account.contract.WholeCountryAreaContract;
import com.evlalio.cjl.account.model.CommonBasicModel;
import com.evlalio.cjl.account.model.EnterpriseInfoModel;
import com.evlalio.cjl.account.model.RegisterAccountModel;
import com.evlalio.cjl.account.model.WholeCountryAreaModel;
import com.evlalio.cjl.account.presenter.AccountRegisterPresenter;
import com.evlalio.cjl.account.presenter.CommonBasicPresenter;
import com.evlalio.cjl.account.presenter.EnterpriseInfoPresenter;
import com.evlalio.cjl.account.presenter.EnterpriseInfoPresenter2;
import com.evlalio.cjl.account.presenter.WholeCountryAreaPresenter;
import com.evlalio.cjl.activity.MainActivity;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.util.ImageLoader2;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.EnhanceEditText;
import com.evlalio.cjl.view.dialog.CommonTypeSelectDialog;
import com.evlalio.cjl.view.dialog.UploadingDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is the view for five contracts. Each presenter attached in initViews reports back
 * through the matching callback methods below, on the activity's own fields.
 */
public class WriteEnterpriseDetailActivity extends DialogBaseActivity implements EnterpriseInfoUpdateContract.View2, WholeCountryAreaContract.View2,
        CommonBasicContract.View2, EnterpriseInfoContract.View2, RegisterAccountContract.View2 {
    /**
     * Message codes for activityHandler. MSG_SET_AREA_TRUE is posted when the first district list
     * arrives. MSG_PARSE_ERROR logs and clears the ready flag.
     */
    private static final int MSG_SET_AREA_TRUE = 100;
    private static final int MSG_PARSE_ERROR = 150;
    /**
     * Level arguments for the area request, echoed back as the level in getWholeCountryAreaSuccess
     * and queryAreaCodeSuccess: "1" fills provinceList with an empty parent, "2" fills cityList
     * for a province code, and "3" fills areaList for a city code.
     */
    public static final String TYPE_CODE_1 = "1";
    public static final String TYPE_CODE_2 = "2";
    public static final String TYPE_CODE_3 = "3";

    /**
     * Registration inputs taken from intent extras and passed unchanged to the register request.
     * In edit mode they are null, except entFullName, which the loaded enterprise replaces.
     */
    private String entFullName;
    private String userName;
    private String password;
    private String checkCode;
    private String mobile;

    /**
     * businessPhone and entName mirror the two text fields through the text watchers and are read
     * by both the button-look check and the submit checks.
     */
    private String businessPhone = "";
    private String entName = "";
    private String entCatText = "";
    /**
     * entCatValue and economicValue are the codes that are sent. The matching text fields are only
     * the shown labels, and the button-look check tests those labels instead of the codes.
     */
    private String entCatValue;
    private String economicValue, economicTypeText = "";
    /**
     * Space-separated "province city district" label, built by the area picker or from loaded
     * data. It must be non-empty to submit, and on update its spaces become commas.
     */
    private String provinceCityArea;
    private String address = "";

    /**
     * provinceValue, cityValue and areaCode are the codes sent on submit. provinceCode and
     * cityCode are only the parents for the next area request. areaValue is the district exchanged
     * with the address screen.
     */
    private String provinceValue = "";
    private String provinceCode;
    private String cityValue = "";
    private String cityCode;
    private String areaValue = "";
    private String areaCode;
    /**
     * logo is the value sent with the request. logoSource is only used to display the image.
     */
    private String logo = "";
    private String logoSource;
    /**
     * Intro picture list, sent with both requests and handed to the picture screen.
     * onActivityResult refills it in place, while getEnterpriseInfoSuccess replaces it with the
     * loaded list.
     */
    private ArrayList<String> imgs = new ArrayList<>();
    /**
     * Coordinates are kept as strings. An empty latitude tells the address click that no location
     * has been chosen yet, so no prior values are passed.
     */
    private String longitude = "";
    private String latitude = "";
    private String lastDescStr = "";

    /**
     * entId is only set from loaded data and is only sent with the update request.
     */
    private String entId;
    private String provinceText;
    private String cityText;
    private String areaText;
    /**
     * brands feeds the update request and the brand screen. brandIds feeds the register request
     * and is filled only by the brand screen's result, so it stays null if that screen is never
     * used.
     */
    private List<EnterpriseInfoModel.DataBean.BrandsBean> brands;
    private String token;
    private Integer[] brandIds;
    private UploadingDialog loadingDialog;
    /**
     * Chooses the update path over the register path in updateSubmitButton.
     */
    private boolean isEnterpriseSet = false;
    private CommonTypeSelectDialog categoryDialog;
    private ArrayList<CommonBasicModel.ListBean> economicTypeList = new ArrayList<>();
    private ArrayList<CommonBasicModel.ListBean> entCatList = new ArrayList<>();
    private WholeCountryAreaPresenter areaPresenter;
    /**
     * Backing lists for the three area wheels. They are only ever cleared and refilled in place,
     * never reassigned, so the objects handed to setNPicker stay the ones being updated.
     */
    private ArrayList<WholeCountryAreaModel.ListBean> provinceList = new ArrayList<>();
    private ArrayList<WholeCountryAreaModel.ListBean> cityList = new ArrayList<>();
    private ArrayList<WholeCountryAreaModel.ListBean> areaList = new ArrayList<>();
    private CommonBasicPresenter commonBasicPresenter;
    private OptionsPickerView areaPicker;
    /**
     * Captured when the area picker's layout is built, so they are null before the first
     * showAreaPicker call; the area callbacks therefore null-check them.
     */
    private WheelView areaWheel;
    private WheelView cityWheel;
    private WheelView provinceWheel;
    private boolean pickerChanged = false;
    private OptionsPickerView economicTypePicker;
    private AccountRegisterPresenter registerPresenter;
    private EnterpriseInfoPresenter2 enterprisePresenterRef;
    private EnterpriseInfoPresenter enterpriseUpdatePresenter;
    /**
     * firstAreaLoad stays true until the first district response arrives. It gates province
     * handling and the placeholder filling. areaDataReady gates opening the area picker.
     */
    private boolean firstAreaLoad = true;
    private boolean areaDataReady = false;

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_category)
    TextView tvCategory;
    @BindView(R.id.et_intro)
    EnhanceEditText etIntro;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_city)
    TextView tvAddressCity;
    @BindView(R.id.et_business_phone)
    EnhanceEditText etBusinessPhone;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.cl_type_info)
    ConstraintLayout clTypeInfo;
    @BindView(R.id.cl_category_info)
    ConstraintLayout clCategoryInfo;
    @BindView(R.id.cl_intro_info)
    ConstraintLayout clIntroInfo;
    @BindView(R.id.cl_address_info)
    ConstraintLayout clAddressInfo;
    @BindView(R.id.cl_business_phone_info)
    ConstraintLayout clBusinessPhoneInfo;
    @BindView(R.id.tv_logo)
    TextView tvLogo;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.cl_logo_info)
    ConstraintLayout clLogoInfo;
    @BindView(R.id.cl_pic_intro_info)
    ConstraintLayout clPicIntroInfo;
    @BindView(R.id.iv_pic_intro)
    ImageView ivPicIntro;
    @BindView(R.id.tv_pic_intro)
    TextView tvPicIntro;
    @BindView(R.id.tv_pic_intro_num)
    TextView tvPicIntroNum;
    @BindView(R.id.cl_brand)
    ConstraintLayout cl_brand;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.iv_brand)
    ImageView ivBrand;
    @BindView(R.id.tv_brand_num)
    TextView tvBrandNum;
    @BindView(R.id.cl_address_city)
    ConstraintLayout cl_address_city;

    @Override
    public void checkAccountCanUse() {

    }


    /**
     * Keeps only a weak reference to the activity, so a queued message does not keep a destroyed
     * activity reachable. If the activity has been collected, the message is dropped.
     */
    private static class ActivityHandler extends Handler {
        private final WeakReference<WriteEnterpriseDetailActivity> activityRef;

        private ActivityHandler(WriteEnterpriseDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final WriteEnterpriseDetailActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_SET_AREA_TRUE:
                        activity.setAreaDataReady(true);
                        break;
                    case MSG_PARSE_ERROR:
                        com.orhanobut.logger.Logger.e("解析数据出错");
                        activity.setAreaDataReady(false);
                        break;
                }
            }
        }
    }

    /**
     * The handler is created during field initialisation, so it is bound to the looper of the
     * thread that constructs the activity.
     */
    private final ActivityHandler activityHandler = new ActivityHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the layout. Until this runs, those fields are null.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_write_enterprise_detail;
    }

    @Override
    protected void initViews() {
        getTitleName().setText("企业详情录入");
        final Intent intent = getIntent();

        // These extras are absent in edit mode, so these fields become null. The update path
        // replaces an empty entFullName with "" before sending.
        entFullName = intent.getStringExtra("entFullName");
        userName = intent.getStringExtra("userName");
        password = intent.getStringExtra("password");
        checkCode = intent.getStringExtra("checkCode");
        mobile = intent.getStringExtra("mobile");
        showContent();
        registerPresenter = new AccountRegisterPresenter(ApiManager.getInstance());
        registerPresenter.attachView(this);
        commonBasicPresenter = new CommonBasicPresenter(ApiManager.getInstance());
        commonBasicPresenter.attachView(this);
        // Both lists are requested up front so their pickers can open immediately. If a list is
        // still empty when tapped, onSingleClick requests it again instead of opening the picker.
        commonBasicPresenter.getCommonBasicRequestOperation("entCat");
        commonBasicPresenter.getCommonBasicRequestOperation("economicType");

        enterprisePresenterRef = new EnterpriseInfoPresenter2(ApiManager.getInstance());
        enterprisePresenterRef.attachView(this);
        enterpriseUpdatePresenter = new EnterpriseInfoPresenter(ApiManager.getInstance());
        enterpriseUpdatePresenter.attachView(this);
        areaPresenter = new WholeCountryAreaPresenter(ApiManager.getInstance());
        areaPresenter.attachView(this);
        // Starts the area chain with the province level and an empty parent.
        // getWholeCountryAreaSuccess then requests cities of the first province, then districts of
        // the first city, and finally marks the picker ready.
        areaPresenter.getWholeCountryAreaRequestOperation("", TYPE_CODE_1, "");

        // Blocks spaces and caps the phone at 13 characters, then switches the input type to the
        // phone keypad.
        setEditTextInhibitInputSpace(etBusinessPhone);
        etBusinessPhone.setInputType(InputType.TYPE_CLASS_PHONE);

        token = SharedPrefsUtils.getString(this, "token");
        // Edit mode applies only when the extra equals the literal "EnterpriseSet". The load uses
        // the saved token and enterpriseId, and its success callback prefills the form.
        if ("EnterpriseSet".equals(getIntent().getStringExtra("EnterpriseSet"))) {
            //修改企业资料信息
            isEnterpriseSet = true;
            enterprisePresenterRef.getEnterpriseInfoRequestOperation(token, SharedPrefsUtils.getString(this, "enterpriseId"));
        } else {
            isEnterpriseSet = false;
        }

    }

    /**
     * setFilters replaces any filters already on the field, so the 13-character limit is set here
     * together with the space filter. The space filter drops an insertion only when the inserted
     * text is exactly one space; returning null keeps the input. For example, typing "138 " drops
     * the final space, but pasting "13 8" is kept whole.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" "))
                    return "";
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(13)});
    }

    @Override
    protected void initData() {

        // Each view registered here is told apart by its id in onSingleClick.
        getNavLeft().setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        clAddressInfo.setOnClickListener(this);
        clCategoryInfo.setOnClickListener(this);
        clLogoInfo.setOnClickListener(this);
        clTypeInfo.setOnClickListener(this);
        clPicIntroInfo.setOnClickListener(this);
        cl_brand.setOnClickListener(this);
        cl_address_city.setOnClickListener(this);

        etIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed on every change. The button turns grey if the name or the phone is
                // empty; otherwise updateSubmitButton(false) decides the look from all six
                // required labels.
                entName = etIntro.getText().toString().trim();
                if (TextUtils.isEmpty(entName)) {
                    btSubmit.setBackgroundResource(R.drawable.button_unactive);
                } else {
                    if (TextUtils.isEmpty(businessPhone)) {
                        btSubmit.setBackgroundResource(R.drawable.button_unactive);
                    } else {
                        updateSubmitButton(false);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        etBusinessPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the name watcher: phone empty or name empty gives a grey button;
                // otherwise the full check runs.
                businessPhone = etBusinessPhone.getText().toString().trim();
                if (TextUtils.isEmpty(businessPhone)) {
                    btSubmit.setBackgroundResource(R.drawable.button_unactive);
                } else {
                    if (TextUtils.isEmpty(entName)) {
                        btSubmit.setBackgroundResource(R.drawable.button_unactive);
                    } else {
                        updateSubmitButton(false);

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });
    }

    @Override
    public void showOperationPopupWindow(String msg) {
        // Progress hooks called by the presenters around their requests.
        showProgress(msg);
    }

    @Override
    public void closingPopupWindow() {
        dismissProgress();
    }

    @Override
    public void complete() {

    }

    /**
     * With start false, only the button look is refreshed: grey first, then active only if
     * address, category label, economic-type label, name, area label and phone are all non-empty.
     * With start true, the fields are checked in a fixed order, and the first failure shows a
     * toast and stops. For example, with the name "A" and no area chosen, the area toast appears
     * before the name-length toast. Only when every check passes is the update or the register
     * request sent.
     */
    private void updateSubmitButton(boolean start) {
        btSubmit.setBackgroundResource(R.drawable.button_unactive);
        if (start) {
            if (TextUtils.isEmpty(entName)) {
                ToastUtils.showToast(this, "企业简称不能为空");
            } else if (TextUtils.isEmpty(provinceCityArea)) {
                ToastUtils.showToast(this, "省市区不能为空");
            } else if (entName.length() < 2) {
                ToastUtils.showToast(this, "企业简称不能少于2位字符");
            } else if (TextUtils.isEmpty(address)) {
                ToastUtils.showToast(this, "企业地址不能为空");
            } else if (TextUtils.isEmpty(entCatValue)) {
                ToastUtils.showToast(this, "经营类别不能为空");
            } else if (TextUtils.isEmpty(economicValue)) {
                ToastUtils.showToast(this, "经济类型不能为空");
            } else if (TextUtils.isEmpty(businessPhone)) {
                ToastUtils.showToast(this, "业务电话不能为空");
            } else {
                // Edit mode sends a map to the update presenter; otherwise every field goes to the
                // register request as separate arguments.
                if (isEnterpriseSet) {
                    //修改企业资料信息
                    if (TextUtils.isEmpty(entFullName)) {
                        entFullName = "";
                    }
                    Map<String, Object> infoMap = new HashMap<>();
                    infoMap.put("city", cityValue);
                    infoMap.put("address", address);
                    infoMap.put("entName", etIntro.getText().toString());
                    infoMap.put("economicType", economicValue);
                    infoMap.put("entCat", entCatValue);
                    infoMap.put("businessPhone", businessPhone);
                    infoMap.put("entId", entId);
                    infoMap.put("latitude", latitude);
                    infoMap.put("province", provinceValue);
                    infoMap.put("district", areaCode);
                    infoMap.put("logo", logo);
                    infoMap.put("entFullName", entFullName);
                    // The stored label uses spaces, and the request expects commas: "P C D"
                    // becomes "P,C,D". A part left blank by the picker gives, for example, "P C "
                    // becoming "P,C,".
                    infoMap.put("provinceCityDistrict", provinceCityArea.replaceAll(" ", ","));
                    infoMap.put("longitude", longitude);
                    infoMap.put("imgs", imgs);
                    infoMap.put("brands", brands);
                    // The dialog is created once and reused. It is cancelled in
                    // updateEnterpriseInfoSuccess or in getMsgFail.
                    enterpriseUpdatePresenter.getUpdateEnterpriseInfoRequestOperation(infoMap);
                    btSubmit.setBackgroundResource(R.drawable.button_selector);
                    if (loadingDialog == null) {
                        loadingDialog = new UploadingDialog();
                    }
                    loadingDialog.show(this);


                } else {
                    btSubmit.setBackgroundResource(R.drawable.button_selector);
                    //接口调用
                    registerPresenter.getRegisterAccountRequestOperation(entFullName, userName, password, mobile, checkCode, entName,
                            provinceValue, cityValue, areaCode, address, businessPhone, economicValue, entCatValue,
                            logo, imgs, longitude, latitude, lastDescStr, brandIds);
                }
            }
        } else {
            if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(entCatText) && !TextUtils.isEmpty(economicTypeText)
                    && !TextUtils.isEmpty(entName) && !TextUtils.isEmpty(provinceCityArea) && !TextUtils.isEmpty(businessPhone)) {

                btSubmit.setBackgroundResource(R.drawable.button_selector);
            }
        }


    }

    /**
     * Built lazily on the first open, from economicTypeList, and reused afterwards. onSingleClick
     * calls this only when the list is non-empty. The confirm button calls returnData, which
     * reports the current wheel index as options1, and then dismisses the picker. Cancel only
     * dismisses.
     */
    private void showEconomicTypePicker() {
        if (economicTypePicker == null) {
            economicTypePicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1 indexes economicTypeList. The label is shown, and the code is kept
                    // for submission.
                    economicTypeText = economicTypeList.get(options1).getText();
                    economicValue = economicTypeList.get(options1).getValue();
                    com.orhanobut.logger.Logger.e("mEconomicType=" + economicTypeText + ",mEconomicValue=" + economicValue);
                    tvType.setTextColor(getResources().getColor(R.color.colorLabel));
                    tvType.setText(economicTypeText);
                    updateSubmitButton(false);
                }
            })
                    .setLayoutRes(R.layout.dialog_area_select, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvSure = (TextView) v.findViewById(R.id.tv_sure);
                            TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                            tvSure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    economicTypePicker.returnData();
                                    economicTypePicker.dismiss();
                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    economicTypePicker.dismiss();
                                }
                            });

                        }
                    })
                    .setContentTextSize(21)
                    .setLineSpacingMultiplier(2)
                    .isCenterLabel(false)
                    .setTextColorCenter(getResources().getColor(R.color.colorLabel))
                    .setDividerColor(getResources().getColor(R.color.colorDialogDivide))
                    .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .build();
            economicTypePicker.setPicker(economicTypeList);
        }
        economicTypePicker.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. The request codes match those in onSingleClick: 115
        // address, 200 brands, 125 logo, 135 intro pictures.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 115:
                    try {
                        // The address screen returns the address, the district code, the
                        // coordinates and a description. These feed both the submit request and
                        // the next launch of the address screen.
                        address = data.getStringExtra("address");
                        areaValue = data.getStringExtra("areaCode");
                        longitude = data.getStringExtra("longitude");
                        latitude = data.getStringExtra("latitude");
                        lastDescStr = data.getStringExtra("lastDescStr");
                        tvAddress.setText(address);
                        tvAddress.setTextColor(getResources().getColor(R.color.colorLabel));
                        updateSubmitButton(false);
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                    break;
                case 200:
                    //s修理品牌。
                    brands = (List<EnterpriseInfoModel.DataBean.BrandsBean>) data.getSerializableExtra("mBrandDatas");
                    StringBuffer mainBrand = new StringBuffer();//主修品牌集合
                    List<Integer> braindIds = new ArrayList<>();
                    List<Integer> mBrandIds = new ArrayList<>();
                    // The zero-length array makes toArray allocate a new array sized to the list.
                    Integer[] ids = new Integer[braindIds.size()];
                    if (brands != null) {
                        // For brands "X" and "Y" with ids 3 and 7, mainBrand becomes "X/Y/", the
                        // label "X/Y" and brandIds [3, 7].
                        for (EnterpriseInfoModel.DataBean.BrandsBean brandsBean : brands) {
                            mainBrand.append(brandsBean.getCarBrandName() + "/");
                            braindIds.add(brandsBean.getCarBrandId());
                        }
                        brandIds = braindIds.toArray(ids);
                        try {
                            // Drops the trailing slash. An empty brand list gives substring(0,
                            // -1), which throws; the catch logs it and keeps the old label, while
                            // brandIds is already an empty array.
                            String substring = mainBrand.substring(0, mainBrand.length() - 1);
                            tv_brand.setText(substring);
                            tv_brand.setTextColor(Color.parseColor("#1B214B"));
                            Log.d("test", "主修品牌 :substring== " + substring);
                        } catch (Exception e) {
                            Log.d("test", "主修品牌 :Exception" + e);

                        }
                    }
                    break;
                case 125:
                    // The logo value to submit and a separate source used only to show it.
                    logo = data.getStringExtra("entLogo");
                    logoSource = data.getStringExtra("logo_source_str");
                    ivLogo.setVisibility(View.VISIBLE);
                    ImageLoader2.loadImage(logoSource, ivLogo);
                    break;
                case 135:
                    // The returned list replaces the current pictures. The count label shows the
                    // returned count string as-is, and the returned source string is shown as the
                    // thumbnail.
                    imgs.clear();
                    ArrayList<String> photo_source_list_str = data.getStringArrayListExtra("photo_source_list_str");
                    imgs.addAll(photo_source_list_str);
                    String photo_source_str = data.getStringExtra("photo_source_str");
                    String photo_count_str = data.getStringExtra("photo_count_str");
                    ivPicIntro.setVisibility(View.VISIBLE);
                    tvPicIntroNum.setVisibility(View.VISIBLE);
                    tvPicIntroNum.setText(photo_count_str);
                    ImageLoader2.loadImage(photo_source_str, ivPicIntro);
                    break;
            }
        }

    }

    /**
     * The dialog is built once, over entCatList, and reused. Selecting stores both the label and
     * the code, shows the label, and refreshes the button look.
     */
    private void showCategoryPicker() {
        if (categoryDialog == null) {
            categoryDialog = new CommonTypeSelectDialog(this, entCatList);
            categoryDialog.setOnCommonTypeSelectListener(new CommonTypeSelectDialog.CommonTypeSelectListener() {
                @Override
                public void onCommonTypeSelect(String text, String value) {
                    entCatText = text;
                    entCatValue = value;
                    tvCategory.setTextColor(getResources().getColor(R.color.colorLabel));
                    tvCategory.setText(entCatText);
                    updateSubmitButton(false);
                }
            });
        }
        categoryDialog.showPopupWindow();
    }

    /**
     * Detaches the register and basic-data presenters from this view.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (registerPresenter != null) {
            registerPresenter.detachView();
        }
        if (commonBasicPresenter != null) {
            commonBasicPresenter.detachView();
        }
    }

    @Override
    public void getCommonBasicSuccess(List<CommonBasicModel.ListBean> data, String type) {
        if ("economicType".equals(type)) {
            economicTypeList.clear();
            economicTypeList.addAll(data);
        } else if ("entCat".equals(type)) {
            entCatList.clear();
            entCatList.addAll(data);
        }
    }

    @Override
    public void getMsgFail(String msg) {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void getWholeCountryAreaSuccess(List<WholeCountryAreaModel.ListBean> result, String level) {
        if (TYPE_CODE_1.equals(level)) {
            // Province lists are requested only from initViews. An empty result makes get(0) throw
            // after addAll; the catch stops the chain, so the picker never becomes ready.
            provinceList.clear();
            if (firstAreaLoad) {
                try {
                    provinceList.addAll(result);
                    provinceCode = result.get(0).getValue();
                    areaPresenter.getWholeCountryAreaRequestOperation("", TYPE_CODE_2, provinceCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (TYPE_CODE_2.equals(level)) {
            cityList.clear();
            // A province with no cities empties both lower lists, and the wheels are redrawn if
            // they exist.
            if (result.isEmpty()) {
                areaList.clear();
                if (cityWheel != null) {
                    cityWheel.invalidate();
                }
                if (areaWheel != null) {
                    areaWheel.invalidate();
                }

            } else {
                try {
                    // Districts of the first city are requested before cityList is filled; their
                    // response arrives later through this same method at level "3".
                    cityCode = result.get(0).getValue();
                    areaPresenter.getWholeCountryAreaRequestOperation("", TYPE_CODE_3, cityCode);
                    cityList.addAll(result);
                    if (cityWheel != null) {
                        cityWheel.setCurrentItem(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (TYPE_CODE_3.equals(level)) {
            // The district wheel is reset to its first row, since the old index may not fit the
            // new list.
            areaList.clear();
            if (areaWheel != null) {
                areaWheel.setCurrentItem(0);
            }
            if (firstAreaLoad) {
                com.orhanobut.logger.Logger.e("首次进入回调");
                // On the first load, an empty district list is padded with five blank entries
                // instead of being left empty.
                if (result.isEmpty()) {
                    for (int i = 0; i < 5; i++) {
                        WholeCountryAreaModel.ListBean listBean = new WholeCountryAreaModel.ListBean();
                        listBean.setText("");
                        areaList.add(listBean);
                    }
                } else {
                    areaList.addAll(result);
                }


                // Clearing the flag before posting means later district responses skip this
                // branch. The handler message is what allows the area picker to open.
                firstAreaLoad = false;
                activityHandler.sendEmptyMessage(MSG_SET_AREA_TRUE);
            } else {
                areaList.addAll(result);
            }

        }
    }

    @Override
    public void queryAreaCodeSuccess(List<WholeCountryAreaModel.ListBean> result, String level) {
        try {
            if (level.equals(TYPE_CODE_1)) {
                provinceValue = result.get(0).getValue();
                com.orhanobut.logger.Logger.e("mProvinceCode=" + provinceValue);
            } else if (level.equals(TYPE_CODE_2)) {
                cityValue = result.get(0).getValue();
                com.orhanobut.logger.Logger.e("mCityCode=" + cityValue);
            } else {
                areaCode = result.get(0).getValue();
                com.orhanobut.logger.Logger.e("mAreaCode=" + areaCode);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateEnterpriseInfoSuccess() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        ToastManager.getInstance().getTipsToast("保存成功").show();
        setResult(Activity.RESULT_OK);
        finish();

    }

    @Override
    public void getEnterpriseInfoSuccess(EnterpriseInfoModel.DataBean dataBean) {
        businessPhone = dataBean.getBusinessPhone();
        economicValue = dataBean.getEconomicType() + "";
        economicTypeText = dataBean.getEconomicTypeText();
        entCatValue = dataBean.getEntCat() + "";
        entCatText = dataBean.getEntCatText();
        address = dataBean.getAddress();
        logo = dataBean.getLogo();
        logoSource = dataBean.getLogo();
        cityValue = dataBean.getCity();
        entFullName = dataBean.getEntFullName();
        areaValue = dataBean.getDistrict();
        latitude = dataBean.getLatitude() + "";
        longitude = dataBean.getLongitude() + "";
        provinceValue = dataBean.getProvince();
        entId = dataBean.getEntId() + "";
        imgs = dataBean.getImgs();
        // Joined with spaces so the update path can turn them into commas, like a label built by
        // the picker.
        provinceCityArea = dataBean.getProvinceText() + " " + dataBean.getCityText() + " " + dataBean.getDistrictText();
        // setText fires the name watcher, which updates entName and the button look. The selection
        // then moves the cursor to the end of the name.
        etIntro.setText(dataBean.getEntName());
        etIntro.setSelection(dataBean.getEntName().length());
        tvAddress.setText(dataBean.getAddress());
        tvAddress.setTextColor(getResources().getColor(R.color.colorLabel));
        // This also fires the phone watcher, so businessPhone is re-read from the field, trimmed.
        etBusinessPhone.setText(dataBean.getBusinessPhone());
        tvType.setText(economicTypeText);
        tvType.setTextColor(getResources().getColor(R.color.colorLabel));
        tvCategory.setText(entCatText);
        tvCategory.setTextColor(getResources().getColor(R.color.colorLabel));
        tvAddressCity.setText(provinceCityArea);
        tvAddressCity.setTextColor(Color.parseColor("#1B214B"));
        // Only brands is set from loaded data; brandIds stays as it was, since the update request
        // sends brands.
        brands = dataBean.getBrands();
        try {
            StringBuffer mainBrand = new StringBuffer();//主修品牌集合
            // Brand names are joined with "/" and the trailing slash is removed; an empty or null
            // list leaves the label untouched.
            if (brands != null && brands.size() != 0) {
                for (EnterpriseInfoModel.DataBean.BrandsBean brandsBean : brands) {
                    mainBrand.append(brandsBean.getCarBrandName() + "/");
                }
                String substring = mainBrand.substring(0, mainBrand.length() - 1);
                tv_brand.setText(substring);
                tv_brand.setTextColor(Color.parseColor("#1B214B"));
            }
        } catch (Exception e) {
            Log.d("test", "Exception: " + e);
        }

        // A non-empty logo shows the image and hides the placeholder text; otherwise the image
        // view is hidden.
        if (!TextUtils.isEmpty(dataBean.getLogo())) {
            ivLogo.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(dataBean.getLogo(), ivLogo);
            tvLogo.setVisibility(View.GONE);
        } else {
            ivLogo.setVisibility(View.GONE);
        }
        LocalDataModel.getInstance().setLogo(dataBean.getLogo());
        // The count and the first picture become the thumbnail; with no pictures, the placeholder
        // views are left as they are.
        int picNum = imgs.size();
        if (picNum > 0) {
            ivPicIntro.setVisibility(View.VISIBLE);
            tvPicIntroNum.setVisibility(View.VISIBLE);
            tvPicIntroNum.setText(picNum + "");
            ImageLoader2.loadImage(imgs.get(0), ivPicIntro);
            tvPicIntro.setVisibility(View.GONE);
        }
    }

    /**
     * Linear scan in which the last matching entry wins; "" if none match. A null value on a list
     * entry throws here.
     */
    private String getEconomicTextByValue(String value) {
        String text = "";
        for (int i = 0; i < economicTypeList.size(); i++) {
            if (economicTypeList.get(i).getValue().equals(value)) {
                text = economicTypeList.get(i).getText();
            }
        }
        return text;
    }

    /**
     * Same scan over entCatList, but the comparison is called on the argument, so a null argument
     * throws instead.
     */
    private String getCategoryTextByValue(String value) {
        String text = "";
        for (int i = 0; i < entCatList.size(); i++) {
            if (value.equals(entCatList.get(i).getValue())) {
                text = entCatList.get(i).getText();
            }
        }
        return text;
    }


    @Override
    public void registerAccountSuccess(RegisterAccountModel.DataBean data, String token) {
        setResult(Activity.RESULT_OK);
        SharedPrefsUtils.putString(this, "loginAccount", userName);
        SharedPrefsUtils.putString(this, "loginPwd", password);
        SharedPrefsUtils.putString(this, "token", token);
        SharedPrefsUtils.putString(this, "isEntAccount", "1");
        SharedPrefsUtils.putString(this, "enterpriseId", data.getEntId());
        SharedPrefsUtils.putString(this, "isEntAccount", data.getIsAdmin());
        SharedPrefsUtils.putString(this, "userType", data.getUserType());
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void showError(boolean isServerError) {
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

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.bt_submit:
                updateSubmitButton(true);
                break;
            case R.id.cl_type_info:
                hideSoftKeyboard(this);
                // If the list has not arrived yet, a tap only re-requests it; the user has to tap
                // again after the response to open the picker.
                if (economicTypeList.isEmpty()) {
                    commonBasicPresenter.getCommonBasicRequestOperation("economicType");
                } else {
                    showEconomicTypePicker();
                }
                break;
            case R.id.cl_category_info:
                hideSoftKeyboard(this);
                if (entCatList.isEmpty()) {
                    commonBasicPresenter.getCommonBasicRequestOperation("entCat");
                } else {
                    showCategoryPicker();
                }
                break;
            case R.id.cl_brand:
                Intent mIntent = new Intent(this, EnterpriseFixBrandActivity.class);
                Bundle mBundle = new Bundle();
                // The cast requires brands to be an ArrayList of Parcelable beans; a null list is
                // passed as null.
                mBundle.putParcelableArrayList("mBrandDatas", (ArrayList<? extends Parcelable>) brands);
                mIntent.putExtras(mBundle);
                startActivityForResult(mIntent, 200);
                break;
            case R.id.cl_address_city:
                hideSoftKeyboard(this);
                // Taps are ignored until the first district list has arrived and the handler has
                // set the flag.
                if (areaDataReady) {
                    showAreaPicker();
                }
                break;
            case R.id.cl_address_info:
                Intent intent = new Intent(this, EnterpriseAddressActivity.class);
                // A non-empty latitude means an address was chosen or loaded, so the previous
                // values are passed to the address screen along with add_flag.
                if (!TextUtils.isEmpty(latitude)) {
                    intent.putExtra("add_flag", true);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("provinceAndArea", provinceCityArea);
                    intent.putExtra("address", address);
                    intent.putExtra("lastDescStr", lastDescStr);
                    intent.putExtra("cityCode", cityValue);
                    intent.putExtra("provinceCode", provinceValue);
                    intent.putExtra("areaCode", areaValue);
                }

                startActivityForResult(intent, 115);
                break;
            case R.id.cl_logo_info:
                startActivityForResult(new Intent(this, AddLogoActivity.class), 125);
                break;
            case R.id.cl_pic_intro_info:
                Intent photoIntent = new Intent(this, EnterpriseIntroPictureActivity.class);
                // The current picture list is sent so the picture screen starts from it; code 135
                // refills imgs when it returns.
                photoIntent.putStringArrayListExtra("photo_source_list_str", imgs);
                startActivityForResult(photoIntent, 135);
                break;
        }
    }

    /**
     * Built once, on the first open, over the three shared lists. The wheel listeners reload the
     * lower lists when a higher wheel moves, and confirm copies the three selected entries into
     * the codes and the label.
     */
    private void showAreaPicker() {
        if (areaPicker == null) {
            areaPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    com.orhanobut.logger.Logger.e("options1=" + options1 + ",options2=" + options2 + ",options3=" + options3);
                    // Each index is used only if its list is non-empty; an empty list gives a
                    // blank label part and keeps the previous code. For example, indexes 1, 0 and
                    // 2 give "P2 C1 D3".
                    if (!cityList.isEmpty()) {
                        cityText = cityList.get(options2).getText();
                        cityValue = cityList.get(options2).getValue();
                    } else {
                        cityText = "";
                    }
                    if (!provinceList.isEmpty()) {
                        provinceText = provinceList.get(options1).getText();
                        provinceValue = provinceList.get(options1).getValue();
                    } else {
                        provinceText = "";
                    }
                    if (!areaList.isEmpty()) {
                        areaText = areaList.get(options3).getText();
                        areaCode = areaList.get(options3).getValue();
                    } else {
                        areaText = "";
                    }
                    provinceCityArea = provinceText + " " + cityText + " " + areaText;
                    Log.d("test", "什么鬼: mProvinceCityArea==" + provinceCityArea);
                    com.orhanobut.logger.Logger.e("city=" + cityText + ",mProvinceCityArea=" + provinceCityArea);
                    tvAddressCity.setTextColor(getResources().getColor(R.color.colorLabel));
                    tvAddressCity.setText(provinceCityArea);
                    pickerChanged = false;
                }
            })
                    .setLayoutRes(R.layout.dialog_area_select, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvSure = (TextView) v.findViewById(R.id.tv_sure);
                            TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                            // The wheel references are kept so getWholeCountryAreaSuccess can
                            // reset and redraw them when new lists arrive.
                            cityWheel = ((WheelView) v.findViewById(R.id.options2));
                            areaWheel = ((WheelView) v.findViewById(R.id.options3));
                            provinceWheel = (WheelView) v.findViewById(R.id.options1);
                            provinceWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(int index) {
                                    try {
                                        // Scrolling the province wheel updates provinceValue
                                        // straight away, even if the picker is later cancelled,
                                        // and requests that province's cities; the city response
                                        // then requests districts of its first city.
                                        provinceCode = provinceList.get(index).getValue();
                                        provinceValue = provinceCode;
                                        areaPresenter.getWholeCountryAreaRequestOperation("", TYPE_CODE_2, provinceCode);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            });

                            cityWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(int index) {
                                    try {
                                        // Scrolling the city wheel sets cityValue at once and
                                        // requests that city's districts.
                                        cityCode = cityList.get(index).getValue();
                                        cityValue = cityCode;
                                        areaPresenter.getWholeCountryAreaRequestOperation("", TYPE_CODE_3, cityCode);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            areaWheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(int index) {
                                    try {
                                        // The district code is taken directly from the scrolled
                                        // row. A blank placeholder row has no code set.
                                        areaCode = areaList.get(index).getValue();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            tvSure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData reports the current wheel indexes to
                                    // onOptionsSelect above, and the picker is then dismissed.
                                    areaPicker.returnData();
                                    areaPicker.dismiss();

                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    areaPicker.dismiss();
                                }
                            });

                        }
                    })
                    .setContentTextSize(21)
                    .setLineSpacingMultiplier(2)
                    .isCenterLabel(false)
                    .setTextColorCenter(getResources().getColor(R.color.colorLabel))
                    .setDividerColor(getResources().getColor(R.color.colorDialogDivide))
                    .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .build();
            // setNPicker shows three independent lists, so the linkage between the wheels comes
            // only from the listeners above reloading the lists in place.
            areaPicker.setNPicker(provinceList, cityList, areaList);
        }

        areaPicker.show();

    }


    /**
     * 标记地址一级选择框加载是否成功。
     *
     * @param ready
     */
    private void setAreaDataReady(boolean ready) {
        // Read by the cl_address_city click: true lets the area picker open.
        areaDataReady = ready;
    }
}
