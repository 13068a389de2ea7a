/*
 * Shows a bottom sheet that lists the specification options of a goods item, lets the user pick
 * one, and reports the pick back through the completed callback. initView reads the arguments,
 * wires the list and its item clicks, and then calls queryItemListByGoodsId. When that request
 * succeeds, the fetched list is stored in goodItemRuleListEntities, the entry whose id equals the
 * incoming itemids is preselected, and the list is handed to the adapter. Item clicks and the
 * fetch both write itemids, itemValues and the header views, and the confirm button passes the
 * latest pair to the callback. The subscription is kept in ruleDisposable so onDestroyView can
 * stop it.
 */
package com.pelvolor.mouble.general;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.GoodItemRuleListEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.wight.RemoteImageView;
import com.luck.picture.lib.tools.ScreenUtils;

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
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

/**
 *  商品规格选择窗口
 */

public class SelectorGoodRuleDialog extends DialogFragment implements View.OnClickListener {
    private RemoteImageView iv_img;
    private TextView tv_price, tv_goodStock, tv_selector,tv_confirm;
    private ImageView iv_close;
    private RecyclerView rv_content;

    /**
     * type decides how the price is shown: 1 prints a yuan amount, 2 prints points, and any other
     * value prints a gift voucher amount. itemids is the id of the selected specification, and 0
     * means none was passed in.
     */
    private int type, goodsId, itemids;
    /**
     * Filled from the aesKeyStr field of the request parameters built in queryItemListByGoodsId,
     * and left null if building them throws.
     */
    SecretKeySpec aesKey = null;
    private Disposable ruleDisposable;
    /**
     * The same list instance is given to the adapter by setNewData, so an adapter position indexes
     * straight into it in the click handler.
     */
    private List<GoodItemRuleListEntity> goodItemRuleListEntities;
    private GoodItemRuleAdapter goodItemRuleAdapter;
    /**
     * Text of the selected specification, sent together with itemids when the user confirms.
     */
    private String itemValues;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(inflater.getContext()).inflate(R.layout.dialog_seletor_good_rule, container, false);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Width is the full screen width and height is 80% of the screen height, so a 2000
                // px tall screen gives 1600 px; onStart runs after this method and sets the layout
                // again.
                window.setLayout(ScreenUtils.getScreenWidth(getActivity()), (int) (ScreenUtils.getScreenHeight(getActivity()) * 0.8));
                window.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
                window.setWindowAnimations(R.style.mypopwindow_anim_style); // 添加动画
            }
        }
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Without arguments, type, goodsId and itemids stay 0 and itemValues stays null, so the
        // fetch is made for goodsId 0 and nothing is preselected.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            goodsId = getArguments().getInt("goodsId");
            itemids = getArguments().getInt("itemids");
            itemValues = getArguments().getString("itemValues");
        }
        iv_img = view.findViewById(R.id.iv_img);
        iv_img.setDefaultImageResource(R.drawable.shape_defult_bg);
        iv_img.setErrorImageResource(R.drawable.shape_defult_bg);
        tv_price = view.findViewById(R.id.tv_price);
        tv_goodStock = view.findViewById(R.id.tv_goodStock);
        tv_selector = view.findViewById(R.id.tv_selector);
        iv_close = view.findViewById(R.id.iv_close);
        rv_content = view.findViewById(R.id.rv_content);
        tv_confirm=view.findViewById(R.id.tv_confirm);

        iv_close.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(linearLayoutManager);
        // On first creation the list field is still unset here; the fetched list reaches the
        // adapter later through setNewData.
        goodItemRuleAdapter = new GoodItemRuleAdapter(getActivity(), R.layout.item_good_rule, goodItemRuleListEntities);
        rv_content.setAdapter(goodItemRuleAdapter);

        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_one_tip, null);//创建recyclerview的无数据时的布局
        TextView tv_tip = emptyView.findViewById(R.id.tv_tip);
        tv_tip.setVisibility(View.VISIBLE);
        tv_tip.setText("\n当前没有规格~\n");
        // The adapter shows this view while it holds no rows, both before the fetch returns and
        // when the server sends an empty list.
        goodItemRuleAdapter.setEmptyView(emptyView);

        queryItemListByGoodsId();
        goodItemRuleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Guards against taps while no list has been fetched.
                if (goodItemRuleListEntities != null && goodItemRuleListEntities.size() > 0) {
                    //设置默认不选中
                    for (int i = 0; i < goodItemRuleListEntities.size(); i++) {
                        goodItemRuleListEntities.get(i).setSelector(false);
                    }
                    //设置选中
                    goodItemRuleListEntities.get(position).setSelector(true);

                    iv_img.setImageResource1(goodItemRuleListEntities.get(position).getItemImage(), UiUtils.dip2px(getActivity(), 100));
                    // Uses the same price format as OnSuccess: with type 2 and a point value of
                    // 500, the label reads 500积分.
                    if (type == 1) {
                        tv_price.setText("¥" + goodItemRuleListEntities.get(position).getGoodPrice());
                    } else if (type == 2) {
                        tv_price.setText(goodItemRuleListEntities.get(position).getPoint() + "积分");
                    } else {
                        tv_price.setText(goodItemRuleListEntities.get(position).getVotemoney() + "礼品券");
                    }
                    tv_goodStock.setText("库存" + goodItemRuleListEntities.get(position).getGoodStock() + "件");
                    tv_selector.setText("已选" + goodItemRuleListEntities.get(position).getItemValues());
                    // Overwrites the values from the arguments, so confirm reports this tap rather
                    // than the initial selection.
                    itemids=goodItemRuleListEntities.get(position).getId();
                    itemValues=goodItemRuleListEntities.get(position).getItemValues();
                    itemValues=goodItemRuleListEntities.get(position).getItemValues();

                    // Redraws all rows, because both the old selection and the new one changed.
                    goodItemRuleAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //根据商品id查询商品规格
    private void queryItemListByGoodsId() {
        // With no connection nothing is requested and the list stays empty.
        if (!SystemUtils.isConnectedAndToast(getActivity())) return;
        JSONObject param = null;
        try {
            // If building the parameters throws, param stays null and the method returns below. If
            // only loading the key throws, param is already set and the request still goes out.
            param = HttpBusinessFactory.shopAdvGoodsList(type, goodsId);
            aesKey = AESUtil.loadKeyAES(param.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param == null) return;
        // The request runs on a new thread and its result is observed on the main thread, which
        // OnSuccess needs because it writes to views.
        RetrofitManager.getInstance().Apiservice()
                .queryItemListByGoodsId(param.optString("token"), param.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15 * 1000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseEntity<List<GoodItemRuleListEntity>>>() {
                    @Override
                    public void OnSuccess(BaseEntity<List<GoodItemRuleListEntity>> o) {
                        // Any other code is dropped without a message, so the empty view stays in
                        // place.
                        if (o.getCode() == 200) {
                            goodItemRuleListEntities = o.getData();
                            if(goodItemRuleListEntities!=null&&goodItemRuleListEntities.size()>0){
                                // Preselects the entry passed in by id. The loop does not stop at
                                // a match, so with duplicate ids every match is flagged and the
                                // header shows the last one. When nothing matches, the header
                                // keeps its layout defaults.
                                if(itemids!=0){
                                    for (int i = 0; i < goodItemRuleListEntities.size(); i++) {
                                        if(goodItemRuleListEntities.get(i).getId()==itemids){
                                            goodItemRuleListEntities.get(i).setSelector(true);
                                            iv_img.setImageResource1(goodItemRuleListEntities.get(i).getItemImage(), UiUtils.dip2px(getActivity(), 100));
                                            if (type == 1) {
                                                tv_price.setText("¥" + goodItemRuleListEntities.get(i).getGoodPrice());
                                            } else if (type == 2) {
                                                tv_price.setText(goodItemRuleListEntities.get(i).getPoint() + "积分");
                                            } else {
                                                tv_price.setText(goodItemRuleListEntities.get(i).getVotemoney() + "礼品券");
                                            }
                                            tv_goodStock.setText("库存" + goodItemRuleListEntities.get(i).getGoodStock() + "件");
                                            tv_selector.setText("已选" + goodItemRuleListEntities.get(i).getItemValues());
                                        }
                                    }

                                }
                            }

                            // Runs for every 200 response after the preselection, so the rows are
                            // drawn with their selection flags already set.
                            goodItemRuleAdapter.setNewData(goodItemRuleListEntities);
                        }
                    }
                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        // A failure only shows the error message and leaves the list as it was.
                        UiUtils.showToast(getActivity(), e.message);
                    }

                    @Override
                    public void OnCompleted() {
                    }

                    @Override
                    public void OnDisposable(Disposable d) {
                        // The subscription is registered with SubscriptionManager. The dialog
                        // disposes it in onDestroyView.
                        ruleDisposable = d;
                        SubscriptionManager.getInstance().add(d);
                    }

                });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            // Reports itemValues and itemids as they stand, which are the values from the
            // arguments unless a row was tapped. Without a registered callback the dialog just
            // closes.
            case R.id.tv_confirm:
                if(completed!=null){
                    completed.completed(itemValues,itemids);
                }
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before the dialog is created, for the no-title style and the
        // theme to apply to it.
        setStyle(STYLE_NO_TITLE, R.style.popwindowDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Runs after onCreateView, so this 70% height replaces the 80% set there; on a 2000 px
            // tall display the dialog ends up 1400 px high.
            dialog.getWindow().setLayout(dm.widthPixels, (int) (dm.heightPixels * 0.7));
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing stops a late response from reaching OnSuccess and writing to views that are
        // being torn down.
        if (ruleDisposable != null && !ruleDisposable.isDisposed()) {
            ruleDisposable.dispose();
        }
        super.onDestroyView();
    }


    /**
     * Set through setSelector and may be null, in which case confirm only dismisses the dialog.
     */
    private completed completed;

    public void setSelector(SelectorGoodRuleDialog.completed completed) {
        this.completed = completed;
    }

    /**
     * Receives the chosen specification text and its id when the user confirms.
     */
    public interface completed {
        void completed(String itemValues,int itemids);
    }


    /**
     * Draws each specification as a text tag whose colour and background follow the selection flag
     * of its entry.
     */
    public class GoodItemRuleAdapter extends BaseQuickAdapter<GoodItemRuleListEntity, com.chad.library.adapter.base.BaseViewHolder> {

        public GoodItemRuleAdapter(Context context, int layoutResId, @Nullable List<GoodItemRuleListEntity> data) {
            super(layoutResId, data);
        }

        public GoodItemRuleAdapter(@Nullable List<GoodItemRuleListEntity> data) {
            super(data);
        }

        public GoodItemRuleAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodItemRuleListEntity item) {
            TextView tv_good_rule_value = helper.getView(R.id.tv_good_rule_value);
            // Selected rows use text_d7 with the red outline drawable and the rest use text_33
            // with the black one; the click handler sets the flags and then notifies the adapter.
            if (item.isSelector() == true) {
                tv_good_rule_value.setTextColor(getResources().getColor(R.color.text_d7));
                tv_good_rule_value.setBackgroundResource(R.drawable.shape_red_rect_2_transparen_bg);
            } else {
                tv_good_rule_value.setTextColor(getResources().getColor(R.color.text_33));
                tv_good_rule_value.setBackgroundResource(R.drawable.shape_black_rect_2_transparen_bg);
            }
            tv_good_rule_value.setText(item.getItemValues());
        }

    }
}
