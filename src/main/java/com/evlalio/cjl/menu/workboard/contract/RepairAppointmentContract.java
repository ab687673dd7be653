/*
 * One presenter issues three requests: an order list, appointments filtered by a status string,
 * and one appointment's detail by string id. The view has a success callback for each request,
 * plus failure and expired-token callbacks that all three share.
 */
package com.evlalio.cjl.menu.workboard.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.workboard.model.OrderModel;
import com.evlalio.cjl.menu.workboard.model.RepairAppointmentDetailModel;
import com.evlalio.cjl.menu.workboard.model.RepairAppointmentModel;

import java.util.List;

public interface RepairAppointmentContract {

    interface OrderPresenterContract<T> extends MvpContract.Presenter<T> {
        void getOrderRequestOperation();

        void getRepairAppointmentRequestOperation(String appointmentStatus);

        void getRepairAppointmentDetailRequestOperation(String id);
    }

    interface View2 extends MvpContract.MvpView {
        void getOrderSuccess(List<OrderModel.ListBean> list);

        void getRepairAppointmentSuccess(List<RepairAppointmentModel.DataBean> appointments);

        void getRepairAppointmentDetailSuccess(RepairAppointmentDetailModel.DataBean appointmentDetail);

        /**
         * This one failure callback serves all three requests, so the message is the only clue to
         * which request failed.
         */
        void getMsgFail(String message);

        void tokenExpire();
    }
}
