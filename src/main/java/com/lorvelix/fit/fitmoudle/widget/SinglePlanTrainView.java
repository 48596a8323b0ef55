/*
 * A list-row view that inflates its own layout and fills a title, cover image, summary line,
 * status icon and text, download mark, a new/update/pin corner mark and a badge, from either a
 * search result or a plan record. For plan records, the planTag argument of initView picks which
 * of these parts show and where their values come from. Both initView methods finish by choosing
 * the badge and capping the title width, and that cap depends on which marks the branch has just
 * made visible; tag 8 does this inline with a wider margin. Summary text goes through
 * replacePointSize and then setPointColor, which greys each separator dot. Row taps reach a
 * DetailsBtnInterface only for tags 5 to 8, and only if one is set at the moment of the tap.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.PlanModel;
import com.lorvelix.fit.common.model.WholeSearchModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.uicommon.R;

public class SinglePlanTrainView extends RelativeLayout {
    /**
     * Read at tap time by the row listeners that tags 5 to 8 install, so it may be set before or
     * after initView; while it is null those taps do nothing.
     */
    private DetailsBtnInterface detailsBtnInterface;
    private ImageView        isNewImage, singlePlanItemImage, singlePlanItemFinishIcon;
    private TextView         singlePlanItemTitle, singlePlanItemContent, singlePlanItemFinishText, singlePlanItemFinishTag, singlePlanItemTime;
    private View             singlePlanItem_bottomLine;
    private RelativeLayout   singlePlanItem_ClickView;
    private ImageView        vip_tag_icon;
    /**
     * The context the view was built with, used for inflation, colours and reading the stored
     * download list.
     */
    private Context          mContext;

    public SinglePlanTrainView(Context context){
        this(context, null);
    }

    public SinglePlanTrainView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so the child views are always looked up before any
     * public method can run.
     */
    public SinglePlanTrainView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
        mContext = context;
        onCreateView();
    }

    private void onCreateView(){
        // attachToRoot is true, so the returned view is this layout itself and the lookups below
        // search its newly added children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.singleplantrain_itemview, this, true);
        singlePlanItemImage = view.findViewById(R.id.singlePlanItem_image);
        singlePlanItemTime = view.findViewById(R.id.singlePlanItem_time);
        singlePlanItemTitle = view.findViewById(R.id.singlePlanItem_title);
        singlePlanItemContent = view.findViewById(R.id.singlePlanItem_content);
        singlePlanItemFinishIcon = view.findViewById(R.id.singlePlanItem_finishIcon);
        singlePlanItemFinishText = view.findViewById(R.id.singlePlanItem_finishText);
        singlePlanItemFinishTag = view.findViewById(R.id.singlePlanItem_finishTag);
        isNewImage = view.findViewById(R.id.singlePlanItem_isNew);
        singlePlanItem_ClickView = view.findViewById(R.id.singlePlanItem_ClickView);
        singlePlanItem_bottomLine = view.findViewById(R.id.singlePlanItem_bottomLine);
        vip_tag_icon = view.findViewById(R.id.vip_tag_icon);
    }

    /**
     * Replaces the summary text as given; unlike initView it does no dot swap or recolouring, and
     * a null argument leaves the old text in place.
     */
    public void setContentString(SpannableString spannableString){
        if(singlePlanItemContent == null || spannableString == null)
            return;
        singlePlanItemContent.setText(spannableString);
    }

    /**
     * Fills the row from a search result with one fixed layout; the summary is the common_382
     * template formatted with duration, calories and the text from StringUtils.difficultyLevel, in
     * that argument order.
     */
    public void initView(WholeSearchModel fitPlanModel){
        singlePlanItemTitle.setText(StringUtils.isNull(fitPlanModel.planName) ? "" : fitPlanModel.planName);
        GlideUtils.loadImgByDefault(fitPlanModel.imageURL, R.mipmap.img_default, singlePlanItemImage);
        String description = StringUtils.getStringResources(R.string.common_382);
        description = String.format(description, fitPlanModel.trainDuration, fitPlanModel.calorie, StringUtils.difficultyLevel(fitPlanModel.difficultyLevel));
        // Dots are swapped before the text is set so that setPointColor on the next line finds and
        // greys them.
        singlePlanItemContent.setText(StringUtils.isNull(description) ? "" : replacePointSize(description));
        setPointColor();
        // The participants suffix common_164 is appended only when the count string does not
        // already contain it, so a value that already carries it is shown unchanged; an empty
        // count shows nothing.
        singlePlanItemFinishText.setText(StringUtils.isNull(fitPlanModel.numberOfParticipants) ? "" : fitPlanModel.numberOfParticipants.contains(StringUtils.getStringResources(R.string.common_164))
                ? fitPlanModel.numberOfParticipants : fitPlanModel.numberOfParticipants + StringUtils.getStringResources(R.string.common_164));
        singlePlanItemFinishTag.setVisibility("1".equals(fitPlanModel.stateCode) ? View.VISIBLE : View.INVISIBLE);
        // The update mark wins over the new mark; the tag set here later tells the width
        // calculation how much room to reserve, 47 for update and 32 for new.
        if("1".equals(fitPlanModel.isUpdate)){
            this.isNewImage.setVisibility(View.VISIBLE);
            this.isNewImage.setTag("update");
            this.isNewImage.setImageResource(R.mipmap.course_icon_update);
        }else{
            this.isNewImage.setVisibility("1".equals(fitPlanModel.isNewTag) ? View.VISIBLE : View.GONE);
            this.isNewImage.setTag("new");
            this.isNewImage.setImageResource(R.mipmap.new_icon);
        }
        singlePlanItemFinishIcon.setVisibility(View.GONE);
        // An empty campFlag never equals "1", so only energyFlag decides the badge here.
        executeTagIcon(fitPlanModel.energyFlag,"");
    }

    /**
     * planTag picks the branch. A value with no branch changes nothing but the badge and title
     * width at the end. Fields a branch does not touch keep whatever an earlier call left, such as
     * a title greyed by status 3.
     */
    public void initView(PlanModel planModel,int planTag){
        if(planTag == 0){
            singlePlanItemTitle.setText(StringUtils.isNull(planModel.planName) ? "" : planModel.planName);
            GlideUtils.loadImgByDefault(planModel.planImageURL, R.mipmap.img_default, singlePlanItemImage);
            singlePlanItemContent.setText(StringUtils.isNull(planModel.courseInfo) ? "" : replacePointSize(planModel.courseInfo));
            setPointColor();
            singlePlanItemFinishText.setText(StringUtils.isNull(planModel.planNumberOfParticipants) ? "" : planModel.planNumberOfParticipants.contains(StringUtils.getStringResources(R.string.common_164))
                    ? planModel.planNumberOfParticipants : planModel.planNumberOfParticipants + StringUtils.getStringResources(R.string.common_164));
            singlePlanItemFinishTag.setVisibility("1".equals(planModel.planStateCode) ? View.VISIBLE : View.INVISIBLE);
            if("1".equals(planModel.isUpdate)){
                this.isNewImage.setVisibility(View.VISIBLE);
                this.isNewImage.setTag("update");
                this.isNewImage.setImageResource(R.mipmap.course_icon_update);
            }else{
                this.isNewImage.setVisibility("1".equals(planModel.isNewTag) ? View.VISIBLE : View.GONE);
                this.isNewImage.setTag("new");
                this.isNewImage.setImageResource(R.mipmap.new_icon);
            }
            singlePlanItemFinishIcon.setVisibility(View.GONE);
        }else if(planTag == 4){
            singlePlanItemTitle.setText(StringUtils.isNull(planModel.planName) ? "" : planModel.planName);
            GlideUtils.loadImgByDefault(planModel.planImageURL, R.mipmap.img_default, singlePlanItemImage);
            singlePlanItemContent.setText(StringUtils.isNull(planModel.courseInfo) ? "" : replacePointSize(planModel.courseInfo));
            setPointColor();
            singlePlanItemFinishIcon.setVisibility(View.VISIBLE);
            // Shows common_087, the finished count and common_163 joined with no spaces; an empty
            // finishSection leaves the text empty.
            singlePlanItemFinishText.setText(StringUtils.isNull(planModel.finishSection) ? "" : StringUtils.getStringResources(R.string.common_087) +
                    planModel.finishSection + StringUtils.getStringResources(R.string.common_163));
            singlePlanItemFinishText.setVisibility(View.VISIBLE);
            String downloadedSinglePlanId = SharePreferenceUtils.getDownLoadedSinglePlanId(mContext);
            // The stored ids are a comma-separated list, and wrapping both sides in commas makes
            // the match whole-id only: stored "12,45" becomes ",12,45,", which contains ",45," but
            // not ",4,".
            singlePlanItemFinishTag.setVisibility(("," + downloadedSinglePlanId + ",").contains("," + planModel.planId + ",") ? View.VISIBLE : View.INVISIBLE);
            singlePlanItemFinishTag.setText(StringUtils.getStringResources(R.string.common_078));
            singlePlanItemFinishTag.setTextColor(ContextCompat.getColor(mContext, R.color.color_9a9b9c));
            singlePlanItemFinishTag.setBackgroundResource(R.drawable.plantrain_downloadicon);
            // Here the corner mark is a pin shown for topFlag "1"; its tag "top" is not "new", so
            // the title gives up 47 units of width while it shows.
            this.isNewImage.setImageResource(R.mipmap.icn_top);
            this.isNewImage.setTag("top");
            this.isNewImage.setVisibility("1".equals(planModel.topFlag) ? View.VISIBLE : View.GONE);
        } else if(planTag == 5){
            singlePlanItemTitle.setText(StringUtils.isNull(planModel.planName) ? "" : planModel.planName);
            GlideUtils.loadImgByDefault(planModel.imageURL, R.mipmap.img_default, singlePlanItemImage);
            ForegroundColorSpan whiteColor = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_c8c8c8));
            ForegroundColorSpan headNumberColor = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_1d2023));
            // The summary is built as duration, separator, calories, separator, difficulty, each
            // piece in the dark colour; the one centerPoint instance is appended twice, and each
            // append copies it.
            SpannableString timeContent = new SpannableString(planModel.trainDuration + StringUtils.getStringResources(R.string.common_013));
            timeContent.setSpan(headNumberColor, 0, timeContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString haluliContent = new SpannableString(planModel.calorie + StringUtils.getStringResources(R.string.common_004));
            haluliContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_1d2023)), 0, haluliContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString nandoContent = new SpannableString(StringUtils.difficultyLevel(planModel.difficultyLevel));
            nandoContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_1d2023)), 0, nandoContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString centerPoint = new SpannableString("  •  ");
            // An empty stateCode counts as status 0. A non-numeric one makes Integer.valueOf throw
            // NumberFormatException out of initView. A number outside 0 to 3 matches no case and
            // leaves the icon and status text as they were.
            int status = StringUtils.isNull(planModel.stateCode) ? 0 : Integer.valueOf(planModel.stateCode);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(timeContent);
            builder.append(centerPoint);
            builder.append(haluliContent);
            builder.append(centerPoint);
            builder.append(nandoContent);
            switch (status){
            case 0:
                singlePlanItemFinishIcon.setVisibility(View.GONE);
                singlePlanItemFinishText.setVisibility(View.GONE);
                singlePlanItemFinishIcon.setImageResource(R.mipmap.icn_future);
                singlePlanItemFinishIcon.setVisibility(View.VISIBLE);
                // Shows the future icon with the common_383 text filled with trainableDay through
                // UseStringUtils.getStr.
                singlePlanItemFinishText.setText(UseStringUtils.getStr(R.string.common_383, new String[]{planModel.trainableDay}));
                singlePlanItemFinishText.setTextColor(ContextCompat.getColor(mContext, R.color.color_9a9b9c));
                singlePlanItemFinishText.setVisibility(View.VISIBLE);
                break;
            case 1:
                singlePlanItemFinishIcon.setVisibility(View.GONE);
                singlePlanItemFinishText.setVisibility(View.GONE);
                break;
            case 2:
                singlePlanItemFinishIcon.setImageResource(R.mipmap.icn_finished);
                singlePlanItemFinishIcon.setVisibility(View.VISIBLE);
                singlePlanItemFinishText.setText(StringUtils.getStringResources(R.string.common_087));
                singlePlanItemFinishText.setTextColor(ContextCompat.getColor(mContext, R.color.color_9a9b9c));
                singlePlanItemFinishText.setVisibility(View.VISIBLE);
                break;
            case 3:
                singlePlanItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_c8c8c8));
                // Greys characters 0 to 8; the two five-character separators alone make the built
                // text at least ten characters long, so end index 9 is always in range.
                builder.setSpan(whiteColor, 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                singlePlanItemFinishIcon.setImageResource(R.mipmap.icn_expired);
                singlePlanItemFinishIcon.setVisibility(View.VISIBLE);
                singlePlanItemFinishText.setText(StringUtils.getStringResources(R.string.common_230));
                singlePlanItemFinishText.setTextColor(ContextCompat.getColor(mContext, R.color.color_c8c8c8));
                singlePlanItemFinishText.setVisibility(View.VISIBLE);
                // The whole summary is greyed too; no other status resets this colour or the title
                // colour set above.
                singlePlanItemContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_c8c8c8));
                break;
            }

            singlePlanItemContent.setText(builder);
            // Runs after setText so that it recolours the dots on top of the spans already in the
            // builder, which SpannableString copies along with the text.
            setPointColor();
            String downloadedSinglePlanId = SharePreferenceUtils.getDownLoadedSinglePlanId(mContext);
            // A plan counts as downloaded when its planId is one of the stored ids. Here the mark is
            // GONE when absent; type 4 uses INVISIBLE, which keeps its space.
            singlePlanItemFinishTag.setVisibility(("," + downloadedSinglePlanId + ",").contains("," + planModel.planId + ",") ? View.VISIBLE : View.GONE);
            // The tag holds the planId while the mark is shown and an empty string otherwise, so a
            // non-empty tag means the plan is downloaded.
            singlePlanItemFinishTag.setTag(("," + downloadedSinglePlanId + ",").contains("," + planModel.planId + ",") ? planModel.planId : "");

            singlePlanItemFinishTag.setText(StringUtils.getStringResources(R.string.common_078));
            singlePlanItemFinishTag.setTextColor(ContextCompat.getColor(mContext, R.color.color_9a9b9c));
            singlePlanItemFinishTag.setBackgroundResource(R.drawable.plantrain_downloadicon);

            if("1".equals(planModel.isUpdate)){
                this.isNewImage.setVisibility(View.VISIBLE);
                this.isNewImage.setTag("update");
                this.isNewImage.setImageResource(R.mipmap.course_icon_update);
            }else{
                // Only the update mark is used here; a plan that is merely new shows no corner
                // mark, so width is reserved only for "update".
                this.isNewImage.setVisibility(View.GONE);
            }


            // setOnClickListener replaces any earlier listener, including one a caller attached
            // through getSinglePlanItem_ClickView before this call.
            singlePlanItem_ClickView.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v){
                    if(detailsBtnInterface != null){
                        detailsBtnInterface.contentClick();
                    }
                }
            });
        }else if(planTag == 6){
            singlePlanItemTitle.setText(StringUtils.isNull(planModel.planName) ? "" : planModel.planName);
            GlideUtils.loadImgByDefault(planModel.planImageURL, R.mipmap.img_default, singlePlanItemImage);
            SpannableString timeContent = new SpannableString(planModel.trainDuration + StringUtils.getStringResources(R.string.common_013));
            timeContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_1d2023)), 0, timeContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // This branch reads planKaluri and planDifficultyLevel instead of calorie and
            // difficultyLevel, and it never calls setPointColor, so its separator dots keep the
            // content view's own colour.
            SpannableString haluliContent = new SpannableString(planModel.planKaluri + StringUtils.getStringResources(R.string.common_004));
            haluliContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_1d2023)), 0, haluliContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString nandoContent = new SpannableString(StringUtils.difficultyLevel(planModel.planDifficultyLevel));
            nandoContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext,R.color.color_1d2023)), 0, nandoContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString centerPoint = new SpannableString("  •  ");
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(timeContent);
            builder.append(centerPoint);
            builder.append(haluliContent);
            builder.append(centerPoint);
            builder.append(nandoContent);
            singlePlanItemContent.setText(builder);
            singlePlanItemFinishIcon.setVisibility(View.GONE);
            singlePlanItemFinishText.setVisibility(View.GONE);
            String downloadedSinglePlanId = SharePreferenceUtils.getDownLoadedSinglePlanId(mContext);
            singlePlanItemFinishTag.setVisibility(("," + downloadedSinglePlanId + ",").contains("," + planModel.planId + ",") ? View.VISIBLE : View.GONE);
            singlePlanItemFinishTag.setText(StringUtils.getStringResources(R.string.common_078));
            singlePlanItemFinishTag.setTextColor(ContextCompat.getColor(mContext,R.color.color_9a9b9c));
            singlePlanItemFinishTag.setBackgroundResource(R.drawable.plantrain_downloadicon);
            this.isNewImage.setVisibility(View.GONE);
            // Only this branch and showSplitLine make the bottom line visible; nothing here hides
            // it again.
            singlePlanItem_bottomLine.setVisibility(View.VISIBLE);

            singlePlanItem_ClickView.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v){
                    if(detailsBtnInterface != null){
                        detailsBtnInterface.contentClick();
                    }
                }
            });
        }else if(planTag==7){
            singlePlanItemTitle.setText(StringUtils.isNull(planModel.planName) ? "" : planModel.planName);
            GlideUtils.loadImgByDefault(planModel.imageURL, R.mipmap.img_default, singlePlanItemImage);
            // Shows the date line in place of the summary, which is hidden.
            singlePlanItemTime.setText(StringUtils.isNull(planModel.planTitleDate) ? "" : planModel.planTitleDate);
            singlePlanItemTime.setVisibility(View.VISIBLE);
            singlePlanItemContent.setVisibility(View.GONE);
            singlePlanItemFinishIcon.setVisibility(View.VISIBLE);
            // stateCode "0" and "1" get their own icons; any other value, null included, gets the
            // end icon.
            if("0".equals(planModel.stateCode)){
                singlePlanItemFinishIcon.setImageResource(R.mipmap.plan_icon_exit);
            }else if("1".equals(planModel.stateCode)){
                singlePlanItemFinishIcon.setImageResource(R.mipmap.icn_finished);
            }else{
                singlePlanItemFinishIcon.setImageResource(R.mipmap.plan_icon_end);
            }
            singlePlanItemFinishText.setText(StringUtils.isNull(planModel.finishSection) ? "" : planModel.finishSection);
            singlePlanItemFinishText.setVisibility(View.VISIBLE);
            singlePlanItemFinishTag.setVisibility(View.GONE);
            this.isNewImage.setVisibility(View.GONE);

            singlePlanItem_ClickView.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v){
                    if(detailsBtnInterface!=null){
                        detailsBtnInterface.contentClick();
                    }
                }
            });

        }else if(planTag==8){
            singlePlanItemTitle.setText(StringUtils.isNull(planModel.planName) ? "" : planModel.planName);
            GlideUtils.loadImgByDefault(planModel.imageURL, R.mipmap.img_default, singlePlanItemImage);
            ForegroundColorSpan whiteColor = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_c8c8c8));
            ForegroundColorSpan headNumberColor = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_1d2023));
            SpannableString timeContent = new SpannableString(planModel.trainDuration + StringUtils.getStringResources(R.string.common_013));
            timeContent.setSpan(headNumberColor, 0, timeContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString haluliContent = new SpannableString(planModel.calorie + StringUtils.getStringResources(R.string.common_004));
            haluliContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_1d2023)), 0, haluliContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString nandoContent = new SpannableString(StringUtils.difficultyLevel(planModel.difficultyLevel));
            nandoContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_1d2023)), 0, nandoContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            SpannableString centerPoint = new SpannableString("  •  ");
            // Same parsing, failure behaviour and status cases as tag 5.
            int status = StringUtils.isNull(planModel.stateCode) ? 0 : Integer.valueOf(planModel.stateCode);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(timeContent);
            builder.append(centerPoint);
            builder.append(haluliContent);
            builder.append(centerPoint);
            builder.append(nandoContent);
            switch (status){
            case 0:
                singlePlanItemFinishIcon.setVisibility(View.GONE);
                singlePlanItemFinishText.setVisibility(View.GONE);
                singlePlanItemFinishIcon.setImageResource(R.mipmap.icn_future);
                singlePlanItemFinishIcon.setVisibility(View.VISIBLE);
                singlePlanItemFinishText.setText(UseStringUtils.getStr(R.string.common_383, new String[]{planModel.trainableDay}));
                singlePlanItemFinishText.setTextColor(ContextCompat.getColor(mContext, R.color.color_9a9b9c));
                singlePlanItemFinishText.setVisibility(View.VISIBLE);
                break;
            case 1:
                singlePlanItemFinishIcon.setVisibility(View.GONE);
                singlePlanItemFinishText.setVisibility(View.GONE);
                break;
            case 2:
                singlePlanItemFinishIcon.setImageResource(R.mipmap.icn_finished);
                singlePlanItemFinishIcon.setVisibility(View.VISIBLE);
                singlePlanItemFinishText.setText(StringUtils.getStringResources(R.string.common_087));
                singlePlanItemFinishText.setTextColor(ContextCompat.getColor(mContext, R.color.color_9a9b9c));
                singlePlanItemFinishText.setVisibility(View.VISIBLE);
                break;
            case 3:
                singlePlanItemTitle.setTextColor(ContextCompat.getColor(mContext, R.color.color_c8c8c8));
                builder.setSpan(whiteColor, 0, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                singlePlanItemFinishIcon.setImageResource(R.mipmap.icn_expired);
                singlePlanItemFinishIcon.setVisibility(View.VISIBLE);
                singlePlanItemFinishText.setText(StringUtils.getStringResources(R.string.common_230));
                singlePlanItemFinishText.setTextColor(ContextCompat.getColor(mContext, R.color.color_c8c8c8));
                singlePlanItemFinishText.setVisibility(View.VISIBLE);
                singlePlanItemContent.setTextColor(ContextCompat.getColor(mContext, R.color.color_c8c8c8));
                break;
            }

            singlePlanItemContent.setText(builder);
            setPointColor();
            String downloadedSinglePlanId = SharePreferenceUtils.getDownLoadedSinglePlanId(mContext);
            singlePlanItemFinishTag.setVisibility(("," + downloadedSinglePlanId + ",").contains("," + planModel.planId + ",") ? View.VISIBLE : View.GONE);
            singlePlanItemFinishTag.setTag(("," + downloadedSinglePlanId + ",").contains("," + planModel.planId + ",") ? planModel.planId : "");

            singlePlanItemFinishTag.setText(StringUtils.getStringResources(R.string.common_078));
            singlePlanItemFinishTag.setTextColor(ContextCompat.getColor(mContext, R.color.color_9a9b9c));
            singlePlanItemFinishTag.setBackgroundResource(R.drawable.plantrain_downloadicon);

            if("1".equals(planModel.isUpdate)){
                this.isNewImage.setVisibility(View.VISIBLE);
                this.isNewImage.setTag("update");
                this.isNewImage.setImageResource(R.mipmap.course_icon_update);
            }else{
                // Unlike the other branches, a plan with no mark leaves the mark INVISIBLE, which
                // keeps its space but is not subtracted from the title width below.
                this.isNewImage.setVisibility("1".equals(planModel.isNewTag) ? View.VISIBLE : View.INVISIBLE);
                this.isNewImage.setTag("new");
            }


            singlePlanItem_ClickView.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v){
                    if(detailsBtnInterface != null){
                        detailsBtnInterface.contentClick();
                    }
                }
            });


            // The badge and width logic is inlined here instead of going through executeTagIcon,
            // with a 159 margin instead of 129; any exception is logged and leaves the title width
            // as it was.
            try {
                if("1".equals(planModel.energyFlag)){
                    vip_tag_icon.setVisibility(View.VISIBLE);
                    vip_tag_icon.setImageResource(R.mipmap.vip_icon);
                }else if("1".equals(planModel.campFlag) || "2".equals(planModel.energyFlag)){
                    vip_tag_icon.setVisibility(View.VISIBLE);
                    vip_tag_icon.setImageResource(R.mipmap.icon_exclusive_lesson);
                }else {
                    vip_tag_icon.setVisibility(View.GONE);
                }

                //设置标题的最大宽度
                int titleMaxWidth = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(getContext(), 159);

                //是否显示NEW/更新标签
                if(isNewImage.getVisibility() == View.VISIBLE){
                    // Worked example: with the new mark and the badge both visible, the title
                    // gives up 159 + 32 + 19 = 210 dp-converted units of screen width.
                    titleMaxWidth = titleMaxWidth - CompDeviceInfoUtils.convertOfDip(getContext(), "new".equals(isNewImage.getTag().toString()) ? 32 : 47);
                }

                //是否显示Vip标签
                if(vip_tag_icon.getVisibility() == View.VISIBLE){
                    titleMaxWidth = titleMaxWidth - CompDeviceInfoUtils.convertOfDip(getContext(), 19);
                }
                singlePlanItemTitle.setMaxWidth(titleMaxWidth);
            } catch (Exception e) {
                LogUtils.e(e);
            }


        }else if(planTag == 9){
            // Like tag 0, but it always hides the corner mark and the icon and makes the finish
            // tag invisible while keeping its space.
            singlePlanItemTitle.setText(StringUtils.isNull(planModel.planName) ? "" : planModel.planName);
            GlideUtils.loadImgByDefault(planModel.planImageURL, R.mipmap.img_default, singlePlanItemImage);
            singlePlanItemContent.setText(StringUtils.isNull(planModel.courseInfo) ? "" : replacePointSize(planModel.courseInfo));
            setPointColor();
            singlePlanItemFinishText.setText(StringUtils.isNull(planModel.planNumberOfParticipants) ? "" : planModel.planNumberOfParticipants.contains(StringUtils.getStringResources(R.string.common_164))
                    ? planModel.planNumberOfParticipants : planModel.planNumberOfParticipants + StringUtils.getStringResources(R.string.common_164));
            singlePlanItemFinishTag.setVisibility(View.INVISIBLE);
            this.isNewImage.setVisibility(View.GONE);
            singlePlanItemFinishIcon.setVisibility(View.GONE);
        }

        //类型8已在上面单独处理标签图标
        if(planTag != 8){
            // Runs last because the width calculation reads the corner mark's visibility and tag,
            // which the branch has just set.
            executeTagIcon(planModel.energyFlag, planModel.campFlag);
        }
    }

    /**
     * 设置课程名字的最大宽度
     */
    private void setTrainNameMaxWidth() {
        //设置标题的最大宽度
        int titleMaxWidth = BaseApplication.screenWidth - CompDeviceInfoUtils.convertOfDip(getContext(), 129);

        //是否显示NEW/更新标签
        if(isNewImage.getVisibility() == View.VISIBLE){
            // "new" reserves 32, and any other tag, "update" or "top", reserves 47; a visible mark
            // with no tag would make toString throw, which executeTagIcon catches and logs.
            titleMaxWidth = titleMaxWidth - CompDeviceInfoUtils.convertOfDip(getContext(), "new".equals(isNewImage.getTag().toString()) ? 32 : 47);
        }

        //是否显示Vip标签
        if(vip_tag_icon.getVisibility() == View.VISIBLE){
            titleMaxWidth = titleMaxWidth - CompDeviceInfoUtils.convertOfDip(getContext(), 19);
        }

        // Worked example: with an update mark and the badge visible, the title gets the screen
        // width minus 129 + 47 + 19 = 195 dp-converted units; with neither, it gets the screen
        // width minus 129.
        singlePlanItemTitle.setMaxWidth(titleMaxWidth);
    }

    /**
     * Colours the summary from its start through the first occurrence of the common_384 string,
     * e.g. a marker at index 4 colours characters 0 to 4; a marker at index 0, or no marker,
     * leaves the text unchanged, and existing spans survive because the builder copies them.
     */
    public void setCourseStyleBold(){
        try{
            if(singlePlanItemContent == null || StringUtils.isNull(singlePlanItemContent.getText().toString()))
                return;
            int dotIndex = singlePlanItemContent.getText().toString().indexOf(StringUtils.getStringResources(R.string.common_384));
            if(dotIndex > 0){
                ForegroundColorSpan headNumberColor = new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_1d2023));
                SpannableStringBuilder builder = new SpannableStringBuilder(singlePlanItemContent.getText());
                builder.setSpan(headNumberColor, 0, dotIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                singlePlanItemContent.setText(builder);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Only shows the bottom line; no method here hides it.
     */
    public void showSplitLine(){
        singlePlanItem_bottomLine.setVisibility(View.VISIBLE);
    }

    /**
     * Greys every '•' in the current summary, one span per dot, and keeps the spans already on the
     * text, so it must run after the text is set; empty content returns early, and any exception
     * is printed instead of thrown.
     */
    public void setPointColor(){
        try{
            if(singlePlanItemContent == null || StringUtils.isNull(singlePlanItemContent.getText().toString()))
                return;
            String mPointStr = singlePlanItemContent.getText().toString();
            SpannableString pointColorStr = new SpannableString(singlePlanItemContent.getText());
            for(int index = 0; index < mPointStr.length(); index++){
                if("•".equals(String.valueOf(mPointStr.charAt(index)))){
                    ForegroundColorSpan headNumberColor = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_c8c8c8));
                    pointColorStr.setSpan(headNumberColor, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            singlePlanItemContent.setText(pointColorStr);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * '·' is not a regex metacharacter, so replaceAll swaps every middle dot literally for the
     * bullet that setPointColor looks for; null content would throw, which is why callers check
     * StringUtils.isNull first.
     */
    public String replacePointSize(String content){
        return content.replaceAll("·", "•");
    }

    /**
     * energyFlag "1" picks the VIP icon ahead of everything. Otherwise campFlag "1" or energyFlag
     * "2" picks the exclusive-lesson icon, and any other value hides the badge. The title width is
     * then recomputed from the new state.
     */
    private void executeTagIcon(String energyFlag,String campFlag){
        try {
            if("1".equals(energyFlag)){
                vip_tag_icon.setVisibility(View.VISIBLE);
                vip_tag_icon.setImageResource(R.mipmap.vip_icon);
            }else if("1".equals(campFlag) || "2".equals(energyFlag)){
                vip_tag_icon.setVisibility(View.VISIBLE);
                vip_tag_icon.setImageResource(R.mipmap.icon_exclusive_lesson);
            }else {
                vip_tag_icon.setVisibility(View.GONE);
            }
            setTrainNameMaxWidth();
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * contentClick is called from the row listeners that tags 5 to 8 install.
     */
    public interface DetailsBtnInterface{

        void contentClick();

        void detailBtnClick();
    }

    private OnDetailsBtnClickListener detailsBtnClickListener;

    public interface OnDetailsBtnClickListener{

        void detailBtnClick(View v);
    }

    public void setDetailsBtnInterface(DetailsBtnInterface detailsBtnInterface){
        this.detailsBtnInterface = detailsBtnInterface;
    }

    public void setDetailsBtnClickListener(OnDetailsBtnClickListener detailsBtnClickListener){
        this.detailsBtnClickListener = detailsBtnClickListener;
    }

    /**
     * Returns the tappable row area; for tags 5 to 8, initView overwrites its click listener on
     * every call.
     */
    public RelativeLayout getSinglePlanItem_ClickView(){
        return singlePlanItem_ClickView;
    }
}
