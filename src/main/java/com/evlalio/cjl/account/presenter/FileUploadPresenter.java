/*
 * Uploads one local file as a multipart form part and tells the view whether the server accepted
 * it. The caller supplies both the token and the file path. The file is wrapped in an OkHttp
 * request body and sent through ApiManager on the IO scheduler, and the reply is handled on the
 * Android main thread. Only reply code 0 counts as success, and it hands the returned image value
 * to the view. Every other code, and every transport error, ends in the same failure callback,
 * which takes no arguments.
 */
package com.evlalio.cjl.account.presenter;

import com.evlalio.cjl.account.contract.FileUploadContract;
import com.evlalio.cjl.account.model.UploadFileModel;
import com.evlalio.cjl.api.ApiManager;
import com.evlalio.cjl.base.BasePresenter;
import com.orhanobut.logger.Logger;

import java.io.File;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 文件上传
 */

public class FileUploadPresenter extends BasePresenter<FileUploadContract.View2> implements FileUploadContract.Model<FileUploadContract.View2> {

    /**
     * Network interface passed in through the constructor; the upload call goes through it.
     */
    private ApiManager apiService;

    public FileUploadPresenter(ApiManager apiService) {
        this.apiService = apiService;
    }

    @Override
    public void uploadFileRequestOperation(String token, String path) {

        File fl = new File(path);
        // 用MediaType.parse() 方法将其转换为MediaType
        okhttp3.RequestBody requestBody =okhttp3.RequestBody.create(okhttp3.MediaType.parse("multipart/form-data"), fl);

        // 表单字段名为 "file"，文件名取本地文件名
        okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("file", fl.getName(),requestBody);

        addSubscription(apiService.uploadFileRequestOperation(token,part).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<UploadFileModel>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d("e=" + e);
                        view.uploadFileFail();
                    }

                    @Override
                    public void onNext(UploadFileModel message) {
                        if (message != null && view != null) {
                            // Code 500 is not singled out here, so to the view a server fault
                            // looks the same as a rejected upload or a network error.
                            if(message.getCode() == 0){
                                view.uploadFileSuccess(message.getImg());
                            }else {
                                view.uploadFileFail();
                            }
                        }
                    }
                }));
    }
}
