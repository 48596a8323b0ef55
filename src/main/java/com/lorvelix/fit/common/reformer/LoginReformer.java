/*
 * Serializable reformer holding a login result's judgeFlg and returnMessage as public string
 * fields for callers to read.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;

public class LoginReformer extends BaseReformer implements Serializable{

    public String judgeFlg;
    public String returnMessage;

    public void dataToLoginReformer(ResponseModel data)
    {

    }
}
