/*
 * Flattens a whole-search response into one list of rows, ordered by the server's comma-separated
 * category codes. The string overload parses the JSON and delegates to the BaseData overload.
 * Codes "1" and "2" with a list become a single grouping row that holds the whole list. Other
 * codes are resolved through getCurArray and add one row per item, each marked with first/last
 * position, index, category name and, for some codes, a has-more flag. Plan rows (code "3") also
 * get a formatted participant count and an effect time turned into a point on the elapsedRealtime
 * clock.
 */
package com.lorvelix.fit.persenter.reformer;

import android.os.SystemClock;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.WholeSearchModel;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.persenter.data.WholeSearchData;

import java.util.ArrayList;

public class WholeSearchReformerImpl implements ReformerInterface {
    @Override
    public BaseReformer dataToReformer(String requestUrl, String strValue, boolean oldUser) {
        WholeSearchData mData = (WholeSearchData) FitGsonFactory.create().fromJson(strValue, WholeSearchData.class);
        return dataToReformer(requestUrl, mData, oldUser);
    }

    @Override
    public BaseReformer dataToReformer(String requestUrl, BaseData baseData, boolean oldUser) {
        WholeSearchData data = (WholeSearchData) baseData;
        WholeSearchReformer reformer = new WholeSearchReformer();
        reformer.timeKey = data.timeKey;
        // With no order codes, isNoDataFlg is set and integrationList stays null.
        if (StringUtils.isNull(data.orderNumber)){
            reformer.isNoDataFlg = true;
        }else{
            // Example: "3,1,4" gives codes handled in that order. A string of only commas splits
            // to an empty array, because Java drops trailing empty strings; the check below
            // catches that case.
            String[] orderNumber = data.orderNumber.split(",");
            if (orderNumber.length <= 0){
                reformer.isNoDataFlg = true;
                reformer.integrationList = new ArrayList<>();
            }else{
                reformer.integrationList = new ArrayList<>();
                // Names are indexed by code minus one, so code "1" maps to fit_app_110 and code
                // "6" maps to model5_001. This order must match the codes in getCurArray.
                String[] searchNameArray = new String[]{
                        StringUtils.getStringResources(R.string.fit_app_110),
                        StringUtils.getStringResources(R.string.fit_app_045),
                        StringUtils.getStringResources(R.string.common_404),
                        StringUtils.getStringResources(R.string.model12_046),
                        StringUtils.getStringResources(R.string.model10_061),
                        StringUtils.getStringResources(R.string.model5_001)};
                for (String orderType : orderNumber){
                    // Codes "1" and "2" with a null list fall through to the else branch, where
                    // getCurArray returns that same null and the code is skipped.
                    if (("1".equals(orderType) && data.lstAd != null) || ("2".equals(orderType) && data.lstTopic != null)){
                        WholeSearchModel searchModel = new WholeSearchModel();
                        searchModel.strTypeName = searchNameArray[Integer.valueOf(orderType)-1];
                        searchModel.strDataType = orderType;
                        searchModel.middleList = "1".equals(orderType)? data.lstAd:data.lstTopic;
                        reformer.integrationList.add(searchModel);
                    }else{
                        // Any code outside "1" to "6", including non-numeric text, gets an empty
                        // list from getCurArray and is skipped. That means the name-table index
                        // below is only reached for valid codes.
                        ArrayList<WholeSearchModel> searchModelList = getCurArray(orderType,data);
                        if (searchModelList == null || searchModelList.size() == 0) {
                            continue;
                        }
                        if ("4".equals(orderType)){
                            // lstAct refers to the same list whose items are changed below, so its
                            // items carry the same flags.
                            reformer.lstAct = searchModelList;
                        }
                        // The items are the parsed response objects and are updated in place, not
                        // copied.
                        for (WholeSearchModel searchModel : searchModelList){
                            searchModel.strDataType = orderType;
                            // index comes from indexOf, the first position equal to the item, and
                            // it drives the first/last flags. A one-item list gets both flags.
                            int index = searchModelList.indexOf(searchModel);
                            if (index == 0){
                                searchModel.isTypeFirstFlg = true;
                            }
                            if(index == searchModelList.size() - 1){
                                searchModel.isTypeLastFlg = true;
                            }
                            if ("3".equals(orderType)){
                                // The raw count is replaced by the common_174 formatted text, so
                                // this field holds display text from here on.
                                searchModel.numberOfParticipants = String.format(StringUtils.getStringResources(R.string.common_174),
                                        (searchModel.numberOfParticipants));
                                long curTime = SystemClock.elapsedRealtime();
                                if(!StringUtils.isNull(searchModel.effectTime)){
                                    if (data.timeKey == null){
                                        searchModel.effectTime = "";
                                    }else{
                                        long t1 = Long.valueOf(DateUtils.date2TimeStamp(data.timeKey,"yyyy-MM-dd HH:mm:ss"));
                                        long t2 = Long.valueOf(DateUtils.date2TimeStamp(searchModel.effectTime,"yyyy-MM-dd HH:mm:ss"));
                                        // effectTime is overwritten with elapsedRealtime plus the
                                        // gap between the time key and the effect time. Example: a
                                        // gap of 3000 at curTime 50000 gives "53000". A gap of
                                        // zero or less clears the field, as does a missing time
                                        // key.
                                        long wss = t2 - t1;
                                        if(wss > 0){
                                            searchModel.effectTime = String.valueOf((curTime + wss));
                                        }else{
                                            searchModel.effectTime = "";
                                        }
                                    }
                                }
                            }
                            if ("3".equals(orderType) || "4".equals(orderType) || "5".equals(orderType)){
                                // Codes "3", "4" and "5" each have their own has-more field in the
                                // response; only the value "1" sets the flag.
                                String hasMore = "3".equals(orderType)?data.planHasMore:"4".equals(orderType)?data.actHasMore:data.spotHasMore;
                                searchModel.isTypeHaveMoreDataFlg = "1".equals(hasMore);
                            }
                            searchModel.strTypeName = searchNameArray[Integer.valueOf(orderType)-1];
                            searchModel.dataIndex = index;
                            reformer.integrationList.add(searchModel);
                        }
                    }
                }
            }
        }
        return reformer;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl interfaceUrl) {
        return null;
    }

    // 根据strOrderCode获取相应的数据对象
    private ArrayList<WholeSearchModel> getCurArray(String strOrderCode, WholeSearchData data) {
        // Returns the response list for a code as it is, possibly null; unknown codes get a new
        // empty list, so the caller skips them.
        switch (strOrderCode) {
            case "1":
                return data.lstAd;
            case "2":
                return data.lstTopic;
            case "3":
                return data.lstPlan;
            case "4":
                return data.lstActDetInfo;
            case "5":
                return data.lstSpot;
            case "6":
                return data.lstLesson;
            default:
                return new ArrayList<>();
        }
    }
}
