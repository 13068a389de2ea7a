/*
 * Shows the points mall screen: a title bar with a dropdown menu, the user's point total, a banner
 * carousel and a three-column grid of point goods. initViews wires the views, then starts three
 * independent network requests whose results are observed on the main thread and fill their own
 * views. The point-total and banner requests are built through HttpBusinessFactory, which yields a
 * token, a param and a key string. Only the point-total request keeps that key in a field and uses
 * it to decrypt its reply. The banner and goods lists are kept in fields, and the click handlers
 * index them by position.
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

/**
 * 积分区
 */
public class MineIntegralAreaActivity extends BaseTitleActivity {
    /**
     * Filled with the point value from the decrypted member detail; it keeps its layout text if
     * that request is skipped or fails.
     */
    @BindView(R.id.tv_total_point)
    TextView tv_total_point;

    @BindView(R.id.tv_point_detail)
    TextView tv_point_detail;

    /**
     * Shown when the banner reply holds at least one entry and hidden when the list is null or
     * empty.
     */
    @BindView(R.id.bz_banner)
    MZBannerView bz_banner;

    @BindView(R.id.ry_content)
    RecyclerView ry_content;

    private InterGralAreaGoodAdapter pointGoodsListAdapter;

    /**
     * Null until the goods request succeeds, then replaced by each successful reply; the item
     * click listener reads it, so it must stay the same list the adapter displays.
     */
    private List<MallHomeGoodsEntity> pointGoodsList;
    /**
     * Set only by the first non-empty banner reply. Its order matches the URL list handed to the
     * carousel, so a page position indexes it directly.
     */
    private List<BannerListEntity> banners;
    private MallTopPoppupWindow mallTopPoppupWindow;

    /**
     * The right-side image is made visible here because initViews uses it as the trigger for the
     * dropdown menu.
     */
    @Override
    protected void setTitleLayout() {
        title_name.setText("积分商城");
        title_right_layout.setVisibility(View.VISIBLE);
        title_right_image.setVisibility(View.VISIBLE);
        title_right_image.setImageResource(R.mipmap.ic_more_white);
    }

    @Override
    protected void checkStaturBar() {
        // On Lollipop and above the bar gets one color plus a setLightStatusBar(false) call; older
        // versions only get a different color resource.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_8f));
            StaturBarColorUtil.setLightStatusBar(this, false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_area;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The popup must exist before the title image listener below can toggle it.
        initMallTopPoppupWindow();
        ry_content.setLayoutManager(new AutoGridLayoutManager(this, 3));
        // pointGoodsList is still null at this point; the real list reaches the adapter through
        // setNewData when the goods request returns.
        pointGoodsListAdapter = new InterGralAreaGoodAdapter(this, R.layout.item_inter_area_good, pointGoodsList);
        pointGoodsListAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        ry_content.setAdapter(pointGoodsListAdapter);
        // Inflated without a parent and registered as the adapter's empty view, with the tip text
        // padded by blank lines.
        View view =  LayoutInflater.from(this).inflate(R.layout.layout_list_tip, null);
        TextView tv_tip = view.findViewById(R.id.tv_tip);
        tv_tip.setText("\n暂无积分商品哦~\n");
        pointGoodsListAdapter.setEmptyView(view);
        // The three requests run independently and may finish in any order; each one only touches
        // its own views and fields.
        areaBannerList();
        pointGoodsList();
        tv_point_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/app/module/signUpActivity").navigation(MineIntegralAreaActivity.this);
            }
        });
        findMemberDetailByPhone();
        // Reads from the field rather than the adapter, which relies on OnSuccess assigning the
        // same list it passes to setNewData. Banner clicks that open a goods detail also send type
        // 2.
        pointGoodsListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ARouter.getInstance().build("/app/module/mallGoodDetailActivity")
                        .withInt("type", 2)
                        .withInt("goodsId", pointGoodsList.get(position).getId())
                        .navigation(MineIntegralAreaActivity.this);
            }
        });
        title_right_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap on the title image closes the menu instead of showing it again.
                if (mallTopPoppupWindow.isShowing()) {
                    mallTopPoppupWindow.dismiss();
                } else {
                    mallTopPoppupWindow.showAsDropDown(title_right_image);
                }
            }
        });
    }

    /**
     * 加载popupWindow
     */
    private void initMallTopPoppupWindow() {
        // The selector callback ignores the chosen content.
        mallTopPoppupWindow = new MallTopPoppupWindow(this, 0, null, 0, 1, null);
        mallTopPoppupWindow.setSelector(new MallTopPoppupWindow.completed() {
            @Override
            public void completed(String content) {
            }
        });

    }

    /**
     * Loads the member detail for the phone number stored in the "com.pelvolor" preferences and
     * shows that member's point total.
     */
    private void findMemberDetailByPhone() {
        if (!SystemUtils.isConnectedAndToast(MineIntegralAreaActivity.this)) {
            return;
        }
        // If building the request throws, encObj stays null and nothing is sent. If only the key
        // load throws, the request still goes out and decryption uses whatever aesKey1 already
        // held.
        JSONObject encObj = null;
        try {
            encObj = HttpBusinessFactory.findMemberDetailByPhone(SPUtils.getInstance("com.pelvolor").getString("phone"));
            aesKey1 = AESUtil.loadKeyAES(encObj.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (encObj == null) {
            return;
        }
        // Only the token and param strings are sent; the key string never leaves the device.
        RetrofitManager.getInstance().Apiservice().findMemberDetailByPhone(encObj.optString("token"), encObj.optString("param"))
                .subscribeOn(Schedulers.newThread()).retryWhen(new RetryWithDelay(1, 15000))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new DefaultObserver<BaseEntity<String>>() {
                    @Override
                    public void OnSuccess(BaseEntity<String> baseBean) {
                        // A reply with any other code is ignored without a message; transport
                        // errors arrive in OnFail instead.
                        if (baseBean.getCode() == 200) {
                            try {
                                // The data string is Base64 text of AES ciphertext, and the
                                // decrypted bytes are UTF-8 JSON parsed into UserDetailInfo.
                                byte[] input = Base64Util.decode(baseBean.getData());
                                byte[] bytes = AESUtil.decryptAES(input, aesKey1);
                                String json = new String(bytes, "UTF-8");
                                Logger.v(json);
                                UserDetailInfo userInfo = new Gson().fromJson(json, UserDetailInfo.class);
                                if (userInfo != null) {
                                    // Appending an empty string turns the point value into text;
                                    // passing a bare int to setText would be read as a resource
                                    // id.
                                    tv_total_point.setText(userInfo.getPoint() + "");
                                }
                            } catch (Exception e) {
                                // Any Base64, decryption, charset or JSON error ends here and
                                // shows a toast.
                                UiUtils.showToast(MineIntegralAreaActivity.this, "解析数据失败");
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void OnCompleted() {
                    }

                    @Override
                    public void OnDisposable(Disposable d) {
                        SubscriptionManager.getInstance().add(d);
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        UiUtils.showToast(MineIntegralAreaActivity.this, e.message);
                    }
                });
    }

    /**
     * Fetches the point goods and replaces the grid's contents. Failures and non-200 replies leave
     * the grid unchanged and show nothing.
     */
    private void pointGoodsList() {
        if (!SystemUtils.isConnectedAndToast(MineIntegralAreaActivity.this)) {
            return;
        }
        RetrofitManager.getInstance().Apiservice().pointGoodsList(6)
                .subscribeOn(Schedulers.newThread()).retryWhen(new RetryWithDelay(1, 15000))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new DefaultObserver<BaseEntity<List<MallHomeGoodsEntity>>>() {
                    @Override
                    public void OnSuccess(BaseEntity<List<MallHomeGoodsEntity>> baseBean) {
                        if (baseBean.getCode() == 200) {
                            // The field and the adapter now share this list, which the item click
                            // handler depends on.
                            pointGoodsList = baseBean.getData();
                            pointGoodsListAdapter.setNewData(pointGoodsList);
                        }
                    }

                    @Override
                    public void OnCompleted() {
                    }

                    @Override
                    public void OnDisposable(Disposable d) {
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }

    //============================================banner加载============================================
    SecretKeySpec aesKey1 = null;
    SecretKeySpec aesKey = null;

    /**
     * Fetches the banner list for area type 1 and fills the carousel from its image URLs.
     */
    private void areaBannerList() { // type是1
        if (!SystemUtils.isConnectedAndToast(MineIntegralAreaActivity.this)) {
            return;
        }
        JSONObject encObj = null;
        try {
            encObj = HttpBusinessFactory.areaBannerList(1);
            // The key loaded here is only stored; the banner reply is used as plain entities and
            // never decrypted.
            aesKey = AESUtil.loadKeyAES(encObj.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (encObj == null) {
            return;
        }
        RetrofitManager.getInstance().Apiservice().areaBannerList(encObj.optString("token"), encObj.optString("param"))
                .subscribeOn(Schedulers.newThread()).retryWhen(new RetryWithDelay(1, 15000))
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new DefaultObserver<BaseEntity<List<BannerListEntity>>>() {
                    @Override
                    public void OnSuccess(BaseEntity<List<BannerListEntity>> baseBean) {
                        if (baseBean.getCode() == 200) {
                            if (baseBean.getData() != null && baseBean.getData().size() > 0) {
                                bz_banner.setVisibility(View.VISIBLE);
                                // This guard builds the pages once. When banners already holds
                                // data, a later reply only refreshes the existing adapter, and
                                // that reply's list is not stored.
                                if (banners == null || banners.size() == 0) {
                                    banners = baseBean.getData();
                                    // Example: three banners give three URLs at positions 0 to 2,
                                    // and a click on page 1 reads banners.get(1).
                                    List<String> bannerUrls = new ArrayList<>();
                                    for (int i = 0; i < banners.size(); i++) {
                                        bannerUrls.add(banners.get(i).getAdvImg());
                                    }
                                    bz_banner.setPages(bannerUrls, new MZHolderCreator<BannerPaddingViewHolder>() {
                                        @Override
                                        public BannerPaddingViewHolder createViewHolder() {
                                            return new BannerPaddingViewHolder();
                                        }
                                    });
                                    bz_banner.setIndicatorVisible(true); // 为轮播图添加指示灯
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
                    public void OnCompleted() {
                    }

                    @Override
                    public void OnDisposable(Disposable d) {
                        SubscriptionManager.getInstance().add(d);
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {

                    }
                });
    }

    /**
     * 轮播图Holder 设置item布局
     */
    public class BannerPaddingViewHolder implements MZViewHolder<String> {
        /**
         * Kept from createView so that onBind can load the image into the same view.
         */
        private ImageView mImageView; //图片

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
            Glide.with(MineIntegralAreaActivity.this)
                    .load(data)
                    .into(mImageView);
            // A new listener is set on every bind, replacing the old one, and it captures this
            // bind's position to find the matching banner.
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (banners != null && banners.size() > 0) {
                        // Type 1 treats linkpath as an integer goods id and opens the goods
                        // detail; any other type passes linkpath as a URL to the web view titled
                        // 活动. A non-numeric linkpath with type 1 makes parseInt throw.
                        if (banners.get(position).getType() == 1) {
                            ARouter.getInstance().build("/app/module/mallGoodDetailActivity").withInt("type", 2).withInt("goodsId", Integer.parseInt(banners.get(position).getLinkpath())).navigation(MineIntegralAreaActivity.this);
                        } else {
                            ARouter.getInstance().build("/app/module/webViewActivity").withString("url", banners.get(position).getLinkpath()).withString("title", "活动").navigation(MineIntegralAreaActivity.this);
                        }
                    }
                }
            });
        }
    }
}
