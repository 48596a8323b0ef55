// Stand-in server paths of energy (fitmoudle9): balance and history, unlocking an energy course,
// invite codes and redeem codes; the courses and codes come from energy.json beside it.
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class EnergyRoutes {
    private static final String S = "/SFitWeb/sfit/";

    static void register(FitServer server) {
        JsonObject data = load("energy.json");
        // the energy courses are the catalogue's (courses8.json), each with its price in energy here
        JsonArray courses = load("courses8.json").getAsJsonArray("courses");
        server.routes.put(S + "getUserEnergyDet", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            List<Map<String, Object>> history = new ArrayList<>(history(user));
            Collections.reverse(history);
            List<Map<String, Object>> plans = new ArrayList<>();
            for (JsonElement element : data.getAsJsonArray("plans")) {
                JsonObject plan = element.getAsJsonObject();
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("planId", plan.get("planId").getAsString());
                item.put("planName", find(courses, "planId", plan.get("planId").getAsString()).get("planName").getAsString());
                item.put("energyValue", plan.get("energyValue").getAsString());
                item.put("unlockFlg", unlocked(user).contains(plan.get("planId").getAsString()) ? "1" : "0");
                plans.add(item);
            }
            Map<String, Object> entRet = new LinkedHashMap<>();
            entRet.put("energyValue", String.valueOf(energy(user)));
            entRet.put("lstEnergy", history);
            entRet.put("lstPlan", plans);
            return entRet;
        });
        // spends the course's energy on it, once
        server.routes.put(S + "unlockEnergyPlan", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            JsonObject plan = find(data.getAsJsonArray("plans"), "planId", call.get("planId"));
            if (plan == null) throw new FitServer.Failure("课程不存在");
            if (!unlocked(user).contains(call.get("planId"))) {
                int cost = plan.get("energyValue").getAsInt();
                if (energy(user) < cost) throw new FitServer.Failure("能量不足，邀请好友可获得能量");
                add(user, -cost, "解锁「" + find(courses, "planId", call.get("planId")).get("planName").getAsString() + "」");
                unlocked(user).add(call.get("planId"));
            }
            return null;
        });
        server.routes.put(S + "getInviteCode", call -> {
            Map<String, Object> entRet = new LinkedHashMap<>();
            entRet.put("inviteCode", inviteCode(BaseRoutes.user(server, call)));
            entRet.put("inviteEnergy", data.get("inviteEnergy").getAsString());
            return entRet;
        });
        // a friend's code, once per account: both get the invite energy
        server.routes.put(S + "fillInviteCode", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            Map<String, Object> friend = null;
            for (Map<String, Object> other : server.users.values()) {
                if (inviteCode(other).equalsIgnoreCase(call.get("inviteCode").trim())) friend = other;
            }
            if (friend == null) throw new FitServer.Failure("邀请码不存在");
            if (friend == user) throw new FitServer.Failure("不能填写自己的邀请码");
            if (user.containsKey("invitedBy")) throw new FitServer.Failure("你已填写过邀请码");
            user.put("invitedBy", friend.get("userId"));
            int energy = data.get("inviteEnergy").getAsInt();
            add(user, energy, "填写邀请码");
            add(friend, energy, "邀请好友");
            return null;
        });
        // a code of energy.json, once per account; the answer is the dialog the app shows
        server.routes.put(S + "fillRedeemCode", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            JsonObject code = find(data.getAsJsonArray("redeemCodes"), "code", call.get("redeemCode").trim().toUpperCase());
            if (code == null) throw new FitServer.Failure("兑换码无效");
            if (!redeemed(user).add(code.get("code").getAsString())) throw new FitServer.Failure("该兑换码已使用");
            add(user, code.get("energy").getAsInt(), "兑换码 " + code.get("code").getAsString());
            Map<String, Object> entRet = new LinkedHashMap<>();
            entRet.put("type", "1");
            entRet.put("title", code.get("title").getAsString());
            entRet.put("message", code.get("message").getAsString());
            entRet.put("btnText", code.get("btnText").getAsString());
            // the page the button opens (12: the energy courses, as the app's banner jumps number it); none: it only closes
            entRet.put("jumpType", code.has("jumpType") ? code.get("jumpType").getAsString() : "");
            entRet.put("code", code.get("code").getAsString());
            return entRet;
        });
    }

    /** A data file beside the catalogue. */
    static JsonObject load(String name) {
        File dir = new File(System.getProperty("fit.server.data", "stubs/server/catalogue.json")).getAbsoluteFile().getParentFile();
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static JsonObject find(Iterable<JsonElement> items, String field, String value) {
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get(field).getAsString().equals(value)) return item.getAsJsonObject();
        }
        return null;
    }

    private static String inviteCode(Map<String, Object> user) {
        return "FIT" + user.get("userId");
    }

    private static synchronized int energy(Map<String, Object> user) {
        return (Integer) user.getOrDefault("energy", 0);
    }

    private static synchronized void add(Map<String, Object> user, int value, String comment) {
        user.put("energy", energy(user) + value);
        user.put("energyValue", String.valueOf(energy(user)));
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("energyValue", (value > 0 ? "+" : "") + value);
        item.put("comment", comment);
        history(user).add(item);
    }

    @SuppressWarnings("unchecked")
    private static synchronized List<Map<String, Object>> history(Map<String, Object> user) {
        return (List<Map<String, Object>>) user.computeIfAbsent("energyHist", key -> new ArrayList<Map<String, Object>>());
    }

    @SuppressWarnings("unchecked")
    static synchronized Set<String> unlocked(Map<String, Object> user) {
        return (Set<String>) user.computeIfAbsent("energyPlans", key -> new LinkedHashSet<String>());
    }

    @SuppressWarnings("unchecked")
    private static synchronized Set<String> redeemed(Map<String, Object> user) {
        return (Set<String>) user.computeIfAbsent("redeemCodes", key -> new LinkedHashSet<String>());
    }
}
