/*
 * Builds the mall home screen: four goods and store sections, a banner carousel, a new-user gift
 * panel and a collapsing title bar. initViews attaches the adapters and starts the four list
 * requests, and onResume loads the banner and the member details. Each list request runs off the
 * main thread and returns on it, pads a short result to four entries and hands that same list to
 * its adapter, so click handlers can index the field by adapter position. Pull-to-refresh reruns
 * the banner and list requests, and the list requests close the refresh header. On each resume the
 * clipboard is checked for a marked share code, which is Base64-decoded and, after a confirm
 * dialog, opens goods search.
 */
package com.pelvolor.mouble.mall;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvolor.R;
import com.pelvolor.bean.BannerListEntity;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.MallHomeGoodsEntity;
import com.pelvolor.bean.MallHomeShopStoreEntity;
import com.pelvolor.bean.UserDetailInfo;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.general.DialogFactory;
import com.pelvolor.wight.AutoGridLayoutManager;
import com.pelvolor.wight.MZBannerView;
import com.pelvolor.wight.MZHolderCreator;
import com.pelvolor.wight.MZViewHolder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.spec.SecretKeySpec;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.json.JSONObject;

import ygg.supper.commone.BaseFragment;
import ygg.supper.net.DefaultObserver;
import ygg.supper.net.ExceptionHandle;
import ygg.supper.net.RetrofitManager;
import ygg.supper.net.RetryWithDelay;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.Base64Util;
import ygg.supper.utils.ClipBoardUtil;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

/**
 * BaseFragment supplies the layout, view-setup and lazy-fetch hooks overridden here, plus the
 * bindLifecycle() scoping used by every request; as an OnRefreshListener this fragment receives
 * the pull-down callback registered in initViews.
 */
public class MallFragment extends BaseFragment implements OnRefreshListener {
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_header)
    ClassicsHeader refresh_header;
    /**
     * Gets its pages and starts autoplay in indexBanner the first time banner data arrives;
     * onPause pauses it.
     */
    @BindView(R.id.bv_banner)
    MZBannerView bv_banner;
    @BindView(R.id.tv_sign_up)
    TextView tv_sign_up;
    @BindView(R.id.tv_gifts_area)
    TextView tv_gifts_area;
    @BindView(R.id.tv_integral_area)
    TextView tv_integral_area;
    @BindView(R.id.ry_shopAdvList)
    RecyclerView ry_shopAdvList;
    @BindView(R.id.tv_jingdong)
    TextView tv_jingdong;
    @BindView(R.id.tv_taobao)
    TextView tv_taobao;
    @BindView(R.id.fy_shopp_cart)
    FrameLayout fy_shopp_cart;
    @BindView(R.id.tv_shopp_cart_number)
    TextView tv_shopp_cart_number;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.ry_findAdvGoodsList)
    RecyclerView ry_findAdvGoodsList;

    @BindView(R.id.ry_voteGoodsList)
    RecyclerView ry_voteGoodsList;
    @BindView(R.id.ry_pointGoodsList)
    RecyclerView ry_pointGoodsList;
    /**
     * Each "_one" view below has a partner above that does the same thing; onClick sends every
     * such pair to one shared case.
     */
    @BindView(R.id.fy_shopp_cart_one)
    FrameLayout fy_shopp_cart_one;
    @BindView(R.id.tv_shopp_cart_number_one)
    TextView tv_shopp_cart_number_one;
    @BindView(R.id.tv_gifts_area_one)
    TextView tv_gifts_area_one;
    @BindView(R.id.tv_search_one)
    TextView tv_search_one;
    @BindView(R.id.tv_tv_integral_area_one)
    TextView tv_tv_integral_area_one;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Shown, and faded in with the app bar's collapse ratio, only when the app bar has scrolled
     * more than 80% of its range; hidden otherwise.
     */
    @BindView(R.id.ly_title_one)
    LinearLayout ly_title_one;
    @BindView(R.id.ly_title)
    LinearLayout ly_title;
    @BindView(R.id.bt_mall_user_center)
    FloatingActionButton bt_mall_user_center;
    /**
     * Shown only when the member details report is_new_pag 0; the delete icon hides it until the
     * next successful member details response.
     */
    @BindView(R.id.ly_new_user_gift)
    FrameLayout ly_new_user_gift;
    @BindView(R.id.iv_new_user_gift)
    ImageView iv_new_user_gift;
    @BindView(R.id.iv_delete_new_user_gift)
    ImageView iv_delete_new_user_gift;

    /**
     * Null until shopAdvList succeeds; after that it is the very list object the adapter holds, so
     * the click handler's position lookup matches what is drawn.
     */
    private  List<MallHomeShopStoreEntity>shopAdvList;
    private  ShopStoreAdapter  shopStoreAdapter;

    /**
     * Same pairing as the store list: each goods list field is replaced on a successful response
     * and the same object is given to its adapter.
     */
    private  List<MallHomeGoodsEntity> findAdvGoodsList;
    private  HomeGoodsListAdapter findAdvGoodsListAdapter;
    private  List<MallHomeGoodsEntity> voteGoodsList;
    private  HomeGoodsListAdapter voteGoodsListAdapter;
    private  List<MallHomeGoodsEntity> pointGoodsList;
    private  HomeGoodsListAdapter pointGoodsListAdapter;
    /**
     * Filled only once, by the first non-empty banner response; the banner click handler reads it
     * by page position.
     */
    private List<BannerListEntity> banners;
    private int is_new_pag=-1;//是否新人（0是 1否）
    /**
     * Stays 0 until a member details response sets it; sent as the goodsId when the gift image is
     * tapped.
     */
    private int new_goodId=0;//新人礼商品

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall;
    }

    @Override
    protected void initViews() {

        refreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
        refreshLayout.setHeaderHeight(120);
        refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        // Pull-down calls onRefresh; load-more is off, so no other refresh callback is in play.
        refreshLayout.setOnRefreshListener(this);

        // Clears the Toolbar's default start and end content insets so its content is not indented
        // from the edges.
        toolbar.setContentInsetsAbsolute(0, 0);

        setAppbarLayoutPercent();

        ry_findAdvGoodsList.setLayoutManager(new AutoGridLayoutManager(getActivity(), 2));
        // The list fields are still null here, so every adapter starts empty and is filled later
        // through setNewData; the last argument (0, 1, 2) is what tells the three goods sections
        // apart.
        findAdvGoodsListAdapter = new HomeGoodsListAdapter(getActivity(), R.layout.item_home_good, findAdvGoodsList, 0);
        findAdvGoodsListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        ry_findAdvGoodsList.setAdapter(findAdvGoodsListAdapter);

        ry_voteGoodsList.setLayoutManager(new AutoGridLayoutManager(getActivity(), 2));
        voteGoodsListAdapter = new HomeGoodsListAdapter(getActivity(), R.layout.item_home_good, voteGoodsList, 1);
        voteGoodsListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        ry_voteGoodsList.setAdapter(voteGoodsListAdapter);

        ry_pointGoodsList.setLayoutManager(new AutoGridLayoutManager(getActivity(), 2));
        pointGoodsListAdapter = new HomeGoodsListAdapter(getActivity(), R.layout.item_home_good, pointGoodsList, 2);
        pointGoodsListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        ry_pointGoodsList.setAdapter(pointGoodsListAdapter);


        ry_shopAdvList.setLayoutManager(new AutoGridLayoutManager(getActivity(), 2));
        shopStoreAdapter = new ShopStoreAdapter(getActivity(), R.layout.item_home_good, shopAdvList);
        shopStoreAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        ry_shopAdvList.setAdapter(shopStoreAdapter);

        // Pushes the expanded title bar below the status bar: height 40 dp, top margin status bar
        // height plus 10 dp. With a density of 3 and a 72 px status bar that is a 120 px tall bar
        // with a 102 px top margin.
        FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                UiUtils.dip2px(getActivity(),40));
        layoutParams.setMargins(0, StaturBarColorUtil.getStatusBarHeight(getActivity())+UiUtils.dip2px(getActivity(),10), 0, 0);

        ly_title.setLayoutParams(layoutParams);


        // Same height and top offset for the collapsed title bar, plus a 10 dp bottom margin.
        Toolbar.LayoutParams layoutParams1=new Toolbar.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                UiUtils.dip2px(getActivity(),40));
        layoutParams1.setMargins(0, StaturBarColorUtil.getStatusBarHeight(getActivity())+UiUtils.dip2px(getActivity(),10), 0
                , UiUtils.dip2px(getActivity(),10));

        ly_title_one.setLayoutParams(layoutParams1);

        // The four lists load as soon as the views are ready; the banner and member details are
        // requested from onResume instead.
        findAdvGoodsList();
        voteGoodsList();
        pointGoodsList();
        shopAdvList();

        // Each handler reads the list field at click time, not a copy, so it always sees what the
        // adapter currently shows, including the blank padding entries.
        findAdvGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The featured goods section opens the goods detail screen with type 1; the vote
                // and point sections below use 3 and 2.
                ARouter.getInstance().build("/app/module/mallGoodDetailActivity").withInt("type",1).withInt("goodsId",findAdvGoodsList.get(position).getId()).navigation(getActivity());
            }
        });

        voteGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ARouter.getInstance().build("/app/module/mallGoodDetailActivity").withInt("type",3).withInt("goodsId",voteGoodsList.get(position).getId()).navigation(getActivity());
            }
        });


        pointGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ARouter.getInstance().build("/app/module/mallGoodDetailActivity").withInt("type",2).withInt("goodsId",pointGoodsList.get(position).getId()).navigation(getActivity());
            }
        });


        shopStoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stores are keyed by shopid rather than id and open the store detail screen.
                ARouter.getInstance().build("/app/module/storeDetailActivity").withInt("shopId",shopAdvList.get(position).getShopid()).navigation(getActivity());
            }
        });



    }


    /**
     * Offline, no request is made and the refresh header is closed as failed. Otherwise the
     * request is subscribed on a new thread, retried through RetryWithDelay(1, 15000), observed on
     * the main thread so the callbacks can touch views, and scoped with bindLifecycle().
     */
    private void shopAdvList() {

        if (SystemUtils.isConnectedAndToast(getActivity())) {
            RetrofitManager.getInstance().Apiservice()
                    .shopAdvList()
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1,15000))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new DefaultObserver<BaseEntity<List<MallHomeShopStoreEntity>>>() {
                        @Override
                        public void OnSuccess(BaseEntity<List<MallHomeShopStoreEntity>> result) {

                            // Any other code leaves the adapter showing its previous data.
                            if(result.getCode()==200){
                                shopAdvList=result.getData();
                                // 不足4个时用空数据补齐
                                if(shopAdvList!=null&&shopAdvList.size()>=0&&shopAdvList.size()<4){
                                    int missing = 4-shopAdvList.size();
                                    for (int i = 0; i <missing ; i++) {
                                        shopAdvList.add(new MallHomeShopStoreEntity());
                                    }
                                }

                                // result.getData() is the same object just padded and stored in
                                // shopAdvList, so the adapter and the click handler share one
                                // list.
                                shopStoreAdapter.setNewData(result.getData());
                            }
                        }

                        @Override
                        public void OnCompleted() {
                            // Each of the four list requests calls finishRefresh, so the header
                            // closes as soon as the first of them completes or fails; the banner
                            // and member requests never close it.
                            refreshLayout.finishRefresh(true);
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable e) {
                            // A failed request still closes the header with the success flag set
                            // to true.
                            refreshLayout.finishRefresh(true);
                        }

                        @Override
                        public void OnDisposable(Disposable d) {

                        }
                    });
        } else {
            // Marks the pull-to-refresh as failed when there is no connection.
            refreshLayout.finishRefresh(false);
        }

    }

    /**
     * Same flow and padding as shopAdvList, for the point goods section, with 4 passed to the API;
     * its items open goods detail with type 2.
     */
    private void pointGoodsList() {
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            RetrofitManager.getInstance().Apiservice()
                    .pointGoodsList(4)
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1,15000))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new DefaultObserver<BaseEntity<List<MallHomeGoodsEntity>>>() {
                        @Override
                        public void OnSuccess(BaseEntity<List<MallHomeGoodsEntity>> result) {
                            if(result.getCode()==200){
                                pointGoodsList=result.getData();
                                if(pointGoodsList!=null&&pointGoodsList.size()>=0&&pointGoodsList.size()<4){
                                    int missing = 4-pointGoodsList.size();
                                    for (int i = 0; i <missing ; i++) {
                                        pointGoodsList.add(new MallHomeGoodsEntity());
                                    }
                                }

                                pointGoodsListAdapter.setNewData(result.getData());
                            }
                        }

                        @Override
                        public void OnCompleted() {
                            refreshLayout.finishRefresh(true);
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable e) {
                            refreshLayout.finishRefresh(true);
                        }

                        @Override
                        public void OnDisposable(Disposable d) {

                        }
                    });
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    /**
     * Same flow as pointGoodsList for the vote goods section; its items open goods detail with
     * type 3.
     */
    private void voteGoodsList() {
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            RetrofitManager.getInstance().Apiservice()
                    .voteGoodsList(4)
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1,15000))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new DefaultObserver<BaseEntity<List<MallHomeGoodsEntity>>>() {
                        @Override
                        public void OnSuccess(BaseEntity<List<MallHomeGoodsEntity>> result) {
                            if(result.getCode()==200){
                                voteGoodsList=result.getData();

                                if(voteGoodsList!=null&&voteGoodsList.size()>=0&&voteGoodsList.size()<4){
                                    int missing = 4-voteGoodsList.size();
                                    for (int i = 0; i <missing ; i++) {
                                        voteGoodsList.add(new MallHomeGoodsEntity());
                                    }
                                }

                                voteGoodsListAdapter.setNewData(result.getData());
                            }
                        }

                        @Override
                        public void OnCompleted() {
                            refreshLayout.finishRefresh(true);
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable e) {
                            refreshLayout.finishRefresh(true);
                        }

                        @Override
                        public void OnDisposable(Disposable d) {

                        }
                    });
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    /**
     * Same flow as pointGoodsList for the featured goods section; its items open goods detail with
     * type 1.
     */
    private void findAdvGoodsList() {
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            RetrofitManager.getInstance().Apiservice()
                    .findAdvGoodsList(4)
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1,15000))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new DefaultObserver<BaseEntity<List<MallHomeGoodsEntity>>>() {
                        @Override
                        public void OnSuccess(BaseEntity<List<MallHomeGoodsEntity>> result) {
                            if(result.getCode()==200){
                              findAdvGoodsList=result.getData();
                              if(findAdvGoodsList!=null&&findAdvGoodsList.size()>=0&&findAdvGoodsList.size()<4){
                                  int missing = 4-findAdvGoodsList.size();
                                  for (int i = 0; i <missing ; i++) {
                                      findAdvGoodsList.add(new MallHomeGoodsEntity());
                                  }
                              }
                                findAdvGoodsListAdapter.setNewData(result.getData());

                            }
                        }

                        @Override
                        public void OnCompleted() {
                            refreshLayout.finishRefresh(true);
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable e) {
                            refreshLayout.finishRefresh(true);
                        }

                        @Override
                        public void OnDisposable(Disposable d) {

                        }
                    });
        } else {
            refreshLayout.finishRefresh(false);
        }
    }
    SecretKeySpec aesKey1 = null;
    /**
     * HttpBusinessFactory builds the request's token and param from the stored userId. If the id
     * is missing or not numeric, parseInt throws, the exception is caught, jsonObject stays null
     * and no request is sent. Unlike the list requests there is no connectivity check and the
     * refresh header is never touched.
     */
    private void indexBanner() {
        JSONObject jsonObject = null;
        try {
            jsonObject = HttpBusinessFactory.findMemberDetailByMemberId(Integer.parseInt(SPUtils.getInstance("com.pelvolor").getString("userId")));
            aesKey1 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            RetrofitManager.getInstance().Apiservice()
                    .IndexBanner(jsonObject.optString("token"), jsonObject.optString("param"))
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1, 15000))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new DefaultObserver<BaseEntity<List<BannerListEntity>>>() {
                        @Override
                        public void OnSuccess(BaseEntity<List<BannerListEntity>> result) {
                            if (result.getCode() == 200) {
                                if (result.getData() != null && result.getData().size() > 0) {
                                    // Pages are built only while banners is still empty; later
                                    // responses leave banners and the pages as they are and only
                                    // ask the existing adapter to redraw.
                                    if (banners == null || banners.size() == 0) {
                                        banners = result.getData();
                                        // URLs are added in banners order, so a page position is
                                        // also the index into banners used by the click handler.
                                        List<String> bannerImg = new ArrayList<>();
                                        for (int i = 0; i < banners.size(); i++) {
                                            bannerImg.add(banners.get(i).getAdvImg());
                                        }
                                        bv_banner.setPages(bannerImg, new MZHolderCreator<BannerPaddingViewHolder>() {
                                            @Override
                                            public BannerPaddingViewHolder createViewHolder() {
                                                return new BannerPaddingViewHolder();
                                            }
                                        });
                                        // Autoplay starts here once pages exist; onPause pauses
                                        // it.
                                        bv_banner.setIndicatorVisible(true);
                                        bv_banner.start();


                                    } else {
                                        if (bv_banner.getmAdapter() != null) {
                                            bv_banner.getmAdapter().notifyDataSetChanged();
                                        }
                                    }


                                }
                            }
                        }

                        // Banner errors are silent: the carousel keeps whatever it already shows.
                        @Override
                        public void OnCompleted() {

                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable e) {

                        }

                        @Override
                        public void OnDisposable(Disposable d) {

                        }
                    });
        }
    }

    /**
     * An inner, non-static class so onBind can reach banners and getActivity() of the fragment.
     * createView inflates the page and keeps its ImageView, which onBind then fills and wires for
     * clicks.
     */
    public class BannerPaddingViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {

            // 返回页面布局,或者xml配置的view,也可以动态创建view（必须）
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_padding, null);
            mImageView = view.findViewById(R.id.banner_image);


            return view;
        }

        @Override
        public void onBind(Context context, final int position, String data) {

            // Rounds all four corners with radius 10 and margin 0, loads at high priority with a
            // 300 ms cross-fade, and shows a thumbnail at 10% of full size first.
            RequestOptions requestOptions = new RequestOptions();
            //设置裁剪styl
            List<Transformation<Bitmap>> transformations = new ArrayList<Transformation<Bitmap>>();
            transformations.add(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL));

            MultiTransformation<Bitmap> multi = new MultiTransformation<Bitmap>(transformations);
            final DrawableCrossFadeFactory drawableCrossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
            requestOptions.transform(multi);
            requestOptions.priority(Priority.HIGH);
            requestOptions.dontAnimate();

            Glide.with(getActivity())
                    .load(data)
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                    .thumbnail(0.1f)
                    .into(mImageView);

            // position is captured per bind and used to look up banners. For type 1 the linkpath
            // must be a decimal goods id because it goes through Integer.parseInt; any other type
            // opens the web view with linkpath as the URL.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (banners != null && banners.size() > 0) {

                        if (banners.get(position).getType() == 1) {
                            ARouter.getInstance().build("/app/module/mallGoodDetailActivity").withInt("type",1).withInt("goodsId",Integer.parseInt(banners.get(position).getLinkpath())).navigation(getActivity());

                        } else {
                            ARouter.getInstance().build("/app/module/webViewActivity").withString("url", banners.get(position).getLinkpath()).withString("title", "活动").navigation(getActivity());
                        }
                    }
                }
            });
        }
    }


    /**
     * Reloads the banner and the four lists but not the member details, which refresh() and
     * onResume also request.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        indexBanner();
        findAdvGoodsList();
        voteGoodsList();
        pointGoodsList();
        shopAdvList();
    }

    /**
     * Left empty; loading happens in initViews, onResume and the refresh paths instead.
     */
    @Override
    protected void lazyFetchData() {

    }


    @OnClick({R.id.iv_new_user_gift,R.id.tv_sign_up,R.id.tv_jingdong,R.id.fy_shopp_cart,R.id.fy_shopp_cart_one,R.id.iv_delete_new_user_gift,
            R.id.tv_gifts_area,R.id.tv_gifts_area_one,R.id.tv_integral_area,R.id.tv_tv_integral_area_one,R.id.tv_search
    ,R.id.tv_search_one,R.id.bt_mall_user_center,R.id.ly_more_store,R.id.ly_find_good,R.id.tv_taobao})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ly_find_good:
                ARouter.getInstance().build("/app/module/searchAllGoodActivity").withInt("type", 1).navigation(getActivity());
                break;
            case R.id.bt_mall_user_center:
                ARouter.getInstance().build("/app/module/mallUserCenterActivity").navigation(getActivity());
                break;
            case R.id.ly_more_store:
                ARouter.getInstance().build("/app/module/moreStoreActivity").withString("parmas",null).navigation(getActivity());
                break;
            case R.id.iv_new_user_gift:
                // is_new_pag starts at -1, so the gift image does nothing until a member details
                // response has set it to 0.
                if(is_new_pag==0){
                    ARouter.getInstance().
                            build("/app/module/mallGoodDetailActivity").withInt("goodsId", new_goodId)
                            .withInt("type",1)
                            .withBoolean("isNewUserGift",true).navigation(getActivity());
                }

                break;
            case R.id.iv_delete_new_user_gift:
               // Hides the panel locally only; the next member details response with is_new_pag 0
               // makes it visible again.
               ly_new_user_gift.setVisibility(View.GONE);
                break;
            case R.id.tv_sign_up:
                ARouter.getInstance().build("/app/module/signUpActivity").navigation(getActivity());
                break;
            case R.id.tv_jingdong:
                ARouter.getInstance().build("/app/module/jdHomeActivity").navigation(getActivity());
                break;
            case R.id.tv_search:
            case R.id.tv_search_one:
                ARouter.getInstance().build("/app/module/searchGoodsFirtstActivity").withInt("type", 1).navigation(getActivity());
                break;
            case R.id.tv_gifts_area_one:
            case R.id.tv_gifts_area:
                ARouter.getInstance().build("/app/module/mineGiftsAreaActivity").navigation(getActivity());
                break;
            case R.id.tv_integral_area:
            case R.id.tv_tv_integral_area_one:
                ARouter.getInstance().build("/app/module/mineIntegralAreaActivity").navigation(getActivity());
                break;
            case R.id.fy_shopp_cart:
            case R.id.fy_shopp_cart_one:
                ARouter.getInstance().build("/app/module/mallShopCarActivity").navigation(getActivity());
                break;
            default:
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Guarded because the view may not be bound when onPause runs.
        if (bv_banner != null) {
            bv_banner.pause();
        }
    }

    /**
     * Public entry point for reloading the whole screen, member details included, unlike
     * onRefresh.
     */
    public void refresh(){
        findMemberDetailByPhone();
        indexBanner();
        findAdvGoodsList();
        voteGoodsList();
        pointGoodsList();
        shopAdvList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner and member details are requested on every resume; the banner is only rebuilt if
        // it has no pages yet.
        indexBanner();
        findMemberDetailByPhone();
        // Posting to the decor view defers the clipboard read until after onResume returns,
        // running it on the main thread queue.
        getActivity().getWindow().getDecorView().post(new Runnable() {

            @Override
            public void run() {

                String clipText = ClipBoardUtil.paste();
                if(clipText != null && !clipText.isEmpty()){

                    // Only text that ends with "##社仓" and contains "？？？复制口令##" counts as a share
                    // code. Any other clipboard content is ignored and left in place.
                    if(clipText.endsWith("##社仓")&&clipText.contains("？？？复制口令##")){

                        // The start marker is 9 characters and the end marker 4, so this keeps
                        // only the text between them. For "abc" + start marker + "XYZ" + end
                        // marker the length is 19, the marker is found at 3, start = 12, end = 15
                        // and the result is "XYZ".
                        String encoded =clipText.substring( clipText.indexOf("？？？复制口令##")+9,clipText.length()-4);

                        try {
                            // Only an unsupported encoding is caught here; the decoded bytes are
                            // read as UTF-8.
                            String finalContent=new String(Base64Util.decode(encoded),"UTF-8");

                            // Decoded text without the two-character suffix is ignored and the
                            // clipboard is left as it is, so the same check runs again on the next
                            // resume.
                            if(finalContent.endsWith("商品")){

                                DialogFactory.showAlertDialog(getActivity(), "是否打开口令",clipText, "确定", "取消", (dialog, which) -> {

                                    // The search screen gets the decoded text minus its last three
                                    // characters as "parmas".
                                    ARouter.getInstance().build("/app/module/searchAllGoodActivity").withString("parmas",finalContent.substring(0,finalContent.length()-3)).navigation(getActivity());
                                    dialog.dismiss();
                                    // Both buttons clear the clipboard so the same code is not
                                    // offered again on the next resume.
                                    ClipBoardUtil.clear();
                                }, (dialog, which) -> {
                                    dialog.dismiss();
                                    ClipBoardUtil.clear();
                                });
                            }

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /**
     * 根据AppBarLayout的滑动比例切换标题栏的显示
     */
    private void setAppbarLayoutPercent() {
        // Ratio = |verticalOffset| / total scroll range. Above 0.8 the collapsed title fades in
        // with alpha 1 - (1 - ratio) * 5: ratio 0.9 gives 0.5 and 1.0 gives 1. With a scroll range
        // of 0 the division is 0/0 = NaN, which fails the comparison and takes the hidden branch.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {

            final float maxOffset = appBarLayout.getTotalScrollRange();
            final float pencent = Math.abs(verticalOffset * 1.0f) / maxOffset;
            if(pencent>0.8){
                ly_title_one.setVisibility(View.VISIBLE);
                toolbar.setBackgroundColor(getResources().getColor(R.color.text_8f));
                ly_title_one.setAlpha(1-(1-pencent)*5);
            }else{

                ly_title_one.setVisibility(View.GONE);
                toolbar.setBackgroundColor(getResources().getColor(R.color.picture_color_transparent));


            }

        });
    }

    /**
     * Shared by every findMemberDetailByPhone call; onResume and refresh() can start overlapping
     * calls, each of which reassigns it.
     */
    SecretKeySpec aesKey=null;
    private void findMemberDetailByPhone() {

        // Uses the phone number stored under "phone"; if building the request throws, jsonObject
        // stays null and nothing is sent.
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = HttpBusinessFactory.findMemberDetailByPhone(SPUtils.getInstance("com.pelvolor").getString("phone"));
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            }catch (Exception e){
                e.printStackTrace();
            }
            if(jsonObject != null){
                // Pins this request's key so the response is decrypted with it even if a later
                // call has reassigned aesKey before this one returns.
                final SecretKeySpec requestKey = aesKey;
                RetrofitManager.getInstance().Apiservice()
                        .findMemberDetailByPhone(jsonObject.optString("token"),jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1,15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> result) {
                                if (result.getCode() == 200) {
                                    try {
                                        // The payload is Base64 text holding AES-encrypted JSON.
                                        // It is decrypted with the key loaded in the same
                                        // findMemberDetailByPhone call just before the request is
                                        // sent.
                                        String resultDate=new String(AESUtil.decryptAES(Base64Util.decode(result.getData()),requestKey),"UTF-8");
                                        Logger.v(resultDate);
                                        // is_new_pag and new_goodId drive the gift panel and the
                                        // gift image's target; any value other than 0 hides the
                                        // panel.
                                        UserDetailInfo userDetailInfo=new Gson().fromJson(resultDate, UserDetailInfo.class);
                                        if(userDetailInfo!=null){
                                            is_new_pag=userDetailInfo.getIs_new_pag();
                                            new_goodId=userDetailInfo.getNew_goodId();
                                            if(is_new_pag==0){
                                                ly_new_user_gift.setVisibility(View.VISIBLE);
                                            }else{
                                                ly_new_user_gift.setVisibility(View.GONE);
                                            }


                                        }

                                }catch (Exception e){
                                    // Any Base64, decryption or JSON failure lands here and shows
                                    // a toast; the gift state from the previous response is kept.
                                    UiUtils.showToast(getActivity(),"解析数据失败");
                                    Log.v("数据解析失败", String.valueOf(e.getMessage()));
                                    e.printStackTrace();
                                }

                                }
                            }
                            // Network errors for member details are silent and leave the gift
                            // panel as it was.
                            @Override
                            public void OnCompleted() {}
                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {}
                            @Override
                            public void OnDisposable(Disposable d) { }
                        });
            }
        }

    }

}
