/*
 * Shows a knowledge card with a fixed title and picture taken from resources, plus one line of
 * text from the first topic in the list given to initData. Tapping the card opens that topic's
 * article URL. The constructor must run first, because it inflates the layout and keeps the text
 * view that initData fills in.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.utils.superView.RImageView;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntlstTopicData;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

public class CustomKnowledgeView extends RelativeLayout {

    private Context mContext;
    private View itemView;
    private TextView diet_content;

    public CustomKnowledgeView(Context context) {
        super(context);
        this.mContext = context;
        // The inflated card fills the width, and its height wraps its content.
        this.addView(onCreateView(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    private View onCreateView(){
        itemView = View.inflate(mContext, R.layout.custom_title_view, null);
        TextView item_name = itemView.findViewById(R.id.custom_title);
        itemView.findViewById(R.id.item_layout).setBackgroundColor(getResources().getColor(R.color.white));
        item_name.setText(getContext().getString(R.string.model7_171));

        RImageView img = itemView.findViewById(R.id.diet_type_img);
        img.setImageResource(R.mipmap.plan_bg_knowledge);
        itemView.findViewById(R.id.diet_type_img).setVisibility(View.VISIBLE);
        diet_content = itemView.findViewById(R.id.diet_content);
        return itemView;
    }

    public void initData(final ArrayList<EntlstTopicData> lstTopic){
        // The cast needs diet_content's parent in custom_title_view to be a RelativeLayout. The
        // added rule and the zero top margin center the text in its parent instead of leaving it
        // at its layout position.
        RelativeLayout.LayoutParams params = (LayoutParams) diet_content.getLayoutParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.topMargin = 0;
        if((null != lstTopic) && (lstTopic.size() != 0)){
            diet_content.setText(lstTopic.get(0).tpcTitle);
        }else{
            diet_content.setText("");
        }
        // Each call replaces the previous listener. The list is read when the card is tapped, so
        // the tap sees whatever the list holds at that moment. A null or empty list leaves only
        // the FitAction handling.
        itemView.setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {
                // Only jump when there is a topic to open
                if ((null != lstTopic) && (lstTopic.size() != 0)) {
                    FitJumpImpl.getInstance().pushJumpArticleActivtiy(CustomKnowledgeView.this.getContext(), lstTopic.get(0).tpcUrl, null);
                }
                super.onClick(v);
            }
        });
    }
}
