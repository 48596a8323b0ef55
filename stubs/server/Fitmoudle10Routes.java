// Stand-in server paths of the records, body data, fitness test, medals, messages and body-fat
// scale (fitmoudle10): each user's weights, girths, workouts, test results and bound scales are kept
// in the user map; the test's actions, levels, medals, notices and the codes of the scales on sale
// come from fitmoudle10.json beside this file, the scales' products from shop.json.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.File;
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
import java.util.TreeMap;

final class Fitmoudle10Routes {
    private static final String S = "/SFitWeb/sfit/";
    private static final String PHY = "/SFitWeb/sfitphytest/";
    private static JsonObject data;

    @SuppressWarnings("unchecked")
    static void register(FitServer server) {
        data = load("fitmoudle10.json");
        FitServer.Route baseUpdate = server.routes.get(S + "updateUserInfo");
        // the body data the weight pages send besides the profile; a weight of an earlier day
        // (recordDate) leaves the current one, and with fatCampId it is the camp's weight of that day
        server.routes.put(S + "updateUserInfo", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            String date = call.get("recordDate").isEmpty() ? java.time.LocalDate.now().toString() : call.get("recordDate").substring(0, 10);
            if (!call.get("fatCampId").isEmpty() && call.form.containsKey("currentWeight"))
                Fitmoudle7Routes.campWeight(user, call.get("fatCampId"), date, call.get("currentWeight"));
            for (String field : new String[]{"currentWeight", "targetWeight", "initialWeight", "bmi"}) {
                if (call.form.containsKey(field) && !(field.equals("currentWeight") && date.compareTo(java.time.LocalDate.now().toString()) < 0)) user.put(field, call.get(field));
            }
            return baseUpdate.answer(call);
        });
        server.routes.put(S + "getWeight", call -> getWeight(BaseRoutes.user(server, call), call.get("recordDate")));
        server.routes.put(S + "recordWeight", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            List<Map<String, String>> records = new Gson().fromJson(call.get("lstRecord"), new TypeToken<List<Map<String, String>>>() {}.getType());
            if (records == null || records.isEmpty()) throw new FitServer.Failure("没有记录");
            for (Map<String, String> record : records) {
                Map<String, String> entry = new LinkedHashMap<>();
                entry.put("recordDate", record.get("recordDate").substring(0, 10));
                entry.put("weight", record.get("weight"));
                entry.put("dataJson", record.get("dataJson"));
                weights(user, record.get("girthType")).put(entry.get("recordDate"), entry);
                if ("0".equals(record.get("girthType"))) user.put("currentWeight", record.get("weight"));
            }
            return null;
        });
        server.routes.put(S + "getTrainDataTotal", call -> trainData(BaseRoutes.user(server, call), trainRecords(BaseRoutes.user(server, call))));
        server.routes.put(S + "getTrainSection", call -> trainSection(BaseRoutes.user(server, call), call.get("dataType")));
        server.routes.put(S + "getTrainData", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            List<Map<String, Object>> inPeriod = new ArrayList<>();
            for (Map<String, Object> record : trainRecords(user)) {
                if (period(call.get("dataType"), (String) record.get("date")).equals(call.get("moveTime"))) inPeriod.add(record);
            }
            Map<String, Object> answer = trainData(user, inPeriod);
            answer.put("lstDay", days(user, inPeriod));
            return answer;
        });
        server.routes.put(S + "getMonthTrainRecord", call -> {
            Map<String, List<Map<String, Object>>> byMonth = new TreeMap<>((a, b) -> b.compareTo(a));
            Map<String, Object> user = BaseRoutes.user(server, call);
            for (Map<String, Object> record : trainRecords(user)) {
                byMonth.computeIfAbsent(((String) record.get("date")).substring(0, 7), k -> new ArrayList<>()).add(record);
            }
            List<Map<String, Object>> months = new ArrayList<>();
            for (Map.Entry<String, List<Map<String, Object>>> month : byMonth.entrySet()) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("mouth", month.getKey());
                entry.put("count", String.valueOf(month.getValue().size()));
                entry.put("time", String.valueOf(sum(month.getValue(), "duration")));
                entry.put("mouCalorie", String.valueOf(sum(month.getValue(), "calorie")));
                entry.put("lstDay", days(user, month.getValue()));
                months.add(entry);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("lstMouth", months);
            return answer;
        });
        server.routes.put(S + "getTrainDetails", call -> {
            for (Map<String, Object> record : trainRecords(BaseRoutes.user(server, call))) {
                if (record.get("historyId").equals(call.get("histId"))) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("trainDateTime", record.get("date"));
                    info.put("trainName", record.get("planName"));
                    info.put("trainComment", record.get("comment"));
                    info.put("trainTime", record.get("duration") + "分钟");
                    info.put("calorie", String.valueOf(record.get("calorie")));
                    info.put("feelingCode", record.get("feelingCode"));
                    info.put("json", record.get("json"));
                    Map<String, Object> answer = new LinkedHashMap<>();
                    answer.put("lstTrainInfo", info);
                    return answer;
                }
            }
            throw new FitServer.Failure("训练记录不存在");
        });
        server.routes.put(S + "getMedal", call -> pictured(server, medals(trainRecords(BaseRoutes.user(server, call)))));
        server.routes.put(S + "receiveMedal", call -> {
            Map<String, Object> answer = receiveMedal(BaseRoutes.user(server, call));
            pictured(server, (List<Map<String, Object>>) answer.get("lstMedal"));
            return answer;
        });
        server.routes.put(S + "getLevel", call -> level(trainRecords(BaseRoutes.user(server, call))));
        server.routes.put(S + "getMessageList", call -> messages(server, BaseRoutes.user(server, call), call.get("messageType"), call.get("historyId")));
        server.routes.put("/SFitWeb/sfitcmtlk/deleteMessage", call -> {
            deleted(BaseRoutes.user(server, call)).add(call.get("msgId"));
            return null;
        });
        server.routes.put(S + "getFeedbackDet", call -> {
            Object feedback = feedbacks(BaseRoutes.user(server, call)).get(call.get("feedbackId"));
            if (feedback == null) throw new FitServer.Failure("反馈不存在");
            Map<String, Object> answer = new LinkedHashMap<>((Map<String, Object>) feedback);
            answer.putIfAbsent("lstFeedbackImg", new ArrayList<>());
            answer.putIfAbsent("lstReplyImg", new ArrayList<>());
            return answer;
        });
        server.routes.put(PHY + "getPhyAct", call -> served(server, data.getAsJsonObject("phyTest").deepCopy()));
        server.routes.put(PHY + "getPhyResult", call -> phyResult(BaseRoutes.user(server, call), call.get("optionJson")));
        server.routes.put(PHY + "getPhyHistory", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            List<Object> history = new ArrayList<>(phyResults(BaseRoutes.user(server, call)));
            java.util.Collections.reverse(history);
            answer.put("lstPhyRes", history);
            return answer;
        });
        // a level's courses, as the catalogue (courses8.json) names them
        JsonObject courses8 = load("courses8.json");
        server.routes.put(PHY + "getPhyRecommend", call -> {
            for (JsonElement level : data.getAsJsonArray("phyLevels")) {
                if (level.getAsJsonObject().get("levelCode").getAsString().equals(call.get("levelCode"))) {
                    JsonArray plans = new JsonArray();
                    for (JsonElement course : courses8.getAsJsonArray("courses")) {
                        if (!level.getAsJsonObject().getAsJsonArray("plans").contains(course.getAsJsonObject().get("planId"))) continue;
                        JsonObject plan = new JsonObject();
                        plan.add("planId", course.getAsJsonObject().get("planId"));
                        plan.add("planName", course.getAsJsonObject().get("planName"));
                        plans.add(plan);
                    }
                    JsonObject answer = new JsonObject();
                    answer.add("lstPhyRec", plans);
                    return answer;
                }
            }
            throw new FitServer.Failure("没有这个等级");
        });
        // the scales on sale: their products in the shop's catalogue
        JsonObject shop = load("shop.json");
        server.routes.put("/SFitMallWeb/fitmall/getScalePro", call -> {
            List<Map<String, Object>> scales = new ArrayList<>();
            for (JsonElement product : shop.getAsJsonArray("products")) {
                if (!data.getAsJsonArray("scales").contains(product.getAsJsonObject().get("proCode"))) continue;
                Map<String, Object> scale = new LinkedHashMap<>();
                for (String field : new String[]{"proCode", "proName", "proUrl", "fitPrice"})
                    scale.put(field, product.getAsJsonObject().has(field) ? product.getAsJsonObject().get(field).getAsString() : "");
                scales.add(scale);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("lstPro", scales);
            return answer;
        });
        server.routes.put(S + "getBindScale", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("lstScaleDevice", new ArrayList<>(scales(BaseRoutes.user(server, call)).values()));
            return answer;
        });
        // flag "1" binds the scale, "0" unbinds it
        server.routes.put(S + "bindScale", call -> {
            Map<String, Object> scales = scales(BaseRoutes.user(server, call));
            if ("1".equals(call.get("flag"))) {
                Map<String, String> scale = new LinkedHashMap<>();
                scale.put("scaleDeviceId", call.get("scaleDeviceId"));
                scale.put("scaleName", call.get("scaleName"));
                scales.put(call.get("scaleDeviceId"), scale);
            } else if (scales.remove(call.get("scaleDeviceId")) == null) {
                throw new FitServer.Failure("体脂秤未绑定");
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("result", "Y");
            return answer;
        });
    }

    private static JsonObject load(String name) {
        try {
            File dir = new File(System.getProperty("fit.server.data", "stubs/server/catalogue.json")).getParentFile();
            return JsonParser.parseString(new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- weight and girth

    /** One girth type's records ("0" weight, "1".."6" girths, "7" body fat) by date. */
    @SuppressWarnings("unchecked")
    static synchronized Map<String, Map<String, String>> weights(Map<String, Object> user, String girthType) {
        return (Map<String, Map<String, String>>) user.computeIfAbsent("weights." + girthType, key -> new TreeMap<String, Map<String, String>>());
    }

    private static Map<String, Object> getWeight(Map<String, Object> user, String from) {
        List<Map<String, Object>> lstGetRecord = new ArrayList<>();
        String last = "";
        for (int type = 0; type <= 7; type++) {
            List<Map<String, String>> lstWeight = new ArrayList<>();
            for (Map<String, String> record : weights(user, String.valueOf(type)).values()) {
                if (from.isEmpty() || record.get("recordDate").compareTo(from) >= 0) lstWeight.add(record);
                if (record.get("recordDate").compareTo(last) > 0) last = record.get("recordDate");
            }
            if (lstWeight.isEmpty()) continue;
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("girthType", String.valueOf(type));
            entry.put("lstWeight", lstWeight);
            lstGetRecord.add(entry);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("lastRecordDate", last);
        answer.put("lstGetRecord", lstGetRecord);
        return answer;
    }

    // ---------------------------------------------------------------- training records

    /**
     * The user's finished workouts, oldest first: historyId, planId, planName, date
     * ("yyyy-MM-dd HH:mm:ss"), duration (minutes), calorie, json (the stages done), comment.
     */
    @SuppressWarnings("unchecked")
    static synchronized List<Map<String, Object>> trainRecords(Map<String, Object> user) {
        return (List<Map<String, Object>>) user.computeIfAbsent("trainRecords", key -> new ArrayList<Map<String, Object>>());
    }

    private static int sum(List<Map<String, Object>> records, String field) {
        int total = 0;
        for (Map<String, Object> record : records) total += ((Number) record.get(field)).intValue();
        return total;
    }

    /** The period a date falls in: its day ("0"), the Monday of its week ("1") or its month ("2"). */
    private static String period(String dataType, String date) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date.substring(0, 10)));
            if ("2".equals(dataType)) return date.substring(0, 7);
            if ("1".equals(dataType)) {
                calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            }
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    private static Map<String, Object> trainData(Map<String, Object> user, List<Map<String, Object>> records) {
        Set<String> days = new LinkedHashSet<>();
        for (Map<String, Object> record : records) days.add(((String) record.get("date")).substring(0, 10));
        int minutes = sum(records, "duration");
        Map<String, Object> ent = new LinkedHashMap<>();
        ent.put("trainDate", records.isEmpty() ? "" : ((String) records.get(0).get("date")).substring(0, 10));
        ent.put("trainDays", String.valueOf(days.size()));
        ent.put("trainNums", String.valueOf(records.size()));
        ent.put("trainDuration", String.valueOf(minutes));
        ent.put("calorie", String.valueOf(sum(records, "calorie")));
        int total = sum(trainRecords(user), "duration");
        ent.put("nextTrainDuration", String.valueOf(nextLevelMinutes(total)));
        List<Map<String, Object>> lit = litMedals(trainRecords(user));
        ent.put("decoratioCount", String.valueOf(lit.size()));
        int longest = 0;
        String longestDate = "";
        for (Map<String, Object> record : records) {
            if (((Number) record.get("duration")).intValue() > longest) {
                longest = ((Number) record.get("duration")).intValue();
                longestDate = ((String) record.get("date")).substring(0, 10);
            }
        }
        ent.put("longestTrainData", String.valueOf(longest));
        ent.put("longestTrainDate", longestDate);
        ent.put("longestContinuousData", String.valueOf(days.size()));
        ent.put("longestContinuousDate", longestDate);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("entTrainData", ent);
        answer.put("lstMedal", lit);
        answer.put("lstDay", new ArrayList<>());
        return answer;
    }

    /** The last 12 periods up to today with the minutes trained in each. */
    private static Map<String, Object> trainSection(Map<String, Object> user, String dataType) {
        List<Map<String, Object>> sections = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int longest = 0;
        for (int i = 11; i >= 0; i--) {
            Calendar at = (Calendar) calendar.clone();
            at.add("2".equals(dataType) ? Calendar.MONTH : Calendar.DAY_OF_MONTH, "1".equals(dataType) ? -7 * i : -i);
            String moveTime = period(dataType, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(at.getTime()));
            int minutes = 0;
            for (Map<String, Object> record : trainRecords(user)) {
                if (period(dataType, (String) record.get("date")).equals(moveTime)) minutes += ((Number) record.get("duration")).intValue();
            }
            longest = Math.max(longest, minutes);
            Map<String, Object> section = new LinkedHashMap<>();
            section.put("moveTime", moveTime);
            // the label the chart's column has room for: the week's first day (12/07), the month (12), the day (06)
            section.put("trainDate", "1".equals(dataType) ? moveTime.substring(5).replace('-', '/') : moveTime.substring(moveTime.length() - 2));
            section.put("trainDuration", String.valueOf(minutes));
            sections.add(section);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("longestTrainData", String.valueOf(longest));
        answer.put("lstTrainSection", sections);
        return answer;
    }

    /** Workouts grouped by day, newest day first; each with which time ("time") the user trained its course. */
    private static List<Map<String, Object>> days(Map<String, Object> user, List<Map<String, Object>> records) {
        Map<String, List<Map<String, Object>>> byDay = new TreeMap<>((a, b) -> b.compareTo(a));
        for (Map<String, Object> record : records) {
            byDay.computeIfAbsent(((String) record.get("date")).substring(0, 10), k -> new ArrayList<>()).add(record);
        }
        List<Map<String, Object>> days = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> day : byDay.entrySet()) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> record : day.getValue()) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("historyId", record.get("historyId"));
                item.put("planId", record.get("planId"));
                item.put("planName", record.get("planName"));
                item.put("dateTime", record.get("date"));
                item.put("time", String.valueOf(nth(trainRecords(user), record)));
                item.put("trainDuration", String.valueOf(record.get("duration")));
                item.put("calorie", String.valueOf(record.get("calorie")));
                item.put("moveTime", day.getKey());
                items.add(item);
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("dayTime", day.getKey());
            entry.put("trainDuration", String.valueOf(sum(day.getValue(), "duration")));
            entry.put("calorie", String.valueOf(sum(day.getValue(), "calorie")));
            entry.put("lstItem", items);
            days.add(entry);
        }
        return days;
    }

    /** Which time the record's course was trained in it: 1 the first. */
    private static int nth(List<Map<String, Object>> all, Map<String, Object> record) {
        int n = 0;
        for (Map<String, Object> each : all) {
            if (String.valueOf(each.get("planId")).equals(String.valueOf(record.get("planId")))) n++;
            if (each == record) break;
        }
        return n;
    }

    // ---------------------------------------------------------------- medals and level

    private static int nextLevelMinutes(int minutes) {
        for (JsonElement step : data.getAsJsonObject("medals").getAsJsonArray("levelMinutes")) {
            if (step.getAsInt() > minutes) return step.getAsInt();
        }
        return 0;
    }

    private static Map<String, Object> medal(JsonObject definition, boolean light, String number) {
        Map<String, Object> medal = new LinkedHashMap<>();
        medal.put("medalTitle", definition.get("medalTitle").getAsString());
        medal.put("medalIntr", definition.get("medalTitle").getAsString());
        medal.put("isLight", light ? "1" : "0");
        medal.put("numberInImage", number);
        medal.put("times", light ? "1" : "0");
        return medal;
    }

    static List<Map<String, Object>> litMedals(List<Map<String, Object>> records) {
        List<Map<String, Object>> lit = new ArrayList<>();
        for (Map<String, Object> medal : allMedals(records, "trainDays")) if ("1".equals(medal.get("isLight"))) lit.add(medal);
        for (Map<String, Object> medal : allMedals(records, "other")) if ("1".equals(medal.get("isLight"))) lit.add(medal);
        return lit;
    }

    /** The medals lit now that were not handed to the user before, each handed out once (titles kept in the user map). */
    @SuppressWarnings("unchecked")
    private static synchronized Map<String, Object> receiveMedal(Map<String, Object> user) {
        Set<String> received = (Set<String>) user.computeIfAbsent("medalsReceived", key -> new LinkedHashSet<String>());
        List<Map<String, Object>> handed = new ArrayList<>();
        for (Map<String, Object> medal : litMedals(trainRecords(user))) {
            if (received.add((String) medal.get("medalTitle"))) handed.add(medal);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("lstMedal", handed);
        return answer;
    }

    private static List<Map<String, Object>> allMedals(List<Map<String, Object>> records, String kind) {
        Set<String> days = new LinkedHashSet<>();
        for (Map<String, Object> record : records) days.add(((String) record.get("date")).substring(0, 10));
        List<Map<String, Object>> medals = new ArrayList<>();
        for (JsonElement element : data.getAsJsonObject("medals").getAsJsonArray(kind)) {
            JsonObject definition = element.getAsJsonObject();
            if (definition.has("days")) {
                medals.add(medal(definition, days.size() >= definition.get("days").getAsInt(), definition.get("days").getAsString()));
            } else {
                medals.add(medal(definition, records.size() >= definition.get("trainings").getAsInt(), definition.get("trainings").getAsString()));
            }
        }
        return medals;
    }

    private static Map<String, Object> medals(List<Map<String, Object>> records) {
        Set<String> days = new LinkedHashSet<>();
        for (Map<String, Object> record : records) days.add(((String) record.get("date")).substring(0, 10));
        int nextDays = 0;
        for (JsonElement element : data.getAsJsonObject("medals").getAsJsonArray("trainDays")) {
            nextDays = element.getAsJsonObject().get("days").getAsInt();
            if (nextDays > days.size()) break;
        }
        int minutes = sum(records, "duration");
        int next = nextLevelMinutes(minutes);
        if (next == 0) next = minutes;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("trainDays", String.valueOf(days.size()));
        answer.put("longestTrainDays", String.valueOf(nextDays));
        answer.put("medalTitle", "连续训练");
        answer.put("isLight", days.isEmpty() ? "0" : "1");
        answer.put("trainTimes", String.valueOf(records.size()));
        answer.put("trainDuration", String.valueOf(minutes));
        answer.put("levelDuration", String.valueOf(next));
        answer.put("levelDurationText", String.valueOf(next - minutes));
        answer.put("timesMedalTitle", "训练时长");
        answer.put("isTrainLight", minutes > 0 ? "1" : "0");
        answer.put("lstTrainDays", allMedals(records, "trainDays"));
        answer.put("lstOther", allMedals(records, "other"));
        answer.put("lstActivity", new ArrayList<>());
        return answer;
    }

    /** The medal wall with each medal's picture and big picture (its details page), files the server serves: lit, or not yet. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> pictured(FitServer server, Map<String, Object> wall) {
        wall.put("medalImageUrl", medalPicture(server, wall.get("isLight"), ""));
        wall.put("medalBigImageUrl", medalPicture(server, wall.get("isLight"), "_big"));
        wall.put("timesMedalImageUrl", medalPicture(server, wall.get("isTrainLight"), ""));
        wall.put("timesMedalBigImageUrl", medalPicture(server, wall.get("isTrainLight"), "_big"));
        for (String list : new String[]{"lstTrainDays", "lstOther"}) pictured(server, (List<Map<String, Object>>) wall.get(list));
        return wall;
    }

    /** Each medal of a list with its picture and big picture, lit or not yet. */
    private static List<Map<String, Object>> pictured(FitServer server, List<Map<String, Object>> medals) {
        for (Map<String, Object> medal : medals) {
            medal.put("medalImageUrl", medalPicture(server, medal.get("isLight"), ""));
            medal.put("medalBigImageUrl", medalPicture(server, medal.get("isLight"), "_big"));
        }
        return medals;
    }

    private static String medalPicture(FitServer server, Object isLight, String size) {
        return server.file(("1".equals(isLight) ? "/media/medal/lit" : "/media/medal/dark") + size + ".png");
    }

    /** The level reached in so many minutes of training (the first from 0 minutes). */
    static JsonObject levelOf(int minutes) {
        JsonObject reached = null;
        for (JsonElement element : data.getAsJsonArray("levels")) {
            if (minutes >= element.getAsJsonObject().get("minMinutes").getAsInt()) reached = element.getAsJsonObject();
        }
        return reached;
    }

    /** The minutes the user has trained in all. */
    static int minutes(Map<String, Object> user) {
        return sum(trainRecords(user), "duration");
    }

    /** The levels by minutes trained: each reached level lit, the current one and the next. */
    private static Map<String, Object> level(List<Map<String, Object>> records) {
        int minutes = sum(records, "duration");
        List<Map<String, Object>> levels = new ArrayList<>();
        String current = "";
        int next = 0;
        for (JsonElement element : data.getAsJsonArray("levels")) {
            JsonObject definition = element.getAsJsonObject();
            int from = definition.get("minMinutes").getAsInt();
            Map<String, Object> level = new LinkedHashMap<>();
            level.put("levelName", definition.get("levelName").getAsString());
            level.put("levelDuration", String.valueOf(from));
            level.put("isLight", minutes >= from ? "1" : "0");
            levels.add(level);
            if (minutes >= from) current = definition.get("levelName").getAsString();
            else if (next == 0) next = from;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("levelName", current);
        answer.put("trainDuration", String.valueOf(minutes));
        answer.put("levelDuration", String.valueOf(next));
        answer.put("levelDurationText", String.valueOf(next == 0 ? 0 : next - minutes));
        answer.put("lstLevel", levels);
        return answer;
    }

    // ---------------------------------------------------------------- messages and feedback

    @SuppressWarnings("unchecked")
    private static synchronized Set<String> deleted(Map<String, Object> user) {
        return (Set<String>) user.computeIfAbsent("deletedMessages", key -> new LinkedHashSet<String>());
    }

    /** The feedbacks a user sent by id (numeric), each with its words, images and the reply. */
    @SuppressWarnings("unchecked")
    static synchronized Map<String, Object> feedbacks(Map<String, Object> user) {
        return (Map<String, Object>) user.computeIfAbsent("feedbacks", key -> new LinkedHashMap<String, Object>());
    }

    /** The notices of one type not deleted by the user, newest first, 10 a page after historyId; those shown are read. */
    private static Map<String, Object> messages(FitServer server, Map<String, Object> user, String messageType, String historyId) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject message : notices(user, messageType)) {
            if (historyId.isEmpty() || message.get("msgId").getAsInt() < Integer.parseInt(historyId)) all.add(message);
        }
        JsonArray page = new JsonArray();
        for (int i = 0; i < Math.min(10, all.size()); i++) {
            JsonObject message = all.get(i).deepCopy();
            // a notice's link is its page at the server, made from the notice
            if (message.has("linkUrl")) message.addProperty("linkUrl", server.page(message.get("linkUrl").getAsString(), message.get("title").getAsString(), message.get("comment").getAsString()));
            page.add(message);
            read(user).add("notice." + message.get("msgId").getAsString());
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("listMsgItem", page);
        answer.put("hasNextPage", all.size() > 10 ? "1" : "0");
        return answer;
    }

    /** The notices of one type ("2" notices, "5" reminders) the user has not deleted nor seen in its list. */
    static int unread(Map<String, Object> user, String messageType) {
        int unread = 0;
        for (JsonObject message : notices(user, messageType)) if (!read(user).contains("notice." + message.get("msgId").getAsString())) unread++;
        return unread;
    }

    /** The ids of the notices the user has seen in a list, each with its kind ("notice.", "comment."). */
    @SuppressWarnings("unchecked")
    static synchronized Set<String> read(Map<String, Object> user) {
        return (Set<String>) user.computeIfAbsent("messagesRead", key -> new LinkedHashSet<String>());
    }

    /** The notices of one type not deleted by the user, newest first. */
    private static List<JsonObject> notices(Map<String, Object> user, String messageType) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (!message.get("messageType").getAsString().equals(messageType) || deleted(user).contains(message.get("msgId").getAsString())) continue;
            all.add(message);
        }
        if ("5".equals(messageType)) {
            // a reply to one of the user's feedbacks is a reminder that opens it
            for (Map.Entry<String, Object> feedback : feedbacks(user).entrySet()) {
                Object reply = ((Map<?, ?>) feedback.getValue()).get("replyWord");
                if (reply == null || deleted(user).contains("9" + feedback.getKey())) continue;
                JsonObject message = new JsonObject();
                message.addProperty("msgId", "9" + feedback.getKey());
                message.addProperty("msgType", "19");
                message.addProperty("title", "意见反馈有回复");
                message.addProperty("comment", reply.toString());
                message.addProperty("planId", feedback.getKey());
                all.add(message);
            }
        }
        all.sort((a, b) -> b.get("msgId").getAsInt() - a.get("msgId").getAsInt());
        return all;
    }

    // ---------------------------------------------------------------- fitness test

    /** A copy with each of its media paths (music, pictures, videos) a file the server serves, at its whole address. */
    private static JsonElement served(FitServer server, JsonElement element) {
        if (element.isJsonArray()) for (JsonElement each : element.getAsJsonArray()) served(server, each);
        if (!element.isJsonObject()) return element;
        for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
            JsonElement value = field.getValue();
            if (value.isJsonPrimitive() && value.getAsString().startsWith("/media/")) field.setValue(new com.google.gson.JsonPrimitive(server.file(value.getAsString())));
            else served(server, value);
        }
        return element;
    }

    @SuppressWarnings("unchecked")
    private static synchronized List<Object> phyResults(Map<String, Object> user) {
        return (List<Object>) user.computeIfAbsent("phyResults", key -> new ArrayList<Object>());
    }

    /**
     * Each tested action's option code (0, 1, 2) scores 0, 50 or 100; the mean is the fitness
     * number, which gives the level.
     */
    private static Map<String, Object> phyResult(Map<String, Object> user, String optionJson) throws FitServer.Failure {
        JsonObject options = optionJson.isEmpty() ? null : JsonParser.parseString(optionJson).getAsJsonObject();
        if (options == null || !options.has("lstUserOpt") || options.getAsJsonArray("lstUserOpt").size() == 0) throw new FitServer.Failure("没有测试数据");
        List<Map<String, String>> scores = new ArrayList<>();
        int total = 0;
        for (JsonElement element : options.getAsJsonArray("lstUserOpt")) {
            JsonObject option = element.getAsJsonObject();
            int score = option.get("code").getAsInt() * 50;
            total += score;
            Map<String, String> line = new LinkedHashMap<>();
            line.put("name", actionName(option.get("actionId").getAsString()));
            line.put("score", String.valueOf(score));
            scores.add(line);
        }
        int number = total / scores.size();
        JsonObject level = null;
        for (JsonElement element : data.getAsJsonArray("phyLevels")) {
            if (number >= element.getAsJsonObject().get("minScore").getAsInt()) level = element.getAsJsonObject();
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("fitNumber", String.valueOf(number));
        result.put("levelCode", level.get("levelCode").getAsString());
        result.put("levelName", level.get("levelName").getAsString());
        result.put("phyTestEs", level.get("phyTestEs").getAsString());
        result.put("phyDate", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        result.put("lstPhyScore", scores);
        phyResults(user).add(result);
        // the user's level is the last test's (the Mine tab reads it with the user info)
        user.put("levelCode", result.get("levelCode"));
        return result;
    }

    private static String actionName(String actionId) {
        for (JsonElement stage : data.getAsJsonObject("phyTest").getAsJsonArray("lstStag")) {
            for (JsonElement action : stage.getAsJsonObject().getAsJsonArray("lstAction")) {
                if (action.getAsJsonObject().get("actionId").getAsString().equals(actionId)) return action.getAsJsonObject().get("name").getAsString();
            }
        }
        return actionId;
    }

    // ---------------------------------------------------------------- body-fat scale

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, Object> scales(Map<String, Object> user) {
        return (Map<String, Object>) user.computeIfAbsent("scales", key -> new LinkedHashMap<String, Object>());
    }
}
