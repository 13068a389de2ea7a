// Stand-in for the maker's base library (ygg.supper), written from its callers.
package ygg.supper.swipe.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter base for rows that swipe open; subclasses name the swipe layout of each position.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract int getSwipeLayoutResourceId(int position);
}
