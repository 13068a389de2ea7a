/*
 * Runs a gift-coupon screen with a banner carousel, a three-column grid of goods and the user's
 * balance. initViews sets up the views and the grid adapter, then starts three independent network
 * requests whose results arrive on the main thread and fill those views. The member-detail and
 * banner requests take a token, a param and a key string from a JSONObject built by
 * HttpBusinessFactory. Only the member-detail response is Base64-decoded and AES-decrypted, using
 * the key from its own request, before Gson parses it. The banners and giftGoods fields are each
 * shared between a response handler and the click listeners that index them by position.
 */
package com.pelvolor.mouble.mall;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BannerListEntity;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.MallHomeGoodsEntity;
import com.pelvolor.bean.UserDetailInfo;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.general.MallTopPoppupWindow;
import com.pelvolor.wight.AutoGridLayoutManager;
import com.pelvolor.wight.MZBannerView;
import com.pelvolor.wight.MZHolderCreator;
import com.pelvolor.wight.MZViewHolder;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import ygg.supper.net.DefaultObserver;
import ygg.supper.net.ExceptionHandle;
import ygg.supper.net.RetrofitManager;
import ygg.supper.net.RetryWithDelay;
import ygg.supper.net.disposable.SubscriptionManager;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.Base64Util;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

public class MineGiftsAreaActivity extends BaseTitleActivity {

    @BindView(R.id.bz_banner)
    MZBannerView bz_banner;
    @BindView(R.id.ry_content)
    RecyclerView ry_content;
    @BindView(R.id.tv_money)
    TextView tv_money;
    /**
     * Set in findMemberDetailByPhone just before that request is subscribed, and read by the same
     * request's OnSuccess to decrypt the response.
     */
    SecretKeySpec aesKey1 = null;
    /**
     * Filled from the "aesKeyStr" of the banner request's JSON in areaBannerList.
     */
    SecretKeySpec aesKey = null;
    /**
     * Holds the banner entries behind the carousel pages; only the first non-empty banner response
     * assigns it, and BannerPaddingViewHolder reads it by page position on click.
     */
    private List<BannerListEntity> banners;
    @BindView(R.id.tv_money_detail)
    TextView tv_money_detail;

    private GistAreaGoodAdapter giftGoodsAdapter;
    /**
     * Null until a successful goods response; item clicks index into it.
     */
    private List<MallHomeGoodsEntity> giftGoods;
    /**
     * Created once in initMallTopPoppupWindow and toggled by the title bar's right image.
     */
    private MallTopPoppupWindow mallTopPoppupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_gifts_area;
    }

    @Override
    protected void setTitleLayout() {
        title_name.setText("礼品专区");
        title_right_layout.setVisibility(View.VISIBLE);
        title_right_image.setVisibility(View.VISIBLE);
        title_right_image.setImageResource(R.mipmap.ic_more_white);
    }

    @Override
    protected void checkStaturBar() {
        // On Lollipop and later the status bar gets one color with light-status-bar mode off;
        // older versions only get a different fallback color.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_8f));
            StaturBarColorUtil.setLightStatusBar(this, false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The balance request starts before the adapter exists, which is fine because its response
        // only touches tv_money.
        findMemberDetailByPhone();
        initMallTopPoppupWindow();
        ry_content.setLayoutManager(new AutoGridLayoutManager(this, 3));
        // giftGoods is still null here, so the grid starts empty and shows the empty view
        // until voteGoodsList replaces the data. The adapter must exist before that response calls
        // setNewData.
        giftGoodsAdapter = new GistAreaGoodAdapter(this, R.layout.item_inter_area_good, giftGoods);
        giftGoodsAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        ry_content.setAdapter(giftGoodsAdapter);
        // Inflated with a null parent; the adapter shows it while its data is empty, which
        // includes after a failed or non-200 goods response.
        View emptyView = LayoutInflater.from(MineGiftsAreaActivity.this).inflate(R.layout.layout_list_tip, null);
        TextView tip_tv = emptyView.findViewById(R.id.tv_tip);
        tip_tv.setText("\n暂无礼品券商品哦~\n");
        giftGoodsAdapter.setEmptyView(emptyView);

        // Both requests run asynchronously, so the banner and the grid can fill in either order.
        areaBannerList();
        voteGoodsList();

        giftGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes giftGoods, which voteGoodsList sets to the same list it hands the
                // adapter, so the positions match.
                ARouter.getInstance()
                        .build("/app/module/mallGoodDetailActivity")
                        .withInt("type", 3)
                        .withInt("goodsId", giftGoods.get(position).getId())
                        .navigation(MineGiftsAreaActivity.this);
            }
        });

        title_right_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on the same image closes the popup instead of opening it again.
                if (mallTopPoppupWindow.isShowing()) {
                    mallTopPoppupWindow.dismiss();
                } else {
                    mallTopPoppupWindow.showAsDropDown(title_right_image);
                }
            }
        });
        tv_money_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/app/module/webViewActivity")
                        .withString("url", "http://gifts.example:9090/detail.asp")
                        .withString("title", "礼品券明细")
                        .navigation(MineGiftsAreaActivity.this);
            }
        });
    }

    private void initMallTopPoppupWindow() {
        // The selector callback is empty, so picking an entry in the popup does not change this
        // screen.
        mallTopPoppupWindow = new MallTopPoppupWindow(this, 0, null, 0, 1, null);
        mallTopPoppupWindow.setSelector(new MallTopPoppupWindow.completed() {
            @Override
            public void completed(String cityId) {
            }
        });
    }

    private void findMemberDetailByPhone() {
        // When this returns false, no request is sent and tv_money keeps its layout text.
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject json = null;
            // If building the request throws, json stays null and nothing is sent; if only loading
            // the key throws, json is already set and the request still goes out.
            try {
                // The phone number comes from the "com.pelvolor" SPUtils store under the key
                // "phone".
                json = HttpBusinessFactory.findMemberDetailByPhone(SPUtils.getInstance("com.pelvolor").getString("phone"));
                aesKey1 = AESUtil.loadKeyAES(json.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (json != null) {
                // Work runs on a new thread and results are observed on the main thread, so the
                // handlers below may update views directly.
                RetrofitManager.getInstance()
                        .Apiservice()
                        .findMemberDetailByPhone(json.optString("token"), json.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(this.<BaseEntity<String>>bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {

                            @Override
                            public void OnCompleted() {

                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                // The disposable is registered with the shared
                                // SubscriptionManager.
                                SubscriptionManager.getInstance().add(d);
                            }

                            @Override
                            public void OnSuccess(BaseEntity<String> entity) {
                                // Only code 200 is handled; any other code leaves the balance
                                // unchanged, with no message.
                                if (entity.getCode() == 200) {
                                    try {
                                        // The response data is Base64 text; its decoded bytes are
                                        // decrypted with aesKey1 and read as UTF-8 JSON, and any
                                        // failure in these steps or in parsing shows the
                                        // parse-failure toast.
                                        byte[] decrypt = AESUtil.decryptAES(Base64Util.decode(entity.getData()), aesKey1);
                                        String resultStr = new String(decrypt, "UTF-8");
                                        Logger.v(resultStr);
                                        UserDetailInfo userDetailInfo = new Gson().fromJson(resultStr, UserDetailInfo.class);
                                        if (userDetailInfo != null) {
                                            // Adding the empty string turns the balance into text
                                            // whatever its type, so a value of 25 shows as "25".
                                            tv_money.setText(userDetailInfo.getVoteMoney() + "");
                                        }
                                    } catch (Exception e) {
                                        UiUtils.showToast(MineGiftsAreaActivity.this, "解析数据失败");
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                // Network or server failures show the message carried by the
                                // exception.
                                UiUtils.showToast(MineGiftsAreaActivity.this, e.message);
                            }
                        });
            }

        }
    }

    private void voteGoodsList() {
        if (SystemUtils.isConnectedAndToast(this)) {
            // Unlike the other two requests, this one sends no token or encrypted param, and its
            // data is used as it comes.
            RetrofitManager.getInstance()
                    .Apiservice()
                    .voteGoodsList(6)
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1, 15000))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(this.<BaseEntity<List<MallHomeGoodsEntity>>>bindLifecycle())
                    .subscribe(new DefaultObserver<BaseEntity<List<MallHomeGoodsEntity>>>() {
                        @Override
                        public void OnCompleted() {

                        }

                        // This disposable is not added to SubscriptionManager, unlike the other
                        // two requests.
                        @Override
                        public void OnDisposable(Disposable d) {

                        }

                        @Override
                        public void OnSuccess(BaseEntity<List<MallHomeGoodsEntity>> res) {
                            if (res.getCode() == 200) {
                                // A non-200 code or a failure leaves the grid as it was.
                                giftGoods = res.getData();
                                giftGoodsAdapter.setNewData(res.getData());
                            }
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable e) {

                        }
                    });
        }
    }

    private void areaBannerList() {
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject json = null;
            try {
                // If this throws, json stays null and the banner request is skipped, so the banner
                // keeps its layout visibility.
                json = HttpBusinessFactory.areaBannerList(1);
                aesKey = AESUtil.loadKeyAES(json.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (json != null) {
                RetrofitManager.getInstance()
                        .Apiservice()
                        .areaBannerList(json.optString("token"), json.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(this.<BaseEntity<List<BannerListEntity>>>bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<List<BannerListEntity>>>() {
                            @Override
                            public void OnCompleted() {

                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                SubscriptionManager.getInstance().add(d);
                            }

                            @Override
                            public void OnSuccess(BaseEntity<List<BannerListEntity>> response) {
                                if (response.getCode() == 200) {
                                    // Null or empty data hides the carousel; a non-200 code leaves
                                    // its visibility as it was.
                                    if (response.getData() != null && response.getData().size() > 0) {
                                        bz_banner.setVisibility(View.VISIBLE);
                                        // Pages are built only once: with 3 entries the first
                                        // response creates 3 pages, while a later non-empty
                                        // response keeps the old list and only refreshes the
                                        // adapter.
                                        if (banners == null || banners.size() == 0) {
                                            banners = response.getData();
                                            // URLs are collected in the same order as banners, so
                                            // page i shows banners.get(i).getAdvImg() and its
                                            // click reads banners.get(i).
                                            List<String> imgUrls = new ArrayList<>();
                                            for (int i = 0; i < banners.size(); i++) {
                                                imgUrls.add(banners.get(i).getAdvImg());
                                            }
                                            bz_banner.setPages(imgUrls, new MZHolderCreator<BannerPaddingViewHolder>() {
                                                @Override
                                                public MineGiftsAreaActivity.BannerPaddingViewHolder createViewHolder() {
                                                    return new MineGiftsAreaActivity.BannerPaddingViewHolder();
                                                }
                                            });
                                            bz_banner.setIndicatorVisible(true);
                                            // The carousel is started only after pages and the
                                            // indicator are set.
                                            bz_banner.start();
                                        } else {
                                            if (bz_banner.getmAdapter() != null) {
                                                bz_banner.getmAdapter().notifyDataSetChanged();
                                            }
                                        }

                                    } else {
                                        bz_banner.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                            }
                        });
            }
        }
    }

    /**
     * Non-static inner class, so each holder can read the activity's banners list and use the
     * activity as the Glide context.
     */
    public class BannerPaddingViewHolder implements MZViewHolder<String> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item_padding, null);
            // The image view found here is the one onBind later loads into and attaches the click
            // to, so createView must run before onBind for the same holder.
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, final int position, String data) {
            // 数据绑定
            Glide.with(MineGiftsAreaActivity.this).load(data).into(mImageView);
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Guards against a click arriving while banners is still null or empty.
                    if (banners != null && banners.size() > 0) {
                        // For type 1 the link path must be a decimal goods id, e.g. "42" opens
                        // goods 42 in the detail screen with type 3; any other type opens the link
                        // path as a web page titled "活动".
                        if (banners.get(position).getType() == 1) {
                            ARouter.getInstance()
                                    .build("/app/module/mallGoodDetailActivity")
                                    .withInt("type", 3)
                                    .withInt("goodsId", Integer.parseInt(banners.get(position).getLinkpath()))
                                    .navigation(MineGiftsAreaActivity.this);
                        } else {
                            ARouter.getInstance()
                                    .build("/app/module/webViewActivity")
                                    .withString("url", banners.get(position).getLinkpath())
                                    .withString("title", "活动")
                                    .navigation(MineGiftsAreaActivity.this);
                        }
                    }
                }
            });
        }

    }


}
