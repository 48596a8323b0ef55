// Stand-in server paths of the Plan tab (fitmoudle7): the customized monthly plan (questionnaire,
// preview, days, feedback, pause, leave, diet, history), the fat-loss camps and the coaches. Each
// user's plan, camps, diet and weights live in the user's map; recipes, camps and coaches come
// from plan7.json beside this file, the courses from the catalogue (courses8.json): a course fits
// the questionnaire by its difficulty, its cusParts (main part codes) and its cusGoals.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Fitmoudle7Routes {
    private static final String S = "/SFitWeb/sfit/";
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private final FitServer server;
    private final JsonObject data, courses8 = BrowseRoutes.load("courses8.json");

    private Fitmoudle7Routes(FitServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    static void register(FitServer server) {
        File dir = new File(System.getProperty("fit.server.data", "stubs/server/catalogue.json")).getAbsoluteFile().getParentFile();
        JsonObject data;
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(new File(dir, "plan7.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("plan7.json", e);
        }
        whole(server, data);
        new Fitmoudle7Routes(server, data).routes();
    }

    /**
     * Each address of the data made whole, at this server: a web page (/h5/) answered from its item's
     * title and text, a picture or music (/media/) as its file beside this one or a small file body.
     */
    private static void whole(FitServer server, JsonObject item) {
        String title = "会员服务", text = "";
        for (String field : new String[]{"name", "tpcTitle", "classTitle"}) if (item.has(field)) title = item.get(field).getAsString();
        for (String field : new String[]{"desc", "loseFatComment"}) if (item.has(field)) text = item.get(field).getAsString();
        for (Map.Entry<String, JsonElement> field : item.entrySet()) {
            JsonElement value = field.getValue();
            if (value.isJsonObject()) whole(server, value.getAsJsonObject());
            else if (value.isJsonArray()) {
                for (JsonElement each : value.getAsJsonArray()) if (each.isJsonObject()) whole(server, each.getAsJsonObject());
            } else if (value.isJsonPrimitive() && value.getAsString().startsWith("/h5/"))
                field.setValue(new JsonPrimitive(server.page(value.getAsString(), title, text)));
            else if (value.isJsonPrimitive() && value.getAsString().startsWith("/media/"))
                field.setValue(new JsonPrimitive(server.file(value.getAsString())));
        }
    }

    private void routes() {
        Map<String, FitServer.Route> r = server.routes;
        r.put(S + "getCusPlan", call -> cusPlan(user(call)));
        r.put(S + "getCusSel", call -> map("entCusSel", user(call).getOrDefault("cus.answers", new LinkedHashMap<>())));
        r.put(S + "getMonthCusPrev", call -> preview(user(call), call));
        r.put(S + "finishCusPlan", call -> finishCusPlan(user(call), call));
        r.put(S + "getCusData", call -> map("entCusData", planSummary(plan(user(call)))));
        r.put(S + "getWeekCusUrl", call -> weekUrls(user(call), call));
        r.put(S + "feedBackCus", call -> feedBack(user(call), call));
        r.put(S + "getWeekCusPlan", call -> map("lstWeekPlan", weekPlan(plan(user(call)), call.get("weekId"))));
        r.put(S + "planAdjust", call -> planAdjust(user(call), call));
        r.put(S + "phyPause", call -> pause(user(call), call));
        r.put(S + "recoveryTraining", call -> recover(user(call)));
        r.put(S + "exitMonthCus", call -> exit(user(call), call));
        r.put(S + "getCusHistory", call -> map("lstCusHistory", history(user(call))));
        r.put(S + "getCusHistoryDet", call -> historyDetail(user(call), call.get("customId")));
        r.put(S + "getCusDietary", call -> dietary(user(call), call));
        r.put(S + "changeCusDietary", call -> changeDietary(user(call), call));
        r.put(S + "getVipService", call -> vipService(user(call), call));
        r.put(S + "getLoseFatPlan", call -> loseFatPlan(user(call), call.get("loseFatId")));
        r.put(S + "campPause", call -> campPause(user(call), call));
        r.put(S + "recoveryCamp", call -> {
            joinedCamp(user(call), "").put("offState", "0");
            return null;
        });
        r.put(S + "genCampDietary", call -> genCampDietary(user(call), call));
        r.put(S + "getCustomizedWeight", call -> campWeights(user(call), call.get("fatCampId")));
        r.put("/fitDcApi/sptWxH5Xly/getTrainActId4Resource", call -> trainAct(call));
        r.put(S + "getCusPayInfo", call -> payInfo());
        r.put(S + "getCoachList", call -> map("coachList", coaches(false)));
        r.put(S + "getCoachDetail", call -> map("coachEntity", coach(call.get("coachId"))));
    }

    // ---------- the customized plan ----------

    private Map<String, Object> user(FitServer.Call call) throws FitServer.Failure {
        return BaseRoutes.user(server, call);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> plan(Map<String, Object> user) throws FitServer.Failure {
        Map<String, Object> plan = (Map<String, Object>) user.get("cus.plan");
        if (plan == null) throw new FitServer.Failure("还没有定制计划");
        return plan;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> days(Map<String, Object> plan) {
        return (List<Map<String, Object>>) plan.get("days");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> history(Map<String, Object> user) {
        return (List<Map<String, Object>>) user.computeIfAbsent("cus.history", key -> new ArrayList<Map<String, Object>>());
    }

    @SuppressWarnings("unchecked")
    private Object cusPlan(Map<String, Object> user) {
        Map<String, Object> answer = new LinkedHashMap<>();
        boolean vip = BaseRoutes.member(user);
        boolean tried = "1".equals(user.get("hasTryVip"));
        Map<String, Object> plan = (Map<String, Object>) user.get("cus.plan");
        answer.put("hasCusFlag", user.containsKey("cus.answers") ? "1" : "0");
        answer.put("hasHistoryFlag", history(user).isEmpty() ? "0" : "1");
        answer.put("cusPageFlg", "0");
        answer.put("betweenCusFlg", "0");
        answer.put("isJoinWeixin", "1");
        answer.put("weixinNumber", data.get("weixinNumber").getAsString());
        answer.put("verCode", "");
        answer.put("entJoin", data.get("join"));
        answer.put("lstSelectImg", data.get("selectImgs"));
        answer.put("cusBtnText", vip ? "开始定制" : tried ? "开通会员定制" : "免费体验定制");
        answer.put("lstStartCus", startCards(user));
        answer.put("entCusData", plan == null ? shareCard(null) : shareCard(plan));
        if (plan != null) {
            answer.put("lstMonthCus", monthDays(plan, user));
        }
        return answer;
    }

    private JsonArray startCards(Map<String, Object> user) {
        JsonArray cards = data.getAsJsonArray("startCards").deepCopy();
        List<Map<String, Object>> history = history(user);
        for (JsonElement card : cards) {
            // the last finished plan's name, date and totals show on the cards
            if (!history.isEmpty()) {
                Map<String, Object> last = history.get(history.size() - 1);
                card.getAsJsonObject().addProperty("cusCon", String.valueOf(last.get("curriculumName")));
                card.getAsJsonObject().addProperty("cusNum", String.valueOf(last.get("finishCourses")));
                card.getAsJsonObject().addProperty("cusDate", String.valueOf(last.get("curriculumDate")));
                card.getAsJsonObject().addProperty("cusDay", String.valueOf(last.get("finishDays")));
                card.getAsJsonObject().addProperty("cusCal", String.valueOf(last.get("finishCalorie")));
            }
        }
        return cards;
    }

    private Map<String, Object> shareCard(Map<String, Object> plan) {
        Map<String, Object> entCusData = new LinkedHashMap<>();
        entCusData.put("shareImage", server.file("/media/share/card.png"));
        entCusData.put("shareImage1", server.file("/media/share/card_long.png"));
        entCusData.put("commentColor", "#000000");
        if (plan == null) return entCusData;
        int finishDays = 0, finishCalorie = 0, totalCalorie = 0, trainDays = 0;
        for (Map<String, Object> day : days(plan)) {
            if (!"1".equals(day.get("isTrainDay"))) continue;
            trainDays++;
            int calorie = dayCalorie(day);
            totalCalorie += calorie;
            if ("1".equals(day.get("isFinish"))) {
                finishDays++;
                finishCalorie += calorie;
            }
        }
        entCusData.put("customId", plan.get("customId"));
        entCusData.put("targetCode", plan.get("targetCode"));
        entCusData.put("offState", plan.get("offState"));
        entCusData.put("offNum", plan.get("offNum"));
        entCusData.put("hideFlg", "0");
        entCusData.put("totalDays", String.valueOf(trainDays));
        entCusData.put("finishDays", String.valueOf(finishDays));
        entCusData.put("totalCalorie", String.valueOf(totalCalorie));
        entCusData.put("finishCalorie", String.valueOf(finishCalorie));
        entCusData.put("shareCustomizedName", plan.get("curriculumName"));
        entCusData.put("imageComment", "坚持就是胜利");
        return entCusData;
    }

    @SuppressWarnings("unchecked")
    private static int dayCalorie(Map<String, Object> day) {
        int calorie = 0;
        for (Map<String, Object> course : (List<Map<String, Object>>) day.get("lstDayPlan")) {
            calorie += Integer.parseInt(String.valueOf(course.get("calorie")));
        }
        return calorie;
    }

    /** The plan's days as lstMonthCus; a day after the membership's end (trial plans) is marked. */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> monthDays(Map<String, Object> plan, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        String vipEnd = String.valueOf(user.getOrDefault("vipEndDate", ""));
        for (Map<String, Object> day : days(plan)) {
            Map<String, Object> copy = new LinkedHashMap<>(day);
            List<Map<String, Object>> courses = new ArrayList<>();
            for (Map<String, Object> course : (List<Map<String, Object>>) day.get("lstDayPlan"))
                courses.add(trainable(new LinkedHashMap<>(course), LocalDate.parse(String.valueOf(day.get("cusDate")))));
            copy.put("lstDayPlan", courses);
            copy.put("isOverVipDate", !"1".equals(user.get("isVip")) && !vipEnd.isEmpty() && String.valueOf(day.get("cusDate")).compareTo(vipEnd) > 0 ? "1" : "0");
            Map<String, Object> dietary = new LinkedHashMap<>();
            Object dietaryId = plan.get("dietaryId");
            dietary.put("dietaryId", dietaryId == null ? "" : dietaryId);
            dietary.put("lstDayDietary", dietaryId == null ? new ArrayList<>() : recipe(String.valueOf(dietaryId)).getAsJsonArray("lines"));
            copy.put("entDietary", dietary);
            copy.put("lstCusTopic", data.getAsJsonArray("topics"));
            out.add(copy);
        }
        return out;
    }

    private Map<String, Object> answers(FitServer.Call call) {
        Map<String, Object> answers = new LinkedHashMap<>();
        answers.put("fitGoal", call.get("targetCode"));
        answers.put("fitBase", call.get("difficultCode"));
        answers.put("positionCode", call.get("positionCode"));
        answers.put("frequencyCode", call.get("frequencyCode"));
        answers.put("frequencyDate", call.get("frequencyDate"));
        answers.put("startTime", call.get("startTime"));
        answers.put("weight", call.get("weight"));
        answers.put("height", call.get("height"));
        answers.put("bmi", call.get("bmi"));
        answers.put("fat", call.get("fat"));
        return answers;
    }

    /**
     * Builds a month from the answers: from the start date, customDays days; the picked weekdays
     * (1 Monday .. 7 Sunday) are training days with the pool's courses that fit the goal, the
     * parts and the level; the last day of each week is its feedback day.
     */
    private Map<String, Object> buildPlan(Map<String, Object> answers) throws FitServer.Failure {
        String goal = String.valueOf(answers.get("fitGoal"));
        String level = String.valueOf(answers.get("fitBase"));
        // the parts page sends sub-part codes (e.g. 3 arm, 9 belly): each counts as its main part
        List<String> parts = new ArrayList<>();
        for (String part : String.valueOf(answers.get("positionCode")).split(","))
            parts.add(data.getAsJsonObject("mainParts").has(part) ? data.getAsJsonObject("mainParts").get(part).getAsString() : part);
        List<String> weekdays = Arrays.asList(String.valueOf(answers.get("frequencyDate")).replace(" ", "").split(","));
        if (weekdays.size() == 1 && weekdays.get(0).isEmpty()) throw new FitServer.Failure("请选择训练日");
        LocalDate start;
        try {
            start = LocalDate.parse(String.valueOf(answers.get("startTime")));
        } catch (Exception e) {
            start = LocalDate.now();
        }
        List<JsonObject> pool = new ArrayList<>();
        for (JsonElement element : courses8.getAsJsonArray("courses")) {
            JsonObject course = element.getAsJsonObject();
            boolean goalFits = Arrays.asList(course.get("cusGoals").getAsString().split(",")).contains(goal);
            boolean partFits = parts.contains("0") || parts.contains(course.get("cusParts").getAsString());
            if (goalFits && partFits && course.get("difficulty").getAsString().compareTo(level.isEmpty() ? "0" : level) <= 0) pool.add(course);
        }
        if (pool.isEmpty()) throw new FitServer.Failure("没有适合的课程");
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("customId", server.newId());
        plan.put("targetCode", goal);
        plan.put("curriculumName", data.getAsJsonObject("goals").get(goal.isEmpty() ? "0" : goal).getAsString() + "定制计划");
        plan.put("startDate", start.toString());
        plan.put("offState", "0");
        plan.put("offNum", "3");
        List<Map<String, Object>> days = new ArrayList<>();
        int customDays = data.get("customDays").getAsInt();
        int next = 0;
        for (int i = 0; i < customDays; i++) {
            LocalDate date = start.plusDays(i);
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("cusDate", date.toString());
            day.put("weekId", String.valueOf(i / 7 + 1));
            day.put("classifyId", String.valueOf(date.getDayOfWeek().getValue()));
            boolean train = weekdays.contains(String.valueOf(date.getDayOfWeek().getValue()));
            day.put("isTrainDay", train ? "1" : "0");
            day.put("isFeedBackDay", i % 7 == 6 ? "1" : "0");
            day.put("isFeedBack", "0");
            day.put("isFinish", "0");
            List<Map<String, Object>> courses = new ArrayList<>();
            if (train) {
                courses.add(course(pool.get(next++ % pool.size()), date));
            }
            day.put("lstDayPlan", courses);
            days.add(day);
        }
        plan.put("days", days);
        return plan;
    }

    private Map<String, Object> course(JsonObject course, LocalDate date) {
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("planId", course.get("planId").getAsString());
        plan.put("customDetailId", course.get("planId").getAsString() + "-" + date);
        plan.put("planName", course.get("planName").getAsString());
        plan.put("imageURL", server.file("/media/plan/course.png"));
        plan.put("planDuration", course.get("trainDuration").getAsString() + "分钟");
        plan.put("calorie", course.get("calorie").getAsString());
        plan.put("apparatus", course.get("apparatus").getAsString());
        plan.put("level", course.get("difficulty").getAsString());
        plan.put("stateCode", "0");
        return plan;
    }

    /** A course of a day after today can't be trained yet: trainableDay says when (休息中，12月20日可训练). */
    private static Map<String, Object> trainable(Map<String, Object> course, LocalDate date) {
        if (date.isAfter(LocalDate.now())) course.put("trainableDay", date.getMonthValue() + "月" + date.getDayOfMonth() + "日");
        return course;
    }

    /** getMonthCusPrev: the month the answers would give, not yet the user's plan. */
    private Object preview(Map<String, Object> user, FitServer.Call call) throws FitServer.Failure {
        Map<String, Object> plan = buildPlan(answers(call));
        Map<String, Object> answer = new LinkedHashMap<>();
        Map<String, Object> summary = planSummary(plan);
        summary.put("diffcultName", data.getAsJsonObject("levels").has(call.get("difficultCode"))
                ? data.getAsJsonObject("levels").get(call.get("difficultCode")).getAsString() : "");
        answer.put("entCusData", summary);
        Map<String, Object> month = new LinkedHashMap<>();
        List<Map<String, Object>> calendar = new ArrayList<>();
        for (Map<String, Object> day : days(plan)) {
            Map<String, Object> cell = new LinkedHashMap<>(day);
            cell.remove("lstDayPlan");
            calendar.add(cell);
        }
        month.put("lstMonthCus", calendar);
        answer.put("lstCusCal", List.of(month));
        answer.put("lstCusWeek", weeks(plan));
        return answer;
    }

    private Map<String, Object> planSummary(Map<String, Object> plan) {
        Map<String, Object> summary = new LinkedHashMap<>();
        int trainNum = 0, finishNum = 0, calorie = 0;
        for (Map<String, Object> day : days(plan)) {
            if (!"1".equals(day.get("isTrainDay"))) continue;
            trainNum++;
            calorie += dayCalorie(day);
            if ("1".equals(day.get("isFinish"))) finishNum++;
        }
        summary.put("customId", plan.get("customId"));
        summary.put("curriculumName", plan.get("curriculumName"));
        summary.put("curriculumDate", plan.get("startDate"));
        summary.put("customDays", String.valueOf(days(plan).size()));
        summary.put("trainNum", String.valueOf(trainNum));
        summary.put("finishNum", String.valueOf(finishNum));
        summary.put("calorie", String.valueOf(calorie));
        summary.put("apparatus", "瑜伽垫");
        summary.put("imageURL", server.file("/media/plan/cover.png"));
        summary.put("numberOfParticipants", "12830");
        summary.put("exitComment", plan.getOrDefault("exitComment", ""));
        return summary;
    }

    private List<Map<String, Object>> weeks(Map<String, Object> plan) {
        List<Map<String, Object>> weeks = new ArrayList<>();
        for (Map<String, Object> day : days(plan)) {
            int index = Integer.parseInt(String.valueOf(day.get("weekId"))) - 1;
            if (weeks.size() <= index) {
                Map<String, Object> week = new LinkedHashMap<>();
                week.put("weekId", day.get("weekId"));
                week.put("noWeek", day.get("weekId"));
                week.put("curriculumDate", day.get("cusDate"));
                week.put("trainNum", "0");
                week.put("finishNum", "0");
                weeks.add(week);
            }
            Map<String, Object> week = weeks.get(index);
            if ("1".equals(day.get("isTrainDay"))) {
                week.put("trainNum", String.valueOf(Integer.parseInt(String.valueOf(week.get("trainNum"))) + 1));
                if ("1".equals(day.get("isFinish"))) week.put("finishNum", String.valueOf(Integer.parseInt(String.valueOf(week.get("finishNum"))) + 1));
            }
        }
        return weeks;
    }

    /**
     * finishCusPlan: the answers become the user's plan. A member (BaseRoutes.member: one in the
     * trial too, until its end) always may; a user who never
     * had the trial gets it now (the plan's days after the trial week are then over the
     * membership); anyone else must buy the membership first.
     */
    private Object finishCusPlan(Map<String, Object> user, FitServer.Call call) throws FitServer.Failure {
        boolean vip = BaseRoutes.member(user);
        if (!vip && "1".equals(user.get("hasTryVip"))) throw new FitServer.Failure("开通会员后才能定制计划");
        Map<String, Object> answers = answers(call);
        Map<String, Object> plan = buildPlan(answers);
        if (!vip) {
            user.put("hasTryVip", "1");
            user.put("vipEndDate", LocalDate.parse(String.valueOf(plan.get("startDate"))).plusDays(6).toString());
        }
        user.put("cus.answers", answers);
        user.put("cus.plan", plan);
        return null;
    }

    /** getWeekCusUrl: the videos of the week's courses, the plan's or (loseFatId) the camp's, and the music. */
    @SuppressWarnings("unchecked")
    private Object weekUrls(Map<String, Object> user, FitServer.Call call) throws FitServer.Failure {
        String weekId = call.get("weekId");
        List<Map<String, Object>> courses = new ArrayList<>();
        if (call.get("loseFatId").isEmpty()) {
            for (Map<String, Object> day : days(plan(user)))
                if (weekId.isEmpty() || weekId.equals(day.get("weekId"))) courses.addAll((List<Map<String, Object>>) day.get("lstDayPlan"));
        } else {
            // the camp's days as getLoseFatPlan answers them
            for (Map<String, Object> day : (List<Map<String, Object>>) ((Map<String, Object>) loseFatPlan(user, call.get("loseFatId"))).get("lstLoseFatPlan"))
                if (weekId.isEmpty() || weekId.equals(day.get("weekId")))
                    for (Map<String, Object> block : (List<Map<String, Object>>) day.get("lstTrainPlan")) courses.addAll((List<Map<String, Object>>) block.get("lstDayPlan"));
        }
        List<Map<String, Object>> urls = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, Object> course : courses) {
            String planId = String.valueOf(course.get("planId"));
            if (seen.contains(planId)) continue;
            seen.add(planId);
            Map<String, Object> url = new LinkedHashMap<>();
            url.put("categoryId", planId);
            url.put("linkUrl", server.file("/media/course/" + planId + ".mp4"));
            url.put("linkSize", String.valueOf(Integer.parseInt(String.valueOf(course.get("calorie"))) * 40));
            urls.add(url);
        }
        for (JsonElement music : data.getAsJsonArray("music")) {
            Map<String, Object> url = new LinkedHashMap<>();
            JsonObject m = music.getAsJsonObject();
            url.put("categoryId", m.get("musicId").getAsString());
            url.put("musicId", m.get("musicId").getAsString());
            url.put("musicName", m.get("musicName").getAsString());
            url.put("linkUrl", m.get("linkUrl").getAsString());
            url.put("linkSize", m.get("linkSize").getAsString());
            urls.add(url);
        }
        return map("lstRet", urls);
    }

    /**
     * feedBackCus: the week's answers. Too hard ("3") lowers the next week's level, too easy
     * ("0") raises it; picked parts replace the plan's parts from the next week on.
     */
    @SuppressWarnings("unchecked")
    private Object feedBack(Map<String, Object> user, FitServer.Call call) throws FitServer.Failure {
        Map<String, Object> plan = plan(user);
        Map<String, Object> answers = (Map<String, Object>) user.get("cus.answers");
        String weekId = call.get("weekId");
        int level = Integer.parseInt(String.valueOf(answers.getOrDefault("fitBase", "0")).isEmpty() ? "0" : String.valueOf(answers.get("fitBase")));
        if ("0".equals(call.get("feedbackDifficultCode"))) level = Math.min(2, level + 1);
        if ("3".equals(call.get("feedbackDifficultCode")) || "2".equals(call.get("feedbackAcheCode"))) level = Math.max(0, level - 1);
        answers.put("fitBase", String.valueOf(level));
        if (!call.get("positionCode").isEmpty()) answers.put("positionCode", call.get("positionCode"));
        Map<String, Object> rebuilt = buildPlan(answers);
        int week = weekId.isEmpty() ? 0 : Integer.parseInt(weekId);
        // the later training days take the rebuilt plan's training days of those weeks, in order
        java.util.Iterator<Map<String, Object>> next = days(rebuilt).stream()
                .filter(d -> "1".equals(d.get("isTrainDay")) && Integer.parseInt(String.valueOf(d.get("weekId"))) > week).iterator();
        for (Map<String, Object> day : days(plan)) {
            int dayWeek = Integer.parseInt(String.valueOf(day.get("weekId")));
            if (dayWeek == week && "1".equals(day.get("isFeedBackDay"))) day.put("isFeedBack", "1");
            if (dayWeek > week && !"1".equals(day.get("isFinish")) && "1".equals(day.get("isTrainDay")) && next.hasNext()) {
                day.put("lstDayPlan", next.next().get("lstDayPlan"));
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> weekPlan(Map<String, Object> plan, String weekId) {
        List<Map<String, Object>> out = new ArrayList<>();
        String today = LocalDate.now().toString();
        for (Map<String, Object> day : days(plan)) {
            if (!weekId.isEmpty() && !weekId.equals(day.get("weekId"))) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            LocalDate date = LocalDate.parse(String.valueOf(day.get("cusDate")));
            row.put("weekDate", day.get("cusDate"));
            row.put("curriculumDate", date.getMonthValue() + "月" + date.getDayOfMonth() + "日");
            row.put("noDay", WEEKDAYS[date.getDayOfWeek().getValue() - 1]);
            row.put("isTrainDay", day.get("isTrainDay"));
            row.put("isFeedBackDay", day.get("isFeedBackDay"));
            List<Map<String, Object>> courses = (List<Map<String, Object>>) day.get("lstDayPlan");
            row.put("adjustCourseName", courses.isEmpty() ? "" : courses.get(0).get("planName"));
            row.put("adjustCourseIntro", courses.isEmpty() ? "" : courses.get(0).get("planDuration"));
            // finished days and the days before today stay where they are
            row.put("isCanAdjust", !"1".equals(day.get("isFinish")) && String.valueOf(day.get("cusDate")).compareTo(today) >= 0);
            row.put("lstDayPlan", courses);
            out.add(row);
        }
        return out;
    }

    /** planAdjust: recordDate lists the week's dates in their new order; the days' contents move with them. */
    private Object planAdjust(Map<String, Object> user, FitServer.Call call) throws FitServer.Failure {
        Map<String, Object> plan = plan(user);
        List<String> order = new ArrayList<>();
        for (String date : call.get("recordDate").split(",")) order.add(date.trim());
        List<Map<String, Object>> slots = new ArrayList<>();
        Map<String, Map<String, Object>> contents = new LinkedHashMap<>();
        for (Map<String, Object> day : days(plan)) {
            if (order.contains(String.valueOf(day.get("cusDate")))) {
                slots.add(day);
                Map<String, Object> content = new LinkedHashMap<>();
                content.put("isTrainDay", day.get("isTrainDay"));
                content.put("lstDayPlan", day.get("lstDayPlan"));
                contents.put(String.valueOf(day.get("cusDate")), content);
            }
        }
        if (slots.size() != order.size()) throw new FitServer.Failure("调整的日期不对");
        for (int i = 0; i < slots.size(); i++) {
            if ("1".equals(slots.get(i).get("isFinish"))) continue;
            slots.get(i).putAll(contents.get(order.get(i)));
        }
        return cusPlan(user);
    }

    /** phyPause: pauseDay days from today on become rest days and the rest of the month moves back. */
    @SuppressWarnings("unchecked")
    private Object pause(Map<String, Object> user, FitServer.Call call) throws FitServer.Failure {
        Map<String, Object> plan = plan(user);
        int pauseDays = Integer.parseInt(call.get("pauseDay").isEmpty() ? "0" : call.get("pauseDay"));
        int left = Integer.parseInt(String.valueOf(plan.get("offNum")));
        if (pauseDays <= 0 || pauseDays > left) throw new FitServer.Failure("本月还可请假" + left + "天");
        String today = LocalDate.now().toString();
        List<Map<String, Object>> days = days(plan);
        List<Map<String, Object>> moved = new ArrayList<>();
        for (Map<String, Object> day : days) {
            if (String.valueOf(day.get("cusDate")).compareTo(today) >= 0 && !"1".equals(day.get("isFinish"))) moved.add(day);
        }
        for (int i = moved.size() - 1; i >= 0; i--) {
            Map<String, Object> day = moved.get(i);
            if (i >= pauseDays) {
                day.put("isTrainDay", moved.get(i - pauseDays).get("isTrainDay"));
                day.put("lstDayPlan", moved.get(i - pauseDays).get("lstDayPlan"));
            } else {
                day.put("isTrainDay", "0");
                day.put("lstDayPlan", new ArrayList<>());
            }
        }
        plan.put("offNum", String.valueOf(left - pauseDays));
        plan.put("offState", "1");
        return null;
    }

    private Object recover(Map<String, Object> user) throws FitServer.Failure {
        plan(user).put("offState", "0");
        return null;
    }

    /** exitMonthCus: the plan ends early and goes to the history with the reason. */
    private Object exit(Map<String, Object> user, FitServer.Call call) throws FitServer.Failure {
        Map<String, Object> plan = plan(user);
        plan.put("exitComment", call.get("exitComment"));
        plan.put("stateCode", "2");
        archive(user, plan);
        return null;
    }

    @SuppressWarnings("unchecked")
    private void archive(Map<String, Object> user, Map<String, Object> plan) {
        Map<String, Object> summary = planSummary(plan);
        Map<String, Object> card = shareCard(plan);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("customId", plan.get("customId"));
        entry.put("curriculumName", plan.get("curriculumName"));
        entry.put("imageURL", summary.get("imageURL"));
        entry.put("curriculumDate", plan.get("startDate"));
        entry.put("stateCode", plan.getOrDefault("stateCode", "1"));
        entry.put("exitComment", plan.getOrDefault("exitComment", ""));
        entry.put("olapInfo", plan.get("customId"));
        entry.put("finishDays", card.get("finishDays"));
        entry.put("finishCalorie", card.get("finishCalorie"));
        int finishCourses = 0;
        for (Map<String, Object> day : days(plan)) {
            for (Map<String, Object> course : (List<Map<String, Object>>) day.get("lstDayPlan")) {
                if ("2".equals(course.get("stateCode"))) finishCourses++;
            }
        }
        entry.put("finishCourses", String.valueOf(finishCourses));
        entry.put("plan", plan);
        history(user).add(entry);
        user.remove("cus.plan");
    }

    @SuppressWarnings("unchecked")
    private Object historyDetail(Map<String, Object> user, String customId) throws FitServer.Failure {
        for (Map<String, Object> entry : history(user)) {
            if (customId.equals(entry.get("customId"))) {
                Map<String, Object> plan = (Map<String, Object>) entry.get("plan");
                Map<String, Object> answer = new LinkedHashMap<>();
                answer.put("entCusData", planSummary(plan));
                answer.put("lstCusWeek", weeks(plan));
                return answer;
            }
        }
        throw new FitServer.Failure("没有这个计划");
    }

    // ---------- diets ----------

    private JsonObject recipe(String dietaryId) {
        for (JsonElement element : data.getAsJsonArray("recipes")) {
            if (element.getAsJsonObject().get("dietaryId").getAsString().equals(dietaryId)) return element.getAsJsonObject();
        }
        return data.getAsJsonArray("recipes").get(0).getAsJsonObject();
    }

    /** A meal of a recipe as its tab: the meal's calorie and its foods. */
    private Map<String, Object> mealDetail(JsonObject element) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("calorie", element.get("calorie").getAsString());
        Map<String, Object> meal = new LinkedHashMap<>();
        meal.put("foodType", element.get("foodType").getAsString());
        List<Map<String, Object>> foods = new ArrayList<>();
        for (JsonElement f : element.getAsJsonArray("foods")) {
            Map<String, Object> food = new LinkedHashMap<>();
            food.put("foodName", f.getAsJsonArray().get(0).getAsString());
            food.put("comment", f.getAsJsonArray().get(1).getAsString());
            food.put("imgUrl", server.file("/media/plan/food.png"));
            foods.add(food);
        }
        meal.put("lstFood", foods);
        detail.put("lstMeal", List.of(meal));
        return detail;
    }

    /** The day's recipe as the diet page's tabs: one for each of the app's four meals (早餐 午餐 加餐 晚餐). */
    private List<Map<String, Object>> recipeTabs(String dietaryId) {
        List<Map<String, Object>> tabs = new ArrayList<>();
        for (JsonElement meal : recipe(dietaryId).getAsJsonArray("meals")) tabs.add(mealDetail(meal.getAsJsonObject()));
        return tabs;
    }

    /**
     * getCusDietary: the monthly plan's (or, with loseFatId, the camp's) recipes, one per day
     * from today; a user who has not made a diet yet gets an error.
     */
    @SuppressWarnings("unchecked")
    private Object dietary(Map<String, Object> user, FitServer.Call call) throws FitServer.Failure {
        String campId = call.get("loseFatId").isEmpty() ? call.get("fatCampId") : call.get("loseFatId");
        Map<String, Object> owner = campId.isEmpty() ? plan(user) : joinedCamp(user, campId);
        if (owner.get("dietaryId") == null) throw new FitServer.Failure("请先完善饮食信息");
        Map<String, String> chosen = (Map<String, String>) owner.computeIfAbsent("dietary.days", key -> new LinkedHashMap<String, String>());
        Map<String, Object> model = new LinkedHashMap<>();
        model.put("targetCode", owner.getOrDefault("targetCode", "0"));
        model.put("calorie", recipe(String.valueOf(owner.get("dietaryId"))).get("calorie").getAsString());
        model.put("atComment", "每天饮水2000毫升以上");
        model.put("tipComment", "少油少盐\r\n细嚼慢咽\r\n晚餐七分饱");
        model.put("lstMealComment", List.of("早餐宜在9点前吃完", "午餐宜在13点前吃完", "加餐宜在13点到16点之间", "晚餐宜在16点后、睡前3小时吃完"));
        List<Map<String, Object>> days = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 0; i < 7; i++) {
            String date = today.plusDays(i).toString();
            String dietaryId = chosen.getOrDefault(date, String.valueOf(owner.get("dietaryId")));
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("cusDate", date);
            day.put("dietaryId", dietaryId);
            day.put("lstDietaryDet", recipeTabs(dietaryId));
            days.add(day);
        }
        model.put("lstDietary", days);
        return map("entCusDietary", model);
    }

    /** changeCusDietary: the day (cusDate) gets the next recipe after dietaryId. */
    @SuppressWarnings("unchecked")
    private Object changeDietary(Map<String, Object> user, FitServer.Call call) throws FitServer.Failure {
        String campId = call.get("loseFatId").isEmpty() ? call.get("fatCampId") : call.get("loseFatId");
        Map<String, Object> owner = campId.isEmpty() ? plan(user) : joinedCamp(user, campId);
        JsonArray recipes = data.getAsJsonArray("recipes");
        String next = recipes.get(0).getAsJsonObject().get("dietaryId").getAsString();
        for (int i = 0; i < recipes.size(); i++) {
            if (recipes.get(i).getAsJsonObject().get("dietaryId").getAsString().equals(call.get("dietaryId"))) {
                next = recipes.get((i + 1) % recipes.size()).getAsJsonObject().get("dietaryId").getAsString();
            }
        }
        ((Map<String, String>) owner.computeIfAbsent("dietary.days", key -> new LinkedHashMap<String, String>())).put(call.get("cusDate"), next);
        if (LocalDate.now().toString().equals(call.get("cusDate"))) owner.put("dietaryId", next);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("dietaryId", next);
        answer.put("lstDietaryDet", recipeTabs(next));
        answer.put("lstDayDietary", recipe(next).getAsJsonArray("lines"));
        return answer;
    }

    /**
     * genCampDietary: the diet from the user's data; the daily activity (dailyDiff) and the
     * pace (reduceSpeed) pick the recipe. Without a camp id it is the monthly plan's diet.
     */
    private Object genCampDietary(Map<String, Object> user, FitServer.Call call) throws FitServer.Failure {
        if (call.get("weight").isEmpty() || call.get("height").isEmpty()) throw new FitServer.Failure("请填写身高体重");
        Map<String, Object> owner = call.get("fatCampId").isEmpty() ? plan(user) : joinedCamp(user, call.get("fatCampId"));
        JsonArray recipes = data.getAsJsonArray("recipes");
        int index = (Integer.parseInt(call.get("dailyDiff").isEmpty() ? "0" : call.get("dailyDiff"))
                + Integer.parseInt(call.get("reduceSpeed").isEmpty() ? "0" : call.get("reduceSpeed"))) % recipes.size();
        owner.put("dietaryId", recipes.get(index).getAsJsonObject().get("dietaryId").getAsString());
        user.put("weight", call.get("weight"));
        user.put("height", call.get("height"));
        return null;
    }

    // ---------- camps and services ----------

    private JsonObject camp(String loseFatId) throws FitServer.Failure {
        for (JsonElement element : data.getAsJsonArray("camps")) {
            if (element.getAsJsonObject().get("loseFatId").getAsString().equals(loseFatId)) return element.getAsJsonObject();
        }
        throw new FitServer.Failure("训练营不存在");
    }

    /**
     * finishPlan of a plan's or (loseFatId) a camp's day course, customDetailId "<planId>-<date>":
     * the course is done, and its day once all its courses are.
     */
    @SuppressWarnings("unchecked")
    static synchronized void finishDay(Map<String, Object> user, String customDetailId, String loseFatId) {
        if (customDetailId.isEmpty()) return;
        String date = customDetailId.substring(customDetailId.indexOf('-') + 1);
        if (!loseFatId.isEmpty()) {
            Map<String, Object> camp = camps(user).get(loseFatId);
            if (camp == null) return;
            List<String> finished = new ArrayList<>((List<String>) camp.getOrDefault("finished", new ArrayList<String>()));
            if (!finished.contains(date)) finished.add(date);
            camp.put("finished", finished);
            return;
        }
        Map<String, Object> plan = (Map<String, Object>) user.get("cus.plan");
        if (plan == null) return;
        for (Map<String, Object> day : days(plan)) {
            boolean mine = false, all = true;
            for (Map<String, Object> course : (List<Map<String, Object>>) day.get("lstDayPlan")) {
                if (customDetailId.equals(course.get("customDetailId"))) {
                    course.put("stateCode", "2");
                    mine = true;
                }
                all &= "2".equals(course.get("stateCode"));
            }
            if (mine && all) day.put("isFinish", "1");
        }
    }

    /** updateUserInfo with fatCampId: the camp's weight of that date ("yyyy-MM-dd"). */
    @SuppressWarnings("unchecked")
    static synchronized void campWeight(Map<String, Object> user, String fatCampId, String date, String weight) throws FitServer.Failure {
        Map<String, Object> camp = joinedCamp(user, fatCampId);
        Map<String, String> weights = new LinkedHashMap<>((Map<String, String>) camp.getOrDefault("weights", new LinkedHashMap<String, String>()));
        weights.put(date, weight);
        camp.put("weights", weights);
    }

    /** The user's camps by id: each has joined once bought (set by the pay side, tests do it). */
    @SuppressWarnings("unchecked")
    static Map<String, Map<String, Object>> camps(Map<String, Object> user) {
        return (Map<String, Map<String, Object>>) user.computeIfAbsent("camps", key -> new LinkedHashMap<String, Map<String, Object>>());
    }

    /** The joined camp of that id (or the first joined one for an empty id). */
    private static Map<String, Object> joinedCamp(Map<String, Object> user, String loseFatId) throws FitServer.Failure {
        Map<String, Map<String, Object>> camps = camps(user);
        if (loseFatId.isEmpty() && !camps.isEmpty()) return camps.values().iterator().next();
        Map<String, Object> camp = camps.get(loseFatId);
        if (camp == null) throw new FitServer.Failure("还没有参加这个训练营");
        return camp;
    }

    /** The camp's first day: startOffset days from today. */
    private static LocalDate campStart(JsonObject camp) {
        return LocalDate.now().plusDays(camp.get("startOffset").getAsInt());
    }

    private static String millis(LocalDate day) {
        return String.valueOf(day.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> campData(JsonObject camp, Map<String, Object> joined) {
        Map<String, Object> info = new LinkedHashMap<>();
        LocalDate start = campStart(camp);
        LocalDate end = start.plusDays(camp.get("days").getAsInt() - 1);
        for (String key : new String[]{"loseFatId", "classTitle", "loseFatImg", "loseFatComment", "campType", "linkUrl", "trainActId"}) {
            info.put(key, camp.get(key).getAsString());
        }
        info.put("loseFatDate", start + " ~ " + end);
        // as the readers take them: milliseconds (DateUtils.StringToFormat)
        info.put("startTime", millis(start));
        info.put("endTime", millis(end));
        info.put("joinState", joined == null ? "1" : "2");
        info.put("offState", joined == null ? "0" : joined.getOrDefault("offState", "0"));
        info.put("isLastDay", LocalDate.now().equals(end) ? "1" : "0");
        info.put("isLastWeek", !LocalDate.now().plusDays(7).isBefore(end) ? "1" : "0");
        info.put("isRenewal", "1");
        info.put("renewalLink", camp.get("linkUrl").getAsString());
        info.put("shareImage", server.file("/media/share/card.png"));
        info.put("shareImage1", server.file("/media/share/card_long.png"));
        List<Map<String, Object>> plans = new ArrayList<>();
        List<String> finished = joined == null ? new ArrayList<>() : (List<String>) joined.getOrDefault("finished", new ArrayList<String>());
        for (int i = 0; i < camp.get("days").getAsInt(); i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("planName", "第" + (i + 1) + "天");
            item.put("isFinish", finished.contains(start.plusDays(i).toString()) ? "1" : "0");
            plans.add(item);
        }
        info.put("lstPlan", plans);
        return info;
    }

    /** getVipService: the camps (joined ones marked), the services, the coaches and the service page. */
    private Object vipService(Map<String, Object> user, FitServer.Call call) throws FitServer.Failure {
        Map<String, Object> answer = new LinkedHashMap<>();
        List<Map<String, Object>> camps = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("camps")) {
            JsonObject camp = element.getAsJsonObject();
            camps.add(campData(camp, camps(user).get(camp.get("loseFatId").getAsString())));
        }
        answer.put("lstCamp", camps);
        answer.put("coachList", coaches(true));
        // the services of the Find feed's VIP section
        answer.put("lstGoldService", ((Map<?, ?>) AppRoutes.feed(server, call).get("entVip")).get("lstVip"));
        answer.put("vipUrl", data.get("vipUrl").getAsString());
        return answer;
    }

    /** getLoseFatPlan: a joined camp's days, each with its training, weight, diet and topics. */
    @SuppressWarnings("unchecked")
    private Object loseFatPlan(Map<String, Object> user, String loseFatId) throws FitServer.Failure {
        Map<String, Object> joined = joinedCamp(user, loseFatId);
        JsonObject camp = camp(String.valueOf(joined.get("loseFatId")));
        Map<String, Object> entLoseFatData = campData(camp, joined);
        LocalDate start = campStart(camp);
        List<String> finished = (List<String>) joined.getOrDefault("finished", new ArrayList<String>());
        Map<String, String> weights = (Map<String, String>) joined.getOrDefault("weights", new LinkedHashMap<String, String>());
        Map<String, Double> changes = weightChanges(weights);
        JsonArray courses = camp.getAsJsonArray("courses");
        Object dietaryId = joined.get("dietaryId");
        List<Map<String, Object>> days = new ArrayList<>();
        for (int i = 0; i < camp.get("days").getAsInt(); i++) {
            LocalDate date = start.plusDays(i);
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("loseFatDate", date.toString());
            day.put("weekId", String.valueOf(i / 7 + 1));
            day.put("isFinish", finished.contains(date.toString()) ? "1" : "0");
            boolean rest = i % 7 == 6;
            day.put("isTrainDay", rest ? "3" : "1");
            Map<String, Object> block = new LinkedHashMap<>();
            block.put("trainName", "今日训练");
            List<Map<String, Object>> dayCourses = new ArrayList<>();
            if (!rest) {
                Map<String, Object> course = trainable(course(courseById(courses.get(i % courses.size()).getAsString()), date), date);
                if (finished.contains(date.toString())) course.put("stateCode", "2");
                dayCourses.add(course);
            }
            block.put("lstDayPlan", dayCourses);
            day.put("lstTrainPlan", List.of(block));
            Map<String, Object> weight = new LinkedHashMap<>();
            weight.put("weight", weights.getOrDefault(date.toString(), ""));
            // the card's 较上次 and 累计变化: against the weight stored before this day's and the first one
            boolean weighed = weights.containsKey(date.toString());
            Double last = changes.get(date.toString());
            weight.put("lastChangeWeight", weighed ? String.format("%.1f", last == null ? 0 : last) : "");
            weight.put("totalChangeWeight", weighed ? String.format("%.1f", Double.parseDouble(weights.get(date.toString())) - Double.parseDouble(weights.get(changes.keySet().iterator().next()))) : "");
            day.put("entWeight", weight);
            Map<String, Object> dietary = new LinkedHashMap<>();
            dietary.put("dietaryId", dietaryId == null ? "" : dietaryId);
            dietary.put("lstDayDietary", dietaryId == null ? new ArrayList<>() : recipe(String.valueOf(dietaryId)).getAsJsonArray("lines"));
            day.put("entDietary", dietary);
            day.put("lstCusTopic", data.getAsJsonArray("topics"));
            days.add(day);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("entLoseFatData", entLoseFatData);
        answer.put("lstLoseFatPlan", days);
        answer.put("lstGoldService", new ArrayList<>());
        return answer;
    }

    /** Each stored weight's change since the one stored before it, by date, oldest first (null for the first). */
    private static Map<String, Double> weightChanges(Map<String, String> weights) {
        List<String> dates = new ArrayList<>(weights.keySet());
        dates.sort(String::compareTo);
        Map<String, Double> changes = new LinkedHashMap<>();
        String previous = null;
        for (String date : dates) {
            changes.put(date, previous == null ? null : Double.parseDouble(weights.get(date)) - Double.parseDouble(previous));
            previous = weights.get(date);
        }
        return changes;
    }

    private JsonObject courseById(String planId) {
        for (JsonElement element : courses8.getAsJsonArray("courses")) {
            if (element.getAsJsonObject().get("planId").getAsString().equals(planId)) return element.getAsJsonObject();
        }
        return courses8.getAsJsonArray("courses").get(0).getAsJsonObject();
    }

    /** campPause: a pause of pauseDay days from startTime; the camp is marked paused. */
    private Object campPause(Map<String, Object> user, FitServer.Call call) throws FitServer.Failure {
        Map<String, Object> joined = joinedCamp(user, call.get("loseFatId"));
        int days = Integer.parseInt(call.get("pauseDay").isEmpty() ? "0" : call.get("pauseDay"));
        if (days <= 0) throw new FitServer.Failure("请选择请假天数");
        joined.put("offState", "1");
        joined.put("pauseStart", call.get("startTime"));
        joined.put("pauseDays", String.valueOf(days));
        return null;
    }

    /** getCustomizedWeight: the camp's weights, newest first, with the changes between them. */
    @SuppressWarnings("unchecked")
    private Object campWeights(Map<String, Object> user, String fatCampId) throws FitServer.Failure {
        Map<String, Object> joined = joinedCamp(user, fatCampId);
        Map<String, String> weights = (Map<String, String>) joined.getOrDefault("weights", new LinkedHashMap<String, String>());
        List<Map<String, Object>> list = new ArrayList<>();
        LocalDate today = LocalDate.now();
        Map<String, String> change = new LinkedHashMap<>();
        for (Map.Entry<String, Double> entry : weightChanges(weights).entrySet())
            change.put(entry.getKey(), entry.getValue() == null ? "0" : String.format("%.1f", entry.getValue()));
        List<String> dates = new ArrayList<>(change.keySet());
        String first = dates.isEmpty() ? null : weights.get(dates.get(0));
        String previous = dates.isEmpty() ? null : weights.get(dates.get(dates.size() - 1));
        for (int i = 0; i < 3; i++) {
            String date = today.minusDays(i).toString();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("date", i == 0 ? "今天" : today.minusDays(i).getMonthValue() + "月" + today.minusDays(i).getDayOfMonth() + "日");
            item.put("exactDate", date);
            item.put("weight", weights.getOrDefault(date, ""));
            item.put("weightChange", change.getOrDefault(date, ""));
            item.put("isHoliday", "0");
            list.add(item);
        }
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("todayWeight", weights.getOrDefault(today.toString(), ""));
        entity.put("compareLastWeight", previous == null ? "" : change.get(dates.get(dates.size() - 1)));
        entity.put("cumulative", first == null ? "" : String.format("%.1f", Double.parseDouble(previous) - Double.parseDouble(first)));
        entity.put("weightList", list);
        return map("weightEntity", entity);
    }

    /** getTrainActId4Resource: the offer of the camp whose trainActId is asked for. */
    private Object trainAct(FitServer.Call call) {
        Map<String, Object> answer = new LinkedHashMap<>();
        for (JsonElement element : data.getAsJsonArray("camps")) {
            JsonObject camp = element.getAsJsonObject();
            if (camp.get("trainActId").getAsString().equals(call.get("trainActId"))) {
                Map<String, Object> model = new LinkedHashMap<>();
                model.put("classType", camp.get("classType").getAsString());
                model.put("classTypeNm", camp.get("classTypeNm").getAsString());
                model.put("sprice", camp.get("sprice").getAsString());
                answer.put("result", "Y");
                answer.put("trainActModel", model);
                return answer;
            }
        }
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("errorMessage", "活动已结束");
        answer.put("result", "N");
        answer.put("entError", error);
        return answer;
    }

    /** getCusPayInfo: the memberships on sale for the customized plan. */
    private Object payInfo() {
        Map<String, Object> answer = new LinkedHashMap<>();
        Map<String, Object> vipPackage = new LinkedHashMap<>();
        vipPackage.put("lstVipCommodity", data.getAsJsonArray("vipCommodities"));
        vipPackage.put("isAutoRenew", "0");
        answer.put("lstVipPackage", List.of(vipPackage));
        answer.put("selCommodityIndex", "0");
        answer.put("offersFlg", "0");
        return answer;
    }

    // ---------- coaches ----------

    private List<Map<String, Object>> coaches(boolean brief) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("coaches")) {
            JsonObject coach = element.getAsJsonObject();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("coachId", coach.get("coachId").getAsString());
            item.put("name", coach.get("name").getAsString());
            item.put("img", coach.get("img").getAsString());
            if (!brief) item.put("desc", coach.get("desc").getAsString());
            list.add(item);
        }
        return list;
    }

    private JsonObject coach(String coachId) throws FitServer.Failure {
        for (JsonElement element : data.getAsJsonArray("coaches")) {
            if (element.getAsJsonObject().get("coachId").getAsString().equals(coachId)) return element.getAsJsonObject();
        }
        throw new FitServer.Failure("教练不存在");
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }
}
