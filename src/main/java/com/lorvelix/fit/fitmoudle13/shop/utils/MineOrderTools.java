/*
 * Static helpers for the shop's order screens. addCommodityInfo fills a LinearLayout with one
 * inflated row per ordered item. A group of switch methods map status, payment, product-state and
 * error codes, given as strings, to localized text or a color resource. The price helpers add a ¥
 * sign and fixed decimals; convertPrice03 and vipPriceConvert both build on convertPrice02.
 * checkCouponJump routes a coupon, by its category, to the shop tab, a recommend list, a web page,
 * a goods page or the VIP center.
 */
package com.lorvelix.fit.fitmoudle13.shop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.model.EntcouponDetData;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.activity.VipCenterActivity;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.event.GotoShopTabEvent;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.activity.MallGoodsInfoActivity;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopRecommendListActivity;
import com.lorvelix.fit.fitmoudle13.shop.model.EntclassInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntordershopInfoData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class MineOrderTools {

    public static void addCommodityInfo(final Context mContext, LinearLayout v_contener, ArrayList<EntordershopInfoData> listInfoData, String feiCoinPrice, String orderStatus) {
        // Clearing first makes repeated calls replace the rows instead of appending to them. The
        // weight sum equals the item count, and each row gets weight 1, so the rows share the
        // container evenly.
        v_contener.removeAllViews();
        v_contener.setWeightSum(listInfoData.size());
        for (int i = 0; i < listInfoData.size(); i++) {
            EntordershopInfoData infoData = listInfoData.get(i);
            // The view is inflated with no parent, so its real layout params are the ones passed
            // to addView below.
            View mView = View.inflate(mContext, R.layout.order_info_item_layout02, null);
            View v_line = mView.findViewById(R.id.split_line);
            ImageView iv_commodity = mView.findViewById(R.id.commodity_img);
            GlideUtils.loadImgByDefault(infoData.proUrl, iv_commodity);
            ((TextView) mView.findViewById(R.id.commodity_name)).setText(infoData.proName);
            ((TextView) mView.findViewById(R.id.commodity_specification)).setText(infoData.shopComment);
            ((TextView) mView.findViewById(R.id.commodity_num)).setText(String.format("x%s", infoData.buyNum));
            String tmPrice = "";
            if (!StringUtils.isNull(feiCoinPrice)) {
                // When a coin price is given, it is shown in parentheses after the money price,
                // followed by the model13_014 unit text. For example, fitPrice "12" and
                // feiCoinPrice "30" give "¥12 (30<unit>)".
                tmPrice = String.format(convertPrice(infoData.fitPrice) + " (%s)", feiCoinPrice + mContext.getString(R.string.model13_014));
            } else {
                tmPrice = convertPrice(infoData.fitPrice);
            }
            ((TextView) mView.findViewById(R.id.commodity_price)).setText(tmPrice);
            boolean flage = false;
            LinearLayout.LayoutParams item = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CompDeviceInfoUtils.convertOfDip(mContext, 110));
            item.weight = 1;
            // Status "1" or "2" clears the background of every row, and linkFlg "0" clears it for
            // that item alone. Resource id 0 removes the background.
            if ("1".equals(orderStatus) || "2".equals(orderStatus) || "0".equals(infoData.linkFlg)) {
                flage = true;
            }
            if (flage) {
                mView.setBackgroundResource(0);
            }
            // The divider is hidden only under the last row, so n rows show n-1 dividers.
            v_line.setVisibility(i == listInfoData.size() - 1 ? View.GONE : View.VISIBLE);
            v_contener.addView(mView, item);
        }
    }

    /**
     * Passes empty coin price and status, so only the plain price is shown. An empty status never
     * equals "1" or "2", so only linkFlg "0" clears a row background.
     */
    public static void addCommodityInfo(final Context mContext, LinearLayout v_contener, ArrayList<EntordershopInfoData> listInfoData) {
        addCommodityInfo(mContext, v_contener, listInfoData, "", "");
    }

    /**
     * Java's switch on a String throws NullPointerException for null. Any code outside "1" to "6"
     * returns an empty string.
     */
    public static String orderCodeConvertText(String orderStatus) {
        switch (orderStatus) {
            case "1":
                return StringUtils.getStringResources(R.string.model13_103);
            case "2":
                return StringUtils.getStringResources(R.string.model13_104);
            case "3":
                return StringUtils.getStringResources(R.string.model13_105);
            case "4":
                return StringUtils.getStringResources(R.string.model13_106);
            case "5":
                return StringUtils.getStringResources(R.string.model13_107);
            case "6":
                return StringUtils.getStringResources(R.string.model13_108);
        }
        return "";
    }

    /**
     * Codes 1, 2, 3 and 6 share one color, while 4 and 5 each have their own. Any other code
     * returns -1, which is no resource id.
     */
    public static int orderCodeConvertColor(String orderStatus) {
        switch (orderStatus) {
            case "1":
            case "2":
            case "3":
            case "6":
                return R.color.color_ff6a49;

            case "4":
                return R.color.color_00b88a;
            case "5":
                return R.color.color_c8c8c8;
        }
        return -1;
    }

    /**
     * Maps product state codes "0" to "3" to text, and any other code to an empty string.
     */
    public static String proStateConvertText(String feiTuanOrderCode) {
        switch (feiTuanOrderCode) {
            case "0":
                return StringUtils.getStringResources(R.string.model13_109);
            case "1":
                return StringUtils.getStringResources(R.string.model13_110);
            case "2":
                return StringUtils.getStringResources(R.string.model13_111);
            case "3":
                return StringUtils.getStringResources(R.string.model13_112);
        }
        return "";
    }

    /**
     * Maps payment codes to text. Any code not listed, such as "3" or "5", falls back to the
     * model13_115 text rather than an empty string.
     */
    public static String orderPaymentMethod(String orderStatus) {
        switch (orderStatus) {
            case "0":
                return StringUtils.getStringResources(R.string.common_089);
            case "1":
                return StringUtils.getStringResources(R.string.common_090);
            case "2":
                return StringUtils.getStringResources(R.string.common_261);
            case "4":
                return StringUtils.getStringResources(R.string.model13_080);
            case "6":
                return StringUtils.getStringResources(R.string.model13_014);
            case "14":
                return StringUtils.getStringResources(R.string.fit_001_014);
        }
        return StringUtils.getStringResources(R.string.model13_115);
    }

    /**
     * Any ¥ already in the string is stripped before one is prepended, so the sign is never
     * doubled: "¥12.5" and "12.5" both give "¥12.5". Input that StringUtils.isNull flags gives "".
     */
    public static String convertPrice(String price) {
        if (StringUtils.isNull(price)) {
            return "";
        }
        price = price.replace("¥", "");
        return "¥" + price;
    }

    public static String convertPriceDouble2String(double price) {
        String convertPrice = "¥0.00";
        try {
            // The pattern carries ¥ as a literal prefix and rounds half-even to two places, so
            // 3.456 gives "¥3.46". If formatting throws, the "¥0.00" default is returned.
            convertPrice = new DecimalFormat("¥0.00").format(price);
        }catch (Exception e){
            LogUtils.e(e);
        }
        return convertPrice;
    }


    /**
     * Maps server error keys MESSAGE_6 to MESSAGE_16 to localized text. Any other key gives "".
     */
    public static String errorCodeToString(String error) {
        switch (error) {
            case "MESSAGE_6":
                return StringUtils.getStringResources(R.string.model13_099);
            case "MESSAGE_7":
                return StringUtils.getStringResources(R.string.model13_116);
            case "MESSAGE_8":
                return StringUtils.getStringResources(R.string.model13_117);
            case "MESSAGE_9":
                return StringUtils.getStringResources(R.string.model13_118);
            case "MESSAGE_10":
                return StringUtils.getStringResources(R.string.model13_119);
            case "MESSAGE_11":
                return StringUtils.getStringResources(R.string.model13_120);
            case "MESSAGE_12":
                return StringUtils.getStringResources(R.string.model13_121);
            case "MESSAGE_13":
                return StringUtils.getStringResources(R.string.model13_122);
            case "MESSAGE_14":
                return StringUtils.getStringResources(R.string.model13_123);
            case "MESSAGE_15":
                return StringUtils.getStringResources(R.string.model13_124);
            case "MESSAGE_16":
                return StringUtils.getStringResources(R.string.model13_125);
        }
        return "";
    }

    @SuppressWarnings("unchecked")
    public static <T> T deepCopy(T src) {
        // dest starts as src. If serialization fails, for example because part of the object graph
        // is not Serializable, the same reference comes back and no copy is made.
        Object dest = src;
        try {
            // 写入字节流
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ObjectOutputStream objOut = new ObjectOutputStream(out);
            // Writing and then reading the object through Java serialization rebuilds the whole
            // reachable graph. The result shares no mutable objects with src.
            objOut.writeObject(src);
            // 从字节流中读取
            ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
            ObjectInputStream objIn = new ObjectInputStream(in);
            dest = (T) objIn.readObject();
        } catch (Exception e) {
            LogUtils.e(e);
        }
        return (T) dest;
    }

    /**
     * 保留两位小数点
     */
    public static String convertPrice02(String temp) {
        // The "#.00" pattern drops the integer zero, so 0.5 formats as ".50". The check below
        // restores it as "0.50". Non-numeric input is caught, logged and returned unchanged.
        DecimalFormat df = new DecimalFormat("#.00");
        try {
            temp = df.format(Double.valueOf(temp));
            if (temp.length() > 0) {
                if (temp.substring(0, 1).equals(".")) {
                    temp = "0" + temp;
                }
            }
        } catch (NumberFormatException e) {
            LogUtils.e(e);
        }
        return temp;
    }

    /**
     * 增加人民币符号
     */
    public static String convertPrice03(String temp) {
        if (StringUtils.isNull(temp)) {
            return "";
        }
        temp = temp.replace("¥", "");
        // After the ¥ is stripped, the number is re-formatted to two places. For example, "¥3.4"
        // becomes "3.4", then "3.40", then "¥3.40".
        temp = convertPrice02(temp);
        return "¥" + temp;
    }

    /**
     * 保留一位小数点
     */
    public static String formatPrice(String temp) {
        // Same approach as convertPrice02 with one decimal place: 12.34 gives "12.3", and 0.5
        // gives ".5", then "0.5".
        DecimalFormat df = new DecimalFormat("#.0");
        try {
            temp = df.format(Double.valueOf(temp));
            if (temp.length() > 0) {
                if (temp.substring(0, 1).equals(".")) {
                    temp = "0" + temp;
                }
            }
        } catch (NumberFormatException e) {
            LogUtils.e(e);
        }
        return temp;
    }

    /**
     * Defaults needFinished to true, so category "0" also closes the current screen.
     */
    public static void checkCouponJump(Context context, EntcouponDetData couponDetData) {
        checkCouponJump(context, couponDetData, true);
    }

    /**
     * The context is cast to Activity when category "0" finishes the screen and whenever an intent
     * is started, so in those cases it must be an Activity. A category not listed in any case does
     * nothing.
     */
    public static void checkCouponJump(Context context, EntcouponDetData couponDetData, boolean needFinished) {
        Intent intent = null;
        switch (couponDetData.suitCategory) {
            case "0":
                //进入商城首tab页
                EventBus.getDefault().post(new GotoShopTabEvent());
                if (needFinished) {
                    ((Activity) context).finish();
                    AnimationUtil.pageJumpAnim((Activity) context, 1);
                }
                break;
            case "1":
            case "2":
                intent = new Intent(context, ShopRecommendListActivity.class);
                // Category "1" passes couponSkip as a class code inside EntclassInfoData. Category
                // "2" passes it as a plain jump flag. Both open the same list screen.
                if ("1".equals(couponDetData.suitCategory)) {
                    EntclassInfoData classInfoData = new EntclassInfoData();
                    classInfoData.proClassCode = couponDetData.couponSkip;
                    intent.putExtra("ShopRecommendListActivity.key.entclassInfoData", classInfoData);
                } else {
                    intent.putExtra("key.jumpFlg", couponDetData.couponSkip);
                }
                break;
            case "3":
            case "5":
            case "10":
            case "11":
            case "12":
                // Web-type categories open only when couponSkip holds a link. Otherwise nothing
                // happens.
                if (!StringUtils.isNull(couponDetData.couponSkip)) {
                    FitJumpImpl.getInstance().settingJumpWebView(context, "", couponDetData.couponSkip);
                }
                break;
            case "4":
                intent = new Intent(context, MallGoodsInfoActivity.class);
                intent.putExtra(MallGoodsInfoActivity.GOODSID, couponDetData.couponSkip);
                break;
            case "20":
            case "21":
            case "22":
            case "23":
            case "99":
                intent = new Intent(context, VipCenterActivity.class);
                break;
        }
        // Only categories that built an intent reach this point. They start the screen with
        // animation type 0.
        if (intent != null) {
            context.startActivity(intent);
            AnimationUtil.pageJumpAnim((Activity) context, 0);
        }
    }

    /**
     * 会员价
     */
    public static Double vipPriceConvert(double price) {
        // The 5% discount is rounded to two decimals before it is subtracted, and the result is
        // rounded again. For example, 30 gives a discount of "1.50", which leaves "28.50",
        // returned as 28.5.
        double discount = 0.05;
        double discountPrice = price * discount;
        String discountPriceStr = convertPrice02(String.valueOf(discountPrice));
        price = price - Double.parseDouble(discountPriceStr);
        String formatPrice = convertPrice02(String.valueOf(price));
        return Double.parseDouble(formatPrice);
    }
}
