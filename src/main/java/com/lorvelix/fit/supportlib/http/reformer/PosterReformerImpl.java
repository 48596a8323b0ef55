/*
 * Converts the poster response into a PosterReformer. It copies the update time and deletion
 * fields, then rebuilds two nested lists, poster packets and watermark packets, each packet
 * holding its materials as PosterItemModel entries. The two loops have the same shape, but only
 * watermark materials also carry previewImage. The JSON overload parses with the app's Gson
 * factory and delegates, a null input yields null, and the lookup methods return null.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.PosterData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.PosterItemModel;
import com.lorvelix.fit.common.model.PosterModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.PosterReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;

import java.util.ArrayList;

public class PosterReformerImpl implements ReformerInterface {

    @Override
    public BaseReformer dataToReformer(String key, String jsonData, boolean isFromCache) {
        return dataToReformer(key, FitGsonFactory.create().fromJson(jsonData, PosterData.class), isFromCache);
    }

    @Override
    public BaseReformer dataToReformer(String key, BaseData baseData, boolean isFromCache) {
        if (null == baseData)
            return null;

        PosterData data = (PosterData) baseData;
        PosterReformer reformer = new PosterReformer();
        reformer.lastUpdateTime = data.lastUpdateTime;
        // Both deletion values are copied as they arrive, with no conversion.
        reformer.deletePos = data.deletePos;
        reformer.deleteWm = data.deleteWm;

        ArrayList<PosterModel> posterList = new ArrayList<>();
        // lstPosPacket and each packet's lstMaterial are iterated without a presence check, so the
        // data is expected to contain them; an empty list gives an empty result list.
        for (ResponseModel.PosterDataItem01 item01 : data.lstPosPacket) {
            PosterModel posterModel = new PosterModel();
            posterModel.packetId = item01.packetId;
            posterModel.packetName = item01.packetName;

            // A fresh item list per packet keeps packets from sharing materials.
            ArrayList<PosterItemModel> posterItemList = new ArrayList<>();
            for (ResponseModel.PosterDataItem02 item02 : item01.lstMaterial) {
                PosterItemModel itemModel = new PosterItemModel();
                itemModel.imageURL = item02.imageURL;
                itemModel.imageURLOther = item02.imageURLOther;
                itemModel.materialId = item02.materialId;
                itemModel.proportion = item02.proportion;
                itemModel.olapInfo = item02.olapInfo;
                posterItemList.add(itemModel);
            }
            // The rebuilt list replaces whatever the new model held.
            posterModel.lstMaterial = posterItemList;
            posterList.add(posterModel);
        }
        reformer.lstPosPacket = posterList;

        ArrayList<PosterModel> watermarkList = new ArrayList<>();
        // The same shape as the poster loop, reading lstWmPacket instead.
        for (ResponseModel.PosterDataItem01 wm_item01 : data.lstWmPacket) {
            PosterModel wmPosterModel = new PosterModel();
            wmPosterModel.packetId = wm_item01.packetId;
            wmPosterModel.packetName = wm_item01.packetName;

            ArrayList<PosterItemModel> wmPosterItemList = new ArrayList<>();
            for (ResponseModel.PosterDataItem02 data_lstMaterial : wm_item01.lstMaterial) {
                PosterItemModel wmPosterItemModel = new PosterItemModel();
                wmPosterItemModel.imageURL = data_lstMaterial.imageURL;
                // previewImage is copied only for watermark materials; poster items leave it at
                // its default.
                wmPosterItemModel.previewImage = data_lstMaterial.previewImage;
                wmPosterItemModel.imageURLOther = data_lstMaterial.imageURLOther;
                wmPosterItemModel.materialId = data_lstMaterial.materialId;
                wmPosterItemModel.proportion = data_lstMaterial.proportion;
                wmPosterItemModel.olapInfo = data_lstMaterial.olapInfo;
                wmPosterItemList.add(wmPosterItemModel);
            }
            wmPosterModel.lstMaterial = wmPosterItemList;
            watermarkList.add(wmPosterModel);
        }
        // Both result lists are always set when the input is non-null, even if empty.
        reformer.lstWmPacket = watermarkList;

        return reformer;
    }

    @Override
    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl) {
        return null;
    }

    @Override
    public String getURL(EnumConstant.FitUrl fitUrl) {
        return null;
    }
}
