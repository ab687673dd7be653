/*
 * Model declares add, edit, detail and delete requests for a repair item, and View2 has a matching
 * success callback for each plus getMsgFail and tokenExpire.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.bean.FixProjectDetailBean;
import com.evlalio.cjl.base.MvpContract;

import java.util.Map;

/**
 * Adds, edits, loads and deletes one repair item of the catalogue.
 */
public interface FixProjectContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void getAddFixProjectRequestOperation(Map<String, Object> map);

        void getEditFixProjectRequestOperation(Map<String, Object> map);

        /**
         * Detail and delete use the item's int id. Add and edit take an unchecked map of body
         * keys.
         */
        void getFixProjectDetailRequestOperation(int id);

        void getDelFixProjectRequestOperation(int id);
    }

    interface View2 extends MvpContract.MvpView {
        void getAddFixProjectSuccess(String msg);

        void getEditFixProjectSuccess(String msg);

        void getFixProjectDetailSuccess(FixProjectDetailBean.DataBean data);

        void getDelFixProjectSuccess(String msg);

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
