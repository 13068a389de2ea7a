/*
 * Bottom dialog for a video of the member's own. It adds delete, show/hide and link/unlink-goods
 * actions to the inherited share and collect actions. initView reads isshow and goodsid from the
 * arguments and labels the buttons. onClick sends tv_delete, tv_show and tv_good to their handlers
 * and passes every other id to the superclass. Each server action checks connectivity, builds a
 * token and param pair through HttpBusinessFactory, calls the API on a new thread wrapped in
 * RetryWithDelay, and on success runs on the main thread, where it tells the caller through
 * callbacks that stay null until the matching setter is called.
 */
package com.pelvolor.mouble.general;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.pelvolor.R;
import com.pelvolor.http.HttpBusinessFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

import ygg.supper.net.RetrofitManager;
import ygg.supper.net.RetryWithDelay;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

/**
 * 自己的视频：分享、收藏同 ShareButtomDialog，另有删除、公开/隐藏、关联/取消关联商品
 * （参数另有 isshow、goodsid）
 */
public class MinShareButtomDialog extends ShareButtomDialog {
    /**
     * The callbacks are optional; every use checks for null first.
     */
    private completed completed;
    private deledelCompleted deledelCompleted;
    private completedGood completedGood;
    /**
     * 1 公开，2 隐藏
     */
    private int isshow;
    /**
     * 0 means no goods are linked. It picks both the label of tv_good and what tapping it does.
     */
    private int goodsid;
    private TextView tv_show;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_min_share_buttom;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Without arguments, both values stay 0: the video is treated as not public (isshow is not
        // 1) and as having no goods linked.
        if (getArguments() != null) {
            isshow = getArguments().getInt("isshow");
            goodsid = getArguments().getInt("goodsid");
        }
        // tv_show is kept as a field because showIsshow relabels it after a toggle, while tv_good
        // is labelled only once, here.
        tv_show = view.findViewById(R.id.tv_show);
        TextView tv_good = view.findViewById(R.id.tv_good);
        tv_good.setText(goodsid == 0 ? "关联商品" : "取消关联");
        showIsshow();
        tv_show.setOnClickListener(this);
        tv_good.setOnClickListener(this);
        view.findViewById(R.id.tv_delete).setOnClickListener(this);
    }

    /**
     * The label offers the opposite of the current state: isshow 1, meaning public, shows the hide
     * action, and any other value shows the make-public action.
     */
    private void showIsshow() {
        tv_show.setText(isshow == 1 ? "隐藏作品" : "公开作品");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_delete:
                // Deletion runs only from the alert's positive button; the negative button has no
                // listener and just closes the alert.
                DialogFactory.showAlertDialog(getActivity(), null, "确定要删除该作品吗？", "确定", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteVideoById();
                    }
                }, null);
                break;
            case R.id.tv_show:
                updateVIdeoShowFg();
                break;
            case R.id.tv_good:
                if (goodsid == 0) {
                    // 非0：由调用方打开选择商品页去关联
                    dismiss();
                    if (completedGood != null) {
                        // Passes 1, unlike the 0 passed after an unlink, so the caller can tell
                        // the two outcomes apart.
                        completedGood.completedGood(1);
                    }
                } else {
                    // With goods linked, a tap unlinks at once, with no confirmation.
                    updateVideoBindGoodsInfo();
                }
                break;
            default:
                // Share, collect and any other ids are handled by the superclass.
                super.onClick(view);
                break;
        }
    }

    /**
     * Reads userId from the "com.pelvolor" preferences on every call, so a change of login is
     * picked up by the next request.
     */
    private String memberId() {
        return SPUtils.getInstance("com.pelvolor").getString("userId");
    }

    /**
     * 删除视频，成功后通知调用方
     */
    private void deleteVideoById() {
        // When isConnectedAndToast returns false, the method stops before any request is built.
        if (!SystemUtils.isConnectedAndToast(getActivity())) {
            return;
        }
        JSONObject param = null;
        try {
            param = HttpBusinessFactory.deleteVideoById(id, memberId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A failure while building the parameters was only printed above, so the action ends here
        // with no message to the user.
        if (param == null) {
            return;
        }
        // optString returns an empty string for a missing key, so a JSON object without token or
        // param still sends a request, just with empty values.
        RetrofitManager.getInstance().Apiservice().deleteVideoById(param.optString("token"), param.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newObserver(new Runnable() {
                    @Override
                    public void run() {
                        UiUtils.showToast(getActivity(), "删除成功");
                        // The state-loss variant is used because the reply can arrive after the
                        // host has saved its state, when a plain dismiss would throw.
                        dismissAllowingStateLoss();
                        if (deledelCompleted != null) {
                            deledelCompleted.completed();
                        }
                    }
                }));
    }

    /**
     * 公开/隐藏作品：type 1 公开，2 隐藏
     */
    private void updateVIdeoShowFg() {
        if (!SystemUtils.isConnectedAndToast(getActivity())) {
            return;
        }
        // The request asks for the opposite state: isshow 1 gives type 2 (hide), and any other
        // value, including 0, gives type 1 (make public).
        final int type = isshow == 1 ? 2 : 1;
        JSONObject param = null;
        try {
            param = HttpBusinessFactory.updateVIdeoShowFg(id, memberId(), type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param == null) {
            return;
        }
        RetrofitManager.getInstance().Apiservice().updateVIdeoShowFg(param.optString("token"), param.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newObserver(new Runnable() {
                    @Override
                    public void run() {
                        // isshow changes only on success, so a failed request leaves both the
                        // state and the label as they were.
                        isshow = type;
                        // The reply can arrive after the dialog's view is gone; in that case only
                        // isshow is updated.
                        if (getView() != null) {
                            showIsshow();
                        }
                        UiUtils.showToast(getActivity(), type == 1 ? "作品已公开" : "作品已隐藏");
                    }
                }));
    }

    /**
     * 取消关联商品（goodsId 传 0），成功后回调 0
     */
    private void updateVideoBindGoodsInfo() {
        if (!SystemUtils.isConnectedAndToast(getActivity())) {
            return;
        }
        JSONObject param = null;
        try {
            // Sending goods id 0 unlinks the goods from this video.
            param = HttpBusinessFactory.updateVideoBindGoodsInfo(id, 0, memberId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (param == null) {
            return;
        }
        RetrofitManager.getInstance().Apiservice().updateVideoBindGoodsInfo(param.optString("token"), param.optString("param"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15000))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newObserver(new Runnable() {
                    @Override
                    public void run() {
                        UiUtils.showToast(getActivity(), "已取消关联商品");
                        dismissAllowingStateLoss();
                        if (completedGood != null) {
                            // 0 tells the caller that the video now has no goods linked.
                            completedGood.completedGood(0);
                        }
                    }
                }));
    }

    /**
     * Overrides the superclass hook for a finished collect action and hands isColl on to the
     * callback set through setSelector.
     */
    @Override
    protected void onCollCompleted(int isColl) {
        if (completed != null) {
            completed.completed(isColl);
        }
    }

    public void setSelector(MinShareButtomDialog.completed completed) {
        this.completed = completed;
    }

    public void setDeleCom(MinShareButtomDialog.deledelCompleted deledelCompleted) {
        this.deledelCompleted = deledelCompleted;
    }

    public void setCompletedGood(MinShareButtomDialog.completedGood completedGood) {
        this.completedGood = completedGood;
    }

    public interface completed {
        void completed(int isColl);
    }

    public interface deledelCompleted {
        void completed();
    }

    /**
     * Receives 1 when the caller should start linking goods, and 0 after goods were unlinked.
     */
    public interface completedGood {
        void completedGood(int goodsId);
    }
}
