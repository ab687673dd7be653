/*
 * Uploads one local image as a head picture and tells the attached view whether it worked. The
 * request method builds a token header from shared preferences, wraps the file at the given path
 * in a multipart part named "file", and sends it through the injected ApiManager. The reply
 * arrives on the Android main thread. Code 0 passes the returned image value to
 * updateHeadPicSuccess, while any other code or an error calls updateHeadPicFileFail.
 */
package com.evlalio.cjl.menu.workboard.presenter;

import com.orhanobut.logger.Logger;
import com.evlalio.cjl.account.model.UploadFileModel;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BaseApplication;
import com.evlalio.cjl.base.BasePresenter;
import com.evlalio.cjl.menu.workboard.contract.HeadPicContract;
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

public class UpdateHeadPicPresenterImpl extends BasePresenter<HeadPicContract.UpdateHeadPicView> implements HeadPicContract.UpdateHeadPicPresenter<HeadPicContract.UpdateHeadPicView> {

    private ApiManager apiService;

    public UpdateHeadPicPresenterImpl(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void updateHeadPicRequestOperation(String path) {
        String token = SharedPrefsUtils.getString(BaseApplication.getApp(), "token");
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("token", token);

        File file = new File(path);
        // The body is built from the File itself, so its bytes are read when the request is
        // written, not at this line.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The filename comes from the path's last segment, so /tmp/a.jpg is sent as a.jpg.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
        addSubscription(apiService.updateHeadPicFileRequestOperation(headerMap, part)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadFileModel>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.updateHeadPicFileFail();
                    }

                    @Override
                    public void onNext(UploadFileModel signInModel) {
                        // Nothing is reported when the reply is null or the view has been
                        // detached.
                        if (signInModel != null && view != null) {
                            if (signInModel.getCode() == 0) {
                                view.updateHeadPicSuccess(signInModel.getImg());
                            } else {
                                view.updateHeadPicFileFail();
                            }
                        }
                    }
                }));
    }

}
