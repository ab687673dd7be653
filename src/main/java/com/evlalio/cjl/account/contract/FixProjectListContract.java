/*
 * Declares a paged, searchable repair-item list request and a View2 that receives the rows or a
 * message.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.bean.FixProjectBean;
import com.evlalio.cjl.base.MvpContract;

import java.util.List;

/**
 * Loads one page of the repair-item catalogue, optionally filtered.
 */
public interface FixProjectListContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        /**
         * The token and the page are both passed as Strings, for example page "3".
         */
        void getFixProjectRequestOperation(String token, String searchValue, String page);
    }

    interface View2 extends MvpContract.MvpView {
        void getFixProjectSuccess(List<FixProjectBean.DataBean> list);

        void getMsgFail(String msg);
    }
}
