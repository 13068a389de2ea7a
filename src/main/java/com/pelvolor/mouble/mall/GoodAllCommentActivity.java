/*
 * Shows the comments on one goods item as a paged list with five filter tabs. The type field
 * chooses the filter and page chooses the page, 15 comments per page. Both are reset or advanced
 * by tab clicks, pull-to-refresh and load-more, and each of these then calls goodsCommentList.
 * That method builds a request object, sends its token and param on a new thread, and handles the
 * reply on the main thread. On success it replaces or extends the shared datas list and hands it
 * to the adapter. On failure or when offline it rolls page back and closes the refresh indicators.
 * The inner adapter draws each comment, including a three-column image grid that opens a preview
 * screen when an image is tapped.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.bean.GoodsCommentListEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.CommontPreviewActivity;
import com.pelvolor.wight.AutoGridLayoutManager;
import com.pelvolor.wight.RemoteCircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

/**
 * 全部评论
 */
public class GoodAllCommentActivity extends BaseTitleActivity implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Sent as the first argument of every goodsCommentList request.
     */
    int goodsId;
    /**
     * Starts at -1, so the first load and the first highlight cover the "all" tab. This value is
     * sent as the filter argument of each request.
     */
    int type = -1;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.refresh_header)
    ClassicsHeader refresh_header;
    @BindView(R.id.refresh_footer)
    BallPulseFooter refresh_footer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Built once in initViews. Each reply later gives it a fresh list or an extended list through
     * setNewData.
     */
    private GoodsCommentAdapter goodsCommentAdapter;
    /**
     * On page 1 it is replaced by the reply's records, and on later pages the reply is appended to
     * it.
     */
    private List<GoodsCommentListEntity.records> datas;
    @BindView(R.id.tv_comment_all)
    TextView tv_comment_all;
    @BindView(R.id.tv_comment_have_img)
    TextView tv_comment_have_img;
    @BindView(R.id.tv_good_comment)
    TextView tv_good_comment;
    @BindView(R.id.tv_mid_comment)
    TextView tv_mid_comment;
    @BindView(R.id.tv_poor_comment)
    TextView tv_poor_comment;


    //all=-1
    //picComment=1
    //haoPin=2
    //zhongPin=3
    //chaPin=4
    int page = 1;

    /**
     * Reloaded from the request object's aesKeyStr each time goodsCommentList builds a request.
     */
    SecretKeySpec aesKey = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_all_comment;
    }

    @OnClick({R.id.tv_comment_all, R.id.tv_comment_have_img, R.id.tv_good_comment, R.id.tv_mid_comment, R.id.tv_poor_comment,})
    public void onClick(View view) {
        // Every tab restarts at page 1, so switching the filter never appends to the list loaded
        // under the previous filter.
        page = 1;
        // In each case type is set before the request and before setTextSelector, because both of
        // them read it.
        switch (view.getId()) {
            case R.id.tv_comment_all:
                type = -1;
                goodsCommentList();
                setTextSelector();

                break;
            case R.id.tv_comment_have_img:
                type = 1;
                goodsCommentList();
                setTextSelector();

                break;
            case R.id.tv_good_comment:
                type = 2;
                goodsCommentList();
                setTextSelector();

                break;
            case R.id.tv_mid_comment:
                type = 3;
                goodsCommentList();
                setTextSelector();
                break;

            case R.id.tv_poor_comment:
                type = 4;
                goodsCommentList();
                setTextSelector();
                break;
        }
    }

    /**
     * First resets all five tabs to grey with the plain background, then marks only the tab
     * matching type, so exactly one tab stays highlighted.
     */
    private void setTextSelector() {
        tv_comment_all.setTextColor(getResources().getColor(R.color.text_99));
        tv_comment_all.setBackgroundResource(R.drawable.shape_black_rect_4_transparen_bg);
        tv_comment_have_img.setTextColor(getResources().getColor(R.color.text_99));
        tv_comment_have_img.setBackgroundResource(R.drawable.shape_black_rect_4_transparen_bg);

        tv_good_comment.setTextColor(getResources().getColor(R.color.text_99));
        tv_good_comment.setBackgroundResource(R.drawable.shape_black_rect_4_transparen_bg);

        tv_mid_comment.setTextColor(getResources().getColor(R.color.text_99));
        tv_mid_comment.setBackgroundResource(R.drawable.shape_black_rect_4_transparen_bg);

        tv_poor_comment.setTextColor(getResources().getColor(R.color.text_99));
        tv_poor_comment.setBackgroundResource(R.drawable.shape_black_rect_4_transparen_bg);

        // A type outside -1 to 4 matches no case and leaves every tab grey.
        switch (type) {
            case -1:
                tv_comment_all.setTextColor(getResources().getColor(R.color.text_d7));
                tv_comment_all.setBackgroundResource(R.drawable.shape_red_rect_4_transparen_bg);
                break;
            case 1:
                tv_comment_have_img.setTextColor(getResources().getColor(R.color.text_d7));
                tv_comment_have_img.setBackgroundResource(R.drawable.shape_red_rect_4_transparen_bg);
                break;
            case 2:
                tv_good_comment.setTextColor(getResources().getColor(R.color.text_d7));
                tv_good_comment.setBackgroundResource(R.drawable.shape_red_rect_4_transparen_bg);

                break;
            case 3:
                tv_mid_comment.setTextColor(getResources().getColor(R.color.text_d7));
                tv_mid_comment.setBackgroundResource(R.drawable.shape_red_rect_4_transparen_bg);
                break;

            case 4:
                tv_poor_comment.setTextColor(getResources().getColor(R.color.text_d7));
                tv_poor_comment.setBackgroundResource(R.drawable.shape_red_rect_4_transparen_bg);
                break;

        }
    }

    @Override
    protected void setTitleLayout() {
        title_name.setText("评价");
        title_right_layout.setVisibility(View.VISIBLE);
        title_right_image.setImageResource(R.mipmap.ic_more);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Load-more starts enabled. Each successful reply then turns it on or off by comparing the
        // total with the number of rows loaded.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(GoodAllCommentActivity.this);
        refreshLayout.setOnLoadMoreListener(this);
        datas = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(GoodAllCommentActivity.this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rv_content.setLayoutManager(manager);
        // The adapter starts out backed by the same list object as datas.
        goodsCommentAdapter = new GoodsCommentAdapter(GoodAllCommentActivity.this, R.layout.item_good_all_comment, datas);
        rv_content.setAdapter(goodsCommentAdapter);
        // Inflated without a parent. The adapter shows it in place of rows whenever its list is
        // empty.
        View emptyView = LayoutInflater.from(GoodAllCommentActivity.this).inflate(R.layout.layout_list_one_tip, null);
        TextView tv_tip = emptyView.findViewById(R.id.tv_tip);
        tv_tip.setText("\n暂无评价哦~\n");
        goodsCommentAdapter.setEmptyView(emptyView);
        // The first request goes out with type -1 and page 1, and the matching tab is then
        // highlighted.
        goodsCommentList();

        setTextSelector();
    }


    private void goodsCommentList() {
        // With no connection no request is sent: the page taken by load-more is given back and
        // both indicators close with false.
        if (SystemUtils.isConnectedAndToast(this)) {
            JSONObject jsonObject = null;
            try {
                // 15 is the page size. The same 15 is used in the total check in OnSuccess.
                jsonObject = HttpBusinessFactory.goodsCommentList(goodsId, type, page, 15);
                // A failure here is only logged. A null jsonObject then means no request is sent
                // and the indicators are finished at once.
                aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only a request object that was built gets sent. Otherwise the else branch rolls back
            // like the offline case.
            if (jsonObject != null) {
                // The call runs on a new thread. observeOn moves the callbacks to the main thread,
                // where they can touch the views and the adapter.
                RetrofitManager.getInstance().Apiservice().goodsCommentList(jsonObject.optString("token"), jsonObject.optString("param"))
                        .subscribeOn(Schedulers.newThread())
                        .retryWhen(new RetryWithDelay(1, 15000))
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(bindLifecycle())
                        .subscribe(new DefaultObserver<BaseEntity<GoodsCommentListEntity>>() {
                            @Override
                            public void OnSuccess(BaseEntity<GoodsCommentListEntity> goodsCommentListEntityBaseEntity) {
                                // Only code 200 changes the list. Any other code leaves both the
                                // rows and the load-more state as they were.
                                if (goodsCommentListEntityBaseEntity.getCode() == 200) {
                                    // Example: with a total of 40, page 2 covers 30 rows, so
                                    // load-more stays on. Page 3 covers 45, and 40 is not greater,
                                    // so it turns off.
                                    if (goodsCommentListEntityBaseEntity.getData().getTotal() > page * 15) {
                                        refreshLayout.setEnableLoadMore(true);
                                    } else {
                                        refreshLayout.setEnableLoadMore(false);
                                    }
                                    // Page 1 swaps in the reply's list object. setNewData then
                                    // gives the adapter that same object, so a later addAll
                                    // extends the rows on screen.
                                    if (page > 1) {
                                        datas.addAll(goodsCommentListEntityBaseEntity.getData().getRecords());
                                    } else {
                                        datas = goodsCommentListEntityBaseEntity.getData().getRecords();
                                    }
                                    goodsCommentAdapter.setNewData(datas);
                                }


                            }

                            @Override
                            public void OnFail(ExceptionHandle.ResponeThrowable e) {
                                // Both indicators are closed, because this one method serves
                                // refresh, load-more and tab clicks alike.
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                                // Page 1 is never decremented, so it cannot drop below 1.
                                if (page > 1) {
                                    page--;
                                }

                                // The failure message from ExceptionHandle is shown to the user as
                                // a toast.
                                UiUtils.showToast(GoodAllCommentActivity.this, e.message);

                            }

                            @Override
                            public void OnCompleted() {
                                // Closes whichever indicator started this request, as OnFail does.
                                refreshLayout.finishRefresh(true);
                                refreshLayout.finishLoadMore(true);
                            }

                            @Override
                            public void OnDisposable(Disposable d) {
                                // The subscription's Disposable is registered with the shared
                                // SubscriptionManager.
                                SubscriptionManager.getInstance().add(d);
                            }
                        });

            } else {
                // Same rollback as the offline branch: page goes back one step above 1, and the
                // indicators close with false.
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

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page advances before the request is sent. A failed request steps it back, so the
        // next load-more asks for the same page again.
        page++;
        // Sent with the current type, so the next page stays within the selected filter.
        goodsCommentList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Keeps the current filter and reloads from the first page. The reply replaces the whole
        // list.
        page = 1;
        goodsCommentList();

    }


    /**
     * A non-static inner class. It shows one comment per row and builds a separate image grid for
     * each row.
     */
    public class GoodsCommentAdapter extends BaseQuickAdapter<GoodsCommentListEntity.records, BaseViewHolder> {
        private Context context;

        public GoodsCommentAdapter(Context context, int layoutResId, List<GoodsCommentListEntity.records> data) {
            super(layoutResId, data);
            this.context = context;
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsCommentListEntity.records item) {
            // The commenter's avatar is loaded from head_img.
            RemoteCircleImageView remoteCircleImageView = helper.getView(R.id.iv_comment_user_img);

            remoteCircleImageView.setImageResource(item.getHead_img());
            helper.setText(R.id.tv_comment_user_name, item.getNickname());
            // The date is prefixed only when createdate is non-empty. Otherwise only the item
            // text is shown.
            if (item.getCreatedate() != null && !item.getCreatedate().isEmpty()) {
                // The formatted time and the item values are joined with no separator.
                helper.setText(R.id.tv_comment_desc, UiUtils.getTimeFormatText(item.getCreatedate()) + item.getItemValues());
            } else {
                helper.setText(R.id.tv_comment_desc, item.getItemValues());
            }
            helper.setText(R.id.tv_comment_content, item.getComment());

            // Rows are recycled, so this grid is either rebuilt or cleared on every bind.
            // Otherwise a reused row could keep a previous comment's images.
            RecyclerView imgRecylerView = helper.getView(R.id.ry_img);

            // imgs is comma-separated; "a.jpg,b.jpg" gives two thumbnails in a 3-column grid. When
            // imgs is null or empty, the grid's adapter is cleared.
            if (item.getImgs() != null && !item.getImgs().isEmpty()) {
                final List<String> commentImgs = new ArrayList<>();
                // String.split drops trailing empty pieces, so "a.jpg," yields one image. An empty
                // middle piece, as in "a,,b", is kept as an empty entry.
                String[] split = item.getImgs().split(",");
                for (String s : split) {
                    commentImgs.add(s);
                }

                // A new grid layout manager and a new image adapter are created on every bind of
                // the row.
                AutoGridLayoutManager gridLayoutManager = new AutoGridLayoutManager(mContext, 3);
                imgRecylerView.setLayoutManager(gridLayoutManager);
                MineCommentImgAdapter commentImgAdapter = new MineCommentImgAdapter(mContext, R.layout.item_comment_img, commentImgs);
                // New thumbnails fade in as they appear.
                commentImgAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
                imgRecylerView.setAdapter(commentImgAdapter);
                commentImgAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // Opens the preview with a copy of this comment's image list and the index
                        // of the tapped thumbnail. Tapping the second of "a.jpg,b.jpg" sends
                        // position 1.
                        Intent intent = new Intent(context, CommontPreviewActivity.class);
                        ArrayList<String> list = new ArrayList<>();
                        for (int i = 0; i < commentImgs.size(); i++) {
                            list.add(commentImgs.get(i));
                        }
                        // The extra keys are "images" and "position".
                        intent.putStringArrayListExtra("images", list);
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                });
            } else {
                // Clears the grid for comments without images.
                imgRecylerView.setAdapter(null);
            }
        }
    }


}
