/*
 * Pairs a presenter that queries vehicle data by a VIN code string with a view that receives
 * either one QueryVinResultBean.ListBean on success or an error message.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.bean.QueryVinResultBean;
import com.evlalio.cjl.base.MvpContract;

public interface CarInfoContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {//这里用于网络请求操作
        void queryCarInfoByVinCodeRequestOperation(String vinCode);
    }


    interface View2 extends MvpContract.MvpView {

        /**
         * 查询车辆信息成功
         */
        void queryCarInfoByVinCodeSuccess(QueryVinResultBean.ListBean listBean);

        /**
         * 显示数据错误
         */
        void getMsgFail(String errorMsg);

    }
}
