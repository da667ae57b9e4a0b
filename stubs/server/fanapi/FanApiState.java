// Stand-in for the fan API server: its in-memory state and the answer of each route, computed from
// that state, the request and the content of fanapi-data.json.
package fanapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class FanApiState {

    /** A login: the user and the device it was issued to. */
    static class Session {
        final String key;
        final String uid;
        String nid;
        String uuid;

        Session(String key, String uid, String nid, String uuid) {
            this.key = key;
            this.uid = uid;
            this.nid = nid;
            this.uuid = uuid;
        }

        void seen(String nid, String uuid) {
            if (nid != null) this.nid = nid;
            if (uuid != null) this.uuid = uuid;
        }
    }

    static class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    // Routes by kind; the verb of each follows SFApiInterface.
    private static final List<String> GET = List.of("checkLogin", "getUserProfile", "getNotificationsUnreadNumber",
            "getNotifications",
            "getBeaconList", "getFans", "getHomeFeed", "getFAQs",
            "getNetworks");
    private static final List<String> POST = List.of("login", "loginViaFacebook", "register", "forgotPassword",
            "getFanPollsFeed", "getPages",
            "editUserProfile", "uploadProfileImage", "registerPush", "trackBeaconMessage", "getEventsFeed",
            "getRewardsFeed", "getLeadersFeed", "getListsFeed", "getFanCamsFeed", "redeemAward", "purchasePrize",
            "addFanCamVideo",
            "getPurchasedPrizeDetails", "pickupPrize", "addFanCamImage", "getFanCamArt", "voteFanPoll", "heartItem",
            "flagImage", "socialShared", "sendFeedback",
            "getOtherUserProfile", "followUser", "searchUsers",
            "getOffersFeed", "getSocialFeed", "getRostersFeed", "scanQRCode",
            "rsvpEvent", "checkInEvent", "getEventState");
    private static final List<String> UNSECURE = List.of("login", "loginViaFacebook", "register", "forgotPassword",
            "getFanCamArt");
    // Secure routes a guest (no login_key at all) may not call; the other secure ones answer guests.
    private static final List<String> USER_ONLY = List.of("getUserProfile", "editUserProfile", "uploadProfileImage",
            "addFanCamVideo",
            "registerPush", "getFans", "redeemAward", "purchasePrize", "getPurchasedPrizeDetails", "pickupPrize",
            "addFanCamImage", "voteFanPoll", "heartItem",
            "followUser", "scanQRCode",
            "rsvpEvent", "checkInEvent");

    private final JsonObject data;
    private final String base;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Set<String>> hearts = new HashMap<>();
    private final Map<String, Map<String, String>> votes = new HashMap<>();
    // Per user: when each notification was first listed to them.
    private final Map<String, Map<String, Long>> notificationsRead = new HashMap<>();
    private final Map<String, Map<String, Long>> redeemed = new HashMap<>();
    private final List<JsonObject> claims = new ArrayList<>();
    private final List<JsonObject> fancams = new ArrayList<>();
    private final Map<String, byte[]> media = new HashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> records = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int counter;

    FanApiState(JsonObject data, String base) {
        this.data = data;
        this.base = base;
        for (JsonElement u : data.getAsJsonArray("users")) {
            users.put(str(u.getAsJsonObject(), "uid"), u.getAsJsonObject().deepCopy());
        }
        for (JsonElement f : data.getAsJsonArray("fancams")) fancams.add(f.getAsJsonObject());
    }

    String verb(String route) {
        return GET.contains(route) ? "GET" : POST.contains(route) ? "POST" : null;
    }

    boolean isUnsecure(String route) {
        return UNSECURE.contains(route);
    }

    boolean needsUser(String route) {
        return USER_ONLY.contains(route);
    }

    Session session(String key) {
        return key == null ? null : sessions.get(key);
    }

    byte[] media(String name) {
        return media.get(name);
    }

    static Reply fail(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        return new Reply(status, o);
    }

    Reply answer(String route, FanApiServer.Request req) {
        Map<String, String> f = req.fields;
        JsonObject user = req.session == null ? null : users.get(req.session.uid);
        switch (route) {
            case "login": return login(f);
            case "loginViaFacebook": return loginViaFacebook(f);
            case "register": return register(f);
            case "forgotPassword": return forgotPassword(f);
            case "checkLogin": return feed(user == null ? new JsonArray() : arr(loginObject(user, req.session.key, req.session.nid)), null);
            case "getUserProfile": return getUserProfile(user);
            case "editUserProfile": return editUserProfile(user, f);
            case "uploadProfileImage": return uploadProfileImage(user, req.parts);
            case "registerPush": return record(user, "push", f);
            case "getNotificationsUnreadNumber": return feed(arr(unreadNotifications(user)), null);
            case "getNotifications": return getNotifications(user);
            case "getBeaconList": return feed(data.getAsJsonArray("beacons"), null);
            case "trackBeaconMessage": return record(user, "beacon", f);
            case "getFans": return getFans(user);
            case "getHomeFeed": return getHomeFeed(user);
            case "getEventsFeed": return getEventsFeed(user, f);
            case "getRewardsFeed": return getRewardsFeed(user);
            case "getLeadersFeed": return getLeadersFeed();
            case "getListsFeed": return getListsFeed(f);
            case "getFAQs": return feed(arr(data.getAsJsonArray("faqs")), new JsonObject());
            case "getFanPollsFeed": return getFanPollsFeed(user);
            case "getPages": return getPages(user, f);
            case "getFanCamsFeed": return getFanCamsFeed(user);
            case "redeemAward": return redeemAward(user, f);
            case "purchasePrize": return purchasePrize(user, f);
            case "getPurchasedPrizeDetails": return getPurchasedPrizeDetails(user, f);
            case "pickupPrize": return pickupPrize(user, f);
            case "addFanCamImage": return addFanCamImage(user, req.parts);
            case "addFanCamVideo": return addFanCamVideo(user, req.parts);
            case "getFanCamArt": return getFanCamArt(f);
            case "voteFanPoll": return voteFanPoll(user, f);
            case "heartItem": return heartItem(user, f);
            case "flagImage": return record(user, "flag", f);
            case "socialShared": return record(user, "share", f);
            case "sendFeedback": return sendFeedback(user, f);
            case "getOtherUserProfile": return getOtherUserProfile(user, f);
            case "followUser": return followUser(user, f);
            case "searchUsers": return searchUsers(user, f);
            case "getNetworks": return getNetworks();
            case "getOffersFeed": return getOffersFeed(user);
            case "getSocialFeed": return getSocialFeed();
            case "getRostersFeed": return getRostersFeed();
            case "scanQRCode": return scanQRCode(user, f);
            case "rsvpEvent": return rsvpEvent(user, f);
            case "checkInEvent": return checkInEvent(user, f);
            case "getEventState": return getEventState(user, f);
            default: return fail(404, "No such route: " + route);
        }
    }

    // ---- Account and session ----

    private Reply login(Map<String, String> f) {
        String name = f.getOrDefault("username", "");
        JsonObject user = null;
        for (JsonObject u : users.values()) {
            if (str(u, "username").equalsIgnoreCase(name) || str(u, "email").equalsIgnoreCase(name)) user = u;
        }
        if (user == null || str(user, "password").isEmpty() || !str(user, "password").equals(f.get("password"))) {
            return fail(400, "Wrong username or password.");
        }
        return loggedIn(user, f);
    }

    private Reply register(Map<String, String> f) {
        String email = f.getOrDefault("email", "").trim();
        String username = f.getOrDefault("username", "").trim();
        String password = f.getOrDefault("password", "");
        if (email.isEmpty() || username.isEmpty() || password.isEmpty()) {
            return fail(400, "Please enter an email, a username and a password.");
        }
        if (!email.contains("@")) return fail(400, "Please enter a valid email address.");
        for (JsonObject u : users.values()) {
            if (str(u, "username").equalsIgnoreCase(username)) return fail(400, "The username " + username + " is already taken.");
            if (str(u, "email").equalsIgnoreCase(email)) return fail(400, "An account already uses " + email + ".");
        }
        JsonObject meta = parseObject(f.get("registration_fields"));
        if (meta == null) return fail(400, "registration_fields is not a JSON object.");
        JsonObject user = newUser(username, email, username);
        user.addProperty("password", password);
        user.add("meta", meta);
        return loggedIn(user, f);
    }

    private Reply loginViaFacebook(Map<String, String> f) {
        String fanId = f.getOrDefault("fan_id", "");
        if (fanId.isEmpty()) return fail(400, "The Facebook account has no id.");
        String email = f.getOrDefault("email", "");
        JsonObject user = null;
        for (JsonObject u : users.values()) {
            if (str(u, "fb_id").equals(fanId)) user = u;
        }
        // An app already logged in links Facebook to that user.
        Session current = session(f.get("login_key"));
        if (user == null && current != null) user = users.get(current.uid);
        for (JsonObject u : users.values()) {
            if (user == null && !email.isEmpty() && str(u, "email").equalsIgnoreCase(email)) user = u;
        }
        if (user == null) {
            String username = f.getOrDefault("name", "fan").replaceAll("[^A-Za-z0-9]", "").toLowerCase(Locale.US);
            if (username.isEmpty()) username = "fan";
            String unique = username;
            for (int n = 2; findUsername(unique) != null; n++) unique = username + n;
            user = newUser(unique, email, f.getOrDefault("name", unique));
        }
        user.addProperty("fb_id", fanId);
        return loggedIn(user, f);
    }

    private Reply forgotPassword(Map<String, String> f) {
        String email = f.getOrDefault("email", "").trim();
        if (email.isEmpty()) return fail(400, "Please enter your email address.");
        for (JsonObject u : users.values()) {
            if (str(u, "email").equalsIgnoreCase(email)) {
                records.add(obj("kind", "reset", "uid", str(u, "uid"), "email", email, "tx", now()));
                return new Reply(200, obj("message", "We sent a link to reset your password to " + email + "."));
            }
        }
        return fail(404, "No account uses " + email + ".");
    }

    /** The SSO page's sign-in: a new login_key, or null for a wrong username or password. */
    String ssoSignIn(Map<String, String> f) {
        Reply reply = login(f);
        if (reply.status != 200) return null;
        return str(reply.body.getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject(), "login_key");
    }

    private JsonObject findUsername(String username) {
        for (JsonObject u : users.values()) {
            if (str(u, "username").equalsIgnoreCase(username)) return u;
        }
        return null;
    }

    private JsonObject newUser(String username, String email, String name) {
        int uid = 100;
        for (String id : users.keySet()) uid = Math.max(uid, Integer.parseInt(id));
        JsonObject user = obj("uid", String.valueOf(uid + 1), "username", username, "password", "", "email", email,
                "name", name, "phone", "", "address", "", "zip", "", "points", data.get("new_user_points").getAsInt(),
                "checkins", 0, "fb_id", "", "meta", new JsonObject(), "following", new JsonArray());
        users.put(str(user, "uid"), user);
        return user;
    }

    /** Issues a new login_key for the user and answers the login object. */
    private Reply loggedIn(JsonObject user, Map<String, String> f) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder key = new StringBuilder();
        for (byte b : bytes) key.append(String.format("%02x", b));
        sessions.put(key.toString(), new Session(key.toString(), str(user, "uid"), f.get("nid"), f.get("uuid")));
        return feed(arr(loginObject(user, key.toString(), f.get("nid"))), null);
    }

    /** The object SFSessionManager.handleLogin reads. The network config comes when the nid is ours. */
    private JsonObject loginObject(JsonObject user, String key, String nid) {
        JsonObject o = stats(user);
        o.addProperty("status", 1);
        o.addProperty("message", "ok");
        o.addProperty("goto", "");
        o.addProperty("goto_type", "");
        o.add("profile", profile(user));
        JsonObject network = data.getAsJsonObject("network");
        if (str(network, "nid").equals(nid)) {
            o.add("config", obj("network", obj("config", network)));
        }
        o.addProperty("login_key", key);
        return o;
    }

    private JsonObject profile(JsonObject user) {
        JsonObject p = card(user);
        for (String k : new String[]{"email", "phone", "address", "zip"}) p.addProperty(k, str(user, k));
        JsonObject meta = new JsonObject();
        for (Map.Entry<String, JsonElement> e : user.getAsJsonObject("meta").entrySet()) {
            meta.addProperty(e.getKey(), joined(e.getValue()));
        }
        p.add("meta", meta);
        JsonArray trophies = new JsonArray();
        for (JsonElement t : data.getAsJsonArray("trophies")) {
            JsonObject trophy = copy(t.getAsJsonObject(), "points");
            trophy.addProperty("unlocked", points(user) >= t.getAsJsonObject().get("points").getAsInt() ? "1" : "0");
            trophies.add(trophy);
        }
        p.add("trophies", trophies);
        return p;
    }

    /** The keys SFUser and SFLeader share. */
    private JsonObject card(JsonObject user) {
        String pic = user.has("profile_image") ? base + "/media/" + str(user, "profile_image")
                : base + "/media/avatar-" + str(user, "uid") + ".png";
        return obj("uid", str(user, "uid"), "username", str(user, "username"), "name", str(user, "name"),
                "profile_pic", pic, "profile_pic_cropped", pic, "profile_pic_small", pic, "profile_pic_medium", pic);
    }

    /** SFUserStats keys, from the user's points, place, followers, rewards and check-ins. */
    private JsonObject stats(JsonObject user) {
        int points = points(user);
        int place = 1;
        for (JsonObject u : users.values()) if (points(u) > points) place++;
        int fans = followers(str(user, "uid")).size();
        int rewards = redeemed.getOrDefault(str(user, "uid"), Map.of()).size();
        for (JsonObject c : claims) if (str(c, "uid").equals(str(user, "uid"))) rewards++;
        JsonArray gallery = new JsonArray();
        for (JsonObject f : fancams) {
            if (!str(f, "uid").equals(str(user, "uid"))) continue;
            String ext = f.has("extension") ? str(f, "extension") : "png";
            gallery.add(obj("id", str(f, "id"), "media_type", ext.equals("mp4") ? "video" : "image", "extension", ext,
                    "directory", "fancam", "filename", str(f, "id") + "." + ext, "orig", str(f, "image"), "sizes", ""));
        }
        String ordinal = ordinal(place);
        return obj("fancamGallery", gallery, "pointsInt", String.valueOf(points), "pointsFormatted", number(points),
                "placeInt", String.valueOf(place), "placeOrdinal", ordinal, "placeCondensed", ordinal,
                "placeFormattedOrCondensed", ordinal, "fanCountInt", String.valueOf(fans),
                "fanCountFormatted", number(fans), "rewardCountInt", rewards, "rewardCountFormatted", number(rewards),
                "countCheckins", String.valueOf(user.get("checkins").getAsInt()));
    }

    private Reply getUserProfile(JsonObject user) {
        JsonObject o = stats(user);
        o.add("profile", profile(user));
        JsonArray userMeta = new JsonArray();
        for (JsonElement m : data.getAsJsonArray("user_meta")) {
            JsonObject field = m.getAsJsonObject().deepCopy();
            JsonElement value = user.getAsJsonObject("meta").get(str(field, "name"));
            field.add("value", value == null ? JsonNull.INSTANCE : value);
            userMeta.add(field);
        }
        o.add("userMeta", userMeta);
        o.add("follow", obj("isFollowing", "false"));
        return feed(arr(o), obj("ads", data.getAsJsonArray("ads")));
    }

    private Reply editUserProfile(JsonObject user, Map<String, String> f) {
        String username = f.get("username");
        String email = f.get("email");
        if (username != null && username.trim().isEmpty()) return fail(400, "Your username can't be empty.");
        for (JsonObject u : users.values()) {
            if (u == user) continue;
            if (username != null && str(u, "username").equalsIgnoreCase(username.trim())) {
                return fail(400, "The username " + username.trim() + " is already taken.");
            }
            if (email != null && !email.isEmpty() && str(u, "email").equalsIgnoreCase(email.trim())) {
                return fail(400, "An account already uses " + email.trim() + ".");
            }
        }
        JsonObject extras = parseObject(f.get("extras"));
        if (extras == null) return fail(400, "extras is not a JSON object.");
        for (String k : new String[]{"username", "name", "email", "phone", "address", "zip"}) {
            if (f.get(k) != null) user.addProperty(k, f.get(k).trim());
        }
        for (Map.Entry<String, JsonElement> e : extras.entrySet()) user.getAsJsonObject("meta").add(e.getKey(), e.getValue());
        return new Reply(200, obj("message", "ok"));
    }

    private Reply uploadProfileImage(JsonObject user, Map<String, FanApiServer.Part> parts) {
        FanApiServer.Part part = parts.get("profile_pic");
        if (part == null || part.bytes.length == 0) return fail(400, "No picture was received.");
        String name = "profile-" + str(user, "uid") + "-" + (++counter) + ".png";
        media.put(name, part.bytes);
        user.addProperty("profile_image", name);
        return new Reply(200, obj("message", "ok"));
    }

    private List<JsonObject> followers(String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject u : users.values()) {
            if (u.getAsJsonArray("following").contains(new JsonPrimitive(uid))) list.add(u);
        }
        return list;
    }

    private Reply getFans(JsonObject user) {
        JsonArray followers = new JsonArray();
        for (JsonObject u : followers(str(user, "uid"))) followers.add(card(u));
        JsonArray following = new JsonArray();
        for (JsonElement uid : user.getAsJsonArray("following")) {
            if (users.containsKey(uid.getAsString())) following.add(card(users.get(uid.getAsString())));
        }
        return feed(arr(followers, following), obj("captains", data.getAsJsonObject("captains")));
    }

    /** Another user's profile in the shape of getUserProfile, without the private fields. */
    private Reply getOtherUserProfile(JsonObject viewer, Map<String, String> f) {
        JsonObject other = users.get(f.getOrDefault("uid", ""));
        if (other == null) return fail(404, "That user was not found.");
        JsonObject o = stats(other);
        JsonObject p = profile(other);
        for (String k : new String[]{"email", "phone", "address", "zip", "meta"}) p.remove(k);
        o.add("profile", p);
        boolean following = viewer != null && viewer.getAsJsonArray("following").contains(new JsonPrimitive(str(other, "uid")));
        o.add("follow", obj("isFollowing", String.valueOf(following)));
        return feed(arr(o), obj("ads", data.getAsJsonArray("ads")));
    }

    private Reply followUser(JsonObject user, Map<String, String> f) {
        JsonObject other = users.get(f.getOrDefault("uid", ""));
        if (other == null) return fail(404, "That user was not found.");
        if (other == user) return fail(400, "You can't follow yourself.");
        JsonPrimitive uid = new JsonPrimitive(str(other, "uid"));
        JsonArray following = user.getAsJsonArray("following");
        following.remove(uid);
        if ("1".equals(f.get("follow"))) following.add(uid);
        return new Reply(200, obj("data", obj("message", "ok", "isFollowing", String.valueOf(following.contains(uid)))));
    }

    /** Users whose username or name holds the query, the searcher left out. */
    private Reply searchUsers(JsonObject viewer, Map<String, String> f) {
        String query = f.getOrDefault("query", "").trim().toLowerCase(Locale.US);
        if (query.isEmpty()) return fail(400, "Please enter a name to search for.");
        JsonArray found = new JsonArray();
        for (JsonObject u : users.values()) {
            if (u == viewer) continue;
            if (str(u, "username").toLowerCase(Locale.US).contains(query) || str(u, "name").toLowerCase(Locale.US).contains(query)) {
                found.add(card(u));
            }
        }
        return feed(arr(found), null);
    }

    /** This network and the others of the data file, each in the shape of its config. */
    private Reply getNetworks() {
        JsonArray list = arr(data.getAsJsonObject("network"));
        for (JsonElement n : data.getAsJsonArray("networks")) list.add(n);
        return feed(arr(list), null);
    }

    /** registerPush, trackBeaconMessage, flagImage and socialShared: kept with who sent them. */
    private Reply record(JsonObject user, String kind, Map<String, String> f) {
        JsonObject r = obj("kind", kind, "uid", user == null ? "" : str(user, "uid"), "tx", now());
        for (Map.Entry<String, String> e : f.entrySet()) r.addProperty(e.getKey(), e.getValue());
        records.add(r);
        if (kind.equals("push")) user.addProperty("push_token", f.getOrDefault("push_token", ""));
        return new Reply(200, obj("data", obj("message", "ok")));
    }

    /** The records of one kind (flag, share, ...), as tests read them. */
    JsonArray records(String kind) {
        JsonArray list = new JsonArray();
        for (JsonObject r : records) if (str(r, "kind").equals(kind)) list.add(r.deepCopy());
        return list;
    }

    private Reply sendFeedback(JsonObject user, Map<String, String> f) {
        if (f.getOrDefault("message", "").trim().isEmpty()) return fail(400, "Please write your feedback first.");
        JsonObject r = obj("uid", user == null ? "" : str(user, "uid"), "tx", now());
        for (Map.Entry<String, String> e : f.entrySet()) r.addProperty(e.getKey(), e.getValue());
        feedback.add(r);
        return new Reply(200, obj("data", obj("message", "ok")));
    }

    // ---- Feeds ----

    private Reply getHomeFeed(JsonObject user) {
        JsonArray rows = new JsonArray();
        int weight = 0;
        for (JsonElement h : data.getAsJsonArray("home")) {
            JsonObject home = h.getAsJsonObject();
            String type = str(home, "type");
            String ref = str(home, "ref");
            JsonObject row = null;
            switch (type) {
                case "event": row = event(find("events", "eid", ref), user); break;
                case "fancam": row = fancam(findIn(fancams, "id", ref), user); break;
                case "fanpoll": row = poll(find("fanpolls", "pid", ref), user); break;
                case "award": row = award(find("awards", "aid", ref), user); break;
                case "prize": row = prize(find("prizes", "id", ref), user); break;
                case "offer": row = hearted(copy(find("offers", "oid", ref)), "oid", ref, user); break;
                case "advertisement": row = ad(find("ads", "adid", ref), user); break;
            }
            // The home keys sit beside the item's own keys.
            row.addProperty("type", type);
            row.addProperty("sub_type", str(home, "sub_type"));
            row.addProperty("weight", String.valueOf(++weight));
            row.addProperty("module", str(home, "module"));
            row.addProperty("cellname", str(home, "cellname"));
            rows.add(row);
        }
        return feed(arr(rows), obj("hearts", heartsOf(user), "ads", data.getAsJsonArray("ads")));
    }

    private Reply getEventsFeed(JsonObject user, Map<String, String> f) {
        JsonObject params = parseObject(f.get("api_params"));
        if (params == null) return fail(400, "api_params is not a JSON object.");
        JsonArray events = new JsonArray();
        JsonArray upcoming = new JsonArray();
        JsonArray past = new JsonArray();
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("events")) {
            if (!params.has("list") || str(e.getAsJsonObject(), "list").equals(params.get("list").getAsString())) {
                sorted.add(e.getAsJsonObject());
            }
        }
        sorted.sort((a, b) -> Long.compare(startOf(a), startOf(b)));
        for (JsonObject e : sorted) {
            events.add(event(e, user));
            (startOf(e) >= System.currentTimeMillis() ? upcoming : past).add(str(e, "eid"));
        }
        JsonObject toggle = obj("display", arr("Upcoming", "Past"), "content", obj("Upcoming", upcoming, "Past", past));
        return feed(arr(events), obj("hearts", heartsOf(user, "eid"), "toggle", toggle, "ads", data.getAsJsonArray("ads")));
    }

    private Reply getRewardsFeed(JsonObject user) {
        JsonArray awards = new JsonArray();
        for (JsonElement a : data.getAsJsonArray("awards")) awards.add(award(a.getAsJsonObject(), user));
        JsonArray prizes = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("prizes")) prizes.add(prize(p.getAsJsonObject(), user));
        return feed(arr(awards, prizes), obj("toggle", obj("display", arr("Awards", "Prizes")),
                "hearts", heartsOf(user, "aid", "psid"), "ads", data.getAsJsonArray("ads")));
    }

    /** One board per entry of leaderboards, ranking every user by its stat. */
    private Reply getLeadersFeed() {
        JsonArray boards = new JsonArray();
        JsonArray display = new JsonArray();
        for (JsonElement b : data.getAsJsonArray("leaderboards")) {
            String stat = str(b.getAsJsonObject(), "stat");
            List<JsonObject> ranked = new ArrayList<>(users.values());
            ranked.sort((x, y) -> y.get(stat).getAsInt() - x.get(stat).getAsInt());
            JsonArray board = new JsonArray();
            for (JsonObject u : ranked) {
                JsonObject leader = card(u);
                leader.addProperty("total_points", String.valueOf(u.get(stat).getAsInt()));
                leader.addProperty("total_points_formatted", number(u.get(stat).getAsInt()));
                leader.addProperty("tx", now());
                board.add(leader);
            }
            boards.add(board);
            display.add(str(b.getAsJsonObject(), "display"));
        }
        return feed(boards, obj("toggle", obj("display", display), "captains", data.getAsJsonObject("captains"),
                "ads", data.getAsJsonArray("ads")));
    }

    private Reply getListsFeed(Map<String, String> f) {
        JsonObject params = parseObject(f.get("api_params"));
        if (params == null) return fail(400, "api_params is not a JSON object.");
        JsonArray items = new JsonArray();
        for (JsonElement l : data.getAsJsonArray("lists")) {
            if (!params.has("list") || str(l.getAsJsonObject(), "list").equals(params.get("list").getAsString())) {
                items.add(l);
            }
        }
        return feed(arr(items), obj("ads", data.getAsJsonArray("ads")));
    }

    private Reply getFanCamsFeed(JsonObject user) {
        JsonArray items = new JsonArray();
        for (JsonObject f : fancams) items.add(fancam(f, user));
        return feed(arr(items), obj("hearts", heartsOf(user, "fcid"), "ads", data.getAsJsonArray("ads"),
                "stickers", data.getAsJsonArray("art"), "frames", data.getAsJsonArray("frames")));
    }

    private Reply getFanPollsFeed(JsonObject user) {
        JsonArray polls = new JsonArray();
        for (JsonElement p : data.getAsJsonArray("fanpolls")) polls.add(poll(p.getAsJsonObject(), user));
        return feed(arr(polls), obj("hearts", heartsOf(user, "pid"), "ads", data.getAsJsonArray("ads")));
    }

    /** The blocks of a page: html ones as written, fanpoll ones as the poll they name. */
    private Reply getPages(JsonObject user, Map<String, String> f) {
        JsonObject params = parseObject(f.get("api_params"));
        if (params == null) return fail(400, "api_params is not a JSON object.");
        JsonArray blocks = new JsonArray();
        for (JsonElement b : data.getAsJsonArray("pages")) {
            JsonObject block = b.getAsJsonObject();
            if (params.has("page") && !str(block, "page").equals(params.get("page").getAsString())) continue;
            JsonObject o = str(block, "type").equals("fanpoll") ? poll(find("fanpolls", "pid", str(block, "ref")), user)
                    : copy(block, "page");
            o.addProperty("type", str(block, "type"));
            blocks.add(o);
        }
        return feed(arr(blocks), obj("hearts", heartsOf(user, "pid")));
    }

    /** A user's notifications; listing them marks them read (readtx stays empty in this answer). */
    private Reply getNotifications(JsonObject user) {
        JsonArray list = new JsonArray();
        if (user == null) return feed(arr(list), null);
        Map<String, Long> read = notificationsRead.computeIfAbsent(str(user, "uid"), k -> new HashMap<>());
        long now = System.currentTimeMillis();
        for (JsonElement n : data.getAsJsonArray("notifications")) {
            JsonObject o = copy(n.getAsJsonObject(), "hours_ago");
            long tx = now - n.getAsJsonObject().get("hours_ago").getAsLong() * 3600_000L;
            Long readTx = read.get(str(o, "id"));
            o.addProperty("tx", String.valueOf(tx / 1000));
            o.addProperty("tx_formatted", format("MMM d, h:mm a", tx));
            o.addProperty("readtx", readTx == null ? "" : String.valueOf(readTx / 1000));
            if (readTx == null) read.put(str(o, "id"), now);
            list.add(o);
        }
        return feed(arr(list), null);
    }

    private int unreadNotifications(JsonObject user) {
        if (user == null) return 0;
        Map<String, Long> read = notificationsRead.getOrDefault(str(user, "uid"), Map.of());
        int n = 0;
        for (JsonElement e : data.getAsJsonArray("notifications")) if (!read.containsKey(str(e.getAsJsonObject(), "id"))) n++;
        return n;
    }

    private Reply getOffersFeed(JsonObject user) {
        JsonArray items = new JsonArray();
        for (JsonElement o : data.getAsJsonArray("offers")) {
            items.add(hearted(copy(o.getAsJsonObject()), "oid", str(o.getAsJsonObject(), "oid"), user));
        }
        return feed(arr(items), obj("hearts", heartsOf(user, "oid"), "ads", data.getAsJsonArray("ads")));
    }

    /** tx is minutes_ago before now, in the form SFSocial reads. */
    private Reply getSocialFeed() {
        JsonArray items = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("social")) {
            JsonObject o = copy(e.getAsJsonObject(), "minutes_ago");
            long tx = System.currentTimeMillis() - e.getAsJsonObject().get("minutes_ago").getAsLong() * 60_000L;
            o.addProperty("tx", format("yyyy-MM-dd HH:mm:ss", tx));
            items.add(o);
        }
        return feed(arr(items), obj("ads", data.getAsJsonArray("ads")));
    }

    private Reply getRostersFeed() {
        return feed(arr(data.getAsJsonArray("rosters")), obj("ads", data.getAsJsonArray("ads")));
    }

    /** Keyed "1".."n", as SFStickerFragment reads it. */
    private Reply getFanCamArt(Map<String, String> f) {
        if (f.getOrDefault("nid", "").isEmpty()) return fail(400, "nid is missing.");
        JsonObject o = new JsonObject();
        int n = 0;
        for (JsonElement a : data.getAsJsonArray("art")) o.add(String.valueOf(++n), a);
        return new Reply(200, o);
    }

    // ---- Items as the callers read them ----

    private JsonObject event(JsonObject e, JsonObject user) {
        JsonObject o = copy(e, "list", "days_from_now", "time", "hours");
        long start = startOf(e);
        long end = start + e.get("hours").getAsLong() * 3600_000L;
        o.addProperty("starttime", format("yyyy-MM-dd HH:mm:ss", start));
        o.addProperty("starttime_formatted", format("EEE, MMM d, h:mm a", start));
        o.addProperty("starttime_iso8601", format("yyyy-MM-dd'T'HH:mm:ssZ", start));
        o.addProperty("endtime_iso8601", format("yyyy-MM-dd'T'HH:mm:ssZ", end));
        return hearted(o, "eid", str(e, "eid"), user);
    }

    /** The code shows as cid once the award is unlocked; points come from redeeming it. */
    private JsonObject award(JsonObject a, JsonObject user) {
        JsonObject o = copy(a, "code", "points_required", "points_value");
        int required = a.get("points_required").getAsInt();
        int points = points(user);
        Long used = user == null ? null : redeemed.getOrDefault(str(user, "uid"), Map.of()).get(str(a, "aid"));
        boolean unlocked = user != null && points >= required;
        o.addProperty("cid", unlocked ? str(a, "code") : "");
        o.addProperty("uid", user == null ? "" : str(user, "uid"));
        o.addProperty("redeemable", unlocked && used == null ? "1" : "0");
        o.addProperty("used", used == null ? "0" : "1");
        o.addProperty("used_tx", used == null ? "" : String.valueOf(used / 1000));
        o.addProperty("tx", now());
        o.add("progress", progress(points, required));
        return hearted(o, "aid", str(a, "aid"), user);
    }

    private JsonObject prize(JsonObject p, JsonObject user) {
        JsonObject o = copy(p, "stock");
        int needed = p.get("points_needed").getAsInt();
        int available = 0;
        JsonArray options = new JsonArray();
        for (JsonElement op : p.getAsJsonArray("options")) {
            JsonObject option = copy(op.getAsJsonObject(), "stock");
            int left = op.getAsJsonObject().get("stock").getAsInt() - sold(str(p, "id"), str(option, "id"));
            option.addProperty("available_int", String.valueOf(left));
            available += left;
            options.add(option);
        }
        if (options.size() == 0) available = p.get("stock").getAsInt() - sold(str(p, "id"), null);
        int mine = 0;
        for (JsonObject c : claims) {
            if (user != null && str(c, "uid").equals(str(user, "uid")) && str(c, "prize_id").equals(str(p, "id"))) mine++;
        }
        o.add("options", options);
        o.addProperty("available_int", String.valueOf(available));
        o.addProperty("prize_count", String.valueOf(mine));
        o.addProperty("is_redeemable", points(user) >= needed && available > 0 ? "1" : "0");
        o.addProperty("points_needed", String.valueOf(needed));
        o.addProperty("points_needed_formatted", number(needed));
        o.add("progress", progress(points(user), needed));
        return hearted(o, "psid", str(p, "id"), user);
    }

    private JsonObject fancam(JsonObject f, JsonObject user) {
        String url = str(f, "image");
        String ext = f.has("extension") ? str(f, "extension") : "png";
        JsonObject o = obj("id", str(f, "id"), "media_type", ext.equals("mp4") ? "video" : "image", "extension", ext,
                "directory", "fancam", "filename", str(f, "id") + "." + ext, "orig", url, "weight", str(f, "weight"),
                "share_message", str(f, "share_message"), "uid", str(f, "uid"),
                "username", users.containsKey(str(f, "uid")) ? str(users.get(str(f, "uid")), "username") : "",
                "media", obj("full", url, "prefer", url, "m", url, "s", url), "action", new JsonArray());
        return hearted(o, "fcid", str(f, "id"), user);
    }

    /** Results are the data file's votes plus the users' votes; vote is this user's answer. */
    private JsonObject poll(JsonObject p, JsonObject user) {
        JsonObject o = copy(p, "votes");
        Map<String, String> byUser = votes.getOrDefault(str(p, "pid"), Map.of());
        JsonObject counts = new JsonObject();
        int responses = 0;
        for (JsonElement a : p.getAsJsonArray("answers")) {
            String answer = str(a.getAsJsonObject(), "answer");
            int n = p.getAsJsonObject("votes").has(answer) ? p.getAsJsonObject("votes").get(answer).getAsInt() : 0;
            for (String v : byUser.values()) if (v.equals(answer)) n++;
            counts.addProperty(answer, n);
            responses += n;
        }
        o.add("results", obj("responses", responses, "answers", counts));
        o.addProperty("vote", user == null ? "" : byUser.getOrDefault(str(user, "uid"), ""));
        return hearted(o, "pid", str(p, "pid"), user);
    }

    private JsonObject ad(JsonObject a, JsonObject user) {
        return hearted(copy(a), "adid", str(a, "adid"), user);
    }

    private JsonObject hearted(JsonObject o, String hkey, String hvalue, JsonObject user) {
        String entry = hkey + "|" + hvalue.toUpperCase(Locale.US);
        int count = 0;
        for (Set<String> set : hearts.values()) if (set.contains(entry)) count++;
        o.addProperty("hearted", user != null && heartSet(user).contains(entry) ? "1" : "0");
        o.addProperty("heart_count", String.valueOf(count));
        o.addProperty("hkey", hkey);
        o.addProperty("hvalue", hvalue);
        return o;
    }

    private JsonObject progress(int points, int needed) {
        int have = Math.min(points, needed);
        return obj("text", number(have) + " / " + number(needed) + " points",
                "percent", String.valueOf(needed == 0 ? 100 : have * 100 / needed));
    }

    // ---- Actions ----

    private Reply redeemAward(JsonObject user, Map<String, String> f) {
        String code = f.getOrDefault("cid", "");
        JsonObject award = null;
        for (JsonElement a : data.getAsJsonArray("awards")) {
            if (str(a.getAsJsonObject(), "code").equalsIgnoreCase(code)) award = a.getAsJsonObject();
        }
        if (award == null || code.isEmpty()) return fail(400, "That code is not valid.");
        Map<String, Long> mine = redeemed.computeIfAbsent(str(user, "uid"), k -> new HashMap<>());
        if (mine.containsKey(str(award, "aid"))) return fail(400, "You have already redeemed " + str(award, "name") + ".");
        int required = award.get("points_required").getAsInt();
        if (points(user) < required) return fail(400, "You need " + number(required) + " points to unlock " + str(award, "name") + ".");
        mine.put(str(award, "aid"), System.currentTimeMillis());
        int value = award.get("points_value").getAsInt();
        user.addProperty("points", points(user) + value);
        return new Reply(200, obj("data", obj("message", "You redeemed " + str(award, "name") + " and earned "
                + number(value) + " points. You now have " + number(points(user)) + " points.")));
    }

    private Reply purchasePrize(JsonObject user, Map<String, String> f) {
        JsonObject prize = find("prizes", "id", f.getOrDefault("prize_id", ""));
        if (prize == null) return fail(404, "That prize was not found.");
        String title = str(prize, "title");
        JsonObject option = null;
        if (prize.getAsJsonArray("options").size() > 0) {
            for (JsonElement op : prize.getAsJsonArray("options")) {
                if (str(op.getAsJsonObject(), "id").equals(f.get("option_id"))) option = op.getAsJsonObject();
            }
            if (option == null) return fail(400, "Please pick an option for " + title + ".");
            if (option.get("stock").getAsInt() - sold(str(prize, "id"), str(option, "id")) <= 0) {
                return fail(400, str(option, "option_name") + " is sold out.");
            }
            title += " - " + str(option, "option_name");
        } else if (prize.get("stock").getAsInt() - sold(str(prize, "id"), null) <= 0) {
            return fail(400, title + " is sold out.");
        }
        int limit = prize.get("limit_per").getAsInt();
        int mine = 0;
        for (JsonObject c : claims) {
            if (str(c, "uid").equals(str(user, "uid")) && str(c, "prize_id").equals(str(prize, "id"))) mine++;
        }
        if (limit > 0 && mine >= limit) return fail(400, "You can buy " + limit + " of " + str(prize, "title") + " at most.");
        int needed = prize.get("points_needed").getAsInt();
        if (points(user) < needed) {
            return fail(400, "You need " + number(needed) + " points for " + str(prize, "title") + ". You have "
                    + number(points(user)) + ".");
        }
        user.addProperty("points", points(user) - needed);
        claims.add(obj("id", "c" + (++counter), "uid", str(user, "uid"), "prize_id", str(prize, "id"),
                "option_id", option == null ? "" : str(option, "id"), "ps_title", title, "used", "0",
                "tx", System.currentTimeMillis(), "used_tx", ""));
        return new Reply(200, obj("data", obj("message", "You bought " + title + ". You have "
                + number(points(user)) + " points left.")));
    }

    private Reply getPurchasedPrizeDetails(JsonObject user, Map<String, String> f) {
        JsonArray list = new JsonArray();
        for (JsonObject c : claims) {
            if (!str(c, "uid").equals(str(user, "uid")) || !str(c, "prize_id").equals(f.get("prize_id"))) continue;
            long tx = c.get("tx").getAsLong();
            boolean used = str(c, "used").equals("1");
            list.add(obj("id", str(c, "id"), "ps_title", str(c, "ps_title"), "used", str(c, "used"),
                    "used_tx", used ? String.valueOf(c.get("used_tx").getAsLong() / 1000) : "",
                    "tx", String.valueOf(tx / 1000), "purchased_tx_formatted", format("MMM d, yyyy h:mm a", tx),
                    "used_tx_formatted", used ? format("MMM d, yyyy h:mm a", c.get("used_tx").getAsLong()) : ""));
        }
        return feed(arr(list), null);
    }

    private Reply pickupPrize(JsonObject user, Map<String, String> f) {
        JsonObject claim = findIn(claims, "id", f.getOrDefault("claim_id", ""));
        if (claim == null || !str(claim, "uid").equals(str(user, "uid"))) return fail(404, "That purchase was not found.");
        if (str(claim, "used").equals("1")) return fail(400, str(claim, "ps_title") + " was already picked up.");
        claim.addProperty("used", "1");
        claim.addProperty("used_tx", System.currentTimeMillis());
        return new Reply(200, obj("message", "Enjoy your " + str(claim, "ps_title") + "!"));
    }

    /** The upload joins the top of the fan cam feed. */
    private Reply addFanCamImage(JsonObject user, Map<String, FanApiServer.Part> parts) {
        FanApiServer.Part part = parts.get("media");
        if (part == null || part.bytes.length == 0) return fail(400, "No picture was received.");
        String id = "u" + (++counter);
        media.put("fancam-" + id + ".png", part.bytes);
        fancams.add(0, obj("id", id, "uid", str(user, "uid"), "image", base + "/media/fancam-" + id + ".png",
                "weight", "0", "share_message", str(user, "username") + "'s fan cam"));
        return new Reply(200, obj("data", obj("message", "ok", "id", id)));
    }

    /** A video upload joins the top of the fan cam feed as a video item. */
    private Reply addFanCamVideo(JsonObject user, Map<String, FanApiServer.Part> parts) {
        FanApiServer.Part part = parts.get("media");
        if (part == null || part.bytes.length == 0) return fail(400, "No video was received.");
        String id = "u" + (++counter);
        media.put("fancam-" + id + ".mp4", part.bytes);
        fancams.add(0, obj("id", id, "uid", str(user, "uid"), "image", base + "/media/fancam-" + id + ".mp4",
                "extension", "mp4", "weight", "0", "share_message", str(user, "username") + "'s fan cam"));
        return new Reply(200, obj("data", obj("message", "ok", "id", id)));
    }

    private Reply voteFanPoll(JsonObject user, Map<String, String> f) {
        JsonObject poll = find("fanpolls", "pid", f.getOrDefault("pid", ""));
        if (poll == null) return fail(404, "That poll was not found.");
        String vote = f.getOrDefault("vote", "");
        boolean known = false;
        for (JsonElement a : poll.getAsJsonArray("answers")) known |= str(a.getAsJsonObject(), "answer").equals(vote);
        if (!known) return fail(400, "\"" + vote + "\" is not an answer of this poll.");
        votes.computeIfAbsent(str(poll, "pid"), k -> new HashMap<>()).put(str(user, "uid"), vote);
        return new Reply(200, obj("data", obj("message", "ok", "results", poll(poll, user).get("results"))));
    }

    /** Toggles the heart; meta.hearts carries it back upper-cased. */
    private Reply heartItem(JsonObject user, Map<String, String> f) {
        String hkey = f.getOrDefault("hkey", "");
        String hvalue = f.getOrDefault("hvalue", "");
        if (hkey.isEmpty() || hvalue.isEmpty()) return fail(400, "hkey and hvalue are needed.");
        Set<String> set = heartSet(user);
        String entry = hkey + "|" + hvalue.toUpperCase(Locale.US);
        boolean on = !set.remove(entry);
        if (on) set.add(entry);
        return new Reply(200, obj("data", obj("message", "ok", "hearted", on ? "1" : "0")));
    }

    /** A code of the data file earns its points once per user; data.message tells the scan's result. */
    private Reply scanQRCode(JsonObject user, Map<String, String> f) {
        JsonObject code = find("qr_codes", "code", f.getOrDefault("code", ""));
        if (code == null) return fail(404, "This QR code is not one of ours.");
        String entry = "qr|" + str(code, "code");
        for (JsonObject r : records) {
            if (str(r, "kind").equals(entry) && str(r, "uid").equals(str(user, "uid"))) {
                return fail(400, "You already scanned the " + str(code, "name") + " code.");
            }
        }
        records.add(obj("kind", entry, "uid", str(user, "uid"), "tx", now()));
        int value = code.get("points").getAsInt();
        user.addProperty("points", points(user) + value);
        return new Reply(200, obj("data", obj("message", "You scanned the " + str(code, "name") + " code and earned "
                + number(value) + " points. You now have " + number(points(user)) + " points.")));
    }

    // ---- Events: RSVP and check-in ----

    private final Map<String, Map<String, String>> rsvps = new HashMap<>();
    private final Map<String, Set<String>> checkIns = new HashMap<>();

    /** The event state SFEvent.setupEnums reads, for this user, with a message. */
    private JsonObject eventState(JsonObject e, JsonObject user, String message) {
        long start = startOf(e);
        long end = start + e.get("hours").getAsLong() * 3600_000L;
        long now = System.currentTimeMillis();
        String uid = user == null ? "" : str(user, "uid");
        String eid = str(e, "eid");
        return obj("event", obj("eid", eid, "isitnow", String.valueOf(start <= now && now <= end),
                        "can_rsvp", new JsonPrimitive(now <= end)),
                "rsvpResponse", rsvps.getOrDefault(uid, Map.of()).getOrDefault(eid, "No answer"),
                "checkedIn", obj("checkedIn", String.valueOf(checkIns.getOrDefault(uid, Set.of()).contains(eid))),
                "message", message);
    }

    /** The event state alone; a guest has neither answered nor checked in. */
    private Reply getEventState(JsonObject user, Map<String, String> f) {
        JsonObject e = find("events", "eid", f.getOrDefault("eid", ""));
        if (e == null) return fail(404, "That event was not found.");
        JsonObject state = eventState(e, user, "");
        state.remove("message");
        return new Reply(200, obj("data", state));
    }

    private Reply rsvpEvent(JsonObject user, Map<String, String> f) {
        JsonObject e = find("events", "eid", f.getOrDefault("eid", ""));
        if (e == null) return fail(404, "That event was not found.");
        String rsvp = f.getOrDefault("rsvp", "");
        if (!rsvp.equals("Yes") && !rsvp.equals("No")) return fail(400, "Please answer Yes or No.");
        if (startOf(e) + e.get("hours").getAsLong() * 3600_000L < System.currentTimeMillis()) {
            return fail(400, str(e, "eventname") + " is over.");
        }
        rsvps.computeIfAbsent(str(user, "uid"), k -> new HashMap<>()).put(str(e, "eid"), rsvp);
        return new Reply(200, obj("data", eventState(e, user, "ok")));
    }

    /** Open while the event runs, once per user; earns the event's points. */
    private Reply checkInEvent(JsonObject user, Map<String, String> f) {
        JsonObject e = find("events", "eid", f.getOrDefault("eid", ""));
        if (e == null) return fail(404, "That event was not found.");
        String name = str(e, "eventname");
        long start = startOf(e);
        long now = System.currentTimeMillis();
        if (now < start) return fail(400, "Check-in for " + name + " opens when it starts.");
        if (start + e.get("hours").getAsLong() * 3600_000L < now) return fail(400, name + " is over.");
        if (!checkIns.computeIfAbsent(str(user, "uid"), k -> new LinkedHashSet<>()).add(str(e, "eid"))) {
            return fail(400, "You already checked in to " + name + ".");
        }
        int value = Integer.parseInt(str(e, "pointvalue"));
        user.addProperty("points", points(user) + value);
        user.addProperty("checkins", user.get("checkins").getAsInt() + 1);
        return new Reply(200, obj("data", eventState(e, user, "You checked in to " + name + " and earned "
                + number(value) + " points. You now have " + number(points(user)) + " points.")));
    }

    // ---- Helpers ----

    private Set<String> heartSet(JsonObject user) {
        return hearts.computeIfAbsent(str(user, "uid"), k -> new LinkedHashSet<>());
    }

    /** The user's hearted hvalues, upper-cased, for the given hkeys (all when none given). */
    private JsonArray heartsOf(JsonObject user, String... hkeys) {
        JsonArray list = new JsonArray();
        if (user == null) return list;
        for (String entry : heartSet(user)) {
            String hkey = entry.substring(0, entry.indexOf('|'));
            if (hkeys.length == 0 || List.of(hkeys).contains(hkey)) list.add(entry.substring(entry.indexOf('|') + 1));
        }
        return list;
    }

    private int sold(String prizeId, String optionId) {
        int n = 0;
        for (JsonObject c : claims) {
            if (str(c, "prize_id").equals(prizeId) && (optionId == null || str(c, "option_id").equals(optionId))) n++;
        }
        return n;
    }

    private static int points(JsonObject user) {
        return user == null ? 0 : user.get("points").getAsInt();
    }

    private static long startOf(JsonObject e) {
        String[] hm = str(e, "time").split(":");
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, e.get("days_from_now").getAsInt());
        c.set(java.util.Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        c.set(java.util.Calendar.MINUTE, Integer.parseInt(hm[1]));
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject findIn(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (str(o, key).equals(value)) return o;
        return null;
    }

    /** {"data": data, "meta": meta}; meta is left out when null. */
    private static Reply feed(JsonArray data, JsonObject meta) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        if (meta != null) o.add("meta", meta);
        return new Reply(200, o);
    }

    /** A JSON object from a form field; "" and null give {}, anything else not an object null. */
    private static JsonObject parseObject(String text) {
        if (text == null || text.trim().isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String k : drop) c.remove(k);
        return c;
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String joined(JsonElement e) {
        if (!e.isJsonArray()) return e.isJsonNull() ? "" : e.getAsString();
        List<String> parts = new ArrayList<>();
        for (JsonElement p : e.getAsJsonArray()) parts.add(p.getAsString());
        return String.join(", ", parts);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], json(kv[i + 1]));
        return o;
    }

    private static JsonArray arr(Object... items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(json(item));
        return a;
    }

    private static JsonElement json(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        return v == null ? JsonNull.INSTANCE : new JsonPrimitive(v.toString());
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String number(int n) {
        return NumberFormat.getIntegerInstance(Locale.US).format(n);
    }

    private static String ordinal(int n) {
        String suffix = (n % 100 >= 11 && n % 100 <= 13) ? "th" : new String[]{"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"}[n % 10];
        return n + suffix;
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }
}
