/*
 * Shows the user's wallet: balance, points, voucher amount and several income figures. Taps on its
 * rows open other screens or a web view. When the views are set up, it builds a request from the
 * phone number saved in shared preferences and keeps the AES key that came with that request in
 * aesKey. The request goes out through Retrofit on a new thread. The reply's data is
 * Base64-decoded, decrypted with that same key, parsed by Gson into UserDetailInfo and written
 * into the bound TextViews on the main thread. A progress dialog is shown before the call and
 * closed on failure or completion.
 */
package com.pelvolor.mouble.mine;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.UserDetailInfo;
import com.pelvolor.http.HttpBusinessFactory;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import ygg.supper.net.DefaultObserver;
import ygg.supper.net.ExceptionHandle;
import ygg.supper.net.RetrofitManager;
import ygg.supper.net.RetryWithDelay;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.Base64Util;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

/**
 * 我的钱包
 */
public class MineWalleActivity extends BaseTitleActivity {

    /**
     * Every field from here to tv_adress is assigned directly by the matching binding class in
     * this package, so each must stay non-private and keep its type. Each is null before binding
     * and after unbind.
     */
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_recharge)
    TextView tv_recharge;//充值
    @BindView(R.id.tv_withdrawal)
    TextView tv_withdrawal;//提现
    @BindView(R.id.tv_point)
    TextView tv_point;//积分
    @BindView(R.id.tv_to_earn_points)
    TextView tv_to_earn_points;//如何赚积分
    @BindView(R.id.tv_use_point)
    TextView tv_use_point;//如何使用积分
    @BindView(R.id.tv_voucher_money)
    TextView tv_voucher_money;
    @BindView(R.id.tv_voucher_detail)
    TextView tv_voucher_detail;//礼品券明细
    @BindView(R.id.tv_use_voucher)
    TextView tv_use_voucher;//如何使用礼品券
    @BindView(R.id.tv_total_income)
    TextView tv_total_income;//总收入
    @BindView(R.id.ly_expected_income)
    LinearLayout ly_expected_income;//预期收入
    @BindView(R.id.tv_expected_income)
    TextView tv_expected_income;
    @BindView(R.id.ly_shop_income)
    LinearLayout ly_shop_income;//购物收入
    @BindView(R.id.tv_shop_income)
    TextView tv_shop_income;
    @BindView(R.id.ly_invite_income)
    LinearLayout ly_invite_income;//邀请收入
    @BindView(R.id.tv_invite_income)
    TextView tv_invite_income;
    @BindView(R.id.ly_red_income)
    LinearLayout ly_red_income;//红包收入
    @BindView(R.id.tv_red_income)
    TextView tv_red_income;
    @BindView(R.id.tv_bank_mang)
    TextView tv_bank_mang;//银行卡管理
    @BindView(R.id.tv_adress)
    TextView tv_adress;//收货地址

    /**
     * Filled from the built request's aesKeyStr value just before the call is sent, and read in
     * OnSuccess to decrypt the reply. It is null until that assignment runs.
     */
    SecretKeySpec aesKey = null;

    @Override
    protected void setTitleLayout() {
        title_name.setText("我的钱包");
    }

    @Override
    protected void checkStaturBar() {
        // From API 21 on, the status bar gets the text_33 colour and setLightStatusBar is called
        // with false. Older versions only get the text_AF colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(this,false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_walle;
    }


    /**
     * The binding class puts a debouncing listener on each listed id and forwards the tap here,
     * where the view id picks a route. Web pages open through one ARouter path with url and title
     * extras. The other cases open their own ARouter paths with no extras.
     */
    @OnClick({R.id.tv_recharge, R.id.tv_withdrawal, R.id.tv_to_earn_points, R.id.tv_use_point, R.id.tv_use_voucher,
            R.id.tv_voucher_detail, R.id.ly_expected_income, R.id.ly_shop_income, R.id.ly_invite_income, R.id.ly_red_income,
            R.id.tv_bank_mang, R.id.tv_adress})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_withdrawal:
                ARouter.getInstance().build("/app/module/webViewActivity")
                        .withString("url", "http://wallet.example:9090/sqyj.asp")
                        .withString("title", "提现")
                        .navigation(this);
                break;
            case R.id.tv_to_earn_points:
                ARouter.getInstance().build("/app/module/signUpActivity").navigation(this);
                break;
            case R.id.tv_use_point:
                ARouter.getInstance().build("/app/module/mineIntegralAreaActivity").navigation(this);
                break;
            case R.id.tv_use_voucher:
                ARouter.getInstance().build("/app/module/mineGiftsAreaActivity").navigation(this);
                break;
            case R.id.tv_voucher_detail:
                ARouter.getInstance().build("/app/module/webViewActivity")
                        .withString("url", "http://wallet.example:9090/detail.asp")
                        .withString("title", "礼品券明细")
                        .navigation(this);
                break;
            // The four income rows load the same page and differ only in the yjx query value; send
            // is the same for all four.
            case R.id.ly_expected_income:
                ARouter.getInstance().build("/app/module/webViewActivity")
                        .withString("url", "http://wallet.example:9090/charge.asp?yjx=0&send=gwsc")
                        .withString("title", "预期收入")
                        .navigation(this);
                break;
            case R.id.ly_shop_income:
                ARouter.getInstance().build("/app/module/webViewActivity")
                        .withString("url", "http://wallet.example:9090/charge.asp?yjx=3&send=gwsc")
                        .withString("title", "购物收入")
                        .navigation(this);
                break;
            case R.id.ly_invite_income:
                ARouter.getInstance().build("/app/module/webViewActivity")
                        .withString("url", "http://wallet.example:9090/charge.asp?yjx=4&send=gwsc")
                        .withString("title", "邀请收入")
                        .navigation(this);
                break;
            case R.id.ly_red_income:
                ARouter.getInstance().build("/app/module/webViewActivity")
                        .withString("url", "http://wallet.example:9090/charge.asp?yjx=5&send=gwsc")
                        .withString("title", "红包收入")
                        .navigation(this);
                break;
            case R.id.tv_bank_mang:
                ARouter.getInstance().build("/app/module/webViewActivity")
                        .withString("url", "http://wallet.example:9090/add.asp")
                        .withString("title", "银行卡管理")
                        .navigation(this);
                break;
            case R.id.tv_adress:
                ARouter.getInstance().build("/app/module/mineReciveGoodAdreeActivity").navigation(this);
                break;
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The request starts only once the views exist, because OnSuccess writes into the bound
        // fields.
        findMemberDetailByPhone();
    }

    /**
     * Does nothing when isConnectedAndToast returns false. Otherwise it builds the request, keeps
     * its AES key, shows the progress dialog and subscribes; OnFail or OnCompleted closes the
     * dialog.
     */
    private void findMemberDetailByPhone() {
        if (SystemUtils.isConnectedAndToast(MineWalleActivity.this)) {
            JSONObject jsonObject = null;
            try {
                // The built object supplies the token and param sent to the server and the
                // aesKeyStr used to decrypt the reply. An exception here is only printed, so the
                // code below checks jsonObject for null rather than relying on the try.
                jsonObject = HttpBusinessFactory.findMemberDetailByPhone(SPUtils.getInstance("com.pelvolor")
                        .getString("phone"));
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Returning before showProgressDialog means a failed build never opens a dialog that
            // no request would close.
            if (jsonObject == null) {
                return;
            }

            showProgressDialog();
            // The call runs on a new thread and RetryWithDelay is given 1 and 15 * 1000 = 15000.
            // Callbacks move to the main thread so they can touch views, and the subscription
            // passes through bindLifecycle() from the base activity.
            RetrofitManager.getInstance().Apiservice()
                    .findMemberDetailByPhone(jsonObject.optString("token"), jsonObject.optString("param"))
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1, 15 * 1000))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new DefaultObserver<BaseEntity<String>>() {
                        @Override
                        public void OnSuccess(BaseEntity<String> entity) {
                            // Only code 200 updates the screen. Any other code shows no message
                            // and leaves the views as they were.
                            if (entity.getCode() == 200) {
                                try {
                                    // Reverses the reply's encoding: Base64-decode the data
                                    // string, AES-decrypt it with aesKey, then read the bytes as
                                    // UTF-8 JSON for Gson.
                                    String decryText = new String(
                                            AESUtil.decryptAES(Base64Util.decode(entity.getData()), aesKey),
                                            "UTF-8");
                                    Logger.v(decryText);
                                    UserDetailInfo userDetailInfo = new Gson().fromJson(decryText, UserDetailInfo.class);
                                    if (userDetailInfo != null) {
                                        tv_balance.setText("¥ " + userDetailInfo.getBalance());
                                        tv_point.setText(userDetailInfo.getPoint());
                                        tv_voucher_money.setText("¥ " + userDetailInfo.getVoteMoney());
                                        // Total income is redBagIns plus the sum of goodsIns and
                                        // shareIns, each parsed as a double. For example, values
                                        // 1.5, 2 and 0.5 pass 1.5 and UiUtils.sum(2.0, 0.5) to the
                                        // outer sum. A null or non-numeric value throws here,
                                        // after balance, points and voucher are already shown, and
                                        // ends in the catch below.
                                        tv_total_income.setText("¥ " + UiUtils.sum(Double.parseDouble(userDetailInfo.getRedBagIns()),
                                                UiUtils.sum(Double.parseDouble(userDetailInfo.getGoodsIns()), Double.parseDouble(userDetailInfo.getShareIns()))));
                                        tv_point.setText(userDetailInfo.getPoint());
                                        tv_expected_income.setText("¥ " + userDetailInfo.getTotal());
                                        tv_shop_income.setText("¥ " + userDetailInfo.getGoodsIns());
                                        tv_invite_income.setText("¥ " + userDetailInfo.getShareIns());
                                        tv_red_income.setText("¥ " + userDetailInfo.getRedBagIns());
                                    }
                                } catch (Exception e) {
                                    // Any failure in decoding, decrypting, parsing or the double
                                    // conversions ends here with a toast. Fields set before the
                                    // failure keep their new text.
                                    UiUtils.showToast(MineWalleActivity.this, "解析数据失败");
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable e) {
                            // Closes the dialog opened before subscribing, so a failed load does
                            // not leave it on screen, then shows the error's message as a toast.
                            dismissProgressDialog();
                            UiUtils.showToast(MineWalleActivity.this, e.message);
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
