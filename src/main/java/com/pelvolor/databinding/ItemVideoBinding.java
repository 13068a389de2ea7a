package com.pelvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvolor.R;
import com.pelvolor.wight.ControllerView;
import com.pelvolor.wight.LikeView;
import com.pelvolor.wight.video.JzvdStdTikTok;

/**
 * View holder for R.layout.item_video, one page of the vertical video feed. It keeps one final
 * reference per view that has an id; the root has none, so it has no field here.
 */
public abstract class ItemVideoBinding extends ViewDataBinding {
    @NonNull
    public final ControllerView controller;

    @NonNull
    public final JzvdStdTikTok jzVideo;

    @NonNull
    public final LikeView likeview;

    /**
     * The subclass passes 0 for _localFieldCount because this layout watches no observable fields.
     * The view arguments follow the field declaration order.
     */
    protected ItemVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ControllerView controller, JzvdStdTikTok jzVideo, LikeView likeview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.controller = controller;
        this.jzVideo = jzVideo;
        this.likeview = likeview;
    }

    /**
     * Uses DataBindingUtil's default component. With attachToRoot true, the inflated view is added
     * to root. With it false, root only supplies layout parameters.
     */
    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, ViewGroup,
     * boolean, Object)
     */
    @NonNull
    @Deprecated
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, root, attachToRoot, component);
    }

    /**
     * Inflates with a null root and attachToRoot false, so the caller must add the returned view
     * to a parent itself.
     */
    @NonNull
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(LayoutInflater, int, null, false,
     * Object)
     */
    @NonNull
    @Deprecated
    public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemVideoBinding>inflateInternal(inflater, R.layout.item_video, null, false, component);
    }

    /**
     * Wraps a view that has already been inflated. The view must come from item_video.
     */
    @NonNull
    public static ItemVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(View, Object)
     */
    @NonNull
    @Deprecated
    public static ItemVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id passed here selects this binding class.
        return (ItemVideoBinding)bind(component, view, R.layout.item_video);
    }
}
