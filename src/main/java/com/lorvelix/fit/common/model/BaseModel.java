/*
 * Serializable base class whose only data is a free-form tag string.
 */
package com.lorvelix.fit.common.model;

import java.io.Serializable;

public class BaseModel implements Serializable{

    public String tag;

}
