/*
 * Lets the user pick an enterprise address on a Baidu map and returns it to the calling screen as
 * the activity result. initViews reads the add-mode extras and starts a location client. Its first
 * handled fix fills the address box, sets the region text, centres the map and then stops the
 * client. Map and POI taps run reverse geocoding, and closing the keyboard geocodes the typed text
 * within the current city; both paths rewrite the address, the region string and the coordinate
 * fields. Presenter callbacks fill the province, city and district lists behind the picker, and
 * submit copies everything into the launching intent.
 */
package com.evlalio.cjl.account.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import butterknife.BindView;

import com.orhanobut.logger.Logger;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.app.config.R;
import com.evlalio.cjl.account.contract.WholeCountryAreaContract;
import com.evlalio.cjl.account.presenter.WholeCountryAreaPresenter;
import com.evlalio.cjl.account.model.WholeCountryAreaModel;
import com.evlalio.cjl.base.DialogBaseActivity;
import com.evlalio.cjl.helper.KeyboardWatcher;
import com.evlalio.cjl.util.ToastUtils;
import com.evlalio.cjl.view.EnhanceEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Function :  展示企业地址
 */

public class EnterpriseAddressActivity extends DialogBaseActivity implements WholeCountryAreaContract.View2 {
    //地图缩放地级别，反应到地图上就是范围大小,数字越大越精细
    public static final float DEFAULT_ZOOM = 15.0f;
    public static final float DETAIL_ZOOM = 17.0f;
    /**
     * Set to null in onDestroy, so a location fix that still arrives afterwards is dropped by the
     * listener's null check.
     */
    @BindView(R.id.mv_location)
    MapView mvLocation;
    @BindView(R.id.et_detail_address)
    EnhanceEditText etDetailAddress;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    /**
     * Taken from mvLocation in initMap; receives every marker and camera change made by
     * moveToLocation.
     */
    private BaiduMap baiduMap;
    /**
     * Started in initMap with a 1000 ms scan span and stopped by the listener after the first fix
     * it handles.
     */
    private LocationClient locationClient;
    /**
     * One instance serves both forward and reverse geocoding; both kinds of result arrive in
     * geoCoderListener.
     */
    private GeoCoder geoCoder;
    private MyLocationListener locationListener;
    private WholeCountryAreaPresenter presenter;

    /**
     * Sent to the presenter with each request and compared with the level argument in the
     * callbacks, to tell which tier of the region hierarchy a list belongs to.
     */
    public static final String PROVINCE_LEVEL = "1";
    public static final String CITY_LEVEL = "2";
    public static final String AREA_LEVEL = "3";
    /**
     * Parent codes for the next request in the cascade: a province code fetches its cities, and a
     * city code fetches its districts.
     */
    private String selectedProvinceCode;
    private String selectedCityCode;


    /**
     * Backing data for the three picker wheels. The same list objects are handed to setNPicker
     * once, and the callbacks clear and refill them in place rather than replacing them.
     */
    private ArrayList<WholeCountryAreaModel.ListBean> provinceList = new ArrayList<>();
    private ArrayList<WholeCountryAreaModel.ListBean> cityList = new ArrayList<>();
    private ArrayList<WholeCountryAreaModel.ListBean> areaList = new ArrayList<>();
 private   OptionsPickerView areaPicker;
    /**
     * Null until the picker's custom layout is inflated, which is why the presenter callbacks
     * check each wheel before touching it.
     */
    private WheelView options2;
    private WheelView options3;
    private WheelView options1;
    /**
     * Written only through the handler: true once the first district list has been stored, false
     * on a parse-error message.
     */
    private boolean isDataReady = false;
    private String detailAddress = "";
    /**
     * Set to true when closing the keyboard starts a geocode, and back to false after a picker
     * choice.
     */
    private boolean isGeocoding = false;
    private String provinceName = "";
    /**
     * City name used to scope forward geocoding. It comes from the device fix or from the picker,
     * and a keyboard-close geocode runs only when it is non-empty.
     */
    private String city;
    private String areaName = "";
    /**
     * Coordinates kept as strings. In add mode they hold the intent values until the first fix
     * parses them. Every moveToLocation call rewrites them with the point it moved to, so submit
     * returns wherever the map was last centred.
     */
    private String latitude;
    private String longitude;
    /**
     * Space-joined province, city and district names from the picker, or the intent value in add
     * mode.
     */
    private String provinceCityArea;
    /**
     * Name of the last tapped POI. It is appended to the next reverse-geocoded address and then
     * cleared.
     */
    private String poiName;
    /**
     * The region codes start empty. In add mode they are replaced by intent extras, which are null
     * when absent. Picker choices and queryAreaCodeSuccess overwrite them later.
     */
    private String cityCode = "";
    private String provinceCode = "";
    private String areaCode = "";
    /**
     * Only the first province response starts the city and district cascade. The flag is cleared
     * once the first district list has been stored.
     */
    private boolean isFirstLoad = true;
    private boolean addFlag; //标记是新增地址还是修改地址
    /**
     * Region text returned to the caller as comma-joined names. For example, province Guangdong,
     * city Shenzhen and district Nanshan give "Guangdong,Shenzhen,Nanshan".
     */
    private String lastDesc = "";
    /**
     * What values the handler switches on.
     */
    private static final int MSG_SHOW_DATA = 100;
    private static final int MSG_PARSE_ERROR = 150;

    /**
     * Required by the contract. Completion and server-error signals from the presenter cause no
     * action on this screen.
     */
    @Override
    public void complete() {

    }

    @Override
    public void showError(boolean isServerError) {

    }

    /**
     * Stores the value of the first entry of the returned list as the code for the given level. An
     * empty list or a null level throws; the exception is caught and printed, and the existing
     * code is kept.
     */
    @Override
    public void queryAreaCodeSuccess(List<WholeCountryAreaModel.ListBean> list, String level) {
        try {
            if (level.equals(PROVINCE_LEVEL)) {
                //第一层list传会来的是省
                provinceCode = list.get(0).getValue();
                Logger.e("mProvinceCode="+provinceCode);
            } else if (level.equals(CITY_LEVEL)) {
                //传会来的是城市
                cityCode = list.get(0).getValue();
                Logger.e("mCityCode="+cityCode);
            } else {
                //传回来的是区
                areaCode = list.get(0).getValue();
                Logger.e("mAreaCode="+areaCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles location fixes. Because it stops the client at the end, only the first fix that
     * passes the null check changes anything.
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null || mvLocation == null) {
                return;
            }
            showContent();
            // These locals shadow the string fields, so the add-mode branch below reaches the
            // fields through EnterpriseAddressActivity.this.
            double latitude = bdLocation.getLatitude();
            double longitude = bdLocation.getLongitude();
            city = bdLocation.getCity();
            provinceName = bdLocation.getProvince();
            areaName = bdLocation.getDistrict();
// In add mode the address text, the province/area string and lastDesc come from the intent. The
// province, city and district names above still come from the device fix.
if(addFlag){//使用界面传过来的地址
    detailAddress=getIntent().getStringExtra("address");
    provinceCityArea=getIntent().getStringExtra("provinceAndArea");
}else{//否则是定位到当前地址
    // getAddrStr may be null, which leaves the address empty. Removing the country prefix leaves
    // the address starting at the province.
    String addrStr = bdLocation.getAddrStr();
    detailAddress = addrStr == null ? "" : addrStr.replace("中国", "");
}
            // In add mode detailAddress is null if the intent had no address extra, and length()
            // then throws. The catch keeps the handler going, so the map still moves and the
            // client still stops.
            try {
                etDetailAddress.setText(detailAddress);
                etDetailAddress.setSelection(detailAddress.length());//光标移到末尾
                if (detailAddress.length() > 0) {//按钮设置成可提交的背景
                    btSubmit.setBackgroundResource(R.drawable.button_selector);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //lastDesc作为一个字符串返回给上个界面
            Logger.e("city=" + city + ",mProvinceCityArea=" + provinceCityArea);
            // Add mode returns the caller's own region string unchanged. Otherwise it is built
            // from the fix, for example "Guangdong,Shenzhen,Nanshan".
            lastDesc = addFlag ? getIntent().getStringExtra("lastDescStr") : provinceName + "," + city + "," + areaName;

            Logger.e("lat=" + latitude + ",lng=" + longitude);
            if (addFlag) {
                try {//地图移动到界面传过来的位置
                    // Parses the intent coordinates held in the fields. A missing value throws
                    // NullPointerException and a non-numeric one throws NumberFormatException;
                    // both are caught, and the map stays where it was.
                    moveToLocation(Double.parseDouble(EnterpriseAddressActivity.this.latitude), Double.parseDouble(EnterpriseAddressActivity.this.longitude));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else { //否则移动到当前定位的位置
                moveToLocation(latitude, longitude);
            }

            // Without this stop, the 1000 ms scan span would deliver new fixes that overwrite the
            // address the user is editing.
            locationClient.stop();
        }
    }

    @Override
    public void getMsgFail(String msg) {
        // Shows the presenter's failure message to the user as a toast.
        com.evlalio.cjl.util.ToastUtils.showToast(this, msg);
    }

    /**
     * Fills the picker lists one tier at a time. A province list triggers the request for the
     * first province's cities, and a city list triggers the request for the first city's
     * districts. Province results are stored only on the first load.
     */
    @Override
    public void getWholeCountryAreaSuccess(List<WholeCountryAreaModel.ListBean> list, String level) {
        if (PROVINCE_LEVEL.equals(level)) {
            provinceList.clear();
            if (isFirstLoad) {
                try {
                    provinceList.addAll(list);
                    selectedProvinceCode = list.get(0).getValue();
                    //1.由省份列表得到市列表
                    presenter.getWholeCountryAreaRequestOperation("", CITY_LEVEL, selectedProvinceCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (CITY_LEVEL.equals(level)) {
            cityList.clear();
            // With no cities there can be no districts, so both dependent wheels are cleared and
            // redrawn.
            if (list.isEmpty()) {//城市是空的话，清空区列表
                areaList.clear();
                if (options2 != null) {
                    options2.invalidate();
                }
                if (options3 != null) {
                    options3.invalidate();
                }
            } else {
                try {//否则不是空 ，得到有效的区 并滚到到第一个
                    // The first city is taken as selected, its districts are requested, and the
                    // city wheel goes back to row 0 to match.
                    selectedCityCode = list.get(0).getValue();
                    //由城市得到区列表
                    presenter.getWholeCountryAreaRequestOperation("", AREA_LEVEL, selectedCityCode);

                    cityList.addAll(list);
                    if (options2 != null) {
                        options2.setCurrentItem(0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (AREA_LEVEL.equals(level)) {
            areaList.clear();
            if (options3 != null) {
                options3.setCurrentItem(0);
            }
            // On the first load an empty district list is padded with five blank entries, so
            // areaList never starts empty. Readiness is then signalled through the handler, and
            // later district lists are stored as they come.
            if (isFirstLoad) {//首次运行进入到这里了
                Logger.e("首次进入回调");
                if (list.isEmpty()) {
                    for (int i = 0; i < 5; i++) {
                        WholeCountryAreaModel.ListBean bean = new WholeCountryAreaModel.ListBean();
                        bean.setText("");
                        areaList.add(bean);
                    }
                } else {
                    areaList.addAll(list);
                }
                isFirstLoad = false;
                handler.sendEmptyMessage(MSG_SHOW_DATA);

            } else {//不是首次进入
                areaList.addAll(list);
            }
        }
    }


    //地理编码和逆地理编码的结果回调
    private OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
            //地理编码检索结果回调
            Logger.e("检索结果error=" + result.error);
            // No location means the typed address could not be matched in the current city. The
            // toast asks the user to check that the province, city and district fit together.
            if (result == null || result.getLocation() == null) {
                ToastUtils.showToast(EnterpriseAddressActivity.this, "没有搜索到该地址,请确认省市区是否对应");
                return;
            }
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                double lat = result.getLocation().latitude;
                double lng = result.getLocation().longitude;
                Logger.e("lat=" + lat + ",lng=" + lng);
                moveToLocation(lat, lng);
                if (geoCoder != null) {
                    // A reverse lookup within 50 m of the found point replaces the typed text with
                    // the address the geocoder returns for that spot.
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(result.getLocation()).radius(50));
                }
            } else {
                Logger.e("address=" + detailAddress);
            }
        }

        //反地理编码 逆向地理编码回调
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
            if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                ReverseGeoCodeResult.AddressComponent addressDetail = reverseGeoCodeResult.getAddressDetail();
                // The region returned goes with the address found, not with the first device fix.
                lastDesc = addressDetail.province + "," + addressDetail.city + "," + addressDetail.district;

                String address = reverseGeoCodeResult.getAddress();
                String newAddress = address.replace("中国", "");
                // A POI name is joined with no separator. For example, address "Keyuan Road 1" and
                // POI "Tower A" give "Keyuan Road 1Tower A". Clearing poiName afterwards stops a
                // later plain tap from reusing it.
                if (TextUtils.isEmpty(poiName)) {
                    detailAddress = newAddress;
                } else {
                    detailAddress = newAddress + poiName;
                }
                etDetailAddress.setText(detailAddress);
                etDetailAddress.setSelection(detailAddress.length());
                poiName = "";
                Logger.e("结果address=" + detailAddress);
            } else {
                Logger.e("没有检索到结果address=");
            }

        }
    };
/**
 * Created along with the activity, so it binds to the main thread's Looper and messages are
 * handled on the UI thread.
 */
private final MessageHandler handler=new MessageHandler(EnterpriseAddressActivity.this);

    /**
     * Static, and holds the activity only weakly, so queued messages do not keep a finished
     * activity alive.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<EnterpriseAddressActivity> activityRef;

        private MessageHandler(EnterpriseAddressActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the activity has been collected; the message is then ignored.
            EnterpriseAddressActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_SHOW_DATA:
                        activity.setDataReady(true);
                        break;
                    case MSG_PARSE_ERROR:
                        Logger.e("解析数据出错");
                        activity.setDataReady(false);
                        break;
                }
            }
        }
    }


    /**
     * Sets the title and reads add_flag. In add mode it also stores the caller's coordinates and
     * region codes, which the location listener reads when the first fix is handled.
     */
    @Override
    protected void initViews() {
        getTitleName().setText("企业地址");
        hideSoftKeyboard(this);
        Intent intent = getIntent();
        addFlag = intent.getBooleanExtra("add_flag", false);
        initMap();
        if (addFlag) {
            //获取传过来的企业位置和地区编码
            latitude = intent.getStringExtra("latitude");
            longitude = intent.getStringExtra("longitude");
            cityCode = intent.getStringExtra("cityCode");
            provinceCode = intent.getStringExtra("provinceCode");
            areaCode = intent.getStringExtra("areaCode");
        }
    }

    /**
     * Configures the map and location client, creates the geocoder, and installs the tap handlers
     * that relocate the marker.
     */
    private void initMap() {

        baiduMap = mvLocation.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//普通地图
        baiduMap.setMyLocationEnabled(true);//开启地图的定位图层

        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption locationClientOption = new LocationClientOption();
        locationClientOption.setOpenGps(true);//打开gps
        // Baidu's bd09ll coordinate type, so fixes line up with the Baidu map they are drawn on.
        locationClientOption.setCoorType("bd09ll");//可选的，设置返回经纬度的坐标类型
        locationClientOption.setIsNeedAddress(true);//可选的参数 设置是否需要地址信息
        locationClientOption.setScanSpan(1000);//两次请求的时间间隔
        locationClient.setLocOption(locationClientOption);
        locationListener = new MyLocationListener();
        //注册定位监听  作为回调  接收定位的经纬度等

        locationClient.registerLocationListener(locationListener);
        //开启定位
        locationClient.start();
        //隐藏地图的第二个子控件（图标或缩放控件）
        View view = mvLocation.getChildAt(1);
        // Child index 1 is hidden only when it is an image or zoom control; any other view there
        // is left alone.
        if (view != null && (view instanceof ImageView || view instanceof ZoomControls)) {
            view.setVisibility(View.INVISIBLE);
        }
        mvLocation.showScaleControl(true);//显示比例尺
        //显示默认的缩放按钮true/false
        mvLocation.showZoomControls(false);
        // Starts at DEFAULT_ZOOM 15, inside the 6 to 18 range allowed below. moveToLocation
        // changes only the centre and keeps the zoom.
        MapStatusUpdate status = MapStatusUpdateFactory.zoomTo(DEFAULT_ZOOM);
        baiduMap.setMapStatus(status);//地图设置缩放级别

        //设置地图可达到的最大和最小级别
        baiduMap.setMaxAndMinZoomLevel(18f, 6f);
        //2.1初始化地理编码对象
        geoCoder = GeoCoder.newInstance();
        //2.2设置监听
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);
        //3.设置地图的点击事件
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {//点击地图 地图在当前位置移动

                // The coordinates are stored as strings before the move. moveToLocation writes
                // them again with the same values.
                longitude = latLng.longitude + "";
                latitude = latLng.latitude + "";
                moveToLocation(latLng.latitude, latLng.longitude);
                //在点击的位置上逆向地理编码  查询地址
                if (geoCoder != null) {
                    ReverseGeoCodeOption opt = new ReverseGeoCodeOption();
                    geoCoder.reverseGeoCode(opt.location(latLng).radius(50));//5.逆向地理编码
                }
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                LatLng location = mapPoi.getPosition();//获取地图的位置

                longitude = location.longitude + "";
                latitude = location.latitude + "";
                moveToLocation(location.latitude, location.longitude);

                //在点击的位置上逆向地理编码  查询地址
                if (geoCoder != null) {
                    ReverseGeoCodeOption opt = new ReverseGeoCodeOption();
                    geoCoder.reverseGeoCode(opt.location(location).radius(50));
                }
                // Stored after the request is issued and read when the reverse result arrives,
                // where it is appended to the address.
                poiName = mapPoi.getName();
                return false;
            }
        });
    }

    /**
     * Places the my-location marker at the point with a fixed accuracy of 100 and a direction of
     * 90. It records the point as strings (22.5 becomes "22.5") and animates the map centre to it.
     */
    private void moveToLocation(double latitude, double longitude) {
        //设置定位的数据
        MyLocationData locationData = new MyLocationData//地图上生成我的位置图标
                .Builder().accuracy(100)
                .direction(90).latitude(latitude).longitude(longitude)
                .build();
        EnterpriseAddressActivity.this.latitude = latitude + "";
        EnterpriseAddressActivity.this.longitude = longitude + "";
        //地图设置定位数据
        baiduMap.setMyLocationData(locationData);
        MapStatusUpdate update =
                MapStatusUpdateFactory.newLatLng(new LatLng(latitude, longitude));
        baiduMap.animateMapStatus(update);//animateMapStatus 动画过去
    }


    /**
     * Wires the back and submit clicks, keeps detailAddress in step with the text box, and starts
     * a geocode when the keyboard closes.
     */
    @Override
    protected void initData() {
        getNavLeft().setOnClickListener(this);
        btSubmit.setOnClickListener(this);
        etDetailAddress.addTextChangedListener(new TextWatcher() {
            //内容改变的时候
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // This also runs for text set in code, so the reverse-geocode and picker updates
                // reach detailAddress. The trim means an all-space entry counts as empty at
                // submit.
                detailAddress = etDetailAddress.getText().toString().trim();
                if (!TextUtils.isEmpty(detailAddress)) {
                    btSubmit.setBackgroundResource(R.drawable.button_selector);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        KeyboardWatcher.setListener(this, new KeyboardWatcher.KeyboardListener() {
            @Override
            public void keyBoardShow(int height) {
                Logger.e("键盘弹出");
            }

            @Override
            public void keyBoardHide(int height) {
                Logger.e("键盘关闭");

                // Both the address and the city are needed, because the geocode is scoped to the
                // city. For example, city Shenzhen with address "Keyuan Road 1" is looked up
                // within Shenzhen, and the result moves the map.
                if (!TextUtils.isEmpty(detailAddress) && !TextUtils.isEmpty(city)) {//如果内容不是空
                    //当键盘关闭的时候自动检索到地址，然后地图重新定位到经纬度
                    geoCoder.geocode(new GeoCodeOption()
                            .city(city)
                            .address(detailAddress));
                    //逆向地理编码，得到得到地址，然后自动刷新界面上的文字
                    isGeocoding = true;

                }
            }
        });
    }

    /**
     * 生命周期的管理  释放资源
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client is stopped and its listener removed so that no further fixes reach this
        // activity. mvLocation is nulled last, which makes any late callback return early.
        locationClient.stop();//关闭定位服务
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
        }
        if (presenter != null) {
            presenter.detachView();
        }
        // The location layer is turned off before the map view is destroyed. The geocoder is
        // released after it.
        baiduMap.setMyLocationEnabled(false);
        mvLocation.onDestroy();
        geoCoder.destroy();
        mvLocation = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView is driven by the activity lifecycle, so onPause and onResume are forwarded
        // to it.
        mvLocation.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mvLocation.onResume();
    }

    /**
     * Called only from MessageHandler.
     */
    private void setDataReady(boolean dataReady) {
        isDataReady = dataReady;
    }


    /**
     * 弹出省市区选择器
     */
    private void showAreaPicker() {

  if(areaPicker==null){
      areaPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
          @Override
          public void onOptionsSelect(int options1, int options2, int options3, View v) {

              Logger.e("options1=" + options1 + ",options2=" + options2 + ",options3=" + options3);
              //拼接字符串

              if (!cityList.isEmpty()) {
                  city = cityList.get(options2).getText();
                  cityCode = cityList.get(options2).getValue();
              } else {
                  city = "";
              }
              if (!provinceList.isEmpty()) {
                  provinceName = provinceList.get(options1).getText();
                  provinceCode = provinceList.get(options1).getValue();
              } else {
                  provinceName = "";
              }
              if (!areaList.isEmpty()) {
                  areaName = areaList.get(options3).getText();
                  areaCode = areaList.get(options3).getValue();
              } else {
                  areaName = "";
              }
              provinceCityArea = provinceName + " " + city + " " + areaName;
              Logger.e("city=" + city + ",mProvinceCityArea=" + provinceCityArea);
              // Clearing the box runs the text watcher, which sets detailAddress to "". Submit is
              // then refused until a street address is typed again for the new region.
              etDetailAddress.setText("");
              isGeocoding = false;
          }
      }).setLayoutRes(R.layout.dialog_area_select, new CustomListener() {
          @Override
          public void customLayout(View v) {
              final TextView submitTextView = (TextView) v.findViewById(R.id.tv_sure);
              final TextView cancelTextView = (TextView) v.findViewById(R.id.tv_cancel);
              options2 = (WheelView) v.findViewById(R.id.options2);
              options3 = (WheelView) v.findViewById(R.id.options3);
              options1 = (WheelView) v.findViewById(R.id.options1);

              //省  滚动更多的市区列表和区县列表
              options1.setOnItemSelectedListener(new OnItemSelectedListener() {
                  @Override
                  public void onItemSelected(int index) {
                      try {
                          selectedProvinceCode = provinceList.get(index).getValue();//省

                          provinceCode = selectedProvinceCode;
                          //1.由省份列表得到市列表
                          presenter.getWholeCountryAreaRequestOperation("", CITY_LEVEL, selectedProvinceCode);
                      } catch (Exception e) {
                          e.printStackTrace();
                      }
                  }
              });
              //省选市  市选区
              options2.setOnItemSelectedListener(new OnItemSelectedListener() {
                  @Override
                  public void onItemSelected(int index) {
                      try { //由城市列表得到 地区列表
                          selectedCityCode = cityList.get(index).getValue();
                          cityCode = selectedCityCode;
                          presenter.getWholeCountryAreaRequestOperation("", AREA_LEVEL, selectedCityCode);

                      } catch (Exception e) {
                          e.printStackTrace();
                      }
                  }
              });
              //县
              options3.setOnItemSelectedListener(new OnItemSelectedListener() {
                  @Override
                  public void onItemSelected(int index) {
                      try {
                          // The district wheel only records the code; names are read when the
                          // choice is confirmed.
                          areaCode = areaList.get(index).getValue();
                      } catch (Exception e) {
                          e.printStackTrace();
                      }
                  }
              });


              //确定按钮
              submitTextView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      //确定并关闭
                      areaPicker.returnData();
                      areaPicker.dismiss();
                  }
              });
              //取消按钮
              cancelTextView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      //隐藏
                      areaPicker.dismiss();
                  }
              });

          }
      }).setContentTextSize(21)
              .setLineSpacingMultiplier(2.0f)
              .isCenterLabel(false)
              .setTextColorCenter(getResources().getColor(R.color.colorLabel))
              .setDividerColor(getResources().getColor(R.color.colorDialogDivide))
              .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).build();
      // The lists are unlinked and are passed once, when the picker is built.
      areaPicker.setNPicker(provinceList, cityList, areaList);
  }
        areaPicker.show();
    }

    /**
     * Back finishes with no result. Submit returns the chosen address.
     */
    @Override
    protected void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nav_left:
                finish();
                break;
            case R.id.bt_submit:
                // detailAddress is the trimmed text, so an empty or all-space box stops here with
                // a toast.
                if (TextUtils.isEmpty(detailAddress)) {
                    ToastUtils.showToast(this, "详细地址不能为空");
                    return;
                }
                // The result reuses the launching intent, so the caller gets its own extras back,
                // with these keys overwritten.
                Intent intent = getIntent();
                intent.putExtra("address", detailAddress);
                intent.putExtra("lastDescStr", lastDesc);
                intent.putExtra("latitude", latitude);
                intent.putExtra("longitude", longitude);
                intent.putExtra("provinceCode", provinceCode);
                intent.putExtra("cityCode", cityCode);
                intent.putExtra("areaCode", areaCode);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        // Layout that holds mv_location, et_detail_address and bt_submit.
        return R.layout.activity_enterprise_address;
    }
}
