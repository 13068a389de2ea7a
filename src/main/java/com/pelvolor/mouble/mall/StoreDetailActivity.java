/*
 * Shows one shop's page: a header with logo, name, star rating, sales, followers and follow state,
 * an optional banner, and a pager with two tabs. shopId comes from the intent through the route
 * injector, and initViews uses it to build the tab adapter and to request the shop detail. On a
 * 200 reply the detail is kept in data and setViewData fills the header. The follow button sends a
 * second request that flips isfav. Clicks on the search bar, the name and the banner open other
 * screens or a dialog from data, falling back to shopId or empty arguments while data is still
 * null.
 */
package com.pelvolor.mouble.mall;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.FindShopDetailEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.general.MallTopPoppupWindow;
import com.pelvolor.mouble.general.StoreDetailInfoDialog;
import com.pelvolor.wight.MZBannerView;
import com.pelvolor.wight.MZHolderCreator;
import com.pelvolor.wight.MZViewHolder;
import com.pelvolor.wight.RemoteRoundCornerImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.spec.SecretKeySpec;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import org.json.JSONObject;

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

public class StoreDetailActivity extends BaseTitleActivity {

    /**
     * Package-private so the injector in the same package can write it; it must be set before
     * initViews, which passes it to the pager adapter and the detail request.
     */
    int shopId;
    private MallTopPoppupWindow mallTopPoppupWindow;
    private StoreDetailPageAdapter storeDetailPageAdapter;
    private List<String> mTitleDataList;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.iv_store_img)
    RemoteRoundCornerImageView iv_store_img;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.rb_store)
    RatingBar rb_store;
    @BindView(R.id.tv_salenum)
    TextView tv_salenum;
    @BindView(R.id.tv_favnum)
    TextView tv_favnum;
    @BindView(R.id.tv_kefu)
    TextView tv_kefu;
    @BindView(R.id.tv_fav)
    TextView tv_fav;
    @BindView(R.id.mine_indicator)
    MagicIndicator mine_indicator;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.et_search)
    TextView et_search;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.mz_banner)
    MZBannerView mz_banner;

    private FindShopDetailEntity data;
    private StoreDetailInfoDialog storeDetailInfoDialog;
    /**
     * Follow state: 1 means followed and shows "已关注"; any other value shows "关注". It starts from
     * the server value in setViewData and is flipped by saveMemberFavShop.
     */
    private int isfav = 0;
    /**
     * Assigned from the aesKeyStr of the follow request.
     */
    SecretKeySpec aesKey1 = null;
    /**
     * Assigned from the aesKeyStr of the shop detail request.
     */
    SecretKeySpec aesKey = null;

    /**
     * 初始化更多菜单弹窗
     **/
    private void initMallTopPoppupWindow() {
        // initViews calls this first, so the popup exists before any iv_more click reaches
        // onClick.
        mallTopPoppupWindow = new MallTopPoppupWindow(this, 0, null, 0, 1, null);
        mallTopPoppupWindow.setSelector(new MallTopPoppupWindow.completed() {
            @Override
            public void completed(String searchString) {

            }
        });
    }

    @OnClick({R.id.iv_title_back, R.id.iv_more, R.id.et_search, R.id.tv_kefu, R.id.tv_fav, R.id.tv_store_name})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                // The shop id comes from the loaded detail when there is one, and from the shopId
                // field otherwise.
                ARouter.getInstance()
                        .build("/app/module/searchGoodsFirtstActivity")
                        .withInt("type", 2)
                        .withInt("shopId", data != null ? data.getId() : shopId)
                        .navigation(this);
                break;
            case R.id.iv_more:
                // The same popup instance is toggled: a tap while it shows closes it, otherwise it
                // drops down under the more icon.
                if (mallTopPoppupWindow.isShowing())
                    mallTopPoppupWindow.dismiss();
                else
                    mallTopPoppupWindow.showAsDropDown(iv_more);
                break;
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_fav:
                saveMemberFavShop();
                break;
            case R.id.tv_store_name:
                // If the detail has not loaded yet, the bundle stays empty and the dialog gets no
                // shop fields.
                Bundle bundle = new Bundle();
                if (data != null) {

                    bundle.putString("shopName", data.getShopname());
                    bundle.putString("intScore", data.getIntScore());
                    bundle.putString("postScore", data.getPostScore());
                    bundle.putString("serveScore", data.getServeScore());
                    bundle.putString("username", data.getUsername());
                    bundle.putString("createdate", data.getCreatedate());
                    bundle.putString("content", data.getContent());
                    bundle.putString("adress", data.getAddress());

                }
                // A new dialog with the current arguments is created whenever none is showing.
                if (storeDetailInfoDialog == null || !storeDetailInfoDialog.isAdded()) {

                    storeDetailInfoDialog = new StoreDetailInfoDialog();
                    storeDetailInfoDialog.setArguments(bundle);
                    storeDetailInfoDialog.showNow(getSupportFragmentManager(), "PublishVideoDialogFragment");
                } else {
                    // An instance that is already added is shown again as it is, keeping the
                    // arguments it was created with.
                    storeDetailInfoDialog.showNow(getSupportFragmentManager(), "PublishVideoDialogFragment");
                }

                break;


        }
    }

    /**
     * Sends a follow or unfollow request for shopId and the stored userId, then flips isfav and
     * the button text once the server accepts it.
     */
    private void saveMemberFavShop() {
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            try {
                // The action code is 2 when the shop is followed (isfav 1) and 1 otherwise. For
                // example, isfav 1 sends 2, and success then sets isfav to 2 and shows "关注".
                jsonObject = HttpBusinessFactory.saveMemberFavShop(shopId, SPUtils.getInstance("com.pelvolor").getString("userId"), isfav == 1 ? 2 : 1);
                aesKey1 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If building the request throws, jsonObject stays null and nothing is sent. If only
            // loading the key throws, jsonObject is already set and the request still goes out.
            if (jsonObject != null) {
                // The call runs on a new thread and its callbacks are delivered on the main
                // thread, so OnSuccess can change tv_fav directly.
                RetrofitManager.getInstance().Apiservice().saveMemberFavShop(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(this.<BaseEntity<String>>bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> o) {
                                // Only code 200 flips the state; any other code leaves isfav and
                                // the text unchanged and shows no message.
                                if (o.getCode() == 200) {

                                    if (isfav == 1) {
                                        isfav = 2;
                                        tv_fav.setText("关注");
                                    } else {
                                        isfav = 1;
                                        tv_fav.setText("已关注");
                                    }

                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                                UiUtils.showToast(StoreDetailActivity.this, responeThrowable.message);
                            }

                            @Override
                            public void OnCompleted() {

                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                // The subscription is registered with the shared
                                // SubscriptionManager.
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            }
        }

    }

    @Override
    protected void setTitleLayout() {
        // Hides the base class's title pieces; this layout has its own back button, search bar and
        // more icon.
        content_layout.setVisibility(View.GONE);
        title_name.setVisibility(View.GONE);
        title_left_image_one.setVisibility(View.GONE);

    }

    @Override
    protected void checkStaturBar() {
        // From Lollipop on, the status bar gets the light color and light status bar mode; older
        // versions only get the other color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_f9));
            StaturBarColorUtil.setLightStatusBar(this, true);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_detail;
    }


    @Override
    protected void initViews(Bundle savedInstanceState) {
        initMallTopPoppupWindow();
        mTitleDataList = new ArrayList<>();

        mTitleDataList.add("首页");
        mTitleDataList.add("商品");

        // The adapter gets shopId once, at creation, so the tab pages use the value injected
        // before initViews.
        storeDetailPageAdapter = new StoreDetailPageAdapter(getSupportFragmentManager(), shopId);
        vp_content.setAdapter(storeDetailPageAdapter);

        initMagicIndicator();
        // The request is made last, after the pager and indicator exist, because setViewData runs
        // on its reply and touches the header and banner views.
        findShopDetail();

    }

    private void setViewData() {

        // Nothing is drawn while data is null, so the layout's defaults stay on screen.
        if (data != null) {
            iv_store_img.setDefaultImageResource(R.drawable.shape_defult_bg);
            iv_store_img.setErrorImageResource(R.drawable.picture_image_placeholder);
            iv_store_img.setImageResource1(data.getLogo(), UiUtils.dip2px(StoreDetailActivity.this, 64));

            tv_store_name.setText(data.getShopname());
            rb_store.setMax(5);
            rb_store.setNumStars(5);
            rb_store.setStepSize(0.5f);
            // shopStar is a string. A null or non-numeric value throws here, which stops the rest
            // of setViewData.
            rb_store.setRating(Float.parseFloat(data.getShopStar()));
            tv_salenum.setText("总售" + data.getSalenum() + "件");
            tv_favnum.setText(data.getFavnum() + "人关注");
            // The server's follow state is copied so that the next tap on tv_fav toggles from it.
            isfav = data.getIsfav();
            if (data.getIsfav() == 1) {
                tv_fav.setText("已关注");
            } else {
                tv_fav.setText("关注");
            }
            // The banner shows only with at least one entry. Each entry's advimg becomes one page,
            // in list order, so a page position matches a bannerList index.
            if (data.getBannerList() != null && data.getBannerList().size() > 0) {
                mz_banner.setVisibility(View.VISIBLE);
                List imageUrls =   new ArrayList();
                for (int i = 0; i < data.getBannerList().size(); i++) {
                    imageUrls.add(data.getBannerList().get(i).getAdvimg());
                }
                mz_banner.setPages(imageUrls, new MZHolderCreator<StoreDetailActivity.BannerPaddingViewHolder>() {
                    @Override
                    public StoreDetailActivity.BannerPaddingViewHolder createViewHolder() {
                        return new StoreDetailActivity.BannerPaddingViewHolder();
                    }
                });
                mz_banner.setIndicatorVisible(true);
                mz_banner.start();
            } else {
                mz_banner.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获取店铺详情
     **/
    private void findShopDetail() {
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = HttpBusinessFactory.findShopDetail(shopId, SPUtils.getInstance("com.pelvolor").getString("userId"));
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                RetrofitManager.getInstance().Apiservice().findShopDetail(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(this.<BaseEntity<FindShopDetailEntity>>bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<FindShopDetailEntity>>() {
                            @Override
                            public void OnSuccess(BaseEntity<FindShopDetailEntity> o) {
                                // Any other code keeps the earlier data, so the header stays as it
                                // was.
                                if (o.getCode() == 200) {

                                    data = o.getData();
                                    setViewData();

                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                                UiUtils.showToast(StoreDetailActivity.this, responeThrowable.message);
                            }

                            @Override
                            public void OnCompleted() {

                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            }
        }

    }


    /****
     * 初始化首页/商品标签栏
     *
     ****/
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the indicator's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count follows mTitleDataList, which initViews fills with the two titles
                // before calling this method.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.text_33));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_d7));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tapped title moves the pager, and ViewPagerHelper.bind keeps the
                        // highlighted title in step when the user swipes.
                        vp_content.setCurrentItem(index);
                    }
                });

                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no underline; only the title color marks the selected tab.
                return null;
            }
        });
        mine_indicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mine_indicator, vp_content);
        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 1 is the second title ("商品"). There the banner is hidden and paused. Going
                // back to page 0 restarts it, but shows it only when the loaded detail has
                // banners.
                if (position == 1) {
                    mz_banner.setVisibility(View.GONE);
                    mz_banner.pause();
                } else {
                    mz_banner.start();
                    if (data != null && data.getBannerList() != null && data.getBannerList().size() > 0) {
                        mz_banner.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * 轮播图适配器
     */
    public class BannerPaddingViewHolder implements MZViewHolder<String> {
        /**
         * Set in createView and reused by onBind for the page this holder draws.
         */
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_padding, null);
            // The inflated item must contain a view with id banner_image.
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, final int position, String imageUrl) {
            // Loads the advimg URL that setViewData placed at this position.
            Glide.with(StoreDetailActivity.this).load(imageUrl).into(mImageView);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position indexes bannerList directly, because the page list was built from
                    // it in the same order.
                    if (null != data && null != data.getBannerList() && data.getBannerList().size() > 0) {
                        // Type 1 entries hold a goods id in linkpath, which is parsed as an int
                        // and opens goods detail; a non-numeric linkpath throws here. Any other
                        // type treats linkpath as a URL and opens the web view titled "活动".
                        if (data.getBannerList().get(position).getType() == 1) {
                            ARouter.getInstance().build("/app/module/mallGoodDetailActivity")
                                    .withInt("type", 1)
                                    .withInt("goodsId", Integer.parseInt(data.getBannerList().get(position).getLinkpath()))
                                    .navigation(StoreDetailActivity.this);
                        } else {
                            ARouter.getInstance().build("/app/module/webViewActivity")
                                    .withString("url", data.getBannerList().get(position).getLinkpath())
                                    .withString("title", "活动")
                                    .navigation(StoreDetailActivity.this);

                        }


                    }

                }
            });


        }
    }


}
