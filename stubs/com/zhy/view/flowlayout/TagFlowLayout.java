// Stand-in for the FlowLayout library (not served): a FlowLayout of tags that can be selected.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows one view per adapter item. A tap selects the tag (setSelected(true), then
 * TagAdapter.onSelected); a tap on a selected tag unselects it (TagAdapter.unSelected).
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            tagView.setClickable(true);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean selected = !tagView.isSelected();
                    tagView.setSelected(selected);
                    if (selected) {
                        mTagAdapter.onSelected(position, tagView);
                    } else {
                        mTagAdapter.unSelected(position, tagView);
                    }
                }
            });
            addView(tagView);
        }
    }
}
