/*
 * Pairs the account-query screen with its presenter: the presenter takes a search key and value
 * and reports back through the view's success, failure or token-expiry callbacks.
 */
package com.evlalio.cjl.menu.query.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.query.model.QueryModel;

import java.util.List;

public interface ClientInfoContract {

    /**
     * 查询账户信息页面view
     */
    interface ClientInfoView extends MvpContract.MvpView {

        void queryClientInfoSuccess(List<QueryModel.ListBean> listBeen);

        void queryClientInfoFail(String msg);

        void tokenExpire();
    }


    /**
     * 查询账户信息p层
     */
    interface ClientInfoPresenter<T> extends MvpContract.Presenter<T> {

        /**
         * searchKey and value go into the query request as given.
         */
        void queryClientInfoRequestOperation(String searchKey, String value);

    }

}
