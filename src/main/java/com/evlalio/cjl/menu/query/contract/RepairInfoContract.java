/*
 * Pairs the repair-record query screen with its presenter: the presenter takes a search key and
 * value and answers through the view's success, failure or token-expiry callbacks.
 */
package com.evlalio.cjl.menu.query.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.query.model.QueryRepairRecordModel;

import java.util.List;

public interface RepairInfoContract {

    /**
     * 查询维修记录页面view
     */
    interface RepairInfoView extends MvpContract.MvpView {

        void queryRepairInfoSuccess(List<QueryRepairRecordModel.ListBean> listBeen);

        void queryRepairInfoFail(String msg);

        void tokenExpire();
    }


    /**
     * 查询维修记录p层
     */
    interface RepairInfoPresenter<T> extends MvpContract.Presenter<T> {

        /**
         * searchKey and value go unchanged into the repair-record request.
         */
        void queryRepairInfoRequestOperation(String searchKey, String value);

    }

}
