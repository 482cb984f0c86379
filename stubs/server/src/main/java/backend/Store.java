package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** The stand-in backend's state: seed data from stubs/server/data, and everything users change. */
final class Store {

    final JsonArray shops = array("shops.json");
    final JsonArray categories = array("categories.json");
    final JsonArray coupons = array("coupons.json");
    final JsonArray achievements = array("achievements.json");
    final JsonArray promos = array("promocodes.json");
    final JsonObject banners = object("banners.json");
    final JsonObject offline = object("offline.json");
    final JsonObject help = object("help.json");
    final JsonObject pay = object("pay.json");
    final JsonObject geo = object("geo.json");
    final JsonObject texts = object("texts.json");
    final JsonObject config = object("config.json");
    final JsonObject translations = object("translations.json");

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    /** "purpose:target" -> one-time code */
    final Map<String, String> codes = new HashMap<>();
    /** "purpose:target" -> what the code confirms (a new e-mail, a sign-up form, ...) */
    final Map<String, JsonObject> pending = new HashMap<>();
    final Map<String, byte[]> images = new HashMap<>();
    final List<Map<String, Object>> contactMessages = new ArrayList<>();
    final List<Map<String, Object>> claims = new ArrayList<>();
    final List<Map<String, Object>> checkReports = new ArrayList<>();
    final List<Map<String, Object>> pushes = new ArrayList<>();
    final Map<String, Integer> ratings = new HashMap<>();
    final Map<Long, Integer> couponClicks = new HashMap<>();

    private final Random random = new SecureRandom();
    private long nextId = 100000;

    Store() {
        for (JsonObject seed : Api.list(array("users.json"))) {
            users.put(Api.l(seed, "id"), seedUser(seed));
        }
    }

    static void log(String line) {
        System.out.println("[stub-server] " + line);
        System.out.flush();
    }

    long nextId() {
        return ++nextId;
    }

    // ---- accounts, tokens and codes

    User newUser() {
        User u = new User();
        u.id = nextId();
        u.newUser = true;
        u.countryId = String.valueOf(geo.get("default_country").getAsLong());
        users.put(u.id, u);
        notify(u, "Welcome! Open a shop from the app to get cashback.", "welcome", "brarovan://shops", null);
        return u;
    }

    String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u);
        return token;
    }

    User byEmail(String email) {
        for (User u : users.values()) {
            if (email != null && u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    User byPhone(String codePhone, String phone) {
        String want = digits(codePhone) + digits(phone);
        for (User u : users.values()) {
            if (!u.phone.isEmpty() && (u.codePhone + u.phone).equals(want)) {
                return u;
            }
        }
        return null;
    }

    static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    /** Makes a random code of the given length for purpose/target and prints it for a person to read. */
    String issueCode(String purpose, String target, int length, JsonObject what) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(random.nextInt(10));
        }
        codes.put(purpose + ":" + target, code.toString());
        pending.put(purpose + ":" + target, what == null ? new JsonObject() : what);
        log("one-time code for " + purpose + " of " + target + ": " + code);
        return code.toString();
    }

    /** What the code confirmed, once; null when the code is wrong. */
    JsonObject takeCode(String purpose, String target, String code) {
        String key = purpose + ":" + target;
        if (code == null || !code.trim().equals(codes.get(key))) {
            return null;
        }
        codes.remove(key);
        return pending.remove(key);
    }

    void notify(User u, String text, String type, String deeplink, String url) {
        JsonObject n = new JsonObject();
        n.addProperty("id", nextId());
        n.addProperty("text", text);
        n.addProperty("type", type);
        n.addProperty("deeplink", deeplink);
        n.addProperty("url", url);
        n.addProperty("date", Api.now().substring(0, 10));
        n.addProperty("read", false);
        u.notifications.add(0, n);
    }

    // ---- receipts

    /** A receipt from the text of its QR code (t=yyyyMMddTHHmm&s=sum&fn=...&i=...&fp=...&n=...). */
    JsonObject newCheck(String qr, int state, JsonArray items) {
        Map<String, String> f = new HashMap<>();
        for (String pair : qr.trim().split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                f.put(pair.substring(0, eq).toLowerCase(), pair.substring(eq + 1));
            }
        }
        String t = f.get("t");
        if (t == null || f.get("s") == null || f.get("fn") == null || !t.matches("\\d{8}T\\d{4}.*")) {
            return null;
        }
        double sum;
        try {
            sum = Double.parseDouble(f.get("s"));
        } catch (NumberFormatException e) {
            return null;
        }
        JsonObject shop = null;
        for (JsonObject s : Api.list(offline.getAsJsonArray("shops"))) {
            if (f.get("fn").equals(Api.s(s, "fn"))) {
                shop = s;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId());
        c.addProperty("qr", qr.trim());
        c.addProperty("state", state);
        c.addProperty("shop_id", shop == null ? 0 : Api.l(shop, "id"));
        c.addProperty("sum", sum);
        c.addProperty("time", t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6, 8) + "T" + t.substring(9, 11) + ":" + t.substring(11, 13) + ":00");
        c.addProperty("date", t.substring(6, 8) + "." + t.substring(4, 6) + "." + t.substring(0, 4) + " " + t.substring(9, 11) + ":" + t.substring(11, 13));
        JsonArray lines = new JsonArray();
        if (items == null) {
            items = new JsonArray();
            JsonObject whole = new JsonObject();
            whole.addProperty("title", "Purchase");
            whole.addProperty("quantity", 1);
            whole.addProperty("summ", sum);
            items.add(whole);
        }
        for (JsonObject item : Api.list(items)) {
            JsonObject line = item.deepCopy();
            line.addProperty("id", nextId());
            lines.add(line);
        }
        c.add("items", lines);
        return c;
    }

    // ---- images under images_url: uploaded avatars, else a plain solid placeholder

    byte[] image(String name) {
        byte[] stored = images.get(name);
        return stored != null ? stored : placeholder(name.hashCode());
    }

    private static byte[] placeholder(int seed) {
        int size = 16;
        byte[] rgb = {(byte) (64 + (seed & 0x7f)), (byte) (64 + ((seed >> 8) & 0x7f)), (byte) (64 + ((seed >> 16) & 0x7f))};
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < size; y++) {
                    z.write(0);
                    for (int x = 0; x < size; x++) {
                        z.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(size);
            h.writeInt(size);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    // ---- seed

    private User seedUser(JsonObject s) {
        User u = new User();
        u.id = Api.l(s, "id");
        u.email = str(s, "email");
        u.password = str(s, "password");
        u.codePhone = str(s, "code_phone");
        u.phone = str(s, "phone");
        u.firstName = str(s, "first_name");
        u.lastName = str(s, "last_name");
        u.dateBirth = str(s, "date_birth");
        u.gender = str(s, "gender");
        u.countryId = str(s, "country_id");
        u.cityId = str(s, "city_id");
        u.available = Api.d(s, "available");
        u.waiting = Api.d(s, "waiting");
        u.paid = Api.d(s, "paid");
        if (s.has("socials")) {
            s.getAsJsonObject("socials").entrySet().forEach(e -> u.socials.put(e.getKey(), e.getValue().getAsString()));
        }
        if (s.has("favourites")) {
            s.getAsJsonArray("favourites").forEach(e -> u.favourites.add(e.getAsLong()));
        }
        u.purchases.addAll(Api.list(s.getAsJsonArray("purchases")));
        u.bonuses.addAll(Api.list(s.getAsJsonArray("bonuses")));
        u.clicks.addAll(Api.list(s.getAsJsonArray("clicks")));
        u.payouts.addAll(Api.list(s.getAsJsonArray("payouts")));
        for (JsonObject n : Api.list(s.getAsJsonArray("notifications"))) {
            n.addProperty("id", nextId());
            u.notifications.add(0, n);
        }
        for (JsonObject p : Api.list(s.getAsJsonArray("promocodes"))) {
            JsonObject promo = promo(Api.s(p, "code"));
            u.promocodes.add(activation(promo, Api.parse(Api.s(p, "date_act"))));
        }
        if (s.has("saved_accounts")) {
            for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("saved_accounts").entrySet()) {
                for (JsonElement account : e.getValue().getAsJsonArray()) {
                    saveAccount(u, e.getKey(), account.getAsString());
                }
            }
        }
        for (JsonObject c : Api.list(s.getAsJsonArray("checks"))) {
            u.checks.add(0, newCheck(Api.s(c, "qr"), (int) Api.l(c, "state"), c.getAsJsonArray("items")));
        }
        return u;
    }

    JsonObject promo(String code) {
        for (JsonObject p : Api.list(promos)) {
            if (code != null && code.trim().equalsIgnoreCase(Api.s(p, "code"))) {
                return p;
            }
        }
        return null;
    }

    /** A user's activation of a promo code: {id, code, textpromo, date_act, date_end}. */
    JsonObject activation(JsonObject promo, java.util.Date when) {
        JsonObject a = new JsonObject();
        a.addProperty("id", nextId());
        a.addProperty("code", Api.s(promo, "code"));
        a.addProperty("textpromo", Api.s(promo, "textpromo"));
        a.addProperty("date_act", Api.date(when));
        a.addProperty("date_end", Api.date(new java.util.Date(when.getTime() + Api.l(promo, "days") * 86400000L)));
        return a;
    }

    String saveAccount(User u, String systemId, String account) {
        List<JsonObject> saved = u.savedAccounts.computeIfAbsent(systemId, k -> new ArrayList<>());
        for (JsonObject a : saved) {
            if (account.equals(Api.s(a, "account"))) {
                return Api.s(a, "id");
            }
        }
        JsonObject a = new JsonObject();
        a.addProperty("id", String.valueOf(nextId()));
        a.addProperty("account", account);
        saved.add(a);
        return Api.s(a, "id");
    }

    private static String str(JsonObject o, String k) {
        String v = Api.s(o, k);
        return v == null ? "" : v;
    }

    private static JsonElement read(String name) {
        try (InputStream in = Store.class.getResourceAsStream("/" + name)) {
            if (in == null) {
                throw new IllegalStateException("seed file /" + name + " is not on the class path (stubs/server/data)");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonArray array(String name) {
        return read(name).getAsJsonArray();
    }

    private static JsonObject object(String name) {
        return read(name).getAsJsonObject();
    }
}
