/*
 * Shows the signed-in member's shopping cart as a list of stores, each with a nested list of
 * goods, and lets the user select goods, change quantities and specs, delete, or check out. The
 * cart is fetched in onResume and on pull-to-refresh, and the resulting records list is the shared
 * state that the select-all box, the store and good checkboxes and the quantity buttons change
 * through their selector and quality fields. Selection and quantity changes then call
 * setToalNumber, which walks records again to recount the selection and relabel the bottom button.
 * Each server call gets token, param and a key from HttpBusinessFactory, goes through
 * RetrofitManager and is handled on the main thread.
 */
package com.pelvolor.mouble.mall;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.ShopCarListEntity;
import com.pelvolor.bean.ShopCarListEntity.records;
import com.pelvolor.bean.ShopCarListEntity.records.goodsList;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.general.SelectorGoodRuleDialog;
import com.pelvolor.wight.RemoteRoundCornerImageView;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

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
 * Implements OnRefreshListener so that a pull on refreshLayout calls onRefresh, which refetches
 * the whole cart.
 */
public class MallShopCarActivity extends BaseTitleActivity implements OnRefreshListener {
    /**
     * These views are injected by ButterKnife from the ids in the layout, so they stay null until
     * binding has run.
     */
    @BindView(R.id.cb_all)
    CheckBox                 cb_all;
    @BindView(R.id.rv_content)
    RecyclerView             rv_content;
    @BindView(R.id.tv_total_number)
    TextView                 tv_total_number;
    @BindView(R.id.tv_total_money_tip)
    TextView                 tv_total_money_tip;
    @BindView(R.id.tv_total_money)
    TextView                 tv_total_money;
    @BindView(R.id.tv_settlement)
    TextView                 tv_settlement;
    /**
     * The text of this view doubles as the screen mode: "管理" means checkout mode, and any other
     * text means delete mode. setToalNumber and the settlement click both read it.
     */
    @BindView(R.id.tv_mannege)
    TextView                 tv_mannege;
    @BindView(R.id.refresh_header)
    ClassicsHeader           refresh_header;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout       refreshLayout;
    /**
     * Outer adapter, one row per store; it is created once in initViews and refilled with
     * setNewData after each fetch.
     */
    private ShopCardAdapter  shopCardAdapter;
    /**
     * Null until the first successful fetch, so every reader checks it for null or empty. Totals,
     * select-all, delete and checkout all iterate this list, not the adapter.
     */
    private List<records>    records;
    /**
     * Each request stores the key parsed from its own aesKeyStr here: aesKey for the list fetch,
     * aesKey2 for the spec update, aesKey3 for delete and aesKey4 for checkout.
     */
    SecretKeySpec            aesKey  = null;
    SecretKeySpec            aesKey2 = null;
    SecretKeySpec            aesKey3 = null;
    SecretKeySpec            aesKey4 = null;

    @Override
    protected void setTitleLayout() {
        title_name.setText("购物车");
    }

    //初始化布局都在这方法里面
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Pull-to-refresh is routed to this activity's onRefresh. The indicator is stopped again
        // in the fetch callbacks.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(linearLayoutManager);
        // On first creation records is still null here, and the real list arrives later through
        // setNewData.
        shopCardAdapter = new ShopCardAdapter(this, R.layout.item_shop_cart, records);
        rv_content.setAdapter(shopCardAdapter);
        // This layout is shown by the adapter whenever it holds no rows, for example for an empty
        // cart.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_tip, null);
        TextView tv_tip = emptyView.findViewById(R.id.tv_tip);
        tv_tip.setText("\n快去商城看看吧~\n");
        shopCardAdapter.setEmptyView(emptyView);
        tv_mannege.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles modes. From "管理" it hides the money views and turns the labels into "完成"
                // and "删除"; from any other text it restores them. Example: tapping once in
                // checkout mode enters delete mode, and tapping again returns to checkout.
                if (tv_mannege.getText().toString().trim().equals("管理")) {
                    tv_total_money_tip.setVisibility(View.GONE);
                    tv_total_money.setVisibility(View.GONE);
                    tv_mannege.setText("完成");
                    tv_settlement.setText("删除");
                } else {
                    tv_total_money_tip.setVisibility(View.VISIBLE);
                    tv_total_money.setVisibility(View.VISIBLE);
                    tv_mannege.setText("管理");
                    tv_settlement.setText("结算");
                }
                // Recomputed after the toggle so the button gets the prefix of the new mode, for
                // example "删除（3）" instead of "结算（3）".
                setToalNumber();
            }
        });
        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all does nothing on an empty or unloaded cart. Otherwise it writes the
                // new checked state into every store and every good.
                if (records != null && records.size() > 0) {
                    if (cb_all.isChecked()) {
                        for (int i = 0; i < records.size(); i++) {
                            records.get(i).setSelector(true);
                            for (int j = 0; j < records.get(i).getGoodsList().size(); j++) {
                                records.get(i).getGoodsList().get(j).setSelector(true);
                            }
                        }
                        // A full rebind is needed because each row's convert reads the selector
                        // flags again, which updates the store checkbox and rebuilds the nested
                        // goods list.
                        shopCardAdapter.notifyDataSetChanged();
                    } else {
                        for (int i = 0; i < records.size(); i++) {
                            records.get(i).setSelector(false);
                            for (int j = 0; j < records.get(i).getGoodsList().size(); j++) {
                                records.get(i).getGoodsList().get(j).setSelector(false);
                            }
                        }
                        shopCardAdapter.notifyDataSetChanged();
                    }
                    setToalNumber();
                }
            }
        });
        // Click handling for the settlement button is wired separately because it uses an RxJava 1
        // stream from RxView.
        tv_settlementClick();
    }
    private void tv_settlementClick() {
        RxView.clicks(tv_settlement)
                .throttleFirst(1, TimeUnit.SECONDS)//一秒钟之内只取一个点击事件，防抖操作
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void unused) {
                        // contains is used, not equals, because setToalNumber appends a count such
                        // as "（3）" to the label. The "删除" and "结算" prefixes pick delete or
                        // checkout, and an empty cart ignores the click.
                        if (tv_settlement.getText().toString().trim().contains("删除")){
                            if (records != null && records.size() > 0) {
                                deleteCartById();
                            }
                        }else if (tv_settlement.getText().toString().trim().contains("结算")){
                            if (records != null && records.size() > 0) {
                                updateCartSureFlag();
                            }
                        }
                    }
                });
    }
    @Override
    public void onResume() {
        super.onResume();
        // The cart is refetched every time the screen comes to the foreground. Quantity changes
        // kept only in the local items are then replaced by the server data.
        findMemberCartList();
    }

    /**
     * Counts the selected quantity and amount over all stores and goods, then relabels the bottom
     * button for the current mode. A store with a null or empty goods list is skipped.
     */
    private void setToalNumber() {
        int number = 0;
        double money = 0;
        if (records != null && records.size() > 0) {
            for (int i = 0; i < records.size(); i++) {
                if (records.get(i).getGoodsList() != null && records.get(i).getGoodsList().size() > 0) {
                    for (int j = 0; j < records.get(i).getGoodsList().size(); j++) {
                        if (records.get(i).getGoodsList().get(j).isSelector()) {
                            number = number + records.get(i).getGoodsList().get(j).getQuality();
                            // The price string is parsed with Double.parseDouble, which throws on
                            // a null or non-numeric price. It is combined with the quantity
                            // through UiUtils.mul1 with a scale argument of 2 and added to the
                            // running money through UiUtils.sum.
                            money = UiUtils.sum(money, UiUtils.mul1(Double.parseDouble(records.get(i).getGoodsList().get(j).getGoodPrice()), records.get(i).getGoodsList().get(j).getQuality(), 2));
                        }
                    }
                }

            }
        }
        // With something selected, checkout mode shows "结算（n）" and the amount, and delete mode
        // shows "删除（n）". Example: 2 units at "9.90" plus 1 at "5" selected gives n = 3.
        if (number != 0) {
            if (tv_mannege.getText().toString().trim().equals("管理")) {
                tv_settlement.setText("结算（" + number + "）");
                if (money != 0 && money != 0 && money != 0) {
                    tv_total_money.setText(money + "元");
                }
            } else {
                tv_settlement.setText("删除（" + number + "）");
            }
        } else {
            // With nothing selected, the button drops its count. In checkout mode the amount still
            // shows the zero total as "0.0元", because it is a double.
            if (tv_mannege.getText().toString().trim().equals("管理")) {
                tv_settlement.setText("结算");
                tv_total_money.setText(money + "元");
            } else {
                tv_settlement.setText("删除");
            }
        }
    }

    /**
     * Binds one store row: the name, the store checkbox and a nested RecyclerView of that store's
     * goods.
     */
    public class ShopCardAdapter extends BaseQuickAdapter<records, BaseViewHolder> {
        List<records> datas;

        public ShopCardAdapter(Context context, int layoutResId, List<records> datas) {
            super(layoutResId, datas);
            this.datas = datas;
        }

        @Override
        protected void convert(final BaseViewHolder holder, final records item) {
            final TextView tv_store_name = holder.getView(R.id.tv_store_name);
            tv_store_name.setText(item.getShopname());
            final CheckBox cb_store = holder.getView(R.id.cb_store);
            RecyclerView ry_goods = holder.getView(R.id.ry_goods);
            // A new child adapter is built on every bind over the same goodsList objects. Flags
            // set here are therefore the ones the child rows and setToalNumber read.
            final ShopCartChilde shopCartChilde = new ShopCartChilde(MallShopCarActivity.this, R.layout.item_shop_cart_childe, item.getGoodsList());
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MallShopCarActivity.this);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            ry_goods.setLayoutManager(linearLayoutManager);
            ry_goods.setAdapter(shopCartChilde);
            // Matches the store checkbox to the store's own selector flag. The child rebinds so
            // each good's checkbox reflects its flag.
            if (item.isSelector()) {
                cb_store.setChecked(true);
                shopCartChilde.notifyDataSetChanged();
            } else {
                cb_store.setChecked(false);
                shopCartChilde.notifyDataSetChanged();
            }
            // Checking or unchecking a store copies that state to every good in it, rebinds the
            // goods and updates the totals. Goods in other stores are left as they are.
            cb_store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cb_store.isChecked()) {
                        item.setSelector(true);
                        for (int i = 0; i < item.getGoodsList().size(); i++) {
                            item.getGoodsList().get(i).setSelector(true);
                        }
                        shopCartChilde.notifyDataSetChanged();
                    } else {
                        item.setSelector(false);
                        for (int i = 0; i < item.getGoodsList().size(); i++) {
                            item.getGoodsList().get(i).setSelector(false);
                        }
                        shopCartChilde.notifyDataSetChanged();
                    }
                    setToalNumber();
                }
            });
            tv_store_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the store name opens the store detail route with this store's
                    // shopId.
                    ARouter.getInstance().build("/app/module/storeDetailActivity").withInt("shopId", item.getShopId()).navigation(MallShopCarActivity.this);
                }
            });
        }
    }

    /**
     * Binds one good row: image, name, spec text, price, quantity, selection checkbox, spec picker
     * and the minus and plus buttons.
     */
    public class ShopCartChilde extends BaseQuickAdapter<goodsList, BaseViewHolder> {
        /**
         * One dialog instance is created lazily and reused across spec taps on any row of this
         * adapter. Each tap gives it fresh arguments and a fresh callback.
         */
        SelectorGoodRuleDialog selectorGoodRuleDialog;
        List<goodsList>         datas;

        public ShopCartChilde(Context context, int layoutResId, List<goodsList> datas) {
            super(layoutResId, datas);
            this.datas = datas;
        }

        @Override
        protected void convert(final BaseViewHolder holder, final goodsList item) {
            RemoteRoundCornerImageView iv_good_img = holder.getView(R.id.iv_good_img);
            iv_good_img.setDefaultImageResource(R.drawable.shape_defult_bg);
            iv_good_img.setErrorImageResource(R.drawable.shape_defult_bg);
            // Placeholder and error images are set first so a missing or failing picpath still
            // shows the default background.
            iv_good_img.setImageResource(item.getPicpath());
            holder.setText(R.id.tv_good_desc, item.getGoodname());
            final TextView tv_good_rule = holder.getView(R.id.tv_good_rule);
            tv_good_rule.setText(item.getItemValues());
            holder.setText(R.id.tv_good_money, "¥" + item.getGoodPrice());
            holder.setText(R.id.tv_good_number, item.getQuality()+ "");
            final CheckBox cb_good = holder.getView(R.id.cb_good);
            final ImageView iv_jian = holder.getView(R.id.iv_jian);
            final ImageView iv_jia = holder.getView(R.id.iv_jia);
            // Reflects the stored selector flag, so rebinding after store or select-all changes
            // shows the right state.
            if (item.isSelector()) {
                cb_good.setChecked(true);
            } else {
                cb_good.setChecked(false);
            }
            cb_good.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only this good's flag changes; the store checkbox is not recomputed here.
                    // The totals are recomputed at once.
                    if (cb_good.isChecked()) {
                        item.setSelector(true);
                    } else {
                        item.setSelector(false);
                    }
                    setToalNumber();
                }
            });
            tv_good_rule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectorGoodRuleDialog == null) {
                        selectorGoodRuleDialog = new SelectorGoodRuleDialog();
                    }
                    // Type 1 and the goodsId are always passed. The current itemids and itemValues
                    // are added when the adapter's mData list is non-null, presumably so the
                    // dialog can show the current spec.
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putInt("goodsId", item.getGoodId());
                    if (mData != null) {
                        bundle.putInt("itemids", item.getGoodDetailId());
                        bundle.putString("itemValues", item.getItemValues());
                    }
                    selectorGoodRuleDialog.setArguments(bundle);
                    selectorGoodRuleDialog.showNow(getSupportFragmentManager(), "SelectorGoodRuleDialog");
                    // The callback receives the chosen spec text and id. It sends them to the
                    // server together with the current local quantity, and the row changes only if
                    // that request succeeds.
                    selectorGoodRuleDialog.setSelector(new SelectorGoodRuleDialog.completed() {
                        @Override
                        public void completed(String itemValues, int itemIds) {
                            updateCardItem(item.getCartid(), itemValues, itemIds, item.getQuality(),
                                    tv_good_rule,item);
                        }
                    });
                }
            });
            iv_jian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Minus stops at 1: at quantity 1 the tap does nothing. Otherwise it lowers
                    // the quantity, rewrites the row's number and recomputes totals. The change is
                    // kept locally and sent only at checkout.
                    if (item.getQuality() != 1) {
                        item.setQuality(item.getQuality() - 1);
                        holder.setText(R.id.tv_good_number, item.getQuality()+ "");
                        setToalNumber();
                    }
                }
            });
            iv_jia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Plus is capped by goodStock. Example: stock 3 and quantity 3 shows the
                    // "库存不足" toast, while quantity 2 goes up to 3.
                    if (item.getQuality() >= item.getGoodStock()) {
                        UiUtils.showToast(MallShopCarActivity.this,"库存不足");
                    } else {
                        item.setQuality(item.getQuality() + 1);
                        holder.setText(R.id.tv_good_number, item.getQuality()+ "");
                        setToalNumber();
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_shop_car;
    }

    /**
     * Loads the cart for the stored userId. Without a connection the refresh is ended as failed,
     * and no request is made.
     */
    private void findMemberCartList() {
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            try {
                String userId = SPUtils.getInstance("com.pelvolor").getString("userId");
                // The factory returns the request parts (token, param and aesKeyStr). If it or
                // loadKeyAES throws, jsonObject may stay null and the request is skipped.
                jsonObject = HttpBusinessFactory.findMemberIdEncrypt(userId);
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (jsonObject != null) {
                // The call runs on a new thread and is retried through RetryWithDelay(1, 15000).
                // Results return on the main thread because the callbacks touch views, and
                // bindLifecycle ties the subscription to this screen.
                RetrofitManager.getInstance().Apiservice().findMemberCartList(jsonObject.optString("token"), jsonObject.optString("param")).subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15 * 1000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<ShopCarListEntity>>() {
                            @Override
                            public void OnSuccess(BaseEntity<ShopCarListEntity> response) {
                                // Only code 200 updates the screen. The total count comes from the
                                // server's totalnum, not from the local records.
                                if (response.getCode() == 200) {
                                    tv_total_number.setText("共" + response.getData().getTotalnum() + "件宝贝");
                                    records = response.getData().getRecords();
                                    shopCardAdapter.setNewData(response.getData().getRecords());
                                    // Select-all is cleared because the new data replaces whatever
                                    // was checked. The totals then follow the selector flags in
                                    // the fetched records.
                                    cb_all.setChecked(false);
                                    setToalNumber();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable error) {
                                // The refresh indicator is stopped in OnFail and OnCompleted, not
                                // in OnSuccess.
                                refreshLayout.finishRefresh(true);
                                UiUtils.showToast(MallShopCarActivity.this, error.message);
                            }

                            @Override
                            public void OnCompleted() {
                                refreshLayout.finishRefresh(true);
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                // Each subscription is also registered with the shared
                                // SubscriptionManager. Every request in this screen does the same.
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            }
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reuses the same fetch as onResume.
        findMemberCartList();
    }
    /**
     * Sends a new spec for one cart line along with its current quantity. On code 200 it updates
     * the local item and the spec TextView captured from that row.
     */
    private void updateCardItem(int cartId, String itemValues, int itemIds,int quality,TextView tv_good_rule,goodsList item) {
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = HttpBusinessFactory.updateCardItem(cartId, itemIds,quality);
                aesKey2 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (jsonObject != null) {
                RetrofitManager.getInstance().Apiservice().updateCardItem(jsonObject.optString("token"), jsonObject.optString("param")).subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15 * 1000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> response) {
                                if (response.getCode() == 200) {
                                    // The new spec id and text are stored on the item so the next
                                    // dialog opens with them. The totals are not recomputed here.
                                    item.setGoodDetailId(itemIds);
                                    item.setItemValues(itemValues);
                                    tv_good_rule.setText(itemValues);
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable error) {
                                UiUtils.showToast(MallShopCarActivity.this, error.message);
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
     * Deletes every selected good across all stores in one request, then reloads the cart on code
     * 200.
     */
    private void deleteCartById() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < records.size(); i++) {
            for (int j = 0; j < records.get(i).getGoodsList().size(); j++) {
                if (records.get(i).getGoodsList().get(j).isSelector()) {
                    // The separator is written before each id. Example: selected cart ids 12 and
                    // 15 give ",12,15".
                    stringBuilder.append(',');
                    stringBuilder.append(records.get(i).getGoodsList().get(j).getCartid());
                }
            }
        }
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = HttpBusinessFactory.deleteCartById(stringBuilder.toString());
                aesKey3 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (jsonObject != null) {
                RetrofitManager.getInstance().Apiservice().deleteCartById(jsonObject.optString("token"), jsonObject.optString("param")).subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15 * 1000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> response) {
                                if (response.getCode() == 200) {
                                    // The deleted lines are not removed locally; the list is
                                    // refetched instead, and the mode stays as it is.
                                    findMemberCartList();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable error) {
                                UiUtils.showToast(MallShopCarActivity.this, error.message);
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
     * Collects the selected cart ids and their quantities as comma lists. It lets checkout go
     * ahead only for goods from one store.
     */
    private void updateCartSureFlag() {
        StringBuilder cartIds = new StringBuilder();
        StringBuilder quantities = new StringBuilder();
        int storeNumber = 0;
        int shopId = 0;
        for (int i = 0; i < records.size(); i++) {
            // storeNumber counts the distinct stores that have at least one good checked.
            for (int j = 0; j < records.get(i).getGoodsList().size(); j++) {
                if (records.get(i).getGoodsList().get(j).isSelector()) {
                    // Example: two goods checked in shop 7 count once, and a further good in shop
                    // 9 raises storeNumber to 2. shopId ends up as the last selected store's id.
                    if (storeNumber == 0 || shopId != records.get(i).getShopId()) {
                        storeNumber = storeNumber +1;
                    }
                    shopId = records.get(i).getShopId();
                    cartIds.append(records.get(i).getGoodsList().get(j).getCartid() + ",");
                    quantities.append(records.get(i).getGoodsList().get(j).getQuality() + ",");
                }
            }
        }
        // The multi-store check runs before the empty check. With nothing selected storeNumber
        // stays 0, so only the "请选择要结算的商品" toast appears.
        if (storeNumber > 1){
            UiUtils.showToastFree(MallShopCarActivity.this,"抱歉亲，暂不支持不同店铺的商品购买哦～");
            return;
        }
        if (cartIds.length() == 0) {
            UiUtils.showToastFree(MallShopCarActivity.this,"请选择要结算的商品");
            return;
        }
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            try {
                // substring drops the trailing comma. Example: "12,15," becomes "12,15" and
                // quantities "2,1," become "2,1". The local quantities are sent here along with
                // the single shopId and the userId.
                jsonObject = HttpBusinessFactory.updateCartSureFlag(cartIds.toString().substring(0, cartIds.toString().length() - 1),
                        quantities.toString().substring(0, quantities.toString().length() - 1), shopId, SPUtils.getInstance("com.pelvolor").getString("userId"));
                aesKey4 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (jsonObject != null) {
                RetrofitManager.getInstance().Apiservice().updateCartSureFlag(jsonObject.optString("token"), jsonObject.optString("param")).subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15 * 1000))
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> response) {
                                // Only code 200 moves on. The confirm-order screen is opened with
                                // type 1 alone; the ids and quantities go no further than this
                                // request.
                                if (response.getCode() == 200) {
                                    //type 1 购物车
                                    ARouter.getInstance().build("/app/module/comfirmOrderActivity").withInt("type",1).navigation(MallShopCarActivity.this);
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable error) {
                                UiUtils.showToast(MallShopCarActivity.this, error.message);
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
}
