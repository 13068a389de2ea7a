/*
 * ImageView that loads images from a url, string or resource id through Glide, with a placeholder,
 * an error image, optional circle, blur and rounded-corner effects, and a 300 ms cross-fade. Each
 * public load method wraps its source in a RequestBuilder and passes it to one of three private
 * loaders. loadWithConfig is the ordinary path. loadWithConfig1 adds a fresh signature so the
 * image is fetched again. loadWithConfig2 adds a fixed target size. The three effect fields and
 * two image ids are shared state set by subclasses or setters and read only when a load starts.
 */
package com.pelvolor.wight;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.pelvolor.R;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.CropCircleTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class RemoteImageView extends ImageView {
    /**
     * Placeholder and error image both start as the same logo mipmap; change them before loading,
     * as each load reads them when it builds its options.
     */
    protected int mDefaultImageRes = R.mipmap.ic_logo_bg;
    protected int mErrorImageRes = R.mipmap.ic_logo_bg;

    /**
     * Package-private so same-package subclasses can set them in their constructors; a non-null
     * value turns that effect on for every later load, null leaves it off.
     */
    CropCircleTransformation transformation;
    BlurTransformation blurTransformation;
    RoundedCornersTransformation roundedCornersTransformation;

    public RemoteImageView(Context context) {
        super(context);
    }

    public RemoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Ordinary path, so an unchanged url can be served from Glide's cache.
     */
    public void setImageUri(String url) {
        RequestBuilder with = Glide.with(getContext()).load(url);
        loadWithConfig(with);
    }

    //更新头像，
    public void setUpdateImageUri(String url) {
        // Goes through loadWithConfig1, whose per-call signature forces a fresh fetch even when
        // the url is unchanged.
        RequestBuilder with = Glide.with(getContext()).load(url);
        loadWithConfig1(with);
    }

    //绘制圆形
    public void setTransformation(CropCircleTransformation transformation) {
        // Setters only store the effect; it shows from the next load on, not on the image already
        // displayed.
        this.transformation = transformation;
    }

    //模糊
    public void setTransformation(BlurTransformation blurTransformation) {
        this.blurTransformation = blurTransformation;
    }

    //圆角
    public void setTransformation(RoundedCornersTransformation roundedCornersTransformation) {
        this.roundedCornersTransformation = roundedCornersTransformation;
    }


    /**
     * Passing null throws NullPointerException when the Integer is unboxed.
     */
    public void setDefaultImageResource(Integer imageRes) {
        mDefaultImageRes = imageRes;
    }

    public void setErrorImageResource(Integer imageRes) {
        mErrorImageRes = imageRes;
    }


    @Override
    public void setImageResource(int resId) {
        // Overrides ImageView so even plain resource ids pass through Glide and get the
        // placeholder, effects and cross-fade.
        RequestBuilder with = Glide.with(getContext()).load(resId);
        loadWithConfig(with);
    }

    public void setImageResource(String uri) {
        RequestBuilder with = Glide.with(getContext()).load(uri);
        loadWithConfig(with);
    }

    /**
     * 按指定尺寸加载图片
     *
     * @param uri  图片地址
     * @param size 图片尺寸
     */
    public void setImageResource1(String uri, int size) {
        RequestBuilder with = Glide.with(getContext()).load(uri);
        loadWithConfig2(with, size);
    }

    /**
     * 按指定尺寸加载图片
     *
     * @param resId 图片资源地址
     * @param size  图片尺寸
     */
    public void setImageResource1(int resId, int size) {
        RequestBuilder with = Glide.with(getContext()).load(resId);
        loadWithConfig2(with, size);
    }

    /**
     * Same option building as loadWithConfig, plus override(size), which sizes the image to size
     * by size pixels, e.g. 200 gives a 200x200 target instead of the view's measured size.
     */
    private void loadWithConfig2(RequestBuilder with, int size) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(mDefaultImageRes)
                .error(mErrorImageRes);
        // Circle: centre crop to fill the view, then cut to a circle.
        if (transformation != null) {
            requestOptions.centerCrop();
            requestOptions.transform(transformation);
        }
        // With blur and rounded both set, this branch and the next each build the same centre
        // crop, round, blur chain; the stored transformations are only tested for null, and the
        // values used are always corner radius 10, margin 0 and blur radius 90.
        if (blurTransformation != null) {
            if (roundedCornersTransformation != null) {
                List<Transformation<Bitmap>> transformations = new ArrayList<>();
                transformations.add(new CenterCrop());
                transformations.add(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL));
                transformations.add(new BlurTransformation(90));
                requestOptions.transform(new MultiTransformation(transformations));
            } else {
                // Blur only: centre crop, then the stored blur transformation.
                requestOptions.centerCrop();
                requestOptions.transform(blurTransformation);
            }
        }

        // Rounded only: centre crop, then round all four corners by 10 px; blur is appended last
        // when it is also set.
        if (roundedCornersTransformation != null) {
            List<Transformation<Bitmap>> transformations = new ArrayList<>();
            transformations.add(new CenterCrop());
            transformations.add(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL));
            if (blurTransformation != null) {
                transformations.add(new BlurTransformation(90));
            }
            requestOptions.transform(new MultiTransformation(transformations));
        }

        // 300 ms fade from placeholder to result; setCrossFadeEnabled(true) fades the placeholder
        // out instead of leaving it under a transparent image.
        DrawableCrossFadeFactory factory = new
                DrawableCrossFadeFactory
                .Builder(300)
                .setCrossFadeEnabled(true)
                .build();

        with.apply(requestOptions).transition(DrawableTransitionOptions.with(factory));

        with.override(size);
        // into starts the request for this view, and Glide clears any earlier request on the same
        // view, so only the latest load ends up shown.
        with.into(this);

    }


    /**
     * Steps run in a fixed order: placeholder and error, circle, blur and round effects, fade,
     * then into.
     */
    private void loadWithConfig(RequestBuilder with) {


        RequestOptions requestOptions = new RequestOptions().placeholder(mDefaultImageRes)
                .error(mErrorImageRes);
        if (transformation != null) {
            requestOptions.centerCrop();
            requestOptions.transform(transformation);
        }


        if (blurTransformation != null) {
            if (roundedCornersTransformation != null) {
                List<Transformation<Bitmap>> transformations = new ArrayList<>();
                transformations.add(new CenterCrop());
                transformations.add(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL));
                transformations.add(new BlurTransformation(90));
                requestOptions.transform(new MultiTransformation(transformations));
            } else {
                requestOptions.centerCrop();
                requestOptions.transform(blurTransformation);
            }
        }

        if (roundedCornersTransformation != null) {
            List<Transformation<Bitmap>> transformations = new ArrayList<>();
            transformations.add(new CenterCrop());
            transformations.add(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL));
            if (blurTransformation != null) {
                transformations.add(new BlurTransformation(90));
            }
            requestOptions.transform(new MultiTransformation(transformations));
        }

        DrawableCrossFadeFactory factory = new
                DrawableCrossFadeFactory
                .Builder(300)
                .setCrossFadeEnabled(true)
                .build();


        with.apply(requestOptions).transition(DrawableTransitionOptions.with(factory));
        with.into(this);

    }

    /**
     * 更新图片专用（不使用缓存重新加载）
     */
    private void loadWithConfig1(RequestBuilder with) {
        //同一路径再次设置时，glide默认不会重新加载图片，
        // 这里每次使用新的签名，使图片重新加载。

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .placeholder(mDefaultImageRes)
                .error(mErrorImageRes)
                .signature(new ObjectKey(System.currentTimeMillis()));//此处使用了时间戳，为了避免缓存
        // centerCrop is already in the options above, so the circle needs no extra crop call here.
        if (transformation != null) {
            requestOptions.transform(transformation);
        }


        if (blurTransformation != null) {
            if (roundedCornersTransformation != null) {
                List<Transformation<Bitmap>> transformations = new ArrayList<>();
                transformations.add(new CenterCrop());
                transformations.add(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL));
                transformations.add(new BlurTransformation(90));
                requestOptions.transform(new MultiTransformation(transformations));
            } else {
                requestOptions.centerCrop();
                requestOptions.transform(blurTransformation);
            }
        }

        if (roundedCornersTransformation != null) {
            List<Transformation<Bitmap>> transformations = new ArrayList<>();
            transformations.add(new CenterCrop());
            transformations.add(new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL));
            if (blurTransformation != null) {
                transformations.add(new BlurTransformation(90));
            }
            requestOptions.transform(new MultiTransformation(transformations));
        }

        DrawableCrossFadeFactory factory = new
                DrawableCrossFadeFactory
                .Builder(300)
                .setCrossFadeEnabled(true)
                .build();

        with.apply(requestOptions).transition(DrawableTransitionOptions.with(factory));
        // Each call makes a new time-based signature, so repeated updates of one url never share a
        // cache entry.
        with.into(this);

    }
}
