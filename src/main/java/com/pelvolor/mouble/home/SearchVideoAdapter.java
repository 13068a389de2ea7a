/*
 * Binds video search results to rows: the author's avatar and name, the creation date, the title,
 * the cover image, and the like, comment and share counts. When the nickname is null or empty, it
 * shows a generated handle built from the item id instead.
 */
package com.pelvolor.mouble.home;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelvolor.R;
import com.pelvolor.bean.SearchVideoEntity;
import com.pelvolor.wight.RemoteCircleImageView;
import com.pelvolor.wight.RemoteRoundCornerImageView;

import java.io.UnsupportedEncodingException;
import java.util.List;

import ygg.supper.utils.Base64Util;

public class SearchVideoAdapter extends BaseQuickAdapter<SearchVideoEntity, BaseViewHolder> {

    /**
     * Set only by the three-argument constructor; convert does not read it.
     */
    private Context mContext;

    public SearchVideoAdapter(Context context, int layoutRes, List<SearchVideoEntity> data) {
        super(layoutRes, data);
        mContext = context;
    }

    public SearchVideoAdapter(List<SearchVideoEntity> data) {
        super(data);
    }

    public SearchVideoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchVideoEntity item) {
        RemoteCircleImageView user_iv = helper.getView(R.id.iv_user_img);
        user_iv.setDefaultImageResource(R.mipmap.ic_head);
        user_iv.setErrorImageResource(R.mipmap.ic_head);
        user_iv.setImageResource(item.getHead_img());
        // This value is overwritten by the branch below in both cases.
        helper.setText(R.id.tv_user_name, item.getNickname());
        // For id 42 with an empty nickname, the UTF-8 bytes of "sc42" are encoded with Base64Util
        // and shown after "@sc". If the encoding exception were caught, the name would keep the
        // text set above.
        if (item.getNickname() == null || item.getNickname().isEmpty()){
            try {
                helper.setText(R.id.tv_user_name, "@sc" + Base64Util.encode(("sc" + item.getId()).getBytes("UTF-8")));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }else {
            helper.setText(R.id.tv_user_name, item.getNickname());
        }

        helper.setText(R.id.tv_time, item.getCreatedate());
        helper.setText(R.id.tv_content, item.getTitle());
        RemoteRoundCornerImageView video_iv = helper.getView(R.id.iv_video_img);
        video_iv.setDefaultImageResource(R.drawable.shape_defult_bg);
        video_iv.setErrorImageResource(R.drawable.shape_defult_bg);
        video_iv.setImageResource(item.getFirstimg());
        // Appending "" turns each count into text before it is set on the view.
        helper.setText(R.id.tv_likecount, item.getStar_num() + "");
        helper.setText(R.id.tv_commentcount, item.getComment_num() + "");
        helper.setText(R.id.tv_sharecount, item.getSharenum() + "");
    }
}
