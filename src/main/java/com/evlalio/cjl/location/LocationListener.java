/*
 * Callback for the Baidu location SDK that, for each location it receives, reads coordinates,
 * accuracy radius and city and writes them to Logger at error level. It keeps no state and passes
 * nothing on to other code.
 */
package com.evlalio.cjl.location;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;

/**
 * 定位监听器,打印定位得到的经纬度、半径和城市
 */
public class LocationListener extends BDAbstractLocationListener {
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null location is skipped, so nothing is logged for it.
        if (null != bdLocation) {
            double longitude = bdLocation.getLatitude();
            String city = bdLocation.getCity();
            double latitude = bdLocation.getLongitude();
            float radius = bdLocation.getRadius();
            bdLocation.getCoorType();
            bdLocation.getLocType();
            com.orhanobut.logger.Logger.e("定位信息...latitude="+longitude );
            com.orhanobut.logger.Logger.e("定位信息...longitude="+latitude );
            com.orhanobut.logger.Logger.e("定位信息...radius="+radius );
            com.orhanobut.logger.Logger.e("定位信息...city="+city);
        }

    }
}
