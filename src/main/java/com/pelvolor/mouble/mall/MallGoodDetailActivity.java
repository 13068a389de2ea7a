/*
 * Shows one product's detail page and lets the user add it to the cart, buy it, redeem it through
 * the convert button, follow the shop, collect the product, share it or browse its comments.
 * initViews starts checkUserToken and queryGoodsDetailComment at once. Only a 200 token result
 * calls findGoodsDetail, and only a 200 detail result fills mData, builds the top popup, renders
 * the views and records a footprint. mData is the state most handlers share, and most of them do
 * nothing while it is null. Every request follows the same pattern: HttpBusinessFactory builds a
 * JSONObject, its token and param strings are posted through RetrofitManager on a new thread,
 * results are observed on the main thread, and the subscription is tied to the activity lifecycle.
 */
package com.pelvolor.mouble.mall;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.GoodDetailEntity;
import com.pelvolor.bean.GoodsDetailCommentEntity;
import com.pelvolor.bean.shopAdvGoodsListEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.general.DialogFactory;
import com.pelvolor.mouble.general.MallGoodShareDialog;
import com.pelvolor.mouble.general.MallTopPoppupWindow;
import com.pelvolor.mouble.general.SelectorGoodRuleDialog;
import com.pelvolor.wight.AutoGridLayoutManager;
import com.pelvolor.wight.MZBannerView;
import com.pelvolor.wight.MZHolderCreator;
import com.pelvolor.wight.MZViewHolder;
import com.pelvolor.wight.RemoteCircleImageView;
import com.pelvolor.wight.RemoteRoundCornerImageView;
import com.jakewharton.rxbinding.view.RxView;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

/**
 * 商品详情
 * 积分兑换商品详情
 * 礼包兑换商品详情
 */
@Route(path = "/app/module/mallGoodDetailActivity")
public class MallGoodDetailActivity extends BaseTitleActivity {
    /**
     * Hides the base class's content, title text and left image. This layout supplies its own back
     * arrow, search field and more button instead.
     */
    @Override
    protected void setTitleLayout() {
        content_layout.setVisibility(View.GONE);
        title_name.setVisibility(View.GONE);
        title_left_image_one.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_good_tetail;
    }

    /**
     * Only the Lollipop-and-later branch asks for light status-bar icons, paired with color
     * text_f9. Older versions just get a different status-bar color, text_AF.
     */
    @Override
    protected void checkStaturBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_f9));
            StaturBarColorUtil.setLightStatusBar(this, true);
        }else {
            StaturBarColorUtil.setStatusBarColor(this,getResources().getColor(R.color.text_AF));
        }
    }
    /**
     * Filled from the "type" extra, and stays 0 if the extra is absent. A value of 1 with no gift
     * flag selects the regular shop layout. Every other value, 0 included, shows the convert
     * layout. The value is also sent with the detail, recommendation and convert requests.
     */
    @Autowired
    int type;
    /**
     * Product id from the "goodsId" extra. The comment query, recommendation query, spec dialog
     * and comment-list screens use it directly. The cart and convert requests use mData's id
     * instead.
     */
    @Autowired
    int goodsId;

    /**
     * When true, forces the convert layout even if type is 1 and relabels the convert button. It
     * stays false when the extra is missing.
     */
    @Autowired
    boolean isNewUserGift =false;


    @BindView(R.id.mz_banner)
    MZBannerView mz_banner;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_good_desc)
    TextView tv_good_desc;
    @BindView(R.id.tv_specification)
    TextView tv_specification;
    @BindView(R.id.tv_sold_number)
    TextView tv_sold_number;
    @BindView(R.id.tv_ship_adress)
    TextView tv_ship_adress;
    /**
     * Renders the HTML description built by getHtmlData. The scroll listener also uses its
     * visibility to decide whether iv_top is shown.
     */
    @BindView(R.id.wb_good_detail)
    WebView wb_good_detail;
    @BindView(R.id.tv_good_comment_number)
    TextView tv_good_comment_number;
    @BindView(R.id.rb_store)
    RatingBar rb_store;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_store_good_desc)
    TextView tv_store_good_desc;
    @BindView(R.id.tv_store_logistics)
    TextView tv_store_logistics;
    @BindView(R.id.tv_store_service_attitude)
    TextView tv_store_service_attitude;
    @BindView(R.id.tv_comment_have_img)
    TextView tv_comment_have_img;
    @BindView(R.id.tv_good_comment)
    TextView tv_good_comment;
    @BindView(R.id.tv_mid_comment)
    TextView tv_mid_comment;
    @BindView(R.id.tv_poor_comment)
    TextView tv_poor_comment;
    @BindView(R.id.tv_comment_user_name)
    TextView tv_comment_user_name;
    @BindView(R.id.tv_comment_content)
    TextView tv_comment_content;
    @BindView(R.id.iv_comment_user_img)
    RemoteCircleImageView iv_comment_user_img;
    @BindView(R.id.rv_store_good_recommend)
    RecyclerView rv_store_good_recommend;
    @BindView(R.id.iv_store_img)
    RemoteRoundCornerImageView iv_store_img;
    @BindView(R.id.ly_good_detail)
    LinearLayout ly_good_detail;
    @BindView(R.id.nv_content)
    NestedScrollView nv_content;
    /**
     * Back-to-top button. The scroll listener keeps it visible only while part of the description
     * WebView is on screen.
     */
    @BindView(R.id.iv_top)
    ImageView iv_top;
    /**
     * Holds the sample commenter's avatar and name. It is hidden when the comment total is "0".
     */
    @BindView(R.id.ly_comment_user_info)
    LinearLayout  ly_comment_user_info;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.et_search)
    TextView et_search;
    @BindView(R.id.tv_kefu)
    TextView tv_kefu;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.tv_join_shop_car)
    TextView tv_join_shop_car;
    @BindView(R.id.tv_buy)
    TextView tv_buy;
    @BindView(R.id.tv_comment_tip)
    TextView tv_comment_tip;


    //积分兑换和赠送新人礼包布局数据
    @BindView(R.id.ly_convert)
    LinearLayout ly_convert;
    /**
     * Single action button of the convert layout. Its throttled clicks go to
     * saveMemberAreaOrderCart.
     */
    @BindView(R.id.tv_convert)
    TextView tv_convert;
    /**
     * Hidden together with the collection button and the store recommendations whenever the
     * convert layout is shown.
     */
    @BindView(R.id.ly_comont_goods)
    LinearLayout ly_comont_goods;
    @BindView(R.id.ly_store_recommed)
    LinearLayout ly_store_recommed;

    //店铺相关
    @BindView(R.id.tv_focus_store)
    TextView  tv_focus_store;
    @BindView(R.id.tv_to_store_home)
    TextView  tv_to_store_home;
    @BindView(R.id.tv_to_store_home_one)
    TextView  tv_to_store_home_one;
    @BindView(R.id.tv_view_all_comment)
    TextView tv_view_all_comment;
    @BindView(R.id.tv_store_all_good)
    TextView  tv_store_all_good;
    @BindView(R.id.tv_share_good)
    TextView tv_share_good;
    /**
     * Opens SelectorGoodRuleDialog. The chosen spec id is written back into mData's default spec.
     */
    @BindView(R.id.ly_selector_rule)
    LinearLayout ly_selector_rule;



    /**
     * Detail returned by findGoodsDetail, and null until that succeeds. The spec dialog overwrites
     * its default spec id, and the follow and collect flags are flipped locally after the toggle
     * requests succeed.
     */
    private GoodDetailEntity mData;
    /**
     * Created only after the detail loads. Until then a tap on iv_more has no effect.
     */
    private MallTopPoppupWindow mallTopPoppupWindow;
    /**
     * Image URLs split from picimages in setViewData. The first entry is the share image, and it
     * is null if picimages was null.
     */
    private List<String> banners;
    /**
     * Recommendation list, null until shopAdvGoodsList succeeds. Item clicks and the
     * store-all-goods check read it by position and size.
     */
    private List<shopAdvGoodsListEntity> shopAdvGoodsListEntities;
    private  GoodDetailStoreRecommendAdapter   goodDetailStoreRecommendAdapter;
    /**
     * Created lazily on the first spec tap and reused afterwards.
     */
    private SelectorGoodRuleDialog selectorGoodRuleDialog;

    /**
     * Sets the default and error placeholders for the store logo, then starts the token check and
     * the comment query. It also picks the regular or convert layout and wires the listeners and
     * throttled buttons. None of this waits for any network response.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        iv_store_img.setDefaultImageResource(R.drawable.shape_defult_bg);
        iv_store_img.setErrorImageResource(R.drawable.shape_defult_bg);
        // The detail load hangs on this call: findGoodsDetail runs only from its success callback
        // when the code is 200.
        checkUserToken();
        // The comment query needs only goodsId, so it runs in parallel with the token and detail
        // chain.
        queryGoodsDetailComment();
        // Regular shop mode needs type 1 and no gift flag. Example: type 2 takes the else branch,
        // which hides the collection button, the cart bar and the recommendations and shows the
        // convert button. A missing type extra (0) does the same.
        if (type==1&&!isNewUserGift){
            // Recommended goods are laid out three per row.
            rv_store_good_recommend.setLayoutManager(new AutoGridLayoutManager(this,3));
            goodDetailStoreRecommendAdapter = new GoodDetailStoreRecommendAdapter(this, R.layout.item_good_detail_store_recomment_good, shopAdvGoodsListEntities);
            rv_store_good_recommend.setAdapter( goodDetailStoreRecommendAdapter);
            // Shown by the adapter whenever it holds no items, for example before the list arrives
            // or when the server returns none.
            View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_tip, null);
            TextView  tv_tip = emptyView.findViewById(R.id.tv_tip);
            tv_tip.setTextSize(12);
            tv_tip.setTextColor(getResources().getColor(R.color.text_99));
            tv_tip.setText("\n暂无推荐商品\n");
            goodDetailStoreRecommendAdapter.setEmptyView(emptyView);
            // Requested only in regular mode. In convert mode shopAdvGoodsListEntities stays null,
            // so the store-all-goods tap ignores it.
            shopAdvGoodsList();
            goodDetailStoreRecommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens another instance of this same route for the tapped recommendation and
                    // keeps the current type. position indexes shopAdvGoodsListEntities, which the
                    // success callback set to the same list the adapter shows.
                    ARouter.getInstance().build("/app/module/mallGoodDetailActivity")
                            .withInt("type",type)
                            .withInt("goodsId",shopAdvGoodsListEntities.get(position).getGoodId())
                            .navigation(MallGoodDetailActivity.this);
                }
            });
        }else{
            // Convert layout, used for non-regular types and new-user gifts.
            tv_collection.setVisibility(View.GONE);
            ly_comont_goods.setVisibility(View.GONE);
            ly_convert.setVisibility(View.VISIBLE);
            ly_store_recommed.setVisibility(View.GONE);
            // Only the gift flag changes the button label. Other convert types keep the label from
            // the layout.
            if(isNewUserGift){
                tv_convert.setText("立即领取");
            }
        }
        iv_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping again while the popup is open dismisses it. Taps before the detail has
                // loaded are ignored.
                if (mallTopPoppupWindow!=null){
                    if (mallTopPoppupWindow.isShowing()){
                        mallTopPoppupWindow.dismiss();
                    }else{
                        mallTopPoppupWindow.showAsDropDown(iv_more);
                    }
                }
            }
        });
        et_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search always opens with type 1, whatever this screen's type is.
                ARouter.getInstance().build("/app/module/searchGoodsFirtstActivity")
                        .withInt("type",1)
                        .navigation(MallGoodDetailActivity.this);

            }
        });
        // Runs on every scroll step. getLocalVisibleRect returns false once the WebView is
        // scrolled fully off screen or its section is GONE, which hides iv_top.
        nv_content.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int i, int i1, int i2, int i3) {
                Rect rect=new Rect();
                nv_content.getHitRect(rect);
                if (wb_good_detail.getLocalVisibleRect(rect)) {
                    iv_top.setVisibility(View.VISIBLE);
                }else{
                    iv_top.setVisibility(View.GONE);
                }
            }
        });
        // Each call subscribes to one button's clicks. They run once from initViews.
        tv_join_shop_carClick();
        tv_buyClick();
        tv_convertClick();
    }

    /**
     * 加入购物车
     */
    private void tv_join_shop_carClick() {
        // throttleFirst passes the first click and then drops clicks for one second. Example: taps
        // at 0 ms, 400 ms and 1200 ms send requests for the first and third only.
        RxView.clicks(tv_join_shop_car)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                       // Without the detail and its default spec there is nothing to add, so the
                       // tap is ignored.
                       if (mData!=null&&mData.getDef_goods_detail()!=null){
                           addShopCard(1,mData.getId(),mData.getDef_goods_detail().getId(),mData.getShopid());
                       }
                    }
                });
    }


    /**
     * 加入购物车&立即购买
     * @param consum  加入购物车传1  立即购买传 2
     * @param goodId  商品Id
     * @param itemid  商品规则Id
     * @param shopId  店铺Id
     */
    SecretKeySpec  aesKey5=null;
    /**
     * Builds the request with the stored userId, the chosen spec id, quantity 1, the shop id and
     * the goods id. If the factory call throws, jsonObject stays null and nothing is sent. If only
     * the key load throws, the request still goes out. consum 1 means add to cart and 2 means buy
     * now.
     */
    private void addShopCard(final int consum, int goodId, int itemid, int shopId) {
        // When offline, isConnectedAndToast tells the user and the method sends nothing.
        if (!SystemUtils.isConnectedAndToast(this))
            return;
        JSONObject  jsonObject =null;
        try {
            jsonObject = HttpBusinessFactory.addShopCard(consum, SPUtils.getInstance("com.pelvolor")
                    .getString("userId"),  itemid,1, shopId, goodId);
            aesKey5 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject==null)
            return;
        RetrofitManager.getInstance()
                .Apiservice()//获取Service
                .addShopCard(jsonObject.optString("token"),jsonObject.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15000))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(MallGoodDetailActivity.this.<BaseEntity<String>>bindLifecycle())//指定发起请求的生命周期，与activity绑定
                .subscribe(new DefaultObserver<BaseEntity<String>>(){
                    @Override
                    public void OnSuccess(BaseEntity<String> baseEntity) {
                          // Only code 200 counts. A successful response with any other code shows
                          // nothing.
                          if (baseEntity.getCode()== 200){
                              if (consum==2){
                                  // Buy-now path. The confirm screen always gets type 1 here,
                                  // whereas saveMemberAreaOrderCart forwards this screen's type.
                                  ARouter.getInstance().build("/app/module/comfirmOrderActivity")
                                          .withInt("type", 1)
                                          .navigation(MallGoodDetailActivity.this);

                              }else{
                                  UiUtils.showToastFree(MallGoodDetailActivity.this,"添加成功，购物车等亲～");
                              }
                          }
                    }


                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        // Network or server errors are shown as a toast, and no state changes.
                        UiUtils.showToast(MallGoodDetailActivity.this,e.message);

                    }

                    @Override
                    public void OnDisposable(Disposable disposable) {
                        // Also registers the disposable with the shared SubscriptionManager, on
                        // top of the lifecycle binding.
                        SubscriptionManager.getInstance().add(disposable);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    /**
     * 立即购买
     */
    private void tv_buyClick() {
        // Same one-second throttle and mData guard as the cart button. Passing consum 2 sends the
        // user to order confirmation on success.
        RxView.clicks(tv_buy)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mData!=null&&mData.getDef_goods_detail()!=null){
                            addShopCard(2,mData.getId(),mData.getDef_goods_detail().getId(),mData.getShopid());
                        }
                    }
                });
    }




    /**
     * 积分兑换和赠送新人礼包
     */
    private void tv_convertClick() {
        // Has no mData guard. A tap before the detail loads makes the mData access throw inside
        // saveMemberAreaOrderCart's try, which leaves jsonObject null, so nothing is sent.
        RxView.clicks(tv_convert)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // 积分兑换和赠送新人礼包
                        saveMemberAreaOrderCart();
                    }
                });
    }

    /**
     * 积分兑换和赠送新人礼包   确定
     */
    SecretKeySpec aesKey7=null;
    /**
     * Reuses HttpBusinessFactory.addShopCard with this screen's type as the consum argument, plus
     * the default spec id, quantity 1, shop id and goods id. The request is then posted to
     * saveMemberAreaOrderCart instead of the cart endpoint.
     */
    private void saveMemberAreaOrderCart() {
        if (!SystemUtils.isConnectedAndToast(this))
            return;
        JSONObject  jsonObject =null;
        try {
            // Needs the detail and its default spec. If either is missing, the exception is caught
            // here and the method returns below.
            jsonObject = HttpBusinessFactory.addShopCard(type, SPUtils.getInstance("com.pelvolor")
                    .getString("userId"),  mData.getDef_goods_detail().getId(),1, mData.getShopid(),mData.getId());
            aesKey7 =AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject==null)
            return;
        RetrofitManager.getInstance()
                .Apiservice()//获取Service
                .saveMemberAreaOrderCart(jsonObject.optString("token"),jsonObject.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15000))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(MallGoodDetailActivity.this.<BaseEntity<String>>bindLifecycle())//指定发起请求的生命周期，与activity绑定
                .subscribe(new DefaultObserver<BaseEntity<String>>(){
                    @Override
                    public void OnSuccess(BaseEntity<String> stringBaseEntity) {
                           // On code 200, moves to order confirmation carrying this screen's type,
                           // for example 2 for a type-2 product.
                           if (stringBaseEntity.getCode()==200){
                               ARouter.getInstance().build("/app/module/comfirmOrderActivity")
                                       .withInt("type",type)
                                       .navigation(MallGoodDetailActivity.this);
                           }
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                          // Code 410 shows a confirm dialog instead of a toast. Its positive
                          // button opens the order detail screen, passing the error message with
                          // the substring "(╯-╰)/" removed as payTogether. Example: message
                          // "abc(╯-╰)/" gives payTogether "abc".
                          if (e.code==410){
                              DialogFactory.showAlertDialog(MallGoodDetailActivity.this, null, "您已下单新人礼包，是否前往查看？", "确定", null, new DialogInterface.OnClickListener() {
                                  @Override
                                  public void onClick(DialogInterface dialogInterface, int i) {
                                      ARouter.getInstance().build("/app/module/orderDetailActivity")
                                              .withString("payTogether",e.message.replace("(╯-╰)/",""))
                                              .navigation(MallGoodDetailActivity.this);
                                  }
                              },null);
                          }else {
                              // Any other failure code simply shows the message.
                              UiUtils.showToast(MallGoodDetailActivity.this,e.message);
                          }


                    }

                    @Override
                    public void OnDisposable(Disposable disposable) {
                        SubscriptionManager.getInstance().add(disposable);

                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }


    /**
     * ButterKnife sends every listed id here. Cases that need the detail check mData first, while
     * the comment-list cases use only goodsId and work before the detail loads.
     */
    @OnClick ({R.id.iv_top,R.id.ly_selector_rule,R.id.tv_collection,R.id.tv_comment_have_img,R.id.tv_good_comment,R.id.tv_mid_comment,R.id.tv_poor_comment,R.id.tv_view_all_comment,R.id.tv_focus_store,R.id.tv_to_store_home_one,R.id.tv_to_store_home,R.id.tv_store_all_good,R.id.tv_share_good,R.id.tv_kefu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_selector_rule: //商品规则点击事件
                if (selectorGoodRuleDialog==null){
                    selectorGoodRuleDialog = new SelectorGoodRuleDialog();
                }
                // Arguments are rebuilt on every tap, so a reused dialog receives the latest
                // selected spec.
                Bundle args= new Bundle();
                args.putInt("type",type);
                args.putInt("goodsId",goodsId);
                // Before the detail loads, only type and goodsId are passed.
                if (mData!=null&&mData.getDef_goods_detail()!=null){
                    args.putInt("itemids",mData.getDef_goods_detail().getId());
                    args.putString("itemValues",mData.getDef_goods_detail().getItemvalues());
                }
                selectorGoodRuleDialog .setArguments(args);

                // showNow commits the dialog synchronously. The completion listener is attached
                // right after.
                selectorGoodRuleDialog.showNow(getSupportFragmentManager(), "SelectorGoodRuleDialog");
                selectorGoodRuleDialog.setSelector(new SelectorGoodRuleDialog.completed() {
                    @Override
                    public void completed(String name, int itemids) {
                        // Example: picking spec id 57 sets the default spec id to 57, so the next
                        // cart, buy or convert request sends itemid 57.
                        if (mData!=null&&mData.getDef_goods_detail()!=null){ mData.getDef_goods_detail().setId(itemids); }
                        tv_specification.setText(name);
                    }
                });
                break;
            case R.id.iv_top:
                // Scrolls the whole page back to its top.
                nv_content.fullScroll(View.FOCUS_UP);
                break;
            case R.id.tv_collection: //商品收藏
                 if (mData!=null){

                     saveMemberCollGoods();
                 }
                break;
            case R.id.tv_comment_have_img: //查看所有有图评论商品
                // Comment filter passed as type, one per button: 1 for tv_comment_have_img, 2 for
                // tv_good_comment, 3 for tv_mid_comment, 4 for tv_poor_comment and -1 for
                // tv_view_all_comment.
                ARouter.getInstance().build("/app/module/goodAllCommentActivity")
                        .withInt("goodsId",goodsId)
                        .withInt("type",1)
                        .navigation(MallGoodDetailActivity.this);

                break;
            case R.id.tv_good_comment: //查看所有好评商品
                ARouter.getInstance().build("/app/module/goodAllCommentActivity")
                        .withInt("goodsId",goodsId)
                        .withInt("type",2)
                        .navigation(MallGoodDetailActivity.this);
                break;
            case R.id.tv_mid_comment: //查看所有中评品
                ARouter.getInstance().build("/app/module/goodAllCommentActivity")
                        .withInt("goodsId",goodsId)
                        .withInt("type",3)
                        .navigation(MallGoodDetailActivity.this);
                break;
            case R.id.tv_poor_comment: //查看所有差评品
                ARouter.getInstance().build("/app/module/goodAllCommentActivity")
                        .withInt("goodsId",goodsId)
                        .withInt("type",4)
                        .navigation(MallGoodDetailActivity.this);
                break;
            case R.id.tv_view_all_comment: //查看全部评论品
                ARouter.getInstance().build("/app/module/goodAllCommentActivity")
                        .withInt("goodsId",goodsId)
                        .withInt("type",-1)
                        .navigation(MallGoodDetailActivity.this);
                break;
            case R.id.tv_focus_store:  //关注店铺
                if (mData!=null){
                    // Toggles the follow state. Which request goes out is decided from
                    // mData.getIsFavShop inside saveMemberFavShop.
                    saveMemberFavShop();
                }
                break;

            // Both store-home buttons fall through to the same navigation.
            case R.id.tv_to_store_home: //进入店铺详情
            case R.id.tv_to_store_home_one: //进入店铺详情
                if (mData!=null){
                    ARouter.getInstance().build("/app/module/storeDetailActivity").withInt("shopId", mData.getShopid())
                            .navigation(this);
                }

                break;
            case R.id.tv_store_all_good://进入店铺全部商品
                // Opens only when the detail has loaded and the recommendations returned at least
                // one item. parmas is passed as null.
                if (mData!=null&&shopAdvGoodsListEntities!=null&&shopAdvGoodsListEntities.size()>0){
                    ARouter.getInstance().build("/app/module/searchAllGoodActivity")
                            .withString("parmas",null)
                            .withInt("shopId", mData.getShopid())
                            .withInt("isShopAdv", 1)
                            .navigation(this);
                }


                break;
            case R.id.tv_share_good://分享商品
                // Needs banners, which exist only if picimages was non-null. The share dialog gets
                // the product name, id, type and the first banner image.
                if (mData!=null&&banners!=null&&banners.size()>0){
                    MallGoodShareDialog mMallGoodShareDialog = new MallGoodShareDialog();
                    Bundle args1= new Bundle();
                    args1.putString("content",mData.getGoodname());
                    args1.putInt("goodid",mData.getId());
                    args1.putInt("type",type);
                    args1.putString("image",banners.get(0));
                    mMallGoodShareDialog.setArguments(args1);
                    mMallGoodShareDialog.showNow(getSupportFragmentManager(), "MinShareButtomDialog");
                }
                break;
        }
    }

    /**
     *初始化商品顶部右边popWindow
     */
    private void initMallTopPoppupWindow() {
         // This is called before setViewData in the detail callback. While banners is still null,
         // the first picimages entry is passed as the image.
         mallTopPoppupWindow = new MallTopPoppupWindow(this,2,mData!=null?mData.getGoodname():null,mData!=null?mData.getId():null,type,banners!=null&&banners.size()>0?banners.get(0):(mData!=null&&mData.getPicimages()!=null?mData.getPicimages().split(",")[0]:null));
         mallTopPoppupWindow.setSelector(new MallTopPoppupWindow.completed() {
             @Override
             public void completed(String s) {

             }
         });
    }



    /**
     * 设置View内容
     */
    private void setViewData() {
        // Fills every detail view from mData, and is called only from the detail callback after
        // the popup is built. It runs inside that callback's try, so an exception part way through
        // (for example, a non-numeric shopStar) leaves the later views unfilled and is only
        // logged.
        if (mData!=null){
            // Any isFavShop value other than 1 reads as not followed. saveMemberFavShop uses the
            // same test and writes 1 or 2.
            if (mData.getIsFavShop() != 1) {
                tv_focus_store.setText("关注店铺");
            }else{
                tv_focus_store.setText("已关注");
            }
            if (mData.getPicimages()!=null){
                // A comma-separated list becomes one banner page per entry. Example: "a.jpg,b.jpg"
                // gives two pages, and banners.get(0) is "a.jpg".
                String[] split = mData.getPicimages().split(",");
                banners = new ArrayList<>();
                for (String image : split) {
                    banners .add(image);
                }
                mz_banner.setPages(banners , new MZHolderCreator<BannerPaddingViewHolder>() {
                    @Override
                    public BannerPaddingViewHolder createViewHolder() {
                        return new BannerPaddingViewHolder();
                    }
                });
                mz_banner.setIndicatorVisible(true);
                // Starts automatic paging once the pages and indicator are set.
                mz_banner.start();
            }
            // iscoll 1 shows the selected icon, and any other value shows the plain one.
            // saveMemberCollGoods flips between 1 and 2 with the same test.
            if (mData.getIscoll() == 1) {
                tv_collection.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_collection_one_selector), null, null);
            } else {
                tv_collection.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_collection_one), null, null);
            }
            // Price format by type: type 1 puts ¥ in front, while types 2 and 3 each append their
            // own suffix after the number. For any other type tv_price keeps its layout text.
            // Example: goodprice 99 with type 1 shows "¥99".
            if (type==1)
            {
                tv_price.setText("¥"+mData.getGoodprice());
            }else if (type==2)
            {
                tv_price.setText(mData.getGoodprice()+"积分");
            }else if (type==3){
                tv_price.setText(mData.getGoodprice()+"礼品券");
            }

            // A null or empty description hides the whole section, which also keeps iv_top hidden
            // while scrolling.
            if (mData.getGooddesc()!=null&&!mData.getGooddesc().isEmpty()){
                ly_good_detail.setVisibility(View.VISIBLE);
                // A null base URL loads the wrapped HTML as inline data in UTF-8.
                wb_good_detail.loadDataWithBaseURL(null, getHtmlData(mData.getGooddesc()), "text/html", "utf-8", null);
            }else{
                ly_good_detail.setVisibility(View.GONE);
            }
            tv_good_desc.setText(mData.getGoodname());
            // Province and city are joined with no separator.
            tv_ship_adress.setText(mData.getProvince()+mData.getCity());
            tv_sold_number.setText("已售"+mData.getSalenum());
            tv_specification.setText(mData.getItemValues());
            // Loads the shop logo at 48 dp converted to pixels. The placeholders come from
            // initViews.
            iv_store_img.setImageResource1(mData.getLogo(), UiUtils.dip2px(this,48));
            tv_store_name.setText(mData.getShopname());
            // Five stars in half-star steps. shopStar is a string parsed as a float, so "4.5"
            // shows four and a half stars, and non-numeric text throws NumberFormatException.
            rb_store.setMax(5);
            rb_store.setNumStars(5);
            rb_store.setStepSize(0.5f);
            rb_store.setRating(Float.parseFloat(mData.getShopStar()));
            tv_store_good_desc.setText("宝贝描述 "+mData.getIntScore());
            tv_store_logistics.setText("物流服务 "+mData.getPostScore());
            tv_store_service_attitude.setText("服务态度 "+mData.getServeScore());
        }

    }

    /**
     * 设置评论内容
     */
    private void setCommentViewData(GoodsDetailCommentEntity commentEntity) {
        // A null entity leaves every comment view untouched.
        if (commentEntity!=null){
            // Counts come straight from the entity and are shown inside the full-width brackets of
            // each label.
            tv_good_comment_number.setText("商品评价（"+commentEntity.getTotalnum()+"）");
            tv_comment_have_img.setText("有图（"+commentEntity.getImgnum()+"）");
            tv_good_comment.setText("好评（"+commentEntity.getGoodnum()+"）");
            tv_mid_comment.setText("中评（"+commentEntity.getMidnum()+"）");
            tv_poor_comment.setText("差评（"+commentEntity.getBadnum()+"）");
            // totalnum is compared as text, so only the exact string "0" switches to the empty tip
            // and hides the sample comment.
            if (commentEntity.getTotalnum().equals("0")){
                ly_comment_user_info.setVisibility(View.GONE);
                tv_comment_content.setVisibility(View.GONE);
                tv_comment_tip.setVisibility(View.VISIBLE);

            } else{
                tv_comment_tip.setVisibility(View.GONE);
                ly_comment_user_info.setVisibility(View.VISIBLE);
                tv_comment_content.setVisibility(View.VISIBLE);
                // Placeholders are set before the avatar request so a missing or broken image
                // shows the default shape.
                iv_comment_user_img.setDefaultImageResource(R.drawable.shape_defult_bg);
                iv_comment_user_img.setErrorImageResource(R.drawable.shape_defult_bg);
                iv_comment_user_img.setImageResource1(commentEntity.getHead_img(), UiUtils.dip2px(this,20));
                tv_comment_user_name.setText(commentEntity.getNickname());
                tv_comment_content.setText(commentEntity.getComment());

            }

        }
    }

    /**
     * 商品详情
     */
    SecretKeySpec aesKey=null;
    /**
     * Requests the detail for the stored userId, type and goodsId. The progress dialog appears
     * only once a request is actually sent, and OnFail or OnCompleted closes it. On 200, the order
     * inside the try matters: mData must be set before initMallTopPoppupWindow and setViewData
     * read it. The footprint is recorded only if both finish without throwing.
     */
    private void findGoodsDetail() {
        if (!SystemUtils.isConnectedAndToast(this))
            return;
        JSONObject  jsonObject =null;
        try {
            jsonObject = HttpBusinessFactory.findGoodsDetail(SPUtils.getInstance("com.pelvolor")
                    .getString("userId"), type,  goodsId);
            aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject==null)
            return;
        showProgressDialog();
        RetrofitManager.getInstance()
                .Apiservice()//获取Service
                .findGoodsDetail(jsonObject.optString("token"),jsonObject.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15000))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(MallGoodDetailActivity.this.<BaseEntity<GoodDetailEntity>>bindLifecycle())//指定发起请求的生命周期，与activity绑定
                .subscribe(new DefaultObserver<BaseEntity<GoodDetailEntity>>(){
                    @Override
                    public void OnSuccess(BaseEntity<GoodDetailEntity> baseEntity) {
                        if (baseEntity.getCode()== 200){
                            try{
                                mData= baseEntity.getData();
                                initMallTopPoppupWindow();
                                setViewData();
                                saveMemberGoodsFootPrint();
                            }catch (Exception e){
                                // Exceptions while binding views are only logged, so a bad field
                                // leaves the page partly filled and skips the footprint.
                                Logger.v(e.getMessage());
                            }


                        }
                    }


                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        // The dialog is closed here as well as in OnCompleted, so a failed request
                        // does not leave it showing.
                        dismissProgressDialog();
                        UiUtils.showToast(MallGoodDetailActivity.this,e.message);
                    }

                    @Override
                    public void OnCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void OnDisposable(Disposable disposable) {
                        SubscriptionManager.getInstance().add(disposable);

                    }
                });
    }


    /**
     * 增加商品足迹
     */
    SecretKeySpec aesKey6=null;
    /**
     * Records a footprint for this product. The request is built with the same factory call and
     * arguments as findGoodsDetail and posted to saveMemberGoodsFootPrint. The result does not
     * change the UI: success only reads the code, and failure shows nothing.
     */
    private void saveMemberGoodsFootPrint() {
        if (!SystemUtils.isConnectedAndToast(this))
            return;
        JSONObject  jsonObject =null;
        try {
            jsonObject = HttpBusinessFactory.findGoodsDetail(SPUtils.getInstance("com.pelvolor")
                    .getString("userId"), type,  goodsId);
            aesKey6 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject==null)
            return;
        RetrofitManager.getInstance()
                .Apiservice()//获取Service
                .saveMemberGoodsFootPrint(jsonObject.optString("token"),jsonObject.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15000))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(MallGoodDetailActivity.this.<BaseEntity<String>>bindLifecycle())//指定发起请求的生命周期，与activity绑定
                .subscribe(new DefaultObserver<BaseEntity<String>>(){
                    @Override
                    public void OnSuccess(BaseEntity<String> baseEntity) {
                        baseEntity.getCode();
                    }


                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {


                    }




                    @Override
                    public void OnDisposable(Disposable disposable) {
                        SubscriptionManager.getInstance().add(disposable);

                    }

                    @Override
                    public void OnCompleted() {
                    }

                });
    }

    /**
     * 查询商品评论（有图、好、中、差评）
     */
    SecretKeySpec aesKey1=null;
    /**
     * Comment summary keyed only by goodsId, so it needs neither the token check nor the detail.
     * On 200 the data goes to setCommentViewData, and failures show a toast.
     */
    private void queryGoodsDetailComment() {
        if (!SystemUtils.isConnectedAndToast(this))
            return;
        JSONObject  jsonObject =null;
        try {
            jsonObject = HttpBusinessFactory.findGoodsId(goodsId);
            aesKey1 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject==null)
            return;
        RetrofitManager.getInstance()
                .Apiservice()//获取Service
                .queryGoodsDetailComment(jsonObject.optString("token"),jsonObject.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15000))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(MallGoodDetailActivity.this.<BaseEntity<GoodsDetailCommentEntity>>bindLifecycle())//指定发起请求的生命周期，与activity绑定
                .subscribe(new DefaultObserver<BaseEntity<GoodsDetailCommentEntity>>(){
                    @Override
                    public void OnSuccess(BaseEntity<GoodsDetailCommentEntity> baseEntity) {
                        if (baseEntity.getCode()== 200){
                            setCommentViewData(baseEntity.getData());
                        }
                    }


                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        UiUtils.showToast(MallGoodDetailActivity.this,e.message);
                    }




                    @Override
                    public void OnDisposable(Disposable disposable) {
                        SubscriptionManager.getInstance().add(disposable);

                    }

                    @Override
                    public void OnCompleted() {
                    }

                });
    }


    /**
     * 查询店铺推荐商品
     * shopAdvGoodsList
     */
    SecretKeySpec aesKey2=null;
    /**
     * Loads the store's recommended goods for type and goodsId. It is called only in regular mode,
     * where goodDetailStoreRecommendAdapter has been created.
     */
    private void shopAdvGoodsList() {
        if (!SystemUtils.isConnectedAndToast(this))
            return;
        JSONObject  jsonObject =null;
        try {
            jsonObject = HttpBusinessFactory.shopAdvGoodsList(type, goodsId);
            aesKey2 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject==null)
            return;
        RetrofitManager.getInstance()
                .Apiservice()//获取Service
                .shopAdvGoodsList(jsonObject.optString("token"),jsonObject.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15000))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(MallGoodDetailActivity.this.<BaseEntity<List<shopAdvGoodsListEntity>>>bindLifecycle())//指定发起请求的生命周期，与activity绑定
                .subscribe(new DefaultObserver<BaseEntity<List<shopAdvGoodsListEntity>>>(){
                    @Override
                    public void OnSuccess(BaseEntity<List<shopAdvGoodsListEntity>> baseEntity) {
                        if (baseEntity.getCode()== 200){
                            // The same list object is stored and handed to the adapter, so a
                            // clicked position indexes the field correctly.
                            shopAdvGoodsListEntities = baseEntity.getData();
                            goodDetailStoreRecommendAdapter.setNewData(baseEntity.getData());
                        }
                    }


                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        UiUtils.showToast(MallGoodDetailActivity.this,e.message);
                    }




                    @Override
                    public void OnDisposable(Disposable disposable) {
                        SubscriptionManager.getInstance().add(disposable);

                    }

                    @Override
                    public void OnCompleted() {
                    }

                });
    }


    /**
     * Wraps the description fragment in a full page. It adds a device-width viewport with zoom
     * disabled and CSS that limits images to 100% width with automatic height, so wide images fit
     * the WebView. Example: "<p>x</p>" becomes the head, then "<p>x</p>", then "</body></html>".
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>";
        return head + bodyHTML + "</body></html>";
    }

    /**
     * One page per banner URL. createView inflates the padded item and keeps its ImageView, and
     * onBind then loads the URL into that view with Glide, scoped to this activity.
     */
    public class BannerPaddingViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;
        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_padding, null);
            // Kept per holder so onBind, which runs after createView, can reach the image view.
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String data) {
            // 数据绑定
              Glide.with(MallGoodDetailActivity.this)
                      .load(data)
                      .into(mImageView);
        }
    }

    /**
     * 检查TOKEN
     */
    SecretKeySpec aesKey8=null;
    /**
     * Validates the stored phone and loginToken. Only a 200 response moves on to findGoodsDetail.
     * If the device is offline, the request fails or the code is not 200, the detail never loads
     * and the page keeps its layout defaults. Failures are shown with showToastFree.
     */
    private void checkUserToken() {
        if (!SystemUtils.isConnectedAndToast(this))
            return;
        JSONObject  jsonObject =null;
        try {
            jsonObject = HttpBusinessFactory.checkUserToken(SPUtils.getInstance("com.pelvolor")
                    .getString("phone"), SPUtils.getInstance("com.pelvolor")
                    .getString("loginToken"));
            aesKey8 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject==null)
            return;
        RetrofitManager.getInstance()
                .Apiservice()//获取Service
                .checkUserToken(jsonObject.optString("token"),jsonObject.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15000))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(MallGoodDetailActivity.this.<BaseEntity<String>>bindLifecycle())//指定发起请求的生命周期，与activity绑定
                .subscribe(new DefaultObserver<BaseEntity<String>>(){
                    @Override
                    public void OnSuccess(BaseEntity<String> baseEntity) {
                        if (baseEntity.getCode()== 200){
                            findGoodsDetail();
                        }
                    }


                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        UiUtils.showToastFree(MallGoodDetailActivity.this,e.message);

                    }




                    @Override
                    public void OnDisposable(Disposable disposable) {


                    }

                    @Override
                    public void OnCompleted() {


                    }

                });
    }

    /**
     * 关注店铺
     */
    SecretKeySpec aesKey3=null;
    /**
     * Sends 2 when the shop is followed (isFavShop 1) and 1 otherwise. On 200 it flips mData and
     * the button text the same way. Example: isFavShop 1 sends 2, then mData becomes 2 and the
     * text returns to the follow label.
     */
    private void saveMemberFavShop() {
        if (!SystemUtils.isConnectedAndToast(this))
            return;
        JSONObject  jsonObject =null;
        try {
            jsonObject = HttpBusinessFactory.saveMemberFavShop(mData.getShopid(), SPUtils.getInstance("com.pelvolor")
                    .getString("userId"),  (mData.getIsFavShop() == 1 ? 2 : 1));
            aesKey3 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject==null)
            return;
        RetrofitManager.getInstance()
                .Apiservice()//获取Service
                .saveMemberFavShop(jsonObject.optString("token"),jsonObject.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15000))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(MallGoodDetailActivity.this.<BaseEntity<String>>bindLifecycle())//指定发起请求的生命周期，与activity绑定
                .subscribe(new DefaultObserver<BaseEntity<String>>(){
                    @Override
                    public void OnSuccess(BaseEntity<String> baseEntity) {
                        if (baseEntity.getCode()== 200){
                            // The flag is read again from mData here, so the local flip mirrors
                            // whatever state the request was built from.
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
                        UiUtils.showToast(MallGoodDetailActivity.this,e.message);

                    }




                    @Override
                    public void OnDisposable(Disposable disposable) {
                        SubscriptionManager.getInstance().add(disposable);

                    }

                    @Override
                    public void OnCompleted() {
                    }

                });
    }


    /**
     * 商品收藏
     */
    SecretKeySpec aesKey4=null;
    /**
     * Sends 2 when the product is collected (iscoll 1) and 1 otherwise. On 200 it flips mData and
     * swaps the icon, matching how setViewData chose the icon.
     */
    private void saveMemberCollGoods() {
        if (!SystemUtils.isConnectedAndToast(this))
            return;
        JSONObject  jsonObject =null;
        try {
            jsonObject = HttpBusinessFactory.saveMemberCollGoods(mData.getId(), SPUtils.getInstance("com.pelvolor")
                    .getString("userId"),  (mData.getIscoll() == 1 ? 2 : 1));
            aesKey4 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject==null)
            return;
        RetrofitManager.getInstance()
                .Apiservice()//获取Service
                .saveMemberCollGoods(jsonObject.optString("token"),jsonObject.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15000))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(MallGoodDetailActivity.this.<BaseEntity<String>>bindLifecycle())//指定发起请求的生命周期，与activity绑定
                .subscribe(new DefaultObserver<BaseEntity<String>>(){
                    @Override
                    public void OnSuccess(BaseEntity<String> baseEntity) {
                        if (baseEntity.getCode()== 200){
                            // Example: iscoll 1 sends 2, then mData becomes 2 and the plain icon
                            // is shown.
                            if (mData.getIscoll() == 1) {
                                mData.setIscoll(2);
                                tv_collection.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_collection_one), null, null);
                            } else {
                                mData.setIscoll(1);
                                tv_collection.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.mipmap.ic_collection_one_selector), null, null);
                            }
                        }
                    }


                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        UiUtils.showToast(MallGoodDetailActivity.this,e.message);
                    }




                    @Override
                    public void OnDisposable(Disposable disposable) {
                        SubscriptionManager.getInstance().add(disposable);

                    }

                    @Override
                    public void OnCompleted() {
                    }

                });
    }

}
