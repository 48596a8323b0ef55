/*
 * Shows one related-actions page from the list and remark given to initData, which builds the
 * adapter and its tap handling. The adapter exists only after initData, so refreshData and
 * getAdapter depend on it having run. A tap checks whether the action is locked at the reformer's
 * timeKey and whether the user is a VIP, then opens either the unlock page or the details page
 * with the whole list. refreshData replaces the rows in the same adapter.
 */
package com.lorvelix.fit.fitmoudle8.widget.action;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionDetailsActivity;
import com.lorvelix.fit.fitmoudle8.activity.action_library.ActionUnLockActivity;
import com.lorvelix.fit.fitmoudle8.adapter.ActionScreenAdapter;
import com.lorvelix.fit.fitmoudle8.widget.Find04TrainInfoTools;

import org.byteam.superadapter.OnItemClickListener;

import java.util.ArrayList;

/**
 * One page of related actions: the remark above them and their list; a tap opens the action, or
 * the unlock page for a locked one.
 */
public class ActionRelatedView extends LinearLayout {

    /**
     * Null until initData runs.
     */
    private ActionScreenAdapter adapter;

    public ActionRelatedView(Context context) {
        super(context);
        inflate(context, R.layout.action_related_view, this);
    }

    public void initData(final ArrayList<ResponseModel.ActionData> actions, String relateComment, final SystemTimeReformer systemTimeReformer, String strActionId) {
        ((TextView) findViewById(R.id.relate_comment)).setText(relateComment);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ActionScreenAdapter(getContext(), actions, R.layout.action_item_view, systemTimeReformer);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int position) {
                Context context = getContext();
                // The unlock page opens only when checkIsUnLock reports the action locked and
                // isVip is not "1". A VIP opens the details of any action, locked or not.
                if (!new Find04TrainInfoTools().checkIsUnLock(systemTimeReformer.timeKey, actions.get(position)) && !"1".equals(BaseApplication.userModel.isVip)) {
                    context.startActivity(new Intent(context, ActionUnLockActivity.class));
                } else {
                    Intent intent = new Intent(context, ActionDetailsActivity.class);
                    // The position indexes the full list sent as "original.data", together with
                    // the same timeKey used for the lock check.
                    intent.putExtra("intent.current.actionModel", position);
                    intent.putExtra("original.data", actions);
                    intent.putExtra("system.time", systemTimeReformer.timeKey);
                    context.startActivity(intent);
                }
                // Runs after either page is started.
                AnimationUtil.pageJumpAnim(context, 0);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void refreshData(ArrayList<ResponseModel.ActionData> actions) {
        // Needs initData first, or adapter is still null here.
        adapter.replaceAll(actions);
    }

    public ActionScreenAdapter getAdapter() {
        return adapter;
    }
}
