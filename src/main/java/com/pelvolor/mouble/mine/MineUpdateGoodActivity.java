/*
 * Lets the user pick one of their own goods and bind it to a video. initViews sets up a
 * pull-to-refresh list, loads the goods through findMemberGoodsList and arms the button, and each
 * pull-down reloads the list. The adapter's checkboxes keep at most one item marked in the shared
 * datas list. The button handler reads that mark and sends updateVideoBindGoodsInfo with videoid,
 * and on a 200 reply the screen returns the goods id to its caller and closes. Both requests build
 * a token and param through HttpBusinessFactory, subscribe on a new thread and handle replies on
 * the main thread.
 */
package com.pelvolor.mouble.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.findMemberGoodsList;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.wight.RemoteRoundCornerImageView;
import com.jakewharton.rxbinding.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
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
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

/**
 * 选择视频关联的商品
 */
public class MineUpdateGoodActivity extends BaseTitleActivity implements OnRefreshListener {
    /**
     * Video the chosen goods is bound to; the ARouter injector fills it from the "videoid" extra
     * and leaves 0 if the extra is absent.
     */
    @Autowired
    int videoid;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_header)
    ClassicsHeader refresh_header;
    @BindView(R.id.bt_associat)
    Button bt_associat;
    /**
     * Goods shown in the list, which also carry the selection state. Each successful load replaces
     * the whole list and hands the same object to the adapter, so the click handlers and the rows
     * read one list.
     */
    private List<findMemberGoodsList> datas;
    private MineUpdateGoodAdapter mineUpdateGoodAdapter;
    SecretKeySpec aesKey6 = null;
    SecretKeySpec aesKey = null;
    @Override
    protected void setTitleLayout() {
        title_name.setText("关联商品");
    }

    @Override
    protected void checkStaturBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_33));
            StaturBarColorUtil.setLightStatusBar(this, false);
        }else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_update_good;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Only pull-down refresh is used, because the whole list arrives in one request, so
        // load-more stays off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setHeaderHeight(120);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        datas = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(linearLayoutManager);

        mineUpdateGoodAdapter = new MineUpdateGoodAdapter(this,R.layout.item_mine_update_good,datas);
        rv_content.setAdapter(mineUpdateGoodAdapter);

        //空的数据
        View EmptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_tip, null);
        TextView tv_tip = EmptyView.findViewById(R.id.tv_tip);
        tv_tip.setText("\n当前暂无上传商品~\n");
        mineUpdateGoodAdapter.setEmptyView(EmptyView);
        // The load starts before the click handler is armed; a tap before the reply arrives finds
        // datas empty and does nothing.
        findMemberGoodsList();
        bt_associatClick();
    }

    /**
     * 关联商品
     */
    private void bt_associatClick() {
        // throttleFirst passes the first tap and drops any others within one second, so a double
        // tap sends one bind request.
        RxView.clicks(bt_associat)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // With no goods loaded, a tap is ignored silently; with goods loaded but
                        // none marked, a toast asks for a choice.
                        if (datas!=null&&datas.size()>0){
                            int listposition=-1;
                            // Scans the whole list and keeps the last marked index; the checkbox
                            // handler allows at most one mark, so that is the only one. Example: a
                            // mark on index 2 alone gives listposition 2.
                            for (int i = 0; i < datas.size(); i++) {
                                if (datas.get(i).isSelector()){
                                    listposition=i;
                                }
                            }
                            if (listposition!=-1){
                                updateVideoBindGoodsInfo(datas.get(listposition).getId());
                            }else {
                                UiUtils.showToast(MineUpdateGoodActivity.this,"请选择关联商品");
                            }

                        }
                    }
                });
    }

    /*修改视频添加的商品*/
    private void updateVideoBindGoodsInfo(final int goodsid) {
        // isConnectedAndToast shows its own message when offline, so nothing more is done here in
        // that case.
        if (SystemUtils.isConnectedAndToast(this)){
            JSONObject jsonObject=null;
            try {
                jsonObject = HttpBusinessFactory.updateVideoBindGoodsInfo(videoid,goodsid, SPUtils.getInstance("com.pelvolor").getString("userId"));
                aesKey6 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));//获取解密的Keyaes
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If building the request threw before assigning, jsonObject is still null and no
            // request is sent; the exception is only printed.
            if (jsonObject==null){
                return;
            }
            RetrofitManager.getInstance().Apiservice().updateVideoBindGoodsInfo(jsonObject.optString("token"),jsonObject.optString("param"))
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1,15000))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BaseEntity<String>>() {
                        @Override
                        public void OnSuccess(BaseEntity<String> entity) {
                            // Only code 200 counts as success; any other code leaves the screen
                            // open with no message.
                            if (entity.getCode()==200){
                                UiUtils.showToastFree(MineUpdateGoodActivity.this,"关联商品成功");
                                Intent intent=new Intent();
                                intent.putExtra("goodsid",goodsid);
                                // The caller receives result code 200 with the bound goods id
                                // under "goodsid".
                                setResult(200,intent);
                                finish();
                            }
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                            UiUtils.showToast(MineUpdateGoodActivity.this,responeThrowable.message);
                        }

                        @Override
                        public void OnCompleted() {

                        }

                        @Override
                        public void OnDisposable(Disposable disposable) {
                            SubscriptionManager.getInstance().add(disposable);
                        }
                    });
        }
    }

    /*获取上传产品*/
    private void findMemberGoodsList() {
        // Runs from initViews and from every pull-down refresh. When offline, the refresh is ended
        // as failed so the header does not keep spinning.
        if (SystemUtils.isConnectedAndToast(this)){
            JSONObject jsonObject=null;
            try {
                // The request is built from the phone number stored in preferences under "phone",
                // while the bind request uses the stored "userId".
                jsonObject = HttpBusinessFactory.findMemberDetailByPhone(SPUtils.getInstance("com.pelvolor").getString("phone"));
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));//获取解密的Keyaes
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject==null){
                return;
            }
            RetrofitManager.getInstance().Apiservice().findMemberGoodsList(jsonObject.optString("token"),jsonObject.optString("param"))
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1,15000))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .as(this.bindLifecycle())
                    .subscribe(new DefaultObserver<BaseEntity<List<findMemberGoodsList>>>() {
                        @Override
                        public void OnSuccess(BaseEntity<List<findMemberGoodsList>> entity) {
                            if (entity.getCode()==200){
                                // The reply's list replaces datas, so earlier selections are
                                // dropped and the click handlers see the new items.
                                datas=entity.getData();
                                mineUpdateGoodAdapter.setNewData(datas);
                            }
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable responeThrowable) {
                            // Both failure and completion end the refresh; OnSuccess itself does
                            // not end it.
                            refreshLayout.finishRefresh(true);
                            UiUtils.showToast(MineUpdateGoodActivity.this,responeThrowable.message);
                        }

                        @Override
                        public void OnCompleted() {
                            refreshLayout.finishRefresh(true);
                        }

                        @Override
                        public void OnDisposable(Disposable disposable) {
                            SubscriptionManager.getInstance().add(disposable);
                        }
                    });
        } else {
            refreshLayout.finishRefresh(false);
        }
    }

    /*=======adapter========*/
    public class MineUpdateGoodAdapter extends BaseQuickAdapter<findMemberGoodsList, BaseViewHolder> {

        /**
         * Stores the context in the base adapter's mContext; the other two constructors leave it
         * unset.
         */
        public MineUpdateGoodAdapter(Context context,int layout, List<findMemberGoodsList> data) {
            super(layout, data);
            this.mContext=context;
        }

        public MineUpdateGoodAdapter(List<findMemberGoodsList> data) {
            super(data);
        }

        public MineUpdateGoodAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final findMemberGoodsList item) {
            RemoteRoundCornerImageView iv_good_img = helper.getView(R.id.iv_good_img);
            iv_good_img.setDefaultImageResource(R.drawable.shape_defult_bg);
            iv_good_img.setErrorImageResource(R.drawable.shape_defult_bg);
            // The picture path is passed to the image view, which has the same placeholder shape
            // set for its default and error states.
            iv_good_img.setImageResource(item.getPicPath());
            helper.setText(R.id.tv_good_name,item.getGoodName());
            // The price is prefixed with a yuan sign, so a price of 12.5 shows as ¥12.5.
            helper.setText(R.id.tv_price,"¥"+item.getGoodprice());
            final CheckBox cb_store = helper.getView(R.id.cb_store);
            // The checkbox is reset from the item on every bind, because a recycled row would
            // otherwise show another item's state.
            if (item.isSelector()){
                cb_store.setChecked(true);
            }else {
                cb_store.setChecked(false);
            }
            cb_store.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (datas!=null&&datas.size()>0){
                        // Clears every mark first, then marks only the clicked row if its box is
                        // now checked. A click on a box that was already checked unchecks it and
                        // leaves nothing marked.
                        for (int i = 0; i < datas.size(); i++) {
                            datas.get(i).setSelector(false);
                        }
                        if (cb_store.isChecked()){
                            // No header views are added to this adapter, so the adapter position
                            // equals the index in datas.
                            datas.get(helper.getAdapterPosition()).setSelector(true);
                        }
                        // Redraws all rows so that the previously checked box also shows as
                        // unchecked.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull-down refresh reloads the full list from the server.
        findMemberGoodsList();
    }

}
