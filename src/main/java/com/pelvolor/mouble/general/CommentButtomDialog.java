/*
 * Shows a bottom-sheet comment list for one video, with paging, posting, replying and liking.
 * Every server call follows the same path: HttpBusinessFactory builds a JSONObject whose token and
 * param are sent through RetrofitManager on a new thread, and the result is handled on the main
 * thread. Shared fields tie the flow together: page drives list loading, and parentId and userid
 * pick the reply target used when posting. Reply taps in either adapter overwrite those two
 * fields. After a successful post, the list reloads from page 1 and the optional completed
 * callback fires.
 */
package com.pelvolor.mouble.general;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.pelvolor.bean.CommentListEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.wight.RemoteCircleImageView;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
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
 * Acts as both the dialog and the SmartRefreshLayout listener, so pull-to-refresh and load-more
 * come straight back into this class and drive videoCommentLis through the page field.
 */
public class CommentButtomDialog extends DialogFragment implements OnRefreshListener, OnLoadMoreListener {
    private EditText et_content;
    private TextView tv_comment_number;
    private RecyclerView rv_content;
    SmartRefreshLayout refreshLayout;
    private CommentAdapter commentAdapter;
    /**
     * Null until the first non-empty page arrives, then replaced by page 1 results or extended by
     * later pages; the adapter is handed this list through setNewData.
     */
    private List<CommentListEntity.records> datas;
    /**
     * Id of the video whose comments are listed and commented on, read from the "id" argument.
     */
    private int id;
    private ImageView iv_close;
    /**
     * One-based page of 15 comments. Callers change it before calling videoCommentLis, and failure
     * paths roll it back.
     */
    private int page = 1;
    /**
     * User the next comment is addressed to: starts as the "userid" argument and is overwritten by
     * a reply tap on any comment.
     */
    private int userid;
    /**
     * Parent comment for the next post; 0 means a top-level comment. It is set by reply taps and
     * kept after sending.
     */
    int parentId = 0;
    /**
     * Each of these three keys is loaded from the aesKeyStr of the request built by, respectively,
     * saveMemberVideoComment, saveCommentStar and videoCommentLis.
     */
    SecretKeySpec aesKey2 = null;
    SecretKeySpec aesKey3 = null;
    SecretKeySpec aesKey1 = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog window is adjusted here rather than in onCreate because getDialog() is only
        // available once the dialog has been created.
        View view = LayoutInflater.from(inflater.getContext()).inflate(R.layout.dialog_comment_buttom, container, false);
        if (getDialog() != null) {
            Window win = getDialog().getWindow();
            if (win != null) {
                win.setGravity(Gravity.BOTTOM);
                // SOFT_INPUT_ADJUST_NOTHING is set on both the dialog and the host activity, so
                // the keyboard neither resizes nor pans either window when et_content gets focus.
                win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            }
        }
        initView(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is in onCreate and not
        // in onCreateView.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.popwindowDialog);
    }

    /**
     * Wires the views and listeners, then starts loading page 1, so arguments must be read first:
     * id and userid feed both the list request and the first post.
     */
    private void initView(View view) {
        if (getArguments() != null) {
            id = getArguments().getInt("id");
            userid = getArguments().getInt("userid");
        }
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Load-more stays off until a loaded page reports more total comments than are held;
        // refresh is always on.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        tv_comment_number = view.findViewById(R.id.tv_comment_number);
        rv_content = view.findViewById(R.id.rv_content);
        et_content = view.findViewById(R.id.et_content);
        iv_close = view.findViewById(R.id.iv_close);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_content.setLayoutManager(linearLayoutManager);
        // datas is still null here, so the adapter starts empty and shows the empty-state tip
        // until setNewData supplies a list.
        commentAdapter = new CommentAdapter(getActivity(), R.layout.item_comment, datas);
        rv_content.setAdapter(commentAdapter);
        View tip = LayoutInflater.from(getActivity()).inflate(R.layout.layout_list_tip_two, null);
        TextView tv_tip = tip.findViewById(R.id.tv_tip);
        tv_tip.setText("\n暂无评论哦~\n");
        commentAdapter.setEmptyView(tip);
        videoCommentLis();
        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action posts. Blank or whitespace-only text shows a
                // toast instead; returning false leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!et_content.getText().toString().trim().isEmpty()) {
                        saveMemberVideoComment(parentId);
                    } else {
                        UiUtils.showToast(getActivity(), "评论内容不能为空哦～");
                    }
                }
                return false;
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The type sent depends on parentCommentId: 0 gives type 1, and any other value, e.g. 37,
     * gives type 2.
     */
    private void saveMemberVideoComment(int parentCommentId) {
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = HttpBusinessFactory.saveMemberVideoComment(id,
                        parentCommentId == 0 ? 1 : 2,
                        SPUtils.getInstance("com.pelvolor").getString("userId"),
                        parentCommentId, userid,
                        et_content.getText().toString().trim());
                aesKey2 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                RetrofitManager.getInstance()
                        .Apiservice()
                        .saveMemberVideoComment(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15 * 1000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> entity) {
                                // Any code other than 200 is ignored silently; the typed text then
                                // stays in et_content.
                                if (entity.getCode() == 200) {
                                    et_content.setText("");
                                    // Reloads the list from the first page.
                                    page = 1;
                                    // page is reset first so that videoCommentLis replaces datas
                                    // instead of appending, and the new comment shows in the
                                    // reloaded first page.
                                    videoCommentLis();
                                    if (completed != null) {
                                        completed.completed("");
                                    }
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable ex) {
                                // Both indicators are finished even though this call did not start
                                // them, so a refresh or load-more running at the same time does
                                // not stay spinning.
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                                UiUtils.showToast(getActivity(), ex.message);
                            }

                            @Override
                            public void OnCompleted() {
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // page is advanced before the request; if the request cannot be sent or fails,
        // videoCommentLis steps it back. For example, a failed load of page 3 leaves page at 2.
        page++;
        videoCommentLis();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        videoCommentLis();
    }

    /***
     用户点赞视频评论操作接口
     */
    private void saveCommentStar(ImageView iv_like, int isStar, int commentId, CommentListEntity.records records, CommentListEntity.records.childCommentList child, TextView tv) {
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = HttpBusinessFactory.saveCommentStar(commentId,
                        SPUtils.getInstance("com.pelvolor").getString("userId"),
                        isStar == 1 ? 2 : 1);
                aesKey3 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                RetrofitManager.getInstance()
                        .Apiservice()
                        .saveCommentStar(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15 * 1000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<BaseEntity<String>>() {
                            @Override
                            public void OnSuccess(BaseEntity<String> entity) {
                                if (entity.getCode() == 200) {
                                    // On success the local model is flipped without reloading. For
                                    // example, a liked comment with starnum 5 becomes isStar 0 and
                                    // starnum 4 with the ic_like_1 icon; because the click
                                    // listeners read getIsStar() at tap time, the next tap sends
                                    // the opposite action.
                                    if (isStar == 1) {
                                        iv_like.setImageResource(R.mipmap.ic_like_1);
                                        if (records!=null){
                                            records.setIsStar(0);
                                            records.setStarnum(records.getStarnum() - 1);
                                        }else {
                                            child.setIsStar(0);
                                            child.setStarnum(child.getStarnum() - 1);
                                        }

                                    } else {
                                        iv_like.setImageResource(R.mipmap.ic_like_selector_1);
                                        if (records!=null){
                                            records.setIsStar(1);
                                            records.setStarnum(records.getStarnum() + 1);
                                        }else {
                                            child.setIsStar(1);
                                            child.setStarnum(child.getStarnum() + 1);
                                        }
                                    }
                                    // The count text is rewritten from the updated model, so it
                                    // always matches the starnum just stored.
                                    if (records!=null){
                                        tv.setText(records.getStarnum()+"");
                                    }else {
                                        tv.setText(child.getStarnum()+"");
                                    }
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable ex) {
                                UiUtils.showToast(getActivity(), ex.message);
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
    }

    /***
     获取小视频评论列表接口
     */
    private void videoCommentLis() {
        if (SystemUtils.isConnectedAndToast(getActivity())) {
            JSONObject jsonObject = null;
            try {
                jsonObject = HttpBusinessFactory.videoCommentLis(id, page, 15,
                        SPUtils.getInstance("com.pelvolor").getString("userId"));
                aesKey1 = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jsonObject != null) {
                RetrofitManager.getInstance()
                        .Apiservice()
                        .videoCommentLis(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15 * 1000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultObserver<BaseEntity<CommentListEntity>>() {
                            @Override
                            public void OnSuccess(BaseEntity<CommentListEntity> entity) {
                                if (entity.getCode() == 200) {
                                    List<CommentListEntity.records> data = entity.getData().getRecords();
                                    // An empty or null page leaves the list, the count and the
                                    // load-more state unchanged; only OnCompleted stops the
                                    // spinners.
                                    if (data != null && data.size() > 0) {
                                        if (page > 1) {
                                            datas.addAll(data);
                                        } else {
                                            datas = data;
                                        }
                                        try {
                                            // Load-more stays enabled while the server total
                                            // exceeds what is held. For example, a total of 40
                                            // with 30 loaded keeps it on, and after the third page
                                            // reaches 40 it turns off.
                                            if (entity.getData().getTotal() > datas.size()) {
                                                refreshLayout.setEnableLoadMore(true);
                                            } else {
                                                refreshLayout.setEnableLoadMore(false);
                                            }
                                            // The header counts loaded top-level comments, not the
                                            // server total, so it grows as pages are appended.
                                            tv_comment_number.setText(datas.size() + "条评论");
                                            commentAdapter.setNewData(datas);
                                        } catch (Exception e) {
                                            Logger.v(e.toString());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable ex) {
                                // The rollback undoes the increment made by onLoadMore, so
                                // retrying load-more asks for the same page again.
                                if (page > 1) {
                                    page--;
                                }
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                                UiUtils.showToast(getActivity(), ex.message);
                            }

                            @Override
                            public void OnCompleted() {
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                SubscriptionManager.getInstance().add(d);
                            }
                        });
            } else {
                if (page > 1) {
                    page--;
                }
                refreshLayout.finishRefresh(false);
                refreshLayout.finishLoadMore(false);
            }
        } else {
            if (page > 1) {
                page--;
            }
            refreshLayout.finishRefresh(false);
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Binds one top-level comment: avatar, name with an optional author badge, text, relative
     * time, the reply action, the nested replies and the like toggle.
     */
    public class CommentAdapter extends BaseQuickAdapter<CommentListEntity.records, BaseViewHolder> {
        private Context context;

        public CommentAdapter(Context mContext, int layoutResId, @Nullable List<CommentListEntity.records> data) {
            super(layoutResId, data);
            context = mContext;
        }

        public CommentAdapter(@Nullable List<CommentListEntity.records> data) {
            super(data);
        }

        public CommentAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentListEntity.records item) {
            RemoteCircleImageView iv = helper.getView(R.id.iv_user_img);
            RecyclerView ry_childe_content = helper.getView(R.id.ry_childe_content);
            TextView tv_user_name = helper.getView(R.id.tv_user_name);
            iv.setDefaultImageResource(R.drawable.shape_defult_bg);
            iv.setErrorImageResource(R.drawable.shape_defult_bg);
            // The avatar is loaded at 30 dp converted to pixels with the context passed to the
            // three-argument constructor.
            iv.setImageResource1(item.getHeadImg(), UiUtils.dip2px(context, 30.0F));
            tv_user_name.setText(item.getNickname());
            helper.setText(R.id.tv_content, item.getContent());
            helper.setText(R.id.tv_time, UiUtils.getTimeFormatText(item.getCreatedate()));
            // Both branches set the drawable because rows are recycled; without the else, a badge
            // from an earlier item would stay on a non-author row.
            if (item.getIsAuth() == 1) {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_author);
                tv_user_name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                tv_user_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            TextView tv_replay = helper.getView(R.id.tv_replay);
            tv_replay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replying to a top-level comment makes it the parent and its author the
                    // target; the new hint shows whom the next post answers.
                    parentId = item.getCommentid();
                    userid = item.getCreateUserId();
                    et_content.setHint("回复" + item.getNickname() + "：");
                }
            });
            // A new LinearLayoutManager and ChildAdapter are built on each bind; rows without
            // replies hide the nested list, so recycled rows do not show stale replies.
            if (item.getChildCommentList() != null && item.getChildCommentList().size() > 0) {
                ry_childe_content.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                ry_childe_content.setLayoutManager(linearLayoutManager);
                ry_childe_content.setAdapter(new ChildAdapter(context, R.layout.item_childe_comment, item.getChildCommentList()));
            } else {
                ry_childe_content.setVisibility(View.GONE);
            }
            //点赞个数
            LinearLayout ly_like = helper.getView(R.id.ly_like);
            ImageView iv_like = helper.getView(R.id.iv_like);
            TextView tv_like = helper.getView(R.id.tv_like_number);
            tv_like.setText(item.getStarnum() + "");
            if (item.getIsStar() == 1) {
                iv_like.setImageResource(R.mipmap.ic_like_selector_1);
            } else {
                iv_like.setImageResource(R.mipmap.ic_like_1);
            }
            ly_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the item as records and null as child, so saveCommentStar updates
                    // this top-level model.
                    saveCommentStar(iv_like, item.getIsStar(), item.getCommentid(), item, null,tv_like);
                }
            });
        }
    }

    /**
     * Binds one reply inside a comment: its sender, the target name, text, time, the reply action
     * and the like toggle, using the same patterns as CommentAdapter.
     */
    public class ChildAdapter extends BaseQuickAdapter<CommentListEntity.records.childCommentList, BaseViewHolder> {

        public ChildAdapter(Context mContext, int layoutResId, @Nullable List<CommentListEntity.records.childCommentList> data) {
            super(layoutResId, data);
            // Stores the context in the base adapter's mContext field; nothing else in this
            // adapter reads it.
            this.mContext = mContext;
        }

        public ChildAdapter(@Nullable List<CommentListEntity.records.childCommentList> data) {
            super(data);
        }

        public ChildAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, CommentListEntity.records.childCommentList item) {
            RemoteCircleImageView iv = helper.getView(R.id.iv_user_img);
            iv.setImageResource(item.getHeadImg());
            TextView tv_user_name = helper.getView(R.id.tv_user_name);
            TextView tv_user_name_one = helper.getView(R.id.tv_user_name_one);
            tv_user_name.setText(item.getNickname());
            tv_user_name_one.setText(item.getTargetName());
            helper.setText(R.id.tv_content, item.getContent());
            helper.setText(R.id.tv_time, UiUtils.getTimeFormatText(item.getCreatedate()));
            if (item.getIsAuth() == 1) {
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_author);
                tv_user_name.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            } else {
                tv_user_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            TextView tv_replay = helper.getView(R.id.tv_replay);
            tv_replay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A reply to a reply takes the reply's parentid, not its own id, so the new
                    // post attaches to the same top-level comment, addressed to the reply's
                    // sender.
                    parentId = item.getParentid();
                    userid = item.getFrom_userid();
                    et_content.setHint("回复" + item.getNickname() + "：");
                }
            });
            //点赞个数
            LinearLayout ly_like = helper.getView(R.id.ly_like);
            ImageView iv_like = helper.getView(R.id.iv_like);
            TextView tv_like = helper.getView(R.id.tv_like_number);
            tv_like.setText(item.getStarnum() + "");
            if (item.getIsStar() == 1) {
                iv_like.setImageResource(R.mipmap.ic_like_selector_1);
            } else {
                iv_like.setImageResource(R.mipmap.ic_like_1);
            }
            ly_like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes null as records and the child item, and the like is sent against
                    // getChildId(), not a comment id.
                    saveCommentStar(iv_like, item.getIsStar(), item.getChildId(), null, item,tv_like);
                }
            });
        }
    }

    /**
     * Callback fired with an empty string after a comment is posted successfully; it is registered
     * through setSelector, and when none is set nothing fires.
     */
    public interface completed {
        void completed(String data);
    }

    private completed completed;

    public void setSelector(completed cometed) {
        completed = cometed;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Sizes the window to the full screen width and 60% of the height, truncated. For
            // example, a 1080x1920 display gives 1080x1152, and gravity set in onCreateView keeps
            // it at the bottom.
            dialog.getWindow().setLayout(dm.widthPixels, (int) (dm.heightPixels * .6));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
