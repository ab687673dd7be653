/*
 * Model, which extends MvpContract.Presenter, declares add, edit, detail and delete requests for a
 * part, and View2 has a callback per success plus getMsgFail and tokenExpire.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.bean.FixPartsDetailBean;
import com.evlalio.cjl.base.MvpContract;

import java.util.Map;

/**
 * Adds, edits, loads and deletes one part of the parts catalogue.
 */
public interface FixPartsContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void getAddFixPartsRequestOperation(Map<String, Object> map);

        void getEditFixPartsRequestOperation(Map<String, Object> map);

        /**
         * Detail and delete identify the part by an int id, while add and edit take a map whose
         * keys are not checked here.
         */
        void getFixPartsDetailRequestOperation(int id);

        void getDelFixPartsRequestOperation(int id);
    }

    interface View2 extends MvpContract.MvpView {
        void getAddFixPartsSuccess(String msg);

        void getEditFixPartsSuccess(String msg);

        void getFixPartsDetailSuccess(FixPartsDetailBean.DataBean data);

        void getDelFixPartsSuccess(String msg);

        void getMsgFail(String msg);

        void tokenExpire();
    }
}
