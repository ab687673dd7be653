package com.evlalio.cjl.menu.repair.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.repair.model.CheckCarIsExistModel;

import java.util.List;

public interface CarInfoContract {

    interface View2 extends MvpContract.MvpView {

        void getCarInfoSuccess(List<CheckCarIsExistModel.DataBean> carList);

        void getCarIsExistSuccess(List<CheckCarIsExistModel.DataBean> carList);

        void showOperationPopupWindow(String operation);

        void closingPopupWindow();

        void getMsgFail(String msg);

        void tokenExpire();

    }

    interface Model<T> extends MvpContract.Presenter<T> {

        void getCarInfoRequestOperation(String selectKeyWord);

        /**
         * All three identifiers are plain Strings, so swapping them still compiles; callers must
         * keep the licensePlateNumber, vinNumber, engineNumber order.
         */
        void getCarIsExistRequestOperation(String licensePlateNumber, String vinNumber, String engineNumber);

    }

}
