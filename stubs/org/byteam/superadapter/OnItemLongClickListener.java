// Stand-in for the SuperAdapter library (not served): long press on a data item.
package org.byteam.superadapter;

import android.view.View;

public interface OnItemLongClickListener {

    /** position as in OnItemClickListener. */
    void onItemLongClick(View itemView, int viewType, int position);
}
