/*
 * Shows another member's profile page: a collapsing header with avatar, background, counts and
 * profile text, a follow button, and a two-tab pager of that member's works and liked videos.
 * initViews wires the views, builds both MineWordContentFragment pages and the tab strip, then
 * starts two requests: the follow-state check and, once the pager has been posted, the profile
 * detail. Each request follows one pattern: HttpBusinessFactory builds a JSON holding token, param
 * and aesKeyStr, the key string is loaded into a field, and token and param go to the Retrofit
 * service on a new thread, with results observed on the main thread. The detail reply is decrypted
 * with its key, fills the header and then asks both fragments to load their lists, and
 * pull-to-refresh repeats that request. favData holds the follow state shared by the check and the
 * toggle.
 */
package com.pelvolor.mouble.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.UserDetailInfo;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.CommontPreviewActivity;
import com.pelvolor.mouble.mine.MineWordContentFragment;
import com.pelvolor.wight.RemoteCircleImageView;
import com.pelvolor.wight.RemoteImageView;
import com.pelvolor.wight.ScaleTransitionPagerTitleView;
import com.google.android.material.appbar.AppBarLayout;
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

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.json.JSONObject;

import ygg.supper.commone.BaseComoneAcvity;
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
 * 其他主页
 */
public class OtherHomePageActivity extends BaseComoneAcvity implements OnRefreshListener {
    @BindView(R.id.toolbar)
    Toolbar                toolbar;
    @BindView(R.id.iv_user_bg)
    RemoteImageView        iv_user_bg;
    @BindView(R.id.iv_sex)
    ImageView              iv_sex;
    @BindView(R.id.iv_user_img)
    RemoteCircleImageView  iv_user_img;
    @BindView(R.id.tv_nick_name)
    TextView               tv_nick_name;
    @BindView(R.id.vp_content)
    ViewPager              vp_content;
    @BindView(R.id.tab_mainmenu)
    MagicIndicator         tab_mainmenu;
    @BindView(R.id.tv_introduction)
    TextView               tv_introduction;
    @BindView(R.id.appbarlayout)
    AppBarLayout           appBarLayout;
    @BindView(R.id.refresh_header)
    ClassicsHeader         refresh_header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout     refreshLayout;
    @BindView(R.id.iv_title_back_one)
    ImageView              iv_title_back_one;
    /**
     * Menu row shown over the collapsed toolbar; its visibility and alpha are driven by the app
     * bar offset in setAppbarLayoutPercent, and its height and padding are set in initViews.
     */
    @BindView(R.id.ly_meun1)
    RelativeLayout         ly_meun1;
    @BindView(R.id.iv_title_back)
    ImageView              iv_title_back;
    @BindView(R.id.tv_like_number)
    TextView               tv_like_number;
    @BindView(R.id.tv_focus_number)
    TextView               tv_focus_number;
    @BindView(R.id.tv_fans_number)
    TextView               tv_fans_number;
    @BindView(R.id.tv_adress)
    TextView               tv_adress;
    @BindView(R.id.tv_age)
    TextView               tv_age;
    @BindView(R.id.tv_vip)
    ImageView              tv_vip;
    /**
     * 关注按钮
     */
    @BindView(R.id.tv_fav)
    TextView tv_fav;


    /**
     * Tab titles read by the navigator adapter; its size sets the tab count and its order must
     * follow the fragments list.
     */
    private List<String>         mTitleDataList;
    private CommPagerAdapter     pagerAdapter;
    /**
     * Pager pages in tab order: index 0 is the works fragment, index 1 the likes fragment.
     */
    private ArrayList<Fragment>  fragments = new ArrayList<>();
    /**
     * Kept as fields so the detail reply and onRefresh can ask each page to reload.
     */
    private MineWordContentFragment mineWordContentFragment1;
    private MineWordContentFragment mineWordContentFragment2;
    /**
     * Each of these three keys is reloaded from the aesKeyStr of its own request: aesKey2 by
     * saveMemberFav, aesKey1 by findMemberIsFavOth, aesKey by findMemberDetailByMemberId.
     */
    SecretKeySpec aesKey2     = null; //对称密钥
    SecretKeySpec aesKey1     = null; //对称密钥
    SecretKeySpec aesKey      = null; //对称密钥
    /**
     * Last parsed detail reply; it stays null until one succeeds, which is why both image click
     * handlers check it before opening a preview.
     */
    UserDetailInfo userDetailInfo;
    /**
     * 关注状态，0 表示未关注
     */
    int favData;
    /**
     * 是否公开喜欢列表
     */
    int isOpenLike;
    /**
     * Member whose page this is; it is compared with the stored own id to hide the follow button,
     * passed as a string to both fragments and sent with each of the three requests.
     */
    int     userid;
    /**
     * Like count copied from the detail reply; the header text itself is set from the reply
     * directly.
     */
    String  starnum;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_home_page;
    }

    /**
     * Sets up in order: follow-button visibility, refresh layout, status bar and header sizes,
     * pager and tabs, then the two requests; the click handlers only read state that the requests
     * fill in later.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Hides the follow button on one's own page; the stored id must parse as an int, or
        // parseInt throws before any other view is set up.
        if (userid == Integer.parseInt(SPUtils.getInstance("com.pelvolor").getString("userId"))) {
            tv_fav.setVisibility(View.GONE);
        } else {
            tv_fav.setVisibility(View.VISIBLE);
        }

        // Only pull-down refresh is used; onRefresh reloads the detail and both lists.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setHeaderHeight(120f);
        refreshLayout.setOnRefreshListener(this);

        StaturBarColorUtil.ftranslucentStatusBar(this,true);
        // Zero insets let the menu row span the whole toolbar width.
        toolbar.setContentInsetsAbsolute(0,0);

        // Registers the offset listener that shows the menu row once the header is mostly
        // collapsed.
        setAppbarLayoutPercent();

        FrameLayout.LayoutParams imageLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The top margin is the status bar height plus 15dp, so the back icon sits below the
        // status bar over the header image.
        imageLayoutParams.setMargins(0, StaturBarColorUtil.getStatusBarHeight(this) + UiUtils.dip2px(this,15), 0, 0);
        iv_title_back.setLayoutParams(imageLayoutParams);

        // The menu row is 70dp tall; its top padding adds the status bar height so its contents
        // clear the status bar, with 10dp above and below.
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, UiUtils.dip2px(this, 70));

        ly_meun1.setPadding(0, StaturBarColorUtil.getStatusBarHeight(this) + UiUtils.dip2px(this, 10),0,UiUtils.dip2px(this, 10));

        ly_meun1.setLayoutParams(lp);



        // Fragment order must match the title order in mTitleDataList and in the titles array
        // passed to CommPagerAdapter, because tab i selects pager item i.
        mineWordContentFragment1 = MineWordContentFragment.onNewInstance(3,String.valueOf(userid));
        mineWordContentFragment2 = MineWordContentFragment.onNewInstance(4,String.valueOf(userid));
        fragments.add(mineWordContentFragment1);
        fragments.add(mineWordContentFragment2);

        mTitleDataList = new ArrayList<>();
        mTitleDataList.add("作品");
        mTitleDataList.add("喜欢");
        pagerAdapter = new CommPagerAdapter(getSupportFragmentManager(), fragments,new String[]{"作品","喜欢"});
        // A limit of 2 keeps both pages alive while either is shown, so neither fragment is
        // destroyed when the user switches tabs.
        vp_content.setOffscreenPageLimit(2);
        vp_content.setAdapter(pagerAdapter);

        // Must run after mTitleDataList is filled, because the navigator's tab count is read from
        // it.
        initMagicIndicator();
        // Asked once the pager has laid out its pages: the answer loads both lists.
        vp_content.post(this::findMemberDetailByMemberId);
        // Sent at once, independent of the detail request; its reply sets favData and the button
        // text.
        findMemberIsFavOth();


        // Each tap sends one toggle request; the button text changes only when the server answers
        // 200.
        tv_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMemberFav();
            }
        });

        /**
         * 头像点击预览
         */
        iv_user_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the preview only once a detail reply has supplied a non-empty avatar URL,
                // as a one-item list starting at position 0.
                if(userDetailInfo!=null&&userDetailInfo.getHead_img()!=null&&!userDetailInfo.getHead_img().isEmpty()){
                    ArrayList<String> images = new ArrayList<>();
                    images.add(userDetailInfo.getHead_img());

                    Intent intent1 = new Intent(OtherHomePageActivity.this, CommontPreviewActivity.class);
                    intent1.putStringArrayListExtra("images", images);
                    intent1.putExtra("position", 0);
                    startActivity(intent1);
                }
            }
        });

        /**
         * 背景图点击预览
         */
        iv_user_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same preview for the background image; taps before the detail reply, or with no
                // background URL, do nothing.
                if(userDetailInfo!=null&&userDetailInfo.getVideo_bak_img()!=null&&!userDetailInfo.getVideo_bak_img().isEmpty()){
                    ArrayList<String> images = new ArrayList<>();
                    images.add(userDetailInfo.getVideo_bak_img());

                    Intent intent1 = new Intent(OtherHomePageActivity.this, CommontPreviewActivity.class);
                    intent1.putStringArrayListExtra("images", images);
                    intent1.putExtra("position", 0);
                    startActivity(intent1);
                }
            }
        });

    }

    /**
     * Builds the tab strip: each title is a ScaleTransitionPagerTitleView that switches the pager
     * on click, drawn above a fixed-size line indicator, and ViewPagerHelper.bind keeps strip and
     * pager in step when pages are swiped.
     */
    private void initMagicIndicator(){
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the two titles across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);
        commonNavigator.setScrollPivotX(0.35f);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Null-safe count; getTitleView indexes the same list, so positions run from 0 to
                // size minus 1.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.text_66));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.text_8f));
                simplePagerTitleView.setText(mTitleDataList.get(i));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tab i selects pager item i.
                        vp_content.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 25dp width set below, not at the
                // title's width.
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
     * Toggles the follow relation for userid on behalf of the stored own id. The action sent is 1
     * when favData is 0 and 2 otherwise; on a 200 reply favData flips between 1 and 0, and the
     * button text and icon follow. So favData 0 sends 1, becomes 1 and shows 已关注; the next tap
     * sends 2 and returns to 0 with the add icon. If the factory call throws, param stays null and
     * nothing is sent.
     */
    private void saveMemberFav(){
        JSONObject param = null;
        try {
            param = HttpBusinessFactory.saveMemberFav(SPUtils.getInstance("com.pelvolor").getString("userId"),favData==0?1:2,userid);
            aesKey2    = AESUtil.loadKeyAES(param.optString("aesKeyStr"));//动态更新想对称密钥
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(param!=null){
            RetrofitManager.getInstance().Apiservice().saveMemberFav(param.optString("token"),param.optString("param"))
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1, 15 * 1000))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BaseEntity<String>>() {
                        @Override
                        public void OnSuccess(BaseEntity<String> o) {

                            // A non-200 code leaves favData and the button unchanged and shows no
                            // message.
                            if(o.getCode()==200){
                                if(favData==0){
                                   favData = 1;
                                   tv_fav.setText("已关注");
                                   tv_fav.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                                }else{
                                    favData = 0;
                                    tv_fav.setText("关注");
                                    Drawable drawable= getResources().getDrawable(R.mipmap.ic_add_black);
                                    tv_fav.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
                                }

                            }

                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable e) {
                            // A failure only shows the error message; favData is not changed.
                            UiUtils.showToast(OtherHomePageActivity.this,e.message);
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


    /***
     * 设置透明度
     */
    private void setAppbarLayoutPercent() {

        // Above 80% collapsed the menu row appears over a solid toolbar and fades in; below that,
        // the row is gone and the toolbar is transparent. verticalOffset is 0 when expanded and
        // grows negative as the bar collapses, hence the abs.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The collapsed fraction is 0 when expanded and 1 when fully collapsed. If the
            // scroll range and offset are both 0 the result is NaN, the comparison below is false,
            // and the menu stays hidden.
            float collapsedFraction = Math.abs(verticalOffset * 1.0f) / appBarLayout
                    .getTotalScrollRange();
            if (collapsedFraction > 0.8) {
                ly_meun1.setVisibility(View.VISIBLE);
                toolbar.setBackgroundColor(getResources().getColor(R.color.text_8f));
                // Alpha maps collapsedFraction from 0.8 to 1 onto 0 to 1; collapsedFraction 0.9
                // gives 1 - 0.1 * 5 = 0.5, and a fully collapsed bar (collapsedFraction 1) gives 1.
                float alpha = 1 - (1 - collapsedFraction) * 5;
                ly_meun1.setAlpha(alpha);

            } else {
                ly_meun1.setVisibility(View.GONE);
                toolbar.setBackgroundColor(getResources().getColor(R.color.picture_color_transparent));
            }
        });
    }

    /**
     * 是否关注过
     */
    private void findMemberIsFavOth(){
        // When offline it returns without a request, and favData keeps its value, 0 before any
        // reply, so a tap on the button would then send action 1.
        if (!SystemUtils.isConnectedAndToast(this)) {
            return;
        }
        JSONObject param = null;
        try {
            // This request identifies the viewer by the stored phone entry, while the toggle uses
            // the stored userId.
            param = HttpBusinessFactory.findMemberIsFavOth(SPUtils.getInstance("com.pelvolor").getString("phone"),userid);
            aesKey1    = AESUtil.loadKeyAES(param.optString("aesKeyStr"));//动态更新想对称密钥
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(param!=null){
            RetrofitManager.getInstance().Apiservice().findMemberIsFavOth(param.optString("token"),param.optString("param"))
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1, 15 * 1000))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new DefaultObserver<BaseEntity<String>>() {
                        @Override
                        public void OnSuccess(BaseEntity<String> o) {

                            if(o.getCode()==200){
                                // The reply data is parsed as an int and any value above 0 counts
                                // as followed: a reply of 0 shows 关注 with the add icon, a reply of
                                // 1 shows 已关注 without it.
                                favData = Integer.parseInt(o.getData());
                                if(favData>0){
                                    tv_fav.setText("已关注");
                                    tv_fav.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                                }else{
                                    tv_fav.setText("关注");
                                    Drawable drawable= getResources().getDrawable(R.mipmap.ic_add_black);
                                    tv_fav.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);

                                }

                            }

                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable e) {
                            UiUtils.showToast(OtherHomePageActivity.this,e.message);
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

    /**
     * Loads and shows userid's profile. The reply data is Base64-decoded, AES-decrypted with this
     * request's key, read as UTF-8 JSON and parsed by Gson into userDetailInfo. Each field is
     * written to its view only when present, and then both fragments are asked to load their
     * lists. Any exception in that block shows 解析数据失败, and views already set keep their new
     * values.
     */
    private void findMemberDetailByMemberId(){
        // An offline check that fails returns before any request, so this call does not change the
        // views; it only ends the refresh.
        if (!SystemUtils.isConnectedAndToast(this)) {
            refreshLayout.finishRefresh(false);
            return;
        }
        JSONObject param = null;
        try {
            param = HttpBusinessFactory.findMemberDetailByMemberId(userid);
            // aesKey must come from the same param as the request, because the reply is decrypted
            // with it. Each request keeps its own copy, so a later refresh does not change the key
            // used for a reply still in flight.
            aesKey    = AESUtil.loadKeyAES(param.optString("aesKeyStr"));//动态更新想对称密钥
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(param!=null){
                    final SecretKeySpec replyKey = aesKey;
                    RetrofitManager.getInstance().Apiservice().findMemberDetailByMemberId(param.optString("token"),param.optString("param"))
                            .subscribeOn(Schedulers.newThread())
                            .retryWhen(new RetryWithDelay(1, 15 * 1000))
                            .observeOn(AndroidSchedulers.mainThread())
                            .as(bindLifecycle())
                            .subscribe(new DefaultObserver<BaseEntity<String>>() {
                                @Override
                                public void OnSuccess(BaseEntity<String> data) {

                                    // Only code 200 is handled; any other code updates no view and
                                    // shows no message.
                                    if(data.getCode()== 200){
                                        try {
                                            String json=new   String(AESUtil.decryptAES(Base64Util.decode(data.getData()),replyKey),"UTF-8");
                                            Logger.v(json);
                                            userDetailInfo = new Gson().fromJson(json,UserDetailInfo.class);
                                            if(userDetailInfo!=null){
                                                // Cached for onRefresh, which passes it to the likes
                                                // fragment before the next reply arrives.
                                                isOpenLike = userDetailInfo.getIs_open_likes();
                                                iv_user_img.setDefaultImageResource(R.mipmap.ic_head);
                                                iv_user_img.setErrorImageResource(R.mipmap.ic_head);
                                                // A missing or empty avatar URL loads ic_head
                                                // directly instead.
                                                if(userDetailInfo.getHead_img()!=null&&!userDetailInfo.getHead_img().isEmpty()){
                                                    iv_user_img.setImageResource1(userDetailInfo.getHead_img(),UiUtils.dip2px(OtherHomePageActivity.this,90));
                                                }else{
                                                    iv_user_img.setImageResource1(R.mipmap.ic_head,UiUtils.dip2px(OtherHomePageActivity.this,90));

                                                }

                                                // Only a null background is skipped; an empty string
                                                // still reaches setImageResource1, which is passed
                                                // the screen width.
                                                if(userDetailInfo.getVideo_bak_img()!=null){
                                                    iv_user_bg.setDefaultImageResource(R.mipmap.ic_mine_bg);
                                                    iv_user_bg.setErrorImageResource(R.mipmap.ic_mine_bg);

                                                    iv_user_bg.setImageResource1(userDetailInfo.getVideo_bak_img(),UiUtils.getScreenWidth(OtherHomePageActivity.this));

                                                }

                                                // Grade A gets the ic_user_grand badge, and any
                                                // other value gets ic_user_grand_one.
                                                if(userDetailInfo.getGrand().equals("A")){
                                                    tv_vip.setImageResource(R.mipmap.ic_user_grand);

                                                }else{
                                                    tv_vip.setImageResource(R.mipmap.ic_user_grand_one);

                                                }

                                                // A missing sign, birthday or address leaves that
                                                // view as it was, so a refresh without the field
                                                // does not blank it.
                                                if(userDetailInfo.getSign()!=null&&!userDetailInfo.getSign().isEmpty()){
                                                    tv_introduction.setText(userDetailInfo.getSign());
                                                }

                                                if(userDetailInfo.getBirthday()!=null&&!userDetailInfo.getBirthday().isEmpty()){
                                                    tv_age.setText(UiUtils.getAge(userDetailInfo.getBirthday())+"岁");
                                                }


                                                if(userDetailInfo.getNickname()!=null&&!userDetailInfo.getNickname().isEmpty()){
                                                    tv_nick_name.setText(userDetailInfo.getNickname());
                                                }else{
                                                    try {
                                                        // Without a nickname, the name shown is @sc followed
                                                        // by the Base64 of the UTF-8 text sc plus the member
                                                        // id.
                                                        tv_nick_name.setText("@sc"+Base64Util.encode(String.format("sc%s",userDetailInfo.getUserid()).getBytes("UTF-8")));
                                                    } catch (UnsupportedEncodingException e) {
                                                        e.printStackTrace();
                                                    }
                                                }


                                                if(userDetailInfo.getAddress()!=null&&!userDetailInfo.getAddress().isEmpty()){
                                                    tv_adress.setText(userDetailInfo.getAddress());
                                                }


                                                if(userDetailInfo.getSex()!=null&&!userDetailInfo.getSex().isEmpty()){
                                                    // Only 男 and 女 set an icon; any other non-empty
                                                    // value leaves iv_sex unchanged.
                                                    if(userDetailInfo.getSex().equals("男")){
                                                        iv_sex.setImageResource(R.mipmap.ic_man);
                                                    }else if(userDetailInfo.getSex().equals("女")){
                                                        iv_sex.setImageResource(R.mipmap.ic_woman);

                                                    }

                                                }

                                                starnum = userDetailInfo.getStarnum();

                                                // Counts are formatted straight from the reply, so
                                                // %s turns a null count into the text null.
                                                tv_like_number.setText(String.format("%s 获赞",userDetailInfo.getStarnum()));
                                                tv_focus_number.setText(String.format("%s 关注",userDetailInfo.getFavnum()));
                                                tv_fans_number.setText(String.format("%s 粉丝",userDetailInfo.getFansNum()));

                                                // This is the call that loads both lists after
                                                // startup; the likes list receives the reply's
                                                // is_open_likes flag.
                                                if(mineWordContentFragment1!=null){
                                                    mineWordContentFragment1.toFindMemberVideoList(String.valueOf(userid));
                                                }

                                                if(mineWordContentFragment2!=null){
                                                    mineWordContentFragment2.toFindMemberFavVideoLis(userDetailInfo.getIs_open_likes(),String.valueOf(userid));
                                                }

                                            }

                                        } catch (Exception e) {
                                            UiUtils.showToast(OtherHomePageActivity.this,"解析数据失败");
                                            e.printStackTrace();
                                        }


                                    }
                                }

                                @Override
                                public void OnFail(ExceptionHandle.ResponeThrowable e) {

                                    // A failed request still ends the refresh header with the
                                    // success flag, then shows the message.
                                    refreshLayout.finishRefresh(true);

                                    UiUtils.showToast(OtherHomePageActivity.this,e.message);

                                }

                                @Override
                                public void OnCompleted() {

                                    // Ends the pull-to-refresh animation once the request
                                    // completes.
                                    refreshLayout.finishRefresh(true);

                                }

                                @Override
                                public void OnDisposable(Disposable d) {
                                    // Each subscription's Disposable is handed to
                                    // SubscriptionManager, as in the other two requests.
                                    SubscriptionManager.getInstance().add(d);
                                }
                            });

        }



    }

    /**
     * A tap anywhere on the toolbar or on the collapsed row's back icon finishes the activity.
     */
    @OnClick({R.id.toolbar, R.id.iv_title_back_one})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;

            case R.id.iv_title_back_one:
                finish();
                break;


        }
    }

    /**
     * Pull-to-refresh resends the detail request and directly reloads whichever fragments are
     * attached, passing the isOpenLike cached from the previous reply; a successful detail reply
     * then asks both fragments again with its own flag.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        findMemberDetailByMemberId();
        if(mineWordContentFragment1!=null&&mineWordContentFragment1.isAdded()){
            mineWordContentFragment1.toFindMemberVideoList(String.valueOf(userid));
        }
        if(mineWordContentFragment2!=null&&mineWordContentFragment2.isAdded()){
            mineWordContentFragment2.toFindMemberFavVideoLis(isOpenLike,String.valueOf(userid));

        }



    }
}
