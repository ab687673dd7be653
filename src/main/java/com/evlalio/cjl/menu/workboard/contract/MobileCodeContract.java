/*
 * Pairs a presenter that requests a mobile code from a key-value parameter map with a view told of
 * success, which carries no data, or of failure with a message.
 */
package com.evlalio.cjl.menu.workboard.contract;

import com.evlalio.cjl.base.MvpContract;

import java.util.Map;

public interface MobileCodeContract {
    interface MobileCodeView extends MvpContract.MvpView {
        void getMobileCodeSuccess();

        void getMsgFail(String message);
    }

    interface MobileCodePresenterContract<T> extends MvpContract.Presenter<T> {
        void getMobileCodeRequestOperation(Map<String, Object> map);
    }
}
