/*
 * Full-screen image preview that takes a list of image paths and a start index from the intent and
 * shows them in a pager titled with the one-based page number and total. A PagerAdapter inflates
 * one page layout per position, caches it by position, and loads the path into a PhotoView.
 * Tapping an image, pressing back or the setResult hook closes the screen with the same fade
 * transition.
 */
package com.pelvolor.mouble;

import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.request.RequestOptions;
import com.pelvolor.BaseTitleActivity;
import com.pelvolor.R;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.widget.PreviewViewPager;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import java.util.ArrayList;

import ygg.supper.net.GlideEngine;
import ygg.supper.utils.StaturBarColorUtil;

/**
 * 图片预览界面
 */

public class CommontPreviewActivity extends BaseTitleActivity {
    /**
     * Filled by CommontPreviewActivity_ViewBinding from the layout.
     */
    @BindView(R.id.preview_pager)
    PreviewViewPager viewPager;
    private SimpleFragmentAdapter adapter;
    /**
     * Current page index, starting from the intent extra and updated on each page change.
     */
    private int position = 0;
    ArrayList<String> images;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_photo_previe;
    }

    @Override
    protected void setTitleLayout() {
    }

    @Override
    protected void checkStaturBar() {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            StaturBarColorUtil.setStatusBarColor(this, this.getResources().getColor(R.color.text_00));
            StaturBarColorUtil.setLightStatusBar(this, false);
        } else {
            StaturBarColorUtil.setStatusBarColor(this, this.getResources().getColor(R.color.text_AF));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The caller must supply the "images" extra; without it images stays null and building the
        // title throws.
        if(getIntent()!=null){
            images = getIntent().getStringArrayListExtra("images");
            position = getIntent().getIntExtra("position",0);
        }
        // The title resource gets a one-based index and the total, e.g. position 0 with five
        // images gives arguments 1 and 5.
        title_name.setText( getString(R.string.picture_preview_image_num, (position + 1),images.size()));
        initViewPageAdapterData();
    }

    private void initViewPageAdapterData() {
        adapter = new SimpleFragmentAdapter();
        viewPager.setAdapter(adapter);
        // The start page is set after the adapter so the index refers to existing pages.
        viewPager.setCurrentItem(position);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                title_name.setText( getString(R.string.picture_preview_image_num, (i + 1), images.size()));
                position = i;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
        });
    }



    public class SimpleFragmentAdapter extends PagerAdapter {
        /**
         * Cached views are dropped in destroyItem only after the cache holds more than 20.
         */
        private static final int MAX_CACHE_SIZE = 20;
        private SparseArray<View> mCacheView = new SparseArray<>();

        /**
         * 待销毁，相关资源释放
         */
        private void clear() {
            if (mCacheView != null) {
                mCacheView.clear();
                mCacheView = null;
            }
        }

        /**
         * 移除缓存view
         *
         * @param position
         */
        public void removeCacheView(int position) {
            // removeAt takes an index into the sparse array, not a page key: with cached keys 3, 4
            // and 5, removeCacheView(0) drops the view for page 3.
            if (mCacheView != null && position < mCacheView.size()) {
                mCacheView.removeAt(position);
            }
        }

        @Override
        public int getCount() {
            return images!=null?images.size():0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            // The view always leaves the container but stays cached, keyed by page, until the
            // cache exceeds MAX_CACHE_SIZE.
            if (mCacheView.size() > MAX_CACHE_SIZE) {
                mCacheView.remove(position);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // 处理缓存
            View contentView = mCacheView.get(position);
            if (contentView == null) {
                contentView = LayoutInflater.from(container.getContext())
                        .inflate(R.layout.picture_image_preview, container, false);
                mCacheView.put(position, contentView);
            }
            PhotoView imageView = contentView.findViewById(R.id.preview_image);
            ImageView iv_play = contentView.findViewById(R.id.iv_play);
            SubsamplingScaleImageView longImageView = contentView.findViewById(R.id.longImg);
            // Only the PhotoView is used here: the play icon and the long-image view are always
            // hidden.
            iv_play.setVisibility(View.GONE);
            String path = images.get(position);
            // A null path leaves the view as inflated or reused, with no image loaded and no tap
            // handler set.
            if (path != null) {
                imageView.setVisibility(View.VISIBLE);
                longImageView.setVisibility(View.GONE);
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.shape_defult_bg)
                        .error(R.drawable.shape_defult_bg);
                GlideEngine.createGlideEngine().loadGridImage1(contentView.getContext(), path, options,imageView);
                imageView.setOnViewTapListener((view, x, y) -> {
                    finish();
                    exitAnimation();
                });
            }
            container.addView(contentView, 0);
            return contentView;
        }

        /**
         * 需要在返回时更新界面
         *
         * @param object
         * @return
         */
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping
            // current ones.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The fade is set right after finishing so it replaces the default close transition.
        exitAnimation();
    }
    @Override
    protected void setResult() {
        finish();
        exitAnimation();
    }

    private void exitAnimation() {
        overridePendingTransition(R.anim.picture_anim_fade_in, R.anim.picture_anim_exit);
    }


}
