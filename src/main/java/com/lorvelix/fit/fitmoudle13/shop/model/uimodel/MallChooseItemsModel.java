/*
 * Describes one selectable color or size option, with the codes of the matching options on the
 * other axis.
 */
package com.lorvelix.fit.fitmoudle13.shop.model.uimodel;

import java.util.ArrayList;

public class MallChooseItemsModel {
    public String code;
    public ArrayList<String> isShowList;
    public String comment;
    public String imgURL;
    public int isShow;
}
