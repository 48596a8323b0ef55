// Stand-in server paths of the base layer: accounts and the user profile.
package server;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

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
            return mineinfo(user);
        });
        server.routes.put(S + "login", call -> {
            Map<String, Object> user = findByPhone(server, call.get("phoneNumber"));
            if (user == null || !call.get("password").equals(user.get("password"))) throw new FitServer.Failure("账号或密码错误");
            return mineinfo(user);
        });
        server.routes.put(S + "getUserInfo", call -> mineinfo(user(server, call)));
        server.routes.put(S + "updateUserInfo", call -> {
            Map<String, Object> user = user(server, call);
            for (String field : new String[]{"userName", "userSex", "userImg", "weight", "height", "birthday", "fitGoal", "fitBase"}) {
                if (call.form.containsKey(field)) user.put(field, call.get(field));
            }
            return mineinfo(user);
        });
        server.routes.put(S + "exitLogin", call -> null);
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

    private static Map<String, Object> mineinfo(Map<String, Object> user) {
        Map<String, Object> entRet = new LinkedHashMap<>();
        entRet.put("mineinfo", user);
        return entRet;
    }
}
