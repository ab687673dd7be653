package com.evlalio.cjl.menu.repair.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.repair.model.RepairOrderDetailModel;

import java.util.List;

public interface WriteRepairFeeContract {

    interface View2 extends MvpContract.MvpView {

        void getWriteRepairFeeSuccess(String orderId);

        void getWriteRepairFeeNotNum();

        void showOperationPopupWindow(String operation);

        void closingPopupWindow();

        void getMsgFail(String msg);

        void tokenExpire();

    }

    interface Model<T> extends MvpContract.Presenter<T> {

        /**
         * The four lists reuse the nested bean types of RepairOrderDetailModel.DataBean, so data
         * loaded through the order detail contract can be passed back here without conversion.
         */
        void getWriteRepairFeeRequestOperation(String orderId, List<RepairOrderDetailModel.DataBean.ServiceItemsBean> proList,
                                               List<RepairOrderDetailModel.DataBean.ServicePartsBean> partsList,
                                               List<RepairOrderDetailModel.DataBean.ServiceOtherChargesBean> otherChargesList,
                                               List<RepairOrderDetailModel.DataBean.ServiceTmpPartsBean> tmpPartsList);

    }

}
