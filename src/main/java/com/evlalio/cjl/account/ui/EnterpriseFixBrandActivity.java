/*
 * Lets the user edit a list of main repair brands shown as a three-column grid. Brands passed in
 * under "mBrandDatas" are drawn first. Tapping the trailing add tile opens FixBrandSelectActivity,
 * whose result appends a brand unless its ID is already chosen, and a child click removes a brand.
 * Two lists move together: pictures feeds the adapter, and selectedBrands holds the brand records
 * in the same order, with the add tile present only in pictures. Saving returns selectedBrands as
 * the activity result. A FileUploadPresenter is attached, and camera, crop and album results add
 * local images to the grid.
 */
package com.evlalio.cjl.account.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.app.config.R;
import com.evlalio.cjl.account.contract.FileUploadContract;
import com.evlalio.cjl.account.presenter.FileUploadPresenter;
import com.evlalio.cjl.account.model.EnterpriseInfoModel;
import com.evlalio.cjl.adapter.EnterpriseFixBrandAdapter;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.decoration.GridSpaceDecoration;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.entity.PictureAddBean;
import com.evlalio.cjl.util.ImageCacheDir;
import com.evlalio.cjl.util.ToastManager;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.menu.repair.model.CarBrandSelectModel;
import com.evlalio.cjl.view.crop.util.UriUtils;
import com.evlalio.cjl.view.dialog.PhotoPickerHelper;
import com.evlalio.cjl.view.dialog.UploadingDialog;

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
 * des:主修品牌
 */
public class EnterpriseFixBrandActivity extends DialogBaseActivity implements FileUploadContract.View2 {
    /**
     * Grid items backing the adapter: brand or image entries followed by the add tile (addFlag
     * true, empty path), which the reset methods keep at the end.
     */
    private List<PictureAddBean> pictures;
    @BindView(R.id.rv_intro_pic)
    RecyclerView rvIntroPic;
    private EnterpriseFixBrandAdapter adapter;
    private PhotoPickerHelper pickDialog;
    private UploadingDialog progressDialog2;
    private Subscription subscription;       //RxJava订阅

    private FileUploadPresenter presenter;

    /**
     * URLs collected from the presenter's upload success callbacks.
     */
    private ArrayList<String> uploadedUrls;
    private ArrayList<String> sourcePaths;

    private ArrayList<String> localPaths;

    private TextView rightNavText;
    private List<CarBrandSelectModel.ListBean> carBrandList;

    private String brandName;
    private String brandImg;
    private String brandId;
    private boolean initialized = true;
    /**
     * Brand records in the same order as the non-add entries of pictures, so one position indexes
     * both lists; this is what Save returns.
     */
    private List<EnterpriseInfoModel.DataBean.BrandsBean> selectedBrands;
    private List<EnterpriseInfoModel.DataBean.BrandsBean> cachedBrands;

    @Override
    protected void initViews() {
        getTitleName().setText("主修品牌");
        showContent();
        // Three cells per row.
        GridLayoutManager layout = new GridLayoutManager(this, 3);

        uploadedUrls = new ArrayList<>();
        carBrandList = new ArrayList<>();

        // Cell gaps use the common column and row padding dimensions, painted in the app
        // background colour.
        GridSpaceDecoration decoration = new GridSpaceDecoration.Builder(this)
                .setHorizontalSpan(R.dimen.commonColumnPadding2)
                .setVerticalSpan(R.dimen.commonRawPadding2)
                .setColorResource(R.color.colorAppBg)
                .setShowLastLine(false)
                .build();
        rvIntroPic.addItemDecoration(decoration);
        rvIntroPic.setLayoutManager(layout);

        pictures = new ArrayList<>();
        sourcePaths = new ArrayList<>();
        // Starts with only the add tile, so an empty list still offers a way to add a brand.
        pictures.add(new PictureAddBean("", true));

        adapter = new EnterpriseFixBrandAdapter(R.layout.item_add_fix_brand, pictures);
        rvIntroPic.setAdapter(adapter);

        // The caller may pass the current brands. Each one is appended through
        // resetAddPictureWithName, which keeps the add tile last; for example, two brands give
        // [brand1, brand2, add].
        selectedBrands = (List<EnterpriseInfoModel.DataBean.BrandsBean>) getIntent().getSerializableExtra("mBrandDatas");
        if (null != selectedBrands) {
            for (EnterpriseInfoModel.DataBean.BrandsBean brandsBean : selectedBrands) {
                resetAddPictureWithName(pictures, brandsBean.getImg(), brandsBean.getCarBrandName());
            }

        } else {
            // With no extra, the list starts empty so later add, remove and save code needs no
            // null check.
            selectedBrands = new ArrayList<>();
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    PictureAddBean pictureAddBean = pictures.get(position);
                    // Only the add tile opens the brand picker; taps on a brand tile are only
                    // logged.
                    if (pictureAddBean.isAddFlag()) {
                        Intent intent = new Intent(EnterpriseFixBrandActivity.this, FixBrandSelectActivity.class);
                        // 145 is the request code onActivityResult matches to read the chosen
                        // brand.
                        startActivityForResult(intent, 145);
                    } else {
                        Logger.e("position=" + position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // Removes the same position from both lists, relying on pictures and
                    // selectedBrands staying in step; any index error is caught and printed.
                    PictureAddBean pictureAddBean = pictures.get(position);
                    Logger.e("delete position=" + position);
                    pictures.remove(pictureAddBean);
                    EnterpriseFixBrandActivity.this.adapter.notifyDataSetChanged();

                    EnterpriseInfoModel.DataBean.BrandsBean brandsBean = selectedBrands.get(position);
                    selectedBrands.remove(brandsBean);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        presenter = new FileUploadPresenter(ApiManager.getInstance());
        // The presenter reports back through the View2 callbacks below: uploadFileSuccess,
        // uploadFileFail, showError and complete.
        presenter.attachView(this);
    }

    @Override
    public void uploadFileFail() {
        Logger.d("上传失败");
        // The dialog is only created when an upload starts, so it may still be null here.
        if (progressDialog2 != null) {
            progressDialog2.cancel();
        }

        ToastManager.getInstance().getErrorTipsToast("上传失败").show();
    }

    @Override
    public void uploadFileSuccess(final String download_file_url) {

        Logger.e("文件上传成功url=" + download_file_url);
        uploadedUrls.add(download_file_url);
        if (uploadedUrls.size() == sourcePaths.size()) {
            progressDialog2.cancel();

            Intent intent = getIntent();
            intent.putExtra("photo_source_str", sourcePaths.get(0));
            intent.putStringArrayListExtra("photo_source_list_str", uploadedUrls);
            intent.putExtra("photo_count_str", "" + sourcePaths.size());
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void showError(boolean isServerError) {
        // Server errors and network errors get different error screens from the base activity.
        if (isServerError) {
            showError2();
        } else {
            showNetWorkError();
        }
    }

    /**
     * 重置添加照片的数据
     *
     * @param picturePath 图片路径
     */
    public void resetAddPicture(List<PictureAddBean> pictureAddBeans, String picturePath) {
        // Copies the list first because the argument is normally pictures itself, which is cleared
        // next; iterating it directly would then see an empty list.
        ArrayList<PictureAddBean> temp = new ArrayList<>();
        temp.addAll(pictureAddBeans);

        pictures.clear();
        for (PictureAddBean addBean : temp) {
            // Drops the add tile so it can be appended again after the new entry; for example, [A,
            // add] plus B becomes [A, B, add].
            if (!addBean.isAddFlag()) {
                pictures.add(addBean);
            }
        }
        // A local image entry, marked as not the add tile.
        pictures.add(new PictureAddBean(picturePath, false));
        pictures.add(new PictureAddBean("", true));
        adapter.notifyDataSetChanged();
    }

    /**
     * 重置添加照片的数据(带品牌名称)
     *
     * @param imgUrl       图片地址
     * @param brandImgName 品牌名称
     */
    public void resetAddPictureWithName(List<PictureAddBean> pictureAddBeans, String imgUrl, String brandImgName) {
        // Same rebuild as resetAddPicture, except that the new entry also carries the brand name.
        ArrayList<PictureAddBean> temp = new ArrayList<>();
        temp.addAll(pictureAddBeans);

        pictures.clear();
        for (PictureAddBean addBean : temp) {
            if (!addBean.isAddFlag()) {
                pictures.add(addBean);
            }
        }
        pictures.add(new PictureAddBean(imgUrl, brandImgName, false));
        pictures.add(new PictureAddBean("", true));

        adapter.notifyDataSetChanged();
    }

    /**
     * 读取本地或者网络文件，本地文件压缩后上传，没有本地文件则直接退出界面
     *
     * @param uriStrs 本地或者网络文件路径
     */
    private void filterAndCompress(final List<String> uriStrs) {
        uploadedUrls.clear();
        final List<String> tmpPaths = new ArrayList();
        for (String uriStr : uriStrs) {
            //本地文件路径需要压缩,否则将网络路径添加至上传成功list
            if (uriStr.contains("/storage/") || uriStr.contains("/com.evlalio.cjl/cache/")) {
                tmpPaths.add(uriStr);
            } else {
                uploadedUrls.add(uriStr);
            }
        }
        if (!tmpPaths.isEmpty()) {
            if (progressDialog2 == null) {
                progressDialog2 = new UploadingDialog();
            }
            progressDialog2.show(this);
            Observable<String> observable = Observable.from(tmpPaths);
            observable.subscribeOn(Schedulers.io());
            observable.observeOn(Schedulers.io());
            subscription = observable.subscribe(new Action1<String>() {
                                                    @Override
                                                    public void call(String fileUriStr) {
                                                        Logger.d("path=" + fileUriStr);
                                                        compressAndUpload(fileUriStr);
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
                                                }
            );
        } else {
            finish();
        }
    }


    /**
     * Luban图片压缩
     * <p>
     * 传入文件路径，压缩后上传
     *
     * @param fileUriStr 文件路径
     */
    private void compressAndUpload(String fileUriStr) {
        Luban.with(this).load(new File(fileUriStr)).ignoreBy(500).setTargetDir(ImageCacheDir.getPath()).filter(new CompressionPredicate() {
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
                presenter.uploadFileRequestOperation("entPhoto", file.getAbsolutePath());

            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
                if (progressDialog2 != null) {
                    progressDialog2.cancel();
                }
            }
        }).launch();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Result from the brand picker: its name, image and ID arrive as string extras.
        if ((resultCode == RESULT_OK) && (145 == requestCode)) {
            brandName = data.getStringExtra("brandName");
            brandImg = data.getStringExtra("brandImg");
            brandId = data.getStringExtra("brandId");
            Log.d("test", "onActivityResult: ++++++++++brandName==" + brandName + "...brandImg==" + brandImg + "...brandId==" + brandId);
            if (!selectedBrands.isEmpty()) {
                boolean isExist = false;
                for (int i = 0; i < selectedBrands.size(); i++) {
                    Log.d("test", "onActivityResult: old_mBrandDatas.get(i).getImg()==" + selectedBrands.get(i).getImg() + "...brandImg==" + brandImg);
                    // Duplicates are detected by ID as text: the stored int carBrandId is turned
                    // into a string and compared with the returned brandId, so 12 matches "12".
                    // The loop stops at the first match.
                    if (String.valueOf(selectedBrands.get(i).getCarBrandId()).equals(brandId)) {
                        isExist = true;
                        break;
                    } else {
                        isExist = false;
                    }
                }
                // Only a brand not already present is added, to both selectedBrands and the grid,
                // so picking the same brand twice leaves one tile.
                if (!isExist) {
                    EnterpriseInfoModel.DataBean.BrandsBean brandsBean = new EnterpriseInfoModel.DataBean.BrandsBean();
                    brandsBean.setCarBrandName(brandName);
                    brandsBean.setImg(brandImg);
                    // Integer.valueOf throws NumberFormatException if brandId is null or not
                    // numeric.
                    brandsBean.setCarBrandId(Integer.valueOf(brandId));
                    selectedBrands.add(brandsBean);
                    resetAddPictureWithName(pictures, brandImg, brandName);
                }
            } else {
                // An empty list has nothing to compare against, so the brand is added directly.
                EnterpriseInfoModel.DataBean.BrandsBean brandsBean = new EnterpriseInfoModel.DataBean.BrandsBean();
                brandsBean.setCarBrandName(brandName);
                brandsBean.setImg(brandImg);
                brandsBean.setCarBrandId(Integer.valueOf(brandId));
                selectedBrands.add(brandsBean);
                resetAddPictureWithName(pictures, brandImg, brandName);
            }
        }
        // This chain is separate from the 145 check above; a camera, crop or album request code
        // runs its own branch.
        if (requestCode == PhotoPickerHelper.cameraRequestCode) {
            switch (resultCode) {
                case RESULT_OK:
                    // A captured photo is sent to ImageCropActivity, whose result comes back under
                    // cropRequestCode.
                    Intent intent = new Intent(this, ImageCropActivity.class);
                    intent.putExtra("enterPicFlag", true);
                    intent.putExtra("com.evlalio.cjl.InputUri", PhotoPickerHelper.cameraImageUri);
                    startActivityForResult(intent, PhotoPickerHelper.cropRequestCode);
                    break;
                case RESULT_CANCELED:
                    // Cancelling the camera deletes the image URI that was reserved for the shot.
                    PhotoPickerHelper.deleteImageUri(this, PhotoPickerHelper.cameraImageUri);
                    break;
            }
        } else if (requestCode == PhotoPickerHelper.cropRequestCode) {
            if (resultCode == RESULT_OK) {
                try {
                    // The cropped output URI is resolved to a file path and appended to the grid;
                    // failures are caught and printed.
                    Uri resultUri = data.getParcelableExtra("com.evlalio.cjl.OutputUri");
                    String picPath = UriUtils.getRealFilePathByUri(this, resultUri);
                    Logger.d("picPath=" + picPath);
                    resetAddPicture(pictures, picPath);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == PhotoPickerHelper.albumRequestCode) {
            if (resultCode == RESULT_OK) {
                List<String> picPaths2 = data.getStringArrayListExtra("select_result");
                // Only the first selected album image is used and sent on to be cropped.
                String picPath = picPaths2.get(0);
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
        // Unsubscribes the compression subscription if one was started, so its callbacks stop once
        // the screen is gone.
        super.onDestroy();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void initData() {

        // Both navigation buttons use this activity as their click listener, so clicks arrive in
        // onSingleClick.
        getNavLeft().setOnClickListener(this);
        rightNavText = getTitleNavRight();
        rightNavText.setVisibility(View.VISIBLE);
        rightNavText.setText("保存");
        rightNavText.setTextColor(Color.parseColor("#0088EE"));
        rightNavText.setOnClickListener(this);
    }

    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.tv_nav_right:
                // A list holding only the add tile means no brand is chosen, so saving is refused
                // with a toast.
                if (1 == pictures.size() && pictures.get(0).isAddFlag()) {
                    ToastUtils.showToast(this, "请选择主修品牌");

                } else {
                    Log.d("test", "主修品牌 : old_mBrandDatas.size()==" + selectedBrands.size());
                    Intent nintent = new Intent();
                    Bundle bundle = new Bundle();
                    // Returns selectedBrands under the same key, "mBrandDatas", that it was
                    // received with, as a Parcelable list.
                    bundle.putParcelableArrayList("mBrandDatas", (ArrayList<? extends Parcelable>) selectedBrands);
                    nintent.putExtras(bundle);
                    setResult(RESULT_OK, nintent);
                    finish();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void complete() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_enterprise_fix_brand;
    }
}
