/*
 * Shows the signed-in user's profile page: a collapsing header filled from an encrypted
 * member-detail request, over a two-tab pager of the user's works and liked videos. initViews
 * wires the pull-to-refresh layout, the fading toolbar, the tab indicator and the throttled click
 * handlers. The profile is fetched on every onResume and on each pull-to-refresh.
 * findMemberDetailByPhone decrypts the reply, stores several flags and the user id in the
 * "com.pelvolor" preferences, fills the header views and then asks both child fragments to reload.
 * Before the first successful reply, userDetailInfo and userGrand are null, so the image-preview
 * and VIP taps do nothing.
 */
package com.pelvolor.mouble.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.LevelUpListGood;
import com.pelvolor.bean.UserDetailInfo;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.CommontPreviewActivity;
import com.pelvolor.mouble.MainActivity;
import com.pelvolor.mouble.general.DialogFactory;
import com.pelvolor.mouble.home.CommPagerAdapter;
import com.pelvolor.wight.RemoteCircleImageView;
import com.pelvolor.wight.RemoteImageView;
import com.pelvolor.wight.ScaleTransitionPagerTitleView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.spec.SecretKeySpec;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import ygg.supper.commone.BaseFragment;
import ygg.supper.net.DefaultObserver;
import ygg.supper.net.ExceptionHandle;
import ygg.supper.net.GlideEngine;
import ygg.supper.net.RetrofitManager;
import ygg.supper.net.RetryWithDelay;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.Base64Util;
import ygg.supper.utils.FileUtils;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

/**
 * Implements OnRefreshListener so that initViews can register the fragment itself as the pull-down
 * handler; onRefresh below is the entry point for a user-triggered reload.
 */
public class MineFragment extends BaseFragment implements OnRefreshListener {

    /**
     * Page order in the pager follows insertion order: index 0 is the works list and index 1 is
     * the likes list. This must stay aligned with mTitleDataList and with the title array passed
     * to CommPagerAdapter.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Kept as fields so that refreshData, onRefresh and the profile callback can call their reload
     * methods directly. They are null until initViews runs, which is why every caller checks them
     * first.
     */
    private MineWordContentFragment mineWordContentFragment1, mineWordContentFragment2;
    /**
     * Feeds the tab indicator. Its size is what getCount returns, so adding a title without adding
     * a fragment would show a tab with no page behind it.
     */
    private List<String> mTitleDataList;
    @BindView(R.id.vp_content)
    ViewPager vp_content;
    @BindView(R.id.iv_sex)
    ImageView iv_sex;
    @BindView(R.id.tab_mainmenu)
    MagicIndicator tab_mainmenu;

    @BindView(R.id.iv_user_img)
    RemoteCircleImageView iv_user_img;
    @BindView(R.id.iv_user_bg)
    RemoteImageView iv_user_bg;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_vip)
    ImageView tv_vip;
    @BindView(R.id.iv_meun)
    ImageView iv_meun;
    private CommPagerAdapter pagerAdapter;
    @BindView(R.id.refresh_header)
    ClassicsHeader refresh_header;
    @BindView(R.id.iv_meun_one)
    ImageView iv_meun_one;
    @BindView(R.id.tv_introduction)
    TextView tv_introduction;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ly_meun1)
    RelativeLayout ly_meun1;
    @BindView(R.id.appbarlayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.tv_like_number)
    TextView tv_like_number;
    @BindView(R.id.tv_focus_number)
    TextView tv_focus_number;
    @BindView(R.id.tv_fans_number)
    TextView tv_fans_number;
    @BindView(R.id.tv_edit_info)
    TextView tv_edit_info;
    /**
     * Replaced by each successful profile reply. The avatar and background preview taps read it,
     * so they stay inert while it is null.
     */
    UserDetailInfo userDetailInfo;
    /**
     * Copied from the like count of the last successful profile reply.
     */
    String starnum;
    /**
     * Grade string from the last profile reply. "A" makes the VIP icon open the upgrade flow; any
     * other non-empty value shows the already-VIP toast.
     */
    String userGrand;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personl_home;
    }

    /**
     * Intentionally empty; the data is loaded from onResume instead, so it is fetched again every
     * time the page becomes visible.
     */
    @Override
    protected void lazyFetchData() {

    }

    @Override
    protected void initViews() {
        // Only pull-down refresh is used; paging of the lists, if any, is left to the child
        // fragments.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setHeaderHeight(120);
        refreshLayout.setOnRefreshListener(this);
        // Removing the toolbar's default content insets lets ly_meun1 span the full width when it
        // appears in the collapsed state.
        toolbar.setContentInsetsAbsolute(0, 0);
        setAppbarLayoutPercent();
        // The 70dp height includes the padding set next. For example, with a 24dp status bar, the
        // top padding is 34dp and the bottom is 10dp, leaving 26dp for the bar's content.
        Toolbar.LayoutParams menuBarParams = new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dip2px(getActivity(), 70));
        ly_meun1.setPadding(0, StaturBarColorUtil.getStatusBarHeight(getActivity()) + UiUtils.dip2px(getActivity(), 10), 0, UiUtils.dip2px(getActivity(), 10));
        ly_meun1.setLayoutParams(menuBarParams);
        // Both child fragments are created with the user id currently in preferences. If that id
        // is empty on first launch, the lists are reloaded later with the id the profile reply
        // writes.
        mineWordContentFragment1 = MineWordContentFragment.onNewInstance(0, SPUtils.getInstance("com.pelvolor").getString("userId"));
        mineWordContentFragment2 = MineWordContentFragment.onNewInstance(1, SPUtils.getInstance("com.pelvolor").getString("userId"));
        fragments.add(mineWordContentFragment1);
        fragments.add(mineWordContentFragment2);
        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("作品");
        mTitleDataList.add("喜欢");
        // The titles are passed here as a separate array, so renaming a tab means changing both
        // this array and mTitleDataList.
        pagerAdapter = new CommPagerAdapter(getChildFragmentManager(), fragments, new String[]{"作品", "喜欢"});
        // A limit of 2 keeps both pages alive at once, so the reload calls from the refresh paths
        // reach a fragment that still has its views.
        vp_content.setOffscreenPageLimit(2);
        vp_content.setAdapter(pagerAdapter);
        // Must run after setAdapter, because ViewPagerHelper.bind inside ties the indicator to
        // this pager's page events.
        initMagicIndicator();
        onClickFocusNumber();
        onClickFansNumber();
        onClickLikeNumber();
        openEditInfo();
        openClickUserBg();
        openClickMeun();
        openClickMeun1();
        tv_vipClick();
        iv_user_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full-screen preview only when an avatar URL exists, passing a
                // single-item list starting at position 0.
                if (userDetailInfo != null && userDetailInfo.getHead_img() != null && !userDetailInfo.getHead_img().isEmpty()) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(userDetailInfo.getHead_img());
                    Intent intent = new Intent(getActivity(), CommontPreviewActivity.class);
                    intent.putStringArrayListExtra("images", list);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
            }
        });
        iv_user_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same preview flow as the avatar, but for the profile background image.
                if (userDetailInfo != null && userDetailInfo.getVideo_bak_img() != null && !userDetailInfo.getVideo_bak_img().isEmpty()) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(userDetailInfo.getVideo_bak_img());
                    Intent intent = new Intent(getActivity(), CommontPreviewActivity.class);
                    intent.putStringArrayListExtra("images", list);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
            }
        });

    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the two tabs evenly across the indicator width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard lets the navigator be asked for a count before the title list
                // exists without throwing.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                // The scale-transition title view switches between these two colours as the pager
                // moves from one page to the other.
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.text_66));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.text_8f));
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setTextSize(18);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager; the opposite direction, from a swipe to
                        // the indicator, is handled by ViewPagerHelper.bind.
                        vp_content.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 25dp width set below, rather than
                // matching each title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 25));
                indicator.setColors(getResources().getColor(R.color.text_d7));
                return indicator;
            }
        });
        tab_mainmenu.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tab_mainmenu, vp_content);
    }

    /**
     * Reloads the profile and both lists. When the profile request succeeds, its callback reloads
     * both lists again with the freshly stored user id.
     */
    public void refreshData() {
        findMemberDetailByPhone();
        if (mineWordContentFragment1 != null)
            mineWordContentFragment1.toFindMemberVideoList(SPUtils.getInstance("com.pelvolor").getString("userId"));
        if (mineWordContentFragment2 != null)
            mineWordContentFragment2.toFindMemberFavVideoLis(1, SPUtils.getInstance("com.pelvolor").getString("userId"));
    }

    /**
     * 标题栏渐变色
     */
    private void setAppbarLayoutPercent() {
        //滑动监听
        appBarLayout.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> {
            //verticalOffset=0  展开状态
            //verticalOffset<0   合起状态
            //计算比率，最大为1最小为0
            float alphaPercent = Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange();
            // alphaPercent is the collapsed fraction of the header. For example, an offset of -300
            // over a scroll range of 400 gives 0.75, so the bar stays hidden. If the scroll range
            // is 0 with an offset of 0, the division yields NaN, which fails this test and takes
            // the hidden branch.
            if (alphaPercent > 0.8) {
                ly_meun1.setVisibility(View.VISIBLE);
                toolbar.setBackgroundColor(getResources().getColor(R.color.text_8f));
                // Maps the last fifth of the collapse onto full opacity: 0.8 gives alpha 0, 0.9
                // gives 0.5, and 1.0 gives 1. The bar therefore fades in only once the header is
                // nearly closed.
                ly_meun1.setAlpha(1 - (1 - alphaPercent) * 5);
            } else {
                ly_meun1.setVisibility(View.GONE);
                // While expanded, the toolbar is transparent so the background image shows
                // through.
                toolbar.setBackgroundColor(getResources().getColor(R.color.picture_color_transparent));
            }
        });
    }

    /**
     * 点击vip图标
     */
    private void tv_vipClick() {
        // throttleFirst keeps the first tap and drops any further taps within one second, which
        // stops double taps from starting two requests or two screens. The other click setups
        // below use the same pattern.
        RxView.clicks(tv_vip).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        // The three cases are: grade "A" fetches the upgrade goods; any other
                        // non-empty grade only shows a toast; a null or empty grade, as before the
                        // first profile reply, does nothing.
                        if (userGrand != null && !userGrand.isEmpty() && userGrand.equals("A")) {

                            findLevelUpList();

                        } else if (userGrand != null && !userGrand.isEmpty() && !userGrand.equals("A")) {

                            UiUtils.showToastFree(getActivity(), "您已是VIP，无需再次开通");

                        }
                    }
                });
    }

    /**
     * 点击关注数
     */
    private void onClickFocusNumber() {
        RxView.clicks(tv_focus_number).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The focus list and the fans list share one route; the "type" extra
                        // selects the list, 0 here and 1 for fans.
                        ARouter.getInstance().build("/app/module/mineFocusAndFansActivity").withInt("type", 0).navigation(getActivity());
                    }
                });
    }

    /**
     * 点击粉丝数
     */
    private void onClickFansNumber() {
        RxView.clicks(tv_fans_number).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ARouter.getInstance().build("/app/module/mineFocusAndFansActivity").withInt("type", 1).navigation(getActivity());
                    }
                });
    }

    /**
     * 点击获赞数
     */
    private void onClickLikeNumber() {
        RxView.clicks(tv_like_number).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                    }
                });
    }

    /**
     * 编辑资料
     */
    private void openEditInfo() {
        RxView.clicks(tv_edit_info).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Opens profile editing. Any changes are picked up by the profile reload
                        // that onResume runs when this page returns.
                        ARouter.getInstance().build("/app/module/editInfoActivity").navigation(getActivity());
                    }
                });
    }
    /**
     * 修改背景图片
     */
    private void openClickUserBg() {
        // Tapping the background opens a chooser dialog, then a single-image gallery with
        // cropping, then uploads the chosen file.
        RxView.clicks(iv_user_bg).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {

                        //图片选择器
                        DialogFactory.showSelecorImgTypeDialog(getActivity(), new
                                DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The selector is created from this fragment so that the
                                        // result callback below runs in its context.
                                        PictureSelector.create(MineFragment.this)
                                                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                                .maxSelectNum(1)// 最大图片选择数量 int
                                                .freeStyleCropEnabled(true)//true 或false 裁剪框是否可拖拽 int
                                                .isWithVideoImage(false)
                                                .isEnableCrop(true) //是否裁剪 true or false
                                                .freeStyleCropEnabled(true)  //裁剪框可以拖拽 true or false
                                                .circleDimmedLayer(false) //是否开启圆形裁剪 true or false
                                                .showCropFrame(true)  // 是否显示裁剪矩形边框 圆形裁剪时建议设为false    true or false
                                                .showCropGrid(true)       //是否显示裁剪矩形网格  圆形裁剪时建议设为false  true or false
                                                .loadImageEngine(GlideEngine.createGlideEngine())
                                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                                    @Override
                                                    public void onResult(List<LocalMedia> list) {
                                                        // Picks the first non-empty path in this order: the
                                                        // cropped file, then the real path, then the raw
                                                        // path; it falls back to null. Only index 0 is read
                                                        // because maxSelectNum is 1.
                                                        String file = list.get(0).getCutPath() != null && !list.get(0).getCutPath().isEmpty() ? list.get(0).getCutPath() : list.get(0).getRealPath() != null && !list.get(0).getRealPath().isEmpty() ? list.get(0).getRealPath() : list.get(0).getPath() != null && !list.get(0).getPath().isEmpty() ? list.get(0).getPath() : null;
                                                        // The upload only happens after a pick; onCancel
                                                        // below deliberately does nothing, so the current
                                                        // background stays.
                                                        updateVideoBakImg(file);
                                                    }

                                                    @Override
                                                    public void onCancel() {
                                                        // 取消操作
                                                    }
                                                });
                                    }
                                }, null);
                    }
                });
    }

    /**
     * 点击更多
     */
    private void openClickMeun() {
        // The cast means this fragment must be hosted by MainActivity, which owns the right-side
        // menu.
        RxView.clicks(iv_meun).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ((MainActivity) getActivity()).openRightMeun();
                    }
                });
    }

    /**
     * 点击更多
     */
    private void openClickMeun1() {
        // ly_meun1 is the bar that fades in when the header collapses; it opens the same
        // right-side menu as iv_meun.
        RxView.clicks(ly_meun1).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ((MainActivity) getActivity()).openRightMeun();
                    }
                });
    }

    /**
     * aesKey holds the key loaded for the profile request; aesKey1 holds the key loaded for the
     * upgrade-goods request.
     */
    SecretKeySpec aesKey = null;
    SecretKeySpec aesKey1 = null;

    /**
     * 获得用户详细信息
     */
    public void findMemberDetailByPhone() {
        // When there is no connection, the pending pull-to-refresh is ended as failed at the
        // bottom of this method.
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            JSONObject jsonObject = null;
            try {
                // Builds the request from the stored phone number. The returned object carries the
                // "token", the "param" payload and the "aesKeyStr" later used to decrypt the
                // reply.
                jsonObject = HttpBusinessFactory.findMemberDetailByPhone(SPUtils.getInstance("com.pelvolor").getString("phone"));
                // The key is loaded before the request is sent and kept in a field. Each call
                // overwrites it, so the success callback decrypts with its own request's copy.
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If building the request or loading the key threw, jsonObject stays null or unusable
            // and no request is sent.
            if (jsonObject != null) {
                final SecretKeySpec requestKey = aesKey;
                // The request runs on a new thread, is retried once after 15 seconds on error, and
                // is delivered on the main thread. bindLifecycle ties the subscription to this
                // fragment's lifecycle, so callbacks do not reach views after it ends.
                RetrofitManager.getInstance().Apiservice().findMemberDetailByPhone(jsonObject.optString("token"), jsonObject.optString("param")).subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15 * 1000)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).as(this.<BaseEntity<String>>bindLifecycle()).subscribe(new DefaultObserver<BaseEntity<String>>() {
                    @Override
                    public void OnSuccess(BaseEntity<String> response) {
                        // Replies with any code other than 200 are ignored here; the refresh
                        // indicator is still closed by OnCompleted.
                        if (response.getCode() == 200) {
                            try {
                                //先base64解码，再解密数据
                                String decryptedJson = new String(AESUtil.decryptAES(Base64Util.decode(response.getData()),
                                        requestKey), "UTF-8");
                                Logger.v(decryptedJson);
                                Gson gson = new Gson();
                                // The decrypted text is JSON mapped onto UserDetailInfo. A parse
                                // error falls into the catch below and leaves the previous
                                // userDetailInfo untouched.
                                userDetailInfo = gson.fromJson(decryptedJson, UserDetailInfo.class);
                                if (userDetailInfo != null) {

                                    //是否隐藏喜欢的视频
                                    SPUtils.getInstance("com.pelvolor").put("isHideLikeVideo", userDetailInfo.getIs_open_likes() == 1 ? true : false);
                                    //是否认证
                                    SPUtils.getInstance("com.pelvolor").put("is_validate", userDetailInfo.getIs_validate() != 1 ? true : false);
                                    //是否设置支付密码
                                    SPUtils.getInstance("com.pelvolor").put("ispaypsw", userDetailInfo.getIspaypsw() != 1 ? true : false);
                                    // The id is written before the list reloads at the end of this
                                    // block, so those reloads use the id from this reply.
                                    SPUtils.getInstance("com.pelvolor").put("userId", userDetailInfo.getUserid());
                                    //用户头像
                                    iv_user_img.setDefaultImageResource(R.mipmap.ic_head);
                                    iv_user_img.setErrorImageResource(R.mipmap.ic_head);
                                    // The avatar is loaded at 90dp and the background at full
                                    // screen width; the default and error images set just before
                                    // cover a missing or failed URL.
                                    iv_user_img.setImageResource1(userDetailInfo.getHead_img(), UiUtils.dip2px(getActivity(), 90));
                                    iv_user_bg.setDefaultImageResource(R.mipmap.ic_mine_bg);
                                    iv_user_bg.setErrorImageResource(R.mipmap.ic_mine_bg);
                                    iv_user_bg.setImageResource1(userDetailInfo.getVideo_bak_img(), UiUtils.getScreenWidth(getActivity()));
                                    userGrand = userDetailInfo.getGrand();
                                    // A null grade shows the non-A icon and the remaining fields
                                    // are still filled in.
                                    if ("A".equals(userDetailInfo.getGrand())) {
                                        tv_vip.setImageResource(R.mipmap.ic_user_grand);
                                    } else {
                                        tv_vip.setImageResource(R.mipmap.ic_user_grand_one);
                                    }
                                    //简介
                                    if (userDetailInfo.getSign() != null && !userDetailInfo.getSign().isEmpty()) {
                                        tv_introduction.setText(userDetailInfo.getSign());
                                    }
                                    if (userDetailInfo.getBirthday() != null && !userDetailInfo.getBirthday().isEmpty()) {
                                        // The age is computed from the birthday string by
                                        // UiUtils.getAge and shown with the years suffix.
                                        tv_age.setText(UiUtils.getAge(userDetailInfo.getBirthday()) + "岁");
                                    }
                                    //设置昵称
                                    if (userDetailInfo.getNickname() != null && !userDetailInfo.getNickname().isEmpty())
                                        tv_nick_name.setText(userDetailInfo.getNickname());
                                    else {
                                        try {
                                            // With no nickname, a handle is built from the user
                                            // id. For example, id 12 shows "@sc" followed by the
                                            // Base64Util encoding of "sc12".
                                            tv_nick_name.setText("@sc" + Base64Util.encode(("sc" + userDetailInfo.getUserid()).getBytes("UTF-8")));
                                        } catch (UnsupportedEncodingException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    //设置地址
                                    if (userDetailInfo.getAddress() != null && !userDetailInfo.getAddress().isEmpty()) {
                                        tv_adress.setText(userDetailInfo.getAddress());
                                    }
                                    if (userDetailInfo.getSex() != null && !userDetailInfo.getSex().isEmpty()) {
                                        // Only the two listed values change the sex icon; any
                                        // other value leaves the layout's icon.
                                        if (userDetailInfo.getSex().equals("男")) {
                                            iv_sex.setImageResource(R.mipmap.ic_man);
                                        } else if (userDetailInfo.getSex().equals("女")) {
                                            iv_sex.setImageResource(R.mipmap.ic_woman);
                                        }
                                    }
                                    starnum = userDetailInfo.getStarnum();
                                    // The counts are shown as returned, each followed by its
                                    // label: likes, following and fans.
                                    tv_like_number.setText(userDetailInfo.getStarnum() + " 获赞");
                                    tv_focus_number.setText(userDetailInfo.getFavnum() + " 关注");
                                    tv_fans_number.setText(userDetailInfo.getFansNum() + " 粉丝");
                                    if (mineWordContentFragment1 != null) {
                                        mineWordContentFragment1.toFindMemberVideoList(SPUtils.getInstance("com.pelvolor").getString("userId"));
                                    }
                                    if (mineWordContentFragment2 != null) {
                                        mineWordContentFragment2.toFindMemberFavVideoLis(1, SPUtils.getInstance("com.pelvolor").getString("userId"));
                                    }
                                }
                            } catch (Exception e) {
                                // Decryption, decoding and JSON errors all end here; the user sees
                                // a parse-failure toast, and the header keeps its previous values.
                                UiUtils.showToast(getActivity(), "解析数据失败");
                                Log.v("数据解析失败", String.valueOf(e.getMessage()));
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        // Both failure and completion end the pull-to-refresh as successful, so
                        // the spinner never stays open after a request that was actually sent.
                        refreshLayout.finishRefresh(true);
                        UiUtils.showToast(getActivity(), e.message);
                    }

                    @Override
                    public void OnCompleted() {
                        refreshLayout.finishRefresh(true);
                    }

                    @Override
                    public void OnDisposable(Disposable d) {

                    }
                });

            }
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    /**
     * 修改背景图片
     */
    private void updateVideoBakImg(String file) {
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            // The progress dialog is closed in OnFail or OnCompleted, whichever ends the stream.
            showProgressDialog();
            Map<String, okhttp3.RequestBody> map = new HashMap<>();
            // The member id is sent as a multipart text part, alongside the image file in a part
            // named "bak".
            map.put("memberId", RetrofitManager.getInstance().getMutil(SPUtils.getInstance("com.pelvolor").getString("userId")));
            RetrofitManager.getInstance().Apiservice().updateVideoBakImg(map, RetrofitManager.getInstance().getMultPart(FileUtils.getFileByPath(file), "bak")).subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1, 15 * 1000)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).as(this.<BaseEntity<String>>bindLifecycle()).subscribe(new DefaultObserver<BaseEntity<String>>() {
                @Override
                public void OnSuccess(BaseEntity<String> response) {
                    if (response.getCode() == 200) {
                        // On success the view shows the local file directly, so the new background
                        // appears without waiting for a profile reload.
                        iv_user_bg.setImageUri(file);
                    }
                }

                @Override
                public void OnFail(ExceptionHandle.ResponeThrowable e) {
                    dismissProgressDialog();
                    UiUtils.showToast(getActivity(), e.message);
                }

                @Override
                public void OnCompleted() {
                    dismissProgressDialog();
                }

                @Override
                public void OnDisposable(Disposable d) {
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetching on every resume keeps the header current after returning from edit-profile,
        // the upgrade screen or the image picker.
        findMemberDetailByPhone();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        findMemberDetailByPhone();
        if (mineWordContentFragment1 != null) {
            // isAdded guards against calling into a child fragment before it is attached to this
            // fragment's child manager.
            if (mineWordContentFragment1.isAdded()) {
                mineWordContentFragment1.toFindMemberVideoList(SPUtils.getInstance("com.pelvolor").getString("userId"));
            }
        }
        if (mineWordContentFragment2 != null) {
            if (mineWordContentFragment2.isAdded()) {
                mineWordContentFragment2.toFindMemberFavVideoLis(1, SPUtils.getInstance("com.pelvolor").getString("userId"));
            }
        }
    }

    /**
     * 获得会员升级商品
     */
    private void findLevelUpList() {
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            JSONObject jsonObject = null;
            try {
                // The upgrade-goods request is built from the stored user id. If that id is
                // missing or not a number, parseInt throws, the exception is caught here, and no
                // request is sent.
                jsonObject = HttpBusinessFactory.findMemberDetailByMemberId(Integer.parseInt(SPUtils.getInstance("com.pelvolor").getString("userId")));
                aesKey1 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                showProgressDialog();
                RetrofitManager.getInstance().Apiservice().findLevelUpList(jsonObject.optString("token"), jsonObject.optString("param")).subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15 * 1000)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).as(this.<BaseEntity<LevelUpListGood>>bindLifecycle()).subscribe(new DefaultObserver<BaseEntity<LevelUpListGood>>() {
                    @Override
                    public void OnSuccess(BaseEntity<LevelUpListGood> response) {
                        // Navigation needs a non-empty goods list; only the first item's ids are
                        // passed on, together with the background image of the reply.
                        if (response.getCode() == 200 && response.getData() != null && response.getData().getList().size() > 0) {

                            // The upgrade screen receives its goods id, shop id, default detail id
                            // and background image as route extras.
                            ARouter.getInstance().build("/app/module/upgradeVipActivity")
                                    .withInt("goodsId",response.getData().getList().get(0).getGoodsid())
                                    .withString("bakImg",response.getData().getBakImg())
                                    .withInt("shopId",response.getData().getList().get(0).getShopId())
                                    .withInt("defGoodDetailId",response.getData().getList().get(0).getDefGoodDetailId())

                                    .navigation(getActivity());


                        }
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        dismissProgressDialog();
                        UiUtils.showToast(getActivity(), e.message);
                    }

                    @Override
                    public void OnCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void OnDisposable(Disposable d) {
                    }
                });

            }
        }
    }

}
