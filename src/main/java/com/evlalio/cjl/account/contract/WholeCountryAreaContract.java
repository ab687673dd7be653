/*
 * Declares two area requests, a child list under a parent and a lookup by value, both filtered by
 * level and token. View2 has a callback for each plus getMsgFail.
 */
package com.evlalio.cjl.account.contract;

import com.evlalio.cjl.account.model.WholeCountryAreaModel;
import com.evlalio.cjl.base.MvpContract;

import java.util.List;

/**
 * Loads provinces, cities or districts, and looks an area up by its value.
 */
public interface WholeCountryAreaContract {
    interface Model<T> extends MvpContract.Presenter<T> {
        void getWholeCountryAreaRequestOperation(String token, String level, String parentId);

        void queryAreaCodeRequestOperation(String token, String level, String value);
    }

    interface View2 extends MvpContract.MvpView {
        /**
         * Both callbacks echo level as a String, so one view can tell which level's list arrived,
         * for example a province list as opposed to a city list.
         */
        void getWholeCountryAreaSuccess(List<WholeCountryAreaModel.ListBean> list, String level);

        void queryAreaCodeSuccess(List<WholeCountryAreaModel.ListBean> list, String level);

        void getMsgFail(String msg);
    }
}
