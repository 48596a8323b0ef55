/*
 * One hot word or search-history entry; lists of it feed both the home and the search page
 * responses.
 */
package com.lorvelix.fit.persenter.model;

import java.io.Serializable;

/*  Description: HotWords And SearchHistory Model*/
public class HotWordsModel implements Serializable {

    public String wordName;

    public String wordId;

    public String jumpLink;

    public String olapInfo;

    public String isH5;
}
