/*
 * Obtains a one-off device location through the Baidu location SDK and reports the city and
 * district as one string to an OnLocationListener. The constructor creates the client, registers
 * this object as its result listener and prepares a progress dialog through the given
 * DialogInterface. gpsLocationStart then configures and starts the client. The SDK later calls
 * onReceiveLocation, which closes the dialog, stops the client on a non-null result, and calls
 * either locationSuccess or locationFail.
 */
package com.lorvelix.fit.business.find.widget;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.utils.LogUtils;

//实现BDLocationListener接口,BDLocationListener为结果监听接口，异步获取定位结果
public class LocationHandler implements BDLocationListener {
    /**
     * Created in the constructor and re-created in gpsLocationStart only if it is null;
     * onReceiveLocation uses it to stop the client after a non-null result.
     */
    private LocationClient mLocationClient;
    private OnLocationListener listener;
    private DialogInterface dialog;
    private static final String strLocationType = "gcj02"; //定位返回坐标系
    private static final String strServiceName = "com.baidu.location.service_v2.9"; //定位服务名
    /**
     * mContext is used only for the progress dialog; the client itself is built from the
     * application context.
     */
    public LocationHandler(Context mContext, OnLocationListener mListener, DialogInterface dialogInterface){
        this.listener =  mListener;
        mLocationClient = new LocationClient(FitApplication.appliContext);     //声明LocationClient类
        mLocationClient.registerLocationListener(this);    //注册监听函数

        dialog = dialogInterface;
        dialog.createProgressDialog(mContext, "正在定位...");
    }

    public void gpsLocationStart(){
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);//设置是否使用gps
        option.setCoorType(strLocationType);//设置返回的定位结果坐标系
        option.setServiceName(strServiceName);//设置定位服务名
        option.setPoiExtraInfo(false);//设置是否需要POI结果
        option.setAddrType("all");//设置返回的定位结果包含地址信息
        option.setScanSpan(0);//设置发起定位请求的间隔，int类型，单位ms
        option.setPriority(2);//设置定位优先级
        option.setPoiNumber(1);//每次定位时获取的POI个数
        option.disableCache(true);//设置定位时不从缓存获取位置信息

        // Ensures there is a client with this listener registered before options are applied and
        // start is called.
        if(mLocationClient == null){
            mLocationClient = new LocationClient(FitApplication.appliContext);
            mLocationClient.registerLocationListener(this);
        }

        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {    //接收异步返回的结果
        if (bdLocation != null) {
            LogUtils.d("==","dingwei"+bdLocation.getLocType());
        }
        // The dialog is closed on every callback, before the result is checked for null.
        dialog.closeDialog();

        if (bdLocation == null){
            if(this.listener != null){
                this.listener.locationFail();
            }
            return;
        }
        mLocationClient.stop();

        //获取城市、区县、省份
        final String strCity = bdLocation.getCity();
        final String strDistrict = bdLocation.getDistrict();
        bdLocation.getProvince();

        if(this.listener != null){
            if(strCity == null){
                this.listener.locationFail();
                return;
            }
            // Joins city and district with two spaces, e.g. city "A" and district "B" give "A  B".
            this.listener.locationSuccess(strCity + "  " + strDistrict );
        }
    }

    @Override
    public void onReceivePoi(BDLocation bdLocation) {   //接收POI的结果
    }

    /**
     * locationFail is called for a null result or a result without a city; any other result counts as success.
     */
    public interface OnLocationListener{
        void locationSuccess(String address);
        void locationFail();
    }
}
