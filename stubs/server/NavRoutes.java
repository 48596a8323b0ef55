// Stand-in server paths of the main screen: the Find feed, the Train tab (the user's courses,
// pinning, joining and leaving), and the Mine tab's red dots. The feed comes from nav.json, the
// courses and plans from the catalogue, courses8.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class NavRoutes {
    private static final String S = "/SFitWeb/sfit/";

    static void register(FitServer server) {
        JsonObject data = load("nav.json"), catalogue = load("courses8.json");
        // banner, function grid and the courses the user has not joined, most taken first
        server.routes.put(S + "getPageHome", call -> {
            Map<String, Object> user = server.users.get(call.get("userId"));
            Set<String> joined = user == null ? new LinkedHashSet<>() : joined(user);
            List<Map<String, Object>> recommend = new ArrayList<>();
            for (Map<String, Object> course : courses(catalogue)) {
                if (!joined.contains(course.get("planId"))) recommend.add(course);
            }
            recommend.sort((a, b) -> Integer.parseInt((String) b.get("numberOfParticipants")) - Integer.parseInt((String) a.get("numberOfParticipants")));
            Map<String, Object> entRecommend = withHost(server, data.getAsJsonObject("recommend"));
            entRecommend.put("lstRecommend", recommend);
            Map<String, Object> entRet = new LinkedHashMap<>();
            entRet.put("orderNumber", recommend.isEmpty() ? "1,2" : "1,2,3");
            entRet.put("lstCarousel", list(server, data, "carousel"));
            entRet.put("lstOptions", list(server, data, "options"));
            entRet.put("entRecommend", entRecommend);
            return entRet;
        });
        // the user's courses, pinned ones first, then in the order joined
        server.routes.put(S + "getTrainTab", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            Set<String> joined = joined(user), top = top(user);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (boolean pinned : new boolean[]{true, false}) {
                for (Map<String, Object> course : courses(catalogue)) {
                    if (!joined.contains(course.get("planId")) || top.contains(course.get("planId")) != pinned) continue;
                    course.put("type", "0");
                    course.put("topFlag", pinned ? "1" : "0");
                    course.put("trainNums", "0");
                    mine.add(course);
                }
            }
            Map<String, Object> entRet = new LinkedHashMap<>();
            for (String time : new String[]{"dailyTrainTime", "weeklyTrainTime", "totalTrainTime"}) entRet.put(time, "0");
            entRet.put("lstTraint", mine);
            return entRet;
        });
        // flg "1" leaves the course, anything else joins it
        server.routes.put(S + "joinPlan", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            String planId = call.get("planId");
            if (course(catalogue, planId) == null) throw new FitServer.Failure("课程不存在");
            if ("1".equals(call.get("flg"))) {
                joined(user).remove(planId);
                top(user).remove(planId);
            } else {
                joined(user).add(planId);
            }
            return null;
        });
        // topFlag "1" pins a joined course, "0" unpins it
        server.routes.put(S + "setTopCourse", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            String planId = call.get("planId");
            if (!joined(user).contains(planId)) throw new FitServer.Failure("没有加入这门课程");
            if ("1".equals(call.get("topFlag"))) top(user).add(planId);
            else top(user).remove(planId);
            return null;
        });
        // red dots: the shop orders the user has placed and the newest coupon not used yet
        server.routes.put(S + "getMessageNumber", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            Map<String, Object> entRet = new LinkedHashMap<>();
            Object orders = user.get("shop.orders");
            entRet.put("orderNum", String.valueOf(orders instanceof List ? ((List<?>) orders).size() : 0));
            Object coupons = user.get("shop.coupons");
            String couponId = "";
            if (coupons instanceof List) {
                for (Object coupon : (List<?>) coupons) {
                    Map<?, ?> each = (Map<?, ?>) coupon;
                    if (!Boolean.TRUE.equals(each.get("used"))) couponId = String.valueOf(each.get("couponId"));
                }
            }
            entRet.put("couponId", couponId);
            for (String count : new String[]{"messageNumber", "commentNumber", "likeNum", "remindNumber"}) entRet.put(count, "0");
            return entRet;
        });
    }

    /** The courses the user has joined, in the order joined. */
    @SuppressWarnings("unchecked")
    static synchronized Set<String> joined(Map<String, Object> user) {
        return (Set<String>) user.computeIfAbsent("courses.joined", key -> new LinkedHashSet<String>());
    }

    @SuppressWarnings("unchecked")
    private static synchronized Set<String> top(Map<String, Object> user) {
        return (Set<String>) user.computeIfAbsent("courses.top", key -> new LinkedHashSet<String>());
    }

    /** The catalogue's courses, then its multi-day plans, as the feed and the Train tab read them. */
    private static List<Map<String, Object>> courses(JsonObject catalogue) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String kind : new String[]{"courses", "plans"}) {
            for (JsonElement element : catalogue.getAsJsonArray(kind)) {
                JsonObject course = element.getAsJsonObject();
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("planId", course.get("planId").getAsString());
                item.put("planName", course.get("planName").getAsString());
                item.put("imageURL", "");
                item.put("trainDuration", course.has("trainDuration") ? course.get("trainDuration").getAsString() : "");
                item.put("calorie", course.get("calorie").getAsString());
                item.put("difficultyLevel", course.get("difficulty").getAsString());
                item.put("apparatus", course.has("apparatus") ? course.get("apparatus").getAsString() : "");
                item.put("numberOfParticipants", course.has("participants") ? course.get("participants").getAsString() : "0");
                item.put("totalTrainNum", course.has("days") ? String.valueOf(course.getAsJsonArray("days").size()) : "1");
                list.add(item);
            }
        }
        return list;
    }

    private static Map<String, Object> course(JsonObject catalogue, String planId) {
        for (Map<String, Object> course : courses(catalogue)) {
            if (course.get("planId").equals(planId)) return course;
        }
        return null;
    }

    private static List<Map<String, Object>> list(FitServer server, JsonObject data, String name) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray(name)) list.add(withHost(server, element.getAsJsonObject()));
        return list;
    }

    /** A copy whose image paths on the server are full addresses. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> withHost(FitServer server, JsonObject item) {
        Map<String, Object> copy = new Gson().fromJson(item, LinkedHashMap.class);
        for (Map.Entry<String, Object> field : copy.entrySet()) {
            if (field.getValue() instanceof String && ((String) field.getValue()).startsWith("/fitWeb/"))
                field.setValue(server.url() + field.getValue());
        }
        return copy;
    }

    private static JsonObject load(String name) {
        File dir = new File(System.getProperty("fit.server.data", "stubs/server/catalogue.json")).getParentFile();
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
