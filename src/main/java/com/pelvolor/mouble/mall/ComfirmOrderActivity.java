/*
 * Runs an order-confirmation screen. It loads the member's addresses and picks one, asks the
 * server to price the cart for that address (sureOrder or sureOrderTwo, chosen by type), and
 * renders the result in setOrderInfo. Picking another address in onActivityResult zeroes the
 * totals and runs the pricing again. The submit button leads to setPayType, which calls
 * saveOrder_Balance or saveOrder_cash; the cash order then goes on to aliPay_param or wxPay_param.
 * Fields such as data, addressId, payType, the totals and the balance strings are written by the
 * loading path and read by the payment path, so submit does nothing until pricing has succeeded.
 */
package com.pelvolor.mouble.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.AlipayEntity;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.PayResult;
import com.pelvolor.bean.ReciveAddressListEntity;
import com.pelvolor.bean.SureOrderEntity;
import com.pelvolor.bean.WeixinPayEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.general.PayPasswordDialog;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import ygg.supper.YggApplication;
import ygg.supper.net.DefaultObserver;
import ygg.supper.net.ExceptionHandle;
import ygg.supper.net.RetrofitManager;
import ygg.supper.net.RetryWithDelay;
import ygg.supper.net.disposable.SubscriptionManager;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

/**
 * 确认订单
 */
public class ComfirmOrderActivity extends BaseTitleActivity {

    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_sumbit_order)
    TextView tv_sumbit_order;
    @BindView(R.id.tv_total_money_two)
    TextView tv_total_money_two;
    @BindView(R.id.tv_total_number)
    TextView tv_total_number;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_postfee)
    TextView tv_postfee;
    @BindView(R.id.tv_location_adress)
    TextView tv_location_adress;
    @BindView(R.id.tv_location_phone)
    TextView tv_location_phone;
    @BindView(R.id.tv_location_name)
    TextView tv_location_name;
    @BindView(R.id.ry_goods_content)
    RecyclerView ry_goods_content;
    /**
     * Check-mark icons for the payment rows; onClick draws the mark on the tapped row's icon and
     * clears the other four.
     */
    @BindView(R.id.iv_weixn)
    ImageView iv_weixn;
    @BindView(R.id.tv_tv_total_money_one)
    TextView tv_tv_total_money_one;
    @BindView(R.id.iv_zfb)
    ImageView iv_zfb;
    /**
     * Balance label, filled at the end of setOrderInfo from the same field that was copied into
     * currenBlance.
     */
    @BindView(R.id.tv_plafm_pay)
    TextView tv_plafm_pay;
    /**
     * Shows "余额不足" when the balance cannot cover the amount due, and is hidden otherwise.
     */
    @BindView(R.id.tv_plafm_pay_one)
    TextView tv_plafm_pay_one;
    @BindView(R.id.iv_plafm_pay_one)
    ImageView iv_plafm_pay_one;
    /**
     * Prompt to choose an address. While it is visible no address is shown, and
     * findMemberAddressList also reads its visibility as a flag.
     */
    @BindView(R.id.tv_elector_adress)
    TextView tv_elector_adress;
    /**
     * Goods section and bottom bar, made visible only once an address id is known.
     */
    @BindView(R.id.ly_good_detail)
    LinearLayout ly_good_detail;
    @BindView(R.id.ly_name_phone)
    LinearLayout ly_name_phone;
    @BindView(R.id.ly_bottom)
    LinearLayout ly_bottom;
    @BindView(R.id.ly_weixin)
    LinearLayout ly_weixin;
    @BindView(R.id.ly_zfb)
    LinearLayout ly_zfb;
    /**
     * Payment-method section. For types 2 and 3 it is hidden when the shown shipping fee is zero.
     */
    @BindView(R.id.ly_pay)
    LinearLayout ly_pay;
    @BindView(R.id.ly_selector_adress)
    LinearLayout ly_selector_adress;
    /**
     * Rows for paying from the balance alone, balance plus WeChat Pay, and balance plus Alipay.
     * setOrderInfo shows the last two only when the balance is short.
     */
    @BindView(R.id.ly_plafm_pay_one)
    LinearLayout ly_plafm_pay_one;
    @BindView(R.id.ly_plafm_pay_two)
    LinearLayout ly_plafm_pay_two;
    @BindView(R.id.ly_plafm_pay_three)
    LinearLayout ly_plafm_pay_three;
    @BindView(R.id.iv_plafm_pay_two)
    ImageView iv_plafm_pay_two;
    @BindView(R.id.iv_plafm_pay_three)
    ImageView iv_plafm_pay_three;

    /**
     * Id of the chosen delivery address, where 0 means none. The pricing requests start only after
     * findMemberAddressList or onActivityResult sets it to a non-zero value.
     */
    int addressId = 0;

    /**
     * Order kind, read from the "type" Intent extra by ComfirmOrderActivity$$ARouter$$Autowired.
     * The display text shows 1 priced in ¥, 2 in points (积分) and 3 in gift vouchers (礼品券). Type 1
     * is priced by sureOrder; types 2 and 3 are priced by sureOrderTwo.
     */
    int type;

    /**
     * Priced order from sureOrder or sureOrderTwo. It is null until the first successful response,
     * and the submit handler ignores taps while it is null.
     */
    private SureOrderEntity data;
    private List<SureOrderEntity.orderCartlist> orderCartlists;

    private OrderGoodAdapter orderGoodAdapter;
    /**
     * Goods total, summed from each cart line's totalprice in setOrderInfo. It accumulates onto
     * its current value, so it must be zeroed before the order is priced again.
     */
    private double orderToalMoney = 0;
    /**
     * Amount the balance checks and order requests use. It is copied from orderToalMoney and
     * combined with shipFee through UiUtils.sum only for type 1; for types 2 and 3 the fee stays
     * separate.
     */
    private double orderToalMoney1 = 0;
    /**
     * Item count, summed from each line's getQuality in setOrderInfo.
     */
    private int orderToalNumber = 0;

    //支付类型(1-微信 2-支付宝 3-余额)
    private int payType = 2;

    /**
     * Filled only by sureOrderTwo. For type 2 the submit handler compares it with orderToalMoney1,
     * so it must hold a numeric string for parseDouble.
     */
    private String point = "0";//积分余额

    /**
     * Filled only by sureOrderTwo. It must cover orderToalMoney1 before a type 3 order is
     * submitted.
     */
    private String voteMoney = "0";//礼品券余额


    /**
     * Balance used by the balance-payment checks. sureOrder sets it from data.getPoint() and
     * sureOrderTwo from data.getBalance(); the label written into tv_plafm_pay follows the same
     * split.
     */
    private String currenBlance = "0";//余额

    /**
     * Shipping fee as a string. setOrderInfo first resets it to "0", then takes it from the first
     * fee entry's first postage item, and every order request sends it.
     */
    private String shipFee = "0"; //邮费

    /**
     * Channel code sent with a cash order. saveOrder_cash sets 2 for payType 1 or 4 and 3 for
     * payType 2 or 5. Its success handler goes to aliPay_param when the code is 3 and to
     * wxPay_param otherwise.
     */
    int payChannel = -1;

    /**
     * Key loaded from the "aesKeyStr" of the order request body. Both saveOrder_cash and
     * saveOrder_Balance overwrite it.
     */
    SecretKeySpec aesKey5 = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comfirm_order;
    }

    @Override
    protected void setTitleLayout() {
        title_name.setText("确认订单");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The address lookup runs first because every later step needs addressId. Its success
        // handler starts the pricing request.
        findMemberAddressList();

        // Opens the address list in selection mode with request code 100. onActivityResult accepts
        // the answer only when the result code is 200.
        ly_selector_adress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/module/mineReciveGoodAdreeActivity")
                        .withBoolean("isSelector", true)
                        .navigation(ComfirmOrderActivity.this, 100);
            }
        });

        tv_store_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both checks are needed because the store info arrives only with the pricing
                // response, and that response may not contain it.
                if (data != null) {
                    if (data.getShopinfo()!=null) {
                        ARouter.getInstance().build("/app/module/storeDetailActivity")
                                .withInt("shopId", data.getShopinfo().getShopid()).navigation(ComfirmOrderActivity.this);
                    }
                }
            }
        });

        tv_sumbit_orderClick();

    }

    /**
     * Wires the submit button to an Rx click stream. throttleFirst lets the first tap through and
     * drops further taps for one second, so a quick double tap cannot start two orders.
     */
    private void tv_sumbit_orderClick() {
        RxView.clicks(tv_sumbit_order)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        // Taps that come before the pricing response are ignored. Type 1 has no
                        // check here. Types 2 and 3 first need the points or voucher balance to
                        // cover orderToalMoney1: for example, 80 points against a total of 100
                        // shows a toast and stops there.
                        if (data != null) {
                            if (type == 1) {
                                setPayType();
                            } else if (type == 2) {
                                if (Double.parseDouble(point) < orderToalMoney1) {
                                    UiUtils.showToast(ComfirmOrderActivity.this, "积分余额不足");
                                } else {
                                    setPayType();
                                }
                            }else if (type == 3) {//礼品券
                                if (Double.parseDouble(voteMoney)<orderToalMoney1){
                                    UiUtils.showToast(ComfirmOrderActivity.this, "礼品券余额不足");
                                }else {
                                    setPayType();
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Routes on payType. With 3 the order is paid from the balance after a password dialog. With 4
     * and 5 a password dialog comes first, then a combined cash order. With 1 or 2 a cash order is
     * placed at once. Modes 3, 4 and 5 need the "ispaypsw" preference to be true; otherwise the
     * user is sent to phone verification.
     */
    private void setPayType() {
        if (payType == 3) {
            if (SPUtils.getInstance("com.pelvolor").getBoolean("ispaypsw", false)) {
                // For type 1 the balance must cover orderToalMoney1. For types 2 and 3 it needs to
                // cover only shipFee, because the goods total travels as the points or voucher
                // amount of the order request.
                if (type == 1) {
                    if (Double.parseDouble(currenBlance) < orderToalMoney1) {
                        UiUtils.showToast(ComfirmOrderActivity.this, "社仓余额不足");
                    } else {
                        // In this type 1 branch the ternaries below resolve to orderToalMoney1 and
                        // data.getPoint(). The callback is attached after showNow and places the
                        // order only when the dialog reports completion.
                        PayPasswordDialog dialog = new PayPasswordDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("payMoney", type==1?String.valueOf(orderToalMoney1):shipFee);
                        bundle.putString("blance", type==1?data.getPoint():data.getBalance());
                        dialog.setArguments(bundle);
                        dialog.showNow(getSupportFragmentManager(), "payPasswordDialog");
                        dialog.setSelector(new PayPasswordDialog.completed() {
                            @Override
                            public void completed() {
                                saveOrder_Balance();
                            }
                        });
                    }
                } else if (type == 2) {
                    if (Double.parseDouble(currenBlance) < Double.parseDouble(shipFee)) {
                        UiUtils.showToast(ComfirmOrderActivity.this, "社仓余额不足");
                    } else {
                        // In this branch the ternaries resolve to shipFee and data.getBalance().
                        PayPasswordDialog dialog = new PayPasswordDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("payMoney", type==1?String.valueOf(orderToalMoney1):shipFee);
                        bundle.putString("blance", type==1?data.getPoint():data.getBalance());
                        dialog.setArguments(bundle);
                        dialog.showNow(getSupportFragmentManager(), "payPasswordDialog");
                        dialog.setSelector(new PayPasswordDialog.completed() {
                            @Override
                            public void completed() {
                                saveOrder_Balance();
                            }
                        });
                    }
                } else {//礼品券
                    if ( Double.parseDouble(currenBlance)<Double.parseDouble(shipFee)){
                        UiUtils.showToast(ComfirmOrderActivity.this, "社仓余额不足");
                    }else
                    {
                        // Same flow as the type 2 branch: the dialog shows shipFee against
                        // data.getBalance().
                        PayPasswordDialog dialog = new PayPasswordDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("payMoney", type==1?String.valueOf(orderToalMoney1):shipFee);
                        bundle.putString("blance", type==1?data.getPoint():data.getBalance());
                        dialog.setArguments(bundle);
                        dialog.showNow(getSupportFragmentManager(), "payPasswordDialog");
                        dialog.setSelector(new PayPasswordDialog.completed() {
                            @Override
                            public void completed() {
                                saveOrder_Balance();
                            }
                        });
                    }
                }

            } else {//支付密码未设定
                ARouter.getInstance().build("/app/module/verifyPhoneActivity").navigation(ComfirmOrderActivity.this);
            }
        } else if (payType == 4 || payType == 5) {//联合支付
            if (SPUtils.getInstance("com.pelvolor").getBoolean("ispaypsw", false)) {
                // There is no balance check here. A combined order spends whatever balance there
                // is, and saveOrder_cash works out the balance part.
                PayPasswordDialog dialog = new PayPasswordDialog();
                Bundle bundle = new Bundle();
                bundle.putString("payMoney", type==1?String.valueOf(orderToalMoney1):shipFee);
                bundle.putString("blance", type==1?data.getPoint():data.getBalance());
                dialog.setArguments(bundle);
                dialog.showNow(getSupportFragmentManager(), "payPasswordDialog");
                dialog.setSelector(new PayPasswordDialog.completed() {
                    @Override
                    public void completed() {
                        saveOrder_cash();
                    }
                });

            } else {//支付密码未设定
                ARouter.getInstance().build("/app/module/verifyPhoneActivity").navigation(ComfirmOrderActivity.this);
            }
        } else {
            // payType 1 or 2 needs no password, so the order goes straight to a cash request.
            saveOrder_cash();
        }
    }

    /**
     * 现金下单
     */
    private void saveOrder_cash() {
        if (SystemUtils.isConnectedAndToast(ComfirmOrderActivity.this)) {
            JSONObject body = null;
            // Cart ids and names are joined with a trailing comma, which the substring calls
            // remove: ids 11 and 12 give "11,12," and then "11,12". An empty cart makes
            // substring(0, -1) throw inside the try, so body stays null and no request is sent.
            StringBuilder productId = new StringBuilder();
            StringBuilder productName = new StringBuilder();
            for (int i = 0; i < data.getOrderCartlists().size(); i++) {
                productName.append(data.getOrderCartlists().get(i).getGoodname() + ",");
                productId.append(data.getOrderCartlists().get(i).getOrdercartid() + ",");
            }

            if (payType == 1||payType==4) {//微信
                payChannel = 2;
            }

            if (payType == 2||payType==5) {//支付宝
                payChannel = 3;
            }

            // The balance part is the whole balance only when it falls short of the amount owed;
            // otherwise it is "0". For type 1, a balance of 30 against an orderToalMoney1 of 50
            // sends "30", and a balance of 80 sends "0". Types 2 and 3 compare against shipFee
            // instead.
            String balance = "0";
            if (type == 1) {
                if (Double.parseDouble(currenBlance) < orderToalMoney1) {
                    balance =currenBlance;
                } else {
                    balance = "0";
                }
            } else {
                if (Double.parseDouble(currenBlance) < Double.parseDouble(shipFee)) {
                    balance =currenBlance;
                } else {
                    balance = "0";
                }
            }

            try {
                // The last two arguments carry orderToalMoney1 as a string only for type 3 and
                // type 2 respectively, and "0" otherwise. The returned JSON holds the "token",
                // "param" and "aesKeyStr" values used below.
                body = HttpBusinessFactory.saveOrder_cash(SPUtils.getInstance("com.pelvolor").getString("userId"), productId.toString().substring(0, productId.toString().length() - 1),
                        productName.toString().substring(0, productName.toString().length() - 1), addressId, shipFee, data.getShopinfo().getShopid(),
                        type, payChannel, balance, type==3?String.valueOf(orderToalMoney1):"0",type==2?String.valueOf(orderToalMoney1):"0");
                aesKey5 = AESUtil.loadKeyAES(body.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A null body, caused by any exception above, skips the request without a message.
            if (body != null) {
                showProgressDialog();
                RetrofitManager.getInstance()
                        .Apiservice()
                        .saveOrder_cash(body.optString("token"), body.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindLifecycle())//本示例是执行在主线程
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> orderBaseEntity) {
                                // The returned data string is the input for the payment-parameter
                                // request: Alipay when payChannel is 3, WeChat Pay otherwise. This
                                // callback's OnCompleted is empty, so the progress dialog stays
                                // open; the follow-up request's OnCompleted dismisses it.
                                if (orderBaseEntity.getCode() == 200) {
                                    if (payChannel==3) {
                                        aliPay_param(orderBaseEntity.getData());
                                    }else
                                    {
                                        wxPay_param(orderBaseEntity.getData());
                                    }
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                dismissProgressDialog();
                                UiUtils.showToast(ComfirmOrderActivity.this, e.message);
                            }

                            @Override
                            public void OnCompleted() {

                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                // Each subscription is handed to the shared SubscriptionManager,
                                // as every other request in this class does.
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            }
        }
    }

    /**
     * 支付宝支付
     */

    SecretKeySpec aesKey6 = null;
    /**
     * Turns the order data from saveOrder_cash into an Alipay order string and starts the SDK
     * payment. The result arrives later through mHandler, not through this method.
     */
    private void aliPay_param(String param) {
        if (SystemUtils.isConnectedAndToast(ComfirmOrderActivity.this)) {

            JSONObject body = null;
            try {
                // Wraps the order data string in a new request body with its own token, param and
                // key.
                body = HttpBusinessFactory.aliPay_param(param);
                aesKey6 = AESUtil.loadKeyAES(body.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (body != null) {
                showProgressDialog();
                RetrofitManager.getInstance()
                        .Apiservice()
                        .aliPay_param(body.optString("token"), body.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindLifecycle())//本示例是执行在主线程
                        .subscribe(new DefaultObserver<BaseEntity<AlipayEntity>>() {
                            @Override
                            public void OnSuccess(BaseEntity<AlipayEntity> alipayEntity) {
                                // On code 200 the payment starts. OnCompleted then dismisses the
                                // progress dialog while the payment thread keeps running.
                                if (alipayEntity.getCode() == 200) {
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            // The result map from payV2 is posted to mHandler as
                                            // an SDK_PAY_FLAG message, which brings it back to the
                                            // thread where mHandler was created.
                                            PayTask alipay = new PayTask(ComfirmOrderActivity.this);
                                            Map<String, String> result = alipay.payV2(alipayEntity.getData().getOrderStr(), true);

                                            Message msg = new Message();
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    };

                                    // 必须异步调用
                                    Thread payThread = new Thread(payRunnable);
                                    payThread.start();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                dismissProgressDialog();
                                UiUtils.showToast(ComfirmOrderActivity.this, e.message);
                            }

                            @Override
                            public void OnCompleted() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            }
        }
    }

    /**
     * Message code that marks an Alipay result in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Every status finishes the activity, and only 9000 also opens the
                    // payment-success screen. The other statuses differ only in the toast they
                    // show.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ARouter.getInstance().build("/app/module/paySuccusActivity").navigation(ComfirmOrderActivity.this);
                        finish();
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "6001")) {
                            UiUtils.showToast(ComfirmOrderActivity.this, "支付未完成");
                            finish();
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            UiUtils.showToast(ComfirmOrderActivity.this, "支付结果确认中");
                            finish();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            UiUtils.showToast(ComfirmOrderActivity.this, "支付失败");
                            finish();
                        }

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 微信 支付
     */

    SecretKeySpec aesKey7 = null;

    /**
     * Requests WeChat Pay parameters for the order data from saveOrder_cash and passes them to the
     * WeChat SDK. The method is done once the request has been handed to the WeChat app.
     */
    private void wxPay_param(String param) {
        if (SystemUtils.isConnectedAndToast(ComfirmOrderActivity.this)) {

            JSONObject body = null;
            try {
                body = HttpBusinessFactory.aliPay_param(param);
                aesKey7 = AESUtil.loadKeyAES(body.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (body != null) {
                showProgressDialog();
                RetrofitManager.getInstance()
                        .Apiservice()
                        .wxPay_param(body.optString("token"), body.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindLifecycle())//本示例是执行在主线程
                        .subscribe(new DefaultObserver<BaseEntity<WeixinPayEntity>>() {
                            @Override
                            public void OnSuccess(BaseEntity<WeixinPayEntity> wxPayEntity) {
                                if (wxPayEntity.getCode()==200) {
                                    SPUtils.getInstance("com.pelvolor").put("wxpay_type", 0);
                                    // The PayReq fields are copied from the server's param object.
                                    // packageValue is the fixed "Sign=WXPay" value that WeChat app
                                    // payment expects, and the server's sign has to match these
                                    // same values.
                                    PayReq request = new PayReq();
                                    request.appId = wxPayEntity.getData().getParam().getAppid();
                                    request.partnerId = wxPayEntity.getData().getParam().getMchId();
                                    request.prepayId= wxPayEntity.getData().getParam().getPrepayId();
                                    request.packageValue = "Sign=WXPay";
                                    request.nonceStr= wxPayEntity.getData().getParam().getNonceStr();
                                    request.timeStamp= wxPayEntity.getData().getParam().getTimestamp();
                                    request.sign= wxPayEntity.getData().getParam().getSign();
                                    YggApplication.getInstance();
                                    YggApplication.getWxapi().sendReq(request);
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                dismissProgressDialog();
                                UiUtils.showToast(ComfirmOrderActivity.this, e.message);
                            }

                            @Override
                            public void OnCompleted() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            }
        }
    }

    /**
     * Places an order paid fully from the balance; only the password dialogs for payType 3 call
     * it. It builds the id and name lists the same way as saveOrder_cash, so an empty cart again
     * leaves body null.
     */
    private void saveOrder_Balance() {
        if (SystemUtils.isConnectedAndToast(ComfirmOrderActivity.this)) {
            JSONObject body = null;

            StringBuilder productId = new StringBuilder();
            StringBuilder productName = new StringBuilder();
            for (int i = 0; i < data.getOrderCartlists().size(); i++) {
                productName.append(data.getOrderCartlists().get(i).getGoodname() + ",");
                productId.append(data.getOrderCartlists().get(i).getOrdercartid() + ",");
            }

            try {
                // Same argument layout as the cash order, except that 1 takes the place of
                // payChannel and no balance amount is passed.
                body = HttpBusinessFactory.saveOrder_Balance(SPUtils.getInstance("com.pelvolor").getString("userId"), productId.toString().substring(0, productId.toString().length() - 1),
                        productName.toString().substring(0, productName.toString().length() - 1), addressId, shipFee, data.getShopinfo().getShopid(),
                        type, 1,type==3?String.valueOf(orderToalMoney1):"0",type==2?String.valueOf(orderToalMoney1):"0");
                aesKey5 = AESUtil.loadKeyAES(body.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (body != null) {
                showProgressDialog();
                RetrofitManager.getInstance()
                        .Apiservice()
                        .saveOrder_Balance(body.optString("token"), body.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindLifecycle())//本示例是执行在主线程
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> entity) {
                                // On code 200 the screen moves to the payment-success page and
                                // finishes. Other codes leave the screen as it is, apart from the
                                // dialog that OnCompleted closes.
                                if (entity.getCode() == 200) {
                                    UiUtils.showToastFree(ComfirmOrderActivity.this, "支付成功");
                                    ARouter.getInstance().build("/app/module/paySuccusActivity").navigation(ComfirmOrderActivity.this);
                                    finish();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                dismissProgressDialog();
                                UiUtils.showToast(ComfirmOrderActivity.this, e.message);
                            }

                            @Override
                            public void OnCompleted() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            }
        }
    }

    /**
     * The payment rows act as one radio group: each tap sets payType and draws the check mark on
     * that row's own icon.
     */
    @OnClick({R.id.ly_weixin, R.id.ly_zfb, R.id.ly_plafm_pay_one, R.id.ly_plafm_pay_two, R.id.ly_plafm_pay_three})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_weixin://微信
                payType = 1;
                iv_weixn.setImageResource(R.mipmap.ic_red_gou);
                iv_zfb.setImageDrawable(null);
                iv_plafm_pay_one.setImageDrawable(null);
                iv_plafm_pay_two.setImageDrawable(null);
                iv_plafm_pay_three.setImageDrawable(null);
                break;
            case R.id.ly_zfb://支付宝
                payType = 2;
                iv_zfb.setImageResource(R.mipmap.ic_red_gou);
                iv_weixn.setImageDrawable(null);
                iv_plafm_pay_one.setImageDrawable(null);
                iv_plafm_pay_two.setImageDrawable(null);
                iv_plafm_pay_three.setImageDrawable(null);
                break;
            case R.id.ly_plafm_pay_one://平台余额支付
                payType = 3;
                iv_plafm_pay_one.setImageResource(R.mipmap.ic_red_gou);
                iv_weixn.setImageDrawable(null);
                iv_zfb.setImageDrawable(null);
                iv_plafm_pay_two.setImageDrawable(null);
                iv_plafm_pay_three.setImageDrawable(null);
                break;
            case R.id.ly_plafm_pay_two://平台余额联合支付--微信
                payType = 4;
                iv_plafm_pay_two.setImageResource(R.mipmap.ic_red_gou);
                iv_weixn.setImageDrawable(null);
                iv_zfb.setImageDrawable(null);
                iv_plafm_pay_one.setImageDrawable(null);
                iv_plafm_pay_three.setImageDrawable(null);
                break;
            case R.id.ly_plafm_pay_three://平台余额联合支付--支付宝
                payType = 5;
                iv_plafm_pay_three.setImageResource(R.mipmap.ic_red_gou);
                iv_weixn.setImageDrawable(null);
                iv_zfb.setImageDrawable(null);
                iv_plafm_pay_one.setImageDrawable(null);
                iv_plafm_pay_two.setImageDrawable(null);
                break;
        }
    }

    /**
     * Handles the answer from the address picker opened with request code 100. Inside this method
     * the Intent parameter named data hides the field of the same name.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            addressId = data.getIntExtra("addressId", 0);
            // An answer with addressId 0 leaves every view and total as it was.
            if (addressId != 0) {
                tv_location_name.setText(data.getStringExtra("name"));
                tv_location_phone.setText(data.getStringExtra("phone"));
                tv_location_adress.setText(data.getStringExtra("adress"));
                tv_elector_adress.setVisibility(View.GONE);
                ly_name_phone.setVisibility(View.VISIBLE);
                tv_location_adress.setVisibility(View.VISIBLE);

                ly_good_detail.setVisibility(View.VISIBLE);
                ly_bottom.setVisibility(View.VISIBLE);

                // Totals and balances are zeroed before pricing again because setOrderInfo adds
                // cart lines onto the current orderToalMoney. Without the reset, a second load of
                // a cart worth 15.0 would show 30.0.
                orderToalMoney = 0;
                orderToalMoney1 = 0;
                orderToalNumber = 0;//总件数

                point = "0";//积分余额

                voteMoney = "0";//礼品券余额

                currenBlance = "0";//余额

                shipFee = "0"; //邮费

                // Same type-based choice as after the first address lookup.
                if (type == 1) {
                    sureOrder();
                } else {
                    sureOrderTwo();
                }
            }
        }
    }

    /**
     * Renders a priced order: store name, item list, goods total and count, shipping fee, amount
     * due, the pay rows on offer, and the balance label. It reads data and type, and writes
     * orderToalMoney, orderToalMoney1, orderToalNumber and shipFee, which the submit path reads
     * later.
     */
    private void setOrderInfo() {
        if (data != null) {

            if (data.getShopinfo() != null) {
                tv_store_name.setText(data.getShopinfo().getShopName());
            }


            orderCartlists = data.getOrderCartlists();
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            ry_goods_content.setLayoutManager(mLinearLayoutManager);
            // A new adapter is built on every render and replaces the previous one.
            orderGoodAdapter = new OrderGoodAdapter(this, R.layout.item_order_good, orderCartlists,type);
            orderGoodAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            ry_goods_content.setAdapter(orderGoodAdapter);
            // The adapter shows this view when the cart list is empty.
            View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_tip, null);
            ((TextView) emptyView.findViewById(R.id.tv_tip)).setText("\n暂无商品哦~\n");
            orderGoodAdapter.setEmptyView(emptyView);


            // With no cart lines both totals keep their current values, which are zero after a
            // reset, and the total and count labels are not updated.
            if (orderCartlists != null && orderCartlists.size() > 0) {//总计
                for (int i = 0; i < orderCartlists.size(); i++) {
                    // Each line's totalprice string is parsed and summed into orderToalMoney
                    // through UiUtils.sum. A value that is not a number throws
                    // NumberFormatException.
                    orderToalMoney = UiUtils.sum(orderToalMoney, Double.parseDouble(orderCartlists.get(i).getTotalprice()));
                    orderToalNumber += orderCartlists.get(i).getQuality();
                }

                if (type == 1) {
                    tv_total_money.setText("¥" + orderToalMoney);
                } else if (type == 2){
                    tv_total_money.setText(orderToalMoney + "积分");
                }else
                {
                    tv_total_money.setText(orderToalMoney + "礼品券");
                }

                tv_total_number.setText("共" + orderToalNumber + "件 小计：");

                // The amount due starts equal to the goods total; the shipping block below
                // combines the fee with it for type 1 only.
                orderToalMoney1 = orderToalMoney;
            }

            // Free shipping is the default. Only a first fee entry whose isIsfee() is false and
            // that has postage items sets a non-zero fee.
            tv_postfee.setText("¥0");
            shipFee = "0";
            if (data.getShipFeeList() != null && data.getShipFeeList().size() > 0) {
                if (!data.getShipFeeList().get(0).isIsfee()) {//是否包邮(true包邮，false不包邮)
                    if (data.getShipFeeList().get(0).getPostlist() != null && data.getShipFeeList().get(0).getPostlist().size() > 0) {
                        tv_postfee.setText("¥" + data.getShipFeeList().get(0).getPostlist().get(0).getPostfee());
                        // The fee string is kept exactly as the server sent it. tv_postfee shows
                        // it after "¥", and the zero-fee checks below compare that text.
                        shipFee = data.getShipFeeList().get(0).getPostlist().get(0).getPostfee();
                        if (type == 1) {
                            orderToalMoney1 = UiUtils.sum(orderToalMoney, Double.parseDouble(shipFee));
                        }
                    }
                }
            }

            if (type == 1) {
                ly_pay.setVisibility(View.VISIBLE);
                tv_tv_total_money_one.setText("¥" + orderToalMoney1);
                tv_total_money_two.setText("¥" + orderToalMoney1);

                // For type 1, the balance from data.getPoint() is checked against the amount due.
                // When it is short, the balance row is marked "余额不足" and the two combined rows
                // appear; otherwise they are hidden.
                if (Double.parseDouble(data.getPoint()) < orderToalMoney1) {
                    tv_plafm_pay_one.setVisibility(View.VISIBLE);
                    tv_plafm_pay_one.setText("余额不足");
                    ly_plafm_pay_two.setVisibility(View.VISIBLE);
                    ly_plafm_pay_three.setVisibility(View.VISIBLE);
                } else {
                    tv_plafm_pay_one.setVisibility(View.GONE);
                    ly_plafm_pay_two.setVisibility(View.GONE);
                    ly_plafm_pay_three.setVisibility(View.GONE);
                }
            } else if (type == 2) {
                tv_tv_total_money_one.setText(orderToalMoney1 + "积分");
                tv_total_money_two.setText(orderToalMoney1 + "积分");

                // The payment section is hidden only when the fee text reads exactly "¥0.00",
                // "¥0.0" or "¥0". If shipping was free, tv_postfee was set to "¥0" in this method.
                if (tv_postfee.getText().toString().trim().equals("¥0.00") || tv_postfee.getText().toString().trim().equals("¥0.0") || tv_postfee.getText().toString().trim().equals("¥0")) {
                    ly_pay.setVisibility(View.GONE);
                } else {
                    ly_pay.setVisibility(View.VISIBLE);
                    // For example, orderToalMoney1 of 100.0 with a fee text of "¥6" reads "100.0积分
                    // +（运费¥6）".
                    tv_total_money_two.setText(orderToalMoney1 + "积分" + " +（运费" + tv_postfee.getText().toString().trim() + "）");
                }

                // For types 2 and 3 the balance needs to cover only shipFee, and the same rule
                // decides whether the combined rows are offered.
                if (Double.parseDouble(data.getBalance()) < Double.parseDouble(shipFee)) {
                    tv_plafm_pay_one.setVisibility(View.VISIBLE);
                    tv_plafm_pay_one.setText("余额不足");
                    ly_plafm_pay_two.setVisibility(View.VISIBLE);
                    ly_plafm_pay_three.setVisibility(View.VISIBLE);
                } else {
                    tv_plafm_pay_one.setVisibility(View.GONE);
                    ly_plafm_pay_two.setVisibility(View.GONE);
                    ly_plafm_pay_three.setVisibility(View.GONE);
                }
            }
            else {//礼品券
                tv_tv_total_money_one.setText(orderToalMoney1 + "礼品券");
                tv_total_money_two.setText(orderToalMoney1 + "礼品券");

                // A fee text of "¥0", "¥0.0" or "¥0.00" hides the payment section. Otherwise the
                // fee is appended, so 100.0 with "¥6" reads "100.0礼品券 +（运费¥6）".
                if (tv_postfee.getText().toString().trim().equals("¥0.00") || tv_postfee.getText().toString().trim().equals("¥0.0") || tv_postfee.getText().toString().trim().equals("¥0")) {
                    ly_pay.setVisibility(View.GONE);
                } else {
                    ly_pay.setVisibility(View.VISIBLE);
                    tv_total_money_two.setText(orderToalMoney1 + "礼品券" + " +（运费" + tv_postfee.getText().toString().trim() + "）");
                }

                tv_plafm_pay_one.setVisibility(View.GONE);

                if (Double.parseDouble(data.getBalance()) < Double.parseDouble(shipFee)) {
                    tv_plafm_pay_one.setVisibility(View.VISIBLE);
                    tv_plafm_pay_one.setText("余额不足");
                    ly_plafm_pay_two.setVisibility(View.VISIBLE);
                    ly_plafm_pay_three.setVisibility(View.VISIBLE);
                } else {
                    tv_plafm_pay_one.setVisibility(View.GONE);
                    ly_plafm_pay_two.setVisibility(View.GONE);
                    ly_plafm_pay_three.setVisibility(View.GONE);
                }
            }

            // The label shows the same source field that sureOrder or sureOrderTwo copied into
            // currenBlance: getPoint for type 1, getBalance otherwise.
            if(type==1){
                tv_plafm_pay.setText("社仓余额（¥" +data.getPoint() +"）");

            }else
            {
                tv_plafm_pay.setText("社仓余额（¥" +data.getBalance() +"）");
            }
        }
    }

    /**
     * Key loaded from the address-lookup request body.
     */
    SecretKeySpec aesKey;

    /**
     * 校验是否有收货地址
     */
    private void findMemberAddressList() {
        // Fetches the member's addresses and shows the default one, or the first one if none is
        // flagged, then starts pricing once an address id is set. An empty list hides the address,
        // goods, payment and bottom sections and shows the select-address prompt.
        if (SystemUtils.isConnectedAndToast(ComfirmOrderActivity.this)) {
            JSONObject body = null;
            try {
                body = HttpBusinessFactory.findMemberIdEncrypt(SPUtils.getInstance("com.pelvolor").getString("userId"));
                aesKey = AESUtil.loadKeyAES(body.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (body != null) {
                RetrofitManager.getInstance()
                        .Apiservice()
                        .findMemberAddressList(body.optString("token"), body.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindLifecycle())//本示例是执行在主线程
                        .subscribe(new DefaultObserver<BaseEntity<List<ReciveAddressListEntity>>>() {
                            @Override
                            public void OnSuccess(BaseEntity<List<ReciveAddressListEntity>> response) {
                                if (response.getCode() == 200) {
                                    if (response.getData() != null && response.getData().size() > 0) {

                                        for (int i = 0; i < response.getData().size(); i++) {
                                            // Every entry flagged getIsDeff() == 1 fills the
                                            // address views, so when several are flagged the last
                                            // one wins.
                                            if (response.getData().get(i).getIsDeff() == 1) {
                                                tv_location_name.setText(response.getData().get(i).getName());
                                                ly_name_phone.setVisibility(View.VISIBLE);
                                                tv_location_adress.setVisibility(View.VISIBLE);
                                                tv_elector_adress.setVisibility(View.GONE);
                                                tv_location_phone.setText(response.getData().get(i).getPhone());
                                                tv_location_adress.setText(response.getData().get(i).getProvince() + " " + response.getData().get(i).getCity() + " " + response.getData().get(i).getRegion() + " " + response.getData().get(i).getAddress());

                                                addressId = response.getData().get(i).getId();
                                            }
                                        }

                                        // The prompt's visibility serves as the not-found flag:
                                        // the loop hides it when a default exists, so if it is
                                        // still visible the first address is used.
                                        if (tv_elector_adress.getVisibility() == View.VISIBLE) {
                                            tv_location_name.setText(response.getData().get(0).getName());
                                            ly_name_phone.setVisibility(View.VISIBLE);
                                            tv_location_adress.setVisibility(View.VISIBLE);
                                            tv_elector_adress.setVisibility(View.GONE);
                                            tv_location_phone.setText(response.getData().get(0).getPhone());
                                            tv_location_adress.setText(response.getData().get(0).getProvince() + " " + response.getData().get(0).getCity() + " " + response.getData().get(0).getRegion() + " " + response.getData().get(0).getAddress());

                                            addressId = response.getData().get(0).getId();
                                        }

                                        // Pricing starts only for a non-zero id; an address whose
                                        // id is 0 leaves the goods and bottom sections as they
                                        // were.
                                        if (addressId != 0) {//有地址
                                            ly_good_detail.setVisibility(View.VISIBLE);
                                            ly_bottom.setVisibility(View.VISIBLE);
                                            if (type == 1) {//订单校验
                                                sureOrder();
                                            } else {//订单校验
                                                sureOrderTwo();
                                            }
                                        }

                                    } else {//没有地址
                                        ly_name_phone.setVisibility(View.GONE);
                                        tv_location_adress.setVisibility(View.GONE);
                                        tv_elector_adress.setVisibility(View.VISIBLE);
                                        ly_good_detail.setVisibility(View.GONE);
                                        ly_pay.setVisibility(View.GONE);
                                        ly_bottom.setVisibility(View.GONE);
                                    }
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                // On failure only a toast appears; addressId keeps its value and
                                // no pricing request is made.
                                UiUtils.showToast(ComfirmOrderActivity.this, e.message);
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

    /**
     * Key loaded from the type 1 pricing request body.
     */
    SecretKeySpec aesKey1;
    /**
     * Prices a type 1 order for addressId. On success it stores the response in data, takes
     * currenBlance from its point value and renders it with setOrderInfo.
     */
    private void sureOrder() {
        if (SystemUtils.isConnectedAndToast(ComfirmOrderActivity.this)) {

            JSONObject body = null;
            try {
                body = HttpBusinessFactory.sureOrder(addressId, SPUtils.getInstance("com.pelvolor").getString("userId"));
                aesKey1 = AESUtil.loadKeyAES(body.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (body != null) {
                // The progress dialog opened here is closed by OnFail or OnCompleted.
                showProgressDialog();
                RetrofitManager.getInstance()
                        .Apiservice()
                        .sureOrder(body.optString("token"), body.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindLifecycle())//本示例是执行在主线程
                        .subscribe(new DefaultObserver<BaseEntity<SureOrderEntity>>() {
                            @Override
                            public void OnSuccess(BaseEntity<SureOrderEntity> response) {
                                if (response.getCode() == 200) {
                                    // Any other code leaves data and the screen unchanged.
                                    data = response.getData();
                                    currenBlance = data.getPoint();
                                    setOrderInfo();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                dismissProgressDialog();
                                UiUtils.showToast(ComfirmOrderActivity.this, e.message);
                            }

                            @Override
                            public void OnCompleted() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            }
        }
    }

    /**
     * Key loaded from the sureOrderTwo request body.
     */
    SecretKeySpec aesKey2;
    /**
     * Prices a type 2 or 3 order. Unlike sureOrder, it also sends type, and it fills point,
     * voteMoney and currenBlance, the balances that the submit checks for those types compare
     * against.
     */
    private void sureOrderTwo() {
        if (SystemUtils.isConnectedAndToast(ComfirmOrderActivity.this)) {
            JSONObject body = null;
            try {
                body = HttpBusinessFactory.sureOrderTwo(addressId, SPUtils.getInstance("com.pelvolor").getString("userId"),type);
                aesKey2 = AESUtil.loadKeyAES(body.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (body != null) {
                showProgressDialog();
                RetrofitManager.getInstance()
                        .Apiservice()
                        .sureOrderTwo(body.optString("token"), body.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindLifecycle())//本示例是执行在主线程
                        .subscribe(new DefaultObserver<BaseEntity<SureOrderEntity>>() {
                            @Override
                            public void OnSuccess(BaseEntity<SureOrderEntity> response) {
                                if (response.getCode() == 200) {
                                    data = response.getData();
                                    // These strings feed Double.parseDouble in the submit and
                                    // payment checks, so they must arrive as numbers.
                                    point =data.getPoint();
                                    voteMoney = data.getVoteMoney();
                                    currenBlance = data.getBalance();
                                    setOrderInfo();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                dismissProgressDialog();
                                UiUtils.showToast(ComfirmOrderActivity.this, e.message);
                            }

                            @Override
                            public void OnCompleted() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            }
        }
    }

}
