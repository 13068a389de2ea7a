/*
 * Receives the WeChat payment result carried by the launching intent and turns it into app
 * navigation. onCreate passes the intent to the shared IWXAPI, which calls back onResp with this
 * activity as the handler. onResp reads the stored "wxpay_type" flag to pick which order screen to
 * close: 0 closes the order confirmation screen and 1 closes the order detail screen. Success then
 * opens the payment success route, while cancel or denied shows a toast, and each of these three
 * codes finishes this activity.
 */
package com.pelvolor.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvolor.mouble.mall.ComfirmOrderActivity;
import com.pelvolor.mouble.mall.OrderDetailActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import ygg.supper.YggApplication;
import ygg.supper.utils.ActivityManager;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.UiUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        YggApplication.getInstance();
        api = YggApplication.getWxapi();
        // handleIntent parses the result from the intent and dispatches it to onReq or onResp on
        // this handler.
        api.handleIntent(getIntent(), this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("微信回调", "resp.errCode:" + resp.errCode + ",resp.errStr:" + resp.errStr);
        // Error codes other than these three match no case, so this activity is not finished here.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK://成功
                // A missing flag (-1) or any value other than 0 or 1 closes no screen and opens no
                // success page, but the activity still finishes.
                if (SPUtils.getInstance("com.pelvolor").getInt("wxpay_type", -1) == 0) {
                    ActivityManager.getInstance().finishActivity(ComfirmOrderActivity.class);
                    ARouter.getInstance().build("/app/module/paySuccusActivity").navigation(this);
                } else if (SPUtils.getInstance("com.pelvolor").getInt("wxpay_type", -1) == 1){
                    ActivityManager.getInstance().finishActivity(OrderDetailActivity.class);
                    ARouter.getInstance().build("/app/module/paySuccusActivity").navigation(this);
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://取消
                if (SPUtils.getInstance("com.pelvolor").getInt("wxpay_type", -1) == 0) {
                    ActivityManager.getInstance().finishActivity(ComfirmOrderActivity.class);
                } else if (SPUtils.getInstance("com.pelvolor").getInt("wxpay_type", -1) == 1){
                    ActivityManager.getInstance().finishActivity(OrderDetailActivity.class);
                }
                UiUtils.showToastFree(this,"取消支付");
                finish();
                break;
            // Denied authorization is handled the same way as a user cancel, with the same toast
            // text.
            case BaseResp.ErrCode.ERR_AUTH_DENIED://无权限
                if (SPUtils.getInstance("com.pelvolor").getInt("wxpay_type", -1) == 0) {
                    ActivityManager.getInstance().finishActivity(ComfirmOrderActivity.class);
                } else if (SPUtils.getInstance("com.pelvolor").getInt("wxpay_type", -1) == 1){
                    ActivityManager.getInstance().finishActivity(OrderDetailActivity.class);
                }
                UiUtils.showToastFree(this,"取消支付");
                finish();
                break;
        }

        // 支付回调
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("dada");
        }
    }
}
