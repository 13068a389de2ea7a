// Stand-in for MagicIndicator (not served), written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * A title of a CommonNavigator (an Android View). While the pager scrolls, the title the pager
 * moves toward is told how far it has entered, and the one it moves away from how far it has
 * left; 1 means fully selected or fully deselected.
 */
public interface IPagerTitleView {

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}
