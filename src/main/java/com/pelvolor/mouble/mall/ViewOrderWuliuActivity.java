/*
 * Shows the shipment tracking of an order: courier, tracking number with a copy button, an
 * optional address block and a vertical timeline of steps. initViews builds the popup menu and the
 * list layout, then calls orderShipInfoList, which builds the request from payTogether, sends it
 * off the main thread and fills the header and a StepAdapter on the main thread when code 200
 * returns. initViews reads payTogether, adress and phone, so these must already hold the intent
 * extras when it runs.
 */
package com.pelvolor.mouble.mall;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.OrderShipInfoListEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.general.MallTopPoppupWindow;
import com.pelvolor.wight.StepProgressLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import ygg.supper.net.DefaultObserver;
import ygg.supper.net.ExceptionHandle;
import ygg.supper.net.RetrofitManager;
import ygg.supper.net.RetryWithDelay;
import ygg.supper.net.disposable.SubscriptionManager;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

public class ViewOrderWuliuActivity extends BaseTitleActivity {
    @BindView(R.id.step_view0)
    RecyclerView step_view0;

    @BindView(R.id.tv_shipcompany)
    TextView tv_shipcompany;
    @BindView(R.id.tv_shipnum)
    TextView tv_shipnum;
    @BindView(R.id.tv_copy)
    TextView tv_copy;
    @BindView(R.id.tv_adress)
    TextView tv_adress;
    @BindView(R.id.tv_name_phone)
    TextView tv_name_phone;

    @BindView(R.id.ly_adress)
    LinearLayout ly_adress;
    @BindView(R.id.view_adress)
    View view_adress;

    /**
     * payTogether selects the order to query, and a null adress hides the whole address block in
     * initViews.
     */
    String payTogether;
    String adress;
    String phone;

    /**
     * StepAdapter reads this list's size to find the last row, so it must be the same list the
     * adapter shows.
     */
    private List<OrderShipInfoListEntity.itemlist> itemlists;

    /**
     * Built from the request's aesKeyStr, and stays null when building the request or the key
     * throws.
     */
    SecretKeySpec aesKey7 = null;
    private StepAdapter stepAdapter;

    private MallTopPoppupWindow mallTopPoppupWindow;


    @Override
    protected void setTitleLayout() {
        title_name.setText("物流信息");
    }

    @Override
    protected void checkStaturBar() {
        // The light-status-bar call is made only on Lollipop and later, and each branch picks its
        // own status bar color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_8f));
            StaturBarColorUtil.setLightStatusBar(this, false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_view_order_wuliu;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The popup has to exist before the title-right click listener below can toggle it.
        initMallTopPoppupWindow();
        // Starts non-null and empty, so the adapter's size check never sees null before a response
        // arrives.
        itemlists = new ArrayList<>();



        LinearLayoutManager layoutManager_recent0 = new LinearLayoutManager(this);
        layoutManager_recent0.setOrientation(LinearLayoutManager.VERTICAL);
        step_view0.setLayoutManager(layoutManager_recent0);


        orderShipInfoList();

        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the trimmed text shown in tv_shipnum at click time, which is whatever the
                // layout holds until a response sets the number.
                ClipData mClipData = ClipData.newPlainText("Label",tv_shipnum.getText().toString().trim());
                cm.setPrimaryClip(mClipData);
                UiUtils.showToastFree(ViewOrderWuliuActivity.this,"复制成功");
            }
        });

        // With an address extra, both the address and the phone are shown; without one, the block
        // and its divider view are gone.
        if (adress != null){
            tv_adress.setText(adress);
            tv_name_phone.setText(phone);
        }else {
            ly_adress.setVisibility(View.GONE);
            view_adress.setVisibility(View.GONE);
        }

        title_right_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click toggles the popup, dropping it below the same icon that was clicked.
                if (mallTopPoppupWindow.isShowing()){
                    mallTopPoppupWindow.dismiss();
                }else {
                    mallTopPoppupWindow.showAsDropDown(title_right_image);
                }
            }
        });

    }

    private void initMallTopPoppupWindow(){
        mallTopPoppupWindow = new MallTopPoppupWindow(this,0,null,0,1,null);
        mallTopPoppupWindow.setSelector(new MallTopPoppupWindow.completed() {
            @Override
            public void completed(String str) {
            }
        });
    }


    public void orderShipInfoList() {
        // Nothing is requested unless SystemUtils reports a network connection.
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            // If building the request throws, jsonObject stays null and no call is made; if only
            // the key load throws, the request still goes out.
            try {
                jsonObject = HttpBusinessFactory.orderShipInfoList(payTogether);
                aesKey7 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                // The dialog opens only when a request is really sent, and is closed in OnFail or
                // OnCompleted.
                showProgressDialog();
                // Sends the token and param of the built JSON, subscribing on a new thread,
                // passing 1 and 15 * 1000 = 15000 to RetryWithDelay, observing on the main thread
                // and going through bindLifecycle before subscribing.
                RetrofitManager.getInstance().Apiservice()
                        .orderShipInfoList(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15 * 1000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<OrderShipInfoListEntity>>() {
                            @Override
                            public void OnSuccess(BaseEntity<OrderShipInfoListEntity> entity) {
                                // Any code other than 200 leaves the views unchanged and shows no
                                // message.
                                if (entity.getCode() == 200) {
                                    tv_shipcompany.setText(entity.getData().getShipcompany());
                                    tv_shipnum.setText(entity.getData().getShipnum());
                                    // A null or empty step list leaves the timeline without an
                                    // adapter, so it stays blank.
                                    if (entity.getData().getItemlist() != null && entity.getData().getItemlist().size() > 0){
                                        // itemlists is swapped before the adapter is made so that
                                        // the last-row check and the shown rows use one list.
                                        itemlists = entity.getData().getItemlist();
                                        StepAdapter adapter = new StepAdapter(ViewOrderWuliuActivity.this,R.layout.item_step,itemlists);
                                        step_view0.setAdapter(adapter);
                                    }
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                                dismissProgressDialog();
                                UiUtils.showToast(ViewOrderWuliuActivity.this, throwable.message);
                            }

                            @Override
                            public void OnCompleted() {
                                dismissProgressDialog();
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                // Each subscription's Disposable is registered with
                                // SubscriptionManager.
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            }
        }
    }

    /**
     * Declared as an inner class so convert can read the activity's itemlists for the last
     * position.
     */
    public class StepAdapter extends BaseQuickAdapter<OrderShipInfoListEntity.itemlist, BaseViewHolder> {
        private Context context;

        public StepAdapter(Context context, int layoutResId, List<OrderShipInfoListEntity.itemlist> data) {
            super(layoutResId, data);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderShipInfoListEntity.itemlist item) {
            StepProgressLayout stepView = helper.getView(R.id.step_view);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_time = helper.getView(R.id.tv_time);
            tv_name.setText(item.getStatus());
            tv_time.setText(item.getTime());
            // Row 0 takes the first style and the highlight color, the last row takes the end
            // style and every other row the normal style, both in grey; with three steps that is
            // rows 0, 1, 2 as first, normal, end, and with one step row 0 is only ever first.
            if (helper.getAdapterPosition() == 0) {
                stepView.changeFirstStyle();
                tv_name.setTextColor(Color.parseColor("#FFDD2828"));
                tv_time.setTextColor(Color.parseColor("#FFDD2828"));
            } else {
                if (helper.getAdapterPosition() == itemlists.size()-1) {
                    stepView.changeEndStyle();
                } else {
                    stepView.changeNormalStyle();
                }
                tv_name.setTextColor(Color.parseColor("#FFAAAAAA"));
                tv_time.setTextColor(Color.parseColor("#FFAAAAAA"));
            }
        }
    }
}
