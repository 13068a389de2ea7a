/*
 * Full-width drop-down menu popup with message, home, user-centre, cart and share entries, whose
 * visibility depends on the type given to the constructor. The constructor inflates the layout,
 * sets size, animation and focus, stores the product fields and calls initView. initView binds the
 * views and applies the type rules. onClick routes to ARouter paths or opens MallGoodShareDialog
 * with the stored product fields, which needs the context to be a FragmentActivity. showAsDropDown
 * is overridden for API 24 placement, and dismiss to ignore re-entrant calls.
 */
package com.pelvolor.mouble.general;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelvolor.R;

import ygg.supper.utils.UiUtils;

/**
 * 社仓首页顶部菜单选择
 */


public class MallTopPoppupWindow extends PopupWindow implements View.OnClickListener {
    private Context context;
    private View window;
    private View rootView;
    private completed completed;
    private int type;//0普通用户首页 1，未登录首页2商品详情
    private LinearLayout ly_message,ly_mall_home,ly_mall_user_center,ly_shop_cart,ly_share;
    private String content;
    private int goodid;
    private int mType;
    private String image;
    /**
     * True only while dismiss() is running, so a dismiss triggered from inside it returns early.
     */
    private boolean isDismiss = false;
    private LinearLayout ly_two_content;
    private ImageView iv_close;
    /**
     * content, goodid, mType and image are used only to fill the share dialog's arguments.
     */
    public MallTopPoppupWindow(Context context,int type,String content,int goodid,int  mType,String image) {
        this.context = context;
        this.type=type;
        window = LayoutInflater.from(context).inflate(R.layout.popupwindow_mall_top, null);
        setContentView(window);
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.PictureThemeWindowStyle);
        // 设置点击菜单以外其他地方弹出菜单消失
        setFocusable(true);
        // Focusable together with outside-touchable lets a touch outside the popup close it.
        setOutsideTouchable(true);
        // 刷新状态
        update();
        this.content=content;
        this.goodid=goodid;
        this.mType=mType;
        this.image=image;
        initView();
    }
    public void initView() {
        // 获取各控件
        rootView = window.findViewById(R.id.rootView);
        rootView = window.findViewById(R.id.rootView);
        ly_message = window.findViewById(R.id.ly_message);
        ly_mall_home = window.findViewById(R.id.ly_mall_home);
        ly_mall_user_center = window.findViewById(R.id.ly_mall_user_center);
        ly_shop_cart = window.findViewById(R.id.ly_shop_cart);
        iv_close = window.findViewById(R.id.iv_close);
        ly_two_content = window.findViewById(R.id.ly_two_content);
        ly_share = window.findViewById(R.id.ly_share);
        // 设置按钮的点击事件	
        ly_message.setOnClickListener(this);
        ly_mall_home.setOnClickListener(this);
        ly_mall_user_center.setOnClickListener(this);
        ly_shop_cart.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        ly_share.setOnClickListener(this);


        // The second content row starts hidden, and nothing in this class makes it visible.
        ly_two_content.setVisibility(View.GONE);

        // Type 1 hides user centre and share, type 2 shows both, and any other value shows user
        // centre only. INVISIBLE keeps the views' space, so the row layout does not shift.
        if (type==1){//没有登陆的
            ly_mall_user_center.setVisibility(View.INVISIBLE);
            ly_share.setVisibility(View.INVISIBLE);
        }else  if (type==2){
            ly_share.setVisibility(View.VISIBLE);
            ly_mall_user_center.setVisibility(View.VISIBLE);
        }else {
            //登陆了可以看到我的
            ly_share.setVisibility(View.INVISIBLE);
            ly_mall_user_center.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 监听选择结果
     *
     * @param completed
     */
    public void setSelector(MallTopPoppupWindow.completed completed) {
        this.completed = completed;
    }

    public interface completed {
        void completed(String reason);
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.ly_mall_user_center:
                // Navigation uses the popup's context, and the popup is not dismissed afterwards.
                ARouter.getInstance().build("/app/module/mallUserCenterActivity").navigation(context);
                break;
            case R.id.ly_mall_home:
                ARouter.getInstance().build("/app/module/mainActivity").navigation(context);
                break;
            case R.id.ly_shop_cart:
                ARouter.getInstance().build("/app/module/mallShopCarActivity").navigation(context);
                break;
            case R.id.ly_share:
                MallGoodShareDialog shareDialog = new MallGoodShareDialog();
                // Arguments are attached only when content is non-null. Otherwise the dialog opens
                // with null content and goodid 0.
                if (content!=null){
                    Bundle b = new Bundle();
                    b.putString("content",content);
                    b.putInt("goodid",goodid);
                    b.putInt("type",mType);
                    b.putString("image",image);
                    shareDialog.setArguments(b);
                }
                // showNow commits synchronously. The cast throws ClassCastException unless the
                // constructor was given a FragmentActivity.
                shareDialog.showNow(((FragmentActivity)context).getSupportFragmentManager(), "MinShareButtomDialog");
                break;
        }

    }

    @Override
    public void showAsDropDown(View parent) {
        try {
            // Only on API 24 (Android 7.0) is the popup placed with showAtLocation at x 0, just
            // below the anchor's position in the window with a -25dp vertical offset. Every other
            // version drops below the anchor with the same -25dp vertical offset.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                // Android 7.0 单独处理
                int[] location = new int[2];
                parent.getLocationInWindow(location);
                // y is the anchor's top in the window, plus its height, minus 25dp. For example,
                // top 100 and height 50 at density 3 (25dp = 75 px) gives y = 75.
                showAtLocation(parent, Gravity.NO_GRAVITY, 0, location[1] + parent.getHeight() - UiUtils.dip2px(context, 25));
            } else {
                super.showAsDropDown(parent, 0, -UiUtils.dip2px(context, 25));
            }
            // Reset after showing so a later dismiss is not blocked.
            isDismiss = false;
        } catch (Exception e) {
            // Any exception while showing is printed and swallowed, and the popup is then not
            // shown.
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // 防止重复触发取消事件
        if (isDismiss) {
            return;
        }
        // The flag is cleared again after super.dismiss() returns, so the popup can be dismissed
        // after a later show.
        isDismiss = true;
        super.dismiss();
        isDismiss = false;
    }
}
