/*
 * Pairs a request method on the presenter side with view callbacks for its outcome: a list of
 * advert entries on success, or a message on failure.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.bean.AdvertBean;
import com.evlalio.cjl.base.MvpContract;

import java.util.List;

/**
 * Loads the advertising images of the work board's banner.
 */
public interface AdvertContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void getAdvertRequestOperation();
    }

    interface View2 extends MvpContract.MvpView {
        void getAdvertSuccess(List<AdvertBean.DataBean> list);

        void getMsgFail(String msg);
    }
}
