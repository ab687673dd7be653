/*
 * Declares a request for enterprise details by token and code, and a View2 that gets the DataBean
 * or a message.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.model.EnterpriseInfoModel;
import com.evlalio.cjl.base.MvpContract;

/**
 * Loads the enterprise's details.
 */
public interface EnterpriseInfoContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void getEnterpriseInfoRequestOperation(String token, String code);
    }

    interface View2 extends MvpContract.MvpView {
        /**
         * Receives EnterpriseInfoModel.DataBean, whose coded fields and *Text fields are set
         * separately.
         */
        void getEnterpriseInfoSuccess(EnterpriseInfoModel.DataBean data);

        void getMsgFail(String msg);
    }
}
