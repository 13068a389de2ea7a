/*
 * Shows one shop's goods in a two-column grid with pull-to-refresh, load-more and two sort
 * choices, comprehensive and sales. The shop id arrives through the fragment arguments. initViews
 * sets up the list and sends the first request; refresh, load-more and the sort taps reset or move
 * the shared page counter and call shopGoodsList again. Each response replaces the shared goods
 * list on page one and appends to it after that. The inner adapter draws each cell from that same
 * list.
 */
package com.pelvolor.mouble.mall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.StoreAllGoodListEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.wight.RemoteImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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
商家全部商品
 */
public class StoreAllGoodFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * These views are bound by ButterKnife from fragment_store_all_good and must be bound before
     * initViews uses them.
     */
    @BindView(R.id.ly_comprehensive)
    LinearLayout ly_comprehensive;
    @BindView(R.id.tv_comprehensive)
    TextView tv_comprehensive;
    @BindView(R.id.iv_comprehensive)
    ImageView iv_comprehensive;
    @BindView(R.id.tv_sales)
    TextView tv_sales;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_header)
    ClassicsHeader refresh_header;
    @BindView(R.id.refresh_footer)
    BallPulseFooter refresh_footer;

    private StoreAllGoodAdapter storeAllGoodAdapter;
    /**
     * Shared with the adapter and indexed directly by the item click handler, so its order matches
     * the grid's positions.
     */
    private List<StoreAllGoodListEntity.records> goods;
    /**
     * Stays 0 when the fragment has no arguments.
     */
    private int shopId;
    /**
     * One-based page index. Load-more raises it before requesting, and failures roll it back.
     */
    int page = 1;
    /**
     * 排序：1 综合，5 销量（与商品搜索的取值相同）
     */
    int sorttype = 1;
    /**
     * Replaced on each request from the built request's aesKeyStr field.
     */
    SecretKeySpec aesKey = null;

    /**
     * The shop id is stored in the arguments Bundle rather than a field, so it is restored when
     * the system re-creates the fragment.
     */
    public static StoreAllGoodFragment onNewInstance(int shopId) {
        StoreAllGoodFragment storeAllGoodFragment = new StoreAllGoodFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("shopId", shopId);
        storeAllGoodFragment.setArguments(bundle);
        return storeAllGoodFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_all_good;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            shopId = getArguments().getInt("shopId");
        }
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        goods = new ArrayList<>();
        // Two columns, which the adapter's image height in convert is computed for.
        rv_content.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        storeAllGoodAdapter = new StoreAllGoodAdapter(getActivity(), R.layout.item_good_detail_store_recomment_good, goods);
        rv_content.setAdapter(storeAllGoodAdapter);
        // The empty view is inflated with no parent; the adapter shows it in place of the grid
        // while goods is empty.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_tip, null);
        TextView tv_tip = emptyView.findViewById(R.id.tv_tip);
        tv_tip.setText("\n暂无商品哦~\n");
        storeAllGoodAdapter.setEmptyView(emptyView);
        storeAllGoodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the goods detail route with type 1 and the tapped item's goods id. The
                // position maps straight into goods because the adapter has no header.
                ARouter.getInstance().build("/app/module/mallGoodDetailActivity")
                        .withInt("type", 1)
                        .withInt("goodsId", goods.get(position).getGoodId())
                        .navigation(getActivity());
            }
        });
        ly_comprehensive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSort(1);
            }
        });
        tv_sales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSort(5);
            }
        });
        shopGoodsList();
    }

    /**
     * Selecting a sort colors the chosen label text_d7 and the other text_33, resets to page 1 and
     * reloads. Tapping the sort already active still reloads.
     */
    private void setSort(int sorttype) {
        this.sorttype = sorttype;
        tv_comprehensive.setTextColor(getResources().getColor(sorttype == 1 ? R.color.text_d7 : R.color.text_33));
        tv_sales.setTextColor(getResources().getColor(sorttype == 5 ? R.color.text_d7 : R.color.text_33));
        page = 1;
        shopGoodsList();
    }

    //店铺全部商品
    private void shopGoodsList() {
        // When offline, page is rolled back and both indicators end with false.
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            JSONObject jsonObject = null;
            try {
                // Page size 15 must match the load-more check; the shop id and current sort order
                // travel in the request.
                jsonObject = HttpBusinessFactory.shopGoodsList(page, 15, shopId, sorttype);
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                // The call retries once after 15000 ms, runs on a new thread, is delivered on the
                // main thread and is tied to the fragment's lifecycle.
                RetrofitManager.getInstance().Apiservice()
                        .shopGoodsList(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<StoreAllGoodListEntity>>() {
                            @Override
                            public void OnSuccess(BaseEntity<StoreAllGoodListEntity> baseEntity) {
                                // Other codes or missing data leave the grid unchanged;
                                // OnCompleted still ends the indicators.
                                if (baseEntity.getCode() == 200 && baseEntity.getData() != null) {
                                    List<StoreAllGoodListEntity.records> records = baseEntity.getData().getRecords();
                                    // Example: total 20 on page 1 gives 20 > 15, so load-more
                                    // stays on; on page 2, 20 > 30 is false, so it turns off.
                                    refreshLayout.setEnableLoadMore(baseEntity.getData().getTotal() > page * 15);
                                    // Only page 1 clears, so a sort change or refresh replaces the
                                    // grid while load-more appends.
                                    if (page == 1) {
                                        goods.clear();
                                    }
                                    if (records != null) {
                                        goods.addAll(records);
                                    }
                                    storeAllGoodAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                // The rollback makes the next load-more request the same page
                                // again. Page 1 stays 1.
                                if (page > 1) {
                                    page--;
                                }
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                                UiUtils.showToast(getActivity(), e.message);
                            }

                            @Override
                            public void OnCompleted() {
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            }
        } else {
            if (page > 1) {
                page--;
            }
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Nothing is loaded here; the first page is fetched from initViews.
     */
    @Override
    protected void lazyFetchData() {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes the success handler clear the list before the new records are
        // added.
        page = 1;
        shopGoodsList();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request; the failure and offline paths undo it.
        page++;
        shopGoodsList();
    }

    /**
     * 商品网格：图片、名称、价格
     */
    public class StoreAllGoodAdapter extends BaseQuickAdapter<StoreAllGoodListEntity.records, BaseViewHolder> {
        private Context context;

        public StoreAllGoodAdapter(Context context, int layoutResId, List<StoreAllGoodListEntity.records> data) {
            super(layoutResId, data);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, StoreAllGoodListEntity.records item) {
            RemoteImageView iv_good_img = helper.getView(R.id.iv_good_img);
            iv_good_img.setDefaultImageResource(R.drawable.shape_defult_bg);
            iv_good_img.setErrorImageResource(R.drawable.shape_defult_bg);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_good_img.getLayoutParams();
            // The image height is half the screen width minus 30dp. Example: 1080px wide at
            // density 3.0 gives 540 − 90 = 450px.
            layoutParams.height = context.getResources().getDisplayMetrics().widthPixels / 2 - UiUtils.dip2px(context, 30);
            iv_good_img.setLayoutParams(layoutParams);
            // The computed height is passed to the image loader as its target size.
            iv_good_img.setImageResource1(item.getPicpath(), layoutParams.height);
            helper.setText(R.id.tv_good_content, item.getGoodName());
            // The price has a "¥" prefix with no space.
            helper.setText(R.id.tv_good_price, "¥" + item.getGoodprice());
        }
    }
}
