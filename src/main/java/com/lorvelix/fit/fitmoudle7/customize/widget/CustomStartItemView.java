/*
 * Builds one page of the start pager: a large rounded cover image, title and label images sized
 * from the page width, text, and either finished-training stats or the propaganda film and
 * see-other links. The three-argument constructor inflates the layout and derives the title and
 * label heights from the image width. initData then picks one of three layouts (finished, in
 * progress or first start) and loads images through GlideUtils, preferring a cached file.
 * setPropagandaAnim runs or stops a short bounce on the film button.
 */
package com.lorvelix.fit.fitmoudle7.customize.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.common.utils.superView.RImageView;
import com.lorvelix.fit.common.utils.superView.RLinearLayout;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle7.R;
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.EntLstStartCusModel;

import java.io.File;

public class CustomStartItemView extends RelativeLayout {

    private ImageView item_img;
    private ImageView item_title;
    private RImageView item_label;
    private TextView item_content;
    private TextView item_customized_name,item_customized_date;

    private LinearLayout customized_finished_info_layout;
    private TextView train_days ,train_finished_num,train_calorie;

    private RLinearLayout propaganda_film;
    private TextView see_other_content;

    private int mWidth,mHeight;
    private int titleHeight,labelHeight;

    /**
     * Inflates nothing, so every view field stays null. Only the three-argument constructor
     * prepares the view for initData and setPropagandaAnim.
     */
    public CustomStartItemView(Context context) {
        super(context);
    }

    public CustomStartItemView(Context context, int imgWidth, int imgHeight) {
        super(context);
        this.mWidth = imgWidth;
        this.mHeight = imgHeight;
        onCreateView();
    }

    private void onCreateView(){
        // Inflating with this as parent but attachToRoot false builds the root's layout params for
        // a RelativeLayout. The addView at the end attaches it.
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.start_view_pager_item, this, false);
        item_img = itemView.findViewById(R.id.item_img);
        // The cover image takes the exact pixel size passed to the constructor.
        item_img.getLayoutParams().height = mHeight;
        item_img.getLayoutParams().width = mWidth;
        item_title = itemView.findViewById(R.id.item_title);
        item_label = itemView.findViewById(R.id.label_img);

        // Heights scale with the image width and are truncated. A 1080 px width gives a title
        // height of 116 (from 116.99964) and a label height of 64 (from 64.8). loadAdjustBitmap
        // later sets each image's width to keep its aspect ratio at these heights.
        titleHeight = (int) (mWidth*0.108333);
        labelHeight = (int) (mWidth*0.06);
        item_title.getLayoutParams().height = titleHeight;
        item_label.getLayoutParams().height = labelHeight;
        item_content = itemView.findViewById(R.id.item_content);
        item_customized_name = itemView.findViewById(R.id.item_customized_name);
        item_customized_date = itemView.findViewById(R.id.item_customized_date);

        customized_finished_info_layout = itemView.findViewById(R.id.customized_finished_info_layout);
        train_days = itemView.findViewById(R.id.train_days);
        train_finished_num = itemView.findViewById(R.id.train_finished_num);
        train_calorie = itemView.findViewById(R.id.train_calorie);

        propaganda_film = itemView.findViewById(R.id.propaganda_film);
        // Both links are wired once here; setPageData only toggles whether they are visible.
        propaganda_film.setOnClickListener(v -> FitJumpImpl.getInstance().jumpPropagandaActivity(getContext(),false));

        see_other_content = itemView.findViewById(R.id.see_other_content);
        see_other_content.setOnClickListener(v -> new AboutCustomizeDialog(getContext()).appCommentDialog());
        addView(itemView);
    }

    /**
     * 宣传片动画，isStartAnim 为 false 时只清除动画
     * @param isStartAnim 宣传片动画是否执行标识
     */
    public void setPropagandaAnim(boolean isStartAnim){
        if(isStartAnim) {
            propaganda_film.clearAnimation();// 先清除上一个动画，然后重新执行
            AnimationSet as = new AnimationSet(false);// 动画集
            int distance = CompDeviceInfoUtils.convertOfDip(getContext(),6);// 移动的距离

            // Four segments, where d is the distance. k=0 moves 0 to -d over 150 ms from offset 0;
            // k=1 moves -d to d over 300 ms from 150; k=2 moves d to -d over 300 ms from 450; k=3
            // moves -d to 0 over 150 ms from 750. Each segment starts as the previous one ends,
            // and the last ends at 900 ms before the set's own delay.
            for (int k = 0 ; k < 4 ; k++) {
                float fromY = (k == 1) || (k == 3) ? -distance : ( k == 0 ? 0 : distance );
                float toY = (k == 0) || (k == 2) ? -distance : ( k == 1 ? distance : 0 );

                TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, fromY, toY);// 动画
                int duration = ((k == 0) || (k == 3) ? 150 : 300);
                int offset = k == 0 ? 0 : k == 1 ? 150 : k == 2 ? 450 : 750;

                translateAnimation.setDuration(duration);// 移动时间
                translateAnimation.setStartOffset(offset);// 动画开始时间，依次衔接上一段
                translateAnimation.setFillAfter(true);// 动画完成后，保持完成的状态
                // The short first and last segments decelerate, while the two long middle swings
                // ease in and out.
                translateAnimation.setInterpolator((k == 0) || (k == 3) ? new DecelerateInterpolator() :
                        new AccelerateDecelerateInterpolator());
                as.addAnimation(translateAnimation);// 添加动画到动画集
            }

            as.setStartOffset(250);// 动画开始时间——全部动画一起延迟250开始
            as.setFillAfter(true);
            propaganda_film.startAnimation(as);
        }else {
            propaganda_film.clearAnimation();
        }
    }

    /**
     *
     * @param entLstStartCusModel 开始页数据实体
     *  @param hasLastCusDate 是否存在上次定制数据
     *  @param isLastIndex 是否为最后一页
     */
    public void initData(EntLstStartCusModel entLstStartCusModel, boolean hasLastCusDate, final boolean isLastIndex) {
        // There are three cases. Previous customization with calorie text gives the finished page.
        // Previous customization without it gives the in-progress page. No previous customization
        // gives the start page, which leaves the content, name, date and stats views with whatever
        // visibility the layout or an earlier call gave them.
        if (hasLastCusDate) {
            if (!StringUtils.isNull(entLstStartCusModel.cusCal)) {//训练完成页显示
                item_content.setVisibility(GONE);
                item_customized_name.setVisibility(VISIBLE);
                item_customized_name.setText(entLstStartCusModel.cusCon);
                item_customized_date.setVisibility(VISIBLE);
                item_customized_date.setText(entLstStartCusModel.cusDate);

                customized_finished_info_layout.setVisibility(VISIBLE);
                // Calorie text longer than three characters, such as "1250", sets all three stats
                // to 38 sp. Only the calorie length is checked, not the day or count text.
                if ((entLstStartCusModel.cusCal.length() > 3)) {
                    train_days.setTextSize(38);
                    train_finished_num.setTextSize(38);
                    train_calorie.setTextSize(38);
                }
                train_days.setTypeface(TextUtils.getFontFaceImpact());
                train_days.setText(entLstStartCusModel.cusDay);

                train_finished_num.setTypeface(TextUtils.getFontFaceImpact());
                train_finished_num.setText(entLstStartCusModel.cusNum);

                train_calorie.setTypeface(TextUtils.getFontFaceImpact());
                train_calorie.setText(entLstStartCusModel.cusCal);
                // The finished page loads the cover and title but leaves the label, the see-other
                // link and the film button as they were.
                loadBitmap(entLstStartCusModel.bigImgUrl);
                loadAdjustBitmap(entLstStartCusModel.titleImgUrl, titleHeight, item_title);
            }else {//训练中页显示
                item_content.setVisibility(VISIBLE);
                item_customized_name.setVisibility(GONE);
                item_customized_date.setVisibility(GONE);
                customized_finished_info_layout.setVisibility(GONE);
                setPageData(entLstStartCusModel, isLastIndex);
            }
        } else {//起始页显示
            setPageData(entLstStartCusModel, isLastIndex);
        }
    }

    private void setPageData(EntLstStartCusModel entLstStartCusModel,boolean isLastIndex){
        loadBitmap(entLstStartCusModel.bigImgUrl);
        loadAdjustBitmap(entLstStartCusModel.titleImgUrl, titleHeight, item_title);
        // The label starts hidden and becomes visible only once loadAdjustBitmap gets its bitmap.
        // A missing URL or a failed load leaves it invisible, but it still takes its space.
        item_label.setVisibility(View.INVISIBLE);
        if (!StringUtils.isNull(entLstStartCusModel.labelImgUrl)) {
            loadAdjustBitmap(entLstStartCusModel.labelImgUrl, labelHeight, item_label);
        }
        item_content.setText(entLstStartCusModel.cusCon);
        see_other_content.setVisibility(isLastIndex?VISIBLE:GONE);
        // The film button shows only on the last page, and only when SharePreferenceUtils holds a
        // propaganda URL.
        propaganda_film.setVisibility(!isLastIndex || StringUtils.isNull(SharePreferenceUtils.getPropagandaUrl()) ?GONE:VISIBLE);
    }

    /**
     * 显示宽一定的bitmap
     *
     * @param imgUrl 图片url
     */
    private void loadBitmap(String imgUrl) {
        // A cached file from GlideUtils avoids a network fetch. Both paths use plan_default as
        // placeholder and a 4.0 corner radius.
        File file = GlideUtils.getCacheFile(imgUrl);
        if (null != file) {
            GlideUtils.loadImgByRadius(file,R.mipmap.plan_default,4.0F, item_img);
        }else {
            GlideUtils.loadImgByRadius(imgUrl,R.mipmap.plan_default,4.0F, item_img);
        }
    }

    /**
     * 调整图片大小
     *
     * @param imgUrl   图片url
     * @param cHeight  需要调整的高度
     * @param cImg     图片对象
     */
    private void loadAdjustBitmap(String imgUrl, final int cHeight, final ImageView cImg) {
        final File file = GlideUtils.getCacheFile(imgUrl);
        if (file != null) {
            try {
                // Decoding runs synchronously on the calling thread. If it throws, or returns null
                // so that getWidth throws, the catch falls back to fetching the URL.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                int oW = bitmap.getWidth();
                // Width = cHeight × width / height. A 300×60 image with cHeight 78 gives
                // heightRatio = 0.2 and a width of 390.
                float heightRatio = ((float) bitmap.getHeight()) / ((float) oW);//原图 高度比宽度
                cImg.getLayoutParams().width = (int) (((float) cHeight) / heightRatio);
                cImg.setImageBitmap(bitmap);
                cImg.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                // On error nothing happens, so the image keeps its previous visibility and width.
                GlideUtils.loadUrlToBitmap(getContext(), imgUrl, new QueueCallback() {
                    @Override
                    public void onErrorResponse() {

                    }

                    @Override
                    public void onResponse(Object response) {
                        // A null response is ignored; otherwise the same width-from-height sizing
                        // as the cached path is applied.
                        if (response == null) return;
                        Bitmap bitmap = (Bitmap) response;
                        int oW = bitmap.getWidth();
                        float heightRatio = ((float) bitmap.getHeight()) / ((float) oW);//原图 高度比宽度
                        cImg.getLayoutParams().width = (int) (((float) cHeight) / heightRatio);
                        cImg.setImageBitmap(bitmap);
                        cImg.setVisibility(View.VISIBLE);
                    }
                });
            }

        } else {
            // With no cache file, the URL is fetched as a bitmap and sized in the callback, as in
            // the fallback above.
            GlideUtils.loadUrlToBitmap(getContext(), imgUrl, new QueueCallback() {
                @Override
                public void onErrorResponse() {

                }

                @Override
                public void onResponse(Object response) {
                    if (response == null) return;
                    Bitmap bitmap = (Bitmap) response;
                    int oW = bitmap.getWidth();
                    float heightRatio = ((float) bitmap.getHeight()) / ((float) oW);//原图 高度比宽度
                    cImg.getLayoutParams().width = (int) (((float) cHeight) / heightRatio);
                    cImg.setImageBitmap(bitmap);
                    cImg.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
