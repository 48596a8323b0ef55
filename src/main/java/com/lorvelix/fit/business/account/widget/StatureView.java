/*
 * Draws a horizontal ruler picker. A label and a unit sit at the top, an arrow marks the fixed
 * centre, a row of ticks is shifted sideways by disX, and the selected value is shown below the
 * centre. Dragging changes disX. On each move and on release, the tick at the centre becomes the
 * selection, selectTxt is updated and the listener gets START_STATURE plus that tick's index. The
 * first drawLines pass fills the tick intervals that touch handling and the initial centring read,
 * so settext, setStartEndLine and setindex need to be called before the first draw.
 */
package com.lorvelix.fit.business.account.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;

import java.util.ArrayList;

public class StatureView extends View{

    private Context mContext;
    //总长
    private int mWidth;
    //高度
    private int mHeight;
    /**
     * Horizontal centre of the view, half the measured width; the arrow marks it and the tick
     * under it is the selection.
     */
    private int mMiddle;
    private Paint mTxtPaint;
    private Paint mLinePaint;
    private Paint mLinePaint01;
    private Paint mSelectPaint;
    /**
     * Values of the first and last ticks; drawLines draws END-START+1 ticks, so the defaults give
     * 301 ticks for 0 to 300.
     */
    private int START_STATURE = 0;
    private int END_STATURE =300;
    /**
     * Touch x at the previous step, used to get each drag delta.
     */
    private int lastX;
    /**
     * Pixel offset applied to every tick through canvas.translate; dragging and snapping change
     * it.
     */
    private int disX;
    /**
     * Set when the centre falls inside a tick interval; if still false on release, the ruler is
     * clamped to an end.
     */
    private boolean isFindPoints;
    /**
     * Unshifted pixel span of each tick interval, filled by drawLines, so it stays empty until the
     * first draw.
     */
    private ArrayList<Point> points;
    private String selectTxt;
    /**
     * Extra leftward shift of the selected value text.
     */
    private int startx=0 ;

    private OnSelectStatureListener listener;
    /**
     * True only until the first setSelectNum call, which centres the initial index.
     */
    private boolean isFirst = true;
    private String text;
    private String unit;
    private Bitmap icon;
    /**
     * Initial selection as an offset from START_STATURE.
     */
    private int index;

    public void setListener(OnSelectStatureListener listener){
        this.listener = listener;
    }

    /**
     * Paints and the scaled arrow are prepared once here; the view size arrives later in
     * onMeasure.
     */
    public StatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        points= new ArrayList<>();
        disX=0;
        mTxtPaint = new Paint();
        mLinePaint = new Paint();
        mLinePaint01 = new Paint();
        mSelectPaint= new Paint();
        mContext = context;
        initTxtPaint();
        initLinePaint();
        getIcon();
    }

    /**
     * Label paint is 15 sp and value paint 20 sp bold, both converted with the display density.
     */
    private void initTxtPaint(){
        float fontScale = getContext().getResources().getDisplayMetrics().density;
        mTxtPaint.setTextSize(CompDeviceInfoUtils.sp2px(15, fontScale));
        mTxtPaint.setColor(Color.BLACK);
        mSelectPaint.setTextSize(CompDeviceInfoUtils.sp2px(20, fontScale));
        mSelectPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mSelectPaint.setColor(Color.BLACK);
    }

    @SuppressLint("ResourceAsColor")
    private void initLinePaint(){
        mLinePaint.setColor(ContextCompat.getColor(mContext, R.color.mine_text_gry));
        mLinePaint.setAntiAlias(true);
        mSelectPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStrokeWidth(CompDeviceInfoUtils.convertOfDip(mContext,1f));


        mLinePaint01.setColor(Color.BLACK);
        mLinePaint01.setAntiAlias(true);
        mSelectPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mLinePaint01.setStrokeWidth(CompDeviceInfoUtils.convertOfDip(mContext,1f));
    }

    /**
     * Rescales the arrow to 13 by 11 dp: each scale factor is target size over source size, so a
     * source twice the target gets 0.5 on both axes.
     */
    private void getIcon(){
        icon = BitmapFactory.decodeResource(getResources(), R.mipmap.basic_info_arrow);
        int width = icon.getWidth();
        int height = icon.getHeight();
        //设置想要的大小
        int newWidth = CompDeviceInfoUtils.convertOfDip(mContext,13f);
        int newHeight = CompDeviceInfoUtils.convertOfDip(mContext,11f);
        //计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        //取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        //得到新的图片
        icon = Bitmap.createBitmap(icon, 0, 0, width, height, matrix, true);
    }

    /**
     * Label and arrow are drawn unshifted, ticks after translating by disX, then the canvas is
     * restored so the value text stays centred. setSelectNum runs after drawLines because it reads
     * the points that pass fills. Exceptions are logged, not thrown.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            canvas.drawColor(Color.WHITE);//背景颜色
            drawText(canvas,text,unit);
            canvas.drawBitmap(icon,mMiddle-icon.getWidth()/2,CompDeviceInfoUtils.convertOfDip(mContext,7f),null);
            canvas.save();
            canvas.translate(disX,0);
            drawLines(canvas);
            canvas.restore();
            canvas.save();
            setSelectNum();
            drawSelectTxt(canvas);
        }catch (Exception e){
            LogUtils.e(e);
        }
    }


    private void drawText(Canvas canvas,String text,String unit){

        // Centres text vertically on one sixth of the height; ascent is negative, so subtracting
        // half of descent plus ascent lowers the baseline to the glyph middle.
        int baseY=(int) (mHeight/6 - (mTxtPaint.descent() + mTxtPaint.ascent()) / 2);
        canvas.drawText(text, CompDeviceInfoUtils.convertOfDip(mContext,10f), baseY, mTxtPaint);

        mTxtPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        int cmWidth = (int) mTxtPaint.measureText(unit);
        // Right-aligns the unit 17 dp from the right edge by subtracting its measured width.
        int startX = mWidth-CompDeviceInfoUtils.convertOfDip(mContext,17f)-cmWidth;
        canvas.drawText(unit, startX, baseY, mTxtPaint);
    }

    private void drawSelectTxt(Canvas canvas){
        int selectTxtWidth = (int)mSelectPaint.measureText(selectTxt);
        // Centres the value on mMiddle, then moves it left by startx; its baseline is 10 dp above
        // the bottom.
        int startX01 = mMiddle-selectTxtWidth/2;
        canvas.drawText(selectTxt,startX01-startx,mHeight-CompDeviceInfoUtils.convertOfDip(mContext,10f),mSelectPaint);
        mSelectPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
    }


    /**
     * One tick per value from START to END inclusive, 9 dp apart from x = 0. Every fifth tick
     * starts 3 dp higher, so it is longer, and all ticks end at half height plus 8 dp.
     */
    private void drawLines(Canvas canvas){
        for(int i=0;i<=END_STATURE-START_STATURE;i++){
            int startX=i*CompDeviceInfoUtils.convertOfDip(mContext,9f);
            int endX=(i+1)*CompDeviceInfoUtils.convertOfDip(mContext,9f);
            // Adds intervals only while the list is shorter than END-START, so later draws add no
            // duplicates; the defaults give 300 intervals for 301 ticks.
            if(points.size()<END_STATURE-START_STATURE){
                Point p= new Point(startX,endX);
                points.add(p);
            }
            int startY=mHeight/3+CompDeviceInfoUtils.convertOfDip(mContext,11f);
            if(i%5==0){
                startY=mHeight/3+CompDeviceInfoUtils.convertOfDip(mContext,8f)-CompDeviceInfoUtils.convertOfDip(mContext,3f);
            }
            canvas.drawLine(startX,startY,startX,mHeight/2+CompDeviceInfoUtils.convertOfDip(mContext,8f),mLinePaint);
        }
    }



    /**
     * On the first call, moves the ruler so the nearer edge of the initial interval lands on the
     * centre. Example: mMiddle 540 and interval 270..297 give distances 270 and 243, so disX =
     * 540-297 = 243. isFirst is cleared even if points is empty.
     */
    private void setSelectNum(){
        if(isFirst){
            if(points.size()>0){
                Point p = points.get(index);
                if(Math.abs(mMiddle-p.getStartX())<=Math.abs(mMiddle-p.getEndX())){
                    disX=mMiddle-p.getStartX();
                }else{
                    disX=mMiddle-p.getEndX();
                }
                selectTxt=START_STATURE+index+"";
                invalidate();
            }
        }
        isFirst=false;
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Spec sizes are taken as width and height whatever the measure mode.
        mWidth = MeasureSpec.getSize(widthMeasureSpec);
        mHeight = MeasureSpec.getSize(heightMeasureSpec);
        mMiddle = mWidth / 2;
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();

        int currentX;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastX=x;
                isFindPoints=false;
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = (int) event.getX();
                // Dragging right is allowed only while interval 30's shifted start is left of the
                // centre, and dragging left only while the end of the 31st-from-last interval is
                // right of it.
                if(currentX-lastX>=0&&points.get(30).startX+disX<mMiddle){
                    disX=disX+currentX-lastX;
                    lastX=currentX;
                    invalidate();
                }else if(currentX-lastX<=0&&points.get(points.size()-31).getEndX()+disX>mMiddle){
                    disX=disX+currentX-lastX;
                    lastX=currentX;
                    invalidate();
                }

                // Scans indices 30 to size-31 for the shifted interval holding the centre; its
                // nearer edge picks the value index or index+1.
                for(int i=30;i<points.size()-30;i++){
                    Point p =points.get(i);
                    if(mMiddle>=p.getStartX()+disX&&mMiddle<=p.getEndX()+disX) {
                        //中心点在某个线段上
                        int index = points.indexOf(p);
                        if (Math.abs(mMiddle - p.getStartX() - disX) <= Math.abs(mMiddle - p.getEndX() - disX)) {
                            disX = disX + currentX - lastX;
                            lastX = currentX;
                            invalidate();
                            selectTxt = START_STATURE + index + "";
                            if(listener!=null)
                            listener.onSelectStature(START_STATURE + index);
                        } else {
                            disX = disX + currentX - lastX;
                            lastX = currentX;
                            invalidate();
                            if (listener != null)
                                listener.onSelectStature(START_STATURE + index + 1);
                            selectTxt = START_STATURE + index + 1 + "";
                        }
                        isFindPoints = true;
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:

                // On release, the centre's interval snaps so its nearer edge sits exactly on
                // mMiddle.
                for(int i=30;i<points.size()-30;i++){
                    Point p =points.get(i);
                    if(mMiddle>=p.getStartX()+disX&&mMiddle<=p.getEndX()+disX){
                        //中心点在某个线段上
                        int index = points.indexOf(p);
                        if(Math.abs(mMiddle-p.getStartX()-disX)<=Math.abs(mMiddle-p.getEndX()-disX)){
                            // Start edge is left of the centre, so adding the gap moves it right
                            // onto it: mMiddle 540 and shifted start 530 add 10 to disX.
                            disX=disX+Math.abs(mMiddle-p.getStartX()-disX);
                            lastX=lastX+Math.abs(mMiddle-p.getStartX()-disX);
                            invalidate();
                            selectTxt= START_STATURE+index+"";
                            if(listener!=null)
                                listener.onSelectStature(START_STATURE+index);
                        }else{
                            // End edge is right of the centre, so subtracting the gap moves it
                            // left onto it.
                            disX=disX-Math.abs(mMiddle-p.getEndX()-disX);
                            lastX=lastX-Math.abs(mMiddle-p.getEndX()-disX);
                            invalidate();
                            if(listener!=null)
                                listener.onSelectStature(START_STATURE+index+1);
                            selectTxt=START_STATURE+index+1+"";
                        }
                        isFindPoints=true;
                        break;
                    }
                }

                // The drag went past an end, so the edge of interval 30 or of interval size-31 is
                // moved back to the centre. With the defaults, interval 269 ends at tick 270,
                // which equals END-30.
                if(!isFindPoints){
                    int firstPStartX=points.get(30).getStartX()+disX;
                    int endPEndX=points.get(points.size()-31).getEndX()+disX;
                    if(firstPStartX>mMiddle){//中心点超过第一个点
                        int dis=mMiddle-firstPStartX;
                        disX=disX+dis;
                        lastX=lastX+dis;
                        if(listener!=null)
                            listener.onSelectStature(START_STATURE+30);
                        selectTxt=START_STATURE+30+"";
                    }else if(endPEndX<mMiddle){//中心点超过最后一个点
                        int dis=mMiddle-endPEndX;
                        disX=disX+dis;
                        lastX=lastX+dis;
                        if(listener!=null)
                            listener.onSelectStature(END_STATURE-30);
                        selectTxt=END_STATURE-30+"";
                    }
                    invalidate();
                }


                break;
        }
        // Every event is consumed so move and up events keep arriving after down.
        return true;
    }

    /**
     * Pixel span from one tick to the next, before the disX offset.
     */
    class Point {
        private int startX;
        private int endX;

        public Point(int startX,int endX) {
            this.startX=startX;
            this.endX=endX;
        }

        public int getStartX() {
            return startX;
        }

        public int getEndX(){
            return endX;
        }
    }

    /**
     * Label drawn at the top left and unit at the top right; both are drawn on every frame.
     */
    public void settext(String text,String unit){
        this.text=text;
        this.unit=unit;
    }

    public void setSelectStartX(int startX){
        this.startx=startX;
    }

    /**
     * Sets the value range; intervals already built are kept, so this is set before the first
     * draw.
     */
    public void setStartEndLine(int startLine,int endLine){
        START_STATURE=startLine;
        END_STATURE=endLine;
    }
    /**
     * Initial selection offset, used only on the first draw.
     */
    public void setindex(int index){
        this.index=index;
    }

    /**
     * Called with START_STATURE plus the tick index on each move that finds an interval and on
     * release.
     */
    public interface OnSelectStatureListener{
        void onSelectStature(int stature);
    }

}
