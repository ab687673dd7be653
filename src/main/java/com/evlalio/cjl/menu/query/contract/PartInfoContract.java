/*
 * Pairs the parts-stock query screen with its presenter: the presenter takes a search key and
 * value and answers through the view's success, failure or token-expiry callbacks.
 */
package com.evlalio.cjl.menu.query.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.query.model.QueryPartDataModel;

import java.util.List;

public interface PartInfoContract {

    /**
     * 查询配件库存信息页面view
     */
    interface PartInfoView extends MvpContract.MvpView {

        void queryPartInfoSuccess(List<QueryPartDataModel.ListBean> listBeen);

        void queryPartInfoFail(String msg);

        void tokenExpire();
    }


    /**
     * 查询配件库存信息p层
     */
    interface PartInfoPresenter<T> extends MvpContract.Presenter<T> {

        /**
         * searchKey and value go unchanged into the parts-stock request.
         */
        void queryPartInfoRequestOperation(String searchKey, String value);

    }

}
