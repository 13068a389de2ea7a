/*
 * A video overlay that shows the author, caption, like/comment/share counts, location with
 * distance and an optional goods link, and passes taps on to listeners. The constructor inflates
 * the layout into this view and binds its children. setVideoData then fills everything from one
 * video entity and keeps it for later taps. The save… methods and like update single controls
 * without rebinding. setVideoData must run before like or a goods tap, since both read the stored
 * entity; the user's position and id come from the preferences store named com.pelvolor.
 */
package com.pelvolor.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.pelvolor.R;
import com.pelvolor.bean.VideoListEntity;
import com.pelvolor.utils.AutoLinkHerfManager;
import com.pelvolor.utils.NumUtils;
import com.pelvolor.utils.OnVideoControllerListener;
import com.pelvolor.utils.OnVideoGoodListener;
import com.pelvolor.wight.autolinktextview.AutoLinkTextView;
import com.orhanobut.logger.Logger;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;

import ygg.supper.utils.Base64Util;
import ygg.supper.utils.SPUtils;
import ygg.supper.utils.UiUtils;

public class ControllerView extends RelativeLayout implements View.OnClickListener {


    @BindView(R.id.iv_head)
    RemoteCircleImageView ivHead;
    @BindView(R.id.iv_like)
    IconFontTextView ivLike;
    @BindView(R.id.iv_comment)
    IconFontTextView ivComment;
    @BindView(R.id.iv_share)
    IconFontTextView ivShare;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_content)
    AutoLinkTextView autoLinkTextView;
    @BindView(R.id.lottie_anim)
    LottieAnimationView animationView;
    @BindView(R.id.rl_like)
    RelativeLayout rlLike;
    @BindView(R.id.tv_likecount)
    TextView tvLikecount;
    @BindView(R.id.tv_commentcount)
    TextView tvCommentcount;
    @BindView(R.id.tv_sharecount)
    TextView tvSharecount;
    @BindView(R.id.iv_focus)
    ImageView ivFocus;
    @BindView(R.id.ly_adress)
    LinearLayout ly_adress;
    @BindView(R.id.tv_detail_adress)
    TextView tv_detail_adress;
    @BindView(R.id.ly_shop_good)
    LinearLayout ly_shop_good;

    private OnVideoControllerListener listener;

    /**
     * Last entity passed to setVideoData; it is null until then.
     */
    private VideoListEntity videoData;

    private Context context;

    public ControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflating with this as the root attaches the layout and returns this view, so the
        // binding below resolves the ids inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_controller, this);
        // Must run before the listeners are set, because it assigns every @BindView field, and
        // those are null until then.
        ButterKnife.bind(this, view);
        ivHead.setOnClickListener(this);
        ivComment.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        rlLike.setOnClickListener(this);
        ivFocus.setOnClickListener(this);
        ly_shop_good.setOnClickListener(this);
    }

    public void setVideoData(VideoListEntity video) {
        videoData = video;
        // Placeholder and error images are set before loading, so a slow or failed head URL falls
        // back to the default avatar; the URL is passed with a 52 dp size converted to pixels.
        ivHead.setDefaultImageResource(R.mipmap.ic_head);
        ivHead.setErrorImageResource(R.mipmap.ic_head);
        if (video.getCreateUserHead() != null && !video.getCreateUserHead().isEmpty()) {
            ivHead.setImageResource1(video.getCreateUserHead(), UiUtils.dip2px(context, 52.0f));
        } else {
            ivHead.setImageResource(R.mipmap.ic_head);
        }
        if (video.getCreateUserName() != null && !video.getCreateUserName().isEmpty()) {
            tvNickname.setText("@" + video.getCreateUserName());
        } else {
            // Without a name, the handle is built from the Base64 of "sc" plus the creator id;
            // Java always supports UTF-8, so the catch is not reached in practice.
            try {
                tvNickname.setText("@sc" + Base64Util.encode(("sc" + video.getCraeteUserId()).getBytes("UTF-8")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        AutoLinkHerfManager.setContent(video.getTitle(), autoLinkTextView);
        tvLikecount.setText(NumUtils.numberFilter(video.getStar_num()));
        tvCommentcount.setText(NumUtils.numberFilter(video.getComment_num()));
        tvSharecount.setText(NumUtils.numberFilter(video.getSharenum()));

        animationView.setAnimation("like.json");
        if (video.getAddress() != null && !video.getAddress().isEmpty()) {
            ly_adress.setVisibility(VISIBLE);
            // The distance is added only when the stored user position and the video position are
            // all non-empty strings; otherwise the bare address is shown.
            if (SPUtils.getInstance("com.pelvolor").getString("lat") != null && !SPUtils.getInstance("com.pelvolor").getString("lat").isEmpty()
                    && SPUtils.getInstance("com.pelvolor").getString("lon") != null && !SPUtils.getInstance("com.pelvolor").getString("lon").isEmpty()
                    && video.getLat() != null && !video.getLat().isEmpty() && video.getLon() != null && !video.getLon().isEmpty()) {
                try {
                    LatLng videoLatLng = new LatLng(Double.parseDouble(video.getLat()), Double.parseDouble(video.getLon()));
                    LatLng userLatLng = new LatLng(Double.parseDouble(SPUtils.getInstance("com.pelvolor").getString("lat")), Double.parseDouble(SPUtils.getInstance("com.pelvolor").getString("lon")));
                    // calculateLineDistance gives metres; dividing by 1000 and rounding to two
                    // places turns, e.g., 2345.6 m → 2.3456 → "2.35km".
                    float distance = AMapUtils.calculateLineDistance(userLatLng, videoLatLng) / 1000;
                    tv_detail_adress.setText(video.getAddress().replace(" ", "") + " | " + round(distance, 2) + "km");
                } catch (Exception e) {
                    Logger.e(e.getMessage());
                    tv_detail_adress.setText(video.getAddress());
                }
            } else {
                tv_detail_adress.setText(video.getAddress());
            }
        } else {
            ly_adress.setVisibility(GONE);
        }
        // A goods id of 0 means no linked item, so the goods row is hidden.
        if (video.getGoodsid() != 0) {
            ly_shop_good.setVisibility(VISIBLE);
        } else {
            ly_shop_good.setVisibility(GONE);
        }
        // is_star 1 marks the video as already liked and selects the liked icon colour.
        if (video.getIs_star() == 1) {
            ivLike.setTextColor(getResources().getColor(R.color.text_d7));
        } else {
            ivLike.setTextColor(getResources().getColor(R.color.text_ff));
        }
        // The follow button is hidden when the viewer already follows the author or is the author;
        // the stored userId must parse as an int, or this throws NumberFormatException.
        if (video.getIs_fav_creater() == 1 || video.getCraeteUserId() == Integer.parseInt(SPUtils.getInstance("com.pelvolor").getString("userId"))) {
            ivFocus.setVisibility(GONE);
        } else {
            ivFocus.setVisibility(VISIBLE);
        }
    }

    /**
     * Hides the follow button; saveMemberFav1 shows it again, and neither touches the stored
     * entity.
     */
    public void saveMemberFav() {
        ivFocus.setVisibility(GONE);
    }

    public void saveMemberFav1() {
        ivFocus.setVisibility(VISIBLE);
    }

    public void saveComment(int commentcount) {
        tvCommentcount.setText(NumUtils.numberFilter(commentcount));
    }

    /**
     * type 1 shows the liked state and plays the animation; any other value restores the unliked
     * colour; the count is replaced in both cases.
     */
    public void saveStart(int type, int starcount) {
        if (type == 1) {
            ivLike.setTextColor(getResources().getColor(R.color.text_d7));
            animationView.setVisibility(VISIBLE);
            animationView.playAnimation();
        } else {
            ivLike.setTextColor(getResources().getColor(R.color.text_ff));
        }
        tvLikecount.setText(NumUtils.numberFilter(starcount));
    }

    public void setListener(OnVideoControllerListener listener) {
        this.listener = listener;
    }

    public void setGoodListener(OnVideoGoodListener listener) {
        this.onVideoGoodListener = listener;
    }

    private OnVideoGoodListener onVideoGoodListener;

    @Override
    public void onClick(View v) {
        // With no controller listener set, every tap is dropped, the goods tap included, even if a
        // goods listener exists.
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_comment:
                listener.onCommentClick();
                break;
            case R.id.iv_share:
                listener.onShareClick();
                break;
            case R.id.rl_like:
                listener.onLikeClick();
                // like(2) then animates locally from the stored entity's is_star value.
                like(2);
                break;
            case R.id.iv_head:
                listener.onHeadClick();
                break;
            case R.id.iv_focus:
                listener.onFocusClick();

                break;
            case R.id.ly_shop_good:
                if (onVideoGoodListener != null) {
                    // Reads videoData, so setVideoData must have run first.
                    onVideoGoodListener.onGoodClick(videoData.getGoodsid());
                }

                break;
            default:
                break;
        }
    }

    public void hideGood() {
        ly_shop_good.setVisibility(GONE);
    }


    public void showGood() {
        ly_shop_good.setVisibility(View.VISIBLE);
    }


    /**
     * Only action 2 does anything: an unliked video plays the animation, and a liked one hides it
     * and resets the icon to the unliked colour.
     */
    public void like(int action) {
        if (action == 2) {
            if (videoData.getIs_star() == 0) {
                animationView.setVisibility(VISIBLE);
                animationView.playAnimation();
            } else {
                animationView.setVisibility(INVISIBLE);
                ivLike.setTextColor(getResources().getColor(R.color.text_ff));
            }
        }

    }

    /**
     * Cancels any running like animation and hides its view.
     */
    public void stopAnimation() {
        animationView.cancelAnimation();
        animationView.setVisibility(INVISIBLE);
    }

    /**
     * Rounds half up to scale decimals, e.g. round(2.3456f, 2) → 2.35; going through
     * Float.toString keeps the short decimal form instead of the float's exact binary value.
     */
    public static float round(float value, int scale) {
        // A negative scale is rejected with IllegalArgumentException.
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        BigDecimal b = new BigDecimal(Float.toString(value));
        BigDecimal one = new BigDecimal("1");
        return b.divide(one, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
