/*
 * Binds course search results by passing each model to a SinglePlanTrainView in bold style. A
 * click on that view opens the course by its plan id through FitJumpImpl and sends a search-click
 * analytics event with the plan name.
 */
package com.lorvelix.fit.business.search.adapter;

import android.content.Context;
import android.view.View;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.model.WholeSearchModel;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.SinglePlanTrainView;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class WholeSearchCourseAdapter extends BaseFitAdapter {

    public WholeSearchCourseAdapter(Context context, List<WholeSearchModel> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int couterType, int layoutPosition, Object item) {
        final WholeSearchModel wholeSearchModel = (WholeSearchModel)item;
        SinglePlanTrainView single_plan_train_view = holder.findViewById(R.id.single_plan_train_view);
        // The view fills its own content from the whole model, so this adapter sets no fields one
        // by one.
        single_plan_train_view.initView(wholeSearchModel);
        single_plan_train_view.setCourseStyleBold();
        single_plan_train_view.setId(R.id.single_plan_train_view);
        single_plan_train_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps by plan id alone; the two further arguments are passed as empty strings.
                FitJumpImpl.getInstance().taskLimitCourseJump(getContext(),wholeSearchModel.planId,"","");
                GrowingIOVariables variables = new GrowingIOVariables();
                variables.eventid = "search_click";
                variables.target_title = wholeSearchModel.planName;
                variables.search_type = "课程";
                GrowingIOUserBehavior.uploadGrowingIO(variables);
            }
        });
    }
}
