// Stand-in for SmartRefreshLayout 1.x (not served), written from its callers.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayDeque;

/**
 * Pull-to-refresh container. Holds a header, the content and a footer from XML (a missing
 * header or footer gets a default one) and stacks them vertically: the header shows only while
 * a refresh runs, the footer only while more rows load, and the content fills the rest.
 * Dragging down while the content is at its top, past the header height, calls onRefresh;
 * dragging up while it is at its bottom, with load-more enabled, calls onLoadMore. Each stays
 * busy until the matching finish call.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int DRAG_NONE = 0;
    private static final int DRAG_REFRESH = 1;
    private static final int DRAG_LOAD_MORE = -1;

    private View header;
    private View content;
    private View footer;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private int headerHeight;
    private final int loadMoreDistance;
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;
    private float dragDistance;
    private int dragMode = DRAG_NONE;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = dp(100);
        loadMoreDistance = dp(60);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only a ClassicsHeader (or a subclass) becomes the header and only a BallPulseFooter
            // the footer here, and any other first child becomes the content; the library takes
            // any view that implements its header or footer interface.
            if (child instanceof ClassicsHeader && header == null) {
                header = child;
            } else if (child instanceof BallPulseFooter && footer == null) {
                footer = child;
            } else if (content == null) {
                content = child;
            }
        }
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView(header);
        }
        if (footer == null) {
            footer = new BallPulseFooter(getContext());
            addView(footer);
        }
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int childWidth = MeasureSpec.makeMeasureSpec(
                Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
        int used = getPaddingTop() + getPaddingBottom();
        if (header != null && header.getVisibility() != GONE) {
            header.measure(childWidth, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
            used += header.getMeasuredHeight();
        }
        if (footer != null && footer.getVisibility() != GONE) {
            footer.measure(childWidth, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            used += footer.getMeasuredHeight();
        }
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int available = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - used);
        int contentHeight = 0;
        if (content != null && content.getVisibility() != GONE) {
            int contentSpec = heightMode == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(available, heightMode);
            content.measure(childWidth, contentSpec);
            contentHeight = content.getMeasuredHeight();
        }
        int height = heightMode == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : used + contentHeight;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (View child : new View[]{header, content, footer}) {
            if (child != null && child.getVisibility() != GONE) {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                top += child.getMeasuredHeight();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || refreshing || loading) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragMode = DRAG_NONE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return startDrag(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null || refreshing || loading) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE && !startDrag(ev.getY() - downY)) {
                    return true;
                }
                dragDistance = ev.getY() - downY;
                // While dragging, only the content moves, by half the drag, and the header stays
                // hidden until release; the library scrolls the header into view along with the
                // pull.
                content.setTranslationY(dragDistance / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.setTranslationY(0);
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (released && dragMode == DRAG_REFRESH && dragDistance >= headerHeight) {
                    refreshing = true;
                    header.setVisibility(VISIBLE);
                    refreshListener.onRefresh(this);
                } else if (released && dragMode == DRAG_LOAD_MORE && -dragDistance >= loadMoreDistance) {
                    loading = true;
                    footer.setVisibility(VISIBLE);
                    loadMoreListener.onLoadMore(this);
                }
                dragMode = DRAG_NONE;
                dragDistance = 0;
                return true;
            default:
                return true;
        }
    }

    /** Starts a drag when the finger moved past the slop toward an edge the content rests at. */
    private boolean startDrag(float dy) {
        if (dy > touchSlop && enableRefresh && refreshListener != null
                && !scrollTarget().canScrollVertically(-1)) {
            dragMode = DRAG_REFRESH;
        } else if (dy < -touchSlop && enableLoadMore && loadMoreListener != null
                && !scrollTarget().canScrollVertically(1)) {
            dragMode = DRAG_LOAD_MORE;
        }
        return dragMode != DRAG_NONE;
    }

    /** The content itself, or the first scrolling view inside it. */
    private View scrollTarget() {
        ArrayDeque<View> queue = new ArrayDeque<>();
        queue.add(content);
        while (!queue.isEmpty()) {
            View view = queue.poll();
            if (view instanceof ScrollingView || view instanceof AbsListView
                    || view instanceof ScrollView || view instanceof WebView) {
                return view;
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i).getVisibility() == VISIBLE) {
                        queue.add(group.getChildAt(i));
                    }
                }
            }
        }
        return content;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float heightDp) {
        headerHeight = dp(heightDp);
        requestLayout();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The success flag is ignored and the header hides at once; the library's classic header
        // shows a success or failure state and closes with an animation.
        refreshing = false;
        if (header != null) {
            header.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        loading = false;
        if (footer != null) {
            footer.setVisibility(GONE);
        }
        return this;
    }
}
