/*
 * Pairs a typed dropdown request with view callbacks; the success callback hands back the
 * requested type with its list, so a view asking for several types can tell which list arrived.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.model.CommonBasicModel;
import com.evlalio.cjl.base.MvpContract;

import java.util.List;

/**
 * Loads one dropdown list of the given type.
 */
public interface CommonBasicContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void getCommonBasicRequestOperation(String type);
    }

    interface View2 extends MvpContract.MvpView {
        void getCommonBasicSuccess(List<CommonBasicModel.ListBean> list, String type);

        void getMsgFail(String msg);
    }
}
