/*
 * Sends the energy requests and turns their JSON answers into listener callbacks. Each public
 * method fills a RequestModel with the one field its endpoint needs and hands it to request, which
 * subscribes to FitRxRequest.getRequest. In onNext, a result of "N" becomes getDataFail with the
 * server's message. Anything else becomes getDataSuccess: either the JSON parsed into the given
 * model class or, when no class is given, the fixed tag. Transport errors and parse failures also
 * end in getDataFail, and every failure value is a String.
 */
package com.lorvelix.fit.fitmoudle9.energy.presenter;

import android.content.Context;

import com.lorvelix.fit.common.constant.EnumConstant;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle9.energy.reformer.model.EnergyDetModel;
import com.lorvelix.fit.fitmoudle9.energy.reformer.model.ExchangeModel;
import com.lorvelix.fit.fitmoudle9.energy.reformer.model.InviteCodeModel;
import com.lorvelix.fit.supportlib.http.reformer.ReformerImpl;
import com.lorvelix.fit.supportlib.http.request.FitRxRequest;

import org.json.JSONObject;

import rx.Subscriber;

/**
 * 能量：明细、解锁课程、邀请码、兑换码。Results reach the listener as the models of
 * reformer/model ("unlock" for an unlocked course, "invite" for a friend's code taken); a refusal
 * as the server's message.
 */
public class EnergyPresenter {

    /**
     * This single listener receives every result of the presenter, whichever method started the
     * request.
     */
    private final FitInterfaceUtils.UIInitListener listener;

    public EnergyPresenter(FitInterfaceUtils.UIInitListener listener) {
        this.listener = listener;
    }

    public void getUserEnergyDet(Context context) {
        request(context, new ReformerImpl().getURL(EnumConstant.FitUrl.GetUserEnergyDet), new RequestModel(), EnergyDetModel.class, null);
    }

    public void unlockEnergyPlan(Context context, String planId) {
        RequestModel model = new RequestModel();
        model.planId = planId;
        // No model class is given, so a success is reported as the tag "unlock" and the answer
        // body is not parsed.
        request(context, new ReformerImpl().getURL(EnumConstant.FitUrl.UnlockEnergyPlan), model, null, "unlock");
    }

    public void getInviteCode(Context context) {
        request(context, "/SFitWeb/sfit/getInviteCode", new RequestModel(), InviteCodeModel.class, null);
    }

    public void fillInviteCode(Context context, String inviteCode) {
        RequestModel model = new RequestModel();
        model.inviteCode = inviteCode;
        // As with unlocking, a success is reported as the tag "invite" and the body is not parsed.
        request(context, new ReformerImpl().getURL(EnumConstant.FitUrl.FillInviteCode), model, null, "invite");
    }

    public void fillRedeemCode(Context context, String redeemCode) {
        RequestModel model = new RequestModel();
        model.redeemCode = redeemCode;
        request(context, new ReformerImpl().getURL(EnumConstant.FitUrl.FillRedeemCode), model, ExchangeModel.class, null);
    }

    /**
     * A refused unlock, invite or redeem comes back whole (result "N" and its message); a done
     * one as its entRet, parsed into type, or answered with tag when type is null.
     */
    private <T> void request(Context context, String url, RequestModel model, final Class<T> type, final String tag) {
        FitRxRequest.getRequest(url, model, context).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A throwable without a message falls back to a fixed network hint, so the
                // listener always gets text.
                listener.getDataFail(StringUtils.isNull(e.getMessage()) ? "网络状态不佳，请检查" : e.getMessage());
            }

            @Override
            public void onNext(String json) {
                try {
                    // Null or empty JSON is read as "{}". It has no result field, so it counts as
                    // a success and yields an empty model or the tag.
                    JSONObject object = new JSONObject(StringUtils.isNull(json) ? "{}" : json);
                    // Only the exact string "N" is a refusal. A missing result reads as "" through
                    // optString and passes as a success.
                    if ("N".equals(object.optString("result"))) {
                        listener.getDataFail(object.optString("message"));
                    } else {
                        // For example, fillRedeemCode passes ExchangeModel.class and a null tag,
                        // so Gson parses the whole answer object into an ExchangeModel.
                        listener.getDataSuccess(type == null ? tag : FitGsonFactory.create().fromJson(object.toString(), type));
                    }
                } catch (Exception e) {
                    // This catch also covers the listener's getDataSuccess, so an exception thrown
                    // there is reported as a failure with its toString text.
                    listener.getDataFail(e.toString());
                }
            }
        });
    }
}
