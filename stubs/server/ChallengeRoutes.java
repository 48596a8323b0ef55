// Stand-in server paths of the challenges (fitmoudle/task): the list, the user's own challenges,
// a challenge's details, joining it, who joined and the winners. The challenges, and the winners of
// the ones already over, come from challenges.json beside this file; who joined is kept in memory,
// and a user's progress in a challenge is the user map's "challenge.progress.<missionId>".
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ChallengeRoutes {
    private static final String S = "/SFitWeb/sfit/";
    /** Joined users shown on the details page */
    private static final int JOIN_USERS_SHOWN = 8;

    private final FitServer server;
    private final JsonObject data;
    /** missionId -> ids of the users who joined, in joining order */
    private final Map<String, Set<String>> joined = new LinkedHashMap<>();

    private ChallengeRoutes(FitServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    static void register(FitServer server) {
        new ChallengeRoutes(server, BrowseRoutes.load("challenges.json")).register();
    }

    private void register() {
        server.routes.put(S + "getChallenge", call -> {
            Map<String, Object> user = server.users.get(call.get("userId"));
            List<Map<String, Object>> missions = new ArrayList<>();
            for (JsonElement mission : data.getAsJsonArray("missions")) {
                missions.add(model(mission.getAsJsonObject(), user));
            }
            return missions("lstMission", missions);
        });
        server.routes.put(S + "getJoinChallenge", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            List<Map<String, Object>> missions = new ArrayList<>();
            for (JsonElement mission : data.getAsJsonArray("missions")) {
                if (joiners(str(mission.getAsJsonObject(), "missionId")).contains(user.get("userId"))) {
                    missions.add(model(mission.getAsJsonObject(), user));
                }
            }
            return missions("lstMission", missions);
        });
        server.routes.put(S + "getChallengeDet", call -> {
            JsonObject mission = mission(call.get("missionId"));
            Map<String, Object> model = model(mission, server.users.get(call.get("userId")));
            List<Map<String, Object>> users = joinUsers(mission, call.get("userId"));
            model.put("lstJoinUser", users.subList(0, Math.min(JOIN_USERS_SHOWN, users.size())));
            return model;
        });
        server.routes.put(S + "joinMission", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            JsonObject mission = mission(call.get("missionId"));
            if (ended(mission)) throw new FitServer.Failure("挑战已结束");
            if ("1".equals(str(mission, "isVip")) && !BaseRoutes.member(user)) throw new FitServer.Failure("该挑战仅限会员参加");
            if (!joiners(call.get("missionId")).add((String) user.get("userId"))) throw new FitServer.Failure("你已参加了这个挑战");
            Map<String, Object> entRet = new LinkedHashMap<>();
            entRet.put("message", "参加成功");
            return entRet;
        });
        server.routes.put(S + "getJoinChallengeUser", call -> missions("lstJoinUser", joinUsers(mission(call.get("missionId")), call.get("userId"))));
        server.routes.put(S + "getWinners", call -> {
            JsonObject mission = mission(call.get("missionId"));
            List<Map<String, Object>> winners = new ArrayList<>();
            if (mission.has("winners")) {
                for (JsonElement winner : mission.getAsJsonArray("winners")) {
                    Map<String, Object> model = new LinkedHashMap<>();
                    for (Map.Entry<String, JsonElement> field : winner.getAsJsonObject().entrySet()) {
                        model.put(field.getKey(), field.getValue().getAsString());
                    }
                    model.put("rewardName", str(mission, "rewardName"));
                    model.put("isUserTag", "0");
                    winners.add(model);
                }
            }
            // Users here who reached the goal win too
            for (Map<String, Object> user : joinUsers(mission, call.get("userId"))) {
                if ("1".equals(user.get("stateCode"))) {
                    user.put("rewardName", str(mission, "rewardName"));
                    winners.add(user);
                }
            }
            return missions("lstReward", winners);
        });
    }

    private JsonObject mission(String missionId) throws FitServer.Failure {
        for (JsonElement mission : data.getAsJsonArray("missions")) {
            if (missionId.equals(str(mission.getAsJsonObject(), "missionId"))) return mission.getAsJsonObject();
        }
        throw new FitServer.Failure("挑战不存在");
    }

    private synchronized Set<String> joiners(String missionId) {
        return joined.computeIfAbsent(missionId, key -> new LinkedHashSet<>());
    }

    private static boolean ended(JsonObject mission) {
        return "1".equals(str(mission, "missionState"));
    }

    private static int progress(Map<String, Object> user, String missionId) {
        Object progress = user.get("challenge.progress." + missionId);
        return progress == null ? 0 : Integer.parseInt(progress.toString());
    }

    /**
     * stateCode: "-1" not joined, "0" under way, "1" reached the goal, "2" over without it.
     */
    private String stateCode(JsonObject mission, Map<String, Object> user) {
        String missionId = str(mission, "missionId");
        if (user == null || !joiners(missionId).contains(user.get("userId"))) return "-1";
        if (progress(user, missionId) >= Integer.parseInt(str(mission, "missionMainNum"))) return "1";
        return ended(mission) ? "2" : "0";
    }

    /** The challenge as the user sees it; user null is a visitor. */
    private Map<String, Object> model(JsonObject mission, Map<String, Object> user) {
        Map<String, Object> model = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : mission.entrySet()) {
            if (field.getValue().isJsonPrimitive()) model.put(field.getKey(), field.getValue().getAsString());
        }
        String missionId = str(mission, "missionId");
        String joinNumber = String.valueOf(mission.get("joinBase").getAsInt() + joiners(missionId).size());
        model.remove("joinBase");
        model.put("joinNumber", joinNumber);
        model.put("numberOfParticipants", joinNumber);
        String stateCode = stateCode(mission, user);
        model.put("stateCode", stateCode);
        model.put("missionMainFinishNum", String.valueOf(user == null ? 0 : Math.min(progress(user, missionId), Integer.parseInt(str(mission, "missionMainNum")))));
        // buttonType: "0" join (yellow), "4" under way, "10" goal reached, "1" over
        String[] button = ended(mission) ? new String[]{"1", "已结束"}
                : "1".equals(stateCode) ? new String[]{"10", "挑战成功"}
                : "0".equals(stateCode) ? new String[]{"4", "挑战中"}
                : new String[]{"0", "立即参加"};
        model.put("buttonType", button[0]);
        model.put("buttonName", button[1]);
        model.put("rewardDetailUrl", server.page("/fitH5/prize/" + missionId, str(mission, "rewardName"), str(mission, "missionMain") + "，可得" + str(mission, "rewardName")));
        return model;
    }

    private List<Map<String, Object>> joinUsers(JsonObject mission, String viewerId) {
        List<Map<String, Object>> users = new ArrayList<>();
        List<String> ids = new ArrayList<>(joiners(str(mission, "missionId")));
        for (int i = ids.size() - 1; i >= 0; i--) {
            Map<String, Object> user = server.users.get(ids.get(i));
            if (user == null) continue;
            Map<String, Object> model = new LinkedHashMap<>();
            model.put("userId", user.get("userId"));
            model.put("userName", user.get("userName"));
            model.put("userImg", user.getOrDefault("userImg", ""));
            model.put("isVip", "1".equals(user.get("isBuyVip")) ? "1" : "0");
            model.put("isUserTag", ids.get(i).equals(viewerId) ? "1" : "0");
            model.put("stateCode", stateCode(mission, user));
            users.add(model);
        }
        return users;
    }

    private static Map<String, Object> missions(String key, List<Map<String, Object>> list) {
        Map<String, Object> entRet = new LinkedHashMap<>();
        entRet.put(key, list);
        return entRet;
    }

    private static String str(JsonObject item, String key) {
        return item == null || !item.has(key) ? "" : item.get(key).getAsString();
    }
}
