/*
 * Shows one fixed location on an AMap map inside the base activity's layout. initData passes the
 * saved state to the map view and places a draggable marker with a custom icon at fixed
 * coordinates. It then centres the camera on that point and zooms in. onDestroy releases the map
 * view before the base class tears down.
 */
package com.privenix.cardticket.activity;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.privenix.cardticket.R;
import com.privenix.cardticket.base.BaseActivity;

public class ETCMapActivity extends BaseActivity {
    @BindView(R.id.mv_amap)
    MapView mapView;

    private String[] permissionList = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION};
    @Override
    public void initView() {
        setToolBarTitle(getString(R.string.serviceA_address));
        getToolBar().setNavigationIcon(R.mipmap.cha);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The MapView has to receive onCreate before getMap is used, so the map is built with any
        // saved instance state.
        mapView.onCreate(savedInstanceState);
        AMap aMap=mapView.getMap();
        LatLng latLng = new LatLng(26.091964, 119.305919);
        aMap.addMarker(new MarkerOptions().
                position(latLng)
                .icon(BitmapDescriptorFactory
                        .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.loc)))
                .draggable(true));

        //改变可视区域为指定位置
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));

        // This runs after the camera is centred on the marker, so the relative zoom of 3 levels is
        // applied around that point.
        aMap.moveCamera(CameraUpdateFactory.zoomBy(3));


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_etcmap;
    }

    @Override
    protected void onDestroy() {
        // The map view's resources are released before the base class teardown runs.
        mapView.onDestroy();
        super.onDestroy();
    }
}
