/*
 * Draws a horizontally scrolling ruler of evenly spaced ticks under a fixed marker at the view's
 * centre and reports which tick the user settles on. onMeasure fixes the centre. onDraw shifts the
 * ruler by disX and, on its first pass, records the tick intervals in points and scrolls the
 * preset index under the centre. Touch events drag disX, clamp it to the selectable range, snap to
 * the nearest tick on release, and pass START_STATURE plus the tick index to the listener.
 */
package com.lorvelix.fit.business.mine.widget;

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

import java.util.ArrayList;

public class WeightStatureView extends View
{
	private Context mContext;

	/**
	 * END_STATURE - START_STATURE is the number of recorded intervals. Touch handling reads
	 * points[300] and points[size-301], so the span must be at least 601.
	 */
	private int START_STATURE = 0;
	private int END_STATURE = 3000;
	
	private ArrayList<StaturePoint> points = new ArrayList<StaturePoint>();

	private int mWidth, mHeight;
	/**
	 * mMiddle is half the measured width: the marker's x and the position every selection is
	 * measured against.
	 */
	private int mMiddle;
	// 滚动的距离
	private int disX = 0;
	
	private Paint mTxtPaint = new Paint();
	private Paint mLinePaint = new Paint();
	private Paint mSelectPaint = new Paint();

	/**
	 * Cleared after the first onDraw, so the preset index is applied only once.
	 */
	private boolean isFirst = true;
	// 默认选中
	private int index;

	private Bitmap icon;
	private boolean isFindPoints;
	private OnSelectStatureListener listener;
	
	public void setListener(OnSelectStatureListener listener) {
		this.listener = listener;
	}

	/**
	 * Index into points, not a ruler value. It must lie within points and be set before the first
	 * draw, when setSelectNum reads it.
	 */
	public void setindex(int index) {
		this.index = index;
	}
	
	public WeightStatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initTxtPaint();
		initLinePaint();
		getIcon();
	}
	
	private void initTxtPaint() {
		float scale = getContext().getResources().getDisplayMetrics().density;
		mTxtPaint.setTextSize(CompDeviceInfoUtils.sp2px(15, scale));
		mTxtPaint.setColor(Color.BLACK);
		
		//选中按钮的paint
		mSelectPaint.setTextSize(CompDeviceInfoUtils.sp2px(20, scale));
		mSelectPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		mSelectPaint.setColor(Color.BLACK);
	}
	
	private void initLinePaint() {
		mLinePaint.setColor(ContextCompat.getColor(mContext,R.color.white));
		mLinePaint.setAntiAlias(true);
		mLinePaint.setAlpha(60);
		mSelectPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		mLinePaint.setStrokeWidth((float) CompDeviceInfoUtils.convertOfDip(mContext, 1.0f));
	}
	
	/**
	 * Scales the marker bitmap to 13 × 11.3 dp with a matrix of target size over source size. For
	 * example, a 26 px wide source with a 13 px target gives a horizontal scale of 0.5.
	 */
	private void getIcon(){
        icon = BitmapFactory.decodeResource(getResources(), R.mipmap.mine02_weight);
		int x = icon.getWidth();
        int y = icon.getHeight();// 得到图片的宽，高

        int width = CompDeviceInfoUtils.convertOfDip(mContext, 13);
        int height = CompDeviceInfoUtils.convertOfDip(mContext, 11.3f);

        float scaleWidht = ((float) width / x);
        float scaleHeight = ((float) height / y);// 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidht, scaleHeight);// 得到新的图片
        icon = Bitmap.createBitmap(icon, 0, 0, x, y, matrix, true);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(Color.TRANSPARENT);
		//image
		canvas.drawBitmap(icon,  mMiddle-icon.getWidth()/2, CompDeviceInfoUtils.convertOfDip(mContext, 7),null);  
		
		canvas.save();
		// Ticks are laid out from x = 0 in ruler coordinates; translating by disX scrolls them
		// while the marker stays put.
		canvas.translate(disX,0);
		drawLines(canvas);
		canvas.restore();
		
		canvas.save();
		setSelectNum();
	}

	/**
	 * Tick i sits at i × 9 dp, and its interval to the next tick is appended until points holds
	 * the span. points is never cleared, so the range should be set before the first draw. Every
	 * fifth tick starts 6 dp higher, as a long tick.
	 */
	private void drawLines(Canvas canvas) {
		for (int i = 0; i <= END_STATURE - START_STATURE; i++) {
			int xStart = i * CompDeviceInfoUtils.convertOfDip(mContext, 9);
			int xStop = (i + 1) * CompDeviceInfoUtils.convertOfDip(mContext, 9);
			if(points.size() < END_STATURE - START_STATURE)
			{
				StaturePoint point = new StaturePoint(xStart,xStop);
				points.add(point);
			}
			
			int startY = mHeight / 3+CompDeviceInfoUtils.convertOfDip(mContext, 11);
			if (i % 5 == 0)// 每5格画长刻度
			{
				startY = mHeight / 3+CompDeviceInfoUtils.convertOfDip(mContext, 8) - CompDeviceInfoUtils.convertOfDip(mContext, 3);
			}
			// 划线
			canvas.drawLine(xStart, startY, xStart,
					mHeight / 2 + CompDeviceInfoUtils.convertOfDip(mContext, 8),mLinePaint);
		}
	}

	private void setSelectNum() {
		// Puts the nearer edge of the preset interval under the centre. With 9 px spacing, mMiddle
		// 540 and index 500, the edges are 4500 and 4509, so disX = 540 - 4500 = -3960.
		if (isFirst && points.size() > 0) {
			StaturePoint p = points.get(index);
			if (Math.abs(mMiddle - p.getStartX()) <= Math.abs(mMiddle - p.getEndX())) {
				disX = mMiddle - p.getStartX();
			} else {
				disX = mMiddle - p.getEndX();
			}
			invalidate();
		}
		isFirst = false;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mWidth = MeasureSpec.getSize(widthMeasureSpec);
		mHeight = MeasureSpec.getSize(heightMeasureSpec);
		mMiddle = mWidth / 2;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		int x = (int) event.getX();
		switch (action) {
				case MotionEvent.ACTION_DOWN:
					lastX = x;
					isFindPoints = false;
					break;
				
				case MotionEvent.ACTION_UP:
					// Finds the interval under the centre, skipping the first and last 300, and
					// snaps to its nearer edge. The start edge reports START_STATURE + i; the end
					// edge, being the next tick, reports one more.
					for(int i=300;i<points.size()-300;i++)
					{
						StaturePoint p = points.get(i);
						if(mMiddle >=(p.getStartX() + disX) && mMiddle <=(p.getEndX()+ disX))
						{
							int pointIndex = points.indexOf(p);
							if(Math.abs(mMiddle-p.getStartX()-disX) <= Math.abs(mMiddle-p.getEndX()-disX))
							{
								disX += Math.abs(mMiddle-p.getStartX()-disX);
								lastX += Math.abs(mMiddle-p.getStartX()-disX);
								invalidate();
								if(listener != null)
									listener.onSelectStature(START_STATURE + pointIndex);
							}else{
								disX -= Math.abs(mMiddle-p.getEndX()-disX);
								lastX -= Math.abs(mMiddle-p.getEndX()-disX);
								invalidate();
								if(listener != null)
									listener.onSelectStature(START_STATURE + pointIndex + 1);
							}
							
							isFindPoints = true;
							break;
						}
					}
	
					// When the drag overshot, the offset is pulled back so the first selectable
					// tick (START_STATURE + 300) or the last (END_STATURE - 300) sits at the
					// centre.
					if(!isFindPoints){
						int firstX = points.get(300).getStartX() + disX;  //滑动中 屏幕中第1个点的x轴开始位置的坐标
						int lastEndX = points.get(points.size()-301).getEndX() + disX;  //滑动中 屏幕中最后1个点的x轴结束位置的坐标
						if(firstX > mMiddle){  //滑动中屏幕滑动已过临界点
							int dis = mMiddle - firstX;
							disX += dis;
							lastX += dis;
							if(listener != null)
								listener.onSelectStature(START_STATURE + 300);
						}else if(lastEndX < mMiddle){ //滑动中屏幕滑动已过临界点
							int dis = mMiddle - lastEndX;
							disX += dis;
							lastX += dis;
							if(listener != null)
								listener.onSelectStature(END_STATURE - 300);
						}
						invalidate();
					}
					break;
						 
				case MotionEvent.ACTION_MOVE:
					int y = (int) event.getX();
					
					// 未越过边界时跟随手指滑动
					if(y - lastX >= 0 && (points.get(300).startX + disX) < mMiddle){
						disX += y - lastX;
						lastX = y;
						invalidate();
					}else if(y - lastX <= 0 && (points.get(points.size()-301).getEndX() + disX) > mMiddle){
						disX += y - lastX;
						lastX = y;
						invalidate();
					}
						// Reports the value under the centre during the drag, using the same
						// nearer-edge rule as on release.
						for(int i=300;i<points.size()-300;i++)
						{
							StaturePoint p = points.get(i);
							if(mMiddle >=(p.getStartX() + disX) && mMiddle <=(p.getEndX()+ disX))
							{
								int pointIndex = points.indexOf(p);
								if(Math.abs(mMiddle-p.getStartX()-disX) <= Math.abs(mMiddle-p.getEndX()-disX))
								{
									disX += y - lastX;
									lastX = y;
									invalidate();
									if(listener !=null)
										listener.onSelectStature(START_STATURE +pointIndex);
								}else{
									disX += y - lastX;
									lastX = y;
									invalidate();
									if(listener !=null)
										listener.onSelectStature(START_STATURE +pointIndex + 1);
								}
								
								isFindPoints=true;
								break;
							}
						}

					break;
			default:
				break;
		}

		return true;
	}

	/**
	 * 设置刻度起止值
	 * 
	 * @param startLine
	 * @param endLine
	 */
	public void setStartEndLine(int startLine, int endLine) {
		START_STATURE = startLine;
		END_STATURE = endLine;
	}

	/**
	 * Finger x from the previous event; each move adds the difference to disX.
	 */
	private int lastX;
	
	/**
	 * 设置监听
	 *
	 */
	public interface OnSelectStatureListener{
		void onSelectStature(int stature);
	}

	/**
	 * One tick interval in unscrolled ruler coordinates, from a tick's x to the next tick's x.
	 */
	class StaturePoint{
		private int startX;
		private int endX;
		
		public StaturePoint(int startX,int endX){
			this.startX= startX;
			this.endX = endX;
		}

		public int getStartX() {
			return startX;
		}

		public int getEndX() {
			return endX;
		}
	}
}
