package com.evlalio.cjl.menu.repair.contract;

import com.evlalio.cjl.base.MvpContract;
import com.evlalio.cjl.menu.repair.model.CarSeriesSelectModel;

import java.util.List;

/**
 * Pairs the series picker view with the presenter that loads series for a brand.
 */
public interface CarSeriesContract {

    interface View2 extends MvpContract.MvpView {

        void getCarSeriesSuccess(List<CarSeriesSelectModel.ListBean> carSeriesList);

        void getMsgFail(String msg);

        void tokenExpire();

    }

    interface Model<T> extends MvpContract.Presenter<T> {

        /**
         * Series are looked up by brand name, not by brand id.
         */
        void getCarSeriesRequestOperation(String brandName);

    }

}
