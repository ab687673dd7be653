/*
 * Lets the user assemble up to ten enterprise photos in a five-column grid and return their
 * uploaded URLs to the calling screen. pictureList is the shared state: it holds photo entries
 * plus at most one trailing add tile (isAddFlag true), and the adapter renders it directly. A tap
 * on the add tile opens PhotoPickerHelper; the camera or album result goes through
 * ImageCropActivity, and the crop result reaches resetAddPicture. On submit, uploadPictures
 * separates local files from existing URLs, and compressAndUpload sends each local file through
 * Luban and the presenter. uploadFileSuccess counts the returned URLs and finishes with RESULT_OK
 * once every selected photo has one.
 */
package com.evlalio.cjl.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.app.config.R;
import com.evlalio.cjl.account.contract.FileUploadContract;
import com.evlalio.cjl.account.presenter.FileUploadPresenter;
import com.evlalio.cjl.adapter.EnterpriseIntroPictureAdapter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.decoration.GridSpaceDecoration;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.entity.PictureAddBean;
import com.evlalio.cjl.util.ImageCacheDir;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.crop.util.UriUtils;
import com.evlalio.cjl.view.dialog.UploadingDialog;
import com.evlalio.cjl.view.dialog.PhotoPickerHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 企业照片选择界面
 */

public class EnterpriseIntroPictureActivity extends DialogBaseActivity implements FileUploadContract.View2 {

    @BindView(R.id.rv_intro_pic)
    RecyclerView rvIntroPic;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    private List<PictureAddBean> pictureList;
    private EnterpriseIntroPictureAdapter adapter;
    private ArrayList<String> sourcePhotoList;
    private PhotoPickerHelper pictureSourceDialog;
    private FileUploadPresenter presenter;
    private UploadingDialog loadingDialog;
    /**
     * Set true by resetAddPicture when the list reaches ten photos and has no add tile. The delete
     * handler re-adds the tile when the flag is true and nine entries remain, then clears the
     * flag.
     */
    private boolean addPictureEnabled = true;//添加图片键显示

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_enterprise_intro_picture;
    }

    @Override
    protected void initViews() {
        getTitleName().setText("企业照片上传");
        showContent();
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        GridSpaceDecoration decoration = new GridSpaceDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.commonColumnPadding)
                .setVerticalSpan(R.dimen.commonRawPadding)
                .setColorResource(R.color.colorWhite)
                .setShowLastLine(false)
                .build();
        // This list is read and then used with no null check, so the starting intent must carry
        // it. It holds the photos shown earlier, which can be remote URLs.
        sourcePhotoList = getIntent().getStringArrayListExtra("photo_source_list_str");
        // uploadedUrls and selectedPaths are declared further down but are created here, before
        // any click can reach uploadPictures.
        uploadedUrls = new ArrayList<>();
        rvIntroPic.addItemDecoration(decoration);
        rvIntroPic.setLayoutManager(manager);
        pictureList = new ArrayList<>();
        selectedPaths = new ArrayList<>();
        // Preloaded photos become real entries and the button switches to the active "保存" state.
        // The add tile is appended only below ten, so 4 sources give 4 photos plus the tile, and
        // 10 sources give no tile.
        if (!sourcePhotoList.isEmpty()) {
            for (String data : sourcePhotoList) {
                pictureList.add(new PictureAddBean(data, false));
            }
            btSubmit.setText("保存");
            btSubmit.setBackgroundResource(R.drawable.button_selector);
            if (sourcePhotoList.size() < 10) {
                pictureList.add(new PictureAddBean("", true));
            }
        } else {
            pictureList.add(new PictureAddBean("", true));
        }
        pictureSourceDialog = new PhotoPickerHelper();
        adapter = new EnterpriseIntroPictureAdapter(R.layout.item_add_intro_pic, pictureList);
        rvIntroPic.setAdapter(adapter);
        // Only the add tile reacts to a plain item tap by opening the photo source chooser. A tap
        // on a photo only logs its position.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    if (pictureList.get(position).isAddFlag()) {
                        pictureSourceDialog.show(EnterpriseIntroPictureActivity.this);
                    } else {
                        Logger.e("position=" + position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // A child-view click on an item removes that entry from pictureList.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    PictureAddBean pictureAddBean = pictureList.get(position);
                    Logger.e("delete position=" + position);
                    pictureList.remove(pictureAddBean);
                    // Example: ten photos with no tile, one deleted, leaves nine, so the add tile
                    // comes back and the flag is cleared.
                    if (9 == pictureList.size() && addPictureEnabled) {
                        pictureList.add(new PictureAddBean("", true));
                        addPictureEnabled = false;
                    }
                    EnterpriseIntroPictureActivity.this.adapter.notifyDataSetChanged();
                    // If only the add tile is left, the submit button returns to its inactive
                    // background. Submit also checks for this state and refuses to upload.
                    if (1 == pictureList.size() && pictureList.get(0).isAddFlag()) {
                        btSubmit.setBackgroundResource(R.drawable.button_unactive);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The presenter reports uploads back through uploadFileSuccess and uploadFileFail on this
        // View2.
        presenter = new FileUploadPresenter(ApiManager.getInstance());
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        btSubmit.setOnClickListener(this);
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.bt_submit:
                if (1 == pictureList.size() && pictureList.get(0).isAddFlag()) {
                    ToastUtils.showToast(this, "请选择照片");
                } else {
                    // The list is cleared so that repeated submits do not pile up paths. Its final
                    // size is also the target count that uploadFileSuccess waits for.
                    selectedPaths.clear();
                    for (PictureAddBean pictureAddBean : pictureList) {
                        if (!pictureAddBean.isAddFlag()) {
                            selectedPaths.add(pictureAddBean.getPicPath());//去掉包含布局的list
                        }
                    }
                    uploadPictures(selectedPaths);
                }
                break;
        }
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
    public void complete() {

    }

    /**
     * 添加图片
     *
     * @param pictureList 图片列表数据
     * @param picPath     图片路径
     */
    public void resetAddPicture(List<PictureAddBean> pictureList, String picPath) {
        // The caller passes this.pictureList itself, so it is copied first. Clearing the field and
        // then iterating the argument would otherwise iterate an empty list.
        ArrayList<PictureAddBean> sourcePictureList = new ArrayList<>();
        sourcePictureList.addAll(pictureList);
        this.pictureList.clear();
        for (PictureAddBean data : sourcePictureList) {
            if (!data.isAddFlag()) {
                this.pictureList.add(data);
            }
        }

        // The new photo always goes after the existing photos, and then the add tile is
        // re-appended unless the cap is reached. Example: nine photos plus the new one make ten,
        // so no tile is added and addPictureEnabled becomes true.
        this.pictureList.add(new PictureAddBean(picPath, false));
        if (this.pictureList.size() >= 10) {
            addPictureEnabled = true;
            Logger.d("图片上限");
        } else {
            this.pictureList.add(new PictureAddBean("", true));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * ============================= 文件操作 =============================
     */
    Subscription subscription;

    private ArrayList<String> uploadedUrls;
    private ArrayList<String> selectedPaths;

    private void uploadPictures(List<String> selectedPhotoList) {
        // Results from any earlier submit are dropped, so the count in uploadFileSuccess starts
        // from this submit only.
        uploadedUrls.clear();
        List<String> resultPictures = new ArrayList<>(); // 需要处理的数组
        for (String data : selectedPhotoList) {
            Log.d("test", "uploadFileOperation: path== " + data);
            // Paths under "/storage/" or under the app cache directory are local files that still
            // need uploading. Anything else is kept as a URL that already exists and counts toward
            // the total right away.
            if (data.contains("/storage/") || data.contains(getCacheDir().getPath() + "/")) {
                Log.d("test", "uploadFileOperation: 神马鬼1111" + data);
                resultPictures.add(data);
            } else {
                Log.d("test", "uploadFileOperation: 神马鬼2222" + data);
                uploadedUrls.add(data);
            }
        }

        // Example: three selected, of which one is an existing URL and two are local files.
        // uploadedUrls starts at 1 and the two local files go to compressAndUpload.
        if (!resultPictures.isEmpty()) {
            if (loadingDialog == null) {
                loadingDialog = new UploadingDialog();
            }
            loadingDialog.show(this);
            // Each local path is emitted in order and handed to compressAndUpload. Results arrive
            // later through the compression and upload callbacks, not through this subscription.
            Observable<String> uploadObservable = Observable.from(resultPictures);
            uploadObservable.subscribeOn(Schedulers.io());
            uploadObservable.observeOn(Schedulers.io());
            subscription = uploadObservable.subscribe(new Action1<String>() {
                @Override
                public void call(String s) {
                    Logger.d("path=" + s);
                    compressAndUpload(s);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    throwable.printStackTrace();
                }
            }, new Action0() {
                @Override
                public void call() {

                }
            });
        } else {
            // With no local files, the result is returned at once if any URLs exist. If no URLs
            // exist either, the screen simply closes without setting a result.
            if (!uploadedUrls.isEmpty()) {
                Intent intent = getIntent();
                // The result holds the first selected path, the full URL list and the photo count
                // as a decimal string. uploadFileSuccess builds the same extras.
                intent.putExtra("photo_source_str", selectedPaths.get(0));
                intent.putStringArrayListExtra("photo_source_list_str", uploadedUrls);
                intent.putExtra("photo_count_str", "" + selectedPaths.size());
                setResult(RESULT_OK, intent);
                finish();
            } else {
                finish();
            }
        }
    }

    @Override
    public void uploadFileFail() {
        // The dialog closes and a toast is shown. URLs that already succeeded stay in uploadedUrls
        // until the next submit clears them.
        Logger.d("上传失败");
        if (loadingDialog != null) {
            loadingDialog.cancel();
        }
        ToastManager.getInstance().getErrorTipsToast("上传失败").show();
    }

    @Override
    public void uploadFileSuccess(String url) {
        Logger.e("文件上传成功url=" + url);
        uploadedUrls.add(url);
        // This finishes only when URLs match selected paths. Continuing the example above, the
        // existing URL plus two successful uploads give 3 == 3.
        if (uploadedUrls.size() == selectedPaths.size()) {
            loadingDialog.cancel();
            Intent intent = getIntent();
            intent.putExtra("photo_source_str", selectedPaths.get(0));
            intent.putStringArrayListExtra("photo_source_list_str", uploadedUrls);
            intent.putExtra("photo_count_str", "" + selectedPaths.size());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void compressAndUpload(String sourcePath) {
        // Luban skips compression for files at or below 500 KB and writes its output into
        // ImageCacheDir. The predicate excludes empty paths and GIFs from compression.
        Luban.with(this).load(new File(sourcePath)).ignoreBy(500).setTargetDir(ImageCacheDir.getPath())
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
                // The resulting file is uploaded under the field name "entPhoto", and the URL
                // comes back through uploadFileSuccess.
                presenter.uploadFileRequestOperation("entPhoto", file.getAbsolutePath());
            }

            @Override
            public void onError(Throwable e) {
                // A compression failure closes the dialog without a toast. That path then never
                // adds a URL, so the success count for this submit cannot be reached.
                e.printStackTrace();
                if (loadingDialog != null) {
                    loadingDialog.cancel();
                }
            }
        }).launch();
    }
    // ============================= 文件操作 =============================

    /**
     * 处理返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the camera returns, the captured image URI goes to ImageCropActivity. If the user
        // cancels, the file that was reserved for the shot is deleted.
        if (requestCode == PhotoPickerHelper.cameraRequestCode) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    Intent intent = new Intent(this, ImageCropActivity.class);
                    intent.putExtra("enterPicFlag", true);
                    intent.putExtra("com.evlalio.cjl.InputUri", PhotoPickerHelper.cameraImageUri);
                    startActivityForResult(intent, PhotoPickerHelper.cropRequestCode);
                    break;
                case Activity.RESULT_CANCELED:
                    PhotoPickerHelper.deleteImageUri(this, PhotoPickerHelper.cameraImageUri);
                    break;
            }
        } else if (requestCode == PhotoPickerHelper.cropRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // The crop result URI is resolved to a file path, so the path is a local file
                    // that uploadPictures will treat as needing upload.
                    Uri outputUri = data.getParcelableExtra("com.evlalio.cjl.OutputUri");
                    String picPath = UriUtils.getRealFilePathByUri(this, outputUri);
                    btSubmit.setBackgroundResource(R.drawable.button_selector);
                    Logger.d("picPath=" + picPath);
                    resetAddPicture(pictureList, picPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == PhotoPickerHelper.albumRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // Only the first album selection is used, and it is sent to cropping as a media
                // URI, the same way as a camera shot.
                ArrayList<String> resultList = data.getStringArrayListExtra("select_result");
                String picPath = (resultList.get(0));
                Logger.d("picPath=" + picPath);
                Intent intent = new Intent(this, ImageCropActivity.class);
                intent.putExtra("enterPicFlag", true);
                intent.putExtra("com.evlalio.cjl.InputUri", UriUtils.getMediaUriByFilePath(this, picPath));
                startActivityForResult(intent, PhotoPickerHelper.cropRequestCode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription is only set once a submit with local files has run. Unsubscribing stops
        // any remaining path emission.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }
}
