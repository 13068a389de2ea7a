// Stand-in for MagicIndicator (not served), written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles from the adapter, with the adapter's indicator drawn over it. In adjust mode
 * the titles share the width evenly; otherwise they keep their own width and the row scrolls so
 * that the selected title's centre sits at the scroll pivot. Page scrolls reach it through
 * MagicIndicator and move the titles' colours and the indicator along.
 */
public class CommonNavigator extends FrameLayout {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private HorizontalScrollView scrollView;
    private IPagerIndicator indicator;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private int selectedIndex;
    private float lastScrollPosition;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        build();
    }

    /** Titles passed over on a jump of several pages are left deselected either way. */
    public void setSkimOver(boolean skimOver) {
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    private void build() {
        removeAllViews();
        titles.clear();
        scrollView = null;
        indicator = null;
        if (adapter == null) {
            return;
        }
        FrameLayout row = new FrameLayout(getContext());
        LinearLayout titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        row.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.add(title);
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, params);
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) {
            row.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        titleContainer.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (indicator != null) {
                List<Rect> bounds = new ArrayList<>();
                for (IPagerTitleView title : titles) {
                    View view = (View) title;
                    bounds.add(new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
                }
                indicator.onTitleBoundsChanged(bounds);
            }
            scrollToSelected();
        });
        if (adjustMode) {
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        onPageSelected(Math.min(selectedIndex, Math.max(0, count - 1)));
    }

    public void onPageScrolled(int position, float positionOffset) {
        boolean leftToRight = position + positionOffset >= lastScrollPosition;
        lastScrollPosition = position + positionOffset;
        int total = titles.size();
        for (int i = 0; i < total; i++) {
            if (i == position + 1) {
                titles.get(i).onEnter(i, total, positionOffset, leftToRight);
            } else if (i == position) {
                titles.get(i).onLeave(i, total, positionOffset, leftToRight);
            } else {
                titles.get(i).onLeave(i, total, 1f, leftToRight);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset);
        }
    }

    /** Shows the selected page at once; scroll events that follow move the titles on from there. */
    public void onPageSelected(int position) {
        selectedIndex = position;
        onPageScrolled(position, 0);
        scrollToSelected();
    }

    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            onPageScrolled(selectedIndex, 0);
        }
    }

    private void scrollToSelected() {
        if (scrollView == null || selectedIndex >= titles.size()) {
            return;
        }
        View title = (View) titles.get(selectedIndex);
        int centre = (title.getLeft() + title.getRight()) / 2;
        // The row scrolls only on selection and on layout here; the library's navigator also moves
        // it along with the page's scroll offset while the pager is dragged.
        scrollView.smoothScrollTo(centre - (int) (scrollView.getWidth() * scrollPivotX), 0);
    }
}
