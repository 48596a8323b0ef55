/*
 * Shows a user avatar with a VIP tag image whose visibility follows an integer flag. The
 * constructors read the flag (XML only) before inflating the child layout, so the tag's first
 * visibility is fixed at inflation; setIsVip changes it afterwards. The loadUserIcon overloads put
 * a resource, Bitmap or URL into the avatar. The sized variants first write width and height into
 * its layout params, and each overload returns this so calls can be chained. A tap on the avatar
 * is forwarded to the listener set with setListener, if there is one.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

/**
 * 用户头像显示控件
 */
public class FitVipUserView extends RelativeLayout {

    private ImageView user_icon;
    private ImageView user_vip_tag_icon;

    // 用户类型 是否是vip
    private int isVip;
    /**
     * Used for inflation in initChildView; both constructors set it before that call.
     */
    private Context mContext;

    public FitVipUserView(Context context) {
        super(context);
        this.mContext = context;
        addView(initChildView());
    }

    public FitVipUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.vip_icon);
        // Read before initChildView runs, since that method decides tag visibility from isVip; a
        // missing attribute gives -1, which hides the tag.
        isVip = attributes.getInteger(R.styleable.vip_icon_is_vip, -1);
        attributes.recycle();

        addView(initChildView());
    }

    /**
     * Inflates with a null parent, so the view gets default layout params when the constructor
     * adds it. At this point only isVip == 1 shows the tag; the one-argument constructor leaves
     * isVip at 0, so the tag starts invisible.
     */
    private View initChildView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.vip_user_icon, null);

        this.user_icon = (ImageView) view.findViewById(R.id.user_icon);
        user_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so setting it after construction still takes
                // effect.
                if (listener != null) {
                    listener.onUserIconClick();
                }
            }
        });
        this.user_vip_tag_icon = (ImageView) view.findViewById(R.id.user_vip_tag_icon);
        user_vip_tag_icon.setVisibility(isVip == 1 ? VISIBLE : INVISIBLE);

        return view;
    }

    private OnUserIconClickListener listener;
    public interface OnUserIconClickListener {
        void onUserIconClick();
    }
    public void setListener(OnUserIconClickListener listener) {
        this.listener = listener;
    }

    /**
     * 加载头像
     *
     * @param id 本地图片
     */
    public FitVipUserView loadUserIcon(int id) {
        if (user_icon == null) {
            return this;
        }
        GlideUtils.loadImgByCircle(id, R.mipmap.avatar_default, user_icon);
        return this;
    }

    /**
     * 加载头像
     */
    public FitVipUserView loadUserIcon(int resID, int size) {
        // A size of 0 skips the whole call, including the image load, not just the resize.
        if (user_icon == null || size == 0) {
            return this;
        }
        // Changes the existing params object in place rather than assigning new params.
        user_icon.getLayoutParams().width = size;
        user_icon.getLayoutParams().height = size;
        GlideUtils.loadImgByCircle(resID, R.mipmap.avatar_default, user_icon);
        return this;
    }

    /**
     * 加载头像
     *
     * @param bitmap 图片bitmap文件
     */
    public FitVipUserView loadUserIcon(Bitmap bitmap) {
        if (bitmap == null || user_icon == null) {
            return this;
        }
        user_icon.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 加载头像
     *
     * @param bitmap 图片bitmap文件
     */
    public FitVipUserView loadUserIcon(Bitmap bitmap, int size) {
        if (bitmap == null || user_icon == null || size == 0) {
            return this;
        }
        user_icon.getLayoutParams().width = size;
        user_icon.getLayoutParams().height = size;
        user_icon.setImageBitmap(bitmap);
        return this;
    }

    /**
     * 加载头像
     *
     * @param strUrl 头像URl
     */
    public FitVipUserView loadUserIcon(String strUrl) {
        if (StringUtils.isNull(strUrl) || user_icon == null) {
            return this;
        }
        GlideUtils.loadImgByCircle(strUrl, R.mipmap.avatar_default, user_icon);
        return this;
    }

    /**
     * 加载头像
     *
     * @param strUrl 头像URl
     */
    public FitVipUserView loadUserIcon(String strUrl, int size) {
        if (StringUtils.isNull(strUrl) || user_icon == null || size == 0) {
            return this;
        }
        user_icon.getLayoutParams().width = size;
        user_icon.getLayoutParams().height = size;
        GlideUtils.loadImgByCircle(strUrl, R.mipmap.avatar_default, user_icon);
        return this;
    }

    /**
     * 重新设置vip_tag 大小
     *
     * @param userIconSize 用户头像大小
     * @param ratio 比率
     */
    public void setVipTagSize(int userIconSize, double ratio) {
        LogUtils.e("vip icon 大小的比率是：", String.valueOf(ratio));
        if (userIconSize == 0 || ratio == 0) {
            return;
        }
        // Truncates toward zero: icon size 60 with ratio 0.3 gives 18, while size 2 with ratio 0.4
        // gives 0.8, truncated to 0, so the method returns without resizing.
        int size = (int) ((float) userIconSize * ratio);
        if (size == 0) {
            return;
        }
        user_vip_tag_icon.getLayoutParams().width = size;
        user_vip_tag_icon.getLayoutParams().height = size;
    }

    public void setVipTagSize(int userIconSize, float ratio) {
        LogUtils.e("vip icon 大小的比率是：", String.valueOf(ratio));
        if (userIconSize == 0 || ratio == 0) {
            return;
        }
        int size = (int) (userIconSize * ratio);
        if (size == 0) {
            return;
        }
        user_vip_tag_icon.getLayoutParams().width = size;
        user_vip_tag_icon.getLayoutParams().height = size;
    }

    /**
     * 设置 是否显示vip标签
     *
     * @param isVip 1、2:显示  其他：隐藏
     */
    public void setIsVip(int isVip) {
        // If the tag view is missing, the stored flag is not updated either.
        if (user_vip_tag_icon == null) {
            return;
        }
        this.isVip = isVip;
        // Unlike the check at inflation, both 1 and 2 show the tag here; INVISIBLE keeps the tag's
        // space in the layout.
        user_vip_tag_icon.setVisibility(isVip == 1 || isVip == 2 ? VISIBLE : INVISIBLE);
    }

    public int getIsVip() {
        return isVip;
    }
}
