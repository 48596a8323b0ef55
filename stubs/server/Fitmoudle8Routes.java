// Stand-in server paths of fitmoudle8: the action library (classifies, filtered actions, related
// actions) and the server time the course and action lists compare unlock times with. Catalogue
// data comes from courses8.json beside this file; what a user liked comes from BaseRoutes.likes.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Fitmoudle8Routes {
    private static final String S = "/SFitWeb/sfit/";
    /** The unlock end of an action anyone may open (2100-01-01). */
    private static final String FREE_END_TIME = "4102444800000";
    /** BaseRoutes.likes kind of an action. */
    private static final String LIKE_ACTION = "3";

    static void register(FitServer server) {
        JsonObject data = load();
        server.routes.put(S + "getSystemTime", call -> {
            Map<String, Object> entRet = new LinkedHashMap<>();
            entRet.put("timeFlg", "0");
            entRet.put("timeKey", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            return entRet;
        });
        server.routes.put(S + "getActClassify", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            List<Map<String, Object>> classifies = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("actClassify")) {
                JsonObject classify = element.getAsJsonObject();
                Map<String, Object> item = new LinkedHashMap<>();
                for (String field : new String[]{"actClassifyId", "actClassifyName", "actClassifyImg"}) item.put(field, classify.get(field).getAsString());
                item.put("actNum", String.valueOf(actionsOf(data, classify.get("actClassifyId").getAsString()).size()));
                classifies.add(item);
            }
            Map<String, Object> entRet = new LinkedHashMap<>();
            entRet.put("endTime", unlockEnd(user));
            entRet.put("lstActClassifyInfo", classifies);
            return entRet;
        });
        // actClassifyId; flg "1" applies apparatus, dfficultyLevel and goal (codes, empty: any)
        // and sortCode ("1": newest first)
        server.routes.put(S + "selAction", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            List<JsonObject> actions = new ArrayList<>();
            for (JsonObject action : actionsOf(data, call.get("actClassifyId"))) {
                if ("1".equals(call.get("flg")) && !(matches(call.get("apparatus"), action, "apparatus")
                        && matches(call.get("dfficultyLevel"), action, "difficultyLevel") && matches(call.get("goal"), action, "goal"))) continue;
                actions.add(action);
            }
            if ("1".equals(call.get("sortCode"))) actions.sort((a, b) -> b.get("inputDate").getAsString().compareTo(a.get("inputDate").getAsString()));
            Map<String, Object> entRet = new LinkedHashMap<>();
            entRet.put("lstApparatus", data.get("apparatus"));
            entRet.put("lstDifficultyLevel", data.get("difficultyLevel"));
            entRet.put("lstGoal", data.get("goal"));
            entRet.put("lstActDetInfo", actionData(data, actions, user));
            return entRet;
        });
        // flg "0": the first page with its filter groups (and, without courseCode, the most joined
        // course); flg "1": the courses of filterJson, a list of groups {code, itemList[{code}]}
        // of which a course matches every group by one of its item codes
        server.routes.put(S + "filterCourseLibrary", call -> {
            List<JsonObject> courses = new ArrayList<>();
            JsonArray filters = call.get("filterJson").isEmpty() ? new JsonArray() : JsonParser.parseString(call.get("filterJson")).getAsJsonArray();
            for (JsonElement element : data.getAsJsonArray("courses")) {
                JsonObject course = element.getAsJsonObject();
                if (!call.get("courseCode").isEmpty() && !call.get("courseCode").equals(course.get("part").getAsString())) continue;
                if (matchesFilters(filters, course)) courses.add(course);
            }
            Map<String, Object> entRet = new LinkedHashMap<>();
            entRet.put("courseList", planModels(courses));
            if ("0".equals(call.get("flg"))) {
                entRet.put("filterList", data.get("courseFilters"));
                entRet.put("popupFilterList", data.get("coursePopupFilters"));
                entRet.put("topicsList", new JsonArray());
                if (call.get("courseCode").isEmpty()) entRet.put("rankingCourse", planModels(ranked(data, "participants")).get(0));
            }
            return entRet;
        });
        // dataType "1": all courses by how many joined them; "0": by how many joined this month
        server.routes.put(S + "courseRankingList", call -> {
            Map<String, Object> entRet = new LinkedHashMap<>();
            entRet.put("courseList", planModels(ranked(data, "1".equals(call.get("dataType")) ? "participants" : "monthParticipants")));
            return entRet;
        });
        // classifyId: the courses of one part, as single courses (TrainData)
        server.routes.put(S + "getClassifyPlan", call -> {
            List<Map<String, Object>> singles = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("courses")) {
                JsonObject course = element.getAsJsonObject();
                if (!course.get("part").getAsString().equals(call.get("classifyId"))) continue;
                Map<String, Object> train = new LinkedHashMap<>();
                train.put("planId", course.get("planId").getAsString());
                train.put("planName", course.get("planName").getAsString());
                train.put("imageURL", "");
                train.put("numberOfParticipants", course.get("participants").getAsString());
                train.put("trainDuration", course.get("trainDuration").getAsString());
                train.put("calorie", course.get("calorie").getAsString());
                train.put("difficultyLevel", course.get("difficulty").getAsString());
                train.put("apparatus", "");
                singles.add(train);
            }
            Map<String, Object> entRet = new LinkedHashMap<>();
            entRet.put("lstTraint", new ArrayList<>());
            entRet.put("lstIndividual", singles);
            return entRet;
        });
        server.routes.put(S + "getMusicCategoryList", call -> {
            Map<String, Object> entRet = new LinkedHashMap<>();
            entRet.put("lstMusicCategory", data.get("musicCategories"));
            return entRet;
        });
        // The music of categoryId; its files lie under /music/ of the server
        server.routes.put(S + "getMusicList", call -> {
            JsonObject category = null;
            for (JsonElement element : data.getAsJsonArray("musicCategories")) {
                if (element.getAsJsonObject().get("categoryId").getAsString().equals(call.get("categoryId"))) category = element.getAsJsonObject();
            }
            if (category == null) throw new FitServer.Failure("分类不存在");
            JsonArray music = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("music")) {
                JsonObject piece = element.getAsJsonObject();
                if (!piece.get("categoryId").equals(category.get("categoryId"))) continue;
                JsonObject item = new JsonObject();
                for (String field : new String[]{"musicId", "musicName", "musicSize", "isVip"}) item.add(field, piece.get(field));
                item.addProperty("musicURL", server.url() + "/music/" + piece.get("file").getAsString());
                item.addProperty("auditionURL", server.url() + "/music/" + piece.get("file").getAsString());
                item.addProperty("musicType", "0");
                music.add(item);
            }
            Map<String, Object> entRet = new LinkedHashMap<>();
            entRet.put("entMusicCategory", category);
            entRet.put("lstMusic", music);
            return entRet;
        });
        // The actions of the same part and of the same apparatus as actionId, each a group
        server.routes.put(S + "relateAction", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            JsonObject action = action(data, call.get("actionId"));
            List<Map<String, Object>> groups = new ArrayList<>();
            for (String[] group : new String[][]{{"part", "Same part"}, {"apparatus", "Same apparatus"}}) {
                List<JsonObject> related = new ArrayList<>();
                for (JsonElement element : data.getAsJsonArray("actions")) {
                    JsonObject other = element.getAsJsonObject();
                    if (other != action && other.get(group[0]).equals(action.get(group[0]))) related.add(other);
                }
                if (related.isEmpty()) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("groupName", group[1]);
                item.put("lstActDetInfo", actionData(data, related, user));
                groups.add(item);
            }
            Map<String, Object> entRet = new LinkedHashMap<>();
            entRet.put("relateComment", "Actions like " + action.get("name").getAsString());
            entRet.put("lstActGroup", groups);
            return entRet;
        });
    }

    private static JsonObject load() {
        try {
            File file = new File(System.getProperty("fit.server.courses8", "stubs/server/courses8.json"));
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean matchesFilters(JsonArray filters, JsonObject course) {
        for (JsonElement element : filters) {
            JsonObject group = element.getAsJsonObject();
            JsonArray items = group.getAsJsonArray("itemList");
            if (items == null || items.size() == 0 || !course.has(group.get("code").getAsString())) continue;
            boolean any = false;
            for (JsonElement item : items) any |= item.getAsJsonObject().get("code").equals(course.get(group.get("code").getAsString()));
            if (!any) return false;
        }
        return true;
    }

    private static List<JsonObject> ranked(JsonObject data, String field) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("courses")) courses.add(element.getAsJsonObject());
        courses.sort((a, b) -> b.get(field).getAsInt() - a.get(field).getAsInt());
        return courses;
    }

    /** Courses as the app's PlanModel reads them. */
    private static List<Map<String, Object>> planModels(List<JsonObject> courses) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject course : courses) {
            Map<String, Object> plan = new LinkedHashMap<>();
            plan.put("planId", course.get("planId").getAsString());
            plan.put("planName", course.get("planName").getAsString());
            plan.put("planImageURL", "");
            plan.put("trainType", "0");
            plan.put("planDifficultyLevel", course.get("difficulty").getAsString());
            plan.put("calorie", course.get("calorie").getAsString());
            plan.put("trainDuration", course.get("trainDuration").getAsString());
            plan.put("planNumberOfParticipants", course.get("participants").getAsString());
            list.add(plan);
        }
        return list;
    }

    /** The time (ms) until which the user may open every action; empty when never unlocked. */
    private static String unlockEnd(Map<String, Object> user) {
        Object end = user.get("actionUnlockEnd");
        return end == null ? "" : end.toString();
    }

    private static boolean matches(String wanted, JsonObject action, String field) {
        return wanted.isEmpty() || wanted.equals(action.get(field).getAsString());
    }

    private static List<JsonObject> actionsOf(JsonObject data, String classifyId) {
        List<JsonObject> actions = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("actions")) {
            if (element.getAsJsonObject().get("actClassifyId").getAsString().equals(classifyId)) actions.add(element.getAsJsonObject());
        }
        return actions;
    }

    private static JsonObject action(JsonObject data, String actionId) throws FitServer.Failure {
        for (JsonElement element : data.getAsJsonArray("actions")) {
            if (element.getAsJsonObject().get("actionId").getAsString().equals(actionId)) return element.getAsJsonObject();
        }
        throw new FitServer.Failure("动作不存在");
    }

    /** Actions as the app's ActionData reads them: unlock end and the user's like filled in. */
    private static JsonArray actionData(JsonObject data, List<JsonObject> actions, Map<String, Object> user) {
        Set<String> liked = BaseRoutes.likes(user, LIKE_ACTION);
        JsonArray list = new JsonArray();
        for (JsonObject action : actions) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"actionId", "name", "part", "difficultyLevel", "duration", "durationUnit", "inputDate"}) item.add(field, action.get(field));
            for (JsonElement apparatus : data.getAsJsonArray("apparatus")) {
                if (apparatus.getAsJsonObject().get("code").equals(action.get("apparatus"))) item.add("apparatus", apparatus.getAsJsonObject().get("name"));
            }
            String id = action.get("actionId").getAsString();
            item.addProperty("originActionId", id);
            item.addProperty("imageURL", "");
            item.addProperty("actionVideoURL", "");
            item.addProperty("endTime", action.get("free").getAsBoolean() ? FREE_END_TIME : unlockEnd(user));
            item.addProperty("isLike", liked.contains(id) ? "1" : "0");
            JsonObject comment = new JsonObject();
            comment.addProperty("commentTitle", "Tip");
            comment.addProperty("comment", action.get("comment").getAsString());
            JsonArray comments = new JsonArray();
            comments.add(comment);
            item.add("lstComment", comments);
            item.add("lstError", new JsonArray());
            list.add(item);
        }
        return list;
    }
}
