/*
 * Hosts the app's main screen: a bottom radio group switches among four tab fragments (home, live,
 * mall, mine) in one container, creating each on first use. A right-side navigation drawer,
 * unlocked only on the mine tab, holds account shortcuts that open other screens through ARouter.
 * Each resume validates the stored login token, and only a 200 reply to that check starts the
 * member-detail request. Its AES-encrypted reply fills the drawer's balance, income and points and
 * sets userGrand, which the QR and VIP entries read. The static curPage records the visible tab
 * for the back-press and bar-color logic.
 */
package com.pelvolor.mouble;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.LevelUpListGood;
import com.pelvolor.bean.PauseVideoEvent;
import com.pelvolor.bean.UserDetailInfo;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.general.NewUserGiftDialog;
import com.pelvolor.mouble.general.PublishVideoDialogFragment;
import com.pelvolor.mouble.home.HomeFragment;
import com.pelvolor.mouble.live.LiveFrgment;
import com.pelvolor.mouble.mall.MallFragment;
import com.pelvolor.mouble.mine.MineFragment;
import com.pelvolor.utils.RxBus;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.nineoldandroids.view.ViewHelper;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import ygg.supper.commone.BaseComoneAcvity;
import ygg.supper.net.DefaultObserver;
import ygg.supper.net.ExceptionHandle;
import ygg.supper.net.RetrofitManager;
import ygg.supper.net.RetryWithDelay;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.ActivityManager;
import ygg.supper.utils.Base64Util;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

/**
 * Implements OnCheckedChangeListener so the bottom radio group reports tab changes to
 * onCheckedChanged.
 */
public class MainActivity extends BaseComoneAcvity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Index of the visible bottom tab: 0 home, 1 live, 2 mall, 3 mine. Only setTabselection writes
     * it, and onBackPressed and setAppbarLayoutPercent read it. Being static, it is shared by
     * every instance of this activity.
     */
    public static int curPage = 0;
    /**
     * Window in milliseconds within which a second back press on the home tab exits the app.
     */
    private final int EXIT_TIME = 2000;
    /**
     * The four tab fragments stay null until their tab is first selected; after that they are kept
     * and only hidden or shown.
     */
    private HomeFragment homeFragment;
    private LiveFrgment liveFrgment;
    private MallFragment mallFragment;
    private MineFragment mineFragment;
    /**
     * Created on the first publish click and reused afterwards.
     */
    private PublishVideoDialogFragment publishVideoDialogFragment;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.navigationView)
    NavigationView navigationView;

    @BindView(R.id.rd_group)
    RadioGroup rd_group;
    @BindView(R.id.rb_home)
    RadioButton rb_home;
    @BindView(R.id.rb_live)
    RadioButton rb_live;
    @BindView(R.id.rb_mall)
    RadioButton rb_mall;
    @BindView(R.id.rb_mine)
    RadioButton rb_mine;
    @BindView(R.id.rb_publish)
    ImageView rb_publish;
    @BindView(R.id.ry_content)
    RelativeLayout ry_content;

    @BindView(R.id.ly_mine_order)
    LinearLayout ly_mine_order;
    @BindView(R.id.tv_attention_store)
    TextView tv_attention_store;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.tv_mine_footprint)
    TextView tv_mine_footprint;
    @BindView(R.id.tv_mine_vouchers)
    TextView tv_mine_vouchers;
    @BindView(R.id.tv_point)
    TextView tv_point;
    @BindView(R.id.tv_vip)
    TextView tv_vip;

    /**
     * Routes drawer and account shortcuts to other screens by ARouter path. The four order entries
     * share one order screen and differ only in the Type extra, 0 to 3.
     */
    @OnClick({R.id.tv_collection, R.id.tv_attention_store, R.id.tv_mine_footprint, R.id.tv_mine_vouchers, R.id.ly_mine_order, R.id.tv_wait_pay, R.id.tv_wait_receiv_good, R.id.tv_wait_send_good,
            R.id.tv_drawer_extra, R.id.tv_main_extra, R.id.ly_mine_walle, R.id.tv_mine_extra, R.id.tv_mine_team, R.id.tv_hidden_extra, R.id.tv_qr, R.id.tv_setting, R.id.tv_click_extra,
            R.id.tv_vip, R.id.ly_mine_balance})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mine_vouchers://优惠券
                ARouter.getInstance().build("/app/module/mineVouchersActivity").navigation(this);
                break;
            case R.id.tv_wait_pay://待付款
                ARouter.getInstance().build("/app/module/mineOrderActivity").withInt("Type", 1).navigation(this);
                break;
            case R.id.tv_wait_send_good://待发货
                ARouter.getInstance().build("/app/module/mineOrderActivity").withInt("Type", 2).navigation(this);
                break;
            case R.id.tv_wait_receiv_good://待收货
                ARouter.getInstance().build("/app/module/mineOrderActivity").withInt("Type", 3).navigation(this);
                break;
            case R.id.ly_mine_order://全部订单
                ARouter.getInstance().build("/app/module/mineOrderActivity").withInt("Type", 0).navigation(this);
                break;
            case R.id.tv_collection://我的收藏
                ARouter.getInstance().build("/app/module/mineCollectionActivity").navigation(this);
                break;
            case R.id.tv_attention_store://我关注的店
                ARouter.getInstance().build("/app/module/attentionStoreActivity").navigation(this);
                break;
            case R.id.tv_mine_footprint://我的足迹
                ARouter.getInstance().build("/app/module/mineFootPrintActivity").navigation(this);
                break;
            case R.id.ly_mine_balance://我的零钱
                // Opens a generic web view screen with the page address and its title as extras;
                // the team entry below works the same way.
                ARouter.getInstance().build("/app/module/webViewActivity").withString("url", "http://mall.example:9090/charge.asp").withString("title", "我的零钱").navigation(this);
                break;
            case R.id.ly_mine_walle://我的钱包
                ARouter.getInstance().build("/app/module/mineWalleActivity").navigation(this);
                break;
            case R.id.tv_mine_team://我的团队
                ARouter.getInstance().build("/app/module/webViewActivity").withString("url", "http://mall.example:9090/team.asp").withString("title", "我的团队").navigation(this);
                break;
            case R.id.tv_qr://我的二维码
                // Grade "A" gets a toast asking to upgrade, and any other non-empty grade opens
                // the QR screen. A null or empty grade does nothing; that is the state before
                // findMemberDetailByPhone has succeeded.
                if (userGrand != null && !userGrand.isEmpty() && userGrand.equals("A")) {
                    UiUtils.showToastFree(this, "当前用户级别不够，请升级VIP");
                } else if (userGrand != null && !userGrand.isEmpty() && !userGrand.equals("A")) {
                    ARouter.getInstance().build("/app/module/mineQrActivity").navigation(this);
                }
                break;
            case R.id.tv_vip: //VIP
                // The reverse of the QR case: grade "A" starts the level-up lookup, and any other
                // non-empty grade is told it is already VIP. A null or empty grade does nothing.
                if (userGrand != null && !userGrand.isEmpty() && userGrand.equals("A")) {
                    findLevelUpList();
                } else if (userGrand != null && !userGrand.isEmpty() && !userGrand.equals("A")) {
                    UiUtils.showToastFree(this, "您已是VIP，无需再次开通");
                }
                break;
            case R.id.tv_setting://设置
                ARouter.getInstance().build("/app/module/systemSettingActivity").navigation(this);
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The drawer starts locked closed because the home tab is shown first; setTabselection
        // unlocks it only for the mine tab.
        StaturBarColorUtil.ftranslucentStatusBar(this, true);
        drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        setFragments();
        // throttleFirst lets through only the first click in each one-second window, so rapid taps
        // do not call showNow several times on the same dialog fragment.
        RxView.clicks(rb_publish)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (publishVideoDialogFragment == null) {
                            publishVideoDialogFragment = new PublishVideoDialogFragment();
                        }
                        publishVideoDialogFragment.showNow(getSupportFragmentManager(), "PublishVideoDialogFragment");
                    }
                });
        drawer_layout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Shifts the main content left in step with the drawer so the two slide together.
                // With a 300 px drawer at slideOffset 0.5 the content moves to -150 px, and at 1.0
                // to -300 px.
                ViewHelper.setTranslationX(drawer_layout.getChildAt(0), -navigationView.getMeasuredWidth() * slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });


    }

    private void setFragments() {
        // The listener is registered before any button is checked, so later checks route through
        // onCheckedChanged; the explicit call shows home on startup.
        rd_group.setOnCheckedChangeListener(this);
        setTabselection(R.id.rb_home);
    }

    /**
     * 切换
     *
     * @param index
     */
    private void setTabselection(int index) {
        // Pending transactions are flushed before hiding, so fragments added by an earlier commit
        // are in place when this transaction hides or shows them.
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        manager.executePendingTransactions();
        // Every existing tab fragment is hidden in the same transaction that adds or shows the
        // chosen one, so the chosen tab ends up the only visible one.
        hideAllFragment(transaction);
        switch (index) {
            case R.id.rb_home:
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                curPage = 0;
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.container, homeFragment).commit();
                } else {
                    transaction.show(homeFragment).commit();
                    // On a return to an existing home fragment, events go out for the three home
                    // sub-pages, with true only for HomeFragment.curPage. For example, curPage 1
                    // posts false for 0, false for 2 and true for 1. When home is created for the
                    // first time, no events are posted.
                    if (HomeFragment.curPage == 0) {
                        RxBus.getDefault().post(new PauseVideoEvent(false, 1));
                        RxBus.getDefault().post(new PauseVideoEvent(false, 2));
                        RxBus.getDefault().post(new PauseVideoEvent(true, 0));
                    } else if (HomeFragment.curPage == 1) {
                        RxBus.getDefault().post(new PauseVideoEvent(false, 0));
                        RxBus.getDefault().post(new PauseVideoEvent(false, 2));
                        RxBus.getDefault().post(new PauseVideoEvent(true, 1));
                    } else if (HomeFragment.curPage == 2) {
                        RxBus.getDefault().post(new PauseVideoEvent(false, 1));
                        RxBus.getDefault().post(new PauseVideoEvent(false, 0));
                        RxBus.getDefault().post(new PauseVideoEvent(true, 2));
                    }

                }
                // Runs after curPage is updated so the bar color follows the newly selected tab.
                setAppbarLayoutPercent();
                break;
            case R.id.rb_live:
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                curPage = 1;
                if (liveFrgment == null) {
                    liveFrgment = new LiveFrgment();
                    transaction.add(R.id.container, liveFrgment).commit();
                } else {
                    transaction.show(liveFrgment).commit();
                }
                // Moving to any tab other than home posts false for all three home sub-pages.
                RxBus.getDefault().post(new PauseVideoEvent(false, 0));
                RxBus.getDefault().post(new PauseVideoEvent(false, 1));
                RxBus.getDefault().post(new PauseVideoEvent(false, 2));
                setAppbarLayoutPercent();
                break;
            case R.id.rb_mall:
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                curPage = 2;
                if (mallFragment == null) {
                    mallFragment = new MallFragment();
                    transaction.add(R.id.container, mallFragment).commit();
                } else {
                    transaction.show(mallFragment).commit();
                }
                RxBus.getDefault().post(new PauseVideoEvent(false, 0));
                RxBus.getDefault().post(new PauseVideoEvent(false, 1));
                RxBus.getDefault().post(new PauseVideoEvent(false, 2));
                setAppbarLayoutPercent();
                break;
            case R.id.rb_mine:
                // Only the mine tab unlocks the drawer; every other tab locks it closed again.
                drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                curPage = 3;
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.container, mineFragment).commit();
                } else {
                    transaction.show(mineFragment).commit();
                }
                RxBus.getDefault().post(new PauseVideoEvent(false, 0));
                RxBus.getDefault().post(new PauseVideoEvent(false, 1));
                RxBus.getDefault().post(new PauseVideoEvent(false, 2));
                setAppbarLayoutPercent();
                break;
        }
    }

    /**
     * 隐藏所有fragment
     *
     * @param transaction
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        // The null checks skip fragments whose tab has never been opened.
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (liveFrgment != null) {
            transaction.hide(liveFrgment);
        }
        if (mallFragment != null) {
            transaction.hide(mallFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only the four tab ids switch fragments; any other checked id is ignored.
        switch (checkedId) {
            case R.id.rb_home:
            case R.id.rb_live:
            case R.id.rb_mall:
            case R.id.rb_mine:
                setTabselection(checkedId);
                break;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Removes both fragment-state keys from the bundle and does not call the superclass, so
        // the saved state carries no fragment entries for the tabs.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
            savedInstanceState.remove("android:fragments");
        }

    }

    /**
     * Opens the right-hand navigation drawer.
     */
    public void openRightMeun() {
        drawer_layout.openDrawer(navigationView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The drawer is closed when the screen leaves the foreground, so it is shut when the user
        // comes back.
        if (drawer_layout.isDrawerOpen(navigationView)) {
            drawer_layout.closeDrawer(navigationView);
        }
    }

    private long lastTime;

    @Override
    public void onBackPressed() {
        // lastTime starts at 0, so the first press always takes this branch. From another tab, a
        // press only returns to home and records no time; on home it shows the toast and records
        // the time. Example: toast at t=10000 ms and next press at 11500 ms gives a 1500 ms gap,
        // under EXIT_TIME, so the app exits. A press at 12500 ms gives 2500 ms and shows the toast
        // again.
        if (System.currentTimeMillis() - lastTime > EXIT_TIME) {
            if (curPage != 0) {
                setTabselection(R.id.rb_home);
                // Checking home fires onCheckedChanged if it was not already checked; the other
                // three buttons are cleared explicitly.
                rb_home.setChecked(true);
                rb_live.setChecked(false);
                rb_mall.setChecked(false);
                rb_mine.setChecked(false);
            } else {
                Toast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                lastTime = System.currentTimeMillis();
            }
        } else {
            // The exit path finishes every activity tracked by ActivityManager and then kills the
            // process.
            super.onBackPressed();
            ActivityManager.getInstance().finishAllActivity();
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent. The "type" extra picks the tab: 1
        // means home and 2 means mall. A missing extra (-1) or any other value leaves the tab
        // unchanged.
        setIntent(intent);
        if (intent != null) {
            int tabType = intent.getIntExtra("type", -1);
            switch (tabType) {
                case 1:
                    // setChecked fires onCheckedChanged only when the button was not already
                    // checked. The direct setTabselection call covers the already-checked case, so
                    // the switch may run twice.
                    rb_home.setChecked(true);
                    setTabselection(R.id.rb_home);
                    break;
                case 2:
                    rb_mall.setChecked(true);
                    setTabselection(R.id.rb_mall);
                    break;

            }
        }
    }

    private void setAppbarLayoutPercent() {
        // Home and live give the bottom bar the text_00 background, and mall and mine give it
        // text_8f.
        if (curPage == 0 || curPage == 1) {
            rd_group.setAlpha(11f);
            rd_group.setBackgroundColor(getResources().getColor(R.color.text_00));
        } else {
            rd_group.setAlpha(11f);
            rd_group.setBackgroundColor(getResources().getColor(R.color.text_8f));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the token check on each resume; when it succeeds, the drawer's account figures are
        // refreshed.
        checkUserToken();
        // If the drawer is still open, it is unlocked so it can be swiped closed.
        if (drawer_layout.isDrawerOpen(navigationView))
            drawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }


    /**
     * Looks up the VIP upgrade goods and opens the upgrade screen for the first entry.
     */
    private void findLevelUpList() {
        if (!SystemUtils.isConnectedAndToast(this)) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            // A missing or non-numeric userId makes parseInt throw. The exception is caught,
            // jsonObject stays null and no request is sent.
            String userId = SPUtils.getInstance("com.pelvolor").getString("userId");
            jsonObject = HttpBusinessFactory.findMemberDetailByMemberId(Integer.parseInt(userId));
            aesKey1 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return;
        }
        // OnFail or OnCompleted dismisses the progress dialog; OnSuccess leaves it open until
        // completion.
        showProgressDialog();
        // Sends the factory's token and param strings. The call runs on a new thread, is retried
        // per RetryWithDelay(1, 15000), delivers on the main thread and is bound to the activity
        // lifecycle.
        RetrofitManager.getInstance().Apiservice().findLevelUpList(jsonObject.optString("token"), jsonObject.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15000))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new DefaultObserver<BaseEntity<LevelUpListGood>>() {
                    @Override
                    public void OnDisposable(Disposable d) {

                    }

                    @Override
                    public void OnSuccess(BaseEntity<LevelUpListGood> tBaseEntity) {
                        // Navigates only when the code is 200, data is present and the list has at
                        // least one entry. Otherwise nothing happens apart from the dialog closing
                        // in OnCompleted.
                        if (tBaseEntity.getCode() == 200) {
                            if (tBaseEntity.getData() != null) {
                                if (tBaseEntity.getData().getList().size() > 0) {
                                    ARouter.getInstance().build("/app/module/upgradeVipActivity").withInt("goodsId", tBaseEntity.getData().getList().get(0).getGoodsid())
                                            .withString("bakImg", tBaseEntity.getData().getBakImg())
                                            .withInt("shopId", tBaseEntity.getData().getList().get(0).getShopId())
                                            .withInt("defGoodDetailId", tBaseEntity.getData().getList().get(0).getDefGoodDetailId())
                                            .navigation(MainActivity.this);
                                }
                            }
                        }
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        dismissProgressDialog();
                        UiUtils.showToast(MainActivity.this, e.message);
                    }

                    @Override
                    public void OnCompleted() {
                        dismissProgressDialog();
                    }
                });
    }


    /**
     * Member grade from the last successful member-detail reply, null until then. The QR and VIP
     * clicks treat grade "A" as non-VIP.
     */
    private String userGrand;

    /**
     * First step of the account refresh: validates the stored phone and login token. Only a 200
     * reply calls findMemberDetailByPhone, and a failure shows the error message as a toast.
     */
    private void checkUserToken() {
        if (!SystemUtils.isConnectedAndToast(this)) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = HttpBusinessFactory.checkUserToken(SPUtils.getInstance("com.pelvolor").getString("phone"), SPUtils.getInstance("com.pelvolor").getString("loginToken"));
            aesKey2 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return;
        }
        RetrofitManager.getInstance().Apiservice().checkUserToken(jsonObject.optString("token"), jsonObject.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15000))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new DefaultObserver<BaseEntity<String>>() {
                    @Override
                    public void OnDisposable(Disposable d) {

                    }

                    @Override
                    public void OnSuccess(BaseEntity<String> tBaseEntity) {
                        if (tBaseEntity.getCode() == 200) {
                            findMemberDetailByPhone();
                        }
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        UiUtils.showToastFree(MainActivity.this, e.message);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Keys loaded from each request's aesKeyStr: aesKey1 by findLevelUpList, aesKey2 by
     * checkUserToken and aesKey by findMemberDetailByPhone, which uses it to decrypt its reply.
     */
    SecretKeySpec aesKey1 = null;
    SecretKeySpec aesKey2 = null;
    SecretKeySpec aesKey = null;

    private void findMemberDetailByPhone() {
        if (!SystemUtils.isConnectedAndToast(this)) {
            return;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = HttpBusinessFactory.findMemberDetailByPhone(SPUtils.getInstance("com.pelvolor").getString("phone"));
            aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            return;
        }
        // The key is captured in a final local, so the reply is decrypted with the key built for
        // this request even if a later call replaces the aesKey field before the reply arrives.
        final SecretKeySpec requestKey = aesKey;
        RetrofitManager.getInstance().Apiservice().findMemberDetailByPhone(jsonObject.optString("token"), jsonObject.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15000))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .as(bindLifecycle())
                .subscribe(new DefaultObserver<BaseEntity<String>>() {
                    @Override
                    public void OnDisposable(Disposable d) {

                    }

                    @Override
                    public void OnSuccess(BaseEntity<String> tBaseEntity) {
                        if (tBaseEntity.getCode() == 200) {
                            try {
                                // The data field is Base64 text: it is decoded, AES-decrypted with
                                // requestKey, read as UTF-8 and parsed by Gson into
                                // UserDetailInfo. A failure in these steps, or in the number
                                // parsing below, lands in the catch and shows a parse-failure
                                // toast.
                                String result = new String(AESUtil.decryptAES(Base64Util.decode(tBaseEntity.getData()), requestKey), "UTF-8");
                                Logger.v(result);
                                UserDetailInfo userDetailInfo = new Gson().fromJson(result, UserDetailInfo.class);
                                if (userDetailInfo != null) {
                                    tv_balance.setText(userDetailInfo.getBalance());
                                    // The shown income combines the red-bag, goods and share
                                    // income fields through nested UiUtils.sum calls. A null or
                                    // non-numeric field makes parseDouble throw, and the catch
                                    // below handles it.
                                    tv_income.setText(String.valueOf(UiUtils.sum(Double.parseDouble(userDetailInfo.getRedBagIns()), UiUtils.sum(Double.parseDouble(userDetailInfo.getGoodsIns()), Double.parseDouble(userDetailInfo.getShareIns())))));
                                    tv_point.setText(userDetailInfo.getPoint());
                                    userGrand = userDetailInfo.getGrand();
                                    SPUtils.getInstance("com.pelvolor").put("code", userDetailInfo.getCode());
                                    // isHideLikeVideo is stored true when is_open_likes is 1.
                                    // is_validate and ispaypsw are stored true when the server
                                    // value is anything but 1.
                                    SPUtils.getInstance("com.pelvolor").put("isHideLikeVideo", userDetailInfo.getIs_open_likes() == 1);
                                    SPUtils.getInstance("com.pelvolor").put("is_validate", userDetailInfo.getIs_validate() != 1);
                                    SPUtils.getInstance("com.pelvolor").put("ispaypsw", userDetailInfo.getIspaypsw() != 1);
                                    // The gift dialog appears only when is_new_pag is 0 and the
                                    // local isshowNewUserGift flag, which defaults to true, has
                                    // not been cleared. Clearing it right after showing limits the
                                    // dialog to once per stored preferences.
                                    if (userDetailInfo.getIs_new_pag() == 0 && SPUtils.getInstance("com.pelvolor").getBoolean("isshowNewUserGift", true)) {
                                        NewUserGiftDialog newUserGiftDialog = new NewUserGiftDialog();
                                        Bundle bundle = new Bundle();
                                        bundle.putInt("new_goodId", userDetailInfo.getNew_goodId());
                                        newUserGiftDialog.setArguments(bundle);
                                        newUserGiftDialog.showNow(getSupportFragmentManager(), "NewUserGiftDialog");
                                        SPUtils.getInstance("com.pelvolor").put("isshowNewUserGift", false);
                                    }
                                }
                            } catch (Exception e) {
                                UiUtils.showToast(MainActivity.this, "解析数据失败");
                                Log.v("数据解析失败", String.valueOf(e.getMessage()));
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        // Network or server failures show the handler's message as a toast; a
                        // non-200 code is passed over silently by OnSuccess.
                        UiUtils.showToast(MainActivity.this, e.message);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

}
