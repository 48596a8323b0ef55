// Stand-in server: the web pages the app opens by a fixed name at its WEB_ADDRESS (/fitWeb/) and
// WEB_ADDRESS02 (/fitH5/) besides those the other routes hand out: the coach's questions, the VIP
// goal, a camp's renewal order and the other diets. Each page is made when asked, for the user its
// cookie names (Fit_uid, which the app's web screen sets), in the plain HTML of FitServer.page.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class WebRoutes {
    private WebRoutes() {
    }

    static void register(FitServer server) {
        JsonObject plan = BrowseRoutes.load("plan7.json");
        page(server, "/fitWeb/question", "私教问答", user -> user.get("userName") + "，你好：训练和饮食上的问题，写下来发给私教。");
        page(server, "/fitH5/vip/dabiao", "会员达标", user -> "你已训练" + ((List<?>) user.getOrDefault("trainRecords", List.of())).size() + "次");
        page(server, "/fitWeb/h5/2017FatOrder", "训练营续费", user -> {
            StringBuilder text = new StringBuilder();
            for (JsonElement camp : plan.getAsJsonArray("camps"))
                text.append(camp.getAsJsonObject().get("classTitle").getAsString()).append(' ').append(camp.getAsJsonObject().get("sprice").getAsString()).append("元；");
            return text.toString();
        });
        page(server, "/fitH5/static/diet", "其他饮食推荐", user -> {
            StringBuilder text = new StringBuilder();
            for (JsonElement recipe : plan.getAsJsonArray("recipes")) {
                text.append(recipe.getAsJsonObject().get("calorie").getAsString()).append("千卡：");
                for (JsonElement line : recipe.getAsJsonObject().getAsJsonArray("lines")) text.append(line.getAsString()).append(' ');
                text.append("；");
            }
            return text.toString();
        });
    }

    /** Serves path: the page of title and the text made for the user of the request's cookie. */
    private static void page(FitServer server, String path, String title, Function<Map<String, Object>, String> text) {
        server.context(path, exchange -> {
            String cookie = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"));
            Map<String, Object> user = server.users.get(cookie.replaceAll(".*Fit_uid=([^;]*).*", "$1"));
            FitServer.send(exchange, "text/html; charset=utf-8",
                    FitServer.html(title, user == null ? "请先登录" : text.apply(user)).getBytes(StandardCharsets.UTF_8));
        });
    }
}
