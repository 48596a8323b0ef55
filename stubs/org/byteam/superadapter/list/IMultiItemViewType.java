// Stand-in for the older SuperAdapter library's ListView package (not served): row types of a list.
package org.byteam.superadapter.list;

/**
 * Tells a multi-type list how many row types it has, which type a row is, and the layout of each.
 */
public interface IMultiItemViewType<T> {
    int getViewTypeCount();

    int getItemViewType(int position, T t);

    int getLayoutId(int viewType);
}
