/*
 * Lets the user type a licence plate on a custom keyboard and pick a plate colour, then asks the
 * server whether that car already exists. initViews attaches two presenters, requests the
 * "license_color" list and wires the listeners; getCommonBasicSuccess fills colorList and
 * preselects the first entry. Submitting checks the plate text, the selected index and the plate
 * format before calling the existence query. Its reply in getCarIsExistSuccess either opens
 * WriteCarInfoActivity for a new car or offers a dialog leading to WriteCarInfoNextStepActivity
 * for the existing one. Both screens are started with request code 205, and an OK result from
 * either closes this screen with RESULT_OK.
 */
package com.evlalio.cjl.menu.repair.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.app.config.R;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.account.contract.CommonBasicContract;
import com.evlalio.cjl.account.presenter.CommonBasicPresenter;
import com.evlalio.cjl.account.model.CommonBasicModel;
import com.evlalio.cjl.adapter.CarColorSelectAdapter;
import com.evlalio.cjl.decoration.GridSpaceDecoration;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.entity.CarColorBean;
import com.evlalio.cjl.util.KeyboardHelper;
import com.evlalio.cjl.util.NumberUtils;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.menu.repair.contract.CarInfoContract;
import com.evlalio.cjl.menu.repair.presenter.CarExistPresenter;
import com.evlalio.cjl.menu.repair.model.CheckCarIsExistModel;
import com.evlalio.cjl.view.CarPlateEditText;
import com.evlalio.cjl.view.dialog.CommonInfoConfirmDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 录入车牌
 */
public class WriteCarPlateActivity extends DialogBaseActivity implements CommonBasicContract.View2,CarInfoContract.View2 {

    @BindView(R.id.et_car_plate)
    CarPlateEditText etCarPlate;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rv_car_color)
    RecyclerView rvCarColor;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R.id.cl_car_plate_bg)
    ConstraintLayout clCarPlateBg;

    /**
     * Both presenters are created and attached in initViews and detached in onDestroy; their
     * replies arrive through the View2 callback methods below.
     */
    private CommonBasicPresenter commonBasicPresenter;
    private CarExistPresenter carExistPresenter;
    /**
     * Created on the first touch of the plate field, so it is null until then and every use checks
     * for null first.
     */
    private KeyboardHelper keyboardHelper;
    /**
     * This is the same list instance the adapter displays, so it is cleared and refilled in place
     * and then followed by notifyDataSetChanged rather than replaced.
     */
    private List<CarColorBean> colorList;
    private CarColorSelectAdapter colorAdapter;
    /**
     * Index into colorList of the chosen colour; -1 means none, which keeps the submit button
     * inactive and blocks submission.
     */
    private int selectedColorIndex = -1;
    /**
     * carPlate, colorValue and colorName are saved before the existence request, so
     * getCarIsExistSuccess can pass them on as extras when the reply comes.
     */
    private String carPlate;
    private String colorValue;
    private String colorName;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_write_car_plate;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        getToolbar();
        getTitleName().setText("车牌录入");
        getNavLeft().setImageResource(R.drawable.icon_white_nav_back);
        getNavRight().setVisibility(View.GONE);
        commonBasicPresenter = new CommonBasicPresenter(ApiManager.getInstance());
        commonBasicPresenter.attachView(this);
        carExistPresenter=  new CarExistPresenter(ApiManager.getInstance());
        carExistPresenter.attachView(this);
        // Fetches the colour options; a successful reply lands in getCommonBasicSuccess, and
        // failures in getMsgFail or showError.
        commonBasicPresenter.getCommonBasicRequestOperation("license_color");
        getTitleName().setTextColor(getResources().getColor(R.color.colorWhite));
        getToolbar().setBackgroundColor(getResources().getColor(R.color.colorWritePlateBg));

        // Four colour chips per row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        GridSpaceDecoration decoration = new GridSpaceDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.common20DpPadding)
                .setVerticalSpan(R.dimen.commonCarColorColumnPadding)
                .setColorResource(R.color.colorWhite)
                .setShowLastLine(false)
                .build();
        rvCarColor.addItemDecoration(decoration);
        rvCarColor.setLayoutManager(manager);
        colorList = new ArrayList<>();
        colorAdapter = new CarColorSelectAdapter(R.layout.item_car_color, colorList);
        rvCarColor.setAdapter(colorAdapter);

        // Keeps the delete icon and the submit button in step with the text. Empty text hides the
        // icon, calls changeKeyboard(false) on the custom keyboard and greys the button. Non-empty
        // text shows the icon, and the button turns active only if a colour is also selected.
        etCarPlate.setOnCarPlateChangeListener(new CarPlateEditText.OnCarPlateChangeListener() {
            @Override
            public void onCarPlateChange(String carPlate) {
                if (TextUtils.isEmpty(carPlate)) {
                    if (keyboardHelper != null) {
                        keyboardHelper.changeKeyboard(false);
                    }
                    ivDelete.setVisibility(View.GONE);
                    btSubmit.setBackgroundResource(R.drawable.button_unactive);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                    if (-1 == selectedColorIndex) {
                        btSubmit.setBackgroundResource(R.drawable.button_unactive);
                    } else {
                        btSubmit.setBackgroundResource(R.drawable.button_selector);
                    }
                }
            }
        });
        colorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // Records the tapped colour and recolours the plate preview at once; the plate
                // text is read again here so the button state matches the current input.
                selectedColorIndex = position;
                carPlate =etCarPlate.getTextWithoutSpace();
                colorName = colorList.get(position).getColorName();
                setPlateColor(colorName);
                if (null != keyboardHelper && keyboardHelper.isShow()) {
                    keyboardHelper.hideKeyboard();
                }
                if (TextUtils.isEmpty(carPlate)) {
                    btSubmit.setBackgroundResource(R.drawable.button_unactive);
                } else {
                    btSubmit.setBackgroundResource(R.drawable.button_selector);
                }
                // Sets the check flag on the tapped entry and clears it on every other one, so
                // exactly one colour shows as selected; the adapter then redraws the whole list.
                try {
                    for (int i = 0; i < colorList.size(); i++) {
                        if (position == i) {
                            colorList.get(i).setCheck(true);
                        } else {
                            colorList.get(i).setCheck(false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                colorAdapter.notifyDataSetChanged();
            }
        });

        etCarPlate.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                com.orhanobut.logger.Logger.e("etCarNo onTouch...");
                // The helper is built on the first touch and reused for later ones.
                if (keyboardHelper == null) {
                    keyboardHelper = new KeyboardHelper(WriteCarPlateActivity.this, etCarPlate);
                }
                // The system soft keyboard is hidden and suppressed for this field before the
                // custom plate keyboard is shown, so only one keyboard appears; returning false
                // leaves the touch to the EditText itself.
                hideSoftKeyboard(WriteCarPlateActivity.this);
                keyboardHelper.hideSoftInputMethod();
                keyboardHelper.showKeyboard();
                return false;
            }
        });
    }

    /**
     * Maps a colour name from the server list to the preview's text colour, a cursor tint flag and
     * a plate background drawable. Names paired with white text pass false to tintCursor, and
     * names paired with black text pass true. "黄色" and "农黄" share the yellow background. Any other
     * name, including null, falls back to white text on the blue background.
     */
    private void setPlateColor(String colorName) {
        if ("蓝色".equals(colorName)) {
            etCarPlate.setTextColor(Color.WHITE);
            tintCursor(false);
            clCarPlateBg.setBackgroundResource(R.drawable.icon_input_car_blue_plate_bg);
        } else if ("黄色".equals(colorName)) {
            etCarPlate.setTextColor(Color.BLACK);
            tintCursor(true);
            clCarPlateBg.setBackgroundResource(R.drawable.icon_input_car_yellow_plate_bg);
        } else if ("农黄".equals(colorName)) {
            etCarPlate.setTextColor(Color.BLACK);
            tintCursor(true);
            clCarPlateBg.setBackgroundResource(R.drawable.icon_input_car_yellow_plate_bg);
        } else if ("绿色".equals(colorName)) {
            etCarPlate.setTextColor(Color.WHITE);
            tintCursor(false);
            clCarPlateBg.setBackgroundResource(R.drawable.icon_input_car_green_plate_bg);
        } else if ("黑色".equals(colorName)) {
            etCarPlate.setTextColor(Color.WHITE);
            tintCursor(false);
            clCarPlateBg.setBackgroundResource(R.drawable.icon_input_car_black_plate_bg);
        } else if ("白色".equals(colorName)) {
            etCarPlate.setTextColor(Color.BLACK);
            tintCursor(true);
            clCarPlateBg.setBackgroundResource(R.drawable.icon_input_car_white_plate_bg);
        } else if ("渐变绿".equals(colorName)) {
            etCarPlate.setTextColor(Color.BLACK);
            tintCursor(true);
            clCarPlateBg.setBackgroundResource(R.drawable.icon_input_car_gary_green_plate_bg);
        } else if ("黄绿".equals(colorName)) {
            etCarPlate.setTextColor(Color.BLACK);
            tintCursor(true);
            clCarPlateBg.setBackgroundResource(R.drawable.icon_input_car_yellow_green_plate_bg);
        } else {
            etCarPlate.setTextColor(Color.WHITE);
            tintCursor(false);
            clCarPlateBg.setBackgroundResource(R.drawable.icon_input_car_blue_plate_bg);
        }
    }

    /**
     * 改变光标颜色
     */
    private void tintCursor(boolean ifRed) {
        // Swaps the field's cursor drawable through reflection on TextView's private fields. It
        // sets mCursorDrawableRes to cursor_black_color, reads the id back and loads that
        // drawable. It then applies a SRC_IN colour filter whose colour depends on ifRed and
        // stores the drawable as a one-element array in the editor's mCursorDrawable. Any
        // exception, such as a missing field on a platform without these members, is printed and
        // ignored.
        try {
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            f.set(etCarPlate, R.drawable.cursor_black_color);
            Field f1 = TextView.class.getDeclaredField("mCursorDrawableRes");
            f1.setAccessible(true);
            int mCursorDrawableRes = f1.getInt(etCarPlate);
            Field f2 = TextView.class.getDeclaredField("mEditor");
            f2.setAccessible(true);
            Object obj = f2.get(etCarPlate);
            Field f3 = obj.getClass().getDeclaredField("mCursorDrawable");
            f3.setAccessible(true);
            Drawable[] drawables = new Drawable[1];
            drawables[0] = etCarPlate.getContext().getResources().getDrawable(mCursorDrawableRes);
            if (ifRed) {
                drawables[0].setColorFilter(0, PorterDuff.Mode.SRC_IN);
            } else {
                drawables[0].setColorFilter(0xFFFFFF, PorterDuff.Mode.SRC_IN);
            }
            f3.set(obj, drawables);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the custom keyboard if it is showing, and finishes the activity only
        // when it is not, so one press never does both.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (keyboardHelper != null && keyboardHelper.isShow()) {
                    keyboardHelper.hideKeyboard();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
        return false;
    }


    @Override
    public void getMsgFail(String msg) {
        ToastUtils.showToast(WriteCarPlateActivity.this, msg);
    }

    @Override
    public void getCommonBasicSuccess(List<CommonBasicModel.ListBean> list, String type) {
        // Rebuilds colorList in server order: each item's text becomes the colour name and its
        // value becomes the colour value.
        colorList.clear();
        for (CommonBasicModel.ListBean item:list
                ) {
            CarColorBean temp = new CarColorBean(item.getText(),item.getValue());
            colorList.add(temp);
        }
        try {
            // An empty result throws here and the error is swallowed. selectedColorIndex then
            // becomes -1 below, so no colour counts as chosen.
            colorList.get(0).setCheck(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After a non-empty load, the first colour counts as selected, matching the check flag set
        // above.
        selectedColorIndex = colorList.isEmpty() ? -1 : 0;
        colorAdapter.notifyDataSetChanged();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(boolean isServerError) {
        // isServerError chooses between the busy-server toast and the no-network toast.
        if (isServerError) {
            ToastUtils.showToast(WriteCarPlateActivity.this, "系统繁忙,请稍后再试");
        } else {
            ToastUtils.showToast(WriteCarPlateActivity.this, "网络连接不可用,请稍后再试");
        }
    }

    @Override
    public void tokenExpire() {
        super.handleTokenExpired();
    }

    @Override
    public void showOperationPopupWindow(String msg) {
        // Both popup callbacks map onto the base class progress indicator.
        showProgress(msg);
    }

    @Override
    public void closingPopupWindow() {
        dismissProgress();
    }

    @Override
    public void getCarInfoSuccess(List<CheckCarIsExistModel.DataBean> isExistModel) {
    }

    @Override
    public void getCarIsExistSuccess(List<CheckCarIsExistModel.DataBean> isExistModel) {
        // An empty list means no car matches this plate and colour, so the full info form opens
        // with the saved plate, colour value and colour name. Otherwise only the first match's
        // carId is offered in the dialog.
        if (isExistModel.isEmpty()) {
            Intent intent = new Intent(WriteCarPlateActivity.this, WriteCarInfoActivity.class);
            intent.putExtra("carPlateStr", carPlate);
            intent.putExtra("carColorStr",colorValue);
            intent.putExtra("carColorNameStr", colorName);
            startActivityForResult(intent, 205);
        } else {
            try {
                // carId becomes a string by concatenation with ""; any exception here is printed,
                // and then no dialog appears.
                showCarExistDialog(""+isExistModel.get(0).getCarId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 显示车辆已存在弹窗
     * @param option 已存在车辆的 carId
     */
    private void showCarExistDialog(final String option) {
        CommonInfoConfirmDialog confirmdialog = new CommonInfoConfirmDialog(this, "系统中已经存在\n此车辆信息");
        confirmdialog.setCancelText("重新输入");
        confirmdialog.setSureText("直接调用");
        // The sure button opens WriteCarInfoNextStepActivity with the existing carId under request
        // code 205; cancel does nothing further here.
        confirmdialog.setOnSureConfirmListener(new CommonInfoConfirmDialog.CommonInfoConfirmListener() {
            @Override
            public void onSureConfirm() {
                Intent intent = new Intent(WriteCarPlateActivity.this, WriteCarInfoNextStepActivity.class);
                intent.putExtra("carId", option);
                startActivityForResult(intent, 205);
            }

            @Override
            public void onCancelConfirm() {

            }
        });
        confirmdialog.showPopupWindow();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both follow-up screens use request code 205. When either returns OK, this screen passes
        // RESULT_OK up and closes; any other result leaves the user here to edit the plate.
        if ((resultCode == RESULT_OK) && (requestCode == 205)) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void initData() {
        // Registers this activity as the click listener for the submit button, delete icon, back
        // icon and root layout.
        btSubmit.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        getNavLeft().setOnClickListener(this);
        clRoot.setOnClickListener(this);
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.iv_delete:
                etCarPlate.setText("");
                break;
            case R.id.bt_submit:
                // The checks run in order: empty plate, then no colour selected, then plate format
                // via NumberUtils.isCarNumberNo. Only a plate passing all three sends the
                // existence query, with the selected colour's value and an empty third argument.
                // For example, with selectedColorIndex 2, colorValue and colorName both come from
                // colorList.get(2).
                carPlate = etCarPlate.getTextWithoutSpace();
                if (TextUtils.isEmpty(carPlate)) {
                    ToastUtils.showToast(WriteCarPlateActivity.this, "请输入车牌号");
                } else if (-1 == selectedColorIndex) {
                    ToastUtils.showToast(WriteCarPlateActivity.this, "请选择车辆颜色");
                } else if(NumberUtils.isCarNumberNo(carPlate)){
                    colorValue = colorList.get(selectedColorIndex).getColorValue();
                    colorName = colorList.get(selectedColorIndex).getColorName();
                    carExistPresenter.getCarIsExistRequestOperation(carPlate,colorValue,"");
                } else{
                    ToastUtils.showToast(WriteCarPlateActivity.this,"请输入正确的车牌号");
                }
                break;
            case R.id.cl_root:
                // Tapping the root layout closes the custom keyboard if it is open.
                if (null != keyboardHelper && keyboardHelper.isShow()) {
                    keyboardHelper.hideKeyboard();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void initImmersionBar() {
        // The status bar uses the same colour resource as the toolbar set in initViews;
        // statusBarDarkFont(false, 0.2f) keeps its icons light.
        ImmersionBar.with(this).titleBar(getToolbar(), false).statusBarColor(R.color.colorWritePlateBg).statusBarDarkFont(false,0.2f).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches both presenters attached in initViews; the null checks cover the case where
        // initViews never ran.
        if (commonBasicPresenter != null) {
            commonBasicPresenter.detachView();
        }
        if(carExistPresenter!=null){
            carExistPresenter.detachView();
        }
    }

}
