package com.evlalio.cjl.menu.repair.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.entity.SeviceCashBean;
import com.evlalio.cjl.menu.repair.model.ClosingFeeModel;
import com.evlalio.cjl.menu.repair.model.ClosingFeeTypeModel;
import com.evlalio.cjl.menu.repair.model.InvoiceTypeModel;

import java.util.List;

public interface ClosingCashContract {

    interface View2 extends MvpContract.MvpView {

        void getClosingFeeTypeSuccess(List<ClosingFeeTypeModel.DataBean.PayTypeListBean> payTypeList);

        void getInvoiceTypeSuccess(List<InvoiceTypeModel.DataBean> invoiceList);

        void getClosingCashSuccess(ClosingFeeModel.DataBean dataBean);

        void showOperationPopupWindow(String operation);

        void closingPopupWindow();

        void getMsgFail(String msg);

        void tokenExpire();

    }

    interface Model<T> extends MvpContract.Presenter<T> {

        void getClosingFeeTypeRequestOperation(String orderId);

        void getInvoiceTypeRequestOperation();

        /**
         * Seven of the eight parameters are Strings, so the compiler cannot catch a swap among
         * orderId, carId, payTypeId, invoiceTypeId, content, serviceFeeId and maintenanceTypeId;
         * keep the declared order.
         */
        void getClosingCashRequestOperation(String orderId, String carId, List<SeviceCashBean> seviceCashList, String payTypeId, String invoiceTypeId, String content, String serviceFeeId, String maintenanceTypeId);

    }

}
