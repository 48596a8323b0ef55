// Stand-in for the express-tracking service the order-track page asks (a third party that can't be
// had here): it answers on a worker thread that the courier has reported no trace yet, so the page
// shows the shop's own two entries (order placed, order sent).
package com.lorvelix.fit.fitmoudle13.shop.common;

import com.google.gson.JsonObject;

public class ThirdPartyRequestUtil {

    public interface ThirdPartyRequestListener {
        void result(String strResult);
    }

    public static void inquiryExpressInfo(final String shipperCode, final String logisticCode, final ThirdPartyRequestListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                JsonObject answer = new JsonObject();
                answer.addProperty("ShipperCode", shipperCode);
                answer.addProperty("LogisticCode", logisticCode);
                answer.addProperty("Success", "false");
                answer.addProperty("Reason", "no trace");
                listener.result(answer.toString());
            }
        }).start();
    }
}
