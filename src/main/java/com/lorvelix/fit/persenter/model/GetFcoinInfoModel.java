package com.lorvelix.fit.persenter.model;

import java.io.Serializable;

/*  Description: F-coin detail row Model*/
public class GetFcoinInfoModel implements Serializable {

    /**
     * The server sends energyValue as text, e.g. "-30" or "50". GetFcoinInfoReformerImpl prefixes
     * gains with "+" and sets energyColor, a color resource id that the server never sends.
     */
    public String energyValue;

    public int energyColor;

    /**
     * The id of this trade. The last row's tradeId is where the next page starts.
     */
    public String tradeId;
}
