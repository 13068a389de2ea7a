/*
 * Binds user search results to list rows and lets the viewer follow or unfollow a user from a row.
 * convert fills the avatar, nickname and signature, and derives a relation label from the item's
 * isfav and isHeFav flags. It wires that label to saveMemberFav and the avatar to the other user's
 * home page. saveMemberFav builds an encrypted request through HttpBusinessFactory and sends it on
 * a new thread. On code 200 it toggles the entity's isfav and repaints the same TextView on the
 * main thread.
 */
package com.pelvolor.mouble.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.SearchUserEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.wight.RemoteCircleImageView;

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
import ygg.supper.utils.UiUtils;

public class SearchUserAdatepter extends BaseQuickAdapter<SearchUserEntity, BaseViewHolder> {


    /**
     * Set only by the three-argument constructor. convert needs it for the 48dp size conversion
     * and for navigation, so adapters built with the other constructors hold null here.
     */
    private Context mContext;
    /**
     * One key shared by all rows, replaced on every follow tap.
     */
    SecretKeySpec aesKey1 = null;

    public SearchUserAdatepter(Context mContext, int layoutRes, List<SearchUserEntity> data) {
        super(layoutRes, data);
        this.mContext = mContext;
    }


    public SearchUserAdatepter(List<SearchUserEntity> data) {
        super(data);
    }

    public SearchUserAdatepter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchUserEntity item) {
        RemoteCircleImageView user_iv = helper.getView(R.id.iv_user_img);
        user_iv.setDefaultImageResource(R.drawable.shape_defult_bg);
        user_iv.setErrorImageResource(R.drawable.shape_defult_bg);
        // The avatar size is 48dp converted to pixels for the current screen density.
        user_iv.setImageResource1(item.getHead_img(), UiUtils.dip2px(mContext, 48.0F));
        helper.setText(R.id.tv_name, item.getNickname());
        helper.setText(R.id.tv_content, item.getSign());
        //重置人的关系
        TextView tv_state = helper.getView(R.id.tv_state);
        // Only the value 1 counts as following. Both flags 1 gives "互相关注" on a black background.
        // Only isfav 1 gives "已关注", only isHeFav 1 gives "回关", and anything else gives "关注", all
        // on a red background.
        if (item.getIsfav() == 1 && item.getIsHeFav() == 1) {
            tv_state.setText("互相关注");
            tv_state.setBackgroundResource(R.drawable.shape_rect_2_black_bg);
        } else if (item.getIsfav() == 1) {
            tv_state.setText("已关注");
            tv_state.setBackgroundResource(R.drawable.shape_rect_2_red_bg);
        } else if (item.getIsHeFav() == 1) {
            tv_state.setText("回关");
            tv_state.setBackgroundResource(R.drawable.shape_rect_2_red_bg);
        } else {
            tv_state.setText("关注");
            tv_state.setBackgroundResource(R.drawable.shape_rect_2_red_bg);
        }


        // Rows are recycled, so convert sets the listeners again on each bind; this keeps them
        // pointing at the item currently shown.
        tv_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // isHeFav goes in as currIsFav and isfav goes in as type, matching the parameter
                // order of saveMemberFav.
                saveMemberFav(item.getIsHeFav(), item.getIsfav(), item.getId(), tv_state, item);
            }
        });
        user_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the tapped user's home page, passing the user id under the key "userid".
                ARouter.getInstance().build("/app/module/otherHomePageActivity").withInt("userid", item.getId()).navigation(mContext);
            }
        });
    }

    /**
     * Toggles the follow state: type is the row's current isfav, and the request carries 2 when it
     * is 1, else 1. For example, with isfav 1 and isHeFav 1, the request sends 2. On success isfav
     * becomes 2 and the label reads "回关", because the following-back branch checks the entity's
     * isHeFav.
     */
    private void saveMemberFav(int currIsFav, int type, int friendId, TextView tvState, SearchUserEntity searchUserEntity) {

        JSONObject jsonObject = null;
        try {
            // The current user's id is read from the "com.pelvolor" preferences.
            jsonObject = HttpBusinessFactory.saveMemberFav(SPUtils.getInstance("com.pelvolor").getString("userId"), type == 1 ? 2 : 1, friendId);
            // If the builder returns null, optString throws and jsonObject stays null, so nothing
            // is sent. If only loadKeyAES fails, the request still goes out.
            aesKey1 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject != null) {
            // The token and param built above form the call. It runs on a new thread, retries
            // through RetryWithDelay(1, 15000), and delivers results on the main thread.
            RetrofitManager.getInstance().Apiservice()
                    .saveMemberFav(jsonObject.optString("token"), jsonObject.optString("param"))

                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1, 15000))
                    .observeOn(AndroidSchedulers.mainThread())

                    .subscribe(new DefaultObserver<BaseEntity<String>>() {
                        @Override
                        public void OnSuccess(BaseEntity<String> dataBaseEntity) {
                            // Any code other than 200 leaves both the entity and the label
                            // unchanged, with no message to the user.
                            if (dataBaseEntity.getCode() == 200) {
                                // Stores the same toggled value that was sent, so the next tap
                                // toggles back.
                                searchUserEntity.setIsfav(type == 1 ? 2 : 1);
                                // The mutual check uses currIsFav, the isHeFav captured at tap
                                // time, while the later branch reads the entity's isHeFav.
                                if (searchUserEntity.getIsfav() == 1 && currIsFav == 1) {
                                    tvState.setText("互相关注");
                                    tvState.setBackgroundResource(R.drawable.shape_rect_2_black_bg);
                                } else if (searchUserEntity.getIsfav() == 1) {
                                    tvState.setText("已关注");
                                    tvState.setBackgroundResource(R.drawable.shape_rect_2_red_bg);
                                } else if (searchUserEntity.getIsHeFav() == 1) {
                                    tvState.setText("回关");
                                    tvState.setBackgroundResource(R.drawable.shape_rect_2_red_bg);
                                } else {
                                    tvState.setText("关注");
                                    tvState.setBackgroundResource(R.drawable.shape_rect_2_red_bg);
                                }
                            }

                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                            // On failure only a toast is shown; the label keeps its old text.
                            UiUtils.showToast(mContext, throwable.message);

                        }

                        @Override
                        public void OnCompleted() {

                        }

                        @Override
                        public void OnDisposable(Disposable d) {
                            // The subscription is registered with SubscriptionManager. This chain
                            // has no lifecycle binding, unlike the search fragments.
                            SubscriptionManager.getInstance().add(d);
                        }
                    });

        }


    }

}
