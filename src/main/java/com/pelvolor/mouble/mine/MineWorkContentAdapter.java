/*
 * Fills each grid cell from a VideoListEntity. It loads the cover image with a placeholder shape
 * for both loading and error, then shows either the view count with a play icon or the star count
 * with a like icon, depending on type.
 */
package com.pelvolor.mouble.mine;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.R;
import com.pelvolor.bean.VideoListEntity;
import com.pelvolor.utils.NumUtils;
import com.pelvolor.wight.RemoteImageView;

import java.util.List;

public class MineWorkContentAdapter extends BaseQuickAdapter<VideoListEntity, BaseViewHolder> {

    private Context mContext;
    /**
     * Count selector: 0 and 3 show viewnum, and every other value shows star_num. Only the
     * four-argument constructor sets it, so the other constructors leave it at 0.
     */
    private int type;

    public MineWorkContentAdapter(Context mContext, int layoutResId, List<VideoListEntity> data, int type) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.type = type;
    }

    /**
     * These constructors leave mContext null and type 0, so their cells always show view counts.
     */
    public MineWorkContentAdapter(List<VideoListEntity> data) {
        super(data);
    }

    public MineWorkContentAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, final VideoListEntity item) {
        RemoteImageView img = helper.getView(R.id.iv_video);
        ImageView iv_img = helper.getView(R.id.iv_img);
        img.setDefaultImageResource(R.drawable.shape_defult_item_bg);
        img.setErrorImageResource(R.drawable.shape_defult_item_bg);
        img.setImageResource(item.getFirstimg());
        // For example, type 1 falls to the else branch and shows star_num with the like icon.
        if (type == 0 ||type == 3) {
            helper.setText(R.id.tv_play_number, NumUtils.numberFilter(item.getViewnum()));
            iv_img.setImageResource(R.mipmap.ic_video_play);
        } else {
            helper.setText(R.id.tv_play_number, NumUtils.numberFilter(item.getStar_num()));
            iv_img.setImageResource(R.mipmap.ic_like_);
        }
    }
}
