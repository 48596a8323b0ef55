// Stand-in for the push server's reminder paths, which can't be had: /apush/ap_a gives a user's
// training reminders, /apush/ap_b keeps them and the notice switches. They answer in their own
// envelope ("rs", "lstAP"), signed by ceP6 = MD5(userId + version + device + key).
package server;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class PushRoutes {

    static void register(FitServer server) {
        server.context("/apush/", exchange -> {
            Map<String, String> form = new LinkedHashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
            String userId = form.getOrDefault("entP.ceP0", "");
            String key = System.getProperty("fit.sign.key", "fit-local-sign-key");
            Map<String, Object> user = server.users.get(userId);
            Map<String, Object> reply = new LinkedHashMap<>();
            if (user == null || !FitServer.md5(userId + form.get("entP.ceP4") + form.get("entP.ceP5") + key).equals(form.get("entP.ceP6"))) {
                reply.put("rs", "N");
                reply.put("message", "sign error");
            } else {
                reply.put("rs", "Y");
                if (exchange.getRequestURI().getPath().endsWith("/ap_b")) {
                    if (!form.getOrDefault("entP.ceP7", "").isEmpty()) user.put("push.reminders", form.get("entP.ceP7"));
                    user.put("reminderFlag", form.get("entP.ceP12"));
                } else {
                    reply.put("lstAP", JsonParser.parseString((String) user.getOrDefault("push.reminders", "[]")));
                }
            }
            byte[] out = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream stream = exchange.getResponseBody()) {
                stream.write(out);
            }
        });
    }
}
