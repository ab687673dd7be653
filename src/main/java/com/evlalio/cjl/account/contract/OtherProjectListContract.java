/*
 * Declares a paged, searchable request for other-charge items and a View2 that gets the rows, a
 * message, or tokenExpire.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.bean.OtherProjectBean;
import com.evlalio.cjl.base.MvpContract;

import java.util.List;

/**
 * Loads one page of the other-charge items, optionally filtered.
 */
public interface OtherProjectListContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        /**
         * page is a String, for example "1". The token is passed in by the caller.
         */
        void getOtherProjectRequestOperation(String token, String searchValue, String page);
    }

    interface View2 extends MvpContract.MvpView {
        void getOtherProjectSuccess(List<OtherProjectBean.DataBean> list);

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
