/*
 * Shows a store's home tab with two grids of goods: recommended goods in three columns and
 * hot-selling goods in two. Each grid is filled by its own network request, and tapping an item
 * opens the goods detail screen. initViews reads shopId from the arguments set by onNewInstance,
 * backs both adapters with empty lists and a placeholder empty view, starts both requests and sets
 * the click listeners. Each request builds a token and param pair through
 * HttpBusinessFactory.getShopId and sends it through Retrofit. On a code-200 response it replaces
 * the list field and hands that list to the adapter, so click positions index the same list the
 * adapter displays.
 */
package com.pelvolor.mouble.mall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.shopAdvGoodsListEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.wight.AutoGridLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import ygg.supper.commone.BaseFragment;
import ygg.supper.net.DefaultObserver;
import ygg.supper.net.ExceptionHandle;
import ygg.supper.net.RetrofitManager;
import ygg.supper.net.RetryWithDelay;
import ygg.supper.net.disposable.SubscriptionManager;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

/*
商家主页面
 */
public class StoreHomeFragment extends BaseFragment {
    /**
     * Stays 0 if the fragment was created without arguments.
     */
    private int shopId;
    @BindView(R.id.ry_recommended_good)
    RecyclerView ry_recommended_good;
    @BindView(R.id.ly_recommended_good)
    LinearLayout ly_recommended_good;
    private GoodDetailStoreRecommendAdapter recommendedGoodAdapter;
    /**
     * Replaced by each successful response; the click listener reads from this field, so it must
     * stay the list the adapter holds.
     */
    List<shopAdvGoodsListEntity> recommendedGoods;

    @BindView(R.id.ry_selling_out)
    RecyclerView ry_selling_out;
    @BindView(R.id.ly_selling_out)
    LinearLayout ly_selling_out;
    private SellingOutGoodAdapter sellingOutGoodAdapter;
    List<shopAdvGoodsListEntity> sellingOutGoods;

    /**
     * Each key is loaded alongside its request's payload, one for each request.
     */
    SecretKeySpec topSixAesKey = null;
    SecretKeySpec hotSaleAesKey = null;

    /**
     * Storing shopId in the arguments Bundle lets Android restore it when it recreates the
     * fragment.
     */
    public static StoreHomeFragment onNewInstance(int shopId) {
        StoreHomeFragment storeHomeFragment = new StoreHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("shopId", shopId);
        storeHomeFragment.setArguments(bundle);
        return storeHomeFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_home;
    }

    @Override
    protected void initViews() {
        // Without arguments, shopId keeps its default of 0 and both requests are sent with 0.
        if (getArguments() != null) {
            shopId = getArguments().getInt("shopId");
        }

        recommendedGoods = new ArrayList<>();
        sellingOutGoods = new ArrayList<>();

        //推荐商品
        ry_recommended_good.setLayoutManager(new AutoGridLayoutManager(getActivity(), 3));
        // The adapter starts on the empty list; setNewData later switches it to the response list.
        recommendedGoodAdapter = new GoodDetailStoreRecommendAdapter(getActivity(), R.layout.item_good_detail_store_recomment_good, recommendedGoods);
        ry_recommended_good.setAdapter(recommendedGoodAdapter);
        // Inflated with a null parent; the adapter shows it while the list is empty, both before
        // the response and when the store returns no goods.
        View fragment_line_emtpyview = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_tip, null);
        TextView emptyTv = fragment_line_emtpyview.findViewById(R.id.tv_tip);
        emptyTv.setTextSize(12f);
        emptyTv.setTextColor(getResources().getColor(R.color.text_99));
        emptyTv.setText("\n暂无推荐商品\n");
        recommendedGoodAdapter.setEmptyView(fragment_line_emtpyview);
        // Starting the request before setting the listener is fine, because results are delivered
        // on the main thread only after initViews has returned.
        shopAdvGoodsTopSix();
        recommendedGoodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes recommendedGoods because that field is the list last given to
                // the adapter.
                ARouter.getInstance().build("/app/module/mallGoodDetailActivity")
                        .withInt("type", 1)
                        .withInt("goodsId", recommendedGoods.get(position).getGoodId())
                        .navigation(getActivity());
            }
        });
        // Hot-selling goods use a two-column grid but the same item layout as the recommended
        // grid.
        ry_selling_out.setLayoutManager(new AutoGridLayoutManager(getActivity(), 2));
        sellingOutGoodAdapter = new SellingOutGoodAdapter(getActivity(), R.layout.item_good_detail_store_recomment_good, sellingOutGoods);
        ry_selling_out.setAdapter(sellingOutGoodAdapter);
        View selling_out_emtpy = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_tip, null);
        TextView tvEmpty = selling_out_emtpy.findViewById(R.id.tv_tip);
        tvEmpty.setTextSize(12f);
        tvEmpty.setTextColor(getResources().getColor(R.color.text_99));
        tvEmpty.setText("\n暂无热卖商品\n");
        sellingOutGoodAdapter.setEmptyView(selling_out_emtpy);
        // Started the same way as the recommended request; the two requests run independently and
        // may complete in either order.
        shopHotSaleGoodsList();
        sellingOutGoodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ARouter.getInstance().build("/app/module/mallGoodDetailActivity")
                        .withInt("type", 1)
                        .withInt("goodsId", sellingOutGoods.get(position).getGoodId())
                        .navigation(getActivity());
            }
        });
    }

    //商家热门商品前6
    private void shopAdvGoodsTopSix() {
        // When offline, isConnectedAndToast shows a toast and no request is made, so the grid
        // keeps showing its empty placeholder.
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            JSONObject jsonObject = null;
            try {
                // If getShopId throws, jsonObject stays null and the request is skipped; if only
                // key loading throws, jsonObject is already set and the request still goes out.
                jsonObject = HttpBusinessFactory.getShopId(shopId);
                topSixAesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                RetrofitManager
                        .getInstance()
                        .Apiservice()
                        .shopAdvGoodsTopSix(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<List<shopAdvGoodsListEntity>>>() {
                            @Override
                            public void OnSuccess(BaseEntity<List<shopAdvGoodsListEntity>> baseEntity) {
                                // Any other response code leaves the list and the adapter
                                // unchanged.
                                if (baseEntity.getCode() == 200) {
                                    recommendedGoods = baseEntity.getData();
                                    recommendedGoodAdapter.setNewData(recommendedGoods);
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                // Failures are reported only as a toast; the grid keeps whatever
                                // it showed before.
                                UiUtils.showToast(getActivity(), e.message);
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                // Registers the subscription with the shared SubscriptionManager.
                                SubscriptionManager.getInstance().add(d);
                            }

                            @Override
                            public void OnCompleted() {

                            }
                        });
            }
        }
    }

    //查询商家热销商品
    private void shopHotSaleGoodsList() {
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            JSONObject jsonObject = null;
            try {
                // Same payload builder and failure handling as the recommended request, keyed only
                // by shopId.
                jsonObject = HttpBusinessFactory.getShopId(shopId);
                hotSaleAesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                RetrofitManager
                        .getInstance()
                        .Apiservice()
                        .shopHotSaleGoodsList(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<List<shopAdvGoodsListEntity>>>() {
                            @Override
                            public void OnSuccess(BaseEntity<List<shopAdvGoodsListEntity>> baseEntity) {
                                // Non-200 codes leave the hot-selling grid as it was.
                                if (baseEntity.getCode() == 200) {
                                    sellingOutGoods = baseEntity.getData();
                                    sellingOutGoodAdapter.setNewData(sellingOutGoods);
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                UiUtils.showToast(getActivity(), e.message);
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                SubscriptionManager.getInstance().add(d);
                            }

                            @Override
                            public void OnCompleted() {

                            }
                        });
            }
        }
    }

    /**
     * Left empty: all loading happens in initViews.
     */
    @Override
    protected void lazyFetchData() {

    }
}
