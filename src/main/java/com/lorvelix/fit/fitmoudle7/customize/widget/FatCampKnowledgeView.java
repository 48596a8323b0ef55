/*
 * Card showing the title of the first topic in a fat-loss camp's knowledge list. Clicking it opens
 * that topic's article URL through FitJumpImpl.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntlstTopicData;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

public class FatCampKnowledgeView extends FrameLayout {

    private TextView camp_knowledge_content;

    public FatCampKnowledgeView(Context context) {
        this(context,null);
    }

    public FatCampKnowledgeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FatCampKnowledgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreateView();
    }

    private void onCreateView(){
        LayoutInflater.from(getContext()).inflate(R.layout.fat_camp_knowledge_layout, this, true);
        camp_knowledge_content = findViewById(R.id.camp_knowledge_content);
    }

    /**
     * Only element 0 of the list is used. A null or empty list blanks the text and sets no new
     * listener.
     */
    public void setData(final ArrayList<EntlstTopicData> lstTopic){
        if(lstTopic != null && lstTopic.size() != 0){
            camp_knowledge_content.setText(lstTopic.get(0).tpcTitle);
            // FitAction is created with a null argument. The override first runs the article jump
            // and then calls FitAction's own onClick.
            setOnClickListener(new FitAction(null){
                @Override
                public void onClick(View v) {
                    // lstTopic is final and captured, so a click reads element 0 of that list as
                    // it is at click time.
                    FitJumpImpl.getInstance().pushJumpArticleActivtiy(FatCampKnowledgeView.this.getContext(), lstTopic.get(0).tpcUrl, null);
                    super.onClick(v);
                }
            });
        }else{
            camp_knowledge_content.setText("");
        }
    }
}
