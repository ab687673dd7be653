package com.evlalio.cjl.menu.repair.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.repair.model.CompleteOrderModel;

public interface CompleteOrderContract {

    interface View2 extends MvpContract.MvpView {

        void getCompleteOrderInfoSuccess(CompleteOrderModel.DataBean dataBean);

        /**
         * The callback takes no argument, so the view learns only that this case occurred, with no
         * detail attached.
         */
        void getClosingFeeUnCheck();

        void getMsgFail(String msg);

        void tokenExpire();

    }

    interface Model<T> extends MvpContract.Presenter<T> {

        void getCompleteOrderInfoRequestOperation(String orderId);

    }

}
