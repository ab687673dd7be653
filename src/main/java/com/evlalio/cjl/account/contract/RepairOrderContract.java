/*
 * Links a presenter that requests repair orders for a token and a start and end time with a view
 * that receives the order list, an error message or a token-expiry signal.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.model.RepairOrderModel;
import com.evlalio.cjl.base.MvpContract;

import java.util.List;

public interface RepairOrderContract {
    interface Presenter<T> extends MvpContract.Presenter<T> {//这里用于网络请求操作
        void getRepairOrderRequestOperation(String token, String startTime, String endTime);
    }


    interface View2 extends MvpContract.MvpView {

        /**
         * 获取维修单成功
         */
        void getRepairOrderSuccess(List<RepairOrderModel.DataBean> data);

        /**
         * 显示数据错误
         */
        void getMsgFail(String errorMsg);

        /**
         * 登录token 过期
         */
        void tokenExpire();

    }
}
