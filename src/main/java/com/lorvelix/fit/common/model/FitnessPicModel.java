/*
 * Serializable list of FitnessPicItemModel photos under the mouth string, also marked
 * ModelListener.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;
import java.util.ArrayList;

public class FitnessPicModel implements ModelListener, Serializable
{
    private static final long serialVersionUID = 1L;
    public String mouth;
    public ArrayList<FitnessPicItemModel> lstPhoto;
}
