/*
 * Shows the mall's user center: each time the screen resumes it checks the stored login token, and
 * only when that check returns code 200 does it fetch the member's details, decrypt them and fill
 * the avatar, nickname, grade and verification fields. Those two fields, userGrand and
 * is_validate, are the state the click handler reads to decide whether the VIP and merchant-entry
 * items start a request, show a toast or open a dialog. The other items route through ARouter to
 * other screens, several of them with themeType 2. Each request comes from HttpBusinessFactory as
 * a JSON object: its token and param are sent, and the AES key from its aesKeyStr is loaded next
 * to it.
 */
package com.pelvolor.mouble.mall;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.LevelUpListGood;
import com.pelvolor.bean.UserDetailInfo;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.general.DialogFactory;
import com.pelvolor.mouble.general.MallTopPoppupWindow;
import com.pelvolor.wight.RemoteCircleImageView;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import ygg.supper.commone.BaseComoneAcvity;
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

public class MallUserCenterActivity extends BaseComoneAcvity {
    @BindView(R.id.iv_more)
    ImageView  iv_more;
    @BindView(R.id.iv_back)
    ImageView  iv_back;
    @BindView(R.id.iv_user_img)
    RemoteCircleImageView  iv_user_img;
    @BindView(R.id.tv_user_name)
    TextView  tv_user_name;
    @BindView(R.id.tv_mine_fav)
    TextView tv_mine_fav;
    @BindView(R.id.tv_mine_fav_store)
    TextView tv_mine_fav_store;
    @BindView(R.id.tv_mine_footprint)
    TextView tv_mine_footprint;
    @BindView(R.id.tv_mine_vouchers)
    TextView tv_mine_vouchers;
    @BindView(R.id.tv_mine_recive_adree)
    TextView tv_mine_recive_adree;
    @BindView(R.id.tv_feed_back)
    TextView tv_feed_back;
    @BindView(R.id.ly_mine_order_all)
    LinearLayout  ly_mine_order_all;

    /**
     * These four order-status views and tv_after_sale_red are clickable entries, and each opens
     * the order list with its own Type.
     */
    @BindView(R.id.tv_wait_pay_red)
    TextView  tv_wait_pay_red;
    @BindView(R.id.tv_wait_send_good_red)
    TextView  tv_wait_send_good_red;
    @BindView(R.id.tv_wait_receiv_good_red)
    TextView  tv_wait_receiv_good_red;
    @BindView(R.id.tv_wait_comment_red)
    TextView  tv_wait_comment_red;

    @BindView(R.id.tv_after_sale_red)
    TextView  tv_after_sale_red;

    @BindView(R.id.tv_open_vip)
    TextView  tv_open_vip;

    @BindView(R.id.tv_tenants)
    TextView  tv_tenants;

    /**
     * Verification value taken from the member details. When it is 1, merchant entry goes through
     * the real-name dialog; any other value goes straight to the store application. It stays 0
     * until the first load, but the tenant branch can't run before then because userGrand is still
     * null.
     */
    private int is_validate;

    /**
     * Member grade from the details. It is null until the first successful load, and while it is
     * null the VIP and tenant clicks do nothing. Grade "A" is the only value treated as not VIP.
     */
    private String userGrand;

    /**
     * Created in initViews and reused for every iv_more click.
     */
    private MallTopPoppupWindow mallTopPoppupWindow;

    SecretKeySpec aesKey1 = null;
    SecretKeySpec aesKey2 = null;
    /**
     * Key for the member-detail request. It is replaced each time findMemberDetailByPhone runs.
     */
    SecretKeySpec aesKey =  null;


    /**
     * One handler serves every listed id. tv_mine_comment has no bound field, and ButterKnife
     * attaches its click by id alone.
     */
    @OnClick({R.id.iv_back,R.id.iv_more,R.id.ly_mine_order_all,R.id.tv_mine_fav,R.id.tv_mine_fav_store,R.id.tv_mine_footprint
                   ,R.id.tv_mine_recive_adree,R.id.tv_mine_vouchers,R.id.tv_mine_comment
                  ,R.id.tv_after_sale_red,R.id.tv_wait_comment_red,R.id.tv_wait_receiv_good_red,
            R.id.tv_wait_send_good_red,R.id.tv_wait_pay_red,R.id.tv_feed_back
            ,R.id.tv_open_vip,R.id.tv_tenants})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
              // Toggles the popup under iv_more. The popup must already exist, so initViews must
              // have run first.
              if(mallTopPoppupWindow.isShowing()){
                  mallTopPoppupWindow.dismiss();
              }else{
                  mallTopPoppupWindow.showAsDropDown(iv_more);
              }
              break;
            case R.id.ly_mine_order_all:
                // All order-list routes share this path and themeType 2. Type picks the list: 0
                // here for all orders, and 1 to 4 below for pending payment, pending shipment,
                // pending receipt and pending review.
                ARouter.getInstance().build("/app/module/mineOrderActivity").
                        withInt("themeType",2).
                        withInt("Type",0)
                        .navigation(MallUserCenterActivity.this);
                break;
            case R.id.tv_wait_pay_red://待付款
                ARouter.getInstance().build("/app/module/mineOrderActivity").
                        withInt("themeType",2).
                        withInt("Type",1)
                        .navigation(MallUserCenterActivity.this);
                break;
            case R.id.tv_wait_send_good_red://待发货
                ARouter.getInstance().build("/app/module/mineOrderActivity").
                        withInt("themeType",2).
                        withInt("Type",2)
                        .navigation(MallUserCenterActivity.this);
                break;
            case R.id.tv_wait_receiv_good_red://待收货
                ARouter.getInstance().build("/app/module/mineOrderActivity").
                        withInt("themeType",2).
                        withInt("Type",3)
                        .navigation(MallUserCenterActivity.this);
                break;
            case R.id.tv_wait_comment_red://待评价
                ARouter.getInstance().build("/app/module/mineOrderActivity").
                        withInt("themeType",2).
                        withInt("Type",4)
                        .navigation(MallUserCenterActivity.this);
                break;
            // After-sale opens the same Type 0 list as the all-orders row.
            case R.id.tv_after_sale_red:
                //售后
                ARouter.getInstance().build("/app/module/mineOrderActivity").
                        withInt("themeType",2).
                        withInt("Type",0)
                        .navigation(MallUserCenterActivity.this);
                break;
            case R.id.tv_mine_comment:
                //我的评论
                ARouter.getInstance().build("/app/module/mineCommentActivity").navigation(this);
                break;
            case R.id.tv_mine_fav:
                //商品收藏
                ARouter.getInstance().build("/app/module/mineCollectionGoodActivity").navigation(this);
            break;
            case R.id.tv_mine_fav_store:
                //店铺收藏
                ARouter.getInstance().build("/app/module/attentionStoreActivity").withInt("themeType",2).navigation(this);
            break;
            case R.id.tv_mine_footprint:
                //我的足迹
                ARouter.getInstance().build("/app/module/mineFootPrintActivity").withInt("themeType",2).navigation(this);
            break;
            case R.id.tv_mine_vouchers:
                //我的优惠券
                ARouter.getInstance().build("/app/module/mineVouchersActivity").withInt("themeType",2).navigation(this);
                break;
            case R.id.tv_mine_recive_adree:
                //地址管理
                ARouter.getInstance().build("/app/module/mineReciveGoodAdreeActivity").navigation(this);
                break;
            case R.id.tv_feed_back:
                //意见反馈
                ARouter.getInstance().build("/app/module/mineFeakbackActivity").navigation(this);
                break;
            case R.id.tv_open_vip://开通VIP
                // Grade "A" fetches the VIP product and opens the upgrade screen. Any other
                // non-empty grade gets the toast saying the user is already VIP. A null or empty
                // grade does nothing.
                if(userGrand != null && !userGrand.isEmpty()&& userGrand.equals("A")){
                    findLevelUpList();
                }else if(userGrand != null && !userGrand.isEmpty()&& !userGrand.equals("A")){
                    UiUtils.showToastFree(MallUserCenterActivity.this,"您已是VIP，无需再次开通");
                }
                break;
            case R.id.tv_tenants://申请入驻
              // The reverse of the VIP check: grade "A" is told to upgrade to VIP first. Only
              // other non-empty grades reach the verification check.
              if(userGrand != null && !userGrand.isEmpty()&& userGrand.equals("A")){
                  UiUtils.showToastFree(MallUserCenterActivity.this,"当前用户级别不够，请升级VIP");
              }else if(userGrand != null && !userGrand.isEmpty()&& !userGrand.equals("A")){
                     //判断是否认证
                    if(is_validate == 1){
                        // Example: grade "B" with is_validate 1 shows this dialog. Its confirm
                        // button opens verification with request code 100, and onActivityResult
                        // handles the result.
                        DialogFactory.showAlertDialog(this, null,"入驻商家请先实名认证", "前往", "取消", new DialogInterface.OnClickListener(){
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ARouter.getInstance().build("/app/module/authenticationUserActivity").navigation(MallUserCenterActivity.this,100);
                                    }
                                },
                                new DialogInterface.OnClickListener(){
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }
                        );
                    }else{
                        // Already verified, or any is_validate value other than 1, goes straight
                        // to the store application screen.
                        ARouter.getInstance().build("/app/module/storeApplyEnterActivity").navigation(this);
                    }
                }
                break;
        }
    }

    //查询VIP商品价格
    private void findLevelUpList(){
        // The connectivity check comes first; without a connection no request object is built.
        if(SystemUtils.isConnectedAndToast(this)){
                  JSONObject object = null;
                  try {
                      // The userId read here is written as a preference by
                      // findMemberDetailByPhone. If it is missing or not a decimal integer,
                      // parsing throws and the exception is caught, so object stays null and the
                      // request is skipped with no message.
                      object =   HttpBusinessFactory.findMemberDetailByMemberId(Integer.parseInt(SPUtils.getInstance("com.pelvolor").getString("userId")));
                      aesKey1 = AESUtil.loadKeyAES(object.optString("aesKeyStr"));
                  } catch (Exception e) {
                      e.printStackTrace();
                  }

                  if(object != null) {
                      // The progress dialog appears only once a request object exists. It is
                      // closed only in OnFail and OnCompleted, not in OnSuccess.
                      showProgressDialog();
                      // Errors first pass through retryWhen with RetryWithDelay(1, 15000) before
                      // OnFail can run. The observer runs on the main thread, so it can navigate
                      // and show toasts.
                      RetrofitManager.getInstance().Apiservice().findLevelUpList(object.optString("token"),object.optString("param")).subscribeOn(Schedulers.newThread())
                              .retryWhen(new RetryWithDelay(1, 15 * 1000))
                              .observeOn(AndroidSchedulers.mainThread())
                              .as(bindLifecycle())
                              .subscribe(new DefaultObserver<BaseEntity<LevelUpListGood>>() {
                                  @Override
                                  public void OnSuccess(BaseEntity<LevelUpListGood> backBaseEntity) {
                                      if (backBaseEntity.getCode() == 200) {
                                          // Only the first item of the list is used: its goods id,
                                          // shop id and default detail id, plus the list's
                                          // background image, are passed to the upgrade screen. A
                                          // code other than 200 or an empty list leaves the user
                                          // on this screen.
                                          if (backBaseEntity.getData() != null && backBaseEntity.getData().getList().size() > 0) {
                                              ARouter.getInstance().build("/app/module/upgradeVipActivity")
                                                      .withInt("goodsId", backBaseEntity.getData().getList().get(0).getGoodsid())
                                                      .withString("bakImg", backBaseEntity.getData().getBakImg())
                                                      .withInt("shopId", backBaseEntity.getData().getList().get(0).getShopId())
                                                      .withInt("defGoodDetailId", backBaseEntity.getData().getList().get(0).getDefGoodDetailId())
                                                      .navigation(MallUserCenterActivity.this);
                                          }

                                      }
                                  }

                                  @Override
                                  public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                      dismissProgressDialog();
                                      UiUtils.showToast(MallUserCenterActivity.this, e.message);
                                  }

                                  @Override
                                  public void OnCompleted() {
                                      dismissProgressDialog();
                                  }

                                  @Override
                                  public void OnDisposable(Disposable disposable) {

                                  }
                              });
                  }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is the verification screen opened from the tenant dialog, and result
        // 200 marks the user as verified locally, so the next tenant click goes straight to the
        // store application. onResume runs after this and reloads the details, and once that
        // response arrives the server's value replaces the 2.
        if (requestCode == 100 && resultCode == 200) {
              is_validate = 2;
        }
    }

    /**
     * Sends the stored phone and loginToken. Only a 200 code starts the detail load, so any other
     * code leaves the header and grade as they were.
     */
    private void checkUserToken(){
        if(SystemUtils.isConnectedAndToast(this)){
                  JSONObject object = null;
                  try {
                      object =   HttpBusinessFactory.checkUserToken(SPUtils.getInstance("com.pelvolor").getString("phone"),SPUtils.getInstance("com.pelvolor").getString("loginToken"));
                      aesKey2 = AESUtil.loadKeyAES(object.optString("aesKeyStr"));
                  } catch (Exception e) {
                      e.printStackTrace();
                  }
                  if(object != null) {
                      RetrofitManager.getInstance().Apiservice().checkUserToken(object.optString("token"),object.optString("param")).subscribeOn(Schedulers.newThread())
                              .retryWhen(new RetryWithDelay(1, 15 * 1000))
                              .observeOn(AndroidSchedulers.mainThread())
                              .as(bindLifecycle())
                              .subscribe(new DefaultObserver<BaseEntity<String>>() {
                                  @Override
                                  public void OnSuccess(BaseEntity<String> backBaseEntity) {
                                      if (backBaseEntity.getCode() == 200) {
                                          findMemberDetailByPhone();
                                      }
                                  }

                                  @Override
                                  public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                      // A failed token check shows the error message and skips the
                                      // detail load.
                                      UiUtils.showToastFree(MallUserCenterActivity.this, e.message);
                                  }

                                  @Override
                                  public void OnCompleted() {

                                  }

                                  @Override
                                  public void OnDisposable(Disposable disposable) {

                                  }
                              });
                  }
        }
    }

    /**
     * Loads the member details for the stored phone. It runs only after a successful token check,
     * and it is the only place that sets userGrand, is_validate and the header views.
     */
    private void findMemberDetailByPhone(){
        if(SystemUtils.isConnectedAndToast(this)){
            JSONObject object = null;
            try {
                object =   HttpBusinessFactory.findMemberDetailByPhone(SPUtils.getInstance("com.pelvolor").getString("phone"));
                // The response is decrypted with the key loaded here, so it must be loaded from the same
                // request object whose token and param are sent below.
                aesKey = AESUtil.loadKeyAES(object.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(object != null){
                // Captures the key as it stands when the request is sent. A later call, such as
                // from another onResume, may replace aesKey before this response arrives, and this
                // response must still be decrypted with the key from its own request.
                final SecretKeySpec requestKey = aesKey;
                RetrofitManager.getInstance().Apiservice().findMemberDetailByPhone(object.optString("token"),object.optString("param")).subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15 * 1000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> baseBeanBaseEntity) {
                                if(baseBeanBaseEntity.getCode() == 200){
                                       try{
                                           // The data string is Base64-decoded, then AES-decrypted
                                           // with requestKey, then read as UTF-8 JSON and mapped
                                           // by Gson to UserDetailInfo. A failure at any step
                                           // lands in the catch below.
                                           String josn = new String(AESUtil.decryptAES(Base64Util.decode(baseBeanBaseEntity.getData()),requestKey), "UTF-8");
                                           Logger.v(josn);
                                           UserDetailInfo userDetailInfo = new Gson().fromJson(josn,UserDetailInfo.class);
                                           if(userDetailInfo != null){
                                               // isHideLikeVideo is stored true when is_open_likes
                                               // is 1, while is_validate and ispaypsw are stored
                                               // true when their values are not 1. The userId
                                               // written here is what findLevelUpList parses later.
                                               SPUtils.getInstance("com.pelvolor").put("isHideLikeVideo",userDetailInfo.getIs_open_likes() == 1);
                                               SPUtils.getInstance("com.pelvolor").put("is_validate",userDetailInfo.getIs_validate() != 1);
                                               SPUtils.getInstance("com.pelvolor").put("ispaypsw",userDetailInfo.getIspaypsw() != 1);
                                               SPUtils.getInstance("com.pelvolor").put("userId",userDetailInfo.getUserid());
                                               // The default and error images are set before the
                                               // head image is requested, so they are in place for
                                               // that request.
                                               iv_user_img.setDefaultImageResource(R.mipmap.ic_head);
                                               iv_user_img.setErrorImageResource(R.mipmap.ic_head);
                                               iv_user_img.setImageResource(userDetailInfo.getHead_img());
                                               // A null or empty nickname leaves the name view
                                               // showing its previous text.
                                               if(userDetailInfo.getNickname() != null && !userDetailInfo.getNickname().isEmpty()){
                                                   tv_user_name.setText(userDetailInfo.getNickname());
                                               }
                                               userGrand = userDetailInfo.getGrand();

                                               // Both fields are refreshed on every successful
                                               // load, and this replaces any local change made in
                                               // onActivityResult.
                                               is_validate = userDetailInfo.getIs_validate();
                                           }
                                       }catch (Exception e){
                                           // Shows a "failed to parse data" toast. Nothing on
                                           // screen changes and no fields are updated.
                                           UiUtils.showToast(MallUserCenterActivity.this, "解析数据失败");
                                           e.printStackTrace();
                                       }
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                UiUtils.showToast(MallUserCenterActivity.this, e.message);
                            }

                            @Override
                            public void OnDisposable(Disposable disposable) {
                                // Only this request registers its disposable with
                                // SubscriptionManager; the other two ignore it.
                                SubscriptionManager.getInstance().add(disposable);
                            }

                            @Override
                            public void OnCompleted() {

                            }
                        });
            }
        }
    }

    private void initMallTopPoppupWindow(){
        mallTopPoppupWindow = new MallTopPoppupWindow(this,1,null,0,1,null);
        // The selector callback is empty, so choosing an item in the popup has no effect on this
        // screen.
        mallTopPoppupWindow.setSelector(new MallTopPoppupWindow.completed() {
            @Override
            public void completed(String str) {
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The popup is built here, before any click can reach iv_more.
        initMallTopPoppupWindow();
        StaturBarColorUtil.ftranslucentStatusBar(this, true);
     }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the details and grade refresh after verification
        // or after coming back from any screen opened here.
        checkUserToken();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound above and every id listed in @OnClick.
        return R.layout.activity_mall_user_center;
    }
}
