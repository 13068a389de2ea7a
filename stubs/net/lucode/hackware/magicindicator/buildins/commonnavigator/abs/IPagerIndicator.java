// Stand-in for MagicIndicator (not served), written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * A mark drawn over a CommonNavigator's titles (an Android View laid over the title row).
 */
public interface IPagerIndicator {

    /** Bounds of each title, in the indicator's own coordinates. */
    void onTitleBoundsChanged(List<Rect> titleBounds);

    /** The pager shows page position, plus positionOffset of the next page. */
    void onPageScrolled(int position, float positionOffset);
}
