/*
 * Shows a titled horizontal strip of challenge cards built from the lstMission list of a
 * FindRecommendModel. The constructor inflates the layout, wires the see-more link to the
 * challenge list screen and precomputes the card width. initView then sets the title, shows or
 * hides the divider from the view's tag, and either creates the inner adapter or replaces its
 * data. The list last passed in is kept in localLstMission: the early-return check in initView
 * compares against it, and the adapter reads its size to find the last card.
 */
package com.lorvelix.fit.business.nav.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.task.activity.Task02ChallengeDetailsActivity;
import com.lorvelix.fit.fitmoudle.task.activity.TaskNewChallengesListActivity;
import com.lorvelix.fit.fitmoudle.task.reformer.model.ChallengesModel;
import com.lorvelix.fit.fitmoudle.widget.BetterRecyclerView;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;
import com.lorvelix.fit.persenter.model.FindRecommendModel;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class FindTaskView extends LinearLayout{

    private TextView itemTitle;
    private BetterRecyclerView recyclerView;
    /**
     * Created on the first initView call that gets past the unchanged-list check; later calls
     * reuse it through replaceAll.
     */
    private FindTaskAdapter adapter;
    /**
     * Last mission list shown. Its toString form lets initView skip redundant refreshes, and its
     * size marks the last card for the right margin.
     */
    private ArrayList<ChallengesModel> localLstMission;
    private View task_split_line;
    /**
     * Card image width in px. onCreateView sets it once, and the adapter also uses it to derive
     * the card height.
     */
    private int imgSize;

    public FindTaskView(Context context) {
        this(context, null);
    }

    public FindTaskView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FindTaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Full width, height fits the content.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        setOrientation(VERTICAL);
        onCreateView();
    }

    private void onCreateView(){
        // With attachToRoot true the inflated children are added to this vertical LinearLayout,
        // and the returned view is this view itself.
        View findTaskLayout = LayoutInflater.from(getContext()).inflate(R.layout.find_task_layout,this,true);
        itemTitle = findTaskLayout.findViewById(R.id.item_title);
        task_split_line = findTaskLayout.findViewById(R.id.task_split_line);
        findTaskLayout.findViewById(R.id.item_see_more).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), TaskNewChallengesListActivity.class);
                getContext().startActivity(intent);
                // The context is cast to Activity for the page transition, so this view must be
                // hosted directly by an Activity context.
                AnimationUtil.pageJumpAnim((Activity) getContext(),0);
            }
        });
        recyclerView = findTaskLayout.findViewById(R.id.task_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Card width is the screen width minus 75 dp. For example, if 75 dp converts to 225 px on
        // a 1080 px wide screen, cards are 855 px wide.
        imgSize = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(getContext(),75f);
    }

    public void initView(FindRecommendModel entMission){
        // A tag of "0" hides the divider but keeps its space. Any other tag shows it, including no
        // tag, because String.valueOf(null) gives "null".
        task_split_line.setVisibility("0".equals(String.valueOf(getTag()))?INVISIBLE:VISIBLE);
        // Returns early when the new list prints the same as the one already shown, so repeated
        // binds leave the title and adapter data untouched. The match depends on how the list
        // elements render as strings.
        if(localLstMission!=null && localLstMission.toString().equals(entMission.lstMission.toString())){
            return;
        }
        // An empty server title falls back to a string resource.
        itemTitle.setText(StringUtils.isNull(entMission.missionTitle)?getContext().getString(R.string.model1_010):entMission.missionTitle);
        localLstMission = entMission.lstMission;
        if(adapter==null){
            // The first call that passes the check builds the adapter around the given list and
            // attaches it. The click handler below reads lstMission from the entMission passed to
            // that same call.
            adapter = new FindTaskAdapter(getContext(),entMission.lstMission,R.layout.find_task_item_layout);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int viewType, int layoutPosition) {
                    Intent intent = new Intent(getContext(), Task02ChallengeDetailsActivity.class);
                    // layoutPosition indexes straight into the list, so adapter positions and list
                    // indices must line up.
                    intent.putExtra("missionId", entMission.lstMission.get(layoutPosition).missionId);
                    intent.putExtra("missionName", entMission.lstMission.get(layoutPosition).missionName);
                    getContext().startActivity(intent);
                    AnimationUtil.pageJumpAnim((Activity) getContext(),0);
                    GrowingIOVariables growingIOVariables = new GrowingIOVariables();
                    growingIOVariables.eventid = "user_click";
                    growingIOVariables.target_module = "Fit挑战";
                    growingIOVariables.target_id = entMission.lstMission.get(layoutPosition).missionId;
                    growingIOVariables.target_title = entMission.lstMission.get(layoutPosition).missionName;
                    // order_num records the zero-based position of the tapped card.
                    growingIOVariables.order_num = String.valueOf(layoutPosition);
                    GrowingIOUserBehavior.uploadGrowingIO(growingIOVariables);
                }
            });
            recyclerView.setAdapter(adapter);
        }else {
            // Later calls swap the data into the existing adapter instead of building a new one.
            adapter.replaceAll(entMission.lstMission);
        }
    }

    /**
     * Binds one challenge card: a fixed-size image, an optional name and intro, a type tag, and
     * edge margins that inset the first and last cards from the screen sides.
     */
    class FindTaskAdapter extends SuperAdapter<ChallengesModel> {
        /**
         * Field initializers run when initView builds the adapter, after onCreateView has set
         * imgSize. With imgSize 855 this gives (int)(855*0.5333) = 455.
         */
        private int taskHeight = (int)(imgSize*0.5333);
        private int taskMargin = CompDeviceInfoUtils.convertOfDip(getContext(),15);

        FindTaskAdapter(Context context, List<ChallengesModel> items, int layoutResId) {
            super(context, items, layoutResId);
        }
        @Override
        public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, ChallengesModel itemModel) {
            ImageView ivImg = (ImageView) holder.findViewById(R.id.task_img);
            //  设置图片宽高
            ivImg.getLayoutParams().width = imgSize;
            // Size is written into the image's existing layout params. The left margin set below
            // gives only the first card a 15 dp inset.
            ivImg.getLayoutParams().height = taskHeight;
            GlideUtils.loadImgByRadius(itemModel.imageURL,R.mipmap.img_default,4, ivImg);
            ((ConstraintLayout.LayoutParams)ivImg.getLayoutParams()).leftMargin = layoutPosition==0?taskMargin:0;
            //  挑战名称
            TextView tvName = (TextView) holder.findViewById(R.id.task_name);
            // Name and intro use GONE when empty, so they take no space in the card.
            tvName.setVisibility(StringUtils.isNull(itemModel.missionName)? View.GONE : View.VISIBLE);
            tvName.setText(itemModel.missionName);
            //  挑战简介
            TextView taskIntro = (TextView) holder.findViewById(R.id.task_intro);
            taskIntro.setText(itemModel.comment);
            taskIntro.setVisibility(StringUtils.isNull(itemModel.comment)? View.GONE : View.VISIBLE);
            //  挑战类型
            TextView tvTag = (TextView) holder.findViewById(R.id.task_tag);
            // missionType "0" picks one label; every other value, null included, picks the other.
            // The item's right margin below is 15 dp for the last position in localLstMission and
            // 8 dp otherwise.
            tvTag.setText("0".equals(itemModel.missionType)? getContext().getString(R.string.common_252):getContext().getString(R.string.common_253));

            ((RecyclerView.LayoutParams)(holder.findViewById(R.id.task_item_layout)).getLayoutParams()).rightMargin =
                    CompDeviceInfoUtils.convertOfDip(getContext(), layoutPosition== FindTaskView.this.localLstMission.size()-1?15f:8f);
        }
    }
}
