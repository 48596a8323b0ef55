// Stand-in server paths of the base layer: accounts, the user profile and likes.
package server;

import com.google.gson.Gson;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class BaseRoutes {
    private static final String S = "/SFitWeb/sfit/";

    static void register(FitServer server) {
        server.routes.put(S + "register", call -> {
            if (findByPhone(server, call.get("phoneNumber")) != null) throw new FitServer.Failure("该手机号已注册");
            Map<String, Object> user = new LinkedHashMap<>();
            user.put("userId", server.newId());
            user.put("phoneNumber", call.get("phoneNumber"));
            user.put("password", call.get("password"));
            user.put("userName", call.get("userName"));
            user.put("userSex", call.get("userSex"));
            user.put("loginTerrace", "8");
            user.put("isBuyVip", "0");
            server.users.put((String) user.get("userId"), user);
            return mineinfo(server, user);
        });
        server.routes.put(S + "login", call -> {
            Map<String, Object> user = findByPhone(server, call.get("phoneNumber"));
            if (user == null || !call.get("password").equals(user.get("password"))) throw new FitServer.Failure("账号或密码错误");
            return mineinfo(server, user);
        });
        server.routes.put(S + "getUserInfo", call -> mineinfo(server, user(server, call)));
        server.routes.put(S + "updateUserInfo", call -> {
            Map<String, Object> user = user(server, call);
            for (String field : new String[]{"userName", "userSex", "userImg", "weight", "height", "birthday", "fitGoal", "fitBase"}) {
                if (call.form.containsKey(field)) user.put(field, call.get(field));
            }
            return mineinfo(server, user);
        });
        server.routes.put(S + "exitLogin", call -> null);
        // likeType: the content's kind (e.g. "3" an action); flg "1" likes, "0" unlikes
        server.routes.put("/SFitWeb/sfitcmtlk/addLike", call -> {
            Set<String> liked = likes(user(server, call), call.get("likeType"));
            if ("1".equals(call.get("flg"))) liked.add(call.get("contentId"));
            else liked.remove(call.get("contentId"));
            return null;
        });
    }

    /** The ids of the contents of one kind that the user likes, newest last. */
    @SuppressWarnings("unchecked")
    static synchronized Set<String> likes(Map<String, Object> user, String likeType) {
        return (Set<String>) user.computeIfAbsent("likes." + likeType, key -> new LinkedHashSet<String>());
    }

    static Map<String, Object> user(FitServer server, FitServer.Call call) throws FitServer.Failure {
        Map<String, Object> user = server.users.get(call.get("userId"));
        if (user == null) throw new FitServer.Failure("用户不存在");
        return user;
    }

    private static Map<String, Object> findByPhone(FitServer server, String phone) {
        for (Map<String, Object> user : server.users.values()) {
            if (phone.equals(user.get("phoneNumber"))) return user;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> mineinfo(FitServer server, Map<String, Object> user) {
        // the Mine tab's counts: workouts done, medals lit and photos taken (none kept yet: none)
        List<Map<String, Object>> records = (List<Map<String, Object>>) user.getOrDefault("trainRecords", new ArrayList<>());
        user.put("trainCount", String.valueOf(records.size()));
        user.put("decoratioCount", String.valueOf(Fitmoudle10Routes.litMedals(records).size()));
        user.put("photoNumber", String.valueOf(((List<?>) user.getOrDefault("trainPhotos", new ArrayList<>())).size()));
        // the Plan tab offers a new user the choice of plans until one is customized or tried
        user.put("isShowNewExp", user.containsKey("cus.answers") || "1".equals(user.get("hasTryVip")) ? "0" : "1");
        Map<String, Object> entRet = new LinkedHashMap<>();
        entRet.put("mineinfo", info(server, user));
        return entRet;
    }

    /**
     * A member as the server's state says: the membership bought (isVip, set when an order is
     * paid), or the free trial of the customized plan (hasTryVip) until its last day (vipEndDate).
     */
    static boolean member(Map<String, Object> user) {
        return "1".equals(user.get("isVip")) || "1".equals(user.get("hasTryVip")) && LocalDate.now().toString().compareTo(String.valueOf(user.getOrDefault("vipEndDate", ""))) <= 0;
    }

    /** The user's record as the app reads it: a member or not, and the Mine tab's VIP card (its words, the days left, the privileges). */
    static Map<String, Object> info(FitServer server, Map<String, Object> user) {
        Map<String, Object> info = new LinkedHashMap<>(user);
        boolean member = member(user);
        // the membership's last day: the bought one's end, else the trial's
        LocalDate end = user.get("vipEnd") instanceof Long ? Instant.ofEpochMilli((Long) user.get("vipEnd")).atZone(ZoneId.systemDefault()).toLocalDate()
                : LocalDate.parse(String.valueOf(user.getOrDefault("vipEndDate", LocalDate.now())));
        info.put("isVip", member ? "1" : "0");
        info.put("vipText", member ? "续费会员" : "开通会员");
        info.put("privilegeComment", member ? "会员还剩" + (ChronoUnit.DAYS.between(LocalDate.now(), end) + 1) + "天" : "开通会员，解锁全部课程与动作");
        info.put("lstVipPrivilege", AppRoutes.privileges(server));
        return info;
    }
}
