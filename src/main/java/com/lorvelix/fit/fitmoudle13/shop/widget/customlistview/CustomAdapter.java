package com.lorvelix.fit.fitmoudle13.shop.widget.customlistview;

import android.widget.BaseAdapter;

/** The adapter a CustomListView shows: one view per item. */
public abstract class CustomAdapter extends BaseAdapter {
}
