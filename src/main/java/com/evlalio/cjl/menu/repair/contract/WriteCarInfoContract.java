package com.evlalio.cjl.menu.repair.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.entity.CarFaultDescDotBean;
import com.evlalio.cjl.menu.repair.model.ServiceDetailAddOrEditModel;
import com.evlalio.cjl.menu.repair.model.WriteCarInfoModel;

import java.util.List;

public interface WriteCarInfoContract {

    interface View2 extends MvpContract.MvpView {

        void getWriteCarInfoNextStepSuccess(WriteCarInfoModel.DataBean dataBean);

        void getWriteCarInfoSuccess(String orderId);

        void getWriteRepairFeeNotNum();

        void showOperationPopupWindow(String operation);

        void closingPopupWindow();

        void getMsgFail(String msg);

        void tokenExpire();

    }

    interface Model<T> extends MvpContract.Presenter<T> {

        /**
         * Besides the String car and customer fields, this variant takes the fault positions as a
         * CarFaultDescDotBean list and a ServiceDetailAddOrEditModel, neither of which the other
         * request accepts.
         */
        void getWriteCarInfoNextStepRequestOperation(String orderId, String carId, String plateNumber,
                                                     String brandId, String serialId, String modelId, String vinNumber,
                                                     List<CarFaultDescDotBean> imgPosition, String carMileage, String customerName, String customerPhone,
                                                     String linkman, String linkmanPhone, ServiceDetailAddOrEditModel dataBean);

        /**
         * It takes seventeen Strings in a row, including engineNumber, remark, plateColor, carYear
         * and carOil, so any transposition compiles silently; match the declared order exactly.
         */
        void getWriteCarInfoRequestOperation(String orderId, String carId, String plateNumber, String brandId, String serialId, String modelId,
                                             String vinNumber, String engineNumber, String carMileage, String customerName, String customerPhone, String linkman,
                                             String linkmanPhone, String remark, String plateColor, String carYear, String carOil);

    }

}
