/*
 * A square image card for a training plan, showing the image, the plan name with a VIP icon when
 * needed, and course info with colored bullet points. Tapping the card posts an EventBus event,
 * opens the course and uploads a GrowingIO click event. Both initData overloads pass through
 * setData. Only the short overload shows the divider view and uses zero padding.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.middlelib.statistics.GrowingIOUserBehavior;
import com.lorvelix.fit.middlelib.statistics.GrowingIOVariables;
import com.lorvelix.fit.uicommon.R;

import org.greenrobot.eventbus.EventBus;

public class FindTrainItemView extends ConstraintLayout {

    private View view;
    private TextView train_info;
    private RTextView train_name;
    private ImageView train_img;

    public FindTrainItemView(Context context) {
        this(context, null);
    }

    public FindTrainItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FindTrainItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreateView();
    }

    private void onCreateView() {
        // Because the layout is attached to this view, the returned view is this layout itself.
        // Padding set on it later pads the whole card.
        this.view = LayoutInflater.from(getContext()).inflate(R.layout.find_train_item_layout, this, true);
        train_img = (ImageView) view.findViewById(R.id.train_img);
        train_name = (RTextView) view.findViewById(R.id.train_name);
        train_info = (TextView) view.findViewById(R.id.train_info);

        // 设置图片宽高
        int imageWidth = (BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(getContext(),75))/2;
        // The width is set so two images fit across the screen after 75dip is taken off. For
        // example, on a 1080px screen where 75dip is 225px, the width is (1080 - 225) / 2 = 427px,
        // and the height is set to match.
        train_img.getLayoutParams().width = imageWidth;
        train_img.getLayoutParams().height = imageWidth;
    }

    /**
     * 填充数据
     * @param planModel     计划model
     * @param position      GrowingIO 排序号
     * @param strTargetName GrowingIO 目标栏位
     */
    public void initData(final PlanModel planModel, final int position, final String strTargetName) {
        // The padding is 0 on all sides, so any padding from an earlier bind is reset.
        setData(planModel, position, strTargetName, 0, 0, 0, 0);

        // 显示分割view
        View spaceView = view.findViewById(R.id.space_view);
        // This overload is the only place that makes the divider visible. The padded overload
        // never changes it.
        spaceView.setVisibility(View.VISIBLE);
    }

    /**
     * 填充数据
     * @param planModel     计划model
     * @param position      GrowingIO 排序号
     * @param strTargetName GrowingIO 目标栏位
     * @param paddingLeft   填充值
     * @param paddingTop    填充值
     * @param paddingRight  填充值
     * @param paddingBottom 填充值
     */
    public void initData(final PlanModel planModel, final int position, final String strTargetName, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // The padding values are in dip and are converted to pixels in setData.
        setData(planModel, position, strTargetName, paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    private void setData(final PlanModel planModel, final int position, final String strTargetName, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        // Loads the image with a corner radius of 4. The default image is shown as the
        // placeholder.
        GlideUtils.loadImgByRadius(planModel.imageURL, R.mipmap.img_default, 4, train_img);
        train_name.setText(planModel.planName);

        // 是否会员
        Drawable drawableLeft = null;
        // Only an energyFlag of "1" gets the VIP icon. Passing null clears any icon left from an
        // earlier bind.
        if ("1".equals(planModel.energyFlag)) {
            drawableLeft = ContextCompat.getDrawable(getContext(), R.mipmap.vip_icon);
        }
        train_name.getHelper().setIconNormal(drawableLeft);

        train_info.setText(planModel.courseInfo);

        // This must run after the courseInfo text is set, because it reads and colors the text the
        // view holds at that moment.
        setPointColor();    // 设置点的颜色

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plain string "jump.course" is posted to the default EventBus before the
                // course jump.
                EventBus.getDefault().post("jump.course");
                FitJumpImpl.getInstance().taskLimitCourseJump(getContext(), planModel.planId, "", "");

                // GrowingIO
                GrowingIOVariables growingIOVar = new GrowingIOVariables();
                growingIOVar.eventid = "user_click";
                growingIOVar.target_module = strTargetName;
                growingIOVar.target_id = planModel.planId;
                growingIOVar.target_title = planModel.planName;
                // The order number is the position passed to initData, sent as a string.
                growingIOVar.order_num = String.valueOf(position);
                GrowingIOUserBehavior.uploadGrowingIO(growingIOVar);
            }
        });

        // 设置填充
        view.setPadding(CompDeviceInfoUtils.convertOfDip(getContext(), paddingLeft), CompDeviceInfoUtils.convertOfDip(getContext(), paddingTop)
                , CompDeviceInfoUtils.convertOfDip(getContext(), paddingRight), CompDeviceInfoUtils.convertOfDip(getContext(), paddingBottom));
    }

    /**
     * Colors each "•" character light gray and keeps the rest of the text as it is. For example,
     * "10 min • 3 moves" gets one span over the bullet.
     */
    public void setPointColor() {
        try {
            // 改变点部分字体颜色
            String text = train_info.getText().toString();
            // Built from the view's CharSequence, so spans already in the text are copied over.
            SpannableString spannableString = new SpannableString(train_info.getText());
            for (int i = 0; i < text.length(); i++) {
                if ("•".equals(String.valueOf(text.charAt(i)))) {
                    ForegroundColorSpan foregroundColorSpan =  new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_c8c8c8));
                    spannableString.setSpan(foregroundColorSpan, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            train_info.setText(spannableString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
