// Stand-in server paths of the photo check-in and the body photo album (fitmoudle2 and the album
// screen): each user's photos are kept in the user map ("trainPhotos"), newest last; the album is
// answered a page at a time, grouped by month, from the cursor the app sends back. The pictures (with an upload
// token from getUserBaseInfo) are put to and read from /img/<key>, the image host in place of the cloud store.
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Fitmoudle2Routes {
    private static final String S = "/SFitWeb/sfit/";
    /** Photos in one page of the album. */
    static final int PAGE = 12;

    static void register(FitServer server) {
        // the image host in place of the cloud store: a picture is put under its key and read back
        Map<String, byte[]> images = new java.util.concurrent.ConcurrentHashMap<>();
        server.context("/img/", exchange -> {
            String key = exchange.getRequestURI().getPath().substring("/img/".length());
            byte[] answer = new byte[0];
            int status = 200;
            if ("PUT".equals(exchange.getRequestMethod())) {
                images.put(key, exchange.getRequestBody().readAllBytes());
            } else if (images.containsKey(key)) {
                answer = images.get(key);
                exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
            } else {
                status = 404;
            }
            exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        // the user's base info with an upload token for the image host, good for an hour
        server.routes.put(S + "getUserBaseInfo", call -> {
            Map<String, Object> info = BaseRoutes.info(server, BaseRoutes.user(server, call));
            String policy = "{\"scope\":\"img\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            info.put("qiniuToken", "img:" + info.get("userId") + ":" + java.util.Base64.getEncoder().encodeToString(policy.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            return java.util.Collections.singletonMap("entUserBaseInfo", info);
        });
        server.routes.put(S + "addTrainPhoto", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            if (call.get("imageURL").isEmpty()) throw new FitServer.Failure("没有照片");
            Map<String, String> photo = new LinkedHashMap<>();
            photo.put("imgId", server.newId());
            for (String field : new String[]{"imageURL", "photoType", "bodyDirection", "comment", "historyId"}) {
                photo.put(field, call.get(field));
            }
            photo.put("olapInfo", call.get("imageType"));
            photo.put("currentWeight", call.form.containsKey("currentWeight") ? call.get("currentWeight") : String.valueOf(user.getOrDefault("currentWeight", "")));
            photo.put("moveTime", moveTime(photos(user)));
            photos(user).add(photo);
            return null;
        });
        server.routes.put(S + "getTrainPhotoAlbum", call -> album(photos(BaseRoutes.user(server, call)), call.get("photoType"), call.get("recordDate")));
        server.routes.put(S + "deleteTrainPhoto", call -> {
            if (!photos(BaseRoutes.user(server, call)).removeIf(photo -> photo.get("imgId").equals(call.get("imgId")))) {
                throw new FitServer.Failure("照片不存在");
            }
            return null;
        });
    }

    @SuppressWarnings("unchecked")
    static synchronized List<Map<String, String>> photos(Map<String, Object> user) {
        return (List<Map<String, String>>) user.computeIfAbsent("trainPhotos", k -> new ArrayList<Map<String, String>>());
    }

    /** Now, or a second after the newest photo when that is no earlier: the album's cursor stays unique. */
    private static String moveTime(List<Map<String, String>> photos) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date now = new Date();
        if (!photos.isEmpty()) {
            try {
                Date last = format.parse(photos.get(photos.size() - 1).get("moveTime"));
                if (!now.after(last)) now = new Date(last.getTime() + 1000);
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        }
        return format.format(now);
    }

    /** The photos of one type older than the cursor (all when empty), newest first, a page of them by month. */
    private static Map<String, Object> album(List<Map<String, String>> photos, String photoType, String cursor) {
        List<Map<String, String>> page = new ArrayList<>();
        for (int i = photos.size() - 1; i >= 0 && page.size() < PAGE; i--) {
            Map<String, String> photo = photos.get(i);
            if (photo.get("photoType").equals(photoType) && (cursor.isEmpty() || photo.get("moveTime").compareTo(cursor) < 0)) {
                page.add(photo);
            }
        }
        List<Map<String, Object>> months = new ArrayList<>();
        for (Map<String, String> photo : page) {
            String month = photo.get("moveTime").substring(0, 7);
            if (months.isEmpty() || !month.equals(months.get(months.size() - 1).get("mouth"))) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("mouth", month);
                entry.put("lstPhoto", new ArrayList<Map<String, String>>());
                months.add(entry);
            }
            @SuppressWarnings("unchecked")
            List<Map<String, String>> inMonth = (List<Map<String, String>>) months.get(months.size() - 1).get("lstPhoto");
            inMonth.add(photo);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("lstAlbum", months);
        return answer;
    }
}
