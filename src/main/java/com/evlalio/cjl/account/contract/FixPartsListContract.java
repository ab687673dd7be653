/*
 * Declares a paged, searchable parts-list request and a View2 that receives the page's rows or a
 * message.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.bean.FixPartsBean;
import com.evlalio.cjl.base.MvpContract;

import java.util.List;

/**
 * Loads one page of the parts catalogue, optionally filtered.
 */
public interface FixPartsListContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        /**
         * page is a String, for example "1", not an int.
         */
        void getFixPartsRequestOperation(String token, String searchValue, String page);
    }

    interface View2 extends MvpContract.MvpView {
        /**
         * This View2 has no tokenExpire, so only this callback and getMsgFail need implementing.
         */
        void getFixPartsSuccess(List<FixPartsBean.DataBean> list);

        void getMsgFail(String msg);
    }
}
