/*
 * Shows a product's detail in a bottom-sheet dialog. onCreateView binds the views, reads goodid
 * from the arguments and starts independent requests for the detail, the comment summary and the
 * store's recommended goods; a footprint record follows once the detail arrives. Every request
 * takes the same path: HttpBusinessFactory builds a JSONObject whose token and param are sent
 * through RetrofitManager on a new thread, and the result is handled on the main thread. mData,
 * filled from the detail response, is the shared state read by the share, store, favourite,
 * collect, cart, buy, convert and spec-selection actions. The favourite, collect and spec actions
 * also update mData. The detail, comment and recommendation callbacks check binder, so a response
 * that arrives after onDestroyView leaves the unbound views alone.
 */
package com.pelvolor.mouble.general;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.GoodDetailEntity;
import com.pelvolor.bean.GoodsDetailCommentEntity;
import com.pelvolor.bean.shopAdvGoodsListEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.mall.GoodDetailStoreRecommendAdapter;
import com.pelvolor.wight.AutoGridLayoutManager;
import com.pelvolor.wight.MZBannerView;
import com.pelvolor.wight.MZHolderCreator;
import com.pelvolor.wight.MZViewHolder;
import com.pelvolor.wight.RemoteCircleImageView;
import com.pelvolor.wight.RemoteRoundCornerImageView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import ygg.supper.net.DefaultObserver;
import ygg.supper.net.ExceptionHandle;
import ygg.supper.net.RetrofitManager;
import ygg.supper.net.RetryWithDelay;
import ygg.supper.net.disposable.SubscriptionManager;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

public class BottomSheetGoodFragment extends BottomSheetDialogFragment {
    @BindView(R.id.mz_banner)
    MZBannerView mz_banner;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.wb_good_detail)
    WebView wb_good_detail;
    @BindView(R.id.tv_good_desc)
    TextView tv_good_desc;
    @BindView(R.id.tv_sold_number)
    TextView tv_sold_number;
    @BindView(R.id.tv_ship_adress)
    TextView tv_ship_adress;
    @BindView(R.id.tv_view_all_comment)
    TextView tv_view_all_comment;
    @BindView(R.id.ly_comment_user_info)
    LinearLayout ly_comment_user_info;
    @BindView(R.id.iv_comment_user_img)
    RemoteCircleImageView iv_comment_user_img;
    @BindView(R.id.tv_comment_content)
    TextView tv_comment_content;
    @BindView(R.id.tv_comment_user_name)
    TextView tv_comment_user_name;
    @BindView(R.id.tv_poor_comment)
    TextView tv_poor_comment;
    @BindView(R.id.tv_mid_comment)
    TextView tv_mid_comment;
    @BindView(R.id.tv_good_comment)
    TextView tv_good_comment;
    @BindView(R.id.tv_comment_have_img)
    TextView tv_comment_have_img;
    @BindView(R.id.tv_good_comment_number)
    TextView tv_good_comment_number;
    @BindView(R.id.tv_comment_tip)
    TextView tv_comment_tip;
    @BindView(R.id.ly_comont_goods)
    LinearLayout ly_comont_goods;
    @BindView(R.id.ly_good_detail)
    LinearLayout ly_good_detail;
    @BindView(R.id.ly_selector_rule)
    LinearLayout ly_selector_rule;
    @BindView(R.id.tv_specification)
    TextView tv_specification;
    @BindView(R.id.rv_store_good_recommend)
    RecyclerView rv_store_good_recommend;
    @BindView(R.id.ly_store_recommed)
    LinearLayout ly_store_recommed;
    @BindView(R.id.iv_store_img)
    RemoteRoundCornerImageView iv_store_img;
    @BindView(R.id.rb_store)
    RatingBar rb_store;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_store_all_good)
    TextView tv_store_all_good;
    @BindView(R.id.tv_store_good_desc)
    TextView tv_store_good_desc;
    @BindView(R.id.tv_store_logistics)
    TextView tv_store_logistics;
    @BindView(R.id.tv_store_service_attitude)
    TextView tv_store_service_attitude;
    @BindView(R.id.tv_focus_store)
    TextView tv_focus_store;
    @BindView(R.id.tv_to_store_home)
    TextView tv_to_store_home;

    /**
     * Banner image URLs split from mData's picimages by setViewData. It stays null until a detail
     * with picimages has loaded.
     */
    private List<String> banners;

    /**
     * Product id from the "goodid" argument, or 0 when it is absent. The detail, comment,
     * recommendation and footprint requests and the comment navigation all use it.
     */
    private int goodid;

    /**
     * Product detail from the last successful findGoodsDetail response. It is null until then, so
     * the click handlers guard on it before reading shop ids, item ids or flags.
     */
    private GoodDetailEntity mData;

    /**
     * Created on the first spec-row click and reused on later clicks, with fresh arguments each
     * time.
     */
    private SelectorGoodRuleDialog selectorGoodRuleDialog;
    /**
     * Set in onCreateView and cleared in onDestroyView. The network callbacks treat a null value
     * as a sign that the views are gone.
     */
    public Unbinder binder;
    @BindView(R.id.iv_top)
    ImageView iv_top;
    @BindView(R.id.nv_content)
    NestedScrollView nv_content;

    /**
     * Feeds the three-column recommendation grid. Its data is replaced wholesale when
     * shopAdvGoodsList succeeds.
     */
    private GoodDetailStoreRecommendAdapter goodDetailStoreRecommendAdapter;
    /**
     * Null when the adapter is built. shopAdvGoodsList later sets it to the same list handed to
     * the adapter, so an item position from a click indexes into it directly.
     */
    private List<shopAdvGoodsListEntity> shopAdvGoodsListEntities;

    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_convert)
    TextView tv_convert;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.tv_kefu)
    TextView tv_kefu;
    @BindView(R.id.tv_join_shop_car)
    TextView tv_join_shop_car;
    @BindView(R.id.tv_to_store_home_one)
    TextView tv_to_store_home_one;
    @BindView(R.id.ly_convert)
    LinearLayout ly_convert;
    @BindView(R.id.tv_share_good)
    TextView tv_share_good;


    /**
     * Single handler for every plain click target; the cart, buy and convert buttons are wired
     * separately with throttling. Actions that need shop or goods ids do nothing until mData has
     * loaded. The comment links need only goodid, so they work at once.
     */
    @OnClick({R.id.iv_top, R.id.ly_selector_rule, R.id.tv_view_all_comment, R.id.tv_mid_comment, R.id.tv_poor_comment
            , R.id.tv_good_comment, R.id.tv_comment_have_img, R.id.tv_store_all_good, R.id.tv_collection, R.id.tv_focus_store, R.id.tv_to_store_home,
            R.id.tv_to_store_home_one, R.id.tv_kefu, R.id.tv_share_good})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share_good:
                if (mData != null) {
                    MallGoodShareDialog shareDialog = new MallGoodShareDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("content", mData.getGoodname());
                    bundle.putInt("goodid", mData.getId());
                    // A type of 1 is passed to MallGoodShareDialog alongside the goods name and
                    // id.
                    bundle.putInt("type", 1);
                    // The share image is the first banner entry, or none when setViewData found
                    // no picimages string.
                    bundle.putString("image", banners != null ? banners.get(0) : null);
                    shareDialog.setArguments(bundle);
                    shareDialog.showNow(getChildFragmentManager(), "MinShareButtomDialog");
                }
                break;
            // Both store-home buttons open the same route with the shop id taken from the loaded
            // detail.
            case R.id.tv_to_store_home:
            case R.id.tv_to_store_home_one:
                if (mData != null) {
                    ARouter.getInstance().build("/app/module/storeDetailActivity")
                            .withInt("shopId", mData.getShopid()).navigation(getActivity());
                }
                break;
            // saveMemberFavShop reads mData directly, so the guard keeps it from running before
            // the detail arrives.
            case R.id.tv_focus_store:
                if (mData != null) {
                    saveMemberFavShop();
                }
                break;
            case R.id.tv_collection:
                if (mData != null) {
                    saveMemberCollGoods();
                }
                break;
            // The all-goods link only navigates when the store has at least one recommended item.
            // It passes a null "parmas" together with the shop id and isShopAdv 1.
            case R.id.tv_store_all_good:
                if (mData != null && shopAdvGoodsListEntities != null && shopAdvGoodsListEntities.size() > 0) {
                    ARouter.getInstance().build("/app/module/searchAllGoodActivity")
                            .withString("parmas", null)
                            .withInt("shopId", mData.getShopid())
                            .withInt("isShopAdv", 1)
                            .navigation(getActivity());
                }
                break;
            // Each comment link opens the same screen with its own type: -1 for view-all, 2 from
            // the good tab, 3 from the middle tab, 4 from the poor tab and 1 from the with-image
            // tab.
            case R.id.tv_view_all_comment:
                ARouter.getInstance().build("/app/module/goodAllCommentActivity")
                        .withInt("goodsId", goodid)
                        .withInt("type", -1)
                        .navigation(getActivity());
                break;
            case R.id.tv_good_comment:
                ARouter.getInstance().build("/app/module/goodAllCommentActivity")
                        .withInt("goodsId", goodid)
                        .withInt("type", 2).navigation(getActivity());
                break;
            case R.id.tv_mid_comment:
                ARouter.getInstance().build("/app/module/goodAllCommentActivity")
                        .withInt("goodsId", goodid)
                        .withInt("type", 3).navigation(getActivity());
                break;
            case R.id.tv_poor_comment:
                ARouter.getInstance().build("/app/module/goodAllCommentActivity")
                        .withInt("goodsId", goodid)
                        .withInt("type", 4).navigation(getActivity());
                break;
            case R.id.tv_comment_have_img:
                ARouter.getInstance().build("/app/module/goodAllCommentActivity")
                        .withInt("goodsId", goodid)
                        .withInt("type", 1).navigation(getActivity());
                break;
            // Opens the spec selector with the current default item id and its values when the
            // detail is loaded. With no detail, only type and goodsId are sent.
            case R.id.ly_selector_rule:
                if (selectorGoodRuleDialog == null) selectorGoodRuleDialog = new SelectorGoodRuleDialog();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putInt("goodsId", goodid);
                if (mData != null) {
                    bundle.putInt("itemids",mData.getDef_goods_detail().getId());
                    bundle.putString("itemValues",mData.getDef_goods_detail().getItemvalues());
                }
                selectorGoodRuleDialog.setArguments(bundle);
                selectorGoodRuleDialog.showNow(getChildFragmentManager(), "SelectorGoodRuleDialog");
                // The callback is installed after showNow. It writes the chosen item id back into
                // mData's default goods detail, so a later cart, buy or convert request uses the
                // chosen spec rather than the one from the server.
                selectorGoodRuleDialog.setSelector(new SelectorGoodRuleDialog.completed() {
                    @Override
                    public void completed(String desc, int itemids) {
                        if (mData != null) mData.getDef_goods_detail().setId(itemids);
                        tv_specification.setText(desc);
                    }
                });
                break;
            // Scrolls the content back to the top. The button itself is only visible while the web
            // detail is on screen.
            case R.id.iv_top:
                nv_content.fullScroll(View.FOCUS_UP);
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must happen before anything else here, because every later step touches
        // bound views.
        View view = inflater.inflate(R.layout.layout_content_good_detail, container, false);
        binder = ButterKnife.bind(this, view);
        // goodid has to be read before the requests below start, since each of them sends it.
        if (getArguments() != null) {
            goodid = getArguments().getInt("goodid", 0);
        }
        // The two requests run concurrently and fill separate parts of the sheet, so their
        // completion order does not matter.
        findGoodsDetail();
        queryGoodsDetailComment();
        rv_store_good_recommend.setLayoutManager(new AutoGridLayoutManager(getActivity(), 3));
        // The adapter starts with the still-null recommendation field. shopAdvGoodsList supplies
        // the real list through setNewData.
        goodDetailStoreRecommendAdapter = new GoodDetailStoreRecommendAdapter(getActivity(),
                R.layout.item_good_detail_store_recomment_good, shopAdvGoodsListEntities);
        rv_store_good_recommend.setAdapter(goodDetailStoreRecommendAdapter);
        // Empty view for the recommendation grid: a grey 12sp tip with blank lines above and below
        // its text. It shows while the adapter has no items.
        View empty = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_tip, null);
        TextView tv_tip = empty.findViewById(R.id.tv_tip);
        tv_tip.setTextSize(12);
        tv_tip.setTextColor(getResources().getColor(R.color.text_99));
        tv_tip.setText("\n" + "暂无推荐商品" + "\n");
        goodDetailStoreRecommendAdapter.setEmptyView(empty);
        shopAdvGoodsList();
        // Opens another goods-detail page for the tapped recommendation, taking its goods id from
        // shopAdvGoodsListEntities at the adapter position.
        goodDetailStoreRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ARouter.getInstance().build("/app/module/mallGoodDetailActivity")
                        .withInt("type", 1)
                        .withInt("goodsId", shopAdvGoodsListEntities.get(position).getGoodId())
                        .navigation(getActivity());
            }
        });
        // On every scroll, the back-to-top button is shown while any part of the web detail is
        // visible and hidden otherwise. When ly_good_detail is gone because the description is
        // empty, the web view is never visible and the button stays hidden.
        nv_content.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Rect scrollBounds = new Rect();
                nv_content.getHitRect(scrollBounds);
                if (wb_good_detail.getLocalVisibleRect(scrollBounds)) {
                    iv_top.setVisibility(View.VISIBLE);
                } else {
                    iv_top.setVisibility(View.GONE);
                }
            }
        });
        // The cart, buy and convert buttons use throttled Rx click streams instead of the onClick
        // switch.
        tv_join_shop_carClick();
        tv_buyClick();
        tv_convertClick();
        return view;
    }

    /**
     * setStyle has to be called in onCreate, before the dialog is created, for the no-title style
     * and the popwindowDialog theme to apply.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.popwindowDialog);
    }

    /**
     * throttleFirst passes the first tap and drops further taps for one second, so a quick double
     * tap adds to the cart once. Type 1 makes addShopCard show a toast on success.
     */
    private void tv_join_shop_carClick() {
        RxView.clicks(tv_join_shop_car)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mData != null && mData.getDef_goods_detail() != null) {
                            addShopCard(1, mData.getId(),
                                    mData.getDef_goods_detail().getId(), mData.getShopid());
                        }
                    }
                });
    }

    //添加到购物车
    private void addShopCard(final int type, int goodsId, int itemId, int shopId) {
        // When isConnectedAndToast returns false, no request is built or sent.
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            //调用网络请求接口
            JSONObject resultObj = null;
            try {
                resultObj = HttpBusinessFactory.addShopCard(type, SPUtils.getInstance("com.pelvolor").
                        getString("userId"), itemId, 1, shopId, goodsId);
                // Keeps the key built from the request's aesKeyStr in aesKey5.
                aesKey5 = AESUtil.loadKeyAES(resultObj.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (resultObj != null) {
                RetrofitManager.getInstance().Apiservice().
                        addShopCard(resultObj.optString("token"), resultObj.optString("param"))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> stringBaseEntity) {
                                // Nothing happens for codes other than 200. For 200, type 2 goes
                                // straight to the order confirmation screen with type 1, and any
                                // other type only shows a success toast.
                                if (stringBaseEntity.getCode() == 200) {
                                    if (type==2){
                                        ARouter.getInstance().build("/app/module/comfirmOrderActivity")
                                                .withInt("type", 1)
                                                .navigation(getActivity());
                                    }else {
                                        UiUtils.showToastFree(getActivity(), "添加成功，购物车等亲～");
                                    }

                                }
                            }

                            // Failures are shown to the user as a toast with the handled
                            // exception's message.
                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                UiUtils.showToast(getActivity(), e.message);
                            }

                            // Each subscription's disposable is registered with the shared
                            // SubscriptionManager.
                            @Override
                            public void OnDisposable(io.reactivex.disposables.Disposable d) {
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
     * Same throttled wiring as the cart button, but it calls addShopCard with type 2, so a
     * successful add leads to order confirmation.
     */
    private void tv_buyClick() {
        RxView.clicks(tv_buy)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mData != null && mData.getDef_goods_detail() != null)
                            addShopCard(2, mData.getId(),
                                    mData.getDef_goods_detail().getId(), mData.getShopid());
                    }
                });
    }

    /**
     * The convert button is throttled like the others. saveMemberAreaOrderCart reads mData without
     * its own null check.
     */
    private void tv_convertClick(){
        RxView.clicks(tv_convert)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        saveMemberAreaOrderCart();
                    }
                });
    }

    /**
     * Builds its request with the same HttpBusinessFactory.addShopCard arguments as add-to-cart
     * type 1 and posts it to a different endpoint. A 200 reply always navigates to order
     * confirmation. If mData is still null, the exception is caught inside the try, resultObj
     * stays null and nothing is sent.
     */
    private void saveMemberAreaOrderCart(){
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            //调用网络请求接口
            JSONObject resultObj = null;
            try {
                resultObj = HttpBusinessFactory.addShopCard(1, SPUtils.getInstance("com.pelvolor").
                        getString("userId"), mData.getDef_goods_detail().getId(), 1,
                        mData.getShopid(), mData.getId());
                // Keeps the key built from this request's aesKeyStr in aesKey7.
                aesKey7 = AESUtil.loadKeyAES(resultObj.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (resultObj != null) {
                RetrofitManager.getInstance().Apiservice().
                        saveMemberAreaOrderCart(resultObj.optString("token"), resultObj.optString("param"))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> stringBaseEntity) {
                                if (stringBaseEntity.getCode() == 200) {
                                    ARouter.getInstance().build("/app/module/comfirmOrderActivity")
                                            .withInt("type", 1)
                                            .navigation(getActivity());
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                UiUtils.showToast(getActivity(), e.message);
                            }

                            @Override
                            public void OnDisposable(io.reactivex.disposables.Disposable d) {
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
     * Fills the sheet from mData; a null mData changes nothing. isFavShop of 1 labels the store as
     * followed, and any other value offers to follow it. Iscoll of 1 picks the selected collection
     * icon.
     */
    private void setViewData() {
        if (mData != null) {
            if (mData.getIsFavShop() != 1) {
                tv_focus_store.setText("关注店铺");
            } else {
                tv_focus_store.setText("已关注");
            }
            // Banners are split on commas. For example, "a.jpg,b.jpg" gives two pages, and
            // "a.jpg," gives one because String.split drops trailing empty strings.
            if (mData.getPicimages() != null) {
                String[] str = mData.getPicimages().split(",");
                banners = new ArrayList<>();
                for (String s : str) {
                    banners.add(s);
                }
                mz_banner.setPages(banners, new MZHolderCreator<BannerPaddingViewHolder>() {
                    @Override
                    public BannerPaddingViewHolder createViewHolder() {
                        return new BannerPaddingViewHolder();
                    }
                });
                //设置指示器是否可见
                mz_banner.setIndicatorVisible(true);
                //开始轮播
                mz_banner.start();
            }
            if (mData.getIscoll() == 1) {
                tv_collection.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.mipmap.ic_collection_one_selector), null, null);
            } else {
                tv_collection.setCompoundDrawablesWithIntrinsicBounds(null,
                        getResources().getDrawable(R.mipmap.ic_collection_one), null, null);
            }
            // The price is shown with a yuan sign prefix. For example, a goodprice of 99 becomes
            // ¥99.
            tv_price.setText("¥" + mData.getGoodprice());
            // A null or empty description hides the detail section. Otherwise the HTML is wrapped
            // by getHtmlData and loaded with no base URL.
            if (mData.getGooddesc() == null || mData.getGooddesc().isEmpty()) {
                ly_good_detail.setVisibility(View.GONE);
            } else {
                ly_good_detail.setVisibility(View.VISIBLE);
                wb_good_detail.loadDataWithBaseURL(null, getHtmlData(mData.getGooddesc()),
                        "text/html", "utf-8", null);
            }
            tv_good_desc.setText(mData.getGoodname());
            // The ship-from text is province and city joined directly with no separator.
            tv_ship_adress.setText(mData.getProvince() + mData.getCity());
            tv_sold_number.setText("已售" + mData.getSalenum());
            tv_specification.setText(mData.getItemValues());

            iv_store_img.setImageResource(mData.getLogo());
            tv_store_name.setText(mData.getShopname());
            // Five stars in half-star steps. The shop rating string is parsed as a float, so "4.5"
            // shows four and a half stars.
            rb_store.setMax(5);
            rb_store.setNumStars(5);
            rb_store.setStepSize(0.5f);
            rb_store.setRating(Float.parseFloat(mData.getShopStar()));
            // Each store score is shown after its fixed label, separated by a space.
            tv_store_good_desc.setText("宝贝描述 " + mData.getIntScore());
            tv_store_logistics.setText("物流服务 " + mData.getPostScore());
            tv_store_service_attitude.setText("服务态度 " + mData.getServeScore());
        }
    }

    /**
     * Writes the comment counts into the tab labels. totalnum is compared as the string "0". When
     * it matches, the user row and comment text are hidden and the no-comment tip is shown.
     * Otherwise the entity's nickname, avatar and comment are shown. A null entity changes
     * nothing.
     */
    private void setCommentViewData(GoodsDetailCommentEntity data) {
        if (data != null) {
            tv_good_comment_number.setText("商品评价（" + data.getTotalnum() + "）");
            tv_comment_have_img.setText("有图（" + data.getImgnum() + "）");
            tv_good_comment.setText("好评（" + data.getGoodnum() + "）");
            tv_mid_comment.setText("中评（" + data.getMidnum() + "）");
            tv_poor_comment.setText("差评（" + data.getBadnum() + "）");
            if (data.getTotalnum().equals("0")) {//无评价
                ly_comment_user_info.setVisibility(View.GONE);
                tv_comment_content.setVisibility(View.GONE);
                tv_comment_tip.setVisibility(View.VISIBLE);
            } else {
                tv_comment_tip.setVisibility(View.GONE);
                ly_comment_user_info.setVisibility(View.VISIBLE);
                tv_comment_content.setVisibility(View.VISIBLE);
                iv_comment_user_img.setDefaultImageResource(R.drawable.shape_defult_bg);
                iv_comment_user_img.setErrorImageResource(R.drawable.shape_defult_bg);
                // The avatar uses the same placeholder for loading and for errors, and passes 20dp
                // converted to pixels.
                iv_comment_user_img.setImageResource1(data.getHead_img(), UiUtils.dip2px(getActivity(), 20));
                tv_comment_user_name.setText(data.getNickname());
                tv_comment_content.setText(data.getComment());
            }
        }
    }

    /**
     * Keys loaded from aesKeyStr by the add-to-cart and convert requests respectively.
     */
    SecretKeySpec aesKey5 = null;
    SecretKeySpec aesKey7 = null;

    //获取商品详情
    SecretKeySpec aesKey = null;

    /**
     * Loads the product detail for goodid and the stored userId. This response is the only place
     * mData is set, and it drives setViewData and the footprint request.
     */
    private void findGoodsDetail() {
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            //调用网络请求接口
            JSONObject resultObj = null;
            try {
                resultObj = HttpBusinessFactory.findGoodsDetail(SPUtils.getInstance("com.pelvolor").
                        getString("userId"), 1, goodid);
                aesKey = AESUtil.loadKeyAES(resultObj.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (resultObj != null) {
                RetrofitManager.getInstance().Apiservice().
                        findGoodsDetail(resultObj.optString("token"), resultObj.optString("param"))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<BaseEntity<GoodDetailEntity>>() {
                            @Override
                            public void OnSuccess(BaseEntity<GoodDetailEntity> response) {
                                // mData is set only for code 200 while the view is still bound.
                                // The footprint is recorded only after a detail has loaded
                                // successfully.
                                if (response.getCode() == 200 && binder != null) {
                                    mData = response.getData();
                                    setViewData();
                                    saveMemberGoodsFootPrint();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                UiUtils.showToast(getActivity(), e.message);
                            }

                            @Override
                            public void OnDisposable(io.reactivex.disposables.Disposable d) {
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
     * Key loaded from aesKeyStr by the footprint request.
     */
    SecretKeySpec aesKey6 = null;

    /**
     * Records that the user viewed this product. The token and param come from
     * HttpBusinessFactory.findGoodsDetail with the same userId and goodid as the detail request,
     * and are posted to saveMemberGoodsFootPrint. The response code is read but not acted on, and
     * failures are silent.
     */
    private void saveMemberGoodsFootPrint() {
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            //调用网络请求接口
            JSONObject resultObj = null;
            try {
                resultObj = HttpBusinessFactory.findGoodsDetail(SPUtils.getInstance("com.pelvolor").
                        getString("userId"), 1, goodid);
                aesKey6 = AESUtil.loadKeyAES(resultObj.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (resultObj != null) {
                RetrofitManager.getInstance().Apiservice().
                        saveMemberGoodsFootPrint(resultObj.optString("token"), resultObj.optString("param"))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> stringBaseEntity) {
                                stringBaseEntity.getCode();
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {

                            }

                            @Override
                            public void OnDisposable(io.reactivex.disposables.Disposable d) {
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
     * Key loaded from aesKeyStr by the comment summary request.
     */
    SecretKeySpec aesKey1 = null;

    //获取商品的评价信息
    private void queryGoodsDetailComment() {
        // The comment summary needs only goodid, so it runs alongside the detail request. Its
        // result goes to setCommentViewData while the view is still bound.
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            //调用网络请求接口
            JSONObject resultObj = null;
            try {
                resultObj = HttpBusinessFactory.findGoodsId(goodid);
                aesKey1 = AESUtil.loadKeyAES(resultObj.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (resultObj != null) {
                RetrofitManager.getInstance().Apiservice().
                        queryGoodsDetailComment(resultObj.optString("token"), resultObj.optString("param"))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<BaseEntity<GoodsDetailCommentEntity>>() {
                            @Override
                            public void OnSuccess(BaseEntity<GoodsDetailCommentEntity> response) {
                                if (response.getCode() == 200 && binder != null) {
                                    setCommentViewData(response.getData());
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                UiUtils.showToast(getActivity(), e.message);
                            }

                            @Override
                            public void OnDisposable(io.reactivex.disposables.Disposable d) {
                                SubscriptionManager.getInstance().add(d);
                            }

                            @Override
                            public void OnCompleted() {

                            }
                        });
            }
        }
    }

    //获取商铺推荐商品
    SecretKeySpec aesKey2 = null;

    /**
     * Loads the store's recommended goods for goodid. The returned list replaces both the field
     * and the adapter's data, so item clicks and the all-goods check see the same list the grid
     * shows.
     */
    private void shopAdvGoodsList() {
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            //调用网络请求接口
            JSONObject resultObj = null;
            try {
                resultObj = HttpBusinessFactory.shopAdvGoodsList(1, goodid);
                aesKey2 = AESUtil.loadKeyAES(resultObj.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (resultObj != null) {
                RetrofitManager.getInstance().Apiservice().
                        shopAdvGoodsList(resultObj.optString("token"), resultObj.optString("param"))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<BaseEntity<List<shopAdvGoodsListEntity>>>() {
                            @Override
                            public void OnSuccess(BaseEntity<List<shopAdvGoodsListEntity>> response) {
                                if (response.getCode() == 200 && binder != null) {
                                    shopAdvGoodsListEntities = response.getData();
                                    goodDetailStoreRecommendAdapter.setNewData(response.getData());
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                UiUtils.showToast(getActivity(), e.message);
                            }

                            @Override
                            public void OnDisposable(io.reactivex.disposables.Disposable d) {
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
     * Wraps the description HTML in a page with a device-width, non-scalable viewport and CSS that
     * caps images at 100% width with auto height. For example, a 1200px-wide image is shrunk to
     * fit the web view instead of scrolling sideways.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>";
        return head + bodyHTML + "</body></html>";
    }

    /**
     * Key loaded from aesKeyStr by the follow-store request.
     */
    SecretKeySpec aesKey3 = null;

    /**
     * Toggles following the shop. It sends 2 when isFavShop is currently 1 and 1 otherwise. On a
     * 200 reply it flips mData and the label to match. For example, a followed store (1) sends 2,
     * then becomes 2 and shows the follow-store label.
     */
    private void saveMemberFavShop() {
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            //调用网络请求接口
            JSONObject resultObj = null;
            try {
                resultObj = HttpBusinessFactory.saveMemberFavShop(mData.getShopid(),
                        SPUtils.getInstance("com.pelvolor").getString("userId"), mData.getIsFavShop() == 1 ? 2 : 1);
                aesKey3 = AESUtil.loadKeyAES(resultObj.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (resultObj != null) {
                RetrofitManager.getInstance().Apiservice().
                        saveMemberFavShop(resultObj.optString("token"), resultObj.optString("param"))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> stringBaseEntity) {
                                if (stringBaseEntity.getCode() == 200) {
                                    if (mData.getIsFavShop() == 1) {
                                        mData.setIsFavShop(2);
                                        tv_focus_store.setText("关注店铺");
                                    } else {
                                        mData.setIsFavShop(1);
                                        tv_focus_store.setText("已关注");
                                    }
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                UiUtils.showToast(getActivity(), e.message);
                            }

                            @Override
                            public void OnDisposable(io.reactivex.disposables.Disposable d) {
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
     * Key loaded from aesKeyStr by the collect-goods request.
     */
    SecretKeySpec aesKey4 = null;

    /**
     * Toggles collecting this product in the same way as the shop follow. It sends 2 when iscoll
     * is 1 and 1 otherwise. On a 200 reply it flips iscoll and swaps the top drawable of the
     * collection button between its plain and selected icons.
     */
    private void saveMemberCollGoods() {
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            //调用网络请求接口
            JSONObject resultObj = null;
            try {
                resultObj = HttpBusinessFactory.saveMemberCollGoods(mData.getId(), SPUtils.getInstance("com.pelvolor").getString("userId"),
                        mData.getIscoll() == 1 ? 2 : 1);
                aesKey4 = AESUtil.loadKeyAES(resultObj.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (resultObj != null) {
                RetrofitManager.getInstance().Apiservice().
                        saveMemberCollGoods(resultObj.optString("token"), resultObj.optString("param"))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> stringBaseEntity) {
                                if (stringBaseEntity.getCode() == 200) {
                                    if (mData.getIscoll() == 1) {
                                        mData.setIscoll(2);
                                        tv_collection.setCompoundDrawablesWithIntrinsicBounds(null,
                                                getResources().getDrawable(R.mipmap.ic_collection_one), null, null);
                                    } else {
                                        mData.setIscoll(1);
                                        tv_collection.setCompoundDrawablesWithIntrinsicBounds(null,
                                                getResources().getDrawable(R.mipmap.ic_collection_one_selector), null, null);
                                    }
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                UiUtils.showToast(getActivity(), e.message);
                            }

                            @Override
                            public void OnDisposable(io.reactivex.disposables.Disposable d) {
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
     * Unbinding releases the ButterKnife views. Setting binder to null is what the detail, comment
     * and recommendation callbacks check before touching views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binder != null && binder != butterknife.Unbinder.EMPTY) {
            binder.unbind();
        }
        this.binder = null;
    }


    /**
     * Banner page holder created by MZBannerView's holder creator. createView builds the page and
     * keeps its image view, and onBind then loads the URL for each position into that view.
     */
    public class BannerPaddingViewHolder implements MZViewHolder<String> {
        private RemoteRoundCornerImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_padding, null);
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
            mImageView.setDefaultImageResource(R.drawable.shape_defult_bg);
            mImageView.setErrorImageResource(R.drawable.shape_defult_bg);
            // The loading and error placeholders are the same drawable. The URL is loaded with
            // 375dp converted to pixels.
            mImageView.setImageResource1(data, UiUtils.dip2px(getActivity(), 375));
        }
    }
}
