/*
 * Screen where a user rates and reviews a bought item and may attach up to three photos. initViews
 * fills the item header from the intent-supplied fields and wires the title bar's right button to
 * validation. Validation turns the three ratings into scores and a type, then calls
 * saveGoodOrderComment, which builds the request and uploads the text and photos. localMedia and
 * mAttachList are kept in step by index: the picker callback appends to both, the adapter's delete
 * removes from both, and limit tracks how many more photos may be picked. Picking first needs
 * storage and camera permissions, with dialogs for a rationale or for system settings when they
 * are refused.
 */
package com.pelvolor.mouble.mall;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.pelvolor.bean.BaseEntity;
import com.pelvolor.http.HttpBusinessFactory;
import com.pelvolor.mouble.general.DialogFactory;
import com.pelvolor.wight.AutoGridLayoutManager;
import com.pelvolor.wight.RemoteRoundCornerImageView;
import com.jakewharton.rxbinding.view.RxView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.spec.SecretKeySpec;

import okhttp3.RequestBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import ygg.supper.net.DefaultObserver;
import ygg.supper.net.ExceptionHandle;
import ygg.supper.net.GlideEngine;
import ygg.supper.net.RetrofitManager;
import ygg.supper.net.RetryWithDelay;
import ygg.supper.net.disposable.SubscriptionManager;
import ygg.supper.utils.AESUtil;
import ygg.supper.utils.CollectionUtils;
import ygg.supper.utils.FileUtils;
import ygg.supper.utils.PermissionUtil;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.StaturBarColorUtil;
import ygg.supper.utils.SystemUtils;
import ygg.supper.utils.UiUtils;

/**
 * @describe 订单评价
 */
public class OrderCommentActivity extends BaseTitleActivity {
    @BindView(R.id.iv_good_img)
    RemoteRoundCornerImageView iv_good_img;
    @BindView(R.id.tv_good_name)
    TextView tv_good_name;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.ry_img_content)
    RecyclerView ry_img_content;
    @BindView(R.id.tv_store_name)
    TextView tv_store_name;
    @BindView(R.id.rb_score)
    RatingBar rb_score; //产品评分
    @BindView(R.id.rb_postScore)
    RatingBar rb_postScore; //快递评分
    @BindView(R.id.rb_serveScore)
    RatingBar rb_serveScore; //服务评分
    private int score;
    private int postScore; //快递
    private int serveScore; //服务

    /**
     * Review category derived from the product rating on submit: 1 above 3 stars, 2 at exactly 3,
     * 3 below 3.
     */
    private int type;

    @Autowired
    String shopName;
    @Autowired
    String goodName;
    @Autowired
    String goodImge;
    @Autowired
    int goodDetailId;// 商品表id 商品goodid
    @Autowired
    int orderId;
    @Autowired
    int goodsId; // 订单表id 订单goodid

    //选择照片
    List<LocalMedia> localMedia = new ArrayList<>();
    //添加上传图片
    ArrayList<String> mAttachList;
    AttachAdapter mAttachAdapter; //选择图片
    /**
     * Remaining number of photos the picker may return; it starts at the grid's cap of 3, drops by
     * each batch picked and rises by one on each delete.
     */
    int limit = 3;  //添加照片上限
    /**
     * Filled from the payload's aesKeyStr during saveGoodOrderComment.
     */
    SecretKeySpec aesKey = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_comment;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mAttachList = new ArrayList<>();
        mAttachAdapter = new AttachAdapter(this);
        // Three columns, matching the three-photo cap, so all thumbnails and the add tile fit on
        // one row.
        ry_img_content.setLayoutManager(new AutoGridLayoutManager(this, 3));
        ry_img_content.setAdapter(mAttachAdapter);
        iv_good_img.setDefaultImageResource(R.drawable.shape_defult_bg);
        iv_good_img.setErrorImageResource(R.drawable.shape_defult_bg);
        iv_good_img.setImageResource(goodImge);
        tv_good_name.setText(goodName);
        tv_store_name.setText(shopName);
        onClickSumbit();
    }

    private void onClickSumbit() {
        // throttleFirst keeps only the first tap in each one-second window, so a quick double tap
        // submits once.
        RxView.clicks(title_right_text)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (et_content.getText().toString().trim().isEmpty()) {
                            UiUtils.showToast(OrderCommentActivity.this, "评价内容不能为空");
                        } else if (rb_score.getRating() == 0 || rb_postScore.getRating() == 0 || rb_serveScore.getRating() == 0) {
                            UiUtils.showToast(OrderCommentActivity.this, "请选择评分值");
                        } else {
                            // Ratings are truncated to int, so 3.5 stars becomes 3 and, through
                            // the branch below, type 2; 4.5 becomes 4 and type 1.
                            score = (int) rb_score.getRating();
                            postScore = (int) rb_postScore.getRating();
                            serveScore = (int) rb_serveScore.getRating();
                            if (score == 3) {
                                type = 2;
                            } else {
                                if (score > 3) {
                                    type = 1;
                                } else {
                                    type = 3;
                                }
                            }
                            saveGoodOrderComment();
                        }
                    }
                });

    }

    /**
     * 提交评论
     */
    private void saveGoodOrderComment() {
        // 检测网络
        if (!SystemUtils.isConnectedAndToast(this)) return;
        // Stays null if building the payload throws, which the null check after the try block
        // relies on to stop the submit.
        JSONObject jsonObject = null;
        try {
            // The user id is read from the "com.pelvolor" preferences. orderId and goodsId
            // come from the intent extras.
            jsonObject = HttpBusinessFactory.saveGoodOrderComment(SPUtils.getInstance("com.pelvolor").getString("userId"),
                    orderId, goodsId, et_content.getText().toString().trim(),
                    goodDetailId, type, score, postScore, serveScore);
            aesKey = AESUtil.loadKeyAES(jsonObject.optString("aesKeyStr"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonObject == null) return;
        // The progress dialog is shown only after the payload exists, so an early return never
        // leaves it open.
        showProgressDialog();
        //添加上传图片
        Map<String, RequestBody> maps = new HashMap<>();
        // The request body is the token and param strings from the payload, sent as multipart
        // parts next to the image files.
        maps.put("token", RetrofitManager.getInstance().getMutil(jsonObject.optString("token")));
        maps.put("param", RetrofitManager.getInstance().getMutil(jsonObject.optString("param")));
        List<File> files = new ArrayList<>();
        // Each photo uses its real path when that is non-null and non-empty, else its plain path;
        // with no photos an empty list is passed.
        if (localMedia != null && localMedia.size() > 0) {
            for (int i = 0; i < localMedia.size(); i++) {
                files.add(FileUtils.getFileByPath(localMedia.get(i).getRealPath() != null && !localMedia.get(i).getRealPath().isEmpty() ? localMedia.get(i).getRealPath() : localMedia.get(i).getPath()));
            }
        }

        // All files go under the part name "imgs"; the call runs on a new thread and its results
        // come back on the main thread so the callbacks can touch the UI.
        RetrofitManager.getInstance().Apiservice().
                saveGoodOrderComment(maps, RetrofitManager.getInstance().filesToMultipartBodyParts(files, "imgs"))
                .subscribeOn(Schedulers.newThread())
                .retryWhen(new RetryWithDelay(1, 15 * 1000))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseEntity<String>>() {
                    @Override
                    public void OnSuccess(BaseEntity<String> baseEntity) {
                        // Only code 200 counts as success and closes the screen; any other code
                        // leaves it open with the entered text kept.
                        if (baseEntity.getCode() == 200) {
                            UiUtils.showToastFree(OrderCommentActivity.this, "评价成功");
                            finish();
                        }
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponeThrowable e) {
                        // The error path hides the progress dialog itself before showing the
                        // message.
                        dismissProgressDialog();
                        UiUtils.showToast(OrderCommentActivity.this, e.message);
                    }

                    @Override
                    public void OnCompleted() {
                        dismissProgressDialog();
                    }

                    @Override
                    public void OnDisposable(Disposable d) {
                        // The subscription is registered with SubscriptionManager rather than kept
                        // by this activity.
                        SubscriptionManager.getInstance().add(d);
                    }
                });
    }

    @Override
    protected void checkStaturBar() {
        // From Lollipop on, the status bar takes the text_8f color with light-status-bar mode off;
        // older versions only set the text_AF color.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_8f));
            StaturBarColorUtil.setLightStatusBar(this, false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected void setTitleLayout() {
        title_name.setText("发表评价");
        // The right title text is the publish button that onClickSumbit listens to for submits.
        title_right_layout.setVisibility(View.VISIBLE);
        title_right_text.setVisibility(View.VISIBLE);
        title_right_text.setText("发布");
    }

    /**
     * Shows the picked photos followed by one add tile; it reads mAttachList and localMedia from
     * the enclosing activity and handles clicks on both the image and its delete icon.
     */
    public class AttachAdapter extends RecyclerView.Adapter<AttachAdapter.AttachHolder> implements View.OnClickListener {
        private Context context;

        public AttachAdapter(Context c) {
            context = c;
        }

        @Override
        public AttachAdapter.AttachHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_image_view, parent, false);
            RemoteRoundCornerImageView imageView = view.findViewById(R.id.image_view);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            // Height is a third of the screen width minus 30dp, e.g. on a 1080px-wide screen it is
            // 360px less 30dp in pixels.
            params.height = context.getResources().getDisplayMetrics().widthPixels / 3 - UiUtils.dip2px(context, 30.0F);
            imageView.setLayoutParams(params);
            return new AttachAdapter.AttachHolder(view);
        }

        @Override
        public void onBindViewHolder(AttachAdapter.AttachHolder holder, int position) {
            holder.remoteImageView.setDefaultImageResource(R.drawable.shape_defult_bg);
            holder.remoteImageView.setErrorImageResource(R.drawable.shape_defult_bg);
            // The position one past the last photo is the add tile, which shows a placeholder
            // image and no delete icon.
            if (position == mAttachList.size()) {
                holder.remoteImageView.setImageResource(R.drawable.picture_defult_update_img);
                holder.delete.setVisibility(View.GONE);
            } else {
                holder.remoteImageView.setImageUri(mAttachList.get(position));
                holder.delete.setVisibility(View.VISIBLE);
            }
            // The position is stored as a tag so the one shared click listener can tell which item
            // was tapped.
            holder.remoteImageView.setTag(R.id.position, position);
            holder.remoteImageView.setOnClickListener(this);

            holder.delete.setTag(R.id.position, position);
            holder.delete.setOnClickListener(this);
        }

        @Override
        public int getItemCount() {
            // Adds one slot for the add tile but caps the grid at 3: no photos give 1 item, two
            // photos give 3 (two plus the add tile), and three photos give min(3, 4) = 3, so the
            // add tile disappears.
            return !CollectionUtils.isEmpty(mAttachList) ? Math.min(3, mAttachList.size() + 1) : 1;
        }

        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.position);
            switch (v.getId()) {
                case R.id.image_view:
                    // The add tile starts the permission request, which then opens the picker; any
                    // other tile previews the photos starting at that index.
                    if (position == mAttachList.size()) {
                        //添加图片
                        initPersimiss();
                    } else {
                        //预览图片
                        PictureSelector.create(OrderCommentActivity.this)
                                .externalPicturePreview(position, localMedia, 0);
                    }
                    break;
                case R.id.delete:
                    //删除图片
                    mAttachList.remove(position);
                    // Both lists must lose the same index so the preview and the upload stay
                    // aligned with the thumbnails.
                    localMedia.remove(position);
                    notifyItemRemoved(position);
                    notifyDataSetChanged();
                    // Frees one picker slot, e.g. with three photos limit is 0, and after one
                    // delete it is 1.
                    limit++;
                    break;
            }
        }

        class AttachHolder extends RecyclerView.ViewHolder {
            RemoteRoundCornerImageView remoteImageView;
            ImageView delete;

            public AttachHolder(View itemView) {
                super(itemView);
                remoteImageView = itemView.findViewById(R.id.image_view);
                delete = itemView.findViewById(R.id.delete);
            }
        }
    }

    /**
     * 动态权限请求
     */
    private void initPersimiss() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEachCombined emits one combined result: granted only when all three are granted,
        // a rationale case when any was denied but may be asked again, otherwise a permanent
        // denial.
        rxPermissions.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // The picker allows at most limit images and no videos, so the total never
                        // passes three.
                        PictureSelector.create(this)
                                .openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(limit)
                                .isWithVideoImage(false)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(List<LocalMedia> result) {
                                        // New picks are appended after existing ones in both
                                        // lists, so indexes stay matched.
                                        localMedia.addAll(result);
                                        if (result != null && result.size() > 0) {
                                            for (int i = 0; i < result.size(); i++) {
                                                mAttachList.add(result.get(i).getRealPath() != null && !result.get(i).getRealPath().isEmpty() ? result.get(i).getRealPath() : result.get(i).getPath());
                                                mAttachAdapter.notifyDataSetChanged();
                                            }
                                            // Shrinks the next picker's cap by the batch size,
                                            // e.g. limit 3 with 2 picked leaves 1.
                                            limit = limit - result.size();
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });

                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // The user declined but may be asked again, so a dialog explains the need
                        // and can re-run the request.
                        showPermissionCheckDialog();
                    } else {
                        // The permissions are refused for good, so the only route left is the
                        // system settings screen.
                        openSettingSystemPermission(getResources().getString(R.string.tip_permission_camera_storage));
                    }
                });
    }

    private void showPermissionCheckDialog() {
        DialogFactory.showAlertDialog(this,
                getResources().getString(R.string.tip_permission_camera_) + "/" +
                        getResources().getString(R.string.tip_permission_storage_),
                getResources().getString(R.string.tip_permission_tip_1),
                getResources().getString(R.string.tip_permission_open),
                getResources().getString(R.string.cancal), new DialogInterface.OnClickListener() {// 打开
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Re-runs the whole request flow, which may land in the picker, this
                        // dialog again or the settings dialog.
                        initPersimiss();

                    }
                }, new DialogInterface.OnClickListener() { // 取消
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 系统授权设置Dialog
     *
     * @param str
     */
    private void openSettingSystemPermission(String str) {
        DialogFactory.showAlertDialog(this, str,
                getResources().getString(R.string.tip_permission_open),
                "",
                new DialogInterface.OnClickListener() {// 打开
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Leaves for system settings, since the app can no longer show the
                        // permission prompt itself.
                        PermissionUtil.GoToSetting(OrderCommentActivity.this);
                    }
                }, new DialogInterface.OnClickListener() { // 取消
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        // The toast is shown together with the dialog, as soon as it opens.
        UiUtils.showToast(this, getResources().getString(R.string.tip_permission_tip));
    }
}
