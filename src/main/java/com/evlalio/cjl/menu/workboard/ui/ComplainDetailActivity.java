/*
 * Loads one complaint by id and shows its details, its pictures and, if there is one, its answer.
 * initViews reads the id from the launching Intent, attaches this activity to a new
 * ComplainDetailPresenter and starts the request. The presenter reports back through the view
 * callbacks: on success getComplainDetailInfoSuccess passes the record to fillDetail, and failures
 * go to the base class error states, the token-expiry handler or a toast. fillDetail writes the
 * text fields, shows or hides each of the three picture slots, and switches the answer section and
 * the status label on whether an answer exists.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.app.config.R;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.workboard.contract.ComplainDetailContract;
import com.evlalio.cjl.menu.workboard.model.ComplainDetailModel;
import com.evlalio.cjl.menu.workboard.presenter.ComplainDetailPresenter;
import com.evlalio.cjl.util.ImageLoader2;
import com.evlalio.cjl.util.SharedPrefsUtils;
import com.evlalio.cjl.util.ToastUtils;

import java.text.SimpleDateFormat;

public class ComplainDetailActivity extends DialogBaseActivity implements ComplainDetailContract.ComplainDetailView {
    @BindView(R.id.complainant)
    TextView tvComplainant;
    @BindView(R.id.complain_pic)
    ImageView img_complain_pic;
    @BindView(R.id.complain_time)
    TextView tv_complain_time;
    @BindView(R.id.complain_point)
    TextView tv_compalin_title;
    @BindView(R.id.litigation_title)
    TextView tv_complain_request;
    @BindView(R.id.complain_event_point)
    TextView tv_complain_category;
    @BindView(R.id.complain_msg)
    TextView tv_complain_msg;
    @BindView(R.id.pic1)
    ImageView img_pic1;
    @BindView(R.id.pic2)
    ImageView img_pic2;
    @BindView(R.id.pic3)
    ImageView img_pic3;

    @BindView(R.id.answerer)
    TextView tv_answerer;
    @BindView(R.id.answer_time)
    TextView tv_answer_time;
    @BindView(R.id.answer_pic)
    ImageView img_answer_pic;
    @BindView(R.id.answer_msg)
    TextView tv_answer_msg;
    @BindView(R.id.answer_root)
    ConstraintLayout answer_layout;
    @BindView(R.id.complain_status)
    TextView tv_complain_status;
    private ComplainDetailPresenter presenter;
    private String token;
    private int complaintId;

    @Override
    protected int getContentLayoutId() {
        return R.layout.aty_complain_detail;
    }

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("投诉详情");
        // Falls back to 0 when the caller set no "complaintId" extra, and that 0 is still sent in
        // the request below.
        complaintId = getIntent().getIntExtra("complaintId", 0);
        presenter = new ComplainDetailPresenter(ApiManager.getInstance());
        // The view must be attached before the request is started so that the presenter has
        // somewhere to deliver the result or error.
        presenter.attachView(this);
        token = SharedPrefsUtils.getString(this, "token");
        presenter.getComplainDetailInfoRequestOperation(complaintId);
        super.initViews();
    }

    @Override
    protected void initData() {
        // The back arrow is routed to onSingleClick, which closes the screen.
        getNavLeft().setOnClickListener(this);
        super.initData();
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            // Only the back arrow is handled here; other ids fall through to the base class.
            case R.id.iv_nav_left:
                finish();
                break;
        }
        super.onSingleClick(v);
    }

    @Override
    public void showError(boolean isServerError) {
        // true calls showError2, false calls showNetWorkError.
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }

    @Override
    public void tokenExpire() {
        // Expired-token handling is left entirely to the base activity.
        super.handleTokenExpired();
    }

    @Override
    public void getMsgFail(String msg) {
        // Shows the presenter's failure text as a toast on this screen.
        ToastUtils.showToast(ComplainDetailActivity.this, msg);
    }

    @Override
    public void getComplainDetailInfoSuccess(ComplainDetailModel.ListBean listBean) {
        fillDetail(listBean);
    }

    private void fillDetail(final ComplainDetailModel.ListBean detail) {

        // The pattern gives a four-digit year, month and day, then a 24-hour time down to seconds,
        // and one formatter serves both the complaint time and the answer time; format(Object)
        // accepts a Date or a Number of epoch milliseconds and throws IllegalArgumentException for
        // any other type.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        tvComplainant.setText(detail.getOwnerName());

        tv_complain_time.setText(simpleDateFormat.format(detail.getComplaintTime()));
        tv_compalin_title.setText(detail.getTitle());
        tv_complain_category.setText(detail.getComplaintCategory());
        tv_complain_msg.setText(detail.getContent());
        tv_complain_request.setText(detail.getComplaintRequest());

        ImageLoader2 loader2 = new ImageLoader2();
        // The listener acts only when all three picture URLs are non-empty, and then hides the
        // slot whose URL equals the reported one: with pics "a", "b" and "c", a callback for "b"
        // hides img_pic2, but if pic3 were empty nothing is hidden.
        loader2.setLoadListener(new ImageLoader2.LoadListener() {
            @Override
            public void onLoadStatus(String url) {
                if (!TextUtils.isEmpty(detail.getPic1()) && !TextUtils.isEmpty(detail.getPic2()) && !TextUtils.isEmpty(detail.getPic3())) {
                    if (!TextUtils.isEmpty(url)) {
                        if (url.equals(detail.getPic1())) {
                            img_pic1.setVisibility(View.GONE);
                        } else if (url.equals(detail.getPic2())) {
                            img_pic2.setVisibility(View.GONE);
                        } else if (url.equals(detail.getPic3())) {
                            img_pic3.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        // Each slot is set both ways: it is shown and loaded when its URL is non-empty, and
        // otherwise set to GONE so that it takes no space in the layout.
        if (!TextUtils.isEmpty(detail.getPic1())) {
            img_pic1.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(detail.getPic1(), img_pic1);
        } else {
            img_pic1.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detail.getPic2())) {
            img_pic2.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(detail.getPic2(), img_pic2);
        } else {
            img_pic2.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detail.getPic3())) {
            img_pic3.setVisibility(View.VISIBLE);
            ImageLoader2.loadImage(detail.getPic3(), img_pic3);
        } else {
            img_pic3.setVisibility(View.GONE);
        }
        // Writes the third picture URL to the log at error level.
        Logger.e("url--3=" + detail.getPic3());

        //answer_msg
        if (detail.getAnswer() != null) {
            answer_layout.setVisibility(View.VISIBLE);
            tv_complain_status.setText("已处理");
            tv_complain_status.setTextColor(getResources().getColor(R.color.colorItemCheck));
            tv_answerer.setText(detail.getAnswerName());
            // The answer time goes through the same formatter, so the same Date or Number rule
            // applies to it.
            tv_answer_time.setText(simpleDateFormat.format(detail.getAnswerTime()));
            tv_answer_msg.setText(detail.getAnswer());
            ImageLoader2.loadUserHeadImage(detail.getLogo(), img_answer_pic);
        } else {
            answer_layout.setVisibility(View.GONE);
            tv_complain_status.setText("未处理");
            tv_complain_status.setTextColor(getResources().getColor(R.color.text_complain));
        }
    }

    @Override
    public void complete() {

    }
}
