/*
 * Binds each order record to a list row that shows the shop name, the amounts for its order type,
 * a bar of actions that depends on the order status, and a nested list of the order's goods. Taps
 * on the row either open other screens through ARouter, keyed by the order's payTogether string or
 * by data from the first goods entry, or call one of three private request methods: add to cart,
 * confirm receipt, or cancel. Each request method checks connectivity, builds a JSON payload
 * through HttpBusinessFactory, sends its token and param through Retrofit, and applies the result
 * on the main thread. Confirm receipt updates the row's views directly, while cancel changes the
 * shared data list and rebinds everything.
 */
package com.pelvolor.mouble.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.MineOrderListEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.general.CanOrderReasonDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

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
 * Rows are typed by MineOrderListEntity.records and bound through BaseViewHolder. The nested goods
 * list of each row gets its own MineOrderGoodAdapter.
 */
public class MineOrderAdapter extends BaseQuickAdapter<MineOrderListEntity.records, BaseViewHolder> {

    /**
     * Used for navigation, toasts and the connectivity check, and only set by the five-argument
     * constructor. An adapter built with either of the other constructors has a null context here.
     */
    private Context mContext;
    private int type;
    /**
     * Supplies the child fragment manager that shows the cancel-reason dialog, so the cancel
     * button needs the five-argument constructor.
     */
    private Fragment fragment;
    /**
     * Holds the AES key loaded from the add-to-cart payload, and is replaced on each call to
     * addShopCard.
     */
    SecretKeySpec aesKey5 = null;
    /**
     * Holds the AES key loaded from the confirm-receipt payload built in modifyOrderStatus.
     */
    SecretKeySpec aesKey1 = null;
    /**
     * Holds the AES key loaded from the cancel-order payload built in cancleOrder.
     */
    SecretKeySpec aesKey = null;



    /**
     * The only constructor that fills mContext, type and fragment. The later click handlers depend
     * on these fields.
     */
    public MineOrderAdapter(Context context, int layoutResId, @Nullable List<MineOrderListEntity.records> data, int type, Fragment fragment) {
        super(layoutResId, data);
        mContext = context;
        this.type = type;
        this.fragment = fragment;
    }

    public MineOrderAdapter(@Nullable List<MineOrderListEntity.records> data) {
        super(data);
    }

    public MineOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * Runs for each visible row, including recycled ones. Every visibility and listener is
     * therefore set again on each bind, so a reused row does not keep state from its previous
     * order.
     */
    @Override
    protected void convert(BaseViewHolder helper, final MineOrderListEntity.records item) {
        RecyclerView view = helper.getView(R.id.ry_goods_content);
        helper.setText(R.id.tv_store_name, item.getShopName());
        // The store name opens the store screen with the shop id of the first goods entry. The row
        // uses that entry's shop as the order's shop.
        helper.setOnClickListener(R.id.tv_store_name, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/module/storeDetailActivity")
                        .withInt("shopId",item.getGoodsList().get(0).getShopId())
                        .navigation(mContext);
            }
        });

        // Order type 1 shows the total price in both amount fields. Types 2 and 3 show the used
        // amount with a unit label in the total field, and the shipping fee in the paid field.
        if (item.getOrderType() == 1) {
            helper.setText(R.id.tv_total_money, "¥ "+item.getTotalPrice());
            if ((item.getNeedPay()).equals("0")||(item.getNeedPay()).equals("0.0")||(item.getNeedPay()).equals("0.00") || (item.getNeedPay()).isEmpty()) {
                helper.setText(R.id.tv_pay_money, "¥ "+item.getTotalPrice());
            } else {
                if (item.getStatus()==0){
                    helper.setText(R.id.tv_pay_money, "¥ "+item.getTotalPrice());
                }else {
                    helper.setText(R.id.tv_pay_money, "¥ "+item.getTotalPrice());
                }
            }
        } else if (item.getOrderType() == 2) {
            helper.setText(R.id.tv_total_money, item.getUseprice()+"积分");
            // With pay type 1 the paid field shows the shipping fee directly. Otherwise the
            // needPay checks below are evaluated first.
            if (item.getPayType() == 1) {
                helper.setText(R.id.tv_pay_money, "¥ "+item.getShipFee());
            } else {
                if ((item.getNeedPay()).equals("0")||(item.getNeedPay()).equals("0.0")||(item.getNeedPay()).equals("0.00") || (item.getNeedPay()).isEmpty()) {
                    helper.setText(R.id.tv_pay_money, "¥ "+item.getShipFee());
                } else {
                    if (item.getStatus()==0){
                        helper.setText(R.id.tv_pay_money, "¥ "+item.getShipFee());
                    }else {
                        helper.setText(R.id.tv_pay_money, "¥ "+item.getShipFee());
                    }
                }
            }
        } else if (item.getOrderType() == 3) {
            helper.setText(R.id.tv_total_money, item.getUseprice()+"礼品券");
            if (item.getPayType() == 1) {
                helper.setText(R.id.tv_pay_money, "¥ "+item.getShipFee());
            } else {
                if ((item.getNeedPay()).equals("0")||(item.getNeedPay()).equals("0.0")||(item.getNeedPay()).equals("0.00") || (item.getNeedPay()).isEmpty()) {
                    helper.setText(R.id.tv_pay_money, "¥ "+item.getShipFee());
                } else {
                    if (item.getStatus()==0){
                        helper.setText(R.id.tv_pay_money, "¥ "+item.getShipFee());
                    }else {
                        helper.setText(R.id.tv_pay_money, "¥ "+item.getShipFee());
                    }
                }
            }
        }

        ImageView iv_more = helper.getView(R.id.iv_more);
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Status picks exactly one area to show: 0 shows the pay bar, 4 the remind-delivery bar, 5
        // the receiving bar and 10 the evaluation bar. Any other status hides all four bars and
        // shows the status text instead.
        if (item.getStatus() == 0) {
            helper.setGone(R.id.ly_wait_pay, true);
            helper.setGone(R.id.ly_remind_delivery, false);
            helper.setGone(R.id.ly_wait_receiving, false);
            helper.setGone(R.id.ly_wait_evaluation, false);
            helper.setGone(R.id.tv_order_statue, false);
        } else if (item.getStatus() == 4) {
            helper.setGone(R.id.ly_wait_pay, false);
            helper.setGone(R.id.ly_remind_delivery, true);
            helper.setGone(R.id.ly_wait_receiving, false);
            helper.setGone(R.id.ly_wait_evaluation, false);
            helper.setGone(R.id.tv_order_statue, false);
        } else if (item.getStatus() == 5) {
            helper.setGone(R.id.ly_wait_pay, false);
            helper.setGone(R.id.ly_remind_delivery, false);
            helper.setGone(R.id.ly_wait_receiving, true);
            helper.setGone(R.id.ly_wait_evaluation, false);
            helper.setGone(R.id.tv_order_statue, false);
        } else if (item.getStatus() == 10) {
            helper.setGone(R.id.ly_wait_pay, false);
            helper.setGone(R.id.ly_remind_delivery, false);
            helper.setGone(R.id.ly_wait_receiving, false);
            helper.setGone(R.id.ly_wait_evaluation, true);
            helper.setGone(R.id.tv_order_statue, false);
        } else {
            helper.setGone(R.id.ly_wait_pay, false);
            helper.setGone(R.id.ly_remind_delivery, false);
            helper.setGone(R.id.ly_wait_receiving, false);
            helper.setGone(R.id.ly_wait_evaluation, false);
            helper.setGone(R.id.tv_order_statue, true);
            // Statuses 3, -5, 12, 13, 14 and 15 each set their own label in the status text, for
            // example 3 sets the cancelled text that cancleOrder relies on.
            if (item.getStatus() == 3) {
                helper.setText(R.id.tv_order_statue, "订单已取消");
            }
            if (item.getStatus() == -5) {
                helper.setText(R.id.tv_order_statue, "订单已删除");
            }
            if (item.getStatus() == 12) {
                helper.setText(R.id.tv_order_statue, "订单已评价");
            }
            if (item.getStatus() == 13){
                helper.setText(R.id.tv_order_statue, "订单退款中");
            }
            if (item.getStatus() == 15){
                helper.setText(R.id.tv_order_statue, "订单退款成功");
            }
            if (item.getStatus() == 14){
                helper.setText(R.id.tv_order_statue, "订单平台介入中");
            }
        }

        TextView tv_cancle_order = helper.getView(R.id.tv_cancle_order);
        tv_cancle_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown first, and then its selector is set. The reason the user
                // completes is passed with this order's payTogether to cancleOrder.
                CanOrderReasonDialog dialog = new CanOrderReasonDialog();
                dialog.showNow(fragment.getChildFragmentManager(), "CanOrderReasonDialog");
                dialog.setSelector(new CanOrderReasonDialog.completed() {
                    @Override
                    public void completed(String content) {
                        cancleOrder(item.getPaytogether(),content);
                    }
                });
            }
        });

        // Paying does not happen in the list: the button opens the order detail screen for this
        // payTogether.
        TextView tv_pay = helper.getView(R.id.tv_pay);
        tv_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/module/orderDetailActivity")
                        .withString("payTogether", item.getPaytogether())
                        .navigation(mContext);
            }
        });

        TextView tv_remind_delivery = helper.getView(R.id.tv_remind_delivery);
        // This button is hidden on every bind, so the remind-delivery bar never shows it.
        tv_remind_delivery.setVisibility(View.GONE);
        tv_remind_delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        TextView tv_confirm_receiv = helper.getView(R.id.tv_confirm_receiv);
        tv_confirm_receiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's five status views and the item are captured at click time. That lets
                // the success callback switch this row to the evaluation layout without a full
                // rebind.
                modifyOrderStatus(item.getPaytogether(),
                        helper.getView(R.id.ly_wait_pay),
                        helper.getView(R.id.ly_remind_delivery),
                        helper.getView(R.id.ly_wait_receiving),
                        helper.getView(R.id.ly_wait_evaluation),
                        helper.getView(R.id.tv_order_statue),item);
            }
        });

        TextView tv_view_logistics = helper.getView(R.id.tv_view_logistics);
        tv_view_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/module/viewOrderWuliuActivity")
                        .withString("payTogether",item.getPaytogether())
                        .navigation(mContext);
            }
        });

        // Adds the first goods entry of the order to the cart, passing its goods id, detail id and
        // shop id.
        TextView tv_join_shop_car = helper.getView(R.id.tv_join_shop_car);
        tv_join_shop_car.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addShopCard(item.getGoodsList().get(0).getGoodsId(),
                        item.getGoodsList().get(0).getGoodDetailId(),
                        item.getGoodsList().get(0).getShopId());
            }
        });

        TextView tv_evaluation = helper.getView(R.id.tv_evaluation);
        tv_evaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment screen receives the shop name plus the name, ids and image of the
                // first goods entry only.
                ARouter.getInstance().build("/app/module/orderCommentActivity")
                        .withString("shopName", item.getShopName())
                        .withString("goodName", item.getGoodsList().get(0).getGoodsName())
                        .withInt("goodDetailId", item.getGoodsList().get(0).getGoodDetailId())
                        .withInt("orderId", item.getGoodsList().get(0).getOrderid())
                        .withInt("goodsId", item.getGoodsList().get(0).getGoodsId())
                        .withString("goodImge", item.getGoodsList().get(0).getGoodImg())
                        .navigation(mContext);
            }
        });

        // The nested goods list is only rebuilt when the order has goods. It gets a fresh vertical
        // layout manager and adapter on each bind, and receives the order type so the goods rows
        // can format their price the same way.
        if (item.getGoodsList() != null && item.getGoodsList().size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            view.setLayoutManager(manager);
            MineOrderGoodAdapter adapter = new MineOrderGoodAdapter(mContext, R.layout.item_order_good, item.getGoodsList(), item.getOrderType());
            adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            view.setAdapter(adapter);
            // Tapping any goods row opens the detail of the whole order rather than of that one
            // goods entry.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ARouter.getInstance().build("/app/module/orderDetailActivity")
                            .withString("payTogether", item.getPaytogether())
                            .navigation(mContext);
                }
            });
        }

    }


    /**
     * 加入商品购物车
     */
    private void addShopCard(int goodsId, int goodDetailId, int shopId) {
        // With no connection the method stops here, and isConnectedAndToast is relied on for user
        // feedback.
        if (SystemUtils.isConnectedAndToast(mContext)) {
            // Stays null if the factory call throws, which skips the request. If only the key
            // loading throws, the payload is already set and the request is still sent.
            JSONObject jsonObject = null;
            try {
                // Arguments follow HttpBusinessFactory.addShopCard's order, not this method's own
                // parameter order.
                jsonObject = HttpBusinessFactory.addShopCard(1, SPUtils.getInstance("com.pelvolor").getString("userId"), goodDetailId, 1, shopId, goodsId);
                aesKey5 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                // The request runs on a new thread, with a retry policy built from 1 and 15000,
                // and its callbacks run on the main thread, where the toast calls in the observer
                // must run.
                RetrofitManager.getInstance().Apiservice().addShopCard(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnCompleted() {

                            }

                            @Override
                            public void OnSuccess(BaseEntity<String> result) {
                                // Only code 200 counts as success. Other codes reach OnSuccess but
                                // show no message here.
                                if (result.getCode() == 200) {
                                    UiUtils.showToastFree(mContext, "添加成功，购物车等亲～");
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                UiUtils.showToast(mContext, e.message);
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                // Each subscription is handed to SubscriptionManager so it can be
                                // disposed from elsewhere rather than by this adapter.
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            }
        }


    }


    /**
     * 确认收货
     */
    private void modifyOrderStatus(String payTogether,
                                   LinearLayout ly_wait_pay,
                                   LinearLayout ly_remind_delivery,
                                   LinearLayout ly_wait_receiving,
                                   LinearLayout ly_wait_evaluation,
                                   TextView tv_order_statue,
                                   MineOrderListEntity.records item) {
        // Confirms receipt for the order, using the same connectivity, payload and request pattern
        // as addShopCard.
        if (SystemUtils.isConnectedAndToast(mContext)) {
            JSONObject jsonObject = null;
            try {
                // Asks the server to move the order identified by payTogether for the stored user
                // to status 10.
                jsonObject = HttpBusinessFactory.modifyOrderStatus(payTogether, SPUtils.getInstance("com.pelvolor").getString("userId"), 10);
                aesKey1 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                RetrofitManager.getInstance().Apiservice().modifyOrderStatus(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnCompleted() {

                            }

                            @Override
                            public void OnSuccess(BaseEntity<String> result) {
                                // On code 200 the bars are switched to match status 10. The item
                                // is then updated as well, so a later rebind of this row takes the
                                // status 10 branch in convert and shows the same evaluation bar.
                                if (result.getCode() == 200) {
                                    ly_wait_evaluation.setVisibility(View.VISIBLE);
                                    ly_wait_pay.setVisibility(View.GONE);
                                    ly_remind_delivery.setVisibility(View.GONE);
                                    ly_wait_receiving.setVisibility(View.GONE);
                                    tv_order_statue.setVisibility(View.GONE);
                                    item.setStatus(10);
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                // A failed request only shows the error message. The row keeps its
                                // receiving bar and the item keeps its old status.
                                UiUtils.showToast(mContext, e.message);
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
     * 取消订单
     */
    private void cancleOrder(String payTogether,String reason) {
        // Cancels the order with the reason chosen in the dialog, using the same request pattern
        // as the other two methods.
        if (SystemUtils.isConnectedAndToast(mContext)) {
            JSONObject jsonObject = null;
            try {
                // The payload carries only payTogether and the reason, with no user id, unlike the
                // other two requests.
                jsonObject = HttpBusinessFactory.cancleOrder(payTogether,reason);
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                RetrofitManager.getInstance().Apiservice().cancleOrder(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnCompleted() {

                            }

                            @Override
                            public void OnSuccess(BaseEntity<String> result) {
                                // Any record whose payTogether equals the cancelled one is set to
                                // status 3, so several rows sharing that value would all change.
                                // Records with a null payTogether are skipped.
                                if (result.getCode() == 200) {
                                    UiUtils.showToastFree(mContext, "取消成功");
                                    // This rebinds every row from the current list. The cancelled
                                    // order's status is set to 3 first, so its row shows the
                                    // cancelled text.
                                    for (MineOrderListEntity.records record : getData()) {
                                        if (record.getPaytogether() != null && record.getPaytogether().equals(payTogether)) {
                                            record.setStatus(3);
                                        }
                                    }
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                UiUtils.showToast(mContext, e.message);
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
