// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper.picker_view.listener;

import java.util.Date;

/**
 * Called each time the date on the time picker's wheels changes.
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
