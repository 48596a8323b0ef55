/*
 * Rebuilds a LinearLayout's children from a list of comment entries: each entry with a non-empty
 * comment becomes one inflated item, with an optional title and one sub-row per text segment. The
 * text is split on the [br] marker, and the isComment flag picks the icon shown on every sub-row
 * of the call.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvelix.fit.common.model.ActionModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;

public class PreviewContentLayout extends LinearLayout {

    public PreviewContentLayout(Context context) {
        this(context, null);
    }

    public PreviewContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PreviewContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument LinearLayout constructor exists only from API 21, hence the target
     * annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PreviewContentLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setContents(ArrayList<ActionModel.CommentErrorEntity> lstCommentErrors, boolean isComment){
        // Clearing first makes each call replace the previous contents instead of appending to
        // them.
        removeAllViews();
        for(ActionModel.CommentErrorEntity item : lstCommentErrors){
            View comment = View.inflate(getContext(), R.layout.item_preview_comment, null);
            if(StringUtils.isNull(item.comment))
                continue;
            // [br] is turned into an underscore and the text is split on underscores, so
            // underscores already in the comment split it too: both "a[br]b" and "a_b" give the
            // segments "a" and "b".
            String text = item.comment.replace("[br]", "_");
            // String.split drops trailing empty segments but keeps leading and middle ones, so
            // "a[br]" yields only "a" while "[br]a" yields an empty segment followed by "a".
            String[] lstCom = text.split("_");
            CustomTextView title = (CustomTextView)comment.findViewById(R.id.title);
            // An empty or null commentTitle removes the title completely with GONE, so no blank
            // space is left above the sub-rows.
            if(StringUtils.isNull(item.commentTitle))
                title.setVisibility(View.GONE);
            else{
                title.setVisibility(View.VISIBLE);
                title.setText(item.commentTitle);
            }
            LinearLayout comment_sub_layout = (LinearLayout)comment.findViewById(R.id.comment_sub_layout);
            for(String subComment : lstCom){
                View item_view = View.inflate(getContext(), R.layout.subitem_preview_comment, null);
                ImageView icon = (ImageView) item_view.findViewById(R.id.imageView);
                if(isComment)
                    icon.setImageResource(R.mipmap.icn_capitan);
                else
                    icon.setImageResource(R.mipmap.icn_error);
                CustomTextView comment_content = (CustomTextView)item_view.findViewById(R.id.comment);
                // An empty segment still adds its sub-row to the layout, but with the icon and the
                // text both hidden.
                if(StringUtils.isNull(subComment)) {
                    icon.setVisibility(View.GONE);
                    comment_content.setVisibility(View.GONE);
                }
                else {
                    icon.setVisibility(View.VISIBLE);
                    comment_content.setVisibility(View.VISIBLE);
                    comment_content.setText(subComment);
                }
                comment_sub_layout.addView(item_view);
            }
            addView(comment);
        }
    }
}
