/*
 * Lets the user pick a logo with the camera or from the album, crops it, compresses it and uploads
 * it, then returns the uploaded URL to the caller. Pictures pass through onActivityResult: camera
 * and album results both go to ImageCropActivity, and the crop result sets picPath and shows the
 * preview. The submit button starts compressAndUpload, which hands the compressed file to
 * FileUploadPresenter; the presenter answers through uploadFileSuccess or uploadFileFail, and each
 * of these closes the shared UploadingDialog. A logo path already stored in LocalDataModel is
 * previewed on open and replaced after a successful upload.
 */
package com.evlalio.cjl.account.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.app.config.R;
import com.evlalio.cjl.account.contract.FileUploadContract;
import com.evlalio.cjl.account.presenter.FileUploadPresenter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.menu.workboard.model.LocalDataModel;
import com.evlalio.cjl.util.ImageCacheDir;
import com.evlalio.cjl.util.ImageLoader2;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.view.crop.util.UriUtils;
import com.evlalio.cjl.view.dialog.PhotoPickerHelper;
import com.evlalio.cjl.view.dialog.UploadingDialog;

import java.io.File;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 添加Logo界面
 */
public class AddLogoActivity extends DialogBaseActivity implements FileUploadContract.View2 {

    /**
     * Shows the camera/album choice; the request codes and cameraImageUri it works with are static
     * members of PhotoPickerHelper.
     */
    private PhotoPickerHelper picDialog;
    /**
     * Local file path of the image to upload; while it is empty, the submit button reopens the
     * picker instead of uploading.
     */
    private String picPath;
    private FileUploadPresenter presenter;
    /**
     * Created on the first submit and reused afterwards; the callbacks check for null because an
     * error can arrive before it exists.
     */
    private UploadingDialog uploadDialog;

    @BindView(R.id.iv_add_logo)
    ImageView ivAddLogo;
    @BindView(R.id.tv_logo_tips)
    TextView tvLogoTips;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    private String logoUrl;

    @Override
    protected void initViews() {
        getTitleName().setText("logo上传");
        showContent();
        picDialog = new PhotoPickerHelper();
        presenter = new FileUploadPresenter(ApiManager.getInstance());
        // Attaching lets the presenter deliver upload callbacks to this activity; onDestroy
        // detaches it again.
        presenter.attachView(this);

        //若已有相关数据，则图片回显
        if (!TextUtils.isEmpty(LocalDataModel.getInstance().getLogo())) {
            ImageLoader2.loadImage(LocalDataModel.getInstance().getLogo(), ivAddLogo);
            btSubmit.setVisibility(View.VISIBLE);
            btSubmit.setText("重新提交");
            tvLogoTips.setVisibility(View.INVISIBLE);
            btSubmit.setBackgroundResource(R.drawable.button_selector);
        } else {
            tvLogoTips.setVisibility(View.VISIBLE);
            btSubmit.setVisibility(View.INVISIBLE);
        }
    }


    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        ivAddLogo.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch handles one step of pick-then-crop: the camera and album results lead into
        // the crop screen, and only the crop result becomes the image to upload.
        if (requestCode == PhotoPickerHelper.cameraRequestCode) {
            switch (resultCode) {
                case RESULT_OK:
                    Intent intent = new Intent(this, ImageCropActivity.class);
                    intent.putExtra("com.evlalio.cjl.InputUri", PhotoPickerHelper.cameraImageUri);
                    startActivityForResult(intent, PhotoPickerHelper.cropRequestCode);
                    break;
                case RESULT_CANCELED:
                    PhotoPickerHelper.deleteImageUri(this, PhotoPickerHelper.cameraImageUri);
                    break;
            }
        } else if (requestCode == PhotoPickerHelper.cropRequestCode) {
            if (resultCode == RESULT_OK) {
                try {
                    // The crop screen returns a URI, but compressAndUpload needs a file path, so
                    // the URI is turned into a real path; an exception is only printed and leaves
                    // whatever was set before the failing step.
                    Uri _mCropImageUri = data.getParcelableExtra("com.evlalio.cjl.OutputUri");
                    picPath = UriUtils.getRealFilePathByUri(this, _mCropImageUri);
                    btSubmit.setBackgroundResource(R.drawable.button_selector);
                    Logger.d("mPicPath=" + picPath);
                    ImageLoader2.loadImage(picPath, ivAddLogo);
                    tvLogoTips.setVisibility(View.GONE);
                    btSubmit.setVisibility(View.VISIBLE);
                    btSubmit.setText("上传");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (requestCode == PhotoPickerHelper.albumRequestCode) {
            if (resultCode == RESULT_OK) {
                // Only the first selected path is used; picPath holds this uncropped album file
                // until a successful crop replaces it, and it is turned back into a media URI
                // because the crop screen takes a URI input.
                List<String> mSelected = data.getStringArrayListExtra("select_result");
                picPath = mSelected.get(0);
                Intent intent = new Intent(this, ImageCropActivity.class);
                intent.putExtra("com.evlalio.cjl.InputUri", UriUtils.getMediaUriByFilePath(this, picPath));
                startActivityForResult(intent, PhotoPickerHelper.cropRequestCode);
            }
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void uploadFileFail() {
        Logger.d("上传失败");
        if (uploadDialog != null) {
            uploadDialog.cancel();
        }
        ToastManager.getInstance().getErrorTipsToast("上传失败").show();
    }

    @Override
    public void uploadFileSuccess(String url) {
        Logger.d("上传成功url=" + url);
        if (uploadDialog != null) {
            uploadDialog.cancel();
        }
        //传递
        Intent intent = getIntent();
        intent.putExtra("entLogo", url);
        intent.putExtra("logo_source_str", picPath);
        LocalDataModel.getInstance().setLogo(picPath);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showError(boolean isServerError) {
        // isServerError picks between the base class's server-error view and its network-error
        // view.
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    /**
     * Luban writes the compressed copy into ImageCacheDir; ignoreBy(500) passes files under about
     * 500 KB on without compressing, and the filter excludes empty paths and GIF files from
     * compression. A compression error only closes the dialog, with no toast, so the user can
     * press submit again.
     */
    private void compressAndUpload(String path) {
        Luban.with(this).load(new File(path)).ignoreBy(500).setTargetDir(ImageCacheDir.getPath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // "entLogo" is the upload's field name; the dialog stays open until the presenter
                // calls uploadFileSuccess or uploadFileFail.
                presenter.uploadFileRequestOperation("entLogo", file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (uploadDialog != null) {
                    uploadDialog.cancel();
                }
            }
        }).launch();
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.iv_add_logo:
                if (picDialog != null) {
                    picDialog.show(this);
                }
                break;
            // With a picked image this shows the progress dialog and starts compression; with none
            // it falls back to the picker, which is also what the resubmit button does on a
            // preloaded logo.
            case R.id.bt_submit:
                if (!TextUtils.isEmpty(picPath)) {
                    if (uploadDialog == null) {
                        uploadDialog = new UploadingDialog();
                    }
                    uploadDialog.show(this);
                    compressAndUpload(picPath);
                } else if (picDialog != null) {
                    picDialog.show(this);
                }
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_logo;
    }
}
