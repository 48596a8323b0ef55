// Stand-in server paths of the start: start-up info, splash and pop-up ads, the version check.
// Ads and the current release come from start.json beside this file.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class StartRoutes {
    private static final String S = "/SFitWeb/sfit/";
    private static final Map<FitServer, JsonObject> DATA = new WeakHashMap<>();

    static void register(FitServer server) {
        JsonObject data = load();
        synchronized (DATA) {
            DATA.put(server, data);
        }
        // the user's own data at start (a visitor gets none), and the intro films, the man's then
        // the woman's, for tall and for taller screens, each a file the server serves
        server.routes.put(S + "getStartInfo", call -> {
            Map<String, Object> user = server.users.get(call.get("userId"));
            Map<String, Object> entRet = new LinkedHashMap<>();
            if (user != null) entRet.put("mineinfo", user);
            for (Map.Entry<String, JsonElement> films : data.getAsJsonObject("films").entrySet()) {
                List<String> urls = new ArrayList<>();
                for (JsonElement film : films.getValue().getAsJsonArray()) urls.add(server.file(film.getAsString()));
                entRet.put(films.getKey(), String.join(",", urls));
            }
            return entRet;
        });
        // ads changed after the client's last update time; expired ones are named for deletion
        server.routes.put(S + "getWelcome", call -> {
            String since = call.get("time");
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            Map<String, Object> entRet = new LinkedHashMap<>();
            List<String> expired = new ArrayList<>();
            entRet.put("lstWelcome", changedAds(server, data.getAsJsonArray("welcome"), since, now, expired));
            entRet.put("lstAdPop", changedAds(server, data.getAsJsonArray("pop"), since, now, expired));
            entRet.put("deleteId", String.join(",", expired));
            entRet.put("adLastUpdateDt", now);
            return entRet;
        });
        // the release file that the update downloads
        server.file("/apk/fit.apk");
        // a version below forceBelow must update (MESSAGE_27); below the release it may
        server.routes.put(S + "checkVersion", call -> {
            JsonObject release = release(server);
            String version = call.get("version");
            if (compare(version, release.get("forceBelow").getAsString()) < 0) throw new FitServer.Failure("MESSAGE_27");
            Map<String, Object> entRet = new LinkedHashMap<>();
            if (compare(version, release.get("version").getAsString()) < 0) {
                for (String field : new String[]{"title", "comment", "linkUrl", "imageUrl"})
                    entRet.put(field, release.get(field).getAsString());
            }
            return entRet;
        });
    }

    /** The release the server offers; a test may publish a newer one. */
    public static JsonObject release(FitServer server) {
        synchronized (DATA) {
            return DATA.get(server).getAsJsonObject("release");
        }
    }

    private static List<Map<String, Object>> changedAds(FitServer server, JsonArray ads, String since, String now, List<String> expired) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement element : ads) {
            JsonObject ad = element.getAsJsonObject();
            if (ad.get("expireTime").getAsString().compareTo(now) < 0) {
                expired.add(ad.get("adId").getAsString());
                continue;
            }
            if (!since.isEmpty() && ad.get("updateTime").getAsString().compareTo(since) <= 0) continue;
            list.add(withHost(server, ad));
        }
        return list;
    }

    /** The ad as it is sent: each path of an image on the server becomes a full address of its file. */
    private static Map<String, Object> withHost(FitServer server, JsonObject ad) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : ad.entrySet()) {
            if (field.getValue().isJsonArray()) {
                List<Map<String, Object>> sizes = new ArrayList<>();
                for (JsonElement size : field.getValue().getAsJsonArray()) sizes.add(withHost(server, size.getAsJsonObject()));
                item.put(field.getKey(), sizes);
                continue;
            }
            String value = field.getValue().getAsString();
            item.put(field.getKey(), value.startsWith("/") ? server.file(value) : value);
        }
        return item;
    }

    /** Compares dotted version numbers part by part ("1.10" is above "1.9"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static JsonObject load() {
        File dir = new File(System.getProperty("fit.server.data", "stubs/server/catalogue.json")).getParentFile();
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(dir, "start.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
