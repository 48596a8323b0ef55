package com.lorvelix.fit.fitmoudle13.shop.widget.customlistview;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item click callback taking the same four arguments as AdapterView's own click listener.
 */
public interface OnItemClickListener {

    /**
     * The callback method for item click event.
     *
     * @param parent   the current adapter view.
     * @param view     the view item in the list.
     * @param position the position of the item in the list.
     * @param id       the item's id in the list.
     */
    void onItemClick(AdapterView<?> parent, View view, int position, long id);

}
