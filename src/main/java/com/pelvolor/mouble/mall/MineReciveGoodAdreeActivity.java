/*
 * Shows the member's delivery addresses in a pull-to-refresh list and lets them add, edit, delete
 * or mark one as default; when isSelector is true, tapping a row hands that address back to the
 * caller instead. Each server call takes the same path: it checks connectivity, builds a JSON
 * object holding "token" and "param" through HttpBusinessFactory, sends it through RetrofitManager
 * on a new thread, and handles the reply on the main thread. Adding and editing open the address
 * editor with request code 100, and its reply reaches onActivityResult, which saves or updates and
 * then reloads the list. datas and the adapter are loaded from the same reply, so the row handlers
 * read datas by adapter position.
 */
package com.pelvolor.mouble.mall;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.ReciveAddressListEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.general.DialogFactory;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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
 * 商城模块-我的收货地址
 * classname MineReciveGoodAdreeActivity
 */
public class MineReciveGoodAdreeActivity extends BaseTitleActivity implements OnRefreshListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.refresh_header)
    BezierRadarHeader refresh_header;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    /**
     * When true, the screen works as an address picker: tapping a row returns that row with result
     * code 200 and closes the screen. It is filled from the "isSelector" intent extra and stays
     * false when the extra is absent.
     */
    @Autowired
    boolean isSelector = false;
    @BindView(R.id.ly_add_adree)
    LinearLayout ly_add_adree;
    /**
     * Null until the first list reply with code 200, then holds that reply's rows. Every row
     * handler indexes it by adapter position, so it must stay in step with the adapter's rows.
     */
    private List<ReciveAddressListEntity> datas;
    private ReciveAddressAdapter reciveAddressAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_recive_good_adree;
    }

    @Override
    protected void setTitleLayout() {
        title_name.setText("收货地址");
    }

    /**
     * Wires pull-to-refresh and the list, starts the first load, and sets the add-button and
     * row-tap handlers. The adapter is built with datas, which is still null at this point, so no
     * rows show until the first reply.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(linearLayoutManager);
        reciveAddressAdapter = new ReciveAddressAdapter(this, R.layout.item_recvice_good_adree, datas);
        rv_content.setAdapter(reciveAddressAdapter);
        // The first load runs as soon as the views are ready. Later loads come from
        // pull-to-refresh or follow a successful add, edit or delete.
        findMemberAddressList();
        ly_add_adree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 100 is the value onActivityResult matches before it routes the
                // editor's reply into a save or an update.
                ARouter.getInstance().build("/app/module/addUpdateAdressActivity").navigation(MineReciveGoodAdreeActivity.this,100);
            }
        });
        reciveAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Acts only in picker mode and only once a list has loaded. This guards against
                // datas being null before the first reply.
                if(isSelector && datas!=null && datas.size()>0){
                    Intent intent=new Intent();
                    intent.putExtra("addressId",datas.get(position).getId());
                    intent.putExtra("name",datas.get(position).getName());
                    intent.putExtra("phone",datas.get(position).getPhone());
                    // Joins province, city, region and street with single spaces. For example,
                    // "P", "C", "R" and "12 Road" give "P C R 12 Road".
                    intent.putExtra("adress",datas.get(position).getProvince()+" "+datas.get(position).getCity()+" "+datas.get(position).getRegion()+" "+datas.get(position).getAddress());
                    // Returns the row with result code 200, the same code this screen expects back
                    // from the editor.
                    setResult(200,intent);
                    finish();
                }
            }
        });
    }
    SecretKeySpec aesKey2=null;
    SecretKeySpec aesKey1=null;
    /**
     * Acts only on the editor's reply, which must have request code 100 and result code 200. It
     * reads the six address fields; a "type" of 1 updates the entry given by "id" and passes
     * "iddeff" as its default flag. Any other type, including a missing one that reads as 0, saves
     * a new address.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==100 && resultCode==200){
            String name=data.getStringExtra("name");
            String phone=data.getStringExtra("phone");
            String province=data.getStringExtra("province");
            String city=data.getStringExtra("city");
            String region=data.getStringExtra("region");
            String adress=data.getStringExtra("adress");
            if(data.getIntExtra("type",0)==1){
                updateAddress(name, phone, province,city,region, adress,data.getIntExtra("id",0),data.getIntExtra("iddeff",0));
            }else{
                saveNewAddress(name,phone,province,city,region, adress);
            }

        }
    }
    /**
     * Sends the edited address for the given id, keeping its default flag isDef, and reloads the
     * list on a 200 reply. The user id is read from the "com.pelvolor" preferences.
     */
    private void updateAddress(String recvName,String recvPhone,String province,String city,String region,String address,int id,int isDef){
        // When offline nothing is sent, and unlike findMemberAddressList the refresh header is
        // left as it is.
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject=null;
            try {
                // If building the request throws, jsonObject stays null and the request below is
                // skipped. If only the key load throws, jsonObject is already set and the request
                // still goes out.
                jsonObject= HttpBusinessFactory.updateAddress(recvName,province,city,region,address,recvPhone,SPUtils.getInstance("com.pelvolor")
                        .getString("userId"),id,isDef);
                aesKey2=AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(jsonObject!=null){
                // The request is subscribed on a new thread and retried through RetryWithDelay(1,
                // 15000). Its callbacks are observed on the main thread, so they can touch views.
                RetrofitManager.getInstance().Apiservice().updateAddress(jsonObject.optString("token"),jsonObject.optString("param")).subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> entity) {
                                // Only code 200 reloads the list. Any other code ends with just
                                // the refresh being finished in OnCompleted, and no message is
                                // shown.
                                if(entity.getCode()==200){
                                    findMemberAddressList();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                                // Both the fail and the complete callbacks stop the refresh
                                // header, so a pull-to-refresh never stays spinning after the
                                // request ends.
                                refreshLayout.finishRefresh(true);
                                UiUtils.showToast(MineReciveGoodAdreeActivity.this,throwable.message);
                            }

                            @Override
                            public void OnCompleted() {
                                refreshLayout.finishRefresh(true);
                            }

                            @Override
                            public void OnDisposable(Disposable disposable) {
                                // Each request's disposable is handed to SubscriptionManager.
                                SubscriptionManager.getInstance().add(disposable);
                            }
                        });
            }
        }
    }
    /**
     * Posts a new address for the "userId" stored in the "com.pelvolor" preferences and reloads
     * the list on a 200 reply. A failure shows its message as a toast. The build, send and reply
     * steps are the same as in updateAddress.
     */
    private void saveNewAddress(String recvName,String recvPhone,String province,String city,String region,String address){
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject=null;
            try {
                jsonObject= HttpBusinessFactory.saveNewAddress(recvName,province,city,region,address,recvPhone,SPUtils.getInstance("com.pelvolor")
                        .getString("userId"));
                aesKey1=AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(jsonObject!=null){
                RetrofitManager.getInstance().Apiservice().saveNewAddress(jsonObject.optString("token"),jsonObject.optString("param")).subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> entity) {
                                if(entity.getCode()==200){
                                    findMemberAddressList();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                                refreshLayout.finishRefresh(true);
                                UiUtils.showToast(MineReciveGoodAdreeActivity.this,throwable.message);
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
            }
        }
    }
    SecretKeySpec aesKey=null;
    /**
     * Loads the stored user's addresses, and a 200 reply replaces both datas and the adapter's
     * rows. It runs when the screen starts, on each pull-to-refresh, and after a successful add,
     * edit or delete.
     */
    private void findMemberAddressList(){
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject=null;
            try {
                jsonObject= HttpBusinessFactory.findMemberIdEncrypt(SPUtils.getInstance("com.pelvolor")
                        .getString("userId"));
                aesKey=AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(jsonObject!=null){
                RetrofitManager.getInstance().Apiservice().findMemberAddressList(jsonObject.optString("token"),jsonObject.optString("param")).subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<List<ReciveAddressListEntity>>>() {
                            @Override
                            public void OnSuccess(BaseEntity<List<ReciveAddressListEntity>> entity) {
                                if(entity.getCode()==200){
                                   // datas and the adapter are both set from this reply, so
                                   // handlers that read datas at an adapter position get the row
                                   // the user tapped.
                                   datas=entity.getData();
                                   reciveAddressAdapter.setNewData(entity.getData());
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                                refreshLayout.finishRefresh(true);
                                UiUtils.showToast(MineReciveGoodAdreeActivity.this,throwable.message);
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
            }
        } else {
            // When offline, the refresh is ended with false so the header stops instead of waiting
            // for a reply that never comes.
            refreshLayout.finishRefresh(false);
        }
    }

    /**
     * A pull simply reloads the list. The header is stopped by that load's fail, complete or
     * offline branch.
     */
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        findMemberAddressList();
    }

    /**
     * Binds one address per row and attaches the default, delete and edit actions. The click
     * handlers look up datas at the holder's adapter position when they are clicked, not at bind
     * time.
     */
    public class ReciveAddressAdapter extends BaseQuickAdapter<ReciveAddressListEntity, BaseViewHolder> {


        public ReciveAddressAdapter(Context context, int layoutResId, List<ReciveAddressListEntity> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, ReciveAddressListEntity item) {
            // A name N and phone P are shown as "N，P", with a full-width comma between them.
            helper.setText(R.id.tv_name_phone, item.getName() + "，" + item.getPhone());
            helper.setText(R.id.tv_adress, item.getProvince()+" "+item.getCity()+" "+item.getRegion()+" "+item.getAddress());
            CheckBox rb_check = helper.getView(R.id.rb_check);
            rb_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is read at click time, so the correct entry is used after the list
                    // reloads or shifts.
                    setDefAddress(datas.get(helper.getAdapterPosition()).getId(),datas.get(helper.getAdapterPosition()).getIsDeff(),datas.get(helper.getAdapterPosition()));

                }
            });
            // The checkbox label and checked state are set on every bind because row views are
            // reused. An isDeff of 1 marks the default, and any other value shows the unset label.
            if(item.getIsDeff()==1){
                rb_check.setText("已设为默认");
                rb_check.setChecked(true);
            }else{
                rb_check.setText("设为默认");
                rb_check.setChecked(false);
            }
            final TextView tv_delete=helper.getView(R.id.tv_delete);
            final TextView tv_update=helper.getView(R.id.tv_update);
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   // Deleting needs confirmation first. The positive button deletes the id of the
                   // row's current position, and the negative button only dismisses the dialog.
                   DialogFactory.showAlertDialog(mContext, null, "确定要删除该地址吗？", "确定", "取消", new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialogInterface, int i) {
                          deleteAddress(datas.get(helper.getAdapterPosition()).getId());
                       }
                   }, new DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialogInterface, int i) {
                             dialogInterface.dismiss();
                       }
                   });
                }
            });
            tv_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the editor prefilled with this row and with request code 100. type 1
                    // marks an edit, and onActivityResult expects "type", "id" and "iddeff" under
                    // these same keys in the editor's reply.
                    ARouter.getInstance().build("/app/module/addUpdateAdressActivity")
                            .withString("province",datas.get(helper.getAdapterPosition()).getProvince())
                            .withString("city",datas.get(helper.getAdapterPosition()).getCity())
                            .withString("region",datas.get(helper.getAdapterPosition()).getRegion())
                            .withString("name",datas.get(helper.getAdapterPosition()).getName())
                            .withString("phone",datas.get(helper.getAdapterPosition()).getPhone())
                            .withString("address",datas.get(helper.getAdapterPosition()).getAddress())
                            .withInt("type",1)
                            .withInt("id",datas.get(helper.getAdapterPosition()).getId())
                            .withInt("iddeff",datas.get(helper.getAdapterPosition()).getIsDeff())
                            .navigation(MineReciveGoodAdreeActivity.this,100);
                }
            });
        }
    }
    SecretKeySpec aesKey3=null;
    SecretKeySpec aesKey4=null;
    /**
     * Deletes the address with this id and reloads the list on a 200 reply. A failure shows its
     * message as a toast.
     */
    private void deleteAddress(int id){
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject=null;
            try {
                jsonObject= HttpBusinessFactory.deleteAddress(id);
                aesKey3=AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(jsonObject!=null){
                RetrofitManager.getInstance().Apiservice().deleteAddress(jsonObject.optString("token"),jsonObject.optString("param")).subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> entity) {
                                if(entity.getCode()==200){
                                   findMemberAddressList();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                                refreshLayout.finishRefresh(true);
                                UiUtils.showToast(MineReciveGoodAdreeActivity.this,throwable.message);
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
            }
        }
    }
    /**
     * Sends the tapped address as the new default. On a 200 reply it updates the rows in place
     * instead of reloading the list.
     */
    private void setDefAddress(int id,int isDef,ReciveAddressListEntity reciveAddressListEntity){
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject=null;
            try {
                jsonObject= HttpBusinessFactory.deleteAddress(id);
                aesKey4=AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(jsonObject!=null){
                RetrofitManager.getInstance().Apiservice().setDefAddress(jsonObject.optString("token"),jsonObject.optString("param")).subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> entity) {
                                if(entity.getCode()==200){
                                    // Clears every row's flag first so that exactly one row ends
                                    // up marked. For example, flags 1,0,0 with a tap on the third
                                    // row become 0,0,1.
                                    if(datas!=null && datas.size()>0){
                                        for(int i=0;i<datas.size();i++){
                                            datas.get(i).setIsDeff(0);
                                        }
                                    }
                                    reciveAddressListEntity.setIsDeff(1);
                                    // Redraws all rows because two of them change: the old default
                                    // and the new one.
                                    reciveAddressAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                                refreshLayout.finishRefresh(true);
                                UiUtils.showToast(MineReciveGoodAdreeActivity.this,throwable.message);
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
            }
        }
    }
}
