// Stand-in server paths of the content pages (fitmoudle12): articles and videos by label, a video's
// details and counts, comments (list, dialogue, add, delete, report, freeze), comment notices and
// the user's liked articles, videos and actions. Articles, videos, labels and a few comments of
// other users come from browse.json beside this file, actions from the catalogue (courses8.json);
// comments, reports and notices written here live in memory.
package server;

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
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class BrowseRoutes {
    private static final String S = "/SFitWeb/sfit/";
    private static final String C = "/SFitWeb/sfitcmtlk/";
    /** likeType and tpcType of the kinds of content */
    private static final String ARTICLE = "0", VIDEO = "1", COMMENT = "2", ACTION = "3";
    private static final int PAGE = 10, COMMENT_PAGE = 20, HOT = 3;

    private final FitServer server;
    private final JsonObject data, courses8 = load("courses8.json");
    /** Every comment, oldest first; a comment is the map the app reads, plus its likes. */
    private final List<Map<String, Object>> comments = new ArrayList<>();
    private final Set<String> reports = new HashSet<>();
    private long lastCommentTime;
    /** Each server's content routes, for the unread counts of the comment notices. */
    private static final Map<FitServer, BrowseRoutes> ROUTES = new java.util.WeakHashMap<>();

    private BrowseRoutes(FitServer server, JsonObject data) {
        this.server = server;
        this.data = data;
    }

    static void register(FitServer server) {
        BrowseRoutes routes = new BrowseRoutes(server, load("browse.json"));
        for (JsonElement seed : routes.data.getAsJsonArray("comments")) {
            Map<String, Object> comment = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> field : seed.getAsJsonObject().entrySet()) {
                comment.put(field.getKey(), field.getValue().getAsString());
            }
            comment.put("dialogueId", comment.get("commentId"));
            routes.comments.add(comment);
        }
        routes.register();
        synchronized (ROUTES) {
            ROUTES.put(server, routes);
        }
    }

    /** The notices of replies (messageType "2") or of likes ("3") on the user's comments not seen in their list yet. */
    static int unread(FitServer server, Map<String, Object> user, String messageType) {
        BrowseRoutes routes;
        synchronized (ROUTES) {
            routes = ROUTES.get(server);
        }
        int unread = 0;
        for (Map<String, Object> notice : routes.notices(user, messageType))
            if (!Fitmoudle10Routes.read(user).contains("comment." + notice.get("msgId"))) unread++;
        return unread;
    }

    private List<Map<String, Object>> notices(Map<String, Object> user, String messageType) {
        return "3".equals(messageType) ? likeNotices((String) user.get("userId")) : replyNotices(user);
    }

    /** A data file beside catalogue.json. */
    static JsonObject load(String name) {
        File catalogue = new File(System.getProperty("fit.server.data", "stubs/server/catalogue.json"));
        try {
            return JsonParser.parseString(new String(Files.readAllBytes(new File(catalogue.getAbsoluteFile().getParentFile(), name).toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void register() {
        Map<String, FitServer.Route> routes = server.routes;
        routes.put(C + "getClassify", call -> {
            Map<String, Object> entRet = new LinkedHashMap<>();
            boolean videos = VIDEO.equals(call.get("tpcType"));
            List<Map<String, Object>> categories = new ArrayList<>();
            for (JsonElement category : data.getAsJsonArray(videos ? "videoCategories" : "articleCategories")) {
                Map<String, Object> item = fields(category.getAsJsonObject());
                String id = (String) item.get("categoryId");
                item.put("contentNumber", String.valueOf(contents(videos ? VIDEO : ARTICLE, c -> id.equals(str(c, "categoryId"))).size()));
                categories.add(item);
            }
            entRet.put("lstCategory", categories);
            return entRet;
        });
        routes.put(C + "getTopicClassDet", call -> {
            JsonObject category = find("articleCategories", "categoryId", call.get("categoryId"));
            Map<String, Object> entRet = page("lstTopic", listed(ARTICLE, call, c -> call.get("categoryId").equals(str(c, "categoryId"))),
                    call.get("inputDate"), PAGE);
            entRet.put("categoryName", str(category, "categoryName"));
            return entRet;
        });
        routes.put(C + "getVideoClassDet", call -> {
            JsonObject category = find("videoCategories", "categoryId", call.get("categoryId"));
            Map<String, Object> entRet = page("lstVideo", listed(VIDEO, call, c -> call.get("categoryId").equals(str(c, "categoryId"))),
                    call.get("inputDate"), PAGE);
            entRet.put("categoryName", str(category, "categoryName"));
            return entRet;
        });
        routes.put(C + "getVideoDet", call -> {
            JsonObject video = find("videos", "tpcId", call.get("tpcId"));
            if (video == null) throw new FitServer.Failure("视频不存在");
            return content(video, VIDEO, call);
        });
        routes.put(C + "getContentActNumber", call -> {
            String type = call.get("tpcType");
            JsonObject item = find(VIDEO.equals(type) ? "videos" : "articles", "tpcId", call.get("tpcId"));
            Map<String, Object> entRet = new LinkedHashMap<>();
            entRet.put("likeNum", String.valueOf(likeNum(item, type, call.get("tpcId"))));
            entRet.put("commentNumber", String.valueOf(commentsOf(type, call.get("tpcId")).size()));
            entRet.put("shareNumber", item == null ? "0" : str(item, "shareNumber"));
            return entRet;
        });
        routes.put(C + "getLikeTopic", call -> likedPage("lstTopic", ARTICLE, "articles", call));
        routes.put(C + "getLikeVideo", call -> likedPage("lstVideo", VIDEO, "videos", call));
        routes.put(S + "getLikeAction", call -> likedPage("lstActDetInfo", ACTION, null, call));
        routes.put(C + "getCommentList", call -> {
            Map<String, Object> viewer = server.users.get(call.get("userId"));
            List<Map<String, Object>> all = commentsOf(call.get("tpcType"), call.get("tpcId"));
            List<Map<String, Object>> newest = new ArrayList<>(all);
            Collections.reverse(newest);
            Map<String, Object> entRet = new LinkedHashMap<>();
            List<Map<String, Object>> page = new ArrayList<>();
            String cursor = call.get("inputDate");
            for (Map<String, Object> comment : newest) {
                if (!cursor.isEmpty() && Long.parseLong((String) comment.get("lastDate")) >= Long.parseLong(cursor)) continue;
                if (page.size() == COMMENT_PAGE) {
                    entRet.put("hasNextPage", "1");
                    break;
                }
                page.add(view(comment, viewer));
            }
            entRet.putIfAbsent("hasNextPage", "0");
            entRet.put("lstNewComment", page);
            entRet.put("commentNumber", String.valueOf(all.size()));
            if (cursor.isEmpty()) {
                // The most liked comments, those liked at all
                List<Map<String, Object>> hot = new ArrayList<>();
                for (Map<String, Object> comment : newest) {
                    if (likers(comment).size() > 0) hot.add(view(comment, viewer));
                }
                hot.sort(Comparator.comparingInt(c -> -Integer.parseInt((String) c.get("likeNum"))));
                entRet.put("lstHotComment", hot.subList(0, Math.min(HOT, hot.size())));
            }
            return entRet;
        });
        routes.put(C + "getDialogue", call -> {
            Map<String, Object> viewer = server.users.get(call.get("userId"));
            List<Map<String, Object>> dialogue = new ArrayList<>();
            for (Map<String, Object> comment : comments) {
                if (call.get("dialogueId").equals(comment.get("dialogueId"))) dialogue.add(view(comment, viewer));
            }
            Map<String, Object> entRet = new LinkedHashMap<>();
            entRet.put("lstNewComment", dialogue);
            return entRet;
        });
        routes.put(C + "addComment", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            String text = call.get("comment");
            if (!call.get("keySign").equals(FitServer.md5(call.get("userId") + text + signKey()))) throw new FitServer.Failure("sign error");
            if ("1".equals(user.get("badFlag"))) return result("N", "h_32_2");
            if (text.trim().isEmpty()) throw new FitServer.Failure("评论内容不能为空");
            for (JsonElement word : data.getAsJsonArray("bannedWords")) {
                if (text.contains(word.getAsString())) return result("N", "h_32_4");
            }
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("commentId", server.newId());
            comment.put("tpcId", call.get("tpcId"));
            comment.put("tpcType", call.get("tpcType"));
            comment.put("userId", call.get("userId"));
            comment.put("userName", user.get("userName"));
            comment.put("userImg", user.getOrDefault("userImg", ""));
            comment.put("comment", text);
            comment.put("lastDate", String.valueOf(nextCommentTime()));
            Map<String, Object> father = call.get("fatherCommentId").isEmpty() ? null : comment(call.get("fatherCommentId"));
            if (!call.get("fatherCommentId").isEmpty() && father == null) throw new FitServer.Failure("评论不存在");
            // A reply joins its father's dialogue; a new comment starts one
            comment.put("dialogueId", father == null ? comment.get("commentId") : father.get("dialogueId"));
            if (father != null) {
                comment.put("fatherCommentId", father.get("commentId"));
                comment.put("fatherUserId", father.get("userId"));
                comment.put("fatherUserName", father.get("userName"));
                comment.put("fatherComment", father.get("comment"));
                notice((String) father.get("userId"), comment);
            }
            synchronized (comments) {
                comments.add(comment);
            }
            return result("Y", "");
        });
        routes.put(C + "deleteComment", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            Map<String, Object> comment = comment(call.get("commentId"));
            if (comment == null) throw new FitServer.Failure("评论不存在");
            if (!call.get("keySign").equals(FitServer.md5(call.get("userId") + call.get("commentId") + signKey()))) throw new FitServer.Failure("sign error");
            if (!call.get("userId").equals(comment.get("userId")) && !"1".equals(user.get("adminFlag"))) throw new FitServer.Failure("只能删除自己的评论");
            synchronized (comments) {
                comments.remove(comment);
            }
            return result("Y", "");
        });
        routes.put(C + "reportComment", call -> {
            BaseRoutes.user(server, call);
            if (comment(call.get("commentId")) == null) throw new FitServer.Failure("评论不存在");
            if (!reports.add(call.get("userId") + ":" + call.get("commentId"))) throw new FitServer.Failure("你已举报过这条评论");
            return result("Y", "");
        });
        routes.put(C + "freezeUser", call -> {
            Map<String, Object> admin = BaseRoutes.user(server, call);
            if (!"1".equals(admin.get("adminFlag"))) throw new FitServer.Failure("没有冻结用户的权限");
            if (!call.get("keySign").equals(FitServer.md5(call.get("userId") + call.get("freezeUserId") + signKey()))) throw new FitServer.Failure("sign error");
            Map<String, Object> frozen = server.users.get(call.get("freezeUserId"));
            if (frozen == null) throw new FitServer.Failure("用户不存在");
            frozen.put("badFlag", "1");
            frozen.put("freezeCode", call.get("freezeCode"));
            return result("Y", "");
        });
        routes.put(C + "getCommentMessage", call -> {
            Map<String, Object> user = BaseRoutes.user(server, call);
            List<Map<String, Object>> notices = notices(user, call.get("messageType"));
            Map<String, Object> entRet = new LinkedHashMap<>();
            int start = 0;
            for (int i = 0; i < notices.size(); i++) {
                if (notices.get(i).get("msgId").equals(call.get("msgId"))) start = i + 1;
            }
            List<Map<String, Object>> shown = notices.subList(Math.min(start, notices.size()), Math.min(start + COMMENT_PAGE, notices.size()));
            for (Map<String, Object> notice : shown) Fitmoudle10Routes.read(user).add("comment." + notice.get("msgId"));
            entRet.put("lstNewComment", shown);
            entRet.put("hasNextPage", start + COMMENT_PAGE < notices.size() ? "1" : "0");
            return entRet;
        });
    }

    // ---------------------------------------------------------------- contents

    private List<JsonObject> contents(String type, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement item : data.getAsJsonArray(VIDEO.equals(type) ? "videos" : "articles")) {
            if (filter.test(item.getAsJsonObject())) list.add(item.getAsJsonObject());
        }
        return list;
    }

    /** Newest first, each as the viewer sees it, with its date as the paging cursor. */
    private List<Map<String, Object>> listed(String type, FitServer.Call call, Predicate<JsonObject> filter) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject item : contents(type, filter)) {
            Map<String, Object> content = content(item, type, call);
            content.put("cursor", str(item, "lastDate"));
            list.add(content);
        }
        list.sort(Comparator.comparingLong(c -> -Long.parseLong((String) c.get("cursor"))));
        return list;
    }

    /** The items after cursor (none: from the first), at most size of them, and whether more follow. */
    private static Map<String, Object> page(String key, List<Map<String, Object>> items, String cursor, int size) {
        int start = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).get("cursor").equals(cursor)) start = i + 1;
        }
        List<Map<String, Object>> page = new ArrayList<>(items.subList(Math.min(start, items.size()), Math.min(start + size, items.size())));
        for (Map<String, Object> item : page) {
            item.put("inputDate", item.remove("cursor"));
        }
        Map<String, Object> entRet = new LinkedHashMap<>();
        entRet.put(key, page);
        entRet.put("hasNextPage", start + size < items.size() ? "1" : "0");
        return entRet;
    }

    private Map<String, Object> content(JsonObject item, String type, FitServer.Call call) {
        Map<String, Object> content = fields(item);
        String id = str(item, "tpcId");
        JsonObject category = find(VIDEO.equals(type) ? "videoCategories" : "articleCategories", "categoryId", str(item, "categoryId"));
        content.put("categoryName", str(category, "categoryName"));
        content.put("likeNum", String.valueOf(likeNum(item, type, id)));
        content.put("isLike", likedBy(call, type).contains(id) ? "1" : "0");
        content.put("commentNumber", String.valueOf(commentsOf(type, id).size()));
        // the article's page and the video's file, at the server
        if (item.has("tpcUrl")) content.put("tpcUrl", server.page(str(item, "tpcUrl"), str(item, "tpcTitle"), str(item, "tpcDescribe")));
        if (item.has("videoURL")) content.put("videoURL", server.file(str(item, "videoURL")));
        return content;
    }

    /** The user's liked contents of one kind, the latest liked first; inputDate is the like's place. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> likedPage(String key, String likeType, String catalogue, FitServer.Call call) throws FitServer.Failure {
        Map<String, Object> user = BaseRoutes.user(server, call);
        List<String> liked = new ArrayList<>(BaseRoutes.likes(user, likeType));
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = liked.size() - 1; i >= 0; i--) {
            JsonObject item = ACTION.equals(likeType) ? null : find(catalogue, "tpcId", liked.get(i));
            if (ACTION.equals(likeType)) {
                for (JsonElement action : courses8.getAsJsonArray("actions")) {
                    if (liked.get(i).equals(str(action.getAsJsonObject(), "actionId"))) item = action.getAsJsonObject();
                }
            }
            if (item == null) continue;
            Map<String, Object> content = ACTION.equals(likeType)
                    ? new com.google.gson.Gson().fromJson(Fitmoudle8Routes.actionData(server, courses8, Collections.singletonList(item), user).get(0), LinkedHashMap.class)
                    : content(item, likeType, call);
            content.put("isLike", "1");
            content.put("cursor", String.valueOf(i));
            items.add(content);
        }
        return page(key, items, call.get("inputDate"), PAGE);
    }

    private Set<String> likedBy(FitServer.Call call, String type) {
        Map<String, Object> user = server.users.get(call.get("userId"));
        return user == null ? Collections.emptySet() : BaseRoutes.likes(user, type);
    }

    /** The catalogue's count of earlier likes, and the users of this server who like it now. */
    private int likeNum(JsonObject item, String type, String id) {
        int likes = item == null || !item.has("likeNum") ? 0 : item.get("likeNum").getAsInt();
        for (Map<String, Object> user : server.users.values()) {
            if (BaseRoutes.likes(user, type).contains(id)) likes++;
        }
        return likes;
    }

    // ---------------------------------------------------------------- comments

    private List<Map<String, Object>> commentsOf(String tpcType, String tpcId) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (comments) {
            for (Map<String, Object> comment : comments) {
                if (tpcType.equals(comment.get("tpcType")) && tpcId.equals(comment.get("tpcId"))) list.add(comment);
            }
        }
        return list;
    }

    private Map<String, Object> comment(String commentId) {
        synchronized (comments) {
            for (Map<String, Object> comment : comments) {
                if (commentId.equals(comment.get("commentId"))) return comment;
            }
        }
        return null;
    }

    private List<String> likers(Map<String, Object> comment) {
        List<String> likers = new ArrayList<>();
        for (Map<String, Object> user : server.users.values()) {
            if (BaseRoutes.likes(user, COMMENT).contains(comment.get("commentId"))) likers.add((String) user.get("userId"));
        }
        return likers;
    }

    /**
     * A comment as the viewer sees it. popType picks the menu a tap opens: another's reply "1"
     * (reply, dialogue, report), another's comment "2" (reply, report), one's own reply "3"
     * (dialogue, delete), one's own comment "4" (delete).
     */
    private Map<String, Object> view(Map<String, Object> comment, Map<String, Object> viewer) {
        Map<String, Object> view = new LinkedHashMap<>(comment);
        List<String> likers = likers(comment);
        String viewerId = viewer == null ? "" : (String) viewer.get("userId");
        view.put("likeNum", String.valueOf(likers.size()));
        view.put("isLike", likers.contains(viewerId) ? "1" : "0");
        view.put("popType", popType(comment, viewerId));
        Map<String, Object> father = comment.get("fatherCommentId") == null ? null : comment((String) comment.get("fatherCommentId"));
        if (comment.get("fatherCommentId") != null) view.put("fatherPopType", father == null ? "0" : popType(father, viewerId));
        view.put("isVip", "1".equals(userField(comment, "isBuyVip")) ? "1" : "0");
        view.put("isDelete", "0");
        return view;
    }

    private static String popType(Map<String, Object> comment, String viewerId) {
        boolean own = viewerId.equals(comment.get("userId"));
        boolean reply = comment.get("fatherCommentId") != null;
        return own ? (reply ? "3" : "4") : (reply ? "1" : "2");
    }

    private Object userField(Map<String, Object> comment, String field) {
        Map<String, Object> user = server.users.get((String) comment.get("userId"));
        return user == null ? null : user.get(field);
    }

    private synchronized long nextCommentTime() {
        lastCommentTime = Math.max(System.currentTimeMillis(), lastCommentTime + 1);
        return lastCommentTime;
    }

    /** A reply to another user's comment tells that user. */
    @SuppressWarnings("unchecked")
    private void notice(String toUserId, Map<String, Object> reply) {
        Map<String, Object> to = server.users.get(toUserId);
        if (to == null || toUserId.equals(reply.get("userId"))) return;
        Map<String, Object> notice = new LinkedHashMap<>(reply);
        notice.put("msgId", server.newId());
        synchronized (to) {
            ((List<Map<String, Object>>) to.computeIfAbsent("notices", key -> new ArrayList<Map<String, Object>>())).add(0, notice);
        }
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> replyNotices(Map<String, Object> user) {
        List<Map<String, Object>> notices = new ArrayList<>();
        synchronized (user) {
            for (Map<String, Object> notice : (List<Map<String, Object>>) user.getOrDefault("notices", new ArrayList<>())) {
                Map<String, Object> view = new LinkedHashMap<>(notice);
                view.put("popType", comment((String) notice.get("commentId")) == null ? "0" : "2");
                notices.add(view);
            }
        }
        return notices;
    }

    /** A like by another user on one of the user's comments, newest comment first. */
    private List<Map<String, Object>> likeNotices(String userId) {
        List<Map<String, Object>> notices = new ArrayList<>();
        List<Map<String, Object>> own = new ArrayList<>();
        synchronized (comments) {
            for (Map<String, Object> comment : comments) {
                if (userId.equals(comment.get("userId"))) own.add(0, comment);
            }
        }
        for (Map<String, Object> comment : own) {
            for (String likerId : likers(comment)) {
                if (likerId.equals(userId)) continue;
                Map<String, Object> liker = server.users.get(likerId);
                Map<String, Object> notice = new LinkedHashMap<>();
                notice.put("msgId", comment.get("commentId") + "." + likerId);
                notice.put("tpcId", comment.get("tpcId"));
                notice.put("tpcType", comment.get("tpcType"));
                notice.put("commentId", comment.get("commentId"));
                notice.put("userId", likerId);
                notice.put("userName", liker.get("userName"));
                notice.put("userImg", liker.getOrDefault("userImg", ""));
                notice.put("lastDate", comment.get("lastDate"));
                notice.put("fatherComment", comment.get("comment"));
                notice.put("popType", "0");
                notices.add(notice);
            }
        }
        return notices;
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, Object> result(String result, String message) {
        Map<String, Object> entRet = new LinkedHashMap<>();
        entRet.put("result", result);
        entRet.put("message", message);
        return entRet;
    }

    private static String signKey() {
        return System.getProperty("fit.sign.key", "fit-local-sign-key");
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement item : data.getAsJsonArray(list)) {
            if (value.equals(str(item.getAsJsonObject(), key))) return item.getAsJsonObject();
        }
        return null;
    }

    private static Map<String, Object> fields(JsonObject item) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> field : item.entrySet()) {
            map.put(field.getKey(), field.getValue().getAsString());
        }
        return map;
    }

    private static String str(JsonObject item, String key) {
        return item == null || !item.has(key) ? "" : item.get(key).getAsString();
    }
}
