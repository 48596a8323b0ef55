// Stand-in server paths of the account and settings screens (business/account, fitmoudle4):
// SMS codes, password log-in and reset, tourists, third-party accounts, bind a phone, privacy
// switch, deleting the account.
package server;

import java.security.SecureRandom;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class AccountRoutes {
    private static final String S = "/SFitWeb/sfit/";
    /** The SMS codes each server has "sent", by phone number. */
    private static final Map<FitServer, Map<String, String>> codes = new WeakHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    static void register(FitServer server) {
        Map<String, String> sent = new ConcurrentHashMap<>();
        synchronized (codes) {
            codes.put(server, sent);
        }
        // acquisitionMode "1" register (the phone must be new), "2" voice call, "3" an existing
        // account (forgot password, delete the account), "4" quick log-in (either)
        server.routes.put(S + "getVerification", call -> {
            String phone = call.get("phoneNumber");
            Map<String, Object> user = byField(server, "phoneNumber", phone);
            if ("1".equals(call.get("acquisitionMode")) && user != null) throw new FitServer.Failure("该手机号已注册");
            if ("3".equals(call.get("acquisitionMode")) && user == null) throw new FitServer.Failure("该手机号尚未注册");
            sent.put(phone, String.valueOf(1000 + random.nextInt(9000)));
            return null;
        });
        server.routes.put(S + "getNeceData", call -> {
            Map<String, Object> entRet = new java.util.LinkedHashMap<>();
            entRet.put("timeKey", String.valueOf(System.currentTimeMillis()));
            return entRet;
        });
        server.routes.put(S + "checkVerification", call -> {
            checkCode(sent, call.get("phoneNumber"), call.get("verification"));
            return null;
        });
        // a new password for the phone's account (the app sends it hashed)
        server.routes.put(S + "setPassword", call -> {
            Map<String, Object> user = byField(server, "phoneNumber", call.get("phoneNumber"));
            if (user == null) throw new FitServer.Failure("该手机号尚未注册");
            if (!call.get("verification").isEmpty()) checkCode(sent, call.get("phoneNumber"), call.get("verification"));
            user.put("password", call.get("password"));
            return null;
        });
        // log in by password (plain or hashed, as the account keeps it), by an SMS code, or by a
        // third-party uid; BaseRoutes' login answers
        FitServer.Route login = server.routes.get(S + "login");
        server.routes.put(S + "login", call -> {
            String terrace = call.get("terrace");
            if (!call.get("uid").isEmpty() && !"8".equals(terrace)) {
                Map<String, Object> user = byField(server, uidField(terrace), call.get("uid"));
                if (user == null) throw new FitServer.Failure("该账号尚未注册");
                call.form.put("phoneNumber", (String) user.get("phoneNumber"));
                call.form.put("password", (String) user.get("password"));
            }
            Map<String, Object> user = byField(server, "phoneNumber", call.get("phoneNumber"));
            if (call.get("password").isEmpty() && !call.get("verification").isEmpty()) {
                checkCode(sent, call.get("phoneNumber"), call.get("verification"));
                // judgeFlg "0": the code is right but the phone has no account yet
                if (user == null) return java.util.Collections.singletonMap("judgeFlg", "0");
                call.form.put("password", (String) user.get("password"));
            }
            // a phone with no account: the log-in screen offers to sign it up
            if (user == null && !call.get("phoneNumber").isEmpty()) throw new FitServer.Failure("该手机号未注册");
            if (user == null) return login.answer(call);
            if (FitServer.md5(call.get("password")).equalsIgnoreCase(String.valueOf(user.get("password")))) {
                call.form.put("password", (String) user.get("password"));
            }
            return login.answer(call);
        });
        // registering keeps the avatar and, for a third-party account, its uid
        FitServer.Route register = server.routes.get(S + "register");
        server.routes.put(S + "register", call -> {
            String terrace = call.get("terrace");
            if (!"8".equals(terrace) && !terrace.isEmpty() && byField(server, uidField(terrace), call.get("uid")) != null) throw new FitServer.Failure("该账号已注册");
            @SuppressWarnings("unchecked")
            Map<String, Object> user = server.users.get((String) ((Map<String, Object>) ((Map<String, Object>) register.answer(call)).get("mineinfo")).get("userId"));
            user.put("userImg", call.get("userImg"));
            user.put("sexUpdateFlg", "0");
            // an account made on a tourist's device keeps that tourist's code
            if (!call.get("touristCode").isEmpty()) user.put("touristCode", call.get("touristCode"));
            if (!"8".equals(terrace) && !terrace.isEmpty()) {
                user.put(uidField(terrace), call.get("uid"));
                user.put("loginTerrace", terrace);
            }
            Map<String, Object> entRet = new java.util.LinkedHashMap<>();
            entRet.put("mineinfo", BaseRoutes.info(server, user));
            return entRet;
        });
        // a device without an account goes on as a tourist: the tourist's code, which the app keeps
        // and sends with every request, finds the same tourist again
        server.routes.put(S + "registerByTourist", call -> {
            Map<String, Object> user = null;
            for (Map<String, Object> one : server.users.values()) {
                if ("1".equals(one.get("isTourist")) && call.get("touristCode").equals(one.get("touristCode"))) user = one;
            }
            if (user == null) {
                user = new java.util.LinkedHashMap<>();
                user.put("userId", server.newId());
                user.put("touristCode", "T" + user.get("userId"));
                user.put("isTourist", "1");
                user.put("isBuyVip", "0");
                server.users.put((String) user.get("userId"), user);
            }
            Map<String, Object> entRet = new java.util.LinkedHashMap<>();
            entRet.put("mineinfo", user);
            return entRet;
        });
        // is this third-party account registered? judgeFlg "1" yes, "0" no
        server.routes.put(S + "bindAccount", call -> {
            Map<String, Object> entRet = new java.util.LinkedHashMap<>();
            entRet.put("judgeFlg", byField(server, uidField(call.get("terrace")), call.get("uid")) != null ? "1" : "0");
            return entRet;
        });
        server.routes.put(S + "checkPhoneNumber", call -> {
            if (byField(server, "phoneNumber", call.get("phoneNumber")) != null) throw new FitServer.Failure("该手机号已绑定其他账号");
            return null;
        });
        // binds a phone (with its code) and a password to the logged-in account
        server.routes.put(S + "addPhoneNumber", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            checkCode(sent, call.get("phoneNumber"), call.get("verification"));
            if (byField(server, "phoneNumber", call.get("phoneNumber")) != null) throw new FitServer.Failure("该手机号已绑定其他账号");
            user.put("phoneNumber", call.get("phoneNumber"));
            if (!call.get("password").isEmpty()) user.put("password", call.get("password"));
            return null;
        });
        // the sex is chosen once at sign-up (as the coach's sex) and may be changed once later
        FitServer.Route update = server.routes.get(S + "updateUserInfo");
        server.routes.put(S + "updateUserInfo", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            String sex = call.get("userSex");
            if (!sex.isEmpty() && !sex.equals(user.get("userSex"))) {
                if ("1".equals(user.get("sexUpdateFlg"))) throw new FitServer.Failure("性别只能修改一次");
                user.put("sexUpdateFlg", "1");
                user.put("sexUpdateTime", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            }
            if (!call.get("coachSexf").isEmpty()) {
                user.put("coachSexf", call.get("coachSexf"));
                if (user.get("userSex") == null || "".equals(user.get("userSex"))) user.put("userSex", call.get("coachSexf"));
            }
            return update.answer(call);
        });
        server.routes.put(S + "uploadUserSwitch", call -> {
            BaseRoutes.user(server, call).put("recomSwitch", call.get("recomSwitch"));
            return null;
        });
        // deletes the logged-in account; one with a phone needs the code sent to it
        server.routes.put(S + "logout", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            String phone = String.valueOf(user.get("phoneNumber"));
            if (!phone.isEmpty() && !"null".equals(phone)) checkCode(sent, phone, call.get("verification"));
            server.users.remove(String.valueOf(user.get("userId")));
            return null;
        });
    }

    /** The SMS code this server last sent to phone, or null. */
    public static String smsCode(FitServer server, String phone) {
        synchronized (codes) {
            return codes.get(server).get(phone);
        }
    }

    private static void checkCode(Map<String, String> sent, String phone, String code) throws FitServer.Failure {
        if (code.isEmpty() || !code.equals(sent.get(phone))) throw new FitServer.Failure("验证码错误，请重新输入");
    }

    /** Where the user keeps the uid of one third party (UserModel's names). */
    private static String uidField(String terrace) {
        switch (terrace) {
            case "0":
                return "weiboUid";
            case "1":
                return "qqUid";
            case "11":
                return "huaweiUid";
            default:
                return "weixinUid";
        }
    }

    private static Map<String, Object> byField(FitServer server, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (Map<String, Object> user : server.users.values()) {
            if (value.equals(user.get(field))) return user;
        }
        return null;
    }
}
