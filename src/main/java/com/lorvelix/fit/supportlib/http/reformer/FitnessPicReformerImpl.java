/*
 * Turns a photo-album response into a FitnessAlbumPhotoReformer that holds one FitnessPicModel per
 * album, each with field-for-field copies of its photos as FitnessPicItemModel objects. The JSON
 * overload parses the text with the Gson instance from FitGsonFactory and hands the result to the
 * BaseData overload, which does all the conversion. That overload also sets strHisotry to the
 * moveTime of the last photo in the last album. getURL and getReformerInterface return null.
 */
package com.lorvelix.fit.supportlib.http.reformer;

import com.lorvelix.fit.common.BaseData;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.data.FitnessPicData;
import com.lorvelix.fit.common.interfaces.reformer.ReformerInterface;
import com.lorvelix.fit.common.model.FitnessPicItemModel;
import com.lorvelix.fit.common.model.FitnessPicModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.FitnessAlbumPhotoReformer;
import com.lorvelix.fit.common.utils.FitGsonFactory;

import java.util.ArrayList;
import java.util.Iterator;

public class FitnessPicReformerImpl implements ReformerInterface
{
    public String getURL(EnumConstant.FitUrl fitUrl)
    {
        return null;
    }

    public ReformerInterface getReformerInterface(EnumConstant.FitUrl fitUrl)
    {
        return null;
    }

    public BaseReformer dataToReformer(String strKey, String strJson, boolean flg)
    {
        // Always passes false for the flag, which the BaseData overload never reads. Gson returns
        // null for null or empty JSON, so such input ends as a null reformer.
        return dataToReformer(strKey, (FitnessPicData)FitGsonFactory.create().fromJson(strJson, FitnessPicData.class), false);
    }

    public BaseReformer dataToReformer(String strKey, BaseData baseData, boolean flg)
    {
        if (baseData == null)
            return null;
        FitnessPicData data = (FitnessPicData)baseData;
        // No albums gives null rather than an empty reformer, so callers must handle a null
        // result.
        if ((data.lstAlbum == null) || (data.lstAlbum.size() == 0))
            return null;
        FitnessAlbumPhotoReformer reformer = new FitnessAlbumPhotoReformer();
        ArrayList albumList = new ArrayList();
        Iterator albumIterator = data.lstAlbum.iterator();
        // This loop ends only through the return below, once every album has been turned into a
        // model.
        while (true)
        {
            if (!albumIterator.hasNext())
            {
                // The album list keeps the order of lstAlbum and is assigned only after all albums
                // are built.
                reformer.lstAlbum = albumList;
                return reformer;
            }
            ResponseModel.FitnessPicDataItem01 albumItem = (ResponseModel.FitnessPicDataItem01)albumIterator.next();
            FitnessPicModel picModel = new FitnessPicModel();
            picModel.mouth = albumItem.mouth;
            ArrayList photoList = new ArrayList();
            // Each album must carry a non-null lstPhoto; a null one throws NullPointerException
            // here.
            Iterator photoIterator = albumItem.lstPhoto.iterator();
            while (true)
            {
                // Once the photos are used up, the album is finished and the break returns control
                // to the album loop.
                if (!photoIterator.hasNext())
                {
                    picModel.lstPhoto = photoList;
                    albumList.add(picModel);
                    // Only the last album, when it has photos, goes on to set strHisotry. For 3 albums, only the one at
                    // index 2 (size 3 − 1) reaches the next line.
                    if (data.lstAlbum.indexOf(albumItem) != -1 + data.lstAlbum.size() || albumItem.lstPhoto.size() == 0)
                        break;
                    // Takes the final photo of the final album: with 4 photos, the index is 4 − 1
                    // = 3.
                    reformer.strHisotry = ((ResponseModel.FitnessPicDataItem02)albumItem.lstPhoto.get(-1 + albumItem.lstPhoto.size())).moveTime;
                    break;
                }
                // Each photo's fields are copied one by one into a new item model, so the response
                // objects are not put in the reformer.
                ResponseModel.FitnessPicDataItem02 photoItem = (ResponseModel.FitnessPicDataItem02)photoIterator.next();
                FitnessPicItemModel itemModel = new FitnessPicItemModel();
                itemModel.comment = photoItem.comment;
                itemModel.historyId = photoItem.historyId;
                itemModel.imageURL = photoItem.imageURL;
                itemModel.moveTime = photoItem.moveTime;
                itemModel.planName = photoItem.planName;
                itemModel.olapInfo = photoItem.olapInfo;
                itemModel.trainComment = photoItem.trainComment;
                itemModel.trainTime = photoItem.trainTime;
                itemModel.calorie = photoItem.calorie;
                itemModel.imgId = photoItem.imgId;
                itemModel.photoType = photoItem.photoType;
                itemModel.currentWeight = photoItem.currentWeight;
                itemModel.bodyDirection = photoItem.bodyDirection;
                itemModel.energyFlag = photoItem.energyFlag;
                photoList.add(itemModel);
            }
        }
    }
}
