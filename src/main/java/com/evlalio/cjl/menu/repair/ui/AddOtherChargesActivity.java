/*
 * Lets the user pick one charge type from a three-column grid and enter an amount, then returns
 * them to the caller as a ServiceOtherChargesBean. initViews attaches the presenter and asks for
 * the charge types. They arrive in getOtherChargesTypeSuccess and fill chargeTypes, the list the
 * grid adapter shares. The grid click listener and the amount TextWatcher both update
 * selectedPosition or feeText and restyle the confirm button. Pressing confirm calls
 * submitFee(true), which checks both inputs, puts the bean and type "3" on the launching Intent,
 * and finishes with RESULT_OK.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.app.config.R;
import com.evlalio.cjl.adapter.OtherChargesTypeSelectAdapter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.decoration.GridSpaceDecoration;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.repair.contract.OtherChargesTypeContract;
import com.evlalio.cjl.menu.repair.model.OtherChargesTypeModel;
import com.evlalio.cjl.menu.repair.model.RepairOrderDetailModel;
import com.evlalio.cjl.menu.repair.presenter.OtherChargesTypePresenter;
import com.evlalio.cjl.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * title:其它收费项页面
 *
 */
public class AddOtherChargesActivity extends DialogBaseActivity implements OtherChargesTypeContract.View2 {
    @BindView(R.id.rv_other_charges_type)
    RecyclerView rvOtherChargesType;
    @BindView(R.id.et_fee)
    EditText etFee;
    @BindView(R.id.bt_sure)
    Button btSure;

    private OtherChargesTypePresenter presenter;

    /**
     * The adapter is built around this same list, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<OtherChargesTypeModel.DataBean> chargeTypes;
    /**
     * Index into chargeTypes of the chosen type; -1 means nothing is chosen yet, and submitFee
     * refuses to submit in that state.
     */
    private int selectedPosition = -1;
    private OtherChargesTypeSelectAdapter typeAdapter;
    /**
     * Trimmed amount text, refreshed in afterTextChanged on every edit; submitFee parses it with
     * Double.parseDouble.
     */
    private String feeText;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_other_charges;
    }

    @Override
    protected void initViews() {
        // The loading state stays until getOtherChargesTypeSuccess calls showContent.
        showLoading();
        getTitleName().setText("增加其它收费项目");
        // The view is attached before the request starts so the result callbacks can reach this
        // activity.
        presenter = new OtherChargesTypePresenter(ApiManager.getInstance());
        presenter.attachView(this);
        presenter.getOtherChargesTypeRequestOperation();

        etFee.requestFocus();
        etFee.setFocusable(true);//设置输入框可聚集
        etFee.setFocusableInTouchMode(true);//设置触摸聚焦

        // 每行3个
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        GridSpaceDecoration itemDecoration = new GridSpaceDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.common20DpPadding)
                .setVerticalSpan(R.dimen.common22DpPadding)
                .setColorResource(R.color.colorWhite)
                .setShowLastLine(false).build();
        //加入分割线
        rvOtherChargesType.addItemDecoration(itemDecoration);
        rvOtherChargesType.setLayoutManager(manager);

        // The list must exist before the adapter is created, because the adapter keeps this
        // instance and later refreshes read from it.
        chargeTypes = new ArrayList<>();
        typeAdapter = new OtherChargesTypeSelectAdapter(R.layout.item_closing_type, chargeTypes);
        rvOtherChargesType.setAdapter(typeAdapter);

        typeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the already selected item returns early, so nothing is restyled or
                // redrawn.
                if (selectedPosition == position) {
                    return;
                } else {
                    selectedPosition = position;
                }
                // Once a type is chosen, the button looks active only if an amount is already
                // entered.
                if (TextUtils.isEmpty(etFee.getText().toString().trim())) {
                    btSure.setBackgroundResource(R.drawable.button_unactive);
                } else {
                    btSure.setBackgroundResource(R.drawable.button_selector);
                }
                try {
                    // Marks exactly one item as checked, the tapped one, and clears every other
                    // item, so only one type appears selected.
                    for (int i = 0; i < chargeTypes.size(); i++) {
                        if (position == i) {
                            chargeTypes.get(i).setCheck(true);
                        } else {
                            chargeTypes.get(i).setCheck(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                typeAdapter.notifyDataSetChanged();
            }
        });

        etFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /**
             * 输入内容改变时限制金额格式
             * @param s 改变后的字符
             * @param start 字符开始位置
             * @param before 被替换的旧字符数量
             * @param count 新字符数量
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /**判断是否包含"."，小数点后最多保留两位*/
                if (s.toString().contains(".")) {
                    // Digits after the point are length - 1 - indexOf("."). For "12.345" that is 6
                    // - 1 - 2 = 3, so the text is cut to subSequence(0, 5) = "12.34" and the
                    // cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        // Calling setText here runs this watcher again with the shortened text,
                        // which then passes the check.
                        etFee.setText(s);
                        etFee.setSelection(s.length());
                    }
                }
                /**如果输入的是"."，自动改成"0."*/
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etFee.setText(s);
                    etFee.setSelection(2);
                }

                /**如果第一个数为0，第二个不为"."则只保留0*/
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // A leading zero may only be followed by a point. "05" is cut back to "0",
                    // while "0.5" is kept; the return skips the rest of the checks on the old
                    // text.
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etFee.setText(s.subSequence(0, 1));
                        etFee.setSelection(1);
                        return;
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s, so it sees any rewrite made in onTextChanged.
                feeText = etFee.getText().toString().trim();
                if (TextUtils.isEmpty(feeText)) {
                    btSure.setBackgroundResource(R.drawable.button_unactive);
                } else {
                    // With false, submitFee only updates the button's look and never submits.
                    submitFee(false);
                }
            }
        });

    }

    /**
     * With isSubmit false it only restyles the button: inactive first, then active if both a type
     * and a non-empty amount exist. With true it checks the type before the amount, shows a toast
     * and returns at the first one missing, and otherwise builds and returns the charge.
     */
    private void submitFee(boolean isSubmit) {
        btSure.setBackgroundResource(R.drawable.button_unactive);
        if (isSubmit) {
            if (selectedPosition == -1) {
                ToastUtils.showToast(this, "请选择收费项目");
                return;
            }
            if (TextUtils.isEmpty(feeText)) {
                ToastUtils.showToast(this, "请输入项目金额");
                return;
            }
            btSure.setBackgroundResource(R.drawable.button_selector);
            // Builds the charge from the selected type and the parsed amount; settlement id 1 and
            // its name are the same for every charge added here.
            RepairOrderDetailModel.DataBean.ServiceOtherChargesBean otherChargesBean = new RepairOrderDetailModel.DataBean.ServiceOtherChargesBean();
            otherChargesBean.setAmt(Double.parseDouble(feeText));
            otherChargesBean.setSettlementName("客户自结");
            otherChargesBean.setCostItemId(chargeTypes.get(selectedPosition).getCostItemId());
            otherChargesBean.setCostItemName(chargeTypes.get(selectedPosition).getCostItemName());
            otherChargesBean.setSettlementId(1);
            otherChargesBean.setRemark("From Android App");

            // Reuses the Intent that started this screen as the result, tagged with type "3" and
            // carrying the bean under "otherBean".
            Intent intent = getIntent();
            intent.putExtra("type", "3");
            intent.putExtra("otherBean", otherChargesBean);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // 可提交按钮
            if (!TextUtils.isEmpty(feeText) && selectedPosition != -1) {
                btSure.setBackgroundResource(R.drawable.button_selector);
            }
        }
    }

    @Override
    public void showError(boolean isServerError) {
        // A server-side failure shows one error screen, anything else shows the network error
        // screen.
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void getMsgFail(String msg) {
        ToastUtils.showToast(this, msg);
    }

    @Override
    protected void initData() {
        // Both clicks are routed through onSingleClick.
        getNavLeft().setOnClickListener(this);
        btSure.setOnClickListener(this);
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.bt_sure:
                submitFee(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.nothing_config_view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching stops the presenter from calling back into this activity after it is
        // destroyed.
        if (presenter != null) {
            presenter.detachView();
        }

    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    /**
     * Replaces the shared list's contents and redraws the grid; an empty result switches to the
     * layout from getEmptyLayoutId.
     */
    @Override
    public void getOtherChargesTypeSuccess(List<OtherChargesTypeModel.DataBean> dataBeans) {
        showContent();
        chargeTypes.clear();
        chargeTypes.addAll(dataBeans);
        typeAdapter.notifyDataSetChanged();
        if (chargeTypes.isEmpty()) {
            showEmptyData();
        }
    }
}
