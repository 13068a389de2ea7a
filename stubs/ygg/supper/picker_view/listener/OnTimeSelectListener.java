// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper.picker_view.listener;

import android.view.View;

import java.util.Date;

/**
 * Called when the time picker is confirmed; v is the view the picker was shown for.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
