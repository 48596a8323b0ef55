// Stand-in for the SuperAdapter library (not served): chooses the item layout per view type.
package org.byteam.superadapter;

/**
 * Gives each data item a view type and each view type its layout. position is the index in the
 * adapter's data (header not counted).
 */
public interface IMulItemViewType<T> {

    int getViewTypeCount();

    int getItemViewType(int position, T t);

    int getLayoutId(int viewType);
}
