/*
 * Model declares add, edit and delete requests for an other-charge item, and View2 has a success
 * callback for each plus getMsgFail and tokenExpire.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.base.MvpContract;

import java.util.Map;

/**
 * Adds, edits and deletes one other-charge item.
 */
public interface OtherProjectContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void getAddOtherProjectRequestOperation(Map<String, Object> map);

        void getEditOtherProjectRequestOperation(Map<String, Object> map);

        /**
         * There is no detail request here, unlike the parts and repair-item contracts, so an edit
         * screen must get its data elsewhere.
         */
        void getDelOtherProjectRequestOperation(int id);
    }

    interface View2 extends MvpContract.MvpView {
        void getAddOtherProjectSuccess(String msg);

        void getEditOtherProjectSuccess(String msg);

        void getDelOtherProjectSuccess(String msg);

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
