/*
 * Drives a looping flash-sale carousel. getCount reports the item count times MULTIPLE, and
 * getPosition maps each pager position back onto the list with a modulo, so paging can run on far
 * past the last item. Each page is inflated fresh in instantiateItem and filled from one
 * EntshopInfoData. It also gets a countdown whose remaining time comes from the server time parsed
 * into timeKey. When any countdown ends, an event string is posted on the default EventBus.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle.widget.countdownview.CountdownView;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.activity.MallGoodsInfoActivity;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopInfoData;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShopMainFlashSaleAdapter extends PagerAdapter {
    /**
     * The event payload is the string resource text itself, so subscribers must compare against
     * this same constant.
     */
    public static final String EVENT_FINISH_COUNTDOWN = StringUtils.getStringResources(R.string.model13_101);
    /**
     * Three items give a count of 3000 pages. A single item stays at one page, so it does not
     * scroll onto copies of itself.
     */
    public static final int MULTIPLE = 1000;
    private List<EntshopInfoData> datas;
    private Context context;
    private View[] views;
    /**
     * Server time parsed from a date string. It stays 0 when parsing fails or no time was set, and
     * then no countdown is started.
     */
    private long timeKey = 0;

    public ShopMainFlashSaleAdapter(Context context, List<EntshopInfoData> datas, String timeKey) {
        this.datas = datas;
        this.context = context;
        views = new View[datas.size()];
        try {
            // A malformed time string is only logged, which leaves timeKey at 0.
            this.timeKey = Long.valueOf(DateUtils.date2TimeStamp(timeKey, "yyyy-MM-dd HH:mm:ss"));
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * This only swaps the list reference, so notifyDataSetChanged is still needed. Because
     * getItemPosition returns POSITION_NONE, every page is then rebuilt from the new list.
     */
    public void setDatas(List<EntshopInfoData> datas) {
        this.datas = datas;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        EntshopInfoData data;
        data = new EntshopInfoData();
        // Maps the virtual position onto the list. For example, position 1234 with 3 items gives
        // 1234 % 3 = 1.
        int dataPosition = getPosition(position);
        LogUtils.d("ShopMainFlashSaleAdapter->instantiateItem->position:", String.valueOf(dataPosition));
        // A null entry falls back to the empty EntshopInfoData created above. The page still
        // inflates with blank fields, and a click on it does nothing.
        if (datas != null && datas.get(dataPosition) != null) {
            data = datas.get(dataPosition);
        }
        View view = View.inflate(context, R.layout.item_flashsale, null);
        // A final copy is needed for capture by the anonymous listener, since data may be
        // reassigned above.
        final EntshopInfoData clickData = data;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only pages backed by product details open the goods page, using the product's
                // proCode as the goods id.
                if (clickData.entInformation != null) {
                    Intent intent = new Intent(context, MallGoodsInfoActivity.class);
                    intent.putExtra(MallGoodsInfoActivity.GOODSID, clickData.entInformation.proCode);
                    context.startActivity(intent);
                    AnimationUtil.pageJumpAnim((Activity) context, 0);
                }
            }
        });
        CustomTextView titleTv = (CustomTextView) view.findViewById(R.id.flashSaleTitle);
        titleTv.setText(data.limitName);
        // Without product details, the price, image, stock, sale and finished views keep their
        // layout defaults.
        if (data.entInformation != null) {
            CustomTextView priceTv = (CustomTextView) view.findViewById(R.id.price);
            // Strikes through the original price, which is shown beside fitPrice.
            priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            priceTv.setText(MineOrderTools.convertPrice(data.entInformation.price));

            CustomTextView fitpriceTv = (CustomTextView) view.findViewById(R.id.fitPrice);
            fitpriceTv.setText(MineOrderTools.convertPrice(data.entInformation.fitPrice));
            CustomTextView inventoryNum = (CustomTextView) view.findViewById(R.id.inventoryNum);
            inventoryNum.setText(data.entInformation.inventoryInstr);

            RequestOptions options = new RequestOptions().centerInside().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            GlideUtils.loadImgByOptions(options, data.entInformation.proUrl, (ImageView) view.findViewById(R.id.flashSaleImg));

            CustomTextView proName = (CustomTextView) view.findViewById(R.id.proName);
            proName.setText(data.entInformation.proName);

            CustomTextView saleComment = (CustomTextView) view.findViewById(R.id.saleComment);
            // The sale note needs both non-empty text and isSale() before it shows.
            if (!StringUtils.isNull(data.entInformation.saleComment) && data.entInformation.isSale()) {
                saleComment.setVisibility(View.VISIBLE);
                saleComment.setText(data.entInformation.saleComment);
            } else {
                saleComment.setVisibility(View.GONE);
            }

            // A proState of "0" shows the finished tag. Any other value, including null, hides it.
            if ("0".equals(data.entInformation.proState)){
                view.findViewById(R.id.flashSaleFinishTag).setVisibility(View.VISIBLE);
            }else {
                view.findViewById(R.id.flashSaleFinishTag).setVisibility(View.GONE);
            }
        }

        CountdownView countdownView = (CountdownView) view.findViewById(R.id.flashSaleTime);
        countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                EventBus.getDefault().post(EVENT_FINISH_COUNTDOWN);
            }
        });
        if (timeKey != 0) {
            // Remaining time is endTimeWithSystem minus the server time minus the time since boot.
            // For example, 900000 - 100000 - 300000 = 500000. A negative result is clamped to 0.
            long until = data.endTimeWithSystem - timeKey - SystemClock.elapsedRealtime();
            countdownView.start(Math.max(until, 0));
        }

        // The page is added to the container here and removed in destroyItem, which is the pairing
        // PagerAdapter expects.
        container.addView(view);
        return view;
    }

    @Override
    public int getCount() {
        if (datas == null) {
            return 0;
        } else if (datas.size() == 1) {
            return 1;
        }

        return datas.size() * MULTIPLE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private int getPosition(int position) {
        if (datas == null) {
            return 0;
        }
        if (datas.size() <= 0) {
            return 0;
        }
        return position % datas.size();
    }

    public void setTimeKey(String systime) {
        // Unlike the constructor, a bad time string throws here instead of being logged.
        this.timeKey = Long.valueOf(DateUtils.date2TimeStamp(systime, "yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page as changed, so notifyDataSetChanged rebuilds all live pages with the
        // current data and timeKey.
        return POSITION_NONE;
    }

    @Override
    public float getPageWidth(int position) {
        return 1f;
    }
}
