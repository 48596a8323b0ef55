// Stand-in for the SuperAdapter library (not served): long click on a data item.
package org.byteam.superadapter;

import android.view.View;

public interface OnItemLongClickListener {

    /**
     * position is the adapter position, as in OnItemClickListener.
     */
    void onItemLongClick(View itemView, int viewType, int position);
}
