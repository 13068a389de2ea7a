/*
 * Shows goods search results as RecyclerView rows, filling each row from a record's picture,
 * title, sales, rating, price, favorite state, shipping flag, shop and city. Row and shop-name
 * taps route through ARouter to the goods-detail or shop-detail screen, using ids read from the
 * record at that position. The favorite and add-to-cart buttons each get a request object (token,
 * param, aesKeyStr) from HttpBusinessFactory using the stored userId. That request goes through
 * RetrofitManager on a new thread, and its reply is handled on the main thread. The favorite
 * handler writes the new iscoll back into the shared data list, so later binds of that row show
 * the updated label.
 */
package com.pelvolor.mouble.mall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.SearchGoodsListEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.wight.RemoteRoundCornerImageView;
import com.jakewharton.rxbinding.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import rx.functions.Action1;

import ygg.supper.net.DefaultObserver;
import ygg.supper.net.ExceptionHandle;
import ygg.supper.net.RetrofitManager;
import ygg.supper.net.RetryWithDelay;
import ygg.supper.net.disposable.SubscriptionManager;
import ygg.supper.swipe.adapter.RecyclerSwipeAdapter;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

public class SearchGoodsAdapter extends RecyclerSwipeAdapter<SearchGoodsAdapter.MyViewHolder> {
    private Context context;

    /**
     * Shared with the caller: the favorite handler changes its records in place, and getItemCount
     * reads its size, so it must not be null.
     */
    List<SearchGoodsListEntity.records> data;
    /**
     * Only the value 2 changes behavior, hiding the shop name in every row; any other value shows
     * it and makes it tappable.
     */
    private int type;

    public SearchGoodsAdapter(List<SearchGoodsListEntity.records> data, Context context, int type) {
        this.context = context;
        this.data = data;
        this.type = type;
    }

    @Override
    public SearchGoodsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_goods, parent, false);
        return new SearchGoodsAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchGoodsAdapter.MyViewHolder holder, int position) {
        holder.iv_good_img.setDefaultImageResource(R.drawable.shape_defult_bg);
        holder.iv_good_img.setErrorImageResource(R.drawable.shape_defult_bg);
        holder.iv_good_img.setImageResource1(data.get(position).getPicpath(),UiUtils.dip2px(context,128));
        holder.tv_title.setText(data.get(position).getGoodName());
        holder.tv_sold_goods_number.setText("已售"+data.get(position).getSalenum());
        holder.tv_high_praise.setText("好评率"+data.get(position).getGoodnum());
        holder.tv_good_price.setText("¥"+data.get(position).getGoodprice());
        // An iscoll of 1 means the goods is in favorites, so the button offers to cancel; 0, 2 or
        // any other value offers to add. saveMemberCollGoods flips the value between 1 and 2.
        if(data.get(position).getIscoll() != 1){
            holder.tv_fav.setText("收藏");
        }else{
            holder.tv_fav.setText("取消收藏");
        }
        // Any nonzero isfee is shown as free shipping.
        if(data.get(position).getIsfee() == 0){//0否 1是
            holder.tv_isfee.setText("不包邮");
        }else{
            holder.tv_isfee.setText("包邮");
        }


        if(type == 2){//全部商品
            holder.tv_store_name.setVisibility(View.GONE);
        }else{
            holder.tv_store_name.setVisibility(View.VISIBLE);
            holder.tv_store_name.setText(data.get(position).getShopname());
        }
        holder.tv_city.setText(data.get(position).getPostcity());
        // The click reads data.get(position) when tapped, so it uses whatever record sits at that
        // index at that moment.
        holder.ly_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/module/mallGoodDetailActivity")
                        .withInt("type", 1)
                        .withInt("goodsId",data.get(position).getGoodId())
                        .navigation(context);
            }
        });

        holder.tv_store_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/app/module/storeDetailActivity").withInt("shopId",data.get(position).getShopId()).navigation(context);
            }
        });
        // Passes the goods id, shop id and the id of the record's default goods detail;
        // getDef_goods_detail() must not return null, or binding the row throws.
        this.tv_join_shop_carClick(holder.tv_join_shop_car,data.get(position).getGoodId(),data.get(position).getShopId(),data.get(position).getDef_goods_detail().getId());
        holder.tv_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveMemberCollGoods(position,holder.tv_fav);
            }
        });

    }

    /**
     * Holds the key loaded from the aesKeyStr entry of the latest favorite request; each call
     * replaces it.
     */
    SecretKeySpec aesKey1 = null;
    /**
     * Returns at once if there is no network. Otherwise it sends flag 2 when iscoll is 1 and flag
     * 1 for any other value, and on a 200 reply flips iscoll and the label. Example: iscoll 1
     * sends 2, then sets iscoll to 2 and the label to 收藏.
     */
    private void saveMemberCollGoods(int positon,TextView tv_fav){
        if (!SystemUtils.isConnectedAndToast(context)) {
            return;
        }
        // If building the request throws, object stays null and nothing is sent; if only key
        // loading throws, object is already set and the request still goes out.
        JSONObject object = null;
        try {
            /* 对数据进行加密 */
            object = HttpBusinessFactory.saveMemberCollGoods(data.get(positon).getGoodId(),data.get(positon).getIscoll() == 1?2:1,SPUtils.getInstance("com.pelvolor").getString("userId"));
            aesKey1 = AESUtil.loadKeyAES(object.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (object != null) {
            RetrofitManager.getInstance().Apiservice().saveMemberCollGoods(object.optString("token"), object.optString("param"))
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1, 15000))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BaseEntity<String>>() {
                        @Override
                        public void OnSuccess(BaseEntity<String> data) {
                            // Codes other than 200 end here, with no label change and no message
                            // to the user.
                            if (data.getCode() == 200) {
                                // Reads the record again at reply time, because the flag sent was
                                // chosen from the value at tap time.
                                if(SearchGoodsAdapter.this.data.get(positon).getIscoll() == 1){
                                    SearchGoodsAdapter.this.data.get(positon).setIscoll(2);
                                    tv_fav.setText("收藏");
                                }else{
                                    SearchGoodsAdapter.this.data.get(positon).setIscoll(1);
                                    tv_fav.setText("取消收藏");
                                }

                            }
                        }

                        @Override
                        public void OnCompleted() {

                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                            // Network or server errors show the handler's message as a toast; the
                            // record keeps its old iscoll.
                            UiUtils.showToast(context, responeThrowable.message);
                        }

                        @Override
                        public void OnDisposable(Disposable d) {
                            // Hands the disposable to the shared SubscriptionManager instead of
                            // keeping it in this adapter.
                            SubscriptionManager.getInstance().add(d);
                        }
                    });
        }
    }

    SecretKeySpec aesKey5 = null;
    /**
     * throttleFirst passes the first click and drops any others in the following second, so a
     * double tap sends one request; each passed click calls addShopCard with type 1.
     */
    private void tv_join_shop_carClick(TextView tv_join_shop_car,int goodId,int shopId,int goodDetailId) { //添加进购物车
        RxView.clicks(tv_join_shop_car)
                .throttleFirst(1, TimeUnit.SECONDS)//去掉抖动
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        addShopCard(1,goodId,goodDetailId,shopId);
                    }
                });
    }

    /**
     * Returns at once without network. A null request object skips the call in the same way as the
     * favorite handler. A 200 reply shows a success toast, other codes show nothing, and failures
     * show the error message.
     */
    private void addShopCard(int type,int goodId,int goodDetailId,int shopId){
        if (!SystemUtils.isConnectedAndToast(context)) {
            return;
        }
        JSONObject object = null;
        try {
            /* 对数据进行加密 */
            object = HttpBusinessFactory.addShopCard(type,SPUtils.getInstance("com.pelvolor").getString("userId"),goodDetailId,1,shopId,goodId);
            // aesKey5 is replaced on each cart request, separately from the favorite handler's
            // key.
            aesKey5 = AESUtil.loadKeyAES(object.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (object != null) {
            RetrofitManager.getInstance().Apiservice().addShopCard(object.optString("token"), object.optString("param"))
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1, 15000))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BaseEntity<String>>() {
                        @Override
                        public void OnSuccess(BaseEntity<String> data) {
                            if (data.getCode() == 200) {
                                UiUtils.showToastFree(context,"添加成功，购物车等亲～");
                            }
                        }

                        @Override
                        public void OnCompleted() {

                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                            UiUtils.showToast(context, responeThrowable.message);
                        }

                        @Override
                        public void OnDisposable(Disposable d) {
                            SubscriptionManager.getInstance().add(d);
                        }
                    });
        }
    }

    @Override
    public int getItemCount() {
        // Row count comes straight from the shared list, so records added or removed by the caller
        // need a notify call to show.
        return data.size();
    }

    /**
     * Looks up each row view by id once, when the holder is created, so binding only sets content
     * and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_fav,tv_join_shop_car;
        private RemoteRoundCornerImageView iv_good_img;
        private TextView tv_title,tv_sold_goods_number,tv_high_praise,tv_city,tv_good_price,tv_isfee,tv_store_name;
       private LinearLayout ly_content;

        public MyViewHolder(View itemView) {
            super(itemView);
            iv_good_img = itemView.findViewById(R.id.iv_good_img);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_sold_goods_number = itemView.findViewById(R.id.tv_sold_goods_number);
            tv_high_praise = itemView.findViewById(R.id.tv_high_praise);
            tv_isfee = itemView.findViewById(R.id.tv_isfee);
            tv_store_name = itemView.findViewById(R.id.tv_store_name);
            tv_city = itemView.findViewById(R.id.tv_city);
            tv_good_price = itemView.findViewById(R.id.tv_good_price);
            ly_content = itemView.findViewById(R.id.ly_content);
            tv_fav = itemView.findViewById(R.id.tv_fav);
            tv_join_shop_car = itemView.findViewById(R.id.tv_join_shop_car);
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Returns the position itself as the swipe layout id the base class asks for.
        return position;
    }

}
