// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper.picker_view.listener;

import android.view.View;

/**
 * Called when the options picker is confirmed, with the selected index of each wheel.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
