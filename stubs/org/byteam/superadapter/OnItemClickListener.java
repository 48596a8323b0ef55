// Stand-in for the SuperAdapter library (not served): click on a data item.
package org.byteam.superadapter;

import android.view.View;

public interface OnItemClickListener {

    /**
     * position is the adapter position: with a header view, the first data item is 1.
     */
    void onItemClick(View itemView, int viewType, int position);
}
