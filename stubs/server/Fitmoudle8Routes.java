// Stand-in server paths of fitmoudle8: the action library (classifies, filtered actions, related
// actions), the server time the course and action lists compare unlock times with, and the course
// page (details, joining and leaving, related courses, the actions' video files). Catalogue data
// comes from courses8.json beside this file; what a user liked comes from BaseRoutes.likes, the
// courses a user joined from NavRoutes.joined.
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

/**
 * Loads the catalogue JSON once in register, from the fit.server.courses8 system property or its
 * default path, and fails at startup with IllegalStateException when the file cannot be read. The
 * handlers put into server.routes then share that one object for as long as the server runs. Each
 * handler builds its reply as a LinkedHashMap from the call's parameters and, where it needs one,
 * the user record that BaseRoutes.user gives, so the reply keys keep the order they were put in. A
 * multi-day plan points at single courses through its days list. Its progress is the user's
 * courses.finished count, and the day to train is the first unfinished one, or the last day once
 * all are done.
 */
final class Fitmoudle8Routes {
    private static final String S = "/SFitWeb/sfit/";
    /** The unlock end of an action anyone may open (2100-01-01). */
    private static final String FREE_END_TIME = "4102444800000";
    /** BaseRoutes.likes kind of an action. */
    private static final String LIKE_ACTION = "3";
    /** The voice the player plays at a rest. */
    private static final String REST_VOICE = "/fitFile/rest.mp3";

    static void register(FitServer server) {
        JsonObject data = load();
        registerCoursePage(server, data);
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
            entRet.put("lstActDetInfo", actionData(server, data, actions, user));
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
        // The music of categoryId; its files lie under /media/music/ of the server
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
                String url = server.file("/media/music/" + piece.get("file").getAsString());
                item.addProperty("musicURL", url);
                item.addProperty("auditionURL", url);
                item.addProperty("musicType", "0");
                music.add(item);
            }
            Map<String, Object> entRet = new LinkedHashMap<>();
            entRet.put("entMusicCategory", category);
            entRet.put("lstMusic", music);
            return entRet;
        });
        // The actions whose name holds wordName (any case)
        server.routes.put(S + "searchAction", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            String word = call.get("wordName").toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("actions")) {
                JsonObject action = element.getAsJsonObject();
                if (!word.isEmpty() && action.get("name").getAsString().toLowerCase(Locale.ROOT).contains(word)) found.add(action);
            }
            Map<String, Object> entRet = new LinkedHashMap<>();
            entRet.put("lstActDetInfo", actionData(server, data, found, user));
            return entRet;
        });
        // The actions of the same part and of the same apparatus as actionId, each a group
        server.routes.put(S + "relateAction", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            JsonObject action = action(data, call.get("actionId"));
            List<Map<String, Object>> groups = new ArrayList<>();
            for (String[] group : new String[][]{{"part", "同部位"}, {"apparatus", "同器械"}}) {
                List<JsonObject> related = new ArrayList<>();
                for (JsonElement element : data.getAsJsonArray("actions")) {
                    JsonObject other = element.getAsJsonObject();
                    if (other != action && other.get(group[0]).equals(action.get(group[0]))) related.add(other);
                }
                if (related.isEmpty()) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("groupName", group[1]);
                item.put("lstActDetInfo", actionData(server, data, related, user));
                groups.add(item);
            }
            Map<String, Object> entRet = new LinkedHashMap<>();
            entRet.put("relateComment", "与" + action.get("name").getAsString() + "相似的动作");
            entRet.put("lstActGroup", groups);
            return entRet;
        });
    }

    /**
     * The course page: getPlanDet (planId; flg "0" asks for the course to train, "1" for the
     * course as a whole), getRelatedCourses, and each action's video and voice files (joinPlan is
     * NavRoutes').
     */
    private static void registerCoursePage(FitServer server, JsonObject data) {
        server.routes.put(S + "getPlanDet", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            String planId = call.get("planId");
            boolean joined = NavRoutes.joined(user).contains(planId);
            JsonObject course = find(data, "courses", planId);
            Map<String, Object> entRet = new LinkedHashMap<>();
            if (course != null) {
                entRet.put("entSinP", session(server, data, course, planId, joined, user));
                return entRet;
            }
            JsonObject plan = find(data, "plans", planId);
            if (plan == null) throw new FitServer.Failure("课程不存在");
            int done = finished(user, planId);
            List<Map<String, Object>> days = new ArrayList<>();
            JsonArray dayIds = plan.getAsJsonArray("days");
            for (int index = 0; index < dayIds.size(); index++) {
                JsonObject day = find(data, "courses", dayIds.get(index).getAsString());
                Map<String, Object> train = new LinkedHashMap<>();
                train.put("planId", day.get("planId").getAsString());
                train.put("planName", day.get("planName").getAsString());
                train.put("trainDuration", day.get("trainDuration").getAsString());
                train.put("calorie", day.get("calorie").getAsString());
                train.put("difficultyLevel", day.get("difficulty").getAsString());
                train.put("apparatus", "");
                train.put("imageURL", "");
                train.put("stateCode", index < done ? "1" : "0");
                days.add(train);
            }
            Map<String, Object> entPlan = new LinkedHashMap<>();
            entPlan.put("planId", planId);
            entPlan.put("planName", plan.get("planName").getAsString());
            entPlan.put("summary", plan.get("summary").getAsString());
            entPlan.put("imageURL", "");
            entPlan.put("sectionCount", String.valueOf(days.size()));
            entPlan.put("calorie", plan.get("calorie").getAsString());
            entPlan.put("difficultyLevel", plan.get("difficulty").getAsString());
            entPlan.put("stateCode", !joined ? "0" : done >= days.size() ? "2" : "1");
            entPlan.put("planIndividualId", dayIds.get(Math.min(done, days.size() - 1)).getAsString());
            entPlan.put("lstIndividual", days);
            entRet.put("entPlan", entPlan);
            // The day to train, for a joined plan. Asked for as a course (flg "0") before the user
            // joins, the plan's day list is the place to join it.
            if (!joined) {
                if ("0".equals(call.get("flg"))) entRet.put("message", "这是一门多天课程，加入后按天训练");
            } else {
                JsonObject today = find(data, "courses", dayIds.get(Math.min(done, days.size() - 1)).getAsString());
                Map<String, Object> sinP = session(server, data, today, planId, true, user);
                // the plan is entPlan's (with its state): a day's session names no plan of its own
                sinP.remove("planId");
                sinP.put("sectionCount", String.valueOf(days.size()));
                sinP.put("currentSection", String.valueOf(Math.min(done + 1, days.size())));
                entRet.put("entSinP", sinP);
            }
            return entRet;
        });
        // The multi-day plans, then the single courses, each newest first
        server.routes.put(S + "getNewPlan", call -> {
            Map<String, Object> entRet = new LinkedHashMap<>();
            for (String[] kind : new String[][]{{"plans", "lstTraint"}, {"courses", "lstIndividual"}}) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement element : data.getAsJsonArray(kind[0])) list.add(element.getAsJsonObject());
                list.sort((a, b) -> b.get("inputDate").getAsString().compareTo(a.get("inputDate").getAsString()));
                List<Map<String, Object>> trains = new ArrayList<>();
                for (JsonObject course : list) {
                    Map<String, Object> train = new LinkedHashMap<>();
                    train.put("planId", course.get("planId").getAsString());
                    train.put("planName", course.get("planName").getAsString());
                    train.put("imageURL", "");
                    train.put("trainDuration", minutes(data, course));
                    train.put("calorie", course.get("calorie").getAsString());
                    train.put("difficultyLevel", course.get("difficulty").getAsString());
                    train.put("apparatus", "");
                    trains.add(train);
                }
                entRet.put(kind[1], trains);
            }
            return entRet;
        });
        // The plans that hold the course, then the other courses of its part
        server.routes.put(S + "getRelatedCourses", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            String planId = call.get("planId");
            JsonObject course = find(data, "courses", planId);
            if (course == null) course = find(data, "plans", planId);
            if (course == null) throw new FitServer.Failure("课程不存在");
            List<Map<String, Object>> related = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("plans")) {
                JsonObject plan = element.getAsJsonObject();
                if (!plan.get("planId").getAsString().equals(planId) && plan.getAsJsonArray("days").contains(course.get("planId")))
                    related.add(relatedItem(data, plan, "1", user));
            }
            for (JsonElement element : data.getAsJsonArray("courses")) {
                JsonObject other = element.getAsJsonObject();
                if (!other.get("planId").getAsString().equals(planId) && other.get("part").equals(course.get("part")))
                    related.add(relatedItem(data, other, "0", user));
            }
            Map<String, Object> entRet = new LinkedHashMap<>();
            entRet.put("lstTraint", related);
            return entRet;
        });
        // each action's video and voice: a small placeholder body, as a file host would send it
        server.context("/fitFile/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] video = ("video " + path).getBytes(StandardCharsets.UTF_8);
            boolean known = false, voice = false;
            for (JsonElement element : data.getAsJsonArray("actions")) {
                known |= videoPath(element.getAsJsonObject()).equals(path);
                voice |= voicePath(element.getAsJsonObject()).equals(path);
            }
            voice |= path.equals(REST_VOICE);
            known |= voice;
            if (known) exchange.getResponseHeaders().set("Content-Type", voice ? "audio/mpeg" : "video/mp4");
            exchange.sendResponseHeaders(known ? 200 : 404, known ? video.length : -1);
            try (java.io.OutputStream out = exchange.getResponseBody()) {
                if (known) out.write(video);
            }
        });
    }

    private static String videoPath(JsonObject action) {
        return "/fitFile/video_" + action.get("actionId").getAsString() + ".mp4";
    }

    private static String voicePath(JsonObject action) {
        return "/fitFile/voice" + action.get("actionId").getAsString() + ".mp3";
    }

    /** How many workouts of the course the user finished (its training records). */
    static long finishes(Map<String, Object> user, String planId) {
        return Fitmoudle10Routes.trainRecords(user).stream().filter(record -> planId.equals(record.get("planId"))).count();
    }

    /** How many days of a plan the user trained (kept under "courses.finished.<planId>"). */
    static int finished(Map<String, Object> user, String planId) {
        Object done = user.get("courses.finished." + planId);
        return done == null ? 0 : Integer.parseInt(done.toString());
    }

    /** A course's minutes; a plan's are its days' courses' minutes added up. */
    static String minutes(JsonObject data, JsonObject course) {
        if (course.has("trainDuration")) return course.get("trainDuration").getAsString();
        int minutes = 0;
        for (JsonElement day : course.getAsJsonArray("days")) minutes += find(data, "courses", day.getAsString()).get("trainDuration").getAsInt();
        return String.valueOf(minutes);
    }

    /** "1" for an energy course that the user has not unlocked with energy. */
    private static String energyFlag(JsonObject course, Map<String, Object> user) {
        if (user != null && EnergyRoutes.unlocked(user).contains(course.get("planId").getAsString())) return "0";
        return course.has("energy") && course.get("energy").getAsBoolean() ? "1" : "0";
    }

    private static JsonObject find(JsonObject data, String list, String planId) {
        for (JsonElement element : data.getAsJsonArray(list)) {
            if (element.getAsJsonObject().get("planId").getAsString().equals(planId)) return element.getAsJsonObject();
        }
        return null;
    }

    private static Map<String, Object> relatedItem(JsonObject data, JsonObject course, String type, Map<String, Object> user) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("planId", course.get("planId").getAsString());
        item.put("planName", course.get("planName").getAsString());
        item.put("type", type);
        item.put("imageURL", "");
        item.put("trainDuration", minutes(data, course));
        item.put("calorie", course.get("calorie").getAsString());
        item.put("difficultyLevel", course.get("difficulty").getAsString());
        item.put("apparatus", "");
        item.put("stateCode", NavRoutes.joined(user).contains(course.get("planId").getAsString()) ? "1" : "0");
        item.put("numberOfParticipants", course.has("participants") ? course.get("participants").getAsString() : "0");
        item.put("energyFlag", energyFlag(course, user));
        item.put("effectTime", "");
        return item;
    }

    /**
     * One course as the course page trains it (TrainData of entSinP): its stages, each action with
     * its video on this server, a rest of restSeconds between actions.
     */
    private static Map<String, Object> session(FitServer server, JsonObject data, JsonObject course, String planId, boolean joined, Map<String, Object> user) throws FitServer.Failure {
        List<Map<String, Object>> stages = new ArrayList<>();
        int actionNum = 0;
        for (JsonElement stageElement : course.getAsJsonArray("stages")) {
            JsonObject stage = stageElement.getAsJsonObject();
            List<Map<String, Object>> actions = new ArrayList<>();
            for (JsonElement id : stage.getAsJsonArray("actions")) {
                Map<String, Object> item = new LinkedHashMap<>();
                if ("rest".equals(id.getAsString())) {
                    item.put("actionId", "rest");
                    item.put("name", "休息");
                    item.put("type", "1");
                    item.put("duration", data.get("restSeconds").getAsString());
                    item.put("durationUnit", "1");
                    item.put("actionVoiceURL", server.url() + REST_VOICE);
                    // the rest screen shows the next action's overview video, of this length
                    item.put("videoTime", "4");
                    item.put("lstComment", new JsonArray());
                    item.put("lstError", new JsonArray());
                } else {
                    JsonObject action = actionData(server, data, java.util.Collections.singletonList(action(data, id.getAsString())), user).get(0).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> field : action.entrySet()) item.put(field.getKey(), field.getValue());
                    item.put("type", "0");
                    item.put("groupId", id.getAsString());
                    item.put("lrFlg", "2");
                    item.put("videoTime", "4");
                    item.put("actionVideoURL", server.url() + videoPath(action(data, id.getAsString())));
                    item.put("actionVoiceURL", server.url() + voicePath(action(data, id.getAsString())));
                    actionNum++;
                }
                actions.add(item);
            }
            Map<String, Object> stageData = new LinkedHashMap<>();
            stageData.put("stageCode", String.valueOf(stages.size() + 1));
            stageData.put("stagName", stage.get("stageName").getAsString());
            stageData.put("actNum", String.valueOf(actions.size()));
            stageData.put("lstAction", actions);
            stages.add(stageData);
        }
        Map<String, Object> sinP = new LinkedHashMap<>();
        sinP.put("planId", planId);
        sinP.put("planName", course.get("planName").getAsString());
        sinP.put("individualId", course.get("planId").getAsString());
        sinP.put("individualName", course.get("planName").getAsString());
        sinP.put("imageURL", "");
        sinP.put("summary", course.get("summary").getAsString());
        sinP.put("sectionCount", "1");
        sinP.put("currentSection", "1");
        // the times the user finished this course before
        sinP.put("finishNumber", String.valueOf(finishes(user, course.get("planId").getAsString())));
        sinP.put("trainDuration", course.get("trainDuration").getAsString());
        sinP.put("individualTrainDuration", course.get("trainDuration").getAsString());
        sinP.put("individualCalorie", course.get("calorie").getAsString());
        sinP.put("individualDifficultyLevel", course.get("difficulty").getAsString());
        sinP.put("calorie", course.get("calorie").getAsString());
        sinP.put("numberOfParticipants", course.get("participants").getAsString());
        sinP.put("apparatus", course.get("apparatus").getAsString());
        sinP.put("part", partName(data, course.get("part").getAsString()));
        sinP.put("actionNum", String.valueOf(actionNum));
        sinP.put("musicName", course.get("musicName").getAsString());
        // the course's music, downloaded with its videos
        for (JsonElement piece : data.getAsJsonArray("music"))
            if (piece.getAsJsonObject().get("musicName").equals(course.get("musicName")))
                sinP.put("bgmUrl", server.file("/media/music/" + piece.getAsJsonObject().get("file").getAsString()));
        sinP.put("stageCode", "1");
        sinP.put("stateCode", joined ? "1" : "0");
        // an energy course is trained with VIP
        sinP.put("energyFlag", energyFlag(course, user));
        sinP.put("commentNumber", "0");
        sinP.put("lstNewComment", new ArrayList<>());
        sinP.put("lstConnect", new ArrayList<>());
        sinP.put("lstStag", stages);
        return sinP;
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

    /** The name of a part code (chest: 胸部) as the course library's part filter gives it. */
    private static String partName(JsonObject data, String code) {
        for (JsonElement group : data.getAsJsonArray("courseFilters")) {
            if (!"part".equals(group.getAsJsonObject().get("code").getAsString())) continue;
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("itemList")) {
                if (item.getAsJsonObject().get("code").getAsString().equals(code)) return item.getAsJsonObject().get("name").getAsString();
            }
        }
        return code;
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
            plan.put("difficultyLevel", course.get("difficulty").getAsString());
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

    /** Actions as the app's ActionData reads them: unlock end and the user's like filled in, its common errors and its served muscle picture. */
    static JsonArray actionData(FitServer server, JsonObject data, List<JsonObject> actions, Map<String, Object> user) {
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
            item.addProperty("energyActFlag", action.get("free").getAsBoolean() ? "0" : "1");
            item.addProperty("isLike", liked.contains(id) ? "1" : "0");
            JsonObject comment = new JsonObject();
            comment.addProperty("commentTitle", "要点");
            comment.addProperty("comment", action.get("comment").getAsString());
            JsonArray comments = new JsonArray();
            comments.add(comment);
            item.add("lstComment", comments);
            JsonArray errors = new JsonArray();
            for (JsonElement error : action.getAsJsonArray("errors")) {
                JsonObject entry = new JsonObject();
                entry.add("comment", error);
                errors.add(entry);
            }
            item.add("lstError", errors);
            item.addProperty("muscleImage", server.file(action.get("muscle").getAsString()));
            list.add(item);
        }
        return list;
    }
}
