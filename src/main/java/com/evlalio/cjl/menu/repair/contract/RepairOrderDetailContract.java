package com.evlalio.cjl.menu.repair.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.repair.model.ClosingFeeModel;
import com.evlalio.cjl.menu.repair.model.RepairOrderDetailModel;

public interface RepairOrderDetailContract {

    interface View2 extends MvpContract.MvpView {

        void getRepairOrderDetailSuccess(RepairOrderDetailModel.DataBean dataBean);

        void getClosingFeeSuccess(ClosingFeeModel.DataBean dataBean);

        /**
         * No ClosingFeeModel data accompanies this callback, unlike getClosingFeeSuccess, so the
         * view must react without fee details.
         */
        void getClosingFeeUnCheck();

        void getRepairCarLeaveFactorySuccess();

        void showOperationPopupWindow(String operation);

        void closingPopupWindow();

        void getMsgFail(String msg);

        void tokenExpire();

    }

    interface Model<T> extends MvpContract.Presenter<T> {

        void getRepairOrderDetailRequestOperation(String orderId);

        void getClosingFeeRequestOperation(String orderId);

        void getRepairCarLeaveFactoryRequestOperation(String orderId);

    }

}
