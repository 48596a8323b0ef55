// Stand-in server paths of the main screen: the Find feed, the Train tab (the user's courses,
// pinning, joining and leaving, its data card and challenges), the Mine tab's red dots and counts.
// Banner and grid come from nav.json, the courses and plans from the catalogue, courses8.json; the
// feed's other sections from AppRoutes.feed.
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class NavRoutes {
    private static final String S = "/SFitWeb/sfit/";

    static void register(FitServer server) {
        JsonObject data = load("nav.json"), catalogue = load("courses8.json");
        // banner, function grid and the courses the user has not joined, most taken first; then the
        // feed's other sections (AppRoutes.feed), each shown when it has something to show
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
            entRet.put("lstCarousel", list(server, data, "carousel"));
            entRet.put("lstOptions", list(server, data, "options"));
            entRet.put("entRecommend", entRecommend);
            entRet.putAll(AppRoutes.feed(server, call));
            entRet.put("orderNumber", order(entRet));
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
                    // the user's finished workouts of the course (a plan's: its days done)
                    String planId = (String) course.get("planId");
                    course.put("trainNums", String.valueOf(Math.max(Fitmoudle8Routes.finishes(user, planId), Fitmoudle8Routes.finished(user, planId))));
                    mine.add(course);
                }
            }
            Map<String, Object> entRet = new LinkedHashMap<>();
            trainCard(server, call, user, entRet);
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
        // red dots: the shop orders still open (not cancelled, deleted or done), the newest coupon
        // not used yet and the notices, reminders, replies and likes not seen in their lists yet
        server.routes.put(S + "getMessageNumber", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            Map<String, Object> entRet = new LinkedHashMap<>();
            int open = 0;
            for (Map<String, Object> order : ShopRoutes.orders(user)) if (!"4".equals(order.get("orderState")) && !"5".equals(order.get("orderState"))) open++;
            entRet.put("orderNum", String.valueOf(open));
            Object coupons = user.get("shop.coupons");
            String couponId = "";
            if (coupons instanceof List) {
                for (Object coupon : (List<?>) coupons) {
                    Map<?, ?> each = (Map<?, ?>) coupon;
                    if (!Boolean.TRUE.equals(each.get("used"))) couponId = String.valueOf(each.get("couponId"));
                }
            }
            entRet.put("couponId", couponId);
            entRet.put("messageNumber", String.valueOf(Fitmoudle10Routes.unread(user, "2")));
            entRet.put("remindNumber", String.valueOf(Fitmoudle10Routes.unread(user, "5")));
            entRet.put("commentNumber", String.valueOf(BrowseRoutes.unread(server, user, "2")));
            entRet.put("likeNum", String.valueOf(BrowseRoutes.unread(server, user, "3")));
            return entRet;
        });
        // the user's info with what the Mine tab reads besides the profile, computed from what the
        // user did: minutes trained and the level they reach, coupons not used, master classes bought
        FitServer.Route userInfo = server.routes.get(S + "getUserInfo");
        server.routes.put(S + "getUserInfo", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            int minutes = Fitmoudle10Routes.minutes(user);
            JsonObject level = Fitmoudle10Routes.levelOf(minutes);
            user.put("trainTime", String.valueOf(minutes));
            user.put("gradeName", level.get("levelName").getAsString());
            user.put("gradeColor", level.get("gradeColor").getAsString());
            user.put("couponNum", String.valueOf(ShopRoutes.unusedCoupons(user)));
            user.put("lessonNum", String.valueOf(MasterRoutes.bought(user).size()));
            return userInfo.answer(call);
        });
    }

    /** The Train tab's data card (minutes trained today, this week from Monday, in all) and the challenges the user joined. */
    private static void trainCard(FitServer server, FitServer.Call call, Map<String, Object> user, Map<String, Object> entRet) throws FitServer.Failure {
        Calendar monday = Calendar.getInstance();
        monday.add(Calendar.DAY_OF_MONTH, -((monday.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String today = day.format(new Date()), week = day.format(monday.getTime());
        int daily = 0, weekly = 0, total = 0;
        for (Map<String, Object> record : Fitmoudle10Routes.trainRecords(user)) {
            int minutes = ((Number) record.get("duration")).intValue();
            String date = ((String) record.get("date")).substring(0, 10);
            total += minutes;
            if (date.compareTo(week) >= 0) weekly += minutes;
            if (date.equals(today)) daily += minutes;
        }
        entRet.put("dailyTrainTime", String.valueOf(daily));
        entRet.put("weeklyTrainTime", String.valueOf(weekly));
        entRet.put("totalTrainTime", String.valueOf(total));
        entRet.put("lstMission", ((Map<?, ?>) server.routes.get(S + "getJoinChallenge").answer(call)).get("lstMission"));
    }

    /** The feed's sections as FitFindTabAdapter lays them out: each one's code, field and list, in the order shown. */
    private static final String[][] SECTIONS = {{"1", "lstCarousel"}, {"2", "lstOptions"}, {"3", "entRecommend", "lstRecommend"},
            {"4", "lstNewAd"}, {"7", "entSpot", "lstSpot"}, {"5", "entMissionPart", "lstMission"}, {"9", "entLive", "lstLive"},
            {"8", "entVip", "lstVip"}, {"6", "entNewTopic", "lstNewTopic"}};

    /** orderNumber: the codes of the sections whose list is not empty. */
    private static String order(Map<String, Object> feed) {
        List<String> codes = new ArrayList<>();
        for (String[] section : SECTIONS) {
            Object list = feed.get(section[1]);
            if (section.length == 3 && list != null) list = ((Map<?, ?>) list).get(section[2]);
            if (list instanceof List && !((List<?>) list).isEmpty()) codes.add(section[0]);
        }
        return String.join(",", codes);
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
                item.put("trainDuration", Fitmoudle8Routes.minutes(catalogue, course));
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

    /** A copy whose paths on the server (images, files it serves; web pages) are whole addresses. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> withHost(FitServer server, JsonObject item) {
        Map<String, Object> copy = new Gson().fromJson(item, LinkedHashMap.class);
        for (Map.Entry<String, Object> field : copy.entrySet()) {
            if (field.getValue() instanceof String && ((String) field.getValue()).startsWith("/media/"))
                field.setValue(server.file((String) field.getValue()));
            else if (field.getValue() instanceof String && ((String) field.getValue()).startsWith("/"))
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
