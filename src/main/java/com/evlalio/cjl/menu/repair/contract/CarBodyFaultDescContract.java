/*
 * Declares the contract for updating a car body fault description: View2 extends
 * MvpContract.MvpView with result and popup callbacks, and Model extends MvpContract.Presenter,
 * passing its type parameter T through unchanged.
 */
package com.evlalio.cjl.menu.repair.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.entity.CarFaultDescDotBean;

import java.util.List;

public interface CarBodyFaultDescContract {

    interface View2 extends MvpContract.MvpView {

        void getUpdateCarBodyFaultDescSuccess();

        void showOperationPopupWindow(String operation);

        void closingPopupWindow();

        void getMsgFail(String msg);

        void tokenExpire();

    }

    interface Model<T> extends MvpContract.Presenter<T> {

        void getUpdateCarBodyFaultDescRequestOperation(String orderId, String carId, List<CarFaultDescDotBean> faultDescList, String remark);

    }

}
