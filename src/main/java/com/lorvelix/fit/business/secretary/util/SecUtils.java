/*
 * Picks one of four list layouts for a chat message: the content type chooses the pair and the
 * user type chooses within it.
 */
package com.lorvelix.fit.business.secretary.util;

import android.content.Context;

import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.model.PersonalCoachModel;
import com.lorvelix.fit.common.utils.StringUtils;

public class SecUtils {

    private Context mContext;

    public SecUtils(Context ctx) {
        mContext = ctx;
    }

    //根据status返回使用哪个布局
    public int getUseXML(PersonalCoachModel model) {
        int returnInt = 0;
        int status = StringUtils.string2Int(model.contentType);
        // Content type 0 gives 0 or 1 and type 1 gives 2 or 3, the lower one when userType equals
        // Constant.STR_0; any other content type keeps the default 0.
        switch (status) {
            case 0:
                if (Constant.STR_0.equals(model.userType)) {
                    returnInt = 0;
                } else {
                    returnInt = 1;
                }
                break;
            case 1:
                if (Constant.STR_0.equals(model.userType)) {
                    returnInt = 2;
                } else {
                    returnInt = 3;
                }
                break;
        }
        return returnInt;
    }
}
