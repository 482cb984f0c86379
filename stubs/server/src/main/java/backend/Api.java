package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Shared helpers of the stand-in backend's feature classes: users, refusals, paging, JSON. */
abstract class Api {

    /** Items per page on every paged list. */
    static final int PAGE = 4;

    final Store store;

    Api(StubServer server) {
        this.store = server.store;
    }

    // ---- users and refusals

    /** The user whose token_app was sent; refused when none or an unknown one was sent. */
    User user(StubServer.Req r) {
        User u = userOpt(r);
        if (u == null) {
            throw new StubServer.Fail(401, "Please log in", "no_token", "Please log in");
        }
        return u;
    }

    /** The user whose token_app was sent, or null when none was sent; an unknown token is refused. */
    User userOpt(StubServer.Req r) {
        String token = r.str("token_app");
        if (token == null) {
            return null;
        }
        User u = store.tokens.get(token);
        if (u == null) {
            throw new StubServer.Fail(401, "Unknown token, please log in again", "bad_token", "Unknown token, please log in again");
        }
        return u;
    }

    String shareText(User u, String what) {
        String url = s(store.texts, "share_url") + u.referralCode();
        return String.format(s(store.texts, "share_text"), what, u.referralCode(), url);
    }

    Map<String, Object> startInfo(boolean show) {
        JsonObject t = store.texts.getAsJsonObject("start_info");
        return o("show", show, "header", s(t, "header"), "image", s(t, "image"), "text", s(t, "text"),
                "text_link", s(t, "text_link"), "text_button", s(t, "text_button"));
    }

    static StubServer.Fail refuse(String message) {
        return new StubServer.Fail(400, message, "refused", message);
    }

    static StubServer.Fail notFound(String message) {
        return new StubServer.Fail(404, message, "not_found", message);
    }

    static String need(StubServer.Req r, String key, String message) {
        String v = r.str(key);
        if (v == null) {
            throw refuse(message);
        }
        return v;
    }

    // ---- paging: page numbers start at 1 (0 or none is the first page); offsets count items held

    static int fromPage(StubServer.Req r) {
        return (Math.max(r.num("page", 1), 1) - 1) * PAGE;
    }

    static int fromOffset(StubServer.Req r) {
        return Math.max(r.num("page", 0), 0);
    }

    static <T> List<T> slice(List<T> all, int from) {
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
    }

    static boolean more(List<?> all, int from) {
        return from + PAGE < all.size();
    }

    // ---- JSON

    /** An ordered JSON object from key/value pairs; null values are left out when written. */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        if (a != null) {
            for (JsonElement e : a) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long l(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static double d(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
    }

    /** A copy without the seed's own keys (those the app has no field for stay harmless anyway). */
    static JsonObject copy(JsonObject o, String... drop) {
        JsonObject c = o.deepCopy();
        for (String k : drop) {
            c.remove(k);
        }
        return c;
    }

    static JsonObject byId(JsonArray a, String idKey, Long id) {
        for (JsonObject o : list(a)) {
            if (id != null && l(o, idKey) == id) {
                return o;
            }
        }
        return null;
    }

    // ---- dates, in the app's Gson format

    static String date(Date d) {
        return d == null ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(d);
    }

    static String now() {
        return date(new Date());
    }

    static Date days(int n) {
        return new Date(System.currentTimeMillis() + n * 86400000L);
    }

    static Date parse(String s) {
        try {
            return s == null ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(s);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    static String money(double v) {
        return String.format(java.util.Locale.ROOT, v == Math.rint(v) ? "%.0f" : "%.2f", v);
    }
}
