// Stand-in server paths of master classes (fitmoudle5): all classes, mine (the ones watched),
// a class with its sections, one section; the classes come from master.json beside it. A
// section that is not free stays locked until the class is bought, and billing answers unpaid.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MasterRoutes {
    private static final String P = "/SFitWeb/sfitphytest/";

    static void register(FitServer server) {
        JsonObject data = EnergyRoutes.load("master.json");
        // each section's video, a small file body at this server
        for (JsonElement lesson : data.getAsJsonArray("lessons"))
            for (JsonElement section : lesson.getAsJsonObject().getAsJsonArray("sections"))
                section.getAsJsonObject().addProperty("videoUrl", server.file(section.getAsJsonObject().get("videoUrl").getAsString()));
        server.routes.put(P + "getAllLesson", call -> lessons(data, null, BaseRoutes.user(server, call)));
        server.routes.put(P + "getUserLesson", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            return lessons(data, watched(user), user);
        });
        server.routes.put(P + "getLessonDet", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            JsonObject lesson = EnergyRoutes.find(data.getAsJsonArray("lessons"), "lessonId", call.get("lessonId"));
            if (lesson == null) throw new FitServer.Failure("课程不存在");
            Map<String, Object> entRet = lesson(lesson, user);
            List<Map<String, Object>> sections = new ArrayList<>();
            for (JsonElement element : lesson.getAsJsonArray("sections")) {
                sections.add(section(element.getAsJsonObject(), lesson, user, false));
            }
            entRet.put("lstSection", sections);
            return entRet;
        });
        // a section's video, for a free one or a bought class; watching it makes the class "mine"
        server.routes.put(P + "getLesSectionDet", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            JsonObject lesson = EnergyRoutes.find(data.getAsJsonArray("lessons"), "lessonId", call.get("lessonId"));
            JsonObject section = lesson == null ? null : EnergyRoutes.find(lesson.getAsJsonArray("sections"), "sectionId", call.get("sectionId"));
            if (section == null) throw new FitServer.Failure("小节不存在");
            Map<String, Object> entRet = section(section, lesson, user, true);
            if ("0".equals(entRet.get("isLock"))) watched(user).add(lesson.get("lessonId").getAsString());
            return entRet;
        });
    }

    private static Map<String, Object> lessons(JsonObject data, Set<String> only, Map<String, Object> user) {
        List<Map<String, Object>> lessons = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("lessons")) {
            JsonObject lesson = element.getAsJsonObject();
            if (only == null || only.contains(lesson.get("lessonId").getAsString())) lessons.add(lesson(lesson, user));
        }
        Map<String, Object> entRet = new LinkedHashMap<>();
        entRet.put("lstLesson", lessons);
        return entRet;
    }

    private static Map<String, Object> lesson(JsonObject lesson, Map<String, Object> user) {
        Map<String, Object> item = new LinkedHashMap<>();
        for (String field : new String[]{"lessonId", "title", "coach", "intro", "price"}) item.put(field, lesson.get(field).getAsString());
        item.put("sectionNum", String.valueOf(lesson.getAsJsonArray("sections").size()));
        item.put("isBuy", bought(user).contains(lesson.get("lessonId").getAsString()) ? "1" : "0");
        return item;
    }

    private static Map<String, Object> section(JsonObject section, JsonObject lesson, Map<String, Object> user, boolean withVideo) {
        boolean open = "1".equals(section.get("free").getAsString()) || bought(user).contains(lesson.get("lessonId").getAsString());
        Map<String, Object> item = new LinkedHashMap<>();
        for (String field : new String[]{"sectionId", "title", "duration"}) item.put(field, section.get(field).getAsString());
        item.put("lessonId", lesson.get("lessonId").getAsString());
        item.put("isLock", open ? "0" : "1");
        if (withVideo && open) item.put("videoUrl", section.get("videoUrl").getAsString());
        return item;
    }

    @SuppressWarnings("unchecked")
    private static synchronized Set<String> watched(Map<String, Object> user) {
        return (Set<String>) user.computeIfAbsent("lessonsWatched", key -> new LinkedHashSet<String>());
    }

    /** The classes the user has bought (none until a billing answers paid). */
    @SuppressWarnings("unchecked")
    static synchronized Set<String> bought(Map<String, Object> user) {
        return (Set<String>) user.computeIfAbsent("lessonsBought", key -> new LinkedHashSet<String>());
    }
}
