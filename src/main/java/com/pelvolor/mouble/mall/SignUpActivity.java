/*
 * Runs the member's daily sign-in page: it signs the member in, then shows a seven-day sign strip,
 * the point totals, per-task progress and a list of point records. initViews sets up the list and
 * starts two requests, one for point info and one for sign-in. When sign-in returns code 200, it
 * loads the week strip and requests point info again; when sign-in fails, it still loads the week
 * strip. Each request builds a token and param from the userId stored in SPUtils under
 * "com.pelvolor", runs on a new thread and delivers its reply on the main thread. Point-info
 * replies are stored in the data and pointlist fields, which setViewData and the list adapter then
 * read.
 */
package com.pelvolor.mouble.mall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.FindMamberPointInfoEntity;
import com.pelvolor.bean.MemberWeekSignListEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.MainActivity;
import com.pelvolor.mouble.general.MallTopPoppupWindow;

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
 * 签到
 */
public class SignUpActivity extends BaseTitleActivity {
    /**
     * Current point balance, filled by setViewData from data.getPoint().
     */
    @BindView(R.id.tv_current_interger)
    TextView tv_current_interger;
    /**
     * Total points, filled by setViewData from data.getTotalPoint().
     */
    @BindView(R.id.tv_total_interger)
    TextView tv_total_interger;
    @BindView(R.id.tv_to_use)
    TextView tv_to_use;
    /**
     * Progress of the browse-goods task, shown as "(num/target)", for example "(2/5)".
     */
    @BindView(R.id.tv_view_good_number)
    TextView tv_view_good_number;
    /**
     * Action button of the browse-goods task; setViewData switches it between "去完成" and "已完成".
     */
    @BindView(R.id.tv_view_good)
    TextView tv_view_good;
    /**
     * Reward text of the browse-goods task, shown as "+" followed by the point value.
     */
    @BindView(R.id.tv_view_good_get)
    TextView tv_view_good_get;
    @BindView(R.id.tv_view_video_number)
    TextView tv_view_video_number;
    @BindView(R.id.tv_view_video)
    TextView tv_view_video;
    @BindView(R.id.tv_view_video_get)
    TextView tv_view_video_get;
    /**
     * Live task label; it shows the target minutes instead of a num/target count.
     */
    @BindView(R.id.tv_view_live_number)
    TextView tv_view_live_number;
    @BindView(R.id.tv_view_live)
    TextView tv_view_live;
    @BindView(R.id.tv_view_live_get)
    TextView tv_view_live_get;
    @BindView(R.id.tv_share_good_number)
    TextView tv_share_good_number;
    @BindView(R.id.tv_share_good)
    TextView tv_share_good;
    @BindView(R.id.tv_share_good_get)
    TextView tv_share_good_get;
    @BindView(R.id.tv_share_video_number)
    TextView tv_share_video_number;
    @BindView(R.id.tv_share_video)
    TextView tv_share_video;
    @BindView(R.id.tv_share_video_get)
    TextView tv_share_video_get;
    /**
     * Vertical list of point records, fed by PointInfoDetailAdepter.
     */
    @BindView(R.id.ry_interger_detail)
    RecyclerView ry_interger_detail;

    /**
     * Popup that opens under the title's right image; onClick toggles it.
     */
    private MallTopPoppupWindow mallTopPoppupWindow;
    /**
     * List adapter; it is built while pointlist is still null and gets real rows through
     * setNewData.
     */
    private PointInfoDetailAdepter pointInfoDetailAdepter;
    /**
     * Record list from the latest point-info reply that had code 200.
     */
    private List<FindMamberPointInfoEntity.pointlist> pointlist;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up;
    }

    /**
     * The right image is made visible here because onClick uses it as the anchor for the popup.
     */
    @Override
    protected void setTitleLayout() {
        title_name.setText("签到");
        title_right_layout.setVisibility(View.VISIBLE);
        title_right_image.setVisibility(View.VISIBLE);
        title_right_image.setImageResource(R.mipmap.ic_more);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The popup is built before any click can reach onClick, which calls isShowing on it
        // without a null check.
        initMallTopPoppupWindow();

        // The adapter is attached before either request starts, so a reply that calls setNewData
        // always finds it in place.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ry_interger_detail.setLayoutManager(linearLayoutManager);
        // pointlist is still null at this point; rows only appear after findMamberPointInfo
        // succeeds.
        pointInfoDetailAdepter = new PointInfoDetailAdepter(this, R.layout.item_signup_interger_detail, pointlist);
        ry_interger_detail.setAdapter(pointInfoDetailAdepter);

        // Inflated with no parent; the adapter shows this view whenever its list is empty, and the
        // newlines around the text add a blank line above and below it.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_tip, null);
        TextView tv_tip = emptyView.findViewById(R.id.tv_tip);
        tv_tip.setTextSize(12);
        tv_tip.setTextColor(getResources().getColor(R.color.text_99));
        tv_tip.setText("\n暂无积分明细\n");
        pointInfoDetailAdepter.setEmptyView(emptyView);

        // Point info is requested before sign-in and again once sign-in returns code 200; the
        // first two replies can arrive in either order.
        findMamberPointInfo();
        saveMemberSignPoin();
    }

    /**
     * Builds the popup once, with the constructor arguments given as literals; the completed
     * callback ignores the message it receives.
     */
    private void initMallTopPoppupWindow() {
        mallTopPoppupWindow = new MallTopPoppupWindow(this, 0, null, 0, 1, null);
        mallTopPoppupWindow.setSelector(new MallTopPoppupWindow.completed() {
            @Override
            public void completed(String msg) {
            }
        });
    }

    /**
     * Handles the bound buttons in one switch on the view id; an id with no matching case does
     * nothing.
     */
    @OnClick({R.id.title_right_image, R.id.tv_to_use, R.id.tv_view_good, R.id.tv_view_video, R.id.tv_view_live, R.id.tv_share_good, R.id.tv_share_video, R.id.tv_view_item_extra})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_right_image:
                // The title image toggles the popup: a tap dismisses it when it is showing and
                // opens it below the image otherwise.
                if (mallTopPoppupWindow.isShowing()) {
                    mallTopPoppupWindow.dismiss();
                } else {
                    mallTopPoppupWindow.showAsDropDown(title_right_image);
                }
                break;
            // Both goods tasks, browse and share, open MainActivity with the extra "type" set to
            // 2.
            case R.id.tv_view_good:
            case R.id.tv_share_good:
                Intent intent1 = new Intent(this, MainActivity.class);
                intent1.putExtra("type", 2);
                startActivity(intent1);
                break;
            // Both video tasks open MainActivity with the extra "type" set to 1.
            case R.id.tv_view_video:
            case R.id.tv_share_video:
                Intent intent2 = new Intent(this, MainActivity.class);
                intent2.putExtra("type", 1);
                startActivity(intent2);
                break;
            case R.id.tv_to_use:
                // Navigates by ARouter path string; the path must match the route declared on the
                // target activity.
                ARouter.getInstance().build("/app/module/mineIntegralAreaActivity").navigation(this);
                break;
            // Tapping the live task triggers no action here.
            case R.id.tv_view_live:
                break;
        }
    }

    /**
     * Latest point info; it stays null until the first point-info reply with code 200, and
     * setViewData reads it.
     */
    private FindMamberPointInfoEntity data;

    /**
     * Does nothing while data is null. Each task row is marked done when its count equals its
     * target. For example, viewGoodsNum 5 with viewGoodsTarget 5 shows "(5/5)", sets the button to
     * "已完成", disables it and gives it the text_d7 color on the white shape. With 2 of 5, it shows
     * "(2/5)" and "去完成" in text_ff on the red shape.
     */
    private void setViewData() {
        if (data != null) {
            tv_current_interger.setText(data.getPoint() + "");
            tv_total_interger.setText(data.getTotalPoint());

            tv_view_good_number.setText("(" + data.getViewGoodsNum() + "/" + data.getViewGoodsTarget() + ")");
            tv_view_good_get.setText("+" + data.getViewGoodsPoint());
            if (data.getViewGoodsNum() == data.getViewGoodsTarget()) {
                tv_view_good.setText("已完成");
                tv_view_good.setEnabled(false);
                tv_view_good.setTextColor(getResources().getColor(R.color.text_d7));
                tv_view_good.setBackgroundResource(R.drawable.shape_red_rect_12_white_bg);
            } else {
                tv_view_good.setText("去完成");
                tv_view_good.setTextColor(getResources().getColor(R.color.text_ff));
                tv_view_good.setBackgroundResource(R.drawable.shape_rect_12_red_bg);
            }
            tv_view_video_number.setText("(" + data.getViewVideoNum() + "/" + data.getViewVideoTarget() + ")");
            tv_view_video_get.setText("+" + data.getViewVideoPoint());
            if (data.getViewVideoNum() == data.getViewVideoTarget()) {
                tv_view_video.setText("已完成");
                tv_view_video.setEnabled(false);
                tv_view_video.setTextColor(getResources().getColor(R.color.text_d7));
                tv_view_video.setBackgroundResource(R.drawable.shape_red_rect_12_white_bg);
            } else {
                tv_view_video.setText("去完成");
                tv_view_video.setTextColor(getResources().getColor(R.color.text_ff));
                tv_view_video.setBackgroundResource(R.drawable.shape_rect_12_red_bg);
            }
            // The live row gets only its label and reward; it has no count and no done state.
            tv_view_live_number.setText("观看直播" + data.getViewFlowTarget() + "分钟");
            tv_view_live_get.setText("+" + data.getViewFlowPoint());

            // The share-goods row follows the same num/target rule as the browse rows.
            tv_share_good_number.setText("(" + data.getShareGoodsNum() + "/" + data.getShareGoodsTarget() + ")");
            tv_share_good_get.setText("+" + data.getShareGoodsPoint());
            if (data.getShareGoodsNum() == data.getShareGoodsTarget()) {
                tv_share_good.setText("已完成");
                tv_share_good.setEnabled(false);
                tv_share_good.setTextColor(getResources().getColor(R.color.text_d7));
                tv_share_good.setBackgroundResource(R.drawable.shape_red_rect_12_white_bg);
            } else {
                tv_share_good.setText("去完成");
                tv_share_good.setTextColor(getResources().getColor(R.color.text_ff));
                tv_share_good.setBackgroundResource(R.drawable.shape_rect_12_red_bg);
            }

            // The share-video row uses the same pattern, with the shareVideo values.
            tv_share_video_number.setText("(" + data.getShareVideoNum() + "/" + data.getShareVideoTarget() + ")");
            tv_share_video_get.setText("+" + data.getShareVideoPoint());
            if (data.getShareVideoNum() == data.getShareVideoTarget()) {
                tv_share_video.setText("已完成");
                tv_share_video.setEnabled(false);
                tv_share_video.setTextColor(getResources().getColor(R.color.text_d7));
                tv_share_video.setBackgroundResource(R.drawable.shape_red_rect_12_white_bg);
            } else {
                tv_share_video.setText("去完成");
                tv_share_video.setTextColor(getResources().getColor(R.color.text_ff));
                tv_share_video.setBackgroundResource(R.drawable.shape_rect_12_red_bg);
            }
        }
    }

    /**
     * Seven point circles for the week strip; slots one to seven take list entries 0 to 6 in
     * order.
     */
    @BindView(R.id.tv_one_point)
    TextView tv_one_point;
    @BindView(R.id.tv_two_point)
    TextView tv_two_point;
    @BindView(R.id.tv_three_point)
    TextView tv_three_point;
    @BindView(R.id.tv_four_point)
    TextView tv_four_point;
    @BindView(R.id.tv_five_point)
    TextView tv_five_point;
    @BindView(R.id.tv_six_point)
    TextView tv_six_point;
    @BindView(R.id.tv_seven_point)
    TextView tv_seven_point;

    /**
     * Day labels under the seven circles, shown as the entry's days value followed by "天".
     */
    @BindView(R.id.tv_one_day)
    TextView tv_one_day;
    @BindView(R.id.tv_two_day)
    TextView tv_two_day;
    @BindView(R.id.tv_three_day)
    TextView tv_three_day;
    @BindView(R.id.tv_four_day)
    TextView tv_four_day;
    @BindView(R.id.tv_five_day)
    TextView tv_five_day;
    @BindView(R.id.tv_six_day)
    TextView tv_six_day;
    @BindView(R.id.tv_seven_day)
    TextView tv_seven_day;


    /**
     * Key loaded from the "aesKeyStr" field of the request object that saveMemberSignPoin builds.
     */
    SecretKeySpec aesKey2 = null;

    /**
     * If isConnectedAndToast reports no connection, the method returns before building anything.
     * If userId is missing or not numeric, Integer.parseInt throws; the exception is caught and
     * printed, jsonObject stays null, and no request is sent and nothing is shown. If the
     * exception comes only from loading the key, jsonObject is already set, so the request still
     * goes out.
     */
    private void saveMemberSignPoin() {
        if (!SystemUtils.isConnectedAndToast(SignUpActivity.this)) { //判断网络
            return;
        }
        JSONObject jsonObject = null;

        try {
            SPUtils spUtils = SPUtils.getInstance("com.pelvolor");
            int userId = Integer.parseInt(spUtils.getString("userId"));
            jsonObject = HttpBusinessFactory.findMemberDetailByMemberId(userId);
            aesKey2 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsonObject != null) {
            // Sends the token and param fields of the built object. The call is routed through
            // RetryWithDelay with 1 and 15 * 1000, that is 15000, and through the base activity's
            // bindLifecycle().
            RetrofitManager.getInstance().Apiservice().saveMemberSignPoin(jsonObject.optString("token"), jsonObject.optString("param"))
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1, 15 * 1000))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new DefaultObserver<BaseEntity<String>>() {
                        @Override
                        public void OnSuccess(BaseEntity<String> response) {
                            // Only code 200 triggers any UI change. Data "1" shows a success
                            // toast, "2" shows a failure toast, and any other value shows no
                            // toast, but the follow-up requests still run.
                            if (response.getCode() == 200) {
                                if (response.getData().equals("1")) {
                                    UiUtils.showToastFree(SignUpActivity.this, "签到成功");
                                } else if (response.getData().equals("2")) {
                                    UiUtils.showToastFree(SignUpActivity.this, "签到失败");
                                }
                                // The week strip is loaded after sign-in returns code 200,
                                // whatever the sign-in result was, so it reflects
                                // today's sign-in.
                                findMemberWeekSignList();
                                // Second point-info request; its reply overwrites data and
                                // pointlist with the totals after sign-in.
                                findMamberPointInfo();
                            }
                        }

                        // On a failed sign-in request, the error message is shown and the week
                        // strip is still loaded.
                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                            UiUtils.showToast(SignUpActivity.this, throwable.message);
                            findMemberWeekSignList();
                        }

                        // Each subscription's disposable is handed to SubscriptionManager.
                        @Override
                        public void OnDisposable(Disposable d) {
                            SubscriptionManager.getInstance().add(d);
                        }

                        @Override
                        public void OnCompleted() {
                        }
                    });
        }
    }

    /**
     * Does nothing for a null or empty list; otherwise it fills the seven slots from entries 0 to
     * 6. For example, an entry with point 5, days 3 and isSign 1 shows "+5" on the red circle in
     * text_ff and "3天" below. With isSign 0, it shows the plain circle in text_d7.
     */
    private void setSignListViewData(List<MemberWeekSignListEntity> data) {
        if (data != null && data.size() > 0) {
            tv_one_point.setText("+" + data.get(0).getPoint());
            tv_one_day.setText(data.get(0).getDays() + "天");
            if (data.get(0).getIsSign() == 1) {
                tv_one_point.setBackgroundResource(R.drawable.shape_red_circle);
                tv_one_point.setTextColor(getResources().getColor(R.color.text_ff));
            } else {
                tv_one_point.setBackgroundResource(R.drawable.shape_circle);
                tv_one_point.setTextColor(getResources().getColor(R.color.text_d7));
            }

            tv_two_point.setText("+" + data.get(1).getPoint());
            tv_two_day.setText(data.get(1).getDays() + "天");
            if (data.get(1).getIsSign() == 1) {
                tv_two_point.setBackgroundResource(R.drawable.shape_red_circle);
                tv_two_point.setTextColor(getResources().getColor(R.color.text_ff));
            } else {
                tv_two_point.setBackgroundResource(R.drawable.shape_circle);
                tv_two_point.setTextColor(getResources().getColor(R.color.text_d7));
            }

            tv_three_point.setText("+" + data.get(2).getPoint());
            tv_three_day.setText(data.get(2).getDays() + "天");
            if (data.get(2).getIsSign() == 1) {
                tv_three_point.setBackgroundResource(R.drawable.shape_red_circle);
                tv_three_point.setTextColor(getResources().getColor(R.color.text_ff));
            } else {
                tv_three_point.setBackgroundResource(R.drawable.shape_circle);
                tv_three_point.setTextColor(getResources().getColor(R.color.text_d7));
            }

            tv_four_point.setText("+" + data.get(3).getPoint());
            tv_four_day.setText(data.get(3).getDays() + "天");
            if (data.get(3).getIsSign() == 1) {
                tv_four_point.setBackgroundResource(R.drawable.shape_red_circle);
                tv_four_point.setTextColor(getResources().getColor(R.color.text_ff));
            } else {
                tv_four_point.setBackgroundResource(R.drawable.shape_circle);
                tv_four_point.setTextColor(getResources().getColor(R.color.text_d7));
            }

            tv_five_point.setText("+" + data.get(4).getPoint());
            tv_five_day.setText(data.get(4).getDays() + "天");
            if (data.get(4).getIsSign() == 1) {
                tv_five_point.setBackgroundResource(R.drawable.shape_red_circle);
                tv_five_point.setTextColor(getResources().getColor(R.color.text_ff));
            } else {
                tv_five_point.setBackgroundResource(R.drawable.shape_circle);
                tv_five_point.setTextColor(getResources().getColor(R.color.text_d7));
            }

            tv_six_point.setText("+" + data.get(5).getPoint());
            tv_six_day.setText(data.get(5).getDays() + "天");
            if (data.get(5).getIsSign() == 1) {
                tv_six_point.setBackgroundResource(R.drawable.shape_red_circle);
                tv_six_point.setTextColor(getResources().getColor(R.color.text_ff));
            } else {
                tv_six_point.setBackgroundResource(R.drawable.shape_circle);
                tv_six_point.setTextColor(getResources().getColor(R.color.text_d7));
            }

            tv_seven_point.setText("+" + data.get(6).getPoint());
            tv_seven_day.setText(data.get(6).getDays() + "天");
            if (data.get(6).getIsSign() == 1) {
                tv_seven_point.setBackgroundResource(R.drawable.shape_red_circle);
                tv_seven_point.setTextColor(getResources().getColor(R.color.text_ff));
            } else {
                tv_seven_point.setBackgroundResource(R.drawable.shape_circle);
                tv_seven_point.setTextColor(getResources().getColor(R.color.text_d7));
            }
        }
    }

    /**
     * Key loaded from the "aesKeyStr" field of the request object that findMemberWeekSignList
     * builds.
     */
    SecretKeySpec aesKey1 = null;

    /**
     * Builds its request the same way saveMemberSignPoin does, including the parse of userId and
     * the silent skip when building fails. A failed reply is ignored, so the strip keeps whatever
     * it showed before.
     */
    private void findMemberWeekSignList() {
        if (!SystemUtils.isConnectedAndToast(SignUpActivity.this)) { //判断网络
            return;
        }
        JSONObject jsonObject = null;

        try {
            SPUtils spUtils = SPUtils.getInstance("com.pelvolor");
            int userId = Integer.parseInt(spUtils.getString("userId"));
            jsonObject = HttpBusinessFactory.findMemberDetailByMemberId(userId);
            aesKey1 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsonObject != null) {
            RetrofitManager.getInstance().Apiservice().findMemberWeekSignList(jsonObject.optString("token"), jsonObject.optString("param"))
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1, 15 * 1000))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new DefaultObserver<BaseEntity<List<MemberWeekSignListEntity>>>() {
                        @Override
                        public void OnSuccess(BaseEntity<List<MemberWeekSignListEntity>> response) {
                            if (response.getCode() == 200) {
                                // Only a code 200 reply reaches the strip; other codes leave it
                                // unchanged.
                                setSignListViewData(response.getData());
                            }
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                        }

                        @Override
                        public void OnDisposable(Disposable d) {
                            SubscriptionManager.getInstance().add(d);
                        }

                        @Override
                        public void OnCompleted() {
                        }
                    });
        }
    }



    /**
     * Key loaded from the "aesKeyStr" field of the request object that findMamberPointInfo builds.
     */
    SecretKeySpec aesKey = null;

    /**
     * 查询 积分明细
     */
    private void findMamberPointInfo() {
        // Unlike the other two requests, this one passes userId as a string to
        // findMemberIdEncrypt, so there is no integer parse step that could fail.
        if (!SystemUtils.isConnectedAndToast(SignUpActivity.this)) { //判断网络
            return;
        }

        JSONObject jsonObject = null;

        try {
            SPUtils spUtils = SPUtils.getInstance("com.pelvolor");
            String userId = spUtils.getString("userId");
            jsonObject = HttpBusinessFactory.findMemberIdEncrypt(userId);
            aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (jsonObject != null) {
            // The progress dialog is shown only when a request is actually sent; OnFail or
            // OnCompleted closes it.
            showProgressDialog();
            RetrofitManager.getInstance().Apiservice().findMamberPointInfo(jsonObject.optString("token"), jsonObject.optString("param"))
                    .subscribeOn(Schedulers.newThread())
                    .retryWhen(new RetryWithDelay(1, 15 * 1000))
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(bindLifecycle())
                    .subscribe(new DefaultObserver<BaseEntity<FindMamberPointInfoEntity>>() {
                        @Override
                        public void OnSuccess(BaseEntity<FindMamberPointInfoEntity> response) {
                            if (response.getCode() == 200) {
                                // data and pointlist are both replaced from the same reply before
                                // the views are refreshed, so the list and the totals always come
                                // from one response.
                                data = response.getData();
                                pointlist = response.getData().getPointlist();
                                // setNewData swaps the adapter's rows; an empty list brings up the
                                // "暂无积分明细" empty view.
                                pointInfoDetailAdepter.setNewData(pointlist);
                                setViewData();
                            }
                        }

                        @Override
                        public void OnFail(ExceptionHandle.ResponeThrowable throwable) {
                            // On failure the dialog is closed here, because OnCompleted is not the
                            // path that runs then.
                            dismissProgressDialog();
                            UiUtils.showToast(SignUpActivity.this, throwable.message);
                        }

                        @Override
                        public void OnDisposable(Disposable d) {
                            SubscriptionManager.getInstance().add(d);
                        }

                        @Override
                        public void OnCompleted() {
                            // Closes the dialog after a normal completion, whatever code the reply
                            // carried.
                            dismissProgressDialog();
                        }
                    });
        }
    }

    /**
     * 积分明细 Adapter
     */
    public class PointInfoDetailAdepter extends BaseQuickAdapter<FindMamberPointInfoEntity.pointlist, BaseViewHolder> {
        private Context mContext;

        /**
         * Rows come from the list passed here, or later from setNewData; each row uses the item
         * layout given by layoutResId.
         */
        public PointInfoDetailAdepter(Context context, int layoutResId, List<FindMamberPointInfoEntity.pointlist> data) {
            super(layoutResId, data);
            mContext = context;
        }

        /**
         * Maps each record's type code to a label. Codes 1 to 6 are earning actions shown with
         * "+", and code 7 is a goods deduction shown with "-". For example, type 7 with point 30
         * shows "商品扣除," and "-30", while type 1 with point 5 shows "签到" and "+5".
         */
        @Override
        protected void convert(BaseViewHolder helper, FindMamberPointInfoEntity.pointlist item) {
            TextView tv_Name = helper.getView(R.id.tv_type_name);
            TextView tv_point = helper.getView(R.id.tv_point);
            switch (item.getType()) {
                case 1:
                    tv_Name.setText("签到");
                    tv_point.setText("+" + item.getPoint());
                    break;
                case 2:
                    tv_Name.setText("浏览商品");
                    tv_point.setText("+" + item.getPoint());
                    break;
                case 3:
                    tv_Name.setText("观看视频");
                    tv_point.setText("+" + item.getPoint());
                    break;
                case 4:
                    tv_Name.setText("观看直播");
                    tv_point.setText("+" + item.getPoint());
                    break;
                case 5:
                    tv_Name.setText("分享商品");
                    tv_point.setText("+" + item.getPoint());
                    break;
                case 6:
                    tv_Name.setText("分享视频");
                    tv_point.setText("+" + item.getPoint());
                    break;
                case 7:
                    tv_Name.setText("商品扣除,");
                    tv_point.setText("-" + item.getPoint());
                    break;
            }

            // Time and balance are set for every row, whatever the type; for example, nowPoint 120
            // shows "积分余额： 120".
            helper.setText(R.id.tv_time, item.getCreatedate());
            helper.setText(R.id.tv_point_, "积分余额： " + item.getNowPoint());
        }
    }
}
