/*
 * Lets the user pick a head image by camera, crop or album, previews it, and on submit compresses
 * it with Luban and uploads it through one of two presenters. initViews builds the picker, the
 * upload dialog and both presenters, then initFromIntent chooses the enterprise or user path and
 * shows any stored avatar. onActivityResult fills picPath from the picker result. The submit
 * button then shows the dialog and calls compressAndUpload, whose success callback hands the
 * compressed file to the presenter chosen by isEnterprisePic. The presenter answers through the
 * view callbacks, which close the dialog and, on success, return the URL and local path to the
 * caller and finish.
 */
package com.evlalio.cjl.menu.workboard.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.app.config.R;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.workboard.contract.EnterprisePicContract;
import com.evlalio.cjl.menu.workboard.contract.HeadPicContract;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.menu.workboard.presenter.UpdateEnterpriseHeadPicPresenterImpl;
import com.evlalio.cjl.menu.workboard.presenter.UpdateHeadPicPresenterImpl;
import com.evlalio.cjl.util.ImageCacheDir;
import com.evlalio.cjl.util.ImageLoader2;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.dialog.PhotoPickerHelper;
import com.evlalio.cjl.view.dialog.UploadingDialog;

import java.io.File;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 设置个人头像
 */

public class UserHeadPicActivity extends DialogBaseActivity implements EnterprisePicContract.UpdateEnterpriseHeadPicView,
    HeadPicContract.UpdateHeadPicView {

    /**
     * Filled by UserHeadPicActivity_ViewBinding from the layout ids named in each annotation, and
     * set back to null by its unbind.
     */
    @BindView(R.id.bt_submit) Button btSubmit;
    @BindView(R.id.iv_add_head_pic) ImageView headPic;
    @BindView(R.id.tv_head_tips) TextView tvTips;
    private UpdateHeadPicPresenterImpl headPicPresenter;
    private UpdateEnterpriseHeadPicPresenterImpl enterprisePicPresenter;
    /**
     * Decides which presenter receives the compressed file; only initFromIntent changes it, and it
     * becomes true only when the extra "enterprise_pic" holds that same string.
     */
    private boolean isEnterprisePic = false;
    // 上传图片地址获得手动设置头像Url
    private String logoUrl;
    // 记录上传图片Path
    private String picPath;
    /**
     * Shows the camera or album choice; its request codes and image URIs are read back as static
     * members of PhotoPickerHelper in onActivityResult.
     */
    private PhotoPickerHelper photoPickerHelper;
    /**
     * Shown before compression starts and cancelled on a compression error or on any upload
     * callback; the submit branch recreates it if it is null.
     */
    private UploadingDialog loadingDialog;

    @Override
    protected void initViews() {
        showContent();
        getTitleName().setText("个人头像");
        photoPickerHelper = new PhotoPickerHelper();
        loadingDialog = new UploadingDialog();
        headPicPresenter = new UpdateHeadPicPresenterImpl(ApiManager.getInstance());
        headPicPresenter.attachView(this);
        enterprisePicPresenter = new UpdateEnterpriseHeadPicPresenterImpl(ApiManager.getInstance());
        enterprisePicPresenter.attachView(this);
        // Runs after both presenters exist, so isEnterprisePic is settled before any upload can
        // start.
        initFromIntent(getIntent());

        super.initViews();
    }

    /**
     * When both keys are present the enterprise key wins; when extras exist but neither key
     * matches, isEnterprisePic keeps its previous value. A stored avatar is shown with a "重新提交"
     * button, otherwise the tip shows and the button is hidden but keeps its space. With no extras
     * the stored avatar is not loaded and the layout defaults stay.
     */
    private void initFromIntent(Intent intent) {
        if (intent.getExtras() != null) {
            if ("enterprise_pic".equals(intent.getStringExtra("enterprise_pic"))) {
                isEnterprisePic = true;
            } else if ("user_pic".equals(intent.getStringExtra("user_pic"))) {
                isEnterprisePic = false;
            }

            if (!TextUtils.isEmpty(LocalDataModel.getInstance().getAvatar())) {
                ImageLoader2.loadUserHeadImage(LocalDataModel.getInstance().getAvatar(), headPic);
                tvTips.setVisibility(View.GONE);
                btSubmit.setText("重新提交");
                btSubmit.setVisibility(View.VISIBLE);
                btSubmit.setBackgroundResource(R.drawable.button_selector);
            } else {
                tvTips.setVisibility(View.VISIBLE);
                btSubmit.setVisibility(View.INVISIBLE);
            }
        } else {
            isEnterprisePic = false;
        }
    }

    @Override
    protected void initData() {
        headPic.setOnClickListener(this);
        getNavLeft().setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        super.initData();
    }

    /**
     * Submit with no picked image opens the picker instead, so an activity showing only a stored
     * avatar makes the user pick again before anything uploads. The dialog is shown before
     * compression so it is already up while Luban works.
     */
    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_head_pic: {
                // 添加头像图片
                if (photoPickerHelper != null) {
                    photoPickerHelper.show(UserHeadPicActivity.this);
                }
                break;
            }
            case R.id.iv_nav_left: {
                // 返回键
                finish();
                break;
            }
            case R.id.bt_submit: {
                // 判断是否有选择图片
                if (!TextUtils.isEmpty(picPath)) {
                    if (loadingDialog == null) {
                        loadingDialog = new UploadingDialog();
                    }
                    loadingDialog.show(this);
                    compressAndUpload(picPath);
                } else {
                    if (photoPickerHelper != null) {
                        photoPickerHelper.show(this);
                    }
                }
                break;
            }
        }
        super.onSingleClick(v);
    }

    /**
     * Luban leaves files under 500 KB uncompressed and writes output to ImageCacheDir. The filter
     * excludes GIFs and empty paths from compression, e.g. "a.GIF" lowercases to "a.gif" and is
     * left as it is. onSuccess passes the absolute path of the resulting file to one presenter;
     * onError only closes the dialog, so picPath stays set and the user can submit again.
     */
    private void compressAndUpload(String path) {
        Luban.with(UserHeadPicActivity.this).load(new File(path)).ignoreBy(500).setTargetDir(ImageCacheDir.getPath()).filter(new CompressionPredicate() {
            @Override public boolean apply(String path) {
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(new OnCompressListener() {
            @Override public void onStart() {
            }

            @Override public void onSuccess(File file) {
                if (isEnterprisePic) {
                    enterprisePicPresenter.updateEnterpriseHeadPicRequestOperation(file.getAbsolutePath());
                } else {
                    headPicPresenter.updateHeadPicRequestOperation(file.getAbsolutePath());
                }
            }

            @Override public void onError(Throwable e) {
                e.printStackTrace();
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
            }
        }).launch();
    }

    @Override public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Three PhotoPickerHelper request codes are handled. Camera OK starts cropping on the camera
     * URI, and camera cancel deletes that URI. Crop OK reads the file path of cropImageUri, and
     * album OK takes the first entry of "select_result". Both successful picks set picPath, show
     * the preview and relabel the button "上传".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PhotoPickerHelper.cameraRequestCode) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    try {
                        PhotoPickerHelper.cropImage(UserHeadPicActivity.this, PhotoPickerHelper.cameraImageUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case Activity.RESULT_CANCELED:
                    // 取消拍照时删除图片Uri
                    PhotoPickerHelper.deleteImageUri(this, PhotoPickerHelper.cameraImageUri);
                    break;
            }
        } else if (requestCode == PhotoPickerHelper.cropRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    Uri photoUri = PhotoPickerHelper.cropImageUri;
                    // Querying the crop URI through MediaStore's DATA column turns the content URI
                    // into a file path that compressAndUpload can open as a File.
                    Cursor cursor = getContentResolver().query(photoUri, null, null, null, null);
                    if (cursor.moveToFirst()) {
                        picPath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        btSubmit.setBackgroundResource(R.drawable.button_selector);
                        Logger.d("mPicPath=" + picPath);
                        ImageLoader2.loadUserHeadImage(picPath, headPic);
                        cursor.close();
                        tvTips.setVisibility(View.GONE);
                        btSubmit.setVisibility(View.VISIBLE);
                        btSubmit.setText("上传");
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == PhotoPickerHelper.albumRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                //获取选中的图片路径
                List<String> pathList = data.getStringArrayListExtra("select_result");
                // Only the first selected path is used.
                picPath = pathList.get(0);
                btSubmit.setBackgroundResource(R.drawable.button_selector);
                Logger.d("picPath=" + picPath);
                ImageLoader2.loadUserHeadImage(picPath, headPic);
                tvTips.setVisibility(View.GONE);
                btSubmit.setVisibility(View.VISIBLE);
                btSubmit.setText("上传");
            }
        }
    }

    @Override protected int getContentLayoutId() {
        return R.layout.activity_user_head_pic;
    }

    @Override public void complete() {

    }

    /**
     * A server error and a network error lead to different error screens of the base activity.
     */
    @Override public void showError(boolean isServerError) {
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }

    /**
     * Only the dialog closes and a toast shows; picPath stays, so pressing submit again retries
     * the same file.
     */
    @Override public void updateHeadPicFileFail() {
        Logger.d("上传失败");
        ToastUtils.showToast(this, "上传失败");
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    /**
     * Reuses the launching Intent as the result, adding the server URL as "entLogo" and the local
     * path as "logo_source_str". LocalDataModel stores picPath, the local file, as the avatar that
     * initFromIntent loads on the next visit, and its refresh flag is set before finishing.
     */
    @Override public void updateHeadPicSuccess(String url) {
        Logger.d("上传成功url=" + url);
        logoUrl = url;
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        Intent data = getIntent();
        data.putExtra("entLogo", url);
        data.putExtra("logo_source_str", picPath);
        LocalDataModel.getInstance().setAvatar(picPath);
        setResult(RESULT_OK, data);
        LocalDataModel.getInstance().setNeedRefresh(true);
        finish();
    }

    @Override public void updateEnterpriseHeadPicFileFail() {
        Logger.d("企业头像上传失败");
        ToastUtils.showToast(this, "企业头像上传失败");
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
    }

    /**
     * Performs the same result and LocalDataModel updates as updateHeadPicSuccess, without the log
     * line.
     */
    @Override public void updateEnterpriseHeadPicSuccess(String url) {
        logoUrl = url;
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        Intent data = getIntent();
        data.putExtra("entLogo", url);
        data.putExtra("logo_source_str", picPath);
        LocalDataModel.getInstance().setAvatar(picPath);
        setResult(RESULT_OK, data);
        LocalDataModel.getInstance().setNeedRefresh(true);
        finish();
    }

    @Override protected void onResume() {
        super.onResume();
    }
}
