package com.evlalio.cjl.menu.repair.contract;

import com.evlalio.cjl.base.MvpContract;

import java.util.Map;

public interface CompleteOperationContract {

    interface View2 extends MvpContract.MvpView {

        void getCompleteOperationSuccess(String msg);

        void showOperationPopupWindow(String operation);

        void closingPopupWindow();

        void getMsgFail(String msg);

        void tokenExpire();

    }

    interface Model<T> extends MvpContract.Presenter<T> {

        /**
         * The request arrives as an untyped Map, so key names and value types are not checked at
         * compile time and must match what the implementation reads.
         */
        void getCompleteOperationRequestOperation(Map<String, Object> map);

    }

}
