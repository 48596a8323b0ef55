// Stand-in server paths of fitmoudle3 (the training player's finish pages): a finished workout
// (finishPlan) is appended to the user's trainRecords, which Fitmoudle10Routes reads; feedback on a
// course and on the player's actions is kept per user; the poster materials of the share page come from fitmoudle3.json
// beside this file. Course names, and the days of multi-day plans, are looked up in courses8.json; a
// day of a customized plan or a camp is marked done by Fitmoudle7Routes.
package server;

import com.google.gson.Gson;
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

final class Fitmoudle3Routes {
    private static final String S = "/SFitWeb/sfit/";

    @SuppressWarnings("unchecked")
    static void register(FitServer server) {
        JsonObject data = load("fit.server.fitmoudle3", "stubs/server/fitmoudle3.json");
        server.routes.put(S + "finishPlan", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            if (call.get("planId").isEmpty()) throw new FitServer.Failure("课程不存在");
            int seconds = parseInt(call.get("trainTime"));
            Map<String, Object> record = new LinkedHashMap<>();
            record.put("historyId", server.newId());
            record.put("planId", call.get("planId"));
            record.put("planName", planName(call.get("planId")));
            record.put("date", date(call.get("recordDate")));
            record.put("duration", (seconds + 59) / 60);
            record.put("calorie", parseInt(call.get("calorie")));
            record.put("feelingCode", call.get("feelingCode"));
            record.put("json", call.get("json"));
            record.put("comment", "");
            Fitmoudle10Routes.trainRecords(user).add(record);
            Fitmoudle7Routes.finishDay(user, call.get("customDetailId"), call.get("loseFatId"));
            // the day a joined multi-day plan was at is done: the plan moves on to its next day
            for (JsonElement element : load("fit.server.courses8", "stubs/server/courses8.json").getAsJsonArray("plans")) {
                String plan = element.getAsJsonObject().get("planId").getAsString();
                int done = Fitmoudle8Routes.finished(user, plan);
                com.google.gson.JsonArray days = element.getAsJsonObject().getAsJsonArray("days");
                if (NavRoutes.joined(user).contains(plan) && done < days.size() && days.get(done).getAsString().equals(call.get("planId"))) user.put("courses.finished." + plan, done + 1);
            }
            return null;
        });
        server.routes.put(S + "feedBack", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            Map<String, Object> feedback = new LinkedHashMap<>();
            feedback.put("planId", call.get("planId"));
            feedback.put("feelingCode", call.get("feelingCode"));
            feedback.put("feedDesc", call.get("feedDesc"));
            ((List<Object>) user.computeIfAbsent("courseFeedbacks", k -> new ArrayList<>())).add(feedback);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("result", "Y");
            return answer;
        });
        // what the player's feedback panel collected: actionId -> 1 too hard, 2 too easy, 3 can't do
        server.routes.put(S + "feedBackAct", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            Map<String, Object> feedback = new LinkedHashMap<>();
            feedback.put("planId", call.get("planId"));
            feedback.put("actions", new Gson().fromJson(call.get("json"), Map.class));
            ((List<Object>) user.computeIfAbsent("actionFeedbacks", k -> new ArrayList<>())).add(feedback);
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("result", "Y");
            return answer;
        });
        server.routes.put(S + "getPlanPoster", call -> {
            BaseRoutes.user(server, call);
            Map<String, Object> answer = new LinkedHashMap<>();
            List<Map<String, String>> posters = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("posters")) {
                Map<String, String> poster = new LinkedHashMap<>();
                // the pictures' paths in fitmoudle3.json are files this server serves
                for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet())
                    poster.put(field.getKey(), field.getKey().startsWith("image") || field.getKey().equals("shareImgUrl") ? server.file(field.getValue().getAsString()) : field.getValue().getAsString());
                posters.add(poster);
            }
            answer.put("lstMaterial", posters);
            return answer;
        });
    }

    /** recordDate is the start of the workout ("yyyy-MM-dd HH:mm:ss"); now when it is missing. */
    private static String date(String recordDate) {
        return recordDate.isEmpty() ? new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()) : recordDate;
    }

    private static int parseInt(String value) {
        try {
            return (int) Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String planName(String planId) {
        String name = find(load("fit.server.courses8", "stubs/server/courses8.json"), planId);
        return name == null ? planId : name;
    }

    private static String find(JsonElement element, String planId) {
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("planId") && object.has("planName") && planId.equals(object.get("planId").getAsString())) {
                return object.get("planName").getAsString();
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                String name = find(entry.getValue(), planId);
                if (name != null) return name;
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                String name = find(item, planId);
                if (name != null) return name;
            }
        }
        return null;
    }

    private static JsonObject load(String property, String path) {
        try {
            File file = new File(System.getProperty(property, path));
            return JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
