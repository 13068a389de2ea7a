/*
 * Lets the user pick a place and returns it to the caller. A one-shot AMap location fix fills lat,
 * lng, poin and cityCode, and these drive a paged nearby POI search around that point; the search
 * box runs a paged keyword search within cityCode instead. Both searches append results to
 * mapNearbyInfos and pass that list to NearbyListAdapter, which also shows each entry's
 * straight-line distance from the fix. searchKeyword records which mode is active, so load-more
 * asks the same search for the next page. A new search must reset currentPage to 1 and start a
 * fresh list, and tapping an entry ends the activity with its coordinates and address text.
 */
package com.pelvolor.mouble.publish;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.MapNearbyInfo;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.UiUtils;

/**
 * Implements OnLoadMoreListener so that the refresh layout's pull-up footer calls onLoadMore to
 * fetch the next page.
 */
public class SelectorAdressActivity extends BaseTitleActivity implements OnLoadMoreListener {

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    @BindView(R.id.ry_content)
    RecyclerView ry_content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_footer)
    BallPulseFooter refresh_footer;

    /**
     * Backing list for the adapter. It is replaced with a new empty list whenever a search
     * restarts, and the item click reads from whichever list is current.
     */
    List<MapNearbyInfo> mapNearbyInfos;
    private NearbyListAdapter nearbyListAdapter;
    /**
     * Coordinates of the location fix. They stay 0 until a successful fix arrives, and a 0 in
     * either one is treated as "no fix" by the nearby search and by the distance column.
     */
    private double lng;
    private double lat;
    /**
     * Street plus POI name of the fix. It is reused as the label of the current-position entry
     * whenever the nearby list is reloaded.
     */
    private String poin;
    String cityCode;
    /**
     * Non-empty only while keyword results are shown. updateNearByView sets it to null, so
     * onLoadMore can tell the two modes apart.
     */
    private String searchKeyword;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selector_adress;
    }

    @Override
    protected void setTitleLayout() {
        title_name.setText(getResources().getString(R.string.add_address_title));
    }

    @Override
    protected void checkStaturBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(this, false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    /**
     * One-based page number sent to the POI search. onLoadMore advances it, and each new search
     * resets it to 1.
     */
    private int currentPage = 1;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Only pull-up paging is used; pull-down refresh is turned off.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        mapNearbyInfos = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        ry_content.setLayoutManager(linearLayoutManager);
        nearbyListAdapter = new NearbyListAdapter(this, R.layout.item_selector_adress, mapNearbyInfos);
        ry_content.setAdapter(nearbyListAdapter);
        // The fix arrives asynchronously, so the list stays empty until the listener triggers the
        // first nearby search.
        startLocaton();
        nearbyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Reading by position from mapNearbyInfos works because the adapter was last given
                // that same list through setNewData.
                intent.putExtra("lat", mapNearbyInfos.get(position).getLatitude());
                intent.putExtra("lon", mapNearbyInfos.get(position).getLongitude());
                // Falls back to the POI label when the entry has no address, which matches what
                // the row shows as its name.
                if (mapNearbyInfos.get(position).getAddress() != null && !mapNearbyInfos.get(position).getAddress().isEmpty()) {
                    intent.putExtra("adress", mapNearbyInfos.get(position).getAddress());
                } else {
                    intent.putExtra("adress", mapNearbyInfos.get(position).getPoi());
                }
                // Result code 200 is what the caller receives, together with the lat, lon and
                // adress extras.
                setResult(200, intent);
                finish();
            }
        });

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 1;
                // Clearing switches back to nearby mode from page 1 using the stored fix label. If
                // no fix was ever made, updateNearByView returns early and the list is left as it
                // was.
                mapNearbyInfos = new ArrayList<>();
                et_content.setText("");
                updateNearByView(poin);
            }
        });

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is empty or only whitespace just shows a toast. Otherwise paging
                // restarts from page 1 with a fresh list.
                if (!et_content.getText().toString().trim().isEmpty()) {
                    currentPage = 1;
                    mapNearbyInfos = new ArrayList<>();
                    searchLocationByKeyword(et_content.getText().toString().trim());
                } else {
                    UiUtils.showToast(SelectorAdressActivity.this, "搜索内容不能为空哦～");
                }

            }
        });


        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!et_content.getText().toString().trim().isEmpty()) {
                        currentPage = 1;
                        mapNearbyInfos = new ArrayList<>();
                        searchLocationByKeyword(et_content.getText().toString().trim());
                    } else {
                        UiUtils.showToast(SelectorAdressActivity.this, "搜索内容不能为空哦～");
                    }
                }
                // Returning false leaves the editor action unconsumed, so default handling still
                // runs.
                return false;
            }
        });
    }

    /**
     * Queries POIs matching s by keyword within cityCode, 20 per page, and appends each page's
     * results to mapNearbyInfos. Storing s in searchKeyword lets onLoadMore repeat the query for
     * the next page.
     */
    private void searchLocationByKeyword(String s) {
        searchKeyword = s;
        if (currentPage == 1) {
            // A new first page re-enables paging, which an earlier empty page may have turned off.
            refreshLayout.setEnableLoadMore(true);
        }
        // Without a fix cityCode is null, so the search falls back to the fixed code "010".
        String searchCityCode = TextUtils.isEmpty(cityCode) ? "010" : cityCode;
        // The type argument is empty, so only the keyword and the city code filter the results.
        PoiSearch.Query query = new PoiSearch.Query(s, "", searchCityCode);
        query.setPageSize(20);
        query.setPageNum(currentPage);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                //解析result获取POI信息
                if (poiResult != null && poiResult.getPois().size() > 0) {
                    // The footer's loading animation ends whether or not results came back. A null
                    // or empty page also disables further paging.
                    refreshLayout.finishLoadMore(true);
                    List<PoiItem> poiItems = poiResult.getPois();
                    for (int j = 0; j < poiItems.size(); j++) {
                        PoiItem poiItem = poiItems.get(j);
                        // Each result keeps its title as the poi label and keeps its own
                        // coordinates, which the adapter measures against the fix.
                        MapNearbyInfo mapNearbyInfo = new MapNearbyInfo(poiItem.getTitle(), poiItem.getSnippet());
                        mapNearbyInfo.setLongitude(poiItem.getLatLonPoint().getLongitude());
                        mapNearbyInfo.setLatitude(poiItem.getLatLonPoint().getLatitude());
                        mapNearbyInfo.setPoi(poiItem.getTitle());
                        mapNearbyInfos.add(mapNearbyInfo);
                    }

                } else {

                    refreshLayout.finishLoadMore(true);
                    refreshLayout.setEnableLoadMore(false);
                }
                // This runs even for an empty page, so the adapter always shows the accumulated
                // list.
                nearbyListAdapter.setNewData(mapNearbyInfos);
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    //声明AMapLocationClient对象
    public AMapLocationClient mLocationClient = null;

    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Requests a single high-accuracy fix that includes address fields. mAMapLocationListener is
     * already set at this point, because field initializers run before initViews.
     */
    private void startLocaton() {
        //初始化定位
        mLocationClient = new AMapLocationClient(this);
        //设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setNeedAddress(true);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否只定位一次,默认为false
        mLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 定位监听
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            // A null fix or a non-zero error code is ignored. lat and lng then stay 0, so the
            // nearby search and the distance column are skipped.
            if (null != location && location.getErrorCode() == 0) {
                lat = location.getLatitude();
                lng = location.getLongitude();
                // Joining the street and the POI name gives the label for the current-position
                // entry.
                poin = location.getStreet() + location.getPoiName();
                cityCode = location.getCityCode();
                updateNearByView(location.getStreet() + location.getPoiName());
            }
        }
    };

    /**
     * Searches POIs of the listed categories within 6000 m of the fix, 20 per page. On page 1 it
     * puts a checked entry for the fix itself, labelled poi, at the top of the results.
     */
    private void updateNearByView(String poi) {
        // Clearing the keyword switches onLoadMore back to nearby paging.
        searchKeyword = null;
        if (currentPage == 1) {
            refreshLayout.setEnableLoadMore(true);
        }
        // The progress dialog opened here is closed either by the early return below or when the
        // results arrive.
        showProgressDialog();
        // The keyword and the city are empty, so the category filter and the bound set below limit
        // the results.
        PoiSearch.Query query = new PoiSearch.Query("", "汽车服务|汽车销售|汽车维修|摩托车服务|餐饮服务|购物服务|生活服务|体育休闲服务|医疗保健服务|住宿服务|风景名胜|商务住宅|政府机构及社会团体|科教文化服务|交通设施服务|金融保险服务|公司企业|道路附属设施|地名地址信息|公共设施", "");
        //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，二者选填其一
        //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);//设置查询页码
        PoiSearch poiSearch = new PoiSearch(this, query);
        // Without a fix there is no centre for the bound, so paging is switched off and no request
        // is sent.
        if (lat == 0 || lng == 0) {
            dismissProgressDialog();
            refreshLayout.finishLoadMore(true);
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        refreshLayout.finishLoadMore(true);
        // The bound is a circle of 6000 m around (lat, lng); for example, a place 7 km away is not
        // returned.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 6000));
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                //解析result获取POI信息
                if (poiResult != null && poiResult.getPois().size() > 0) {

                    List<PoiItem> poiItems = poiResult.getPois();
                    MapNearbyInfo mapNearbyInfo = new MapNearbyInfo();
                    mapNearbyInfo.setName(poi);
                    mapNearbyInfo.setChecked(true);
                    mapNearbyInfo.setLongitude(lng);
                    mapNearbyInfo.setLatitude(lat);
                    mapNearbyInfo.setPoi(poi);
                    // Only the first page gets the current-position entry, so later pages do not
                    // repeat it.
                    if (currentPage == 1) {
                        mapNearbyInfos.add(mapNearbyInfo);
                    }
                    for (int j = 0; j < poiItems.size(); j++) {
                        PoiItem poiItem = poiItems.get(j);
                        MapNearbyInfo mapNearbyInfo2 = new MapNearbyInfo(poiItem.getTitle(), poiItem.getSnippet());
                        mapNearbyInfo2.setLongitude(poiItem.getLatLonPoint().getLongitude());
                        mapNearbyInfo2.setLatitude(poiItem.getLatLonPoint().getLatitude());
                        mapNearbyInfo2.setPoi(poiItem.getTitle());
                        mapNearbyInfos.add(mapNearbyInfo2);
                    }
                } else {
                    // A null or empty page means there are no more results, so paging is disabled.
                    refreshLayout.setEnableLoadMore(false);
                }
                nearbyListAdapter.setNewData(mapNearbyInfos);
                dismissProgressDialog();
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number goes up before the call, so the chosen search requests the next page and
        // appends it to the current list.
        currentPage++;
        if (!TextUtils.isEmpty(searchKeyword)) {
            searchLocationByKeyword(searchKeyword);
        } else {
            updateNearByView(poin);
        }
    }

    @Override
    protected void onDestroy() {
        // The client is stopped and destroyed before super.onDestroy, which ends location updates.
        // Setting the field to null makes a repeated call skip this block.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }


    /**
     * Binds each row and reads lat and lng from the activity, so distances are always measured
     * from the latest fix.
     */
    public class NearbyListAdapter extends BaseQuickAdapter<MapNearbyInfo, BaseViewHolder> {

        public NearbyListAdapter(Context mContext, int layoutResId, List<MapNearbyInfo> data) {
            super(layoutResId, data);
            this.mContext = mContext;
        }

        @Override
        protected void convert(BaseViewHolder helper, MapNearbyInfo item) {
            // The name line shows the address when there is one, and the poi label otherwise. The
            // detail line always shows the poi label.
            if (item.getAddress() != null && !item.getAddress().isEmpty()) {
                helper.setText(R.id.tv_adress_name, item.getAddress());
            } else {
                helper.setText(R.id.tv_adress_name, item.getPoi());
            }
            helper.setText(R.id.tv_detail_adress, item.getPoi());
            // With no fix the distance text is left alone rather than computed from (0, 0).
            if (lat == 0.0 || lng == 0.0) {
                return;
            }
            try {
                LatLng aimLatLng = new LatLng(item.getLatitude(), item.getLongitude());
                // The straight-line distance in metres is divided by 1000 to give kilometres:
                // 1234.5 m becomes 1.2345, which rounds to 1.23 and shows as "1.23km".
                float distancePre = AMapUtils.calculateLineDistance(new LatLng(lat, lng), aimLatLng) / 1000;
                String distance = round(distancePre, 2) + "km";
                helper.setText(R.id.tv_distance, distance);
            } catch (Exception e) {
                Logger.e(e.getMessage());
                helper.setText(R.id.tv_distance, "无法计算距离");
            }

        }
    }

    /**
     * Rounds half up to scale decimal places. A negative scale throws IllegalArgumentException.
     */
    public static float round(float value, int scale) {
        if (scale < 0)
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        else {
            // Builds the decimal from the float's short text form; for example, 1.2345f gives
            // 1.2345, which rounds to 1.23 at scale 2.
            BigDecimal bd = new BigDecimal(Float.toString(value));
            BigDecimal one = new BigDecimal("1");
            // Dividing by one only applies the scale.
            return bd.divide(one, scale, BigDecimal.ROUND_HALF_UP).floatValue();
        }
    }
}
