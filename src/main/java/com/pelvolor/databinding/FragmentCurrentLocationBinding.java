/*
 * Typed holder of view references for the fragment_current_location layout: the refresh layout
 * with its header and footer, the list, the address row, two text views and a RelativeLayout.
 * Callers get an instance through the static inflate and bind factories, which hand the layout id
 * to the data binding library. The library builds the concrete subclass, which looks the views up
 * and passes them to the protected constructor. Overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent(), so every path ends in inflateInternal or bind with the
 * same layout id.
 */
package com.pelvolor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvolor.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public abstract class FragmentCurrentLocationBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout lyAdress;

    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final BallPulseFooter refreshFooter;

    @NonNull
    public final ClassicsHeader refreshHeader;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout ryTitle;

    @NonNull
    public final TextView tvDetailAdress;

    @NonNull
    public final TextView tvTip;

    /**
     * Views arrive already found and are stored once in final fields, so they stay fixed for the
     * life of the binding.
     */
    protected FragmentCurrentLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout lyAdress, RecyclerView recyclerview, BallPulseFooter refreshFooter,
            ClassicsHeader refreshHeader, SmartRefreshLayout refreshLayout, RelativeLayout ryTitle,
            TextView tvDetailAdress, TextView tvTip) {
        // _localFieldCount is how many observable fields the binding watches; the subclass shown
        // for this layout passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.lyAdress = lyAdress;
        this.recyclerview = recyclerview;
        this.refreshFooter = refreshFooter;
        this.refreshHeader = refreshHeader;
        this.refreshLayout = refreshLayout;
        this.ryTitle = ryTitle;
        this.tvDetailAdress = tvDetailAdress;
        this.tvTip = tvTip;
    }

    @NonNull
    public static FragmentCurrentLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; when it is false, root
        // only supplies layout parameters and may be null.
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
    public static FragmentCurrentLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The returned binding is whichever class the library maps to this layout id, cast through
        // the type argument.
        return ViewDataBinding.<FragmentCurrentLocationBinding>inflateInternal(inflater, R.layout.fragment_current_location, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentCurrentLocationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, the same as passing null and false to the three-argument
        // overload.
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
    public static FragmentCurrentLocationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentCurrentLocationBinding>inflateInternal(inflater, R.layout.fragment_current_location, null, false, component);
    }

    @NonNull
    public static FragmentCurrentLocationBinding bind(@NonNull View view) {
        // The view must be the root of an already inflated fragment_current_location layout; the
        // layout id passed below is what ties the two.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(View, Object)
     */
    @NonNull
    @Deprecated
    public static FragmentCurrentLocationBinding bind(@NonNull View view,
            @Nullable Object component) {
        // If the library returns a binding of another class for this view, this cast throws
        // ClassCastException.
        return (FragmentCurrentLocationBinding)bind(component, view, R.layout.fragment_current_location);
    }
}
