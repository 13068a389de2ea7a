/*
 * Shows one shop order, keyed by payTogether, and lets the buyer pay, cancel, confirm receipt,
 * review, re-add goods to the cart or trace shipping. Loading is chained: initViews fetches the
 * member record, whose success stores userDetailInfo and then calls findOrderDetail, whose success
 * stores datas and calls setViewDate, so the balance checks there read a loaded member. Paying
 * runs from the tv_pay click through setPayType to saveOrder_Balance or updateMemberOrderNumber,
 * which passes the server's order codes to aliPay_param or wxPay_param. Each request takes token,
 * param and aesKeyStr from an HttpBusinessFactory bundle, keeps its AES key in a field and passes
 * through RetryWithDelay(1, 15000).
 */
package com.pelvolor.mouble.mall;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.pelvolor.bean.OrderDetailEntity;
import com.pelvolor.bean.OrderShipInfoListEntity;
import com.pelvolor.bean.PayResult;
import com.pelvolor.bean.UserDetailInfo;
import com.pelvolor.bean.WeixinPayEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.general.CanOrderReasonDialog;
import com.pelvolor.mouble.general.MallTopPoppupWindow;
import com.pelvolor.mouble.general.PayPasswordDialog;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import ygg.supper.YggApplication;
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
 * Screen state lives in the bound views plus datas, userDetailInfo, payType and payChannel; the
 * title views, progress dialog and bindLifecycle used below are inherited from BaseTitleActivity.
 */
public class OrderDetailActivity extends BaseTitleActivity {
    /**
     * ButterKnife binds each annotated field to the view with that id in activity_order_detail;
     * setViewDate and the click handlers then switch their visibility and text.
     */
    @BindView(R.id.ly_order_info)
    LinearLayout ly_order_info;
    @BindView(R.id.tv_location_name)
    TextView tv_location_name;
    @BindView(R.id.tv_location_phone)
    TextView tv_location_phone;
    @BindView(R.id.ly_call_phone)
    LinearLayout ly_call_phone;
    @BindView(R.id.ly_chat_merchant)
    LinearLayout ly_chat_merchant;
    @BindView(R.id.ly_remind_delivery)
    LinearLayout ly_remind_delivery;
    @BindView(R.id.ry_goods_content)
    RecyclerView ry_goods_content;
    @BindView(R.id.tv_order_statue)
    TextView tv_order_statue;
    @BindView(R.id.tv_location_adress)
    TextView tv_location_adress;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.tv_postfee)
    TextView tv_postfee;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_order_id)
    TextView tv_order_id;
    @BindView(R.id.tv_order_time)
    TextView tv_order_time;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_join_shop_car)
    TextView tv_join_shop_car;
    /**
     * Unpaid-order bar, shown for status 0 and hidden again when confirming receipt succeeds.
     */
    @BindView(R.id.ly_wait_pay)
    LinearLayout ly_wait_pay;
    /**
     * Confirm-receipt bar, shown only for status 5.
     */
    @BindView(R.id.ly_wait_receiving)
    LinearLayout ly_wait_receiving;
    @BindView(R.id.tv_confirm_receiv)
    TextView tv_confirm_receiv;
    @BindView(R.id.tv_remind_delivery)
    TextView tv_remind_delivery;
    @BindView(R.id.tv_wuliu_info)
    TextView tv_wuliu_info;
    /**
     * Review bar, shown for status 10 and after a successful modifyOrderStatus.
     */
    @BindView(R.id.ly_wait_evaluation)
    LinearLayout ly_wait_evaluation;
    @BindView(R.id.tv_wuliu_time)
    TextView tv_wuliu_time;
    @BindView(R.id.tv_evaluation)
    TextView tv_evaluation;
    @BindView(R.id.tv_view_logistics)
    TextView tv_view_logistics;
    @BindView(R.id.tv_send_good_time)
    TextView tv_send_good_time;
    /**
     * Tracking row, hidden for status 0 and for the labelled statuses except 12; tapping it opens
     * the tracking screen unless status is 4.
     */
    @BindView(R.id.ly_wuliu)
    LinearLayout ly_wuliu;
    /**
     * Filled with the member balance once findMemberDetailByPhone succeeds.
     */
    @BindView(R.id.tv_plafm_pay)
    TextView tv_plafm_pay;
    /**
     * Money line under the payment options; setViewDate writes the money amount due into it, with
     * a "总价" prefix when needPay holds a non-zero value.
     */
    @BindView(R.id.tv_tv_total_money_one)
    TextView tv_tv_total_money_one;
    @BindView(R.id.ly_zfb)
    LinearLayout ly_zfb;
    @BindView(R.id.ly_weixin)
    LinearLayout ly_weixin;
    /**
     * Payment-method panel, made visible only when the order status is 0.
     */
    @BindView(R.id.ly_pay)
    LinearLayout ly_pay;
    @BindView(R.id.tv_cancle_order)
    TextView tv_cancle_order;
    @BindView(R.id.iv_zfb)
    ImageView iv_zfb;
    @BindView(R.id.iv_weixn)
    ImageView iv_weixn;
    @BindView(R.id.ly_pay_time)
    LinearLayout ly_pay_time;
    @BindView(R.id.tv_order_pay_time)
    TextView tv_order_pay_time;
    @BindView(R.id.ly_send_good_time)
    LinearLayout ly_send_good_time;

    /**
     * Platform balance options: row one is balance only (payType 3), rows two and three are the
     * mixed options (payType 4 and 5) that setViewDate reveals when the balance is short.
     */
    @BindView(R.id.ly_plafm_pay_one)
    LinearLayout ly_plafm_pay_one;
    @BindView(R.id.iv_plafm_pay_one)
    ImageView iv_plafm_pay_one;
    /**
     * Shows the 余额不足 label beside the balance-only option when the balance is below the money
     * amount due.
     */
    @BindView(R.id.tv_plafm_pay_one)
    TextView tv_plafm_pay_one;

    @BindView(R.id.ly_plafm_pay_two)
    LinearLayout ly_plafm_pay_two;
    @BindView(R.id.iv_plafm_pay_two)
    ImageView iv_plafm_pay_two;

    @BindView(R.id.ly_plafm_pay_three)
    LinearLayout ly_plafm_pay_three;
    @BindView(R.id.iv_plafm_pay_three)
    ImageView iv_plafm_pay_three;

    /**
     * Order key injected from the intent by the generated Autowired class; sent as the order
     * identifier by the detail, cancel, status, shipping and order-number requests and forwarded
     * to the tracking screen.
     */
    String payTogether;
    /**
     * Parsed order detail; null until findOrderDetail succeeds, which is why the click cases that
     * read it check for null first.
     */
    private OrderDetailEntity datas;
    /**
     * Starts as an empty list in initViews and is replaced by the detail's goods list in
     * setViewDate.
     */
    private List<OrderDetailEntity.orderDetail.goodsList> goodsLists;
    /**
     * Recreated on every setViewDate call rather than refreshed.
     */
    private OrderDetailGoodAdapter orderGoodAdapter;
    /**
     * Starts at 2 until an option row is tapped; onClick writes it, setPayType routes on it and
     * updateMemberOrderNumber derives the balance and online split from it.
     */
    private int payType = 2;//1微信 2支付宝 3社仓余额 4余额+微信 5余额+支付宝
    /**
     * Created in initMallTopPoppupWindow during initViews; the title_right_image click expects it
     * to exist.
     */
    private MallTopPoppupWindow mallTopPoppupWindow;
    /**
     * Each SecretKeySpec field keeps the key loaded from the aesKeyStr of the latest request
     * bundle of its kind; the member and order-detail success handlers decrypt response data with
     * theirs.
     */
    SecretKeySpec balancePayAesKey = null;
    SecretKeySpec memberOrderAesKey = null;
    /**
     * Member record from findMemberDetailByPhone; its balance, point and voteMoney strings go
     * through Double.parseDouble in the pay checks and setViewDate, so they must hold numeric
     * text.
     */
    UserDetailInfo userDetailInfo;
    /**
     * Set in updateMemberOrderNumber: payType 1 or 4 gives 2, payType 2 or 5 gives 3, and any
     * other value keeps the previous one; the order-number success handler reads it to choose the
     * next payment step.
     */
    int payChannel = -1;//支付渠道 2 微信 3 支付宝
    SecretKeySpec wxPayAesKey = null;
    SecretKeySpec aliPayAesKey = null;
    /**
     * Only the payment option rows change payType and the marks; nothing is charged until tv_pay
     * is tapped, and ids not matched below fall to the empty default.
     */
    @OnClick({R.id.ly_chat_merchant, R.id.ly_call_phone, R.id.ly_plafm_pay_one, R.id.ly_plafm_pay_two, R.id.ly_plafm_pay_three
            , R.id.ly_weixin, R.id.ly_zfb, R.id.title_right_image, R.id.tv_cancle_order
            , R.id.tv_confirm_receiv, R.id.tv_remind_delivery, R.id.tv_join_shop_car, R.id.tv_pay, R.id.tv_view_logistics, R.id.tv_evaluation, R.id.tv_copy_order, R.id.tv_store_name, R.id.ly_wuliu})
    public void onClick(View v) {
        switch (v.getId()) {
            // Each option case sets payType, puts ic_red_gou on its own mark and clears the other
            // four, so after a tap only that row is marked.
            case R.id.ly_plafm_pay_three:
                payType = 5;
                iv_plafm_pay_three.setImageResource(R.mipmap.ic_red_gou);
                iv_weixn.setImageDrawable(null);
                iv_zfb.setImageDrawable(null);
                iv_plafm_pay_one.setImageDrawable(null);
                iv_plafm_pay_two.setImageDrawable(null);
                break;
            case R.id.ly_plafm_pay_two:
                payType = 4;
                iv_plafm_pay_two.setImageResource(R.mipmap.ic_red_gou);
                iv_weixn.setImageDrawable(null);
                iv_zfb.setImageDrawable(null);
                iv_plafm_pay_one.setImageDrawable(null);
                iv_plafm_pay_three.setImageDrawable(null);
                break;
            // Balance-only option; setPayType later requires both a pay password and enough
            // balance for it.
            case R.id.ly_plafm_pay_one:
                payType = 3;
                iv_plafm_pay_one.setImageResource(R.mipmap.ic_red_gou);
                iv_weixn.setImageDrawable(null);
                iv_zfb.setImageDrawable(null);
                iv_plafm_pay_two.setImageDrawable(null);
                iv_plafm_pay_three.setImageDrawable(null);
                break;
            case R.id.ly_wuliu:
            case R.id.tv_view_logistics:
                // Tracking opens only when the order is loaded and its status is not 4, which
                // setViewDate labels 待发货. The recipient goes as "name phone" and the address as
                // "province-city-region address", for example "A-B-C 1 Main Road".
                if (datas != null) {
                    if (datas.getOrder().getStatus() != 4) {
                        ARouter.getInstance().build("/app/module/viewOrderWuliuActivity")
                                .withString("payTogether", payTogether)
                                .withString("phone", datas.getOrder().getName() + " " + datas.getOrder().getPhone())
                                .withString("adress", datas.getOrder().getProvince() + "-" + datas.getOrder().getCity() + "-" + datas.getOrder().getRegion()
                                        + " " + datas.getOrder().getAddress())
                                .navigation(OrderDetailActivity.this);
                    }
                }
                break;
            // WeChat option; updateMemberOrderNumber turns payType 1 into payChannel 2.
            case R.id.ly_weixin:
                payType = 1;
                iv_weixn.setImageResource(R.mipmap.ic_red_gou);
                iv_zfb.setImageDrawable(null);
                iv_plafm_pay_one.setImageDrawable(null);
                iv_plafm_pay_two.setImageDrawable(null);
                iv_plafm_pay_three.setImageDrawable(null);
                break;
            // Alipay option, the same value payType starts with; it becomes payChannel 3.
            case R.id.ly_zfb:
                payType = 2;
                iv_zfb.setImageResource(R.mipmap.ic_red_gou);
                iv_weixn.setImageDrawable(null);
                iv_plafm_pay_one.setImageDrawable(null);
                iv_plafm_pay_two.setImageDrawable(null);
                iv_plafm_pay_three.setImageDrawable(null);
                break;
            case R.id.title_right_image:
                // Toggles the dropdown under the title's right image; the popup's selection
                // callback has an empty body, so this only shows or hides it.
                if (mallTopPoppupWindow.isShowing()) {
                    mallTopPoppupWindow.dismiss();
                } else {
                    mallTopPoppupWindow.showAsDropDown(title_right_image);
                }
                break;
            case R.id.tv_cancle_order:
                // showNow attaches the dialog synchronously and the callback is attached right
                // after; the reason text it reports is sent by cancleOrder.
                CanOrderReasonDialog canOrderReasonDialog = new CanOrderReasonDialog();
                canOrderReasonDialog.showNow(getSupportFragmentManager(), "CanOrderReasonDialog");
                canOrderReasonDialog.setSelector(new CanOrderReasonDialog.completed() {
                    @Override
                    public void completed(String mContent) {
                        cancleOrder(mContent);
                    }
                });
                break;
            case R.id.tv_confirm_receiv:
                // Marks the order as received by requesting status 10, with no confirmation step
                // in between.
                modifyOrderStatus();
                break;
            case R.id.tv_copy_order:
                // Copies the trimmed text of tv_order_id, which setViewDate fills with the order
                // number.
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); // 剪贴板
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", tv_order_id.getText().toString().trim());
                // 将ClipData内容放到系统剪贴板里。
                clip.setPrimaryClip(mClipData);
                UiUtils.showToastFree(this,"复制成功");
                break;
            case R.id.tv_evaluation:
                // The review screen receives the shop name plus the ids, name and image of the
                // first goods entry only, so get(0) needs a non-empty goods list.
                if (datas != null) {
                    ARouter.getInstance().build("/app/module/orderCommentActivity")
                            .withString("shopName", datas.getOrderDetail().getShopName())
                            .withString("goodName", datas.getOrderDetail().getGoodsList().get(0).getGoodsName())
                            .withInt("goodDetailId", datas.getOrderDetail().getGoodsList().get(0).getGoodDetailId())
                            .withInt("orderId", datas.getOrderDetail().getGoodsList().get(0).getOrderid())
                            .withInt("goodsId", datas.getOrderDetail().getGoodsList().get(0).getGoodsId())
                            .withString("goodImge", datas.getOrderDetail().getGoodsList().get(0).getGoodImg())
                            .navigation(OrderDetailActivity.this);
                }
                break;
            case R.id.tv_join_shop_car:
                //发送请求加入购物车
                if (datas != null) {
                    // Re-adds only the first goods entry, identified by its goods, detail and shop
                    // ids.
                    addShopCard(datas.getOrderDetail().getGoodsList().get(0).getGoodsId(),
                            datas.getOrderDetail().getGoodsList().get(0).getGoodDetailId(),
                            datas.getOrderDetail().getGoodsList().get(0).getShopId());
                }
                break;
            case R.id.tv_pay:
                // Needs both the order and member records. Type 1 goes straight to setPayType;
                // type 2 first compares point and type 3 compares voteMoney against useprice, e.g.
                // point "50" with useprice "80" shows 积分余额不足 and stops. Any other order type does
                // nothing.
                if (datas != null && userDetailInfo != null) {
                    if (datas.getOrderDetail().getOrderType() == 1) {
                        setPayType();
                    } else if (datas.getOrderDetail().getOrderType() == 2) {
                        if (Double.parseDouble(userDetailInfo.getPoint()) < Double.parseDouble(datas.getOrderDetail().getUseprice())) {
                            UiUtils.showToast(OrderDetailActivity.this, "积分余额不足");
                        } else {
                            setPayType();
                        }
                    } else if (datas.getOrderDetail().getOrderType() == 3) {
                        if (Double.parseDouble(userDetailInfo.getVoteMoney()) < Double.parseDouble(datas.getOrderDetail().getUseprice())) {
                            UiUtils.showToast(OrderDetailActivity.this, "礼品券余额不足");
                        } else {
                            setPayType();
                        }
                    }
                }
                break;
            case R.id.tv_store_name:
                // Opens the shop of the first goods entry.
                if (datas != null) {
                    ARouter.getInstance().build("/app/module/storeDetailActivity")
                            .withInt("shopId", datas.getOrderDetail().getGoodsList().get(0).getShopId())
                            .navigation(OrderDetailActivity.this);
                }
                break;
            default:
                break;
        }
    }

    private void initMallTopPoppupWindow() {
        // Arguments are passed as shown; because the completed callback is empty, a selection in
        // the popup has no effect on this screen.
        mallTopPoppupWindow = new MallTopPoppupWindow(OrderDetailActivity.this, 0, null, 0, 1, null);
        mallTopPoppupWindow.setSelector(new MallTopPoppupWindow.completed() {
            @Override
            public void completed(String mContent) {

            }
        });
    }

    /**
     * Routes the tapped payment by payType. Type 3 needs a pay password (the "ispaypsw" flag in
     * the "com.pelvolor" preferences) and enough balance, then confirms in PayPasswordDialog
     * before saveOrder_Balance. Types 4 and 5 need the password only and continue to
     * updateMemberOrderNumber; types 1 and 2 go there directly. Without a saved password the user
     * is sent to verifyPhoneActivity and nothing is paid.
     */
    private void setPayType() {
        if (payType == 3) {//3社仓余额
            if (SPUtils.getInstance("com.pelvolor").getBoolean("ispaypsw", false)) {
                // The money due is totalPrice for type 1 and shipFee for other types. Example:
                // type 2 with balance "30.00" and shipFee "12.00" passes, while type 1 with
                // balance "30.00" and totalPrice "58.00" fails.
                if ((datas.getOrderDetail().getOrderType() == 1 && Double.parseDouble(userDetailInfo.getBalance()) < Double.parseDouble(datas.getOrderDetail().getTotalPrice())) ||
                        (datas.getOrderDetail().getOrderType() != 1 && Double.parseDouble(userDetailInfo.getBalance()) < Double.parseDouble(datas.getOrderDetail().getShipFee()))) {
                    // The check runs before any dialog, so a short balance ends the flow with this
                    // toast.
                    UiUtils.showToast(OrderDetailActivity.this, "社仓余额不足");
                } else {
                    // The dialog receives the due amount and the balance as strings; only its
                    // completed callback continues to the balance payment.
                    PayPasswordDialog payPasswordDialog = new PayPasswordDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("payMoney", datas.getOrderDetail().getOrderType() == 1 ? datas.getOrderDetail().getTotalPrice() : datas.getOrderDetail().getShipFee());
                    bundle.putString("blance", datas.getOrderDetail().getOrderType() == 1 ? userDetailInfo.getBalance() : userDetailInfo.getBalance());
                    payPasswordDialog.setArguments(bundle);
                    payPasswordDialog.showNow(getSupportFragmentManager(), "payPasswordDialog");
                    // The callback is attached after showNow, so it is in place before the user
                    // can finish entering the password.
                    payPasswordDialog.setSelector(new PayPasswordDialog.completed() {
                        @Override
                        public void completed() {
                            saveOrder_Balance();
                        }
                    });
                }
            } else {
                ARouter.getInstance().build("/app/module/verifyPhoneActivity").navigation(OrderDetailActivity.this);
            }
        } else if (payType == 4 || payType == 5) {
            // No balance check here: updateMemberOrderNumber sends the whole balance as the
            // balance part and the remainder as the online part.
            if (SPUtils.getInstance("com.pelvolor").getBoolean("ispaypsw", false)) {
                PayPasswordDialog payPasswordDialog = new PayPasswordDialog();
                Bundle bundle = new Bundle();
                bundle.putString("payMoney", datas.getOrderDetail().getOrderType() == 1 ? datas.getOrderDetail().getTotalPrice() : datas.getOrderDetail().getShipFee());
                bundle.putString("blance",userDetailInfo.getBalance());
                payPasswordDialog.setArguments(bundle);
                payPasswordDialog.showNow(getSupportFragmentManager(), "payPasswordDialog");
                payPasswordDialog.setSelector(new PayPasswordDialog.completed() {
                    @Override
                    public void completed() {
                        updateMemberOrderNumber();
                    }
                });
            } else {
                ARouter.getInstance().build("/app/module/verifyPhoneActivity").navigation(OrderDetailActivity.this);
            }
        } else {
            // payType 1 and 2 need neither a password nor a dialog.
            updateMemberOrderNumber();
        }
    }

    @Override
    protected void checkStaturBar() {
        // Lollipop and later get color text_8f plus setLightStatusBar(false); earlier releases
        // only get text_AF.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_8f));
            StaturBarColorUtil.setLightStatusBar(this, false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    /**
     * 社仓余额支付
     */
    private void saveOrder_Balance() {
        // The whole balance payment is skipped when isConnectedAndToast reports no connection.
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            try {
                // The order goes by the detail's paytogether value. The amount is needPay when it
                // holds a non-zero value, otherwise totalPrice for type 1 or shipFee for other
                // types; "0", "0.0", "0.00" and empty count as zero. E.g. needPay "15.50" is sent
                // as is, needPay "0.00" on a type 1 order sends totalPrice. A null needPay throws
                // inside this try, so jsonObject stays null and nothing is sent.
                jsonObject = HttpBusinessFactory.updateBalancePay(
                        datas.getOrderDetail().getPaytogether(),
                        1,
                        datas.getOrderDetail().getOrderType() == 1 ?
                                (!datas.getOrderDetail().getNeedPay().equals("0") && !datas.getOrderDetail().getNeedPay().equals("0.0")&& !datas.getOrderDetail().getNeedPay().equals("0.00") && !datas.getOrderDetail().getNeedPay().isEmpty() ? datas.getOrderDetail().getNeedPay() : datas.getOrderDetail().getTotalPrice()) :
                                (!datas.getOrderDetail().getNeedPay().equals("0") && !datas.getOrderDetail().getNeedPay().equals("0.0")&& !datas.getOrderDetail().getNeedPay().equals("0.00") && !datas.getOrderDetail().getNeedPay().isEmpty() ? datas.getOrderDetail().getNeedPay() : datas.getOrderDetail().getShipFee()),
                        SPUtils.getInstance("com.pelvolor").getString("userId")
                );
                // A failure loading the key is only logged; jsonObject is already assigned, so the
                // request still goes out.
                balancePayAesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // jsonObject is null only when building the bundle threw, and then no dialog is shown
            // and no request is made.
            if (jsonObject != null) {
                showProgressDialog();
                // The request runs on a new thread, goes through RetryWithDelay(1, 15000), returns
                // to the main thread and is bound to the activity with bindLifecycle; the other
                // calls in this class repeat this chain.
                RetrofitManager.getInstance().Apiservice()
                        .updateBalancePay(
                                jsonObject.optString("token"),
                                jsonObject.optString("param")
                        )
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> mBaseEntity) {
                                // A 200 reply reloads the member record, which refreshes the
                                // balance label and then reloads and redraws the order; other
                                // codes show nothing.
                                if (mBaseEntity.getCode() == 200) {
                                    UiUtils.showToastFree(OrderDetailActivity.this, "支付成功");
                                    findMemberDetailByPhone();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable mError) {
                                // Both OnFail and OnCompleted close the progress dialog, covering
                                // the failure path and the normal end.
                                dismissProgressDialog();
                                UiUtils.showToast(OrderDetailActivity.this, mError.message);
                            }

                            @Override
                            public void OnCompleted() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void OnDisposable(Disposable mDisposable) {
                                // Each subscription's Disposable is handed to the shared
                                // SubscriptionManager.
                                SubscriptionManager.getInstance().add(mDisposable);
                            }
                        });
            }
        }
    }

    /**
     * 微信/支付宝支付（可叠加社仓余额）
     */
    private void updateMemberOrderNumber() {
        // Requests the payable order codes for an online or mixed payment; the data string of a
        // 200 reply goes on to aliPay_param or wxPay_param.
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            if (payType == 1 || payType == 4) {
                payChannel = 2;
            }
            if (payType == 2 || payType == 5) {
                payChannel = 3;
            }
            // The balance part is "0" for pure online payments (payType 1 and 2) and the member's
            // whole balance for mixed ones (4 and 5); both order-type branches compute the same
            // value.
            String balancePay = datas.getOrderDetail().getOrderType() == 1 ?
                    (payType == 2 || payType == 1 ? "0" : userDetailInfo.getBalance()) :
                    (payType == 2 || payType == 1 ? "0" : userDetailInfo.getBalance());
            // The online part is the full money due (totalPrice for type 1, shipFee otherwise) for
            // payType 1 and 2, and due minus balance through UiUtils.sub for 4 and 5. Example:
            // type 1, totalPrice "100.00", balance "30.00", payType 4 sends balancePay "30.00" and
            // remainPay String.valueOf(UiUtils.sub(100.0, 30.0)). These parses sit outside the
            // try, so non-numeric text throws out of the method.
            String remainPay = datas.getOrderDetail().getOrderType() == 1 ?
                    (payType == 2 || payType == 1 ?
                            datas.getOrderDetail().getTotalPrice() :
                            String.valueOf(UiUtils.sub(Double.parseDouble(datas.getOrderDetail().getTotalPrice()),
                                    Double.parseDouble(userDetailInfo.getBalance())))) :
                    (payType == 2 || payType == 1 ?
                            datas.getOrderDetail().getShipFee() :
                            String.valueOf(UiUtils.sub(Double.parseDouble(datas.getOrderDetail().getShipFee()),
                                    Double.parseDouble(userDetailInfo.getBalance()))));
            try {
                // The order goes by the injected payTogether here, and payType is sent as chosen.
                jsonObject = HttpBusinessFactory.updateMemberOrderNumber(payTogether, payType,
                        balancePay,
                        remainPay,
                        SPUtils.getInstance("com.pelvolor").getString("userId"));
                // As in the other calls, a key-loading failure is only logged and the request is
                // still sent.
                memberOrderAesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                // This dialog closes on failure or completion; the Alipay or WeChat step then
                // opens its own.
                showProgressDialog();
                RetrofitManager.getInstance().Apiservice()
                        .updateMemberOrderNumber(
                                jsonObject.optString("token"),
                                jsonObject.optString("param")
                        )
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> mBaseEntity) {
                                if (mBaseEntity.getCode() == 200) {
                                    // The reply data is forwarded unchanged as order codes:
                                    // payChannel 3 takes the Alipay path, any other value the
                                    // WeChat path.
                                    if (payChannel == 3) {
                                        aliPay_param(mBaseEntity.getData());
                                    } else {
                                        wxPay_param(mBaseEntity.getData());
                                    }
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable mError) {
                                dismissProgressDialog();
                                UiUtils.showToast(OrderDetailActivity.this, mError.message);
                            }

                            @Override
                            public void OnCompleted() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void OnDisposable(Disposable mDisposable) {
                                SubscriptionManager.getInstance().add(mDisposable);
                            }
                        });
            }
        }
    }

    /**
     * Fetches WeChat payment parameters for the given order codes and hands them to the app-wide
     * WeChat API; this screen does not wait for a payment result.
     */
    private void wxPay_param(String orderCodes) {
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = HttpBusinessFactory.aliPay_param(
                        orderCodes
                );
                wxPayAesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                showProgressDialog();
                RetrofitManager.getInstance().Apiservice()
                        .wxPay_param(
                                jsonObject.optString("token"),
                                jsonObject.optString("param")
                        )
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<WeixinPayEntity>>() {
                            @Override
                            public void OnSuccess(BaseEntity<WeixinPayEntity> mBaseEntity) {
                                // Non-200 replies start no payment. On 200, wxpay_type is stored
                                // before sendReq, so the value is in the preferences before the
                                // payment request leaves.
                                if (mBaseEntity.getCode() == 200) {
                                    //wxpay_type 1：购买商品
                                    SPUtils.getInstance("com.pelvolor").put("wxpay_type", 1);
                                    PayReq request = new PayReq();
                                    // Each PayReq field is copied from the server's param object;
                                    // packageValue is the fixed "Sign=WXPay" that WeChat app
                                    // payments use.
                                    request.appId = mBaseEntity.getData().getParam().getAppid();
                                    request.partnerId = mBaseEntity.getData().getParam().getMchId();
                                    request.prepayId = mBaseEntity.getData().getParam().getPrepayId();
                                    request.packageValue = "Sign=WXPay";
                                    request.nonceStr = mBaseEntity.getData().getParam().getNonceStr();
                                    request.timeStamp = mBaseEntity.getData().getParam().getTimestamp();
                                    request.sign = mBaseEntity.getData().getParam().getSign();
                                    YggApplication.getInstance();
                                    // sendReq hands the request to the WeChat SDK; nothing is read
                                    // back from it in this method.
                                    YggApplication.getWxapi().sendReq(request);
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable mError) {
                                dismissProgressDialog();
                                UiUtils.showToast(OrderDetailActivity.this, mError.message);
                            }

                            @Override
                            public void OnCompleted() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void OnDisposable(Disposable mDisposable) {
                                SubscriptionManager.getInstance().add(mDisposable);
                            }
                        });
            }
        }
    }

    /**
     * what-code tagging messages from the Alipay thread; it is the only code mHandler handles.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * 支付宝支付
     */
    private void aliPay_param(String orderCodes) {
        // Fetches a signed Alipay order string for the order codes and starts the Alipay SDK with
        // it.
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = HttpBusinessFactory.aliPay_param(
                        orderCodes
                );
                aliPayAesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                showProgressDialog();
                RetrofitManager.getInstance().Apiservice()
                        .aliPay_param(
                                jsonObject.optString("token"),
                                jsonObject.optString("param")
                        )
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<AlipayEntity>>() {
                            @Override
                            public void OnSuccess(BaseEntity<AlipayEntity> mBaseEntity) {
                                if (mBaseEntity.getCode() == 200) {
                                    // payV2 blocks until the Alipay flow ends, so it runs on its
                                    // own thread and sends the result map back to the main thread
                                    // through mHandler.
                                    Runnable payRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            PayTask alipay = new PayTask(OrderDetailActivity.this);
                                            Map<String, String> result = alipay.payV2(mBaseEntity.getData().getOrderStr(), true);
                                            Message msg = new Message();
                                            // The raw result map travels as msg.obj and is wrapped
                                            // in PayResult by the handler.
                                            msg.what = SDK_PAY_FLAG;
                                            msg.obj = result;
                                            mHandler.sendMessage(msg);
                                        }
                                    };

                                    // 必须异步调用
                                    Thread payThread = new Thread(payRunnable);
                                    // The thread is not kept; mHandler is the only link back to
                                    // the screen.
                                    payThread.start();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable mError) {
                                dismissProgressDialog();
                                UiUtils.showToast(OrderDetailActivity.this, mError.message);
                            }

                            @Override
                            public void OnCompleted() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void OnDisposable(Disposable mDisposable) {
                                SubscriptionManager.getInstance().add(mDisposable);
                            }
                        });
            }
        }
    }

    /**
     * Built during the activity's field initialisation on the main thread, so the no-argument
     * Handler uses the main looper and handleMessage may touch views and finish the activity.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            // Every outcome closes this screen; only 9000 first opens paySuccusActivity, while
            // 6001 and 8000 get their own toasts and any other code the failure toast.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The unchecked cast relies on the Alipay thread putting payV2's Map<String,
                    // String> into msg.obj.
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ARouter.getInstance().build("/app/module/paySuccusActivity")
                                .navigation(OrderDetailActivity.this);
                        // finish runs after navigation starts, so the success screen replaces this
                        // one.
                        finish();
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，
                        // 最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // The user left the Alipay flow without paying; the screen still
                            // closes.
                            UiUtils.showToast(OrderDetailActivity.this, "支付未完成");
                            finish();
                        } else if (TextUtils.equals(resultStatus, "8000")) {
                            // The result is not final yet; the screen closes without showing
                            // success.
                            UiUtils.showToast(OrderDetailActivity.this, "支付结果确认中");
                            finish();
                        } else {
                            // 其他值判断为支付失败
                            UiUtils.showToast(OrderDetailActivity.this, "支付失败");
                            // Any status other than 9000, 6001 and 8000 lands here.
                            finish();
                        }
                    }
                    break;
                }
            }
        }
    };

    SecretKeySpec cancelOrderAesKey = null;

    /**
     * reason carries the reason text from CanOrderReasonDialog. Unlike the
     * payment calls, this one shows no progress dialog. On success the screen closes.
     */
    private void cancleOrder(String reason) {
        // Sends the reason with the injected payTogether; without a connection nothing happens.
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = HttpBusinessFactory.cancleOrder(
                        payTogether,
                        reason
                );
                cancelOrderAesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                // This chain has no .as(bindLifecycle()) step; only SubscriptionManager holds its
                // Disposable, as in modifyOrderStatus and addShopCard.
                RetrofitManager.getInstance().Apiservice()
                        .cancleOrder(
                                jsonObject.optString("token"),
                                jsonObject.optString("param")
                        )
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {

                            @Override
                            public void OnSuccess(BaseEntity<String> mBaseEntity) {
                                // Only code 200 closes the screen; other codes leave it open with
                                // no message.
                                if (mBaseEntity.getCode()==200){
                                    UiUtils.showToastFree(OrderDetailActivity.this,"取消成功");
                                    finish();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable mError) {
                                // Failures are toasted; there is no progress dialog to close.
                                UiUtils.showToast(OrderDetailActivity.this,mError.message);
                            }

                            @Override
                            public void OnDisposable(Disposable mDisposable) {
                                SubscriptionManager.getInstance().add(mDisposable);
                            }

                            @Override
                            public void OnCompleted() {

                            }
                        });
            }
        }
    }

    SecretKeySpec modifyStatusAesKey = null;

    /**
     *  status 5 待确认收货   10 待评价
     */
    private void modifyOrderStatus() {
        // Requests status 10 for the injected order with the user id from the "com.pelvolor"
        // preferences.
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = HttpBusinessFactory.modifyOrderStatus(
                        payTogether,
                        SPUtils.getInstance("com.pelvolor").getString("userId"),
                        10);
                modifyStatusAesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                // Like cancleOrder, this runs without bindLifecycle and without a progress dialog.
                RetrofitManager.getInstance().Apiservice()
                        .modifyOrderStatus(
                                jsonObject.optString("token"),
                                jsonObject.optString("param")
                        )
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {

                            @Override
                            public void OnSuccess(BaseEntity<String> mBaseEntity) {
                                // A 200 reply switches the panels locally to the review state
                                // without reloading the order; ly_pay and ly_wuliu keep their
                                // visibility.
                                if (mBaseEntity.getCode()==200){
                                    ly_wait_evaluation.setVisibility(View.VISIBLE);
                                    ly_wait_pay.setVisibility(View.GONE);
                                    ly_remind_delivery.setVisibility(View.GONE);
                                    ly_wait_receiving.setVisibility(View.GONE);
                                    tv_order_statue.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable mError) {
                                UiUtils.showToast(OrderDetailActivity.this,mError.message);
                            }

                            @Override
                            public void OnDisposable(Disposable mDisposable) {
                                SubscriptionManager.getInstance().add(mDisposable);
                            }

                            @Override
                            public void OnCompleted() {

                            }
                        });
            }
        }
    }

    SecretKeySpec addShopCardAesKey = null;
    /**
     * Adds one goods item to the user's cart, sending the user id, detail id, shop id and goods id
     * plus two fixed 1 arguments; success only shows a toast and leaves the screen as it is.
     */
    private void addShopCard(int goodsId, int goodDetailId, int shopId) {
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = HttpBusinessFactory.addShopCard(
                        1,
                        SPUtils.getInstance("com.pelvolor").getString("userId"),
                        goodDetailId,
                        1,
                        shopId,
                        goodsId
                );
                addShopCardAesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                // No progress dialog and no lifecycle binding here; failures show the error
                // message as a toast.
                RetrofitManager.getInstance().Apiservice()
                        .addShopCard(
                                jsonObject.optString("token"),
                                jsonObject.optString("param")
                        )
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> mBaseEntity) {
                                // Other reply codes give no feedback.
                                if (mBaseEntity.getCode()==200){
                                    UiUtils.showToastFree(OrderDetailActivity.this,"添加成功，购物车等亲～");
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable mError) {
                                UiUtils.showToast(OrderDetailActivity.this,mError.message);
                            }

                            @Override
                            public void OnDisposable(Disposable mDisposable) {
                                SubscriptionManager.getInstance().add(mDisposable);
                            }

                            @Override
                            public void OnCompleted() {

                            }
                        });
            }
        }
    }

    @Override
    protected void setTitleLayout() {
        // Fixed title text 订单详情.
        title_name.setText("订单详情");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Starts the member-then-order load chain before the popup and RecyclerView are set up;
        // the replies arrive later on the main thread, after this method returns, so the layout
        // manager is in place when setViewDate sets the adapter.
        findMemberDetailByPhone();
        initMallTopPoppupWindow();
        goodsLists = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ry_goods_content.setLayoutManager(layoutManager);
    }

    /**
     * Draws datas into the views and does nothing unless order and orderDetail are present. It
     * parses userDetailInfo's balance, which holds because findOrderDetail is only started after
     * the member record is stored.
     */
    private void setViewDate() {
        if (datas != null) {
            if (datas != null && datas.getOrder() != null && datas.getOrderDetail() != null) {
                // Order status picks the panels: 0 shows payment, 4 shows tracking with fixed 待发货
                // text and the creation time, 5 and 10 show tracking and fetch the shipping
                // history with receive or review buttons, and any other value shows a status
                // label.
                if (datas.getOrder().getStatus() == 0) {
                    ly_pay.setVisibility(View.VISIBLE);
                    ly_wait_pay.setVisibility(View.VISIBLE);
                    ly_remind_delivery.setVisibility(View.GONE);
                    ly_wait_receiving.setVisibility(View.GONE);
                    ly_wait_evaluation.setVisibility(View.GONE);
                    tv_order_statue.setVisibility(View.GONE);
                    ly_wuliu.setVisibility(View.GONE);
                } else if (datas.getOrder().getStatus() == 4) {
                    ly_pay.setVisibility(View.GONE);
                    ly_wait_pay.setVisibility(View.GONE);
                    ly_remind_delivery.setVisibility(View.GONE);
                    ly_wait_receiving.setVisibility(View.GONE);
                    ly_wait_evaluation.setVisibility(View.GONE);
                    tv_order_statue.setVisibility(View.GONE);
                    ly_wuliu.setVisibility(View.VISIBLE);
                    tv_wuliu_info.setText("待发货");
                    tv_wuliu_time.setText(datas.getOrder().getCreatedate());
                } else if (datas.getOrder().getStatus() == 5) {
                    ly_pay.setVisibility(View.GONE);
                    ly_wait_pay.setVisibility(View.GONE);
                    ly_remind_delivery.setVisibility(View.GONE);
                    ly_wait_receiving.setVisibility(View.VISIBLE);
                    ly_wait_evaluation.setVisibility(View.GONE);
                    tv_order_statue.setVisibility(View.GONE);
                    ly_wuliu.setVisibility(View.VISIBLE);
                    orderShipInfoList();
                } else if (datas.getOrder().getStatus() == 10) {
                    ly_pay.setVisibility(View.GONE);
                    ly_wait_pay.setVisibility(View.GONE);
                    ly_remind_delivery.setVisibility(View.GONE);
                    ly_wait_receiving.setVisibility(View.GONE);
                    ly_wait_evaluation.setVisibility(View.VISIBLE);
                    tv_order_statue.setVisibility(View.GONE);
                    ly_wuliu.setVisibility(View.VISIBLE);
                    orderShipInfoList();
                } else {
                    // Statuses 3, -5, 12, 13, 14 and 15 each set their own label; any other value
                    // keeps the label's previous text. Status 12 also brings the tracking row
                    // back.
                    ly_pay.setVisibility(View.GONE);
                    ly_wait_pay.setVisibility(View.GONE);
                    ly_remind_delivery.setVisibility(View.GONE);
                    ly_wait_receiving.setVisibility(View.GONE);
                    ly_wait_evaluation.setVisibility(View.GONE);
                    tv_order_statue.setVisibility(View.VISIBLE);
                    ly_wuliu.setVisibility(View.GONE);
                    if (datas.getOrder().getStatus() == 3) {
                        tv_order_statue.setText("订单已取消");
                    }
                    if (datas.getOrder().getStatus() == -5) {
                        tv_order_statue.setText("订单已删除");
                    }
                    if (datas.getOrder().getStatus() == 12) {
                        tv_order_statue.setText("订单已评价");
                        ly_wuliu.setVisibility(View.VISIBLE);
                    }
                    if (datas.getOrder().getStatus() == 13) {
                        tv_order_statue.setText("订单退款中");
                    }
                    if (datas.getOrder().getStatus() == 15) {
                        tv_order_statue.setText("订单退款成功");
                    }
                    if (datas.getOrder().getStatus() == 14) {
                        tv_order_statue.setText("订单平台介入中");
                    }
                }
                // The address uses the same "province-city-region address" format as the
                // tracking-screen argument.
                tv_location_name.setText(datas.getOrder().getName());
                tv_location_phone.setText(datas.getOrder().getPhone());
                tv_location_adress.setText(datas.getOrder().getProvince() + "-" + datas.getOrder().getCity() + "-" + datas.getOrder().getRegion()
                        + " " + datas.getOrder().getAddress());
                tv_store_name.setText(datas.getOrderDetail().getShopName());
                goodsLists = datas.getOrderDetail().getGoodsList();
                // A new adapter is made on each call with the goods list and the orderType, with
                // alpha-in load animation.
                orderGoodAdapter = new OrderDetailGoodAdapter(this, R.layout.item_order_good, goodsLists, datas.getOrderDetail().getOrderType());
                orderGoodAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                ry_goods_content.setAdapter(orderGoodAdapter);
                // A null or empty shipFee is shown as ¥ 0.00.
                if (datas.getOrderDetail().getShipFee() != null && !datas.getOrderDetail().getShipFee().isEmpty()) {
                    tv_postfee.setText("¥ " + datas.getOrderDetail().getShipFee());
                } else {
                    tv_postfee.setText("¥ 0.00");
                }

                // Type 1: when needPay counts as zero ("0", "0.0", "0.00", empty), the full
                // totalPrice is shown as due and compared with the balance. Example: balance
                // "20.00" and totalPrice "58.00" shows 余额不足 and reveals the mixed options; balance
                // "80.00" hides them.
                if (datas.getOrderDetail().getOrderType() == 1) {// 消费订单
                    tv_total_money.setText("¥ " + datas.getOrderDetail().getTotalPrice());
                    if (datas.getOrderDetail().getNeedPay().equals("0") || datas.getOrderDetail().getNeedPay().equals("0.0") || datas.getOrderDetail().getNeedPay().equals("0.00") || datas.getOrderDetail().getNeedPay().isEmpty()) {
                        tv_tv_total_money_one.setText("¥ " + datas.getOrderDetail().getTotalPrice());
                        if (Double.parseDouble(userDetailInfo.getBalance()) < Double.parseDouble(datas.getOrderDetail().getTotalPrice())) {
                            tv_plafm_pay_one.setVisibility(View.VISIBLE);
                            tv_plafm_pay_one.setText("余额不足");
                            ly_plafm_pay_two.setVisibility(View.VISIBLE);
                            ly_plafm_pay_three.setVisibility(View.VISIBLE);
                        } else {
                            tv_plafm_pay_one.setVisibility(View.GONE);
                            ly_plafm_pay_two.setVisibility(View.GONE);
                            ly_plafm_pay_three.setVisibility(View.GONE);
                        }
                    } else {
                        // With a non-zero needPay the balance check is repeated only while the
                        // detail status is 0; otherwise just the total is printed and the option
                        // visibility stays as it was.
                        if (datas.getOrderDetail().getStatus() == 0) {
                            tv_tv_total_money_one.setText("总价¥ " + datas.getOrderDetail().getTotalPrice());
                            if (Double.parseDouble(userDetailInfo.getBalance()) < Double.parseDouble(datas.getOrderDetail().getTotalPrice())) {
                                tv_plafm_pay_one.setVisibility(View.VISIBLE);
                                tv_plafm_pay_one.setText("余额不足");
                                ly_plafm_pay_two.setVisibility(View.VISIBLE);
                                ly_plafm_pay_three.setVisibility(View.VISIBLE);
                            } else {
                                tv_plafm_pay_one.setVisibility(View.GONE);
                                ly_plafm_pay_two.setVisibility(View.GONE);
                                ly_plafm_pay_three.setVisibility(View.GONE);
                            }
                        } else {
                            tv_tv_total_money_one.setText("总价¥ " + datas.getOrderDetail().getTotalPrice());
                        }
                    }
                } else if (datas.getOrderDetail().getOrderType() == 2) {//积分兑换
                    // Points orders show useprice in points and base every money figure on shipFee
                    // instead of totalPrice.
                    tv_total_money.setText(datas.getOrderDetail().getUseprice() + "积分");
                    if (datas.getOrderDetail().getPayType() == 1) {//微信支付
                        // A detail payType of 1 only prints shipFee and leaves the balance options
                        // as they are.
                        tv_tv_total_money_one.setText("¥ " + datas.getOrderDetail().getShipFee());
                    } else {
                        if (datas.getOrderDetail().getNeedPay().equals("0") || datas.getOrderDetail().getNeedPay().equals("0.0") || datas.getOrderDetail().getNeedPay().equals("0.00") || datas.getOrderDetail().getNeedPay().isEmpty()) {
                            tv_tv_total_money_one.setText("¥ " + datas.getOrderDetail().getShipFee());
                            if (Double.parseDouble(userDetailInfo.getBalance()) < Double.parseDouble(datas.getOrderDetail().getShipFee())) {
                                tv_plafm_pay_one.setVisibility(View.VISIBLE);
                                tv_plafm_pay_one.setText("余额不足");
                                ly_plafm_pay_two.setVisibility(View.VISIBLE);
                                ly_plafm_pay_three.setVisibility(View.VISIBLE);
                            } else {
                                tv_plafm_pay_one.setVisibility(View.GONE);
                                ly_plafm_pay_two.setVisibility(View.GONE);
                                ly_plafm_pay_three.setVisibility(View.GONE);
                            }
                        } else {
                            if (datas.getOrderDetail().getStatus() == 0) {
                                tv_tv_total_money_one.setText("总价¥ " + datas.getOrderDetail().getShipFee());
                                if (Double.parseDouble(userDetailInfo.getBalance()) < Double.parseDouble(datas.getOrderDetail().getShipFee())) {
                                    tv_plafm_pay_one.setVisibility(View.VISIBLE);
                                    tv_plafm_pay_one.setText("余额不足");
                                    ly_plafm_pay_two.setVisibility(View.VISIBLE);
                                    ly_plafm_pay_three.setVisibility(View.VISIBLE);
                                } else {
                                    tv_plafm_pay_one.setVisibility(View.GONE);
                                    ly_plafm_pay_two.setVisibility(View.GONE);
                                    ly_plafm_pay_three.setVisibility(View.GONE);
                                }
                            } else {
                                tv_tv_total_money_one.setText("总价¥ " + datas.getOrderDetail().getShipFee());
                            }
                        }
                    }
                } else if (datas.getOrderDetail().getOrderType() == 3) {//礼品券
                    // Voucher orders follow the points branch step for step, with useprice
                    // labelled 礼品券.
                    tv_total_money.setText(datas.getOrderDetail().getUseprice() + "礼品券");
                    if (datas.getOrderDetail().getPayType() == 1) {//微信支付
                        tv_tv_total_money_one.setText("¥ " + datas.getOrderDetail().getShipFee());
                    } else {
                        if (datas.getOrderDetail().getNeedPay().equals("0") || datas.getOrderDetail().getNeedPay().equals("0.0") || datas.getOrderDetail().getNeedPay().equals("0.00") || datas.getOrderDetail().getNeedPay().isEmpty()) {
                            tv_tv_total_money_one.setText("¥ " + datas.getOrderDetail().getShipFee());
                            if (Double.parseDouble(userDetailInfo.getBalance()) < Double.parseDouble(datas.getOrderDetail().getShipFee())) {
                                tv_plafm_pay_one.setVisibility(View.VISIBLE);
                                tv_plafm_pay_one.setText("余额不足");
                                ly_plafm_pay_two.setVisibility(View.VISIBLE);
                                ly_plafm_pay_three.setVisibility(View.VISIBLE);
                            } else {
                                tv_plafm_pay_one.setVisibility(View.GONE);
                                ly_plafm_pay_two.setVisibility(View.GONE);
                                ly_plafm_pay_three.setVisibility(View.GONE);
                            }
                        } else {
                            if (datas.getOrderDetail().getStatus() == 0) {
                                tv_tv_total_money_one.setText("总价¥ " + datas.getOrderDetail().getShipFee());
                                if (Double.parseDouble(userDetailInfo.getBalance()) < Double.parseDouble(datas.getOrderDetail().getShipFee())) {
                                    tv_plafm_pay_one.setVisibility(View.VISIBLE);
                                    tv_plafm_pay_one.setText("余额不足");
                                    ly_plafm_pay_two.setVisibility(View.VISIBLE);
                                    ly_plafm_pay_three.setVisibility(View.VISIBLE);
                                } else {
                                    tv_plafm_pay_one.setVisibility(View.GONE);
                                    ly_plafm_pay_two.setVisibility(View.GONE);
                                    ly_plafm_pay_three.setVisibility(View.GONE);
                                }
                            } else {
                                tv_tv_total_money_one.setText("总价¥ " + datas.getOrderDetail().getShipFee());
                            }
                        }
                    }
                }
                // Order number and creation date are shown for every status.
                tv_order_id.setText(datas.getOrder().getNumber());
                tv_order_time.setText(datas.getOrder().getCreatedate());
                // The pay-time and ship-time rows are hidden when their date is null or empty.
                if (datas.getOrder().getPaydate() == null || datas.getOrder().getPaydate().isEmpty()) {
                    ly_pay_time.setVisibility(View.GONE);
                } else {
                    ly_pay_time.setVisibility(View.VISIBLE);
                    tv_order_pay_time.setText(datas.getOrder().getPaydate());
                }
                if (datas.getOrder().getShipdate() == null || datas.getOrder().getShipdate().isEmpty()) {
                    ly_send_good_time.setVisibility(View.GONE);
                } else {
                    ly_send_good_time.setVisibility(View.VISIBLE);
                    tv_send_good_time.setText(datas.getOrder().getShipdate());
                }

            }
        }
    }

    SecretKeySpec shipInfoListAesKey = null;

    //仓库物流轨迹
    public void orderShipInfoList() {
        // Fetches the tracking history for the injected order; setViewDate calls it for statuses 5
        // and 10.
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = HttpBusinessFactory.orderShipInfoList(
                        payTogether);
                shipInfoListAesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                // No progress dialog is shown, so the tracking row fills in quietly once the reply
                // arrives.
                RetrofitManager.getInstance().Apiservice()
                        .orderShipInfoList(
                                jsonObject.optString("token"),
                                jsonObject.optString("param")
                        )
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<OrderShipInfoListEntity>>() {
                            @Override
                            public void OnSuccess(BaseEntity<OrderShipInfoListEntity> mBaseEntity) {
                                // Unlike the member and order calls, the reply is a typed
                                // OrderShipInfoListEntity, not encrypted text. Only the first
                                // item's status and time are shown; a null or empty list leaves
                                // the row's texts unchanged.
                                if (mBaseEntity.getCode() == 200) {
                                    if (mBaseEntity.getData().getItemlist() != null &&mBaseEntity.getData().getItemlist().size()>0) {
                                        tv_wuliu_info.setText(mBaseEntity.getData().getItemlist().get(0).getStatus());
                                        tv_wuliu_time.setText(mBaseEntity.getData().getItemlist().get(0).getTime());
                                    }
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable mError) {
                                UiUtils.showToast(OrderDetailActivity.this, mError.message);
                            }

                            @Override
                            public void OnCompleted() {
                            }

                            @Override
                            public void OnDisposable(Disposable mDisposable) {
                                SubscriptionManager.getInstance().add(mDisposable);
                            }
                        });
            }
        }
    }

    SecretKeySpec findOrderDetailAesKey = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * 查询订单详情
     */
    public void findOrderDetail() {
        // Loads the order for the injected payTogether and the stored user id and redraws the
        // screen; in this class it is reached only from findMemberDetailByPhone's success.
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = HttpBusinessFactory.findOrderDetail(payTogether, SPUtils.getInstance("com.pelvolor").getString("userId"));
                findOrderDetailAesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                // This dialog stays up until the detail reply fails or completes.
                showProgressDialog();
                RetrofitManager.getInstance().Apiservice()
                        .findOrderDetail(
                                jsonObject.optString("token"),
                                jsonObject.optString("param")
                        )
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> mBaseEntity) {
                                if (mBaseEntity.getCode() == 200) {
                                    try {
                                        // The reply data is Base64 text of AES ciphertext: it is
                                        // decoded, decrypted with the key from this request's
                                        // bundle and read as UTF-8 JSON for Gson. Any exception
                                        // here, including one thrown inside setViewDate, ends in
                                        // the 解析数据失败 toast.
                                        String dataObj = new String(AESUtil.decryptAES(Base64Util.decode(mBaseEntity.getData()), findOrderDetailAesKey), "UTF-8");
                                        Logger.v(dataObj);
                                        Gson gson = new Gson();
                                        // datas is replaced before setViewDate, so the redraw and
                                        // later clicks use the new detail.
                                        datas = gson.fromJson(dataObj, OrderDetailEntity.class);
                                        setViewDate();
                                    } catch (Exception e) {
                                        UiUtils.showToast(OrderDetailActivity.this, "解析数据失败");
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable mError) {
                                dismissProgressDialog();
                                UiUtils.showToast(OrderDetailActivity.this, mError.message);
                            }

                            @Override
                            public void OnCompleted() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void OnDisposable(Disposable mDisposable) {
                                SubscriptionManager.getInstance().add(mDisposable);
                            }
                        });
            }
        }
    }

    SecretKeySpec memberDetailAesKey = null;

    /**
     * 根据手机号查询会员信息
     */
    private void findMemberDetailByPhone() {
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            try {
                // The member is looked up by the phone stored under "phone" in the "com.pelvolor"
                // preferences.
                jsonObject = HttpBusinessFactory.findMemberDetailByPhone(
                        SPUtils.getInstance("com.pelvolor").getString("phone"));
                memberDetailAesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                // No progress dialog is shown for this call, only for the order detail it
                // triggers.
                RetrofitManager.getInstance().Apiservice()
                        .findMemberDetailByPhone(
                                jsonObject.optString("token"),
                                jsonObject.optString("param")
                        )
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> mBaseEntity) {
                                // Only a 200 reply that decrypts and parses continues to
                                // findOrderDetail, so any failure here leaves the order unloaded
                                // and datas null.
                                if (mBaseEntity.getCode() == 200) {
                                    try {
                                        String dataObj = new String(AESUtil.decryptAES(Base64Util.decode(mBaseEntity.getData()), memberDetailAesKey), "UTF-8");
                                        Logger.v(dataObj);
                                        Gson gson = new Gson();
                                        userDetailInfo = gson.fromJson(dataObj, UserDetailInfo.class);
                                        // Example: balance "12.50" gives 社仓余额（¥12.50）.
                                        tv_plafm_pay.setText("社仓余额（¥" + userDetailInfo.getBalance() + "）");
                                        findOrderDetail();
                                    } catch (Exception e) {
                                        UiUtils.showToast(OrderDetailActivity.this, "解析数据失败");
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable mError) {
                                // Failure only toasts; the order detail is then not requested.
                                UiUtils.showToast(OrderDetailActivity.this, mError.message);
                            }

                            @Override
                            public void OnCompleted() {
                            }

                            @Override
                            public void OnDisposable(Disposable mDisposable) {
                                SubscriptionManager.getInstance().add(mDisposable);
                            }
                        });
            }
        }
    }
}
