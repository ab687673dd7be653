/*
 * Pairs a presenter that fetches one complaint by integer id with a view that receives a single
 * detail bean, a failure message, or an expired-token notice.
 */
package com.evlalio.cjl.menu.workboard.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.workboard.model.ComplainDetailModel;

public interface ComplainDetailContract {

    interface ComplainDetailPresenterContract<T> extends MvpContract.Presenter<T> {
        void getComplainDetailInfoRequestOperation(int complainId);
    }

    interface ComplainDetailView extends MvpContract.MvpView {
        void getComplainDetailInfoSuccess(ComplainDetailModel.ListBean bean);

        void getMsgFail(String message);

        void tokenExpire();
    }
}
