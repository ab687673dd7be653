/*
 * Pairs a presenter that requests complaint records filtered by a status string with a view that
 * receives the list, a failure message, or an expired-token notice.
 */
package com.evlalio.cjl.menu.workboard.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.workboard.model.ComplainInfoModel;

import java.util.List;

public interface ComplainContract {

    interface ComplainInfoPresenterContract<T> extends MvpContract.Presenter<T> {
        void getComplainInfoRequestOperation(String complainStatus);
    }

    interface ComplainInfoView extends MvpContract.MvpView {
        void getComplainInfoSuccess(List<ComplainInfoModel.ListBean> list);

        void getMsgFail(String message);

        void tokenExpire();
    }
}
