/*
 * Lets the user pick an address from a map and returns it to the calling screen. On creation it
 * records AMap privacy consent, binds views and starts a one-shot, high-accuracy location request.
 * The first successful fix centers the camera and runs a nearby POI search. After that, each time
 * the camera settles, its center becomes the new search point. The fields latlng, city and query
 * carry state between the callbacks: a result is shown only if its query equals the latest one in
 * query. Tapping a listed place sends its province, city, district and title back with result code
 * 1005 and closes the screen.
 */
package com.alvanix.shop.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResultV2;
import com.amap.api.services.poisearch.PoiSearchV2;
import com.alvanix.shop.R;
import com.alvanix.shop.ui.mine.adapter.MapLocationAdapter;
import com.alvanix.shop.weight.SimpleDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the map's location source and also the listener for location, camera, POI
 * search and geocode callbacks, so every callback reads and writes the same fields below.
 */
public class MapviewActivity extends Activity implements LocationSource,
        AMapLocationListener,
        AMap.OnCameraChangeListener,
        PoiSearchV2.OnPoiSearchListener,
        GeocodeSearch.OnGeocodeSearchListener {

    @BindView(R.id.title_left_one_btn)
    ImageView titleLeftOneBtn;
    @BindView(R.id.title_left_two_tv)
    TextView titleLeftTwoTv;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.rvLocation)
    RecyclerView rvLocation;
    /**
     * Obtained from mapView in initLocationOption; a null value there is what triggers the
     * one-time map setup.
     */
    private AMap aMap;
    /**
     * Supplied by the map through activate and cleared in deactivate; onLocationChanged ignores
     * fixes while it is null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    /**
     * Center for the nearby search. It is written by the first successful fix and again each time
     * the camera settles; doSearchQuery sends nothing while it is null.
     */
    private LatLng latlng;
    /**
     * The most recent query. onPoiSearched compares each result's query with it, so results from
     * older searches are dropped.
     */
    private PoiSearchV2.Query query;
    private PoiSearchV2 poiSearch;
    private List<PoiItemV2> poiItems = new ArrayList<>();
    private MapLocationAdapter adapter;
    private LatLonPoint lp;
    /**
     * City from the first successful fix, used to limit searches; it is null until that fix
     * arrives.
     */
    private String city;

    @Override
    protected void  onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 高德定位、搜索须先告知已展示并同意隐私政策（登录时已同意），否则拒绝工作
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        // Window flags are set before setContentView inflates the layout.
        setStatusBar();
        setContentView(R.layout.activity_mapview);
        ButterKnife.bind(this);
        initView();
        // Passes the saved state to the MapView, which expects its
        // onCreate/onResume/onPause/onDestroy calls from the host activity.
        mapView.onCreate(savedInstanceState);
    }

    private void initView() {
        titleLeftOneBtn.setVisibility(View.VISIBLE);
        titleLeftTwoTv.setText("选择地址");
        rvLocation.setLayoutManager(new LinearLayoutManager(this));
        rvLocation.addItemDecoration(new SimpleDividerDecoration(this));
        initLocationOption();
    }

    /**
     * The null check on aMap makes the camera listener and location setup run only once, even if
     * this method is called again.
     */
    private void initLocationOption() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnCameraChangeListener(this);
            setUpMap();
        }
    }

    /**
     * Returns true as soon as any permission in the array is not granted, and false when all are
     * granted or the array is empty.
     */
    public boolean lacksPermission(String[] locationPermission) {
        for (String permission : locationPermission) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * On API 21 and later, content is laid out behind a transparent status bar. Because
     * isStatusBarWhite returns false here, the else branch also requests the light status bar
     * style.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isStatusBarWhite()) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Creates the location client only once, configured for a single high-accuracy fix, and starts
     * it. If the constructor throws, the stack trace is printed and mLocationClient stays null.
     * The method then styles the my-location marker with a transparent accuracy circle.
     */
    private void setUpMap() {
        if (mLocationClient == null) {
            try {
                mLocationClient = new AMapLocationClient(getApplicationContext());
                AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
                mLocationClient.setLocationListener(this);
                mLocationOption.setOnceLocation(true);
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                mLocationClient.setLocationOption(mLocationOption);
                mLocationClient.startLocation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_location_red));
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.interval(1000);
        myLocationStyle.strokeWidth(1);
        myLocationStyle.myLocationType(4);
        aMap.setMyLocationStyle(myLocationStyle);
        // Registering this class as the location source makes the map call activate and
        // deactivate, which connect fixes to the map's own marker.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
    }

    @OnClick({R.id.title_left_one_btn, R.id.tvSearch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.tvSearch:
                doSearchQuery();
                break;
        }
    }

    /**
     * Builds a keyword query for page 0 with 20 results per page, limited to the current city, and
     * stores it in query before checking latlng. If there is no center point yet, it returns
     * without searching. Otherwise it starts an asynchronous search within 5000 m of the center,
     * and the result arrives in onPoiSearched.
     */
    protected void doSearchQuery() {
        aMap.setOnMapClickListener(null);
        String keyword = etName.getText().toString().trim();
        query = new PoiSearchV2.Query(keyword, "", city);
        query.setPageSize(20);
        query.setPageNum(0);
        query.setCityLimit(true);
        if (latlng == null) {
            return;
        }
        lp = new LatLonPoint(latlng.latitude, latlng.longitude);
        try {
            poiSearch = new PoiSearchV2(MapviewActivity.this, query);
            poiSearch.setOnPoiSearchListener(this);
            poiSearch.setBound(new PoiSearchV2.SearchBound(lp, 5000, true));//设置周边搜索的中心点以及区域
            poiSearch.searchPOIAsyn();
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {//定位回调监听
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                latlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16));
                city = amapLocation.getCity();
                doSearchQuery();
            } else {
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        //移动地图
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Runs each time the camera comes to rest. The new center becomes latlng, clear removes
        // the previous marker before one is added at the center, and the search is repeated, so
        // dragging the map refreshes the list around the new spot.
        latlng = cameraPosition.target;
        aMap.clear();
        aMap.addMarker(new MarkerOptions()
                .position(latlng));
        doSearchQuery();
    }

    @Override
    public void onPoiItemSearched(PoiItemV2 poiItemV2, int i) {

    }

    @Override
    public void onPoiSearched(PoiResultV2 poiResultV2, int rCode) {
        if (rCode == 1000) {
            if (poiResultV2 != null && poiResultV2.getQuery() != null) {//搜索poi的结果
                if (poiResultV2.getQuery().equals(query)) {//是否是同一条
                    poiItems = new ArrayList<>();
                    poiItems.addAll(poiResultV2.getPois());

                    if (poiItems != null && poiItems.size() > 0) {
                        setMapData(poiItems);
                    }
                } else {
                    Log.d("ddddd", "无结果");
                }
            }
        } else {
            Log.e("ddddd", "无结果");
        }
    }

    /**
     * A new adapter is created for each result set. The click handler uses the clicked position as
     * an index into the list passed in, which is the list this adapter displays.
     */
    private void setMapData(List<PoiItemV2> poiItem) {
        adapter = new MapLocationAdapter(this, poiItem);
        rvLocation.setAdapter(adapter);
        adapter.setOnMapItemClickListener(new MapLocationAdapter.OnMapItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                Intent intent = new Intent();
                intent.putExtra("province", poiItem.get(position).getProvinceName());
                intent.putExtra("city", poiItem.get(position).getCityName());
                intent.putExtra("area", poiItem.get(position).getAdName());
                intent.putExtra("detail", poiItem.get(position).getTitle());
                // The caller receives result code 1005 with the extras province, city, area and
                // detail.
                setResult(1005, intent);
                finish();
            }
        });
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        mLocationClient.startLocation();
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener makes any later fix be ignored. The client is stopped, destroyed
        // and set to null, and a new one is created only if setUpMap runs again.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // When rCode is 1000 and a formatted address is present, it repeats the nearby search
        // around the current latlng.
        if (rCode == 1000) {
            if (result != null && result.getRegeocodeAddress() != null
                    && result.getRegeocodeAddress().getFormatAddress() != null) {
                doSearchQuery();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must receive the activity's lifecycle calls; onResume, onPause and onDestroy
        // forward them here.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        mLocationClient.stopLocation();
    }

    @Override
    protected void onDestroy() {
        mLocationClient.onDestroy();
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * A hook for the status bar style. Returning false selects the light status bar branch in
     * setStatusBar.
     */
    protected boolean isStatusBarWhite() {
        return false;
    }
}
