/*
 * Declares an upload of one local path under a token, and a View2 that gets the resulting URL or a
 * bare failure.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.base.MvpContract;

/**
 * Uploads one image file and returns its URL.
 */
public interface FileUploadContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void uploadFileRequestOperation(String token, String path);
    }

    interface View2 extends MvpContract.MvpView {
        void uploadFileSuccess(String url);

        /**
         * Failure carries no message, unlike getMsgFail in the other contracts.
         */
        void uploadFileFail();
    }
}
