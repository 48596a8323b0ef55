/*
 * Shows a plan's latest comments as a footer, with an empty state, a see-more button, a
 * write-comment button and an optional open-all control. The constructor inflates the layout and
 * registers with EventBus, and onDestroy unregisters. initData stores the PlanModel that every
 * click handler and the CommentEvent handler later read, so it must run before any of them.
 * CommentEvent keeps the stored comment count current for the comment-list jumps.
 * setPlaceViewHeight pads the footer with a spacer up to a minimum height.
 */
package com.lorvelix.fit.fitmoudle8.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorvelix.fit.browsepresenter.BrowsePresenter;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.CommentEvent;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.NewHotCommentModel;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.TouristUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.ContentCommentView;
import com.lorvelix.fit.fitmoudle8.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommentFooterView extends BaseNavView {
    private FrameLayout open_all, empty_layout, see_more_btn;
    private LinearLayout comment_layout, parent_layout;
    private RTextView to_write_comment;
    /**
     * Read when a click happens, not copied when the listeners are built, so jumps use whatever
     * commentNumber the latest CommentEvent wrote.
     */
    private PlanModel planModel;
    private View place_view;

    /**
     * Called when open_all is tapped; initData hides open_all when no listener is given.
     */
    public interface OpenAllTrainClick{
        void openAll();
    }

    public CommentFooterView(Context context) {
        this(context, null);
    }

    @SuppressLint("InflateParams")
    public CommentFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(onCreateView());
        // Pairs with the unregister in onDestroy; until that is called the bus keeps a reference
        // to this view.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("InflateParams")
    private View onCreateView(){
        // Inflated without a parent; the constructor then adds it as this view's child.
        View view = View.inflate(getContext(), R.layout.comment_footer_layout, null);
        open_all = (FrameLayout) view.findViewById(R.id.open_all);
        comment_layout = (LinearLayout) view.findViewById(R.id.comment_layout);
        empty_layout = (FrameLayout) view.findViewById(R.id.empty_layout);
        see_more_btn = (FrameLayout) view.findViewById(R.id.see_more_btn);
        to_write_comment = (RTextView) view.findViewById(R.id.to_write_comment);
        place_view = view.findViewById(R.id.place_view);
        parent_layout = (LinearLayout) view.findViewById(R.id.parent_layout);
        return view;
    }

    public void initData(final OpenAllTrainClick openAllListener, PlanModel item){
        this.planModel = item;

        // True for both a null and an empty list, and either one shows the empty layout instead of
        // rows.
        boolean flg = item.lstNewComment == null || item.lstNewComment.size() == 0;

        // 暂无评论
        if (flg){
            comment_layout.setVisibility(View.GONE);
            empty_layout.setVisibility(View.VISIBLE);
            see_more_btn.setVisibility(View.GONE);
        } else {

            comment_layout.setVisibility(View.VISIBLE);
            // Clears rows from an earlier initData call so a repeated call does not stack
            // duplicates.
            comment_layout.removeAllViews();
            empty_layout.setVisibility(View.GONE);
            see_more_btn.setVisibility(View.VISIBLE);

            for (NewHotCommentModel commentModel: planModel.lstNewComment){
                ContentCommentView contentCommentView = new ContentCommentView(getContext());
                contentCommentView.initView(new ContentCommentView.CommentClickListener() {
                    @Override
                    public void onItemClick(View v, NewHotCommentModel item, int contentType, String commodityId) {
                        // Any tap on a row opens the plan's full comment list, with commentNumber
                        // parsed to an int.
                        FitJumpImpl.getInstance().jumpCommentList(getContext(), planModel.planId, "2", "", StringUtils.string2Int(planModel.commentNumber));
                    }

                    @Override
                    public void onLikeClick(NewHotCommentModel model) {
                        // Finds the comment by id and flips isLike, where "0" becomes "1" and any
                        // other value becomes "0". The count changes and the like request is sent
                        // only when the network check passes; e.g. likeNum "5" with isLike "0"
                        // becomes isLike "1" and likeNum "6".
                        for (NewHotCommentModel itemModel: planModel.lstNewComment){
                            if (!itemModel.commentId.equals(model.commentId)) continue;
                            itemModel.isLike = "0".equals(itemModel.isLike)?"1":"0";
                            if (CompDeviceInfoUtils.checkNetwork()){
                                itemModel.likeNum = String.valueOf(StringUtils.string2Int(itemModel.likeNum)+("1".equals(itemModel.isLike)?1:-1));
                                RequestModel requestModel = new RequestModel();
                                requestModel.contentId = itemModel.commentId;
                                requestModel.likeType = "2";
                                requestModel.flg = itemModel.isLike;
                                new BrowsePresenter(CommentFooterView.this).addLike(requestModel, getContext());
                            }
                            // Stops at the first matching id, so if ids repeat only the first
                            // entry is changed.
                            break;
                        }
                    }
                }, 0, commentModel, 1);
                comment_layout.addView(contentCommentView);
            }
        }

        // Set in both branches; in the empty case the button is hidden, so it cannot be tapped.
        see_more_btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                FitJumpImpl.getInstance().jumpCommentList(getContext(), planModel.planId, "2", "", StringUtils.string2Int(planModel.commentNumber));
            }
        });

        to_write_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tourist users go to login, and users with no phone number get a choice dialog.
                // Everyone else opens the comment list through the overload with a trailing true,
                // which the row and see-more jumps do not pass.
                if (TouristUtils.loginByTourist()) {
                    TouristUtils.jumpToLogin(getContext(), 25);
                } else {
                    if (StringUtils.isNull(BaseApplication.userModel.phoneNumber)) {
                        new DialogManager().createChoiceDialog(new FitInterfaceUtils.DialogListener() {
                                                                   @Override
                                                                   public void onDialogClick(DialogInterface dialog, int item) {
                                                                       // Only BUTTON1 opens the account page; any other
                                                                       // button does nothing here.
                                                                       if (item == DialogInterface.BUTTON1){
                                                                           FitJumpImpl.getInstance().jumpMine03AccountActivity(getContext());
                                                                       }
                                                                   }
                                                               }, getContext(), "", getContext().getString(R.string.fit_002_045),
                                getContext().getString(R.string.fit_002_046), getContext().getString(R.string.common_003));
                    } else {
                        FitJumpImpl.getInstance().jumpCommentList(getContext(), planModel.planId, "2", "",
                                                                    StringUtils.string2Int(planModel.commentNumber), true);
                    }
                }
            }
        });

        // With no listener the open-all control stays hidden, even if an earlier call showed it.
        if (null == openAllListener){
            open_all.setVisibility(View.GONE);
        } else {
            open_all.setVisibility(View.VISIBLE);
            open_all.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    openAllListener.openAll();
                }
            });
        }
    }

    @Subscribe
    public void onEventMainThread(CommentEvent event) {
        // Updates only the stored count; rows already shown are not rebuilt.
        planModel.commentNumber = String.valueOf(event.commentNum);
    }

    public void onDestroy(){
        EventBus.getDefault().unregister(this);
    }

    public void setPlaceViewHeight(int minHeight) {// 内容不足最小高度时用占位视图补齐
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measured with UNSPECIFIED specs so the content reports its natural height, not a height
        // limited by the parent.
        parent_layout.measure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = parent_layout.getMeasuredHeight();

        // For example, with minHeight 800 and measured 600 the spacer gets 200 plus 50dp in
        // pixels. When the content already reaches minHeight, the spacer height is 0.
        place_view.getLayoutParams().height = (minHeight <= measuredHeight) ? 0 : minHeight-measuredHeight+ CompDeviceInfoUtils.convertOfDip(getContext(),50f);
        ((LinearLayout.LayoutParams)see_more_btn.getLayoutParams()).bottomMargin = (minHeight <= measuredHeight) ? CompDeviceInfoUtils.convertOfDip(getContext(),10f):0;
    }

    public void hideOpenAll() {
        // Hides the control no matter which listener initData was given; a later initData with a
        // listener shows it again.
        open_all.setVisibility(View.GONE);
    }
}
