/*
 * Uploads one local image as the enterprise head picture and reports the result to the attached
 * view. The request method reads the saved login token, wraps the file at the given path as a
 * multipart part, and sends both through the injected ApiManager. The reply is handled on the
 * Android main thread. Code 0 passes the returned image to the view, while any other code or a
 * stream error reports failure.
 */
package com.evlalio.cjl.menu.workboard.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.model.UploadFileModel;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.contract.EnterprisePicContract;
import com.evlalio.cjl.util.SharedPrefsUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class UpdateEnterpriseHeadPicPresenterImpl extends BasePresenter<EnterprisePicContract.UpdateEnterpriseHeadPicView> implements EnterprisePicContract.UpdateEnterpriseHeadPicPresenter<EnterprisePicContract.UpdateEnterpriseHeadPicView> {

    private ApiManager apiService;

    public UpdateEnterpriseHeadPicPresenterImpl(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void updateEnterpriseHeadPicRequestOperation(String path) {
        // The token stored in shared preferences under "token" is sent as a header with the same
        // name.
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);

        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named "file" and keeps the file's own name, so a path ending in /logo.png is
        // sent with filename logo.png.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        // The call runs on the IO scheduler and its callbacks run on the main thread, so the view
        // can be updated directly. The subscription is registered with the base presenter through
        // addSubscription.
        addSubscription(apiService.updateEnterprisePicFileRequestOperation(headerMap, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadFileModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.updateEnterpriseHeadPicFileFail();
                    }

                    @Override
                    public void onNext(UploadFileModel signInModel) {
                        // A null reply or a detached view drops the result with no callback.
                        if (signInModel != null && view != null) {
                            if (signInModel.getCode() == 0) {
                                view.updateEnterpriseHeadPicSuccess(signInModel.getImg());
                            } else {
                                view.updateEnterpriseHeadPicFileFail();
                            }
                        }
                    }
                }));
    }
}
