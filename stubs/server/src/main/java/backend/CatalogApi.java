package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.StubServer.Req;

/** Config and texts, reference lists, shops, coupons, click-outs, help, support, rating, sharing. */
final class CatalogApi extends Api {

    CatalogApi(StubServer s) {
        super(s);
        s.on("api/config_hash/", false, r -> o("config_hash", hash(store.config), "location_hash", hash(store.translations)));
        s.on("api/config/", false, r -> store.config);
        s.on("api/translation/", false, this::translation);
        s.on("api/country_id/", false, this::countryId);
        s.on("api/country_code/", false, r -> countryCodes());
        s.on("api/country_picker_full/", false, this::countryPicker);
        s.on("api/city_search/", false, this::citySearch);
        s.on("api/currency_list/", false, r -> store.geo.get("currencies"));
        s.on("api/left_menu_items/", false, r -> store.banners.get("left_menu"));
        s.on("api/show_start_page/", false, this::startPage);
        s.on("user/privacy/", false, r -> store.texts.get("privacy"));
        s.on("user/rules/", false, r -> store.texts.get("rules"));
        s.on("user/country_selection_in_start/", false, this::countrySelection);
        s.on("api/shops/", false, this::shops);
        s.on("api/shops_search/", false, this::shopsSearch);
        s.on("api/favorit_shops/", false, this::favouriteShops);
        s.on("api/shop/", false, this::shop);
        s.on("api/shop_add_favorite/", true, this::toggleFavourite);
        s.on("api/catalog_shops/", false, this::catalog);
        s.on("api/category/", false, r -> store.categories);
        s.on("api/shop_id_by_url/", true, this::shopIdByUrl);
        s.on("api/online_regulations/", false, r -> store.texts.get("online_regulations"));
        s.on("api/banner_for_popular_shops/", false, r -> store.banners.getAsJsonArray("popular").get(userOpt(r) == null ? 0 : 1));
        s.on("api/shops_banner_for_online/", false, r -> store.banners.get("online"));
        s.on("api/shops_title_search/", false, this::titleSearch);
        s.on("api/gotoshop/", false, this::gotoShop);
        s.on("api/gotocoupon/", false, this::gotoCoupon);
        s.on("ext/redirect/", false, this::redirect);
        s.on("api/coupons/", false, this::coupons);
        s.on("api/coupons_for_shop/", false, this::shopCoupons);
        s.on("api/coupon_by_id/", true, this::coupon);
        s.on("api/help_section/", false, r -> store.help.get("sections"));
        s.on("api/help_by_section/", false, this::helpBySection);
        s.on("api/help_search/", false, this::helpSearch);
        s.on("api/contact_message/", true, this::contactMessage);
        s.on("api/google_play_info/", false, r -> store.texts.get("review"));
        s.on("api/google_play_rating/", false, this::rate);
        s.on("api/show_google_play_rating/", false, this::showRating);
        s.on("api/video_instruction/", false, r -> o("video", s(store.texts, "video_instruction")));
        s.on("api/share_text_friend2/", false, this::shareText);
        s.on("api/friends_social_list/", false, this::friends);
        s.on("api/share_friend_save/", false, this::shareFriendSave);
    }

    // ---- config and reference data

    private static String hash(JsonElement data) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(data.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                hex.append(String.format("%02x", d[i]));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object translation(Req r) {
        List<Object> items = new ArrayList<>();
        store.translations.entrySet().forEach(e -> items.add(o("cfb_alias", e.getKey(), "cfb_text", e.getValue().getAsString())));
        return o("translate", items);
    }

    private Object countryId(Req r) {
        User u = userOpt(r);
        String chosen = u != null ? u.countryId : r.country;
        JsonObject known = byId(store.geo.getAsJsonArray("countries"), "id_country", chosen == null || !chosen.matches("\\d+") ? null : Long.valueOf(chosen));
        return o("country_id", known != null ? l(known, "id_country") : l(store.geo, "default_country"));
    }

    private List<Object> countryCodes() {
        List<Object> codes = new ArrayList<>();
        for (JsonObject c : list(store.geo.getAsJsonArray("countries"))) {
            codes.add(o("id", l(c, "id_country"), "title", s(c, "name_country"), "phonecode", s(c, "phonecode")));
        }
        return codes;
    }

    private Object countryPicker(Req r) {
        Map<String, List<Object>> byLetter = new java.util.TreeMap<>();
        for (JsonObject c : list(store.geo.getAsJsonArray("countries"))) {
            byLetter.computeIfAbsent(s(c, "letter"), k -> new ArrayList<>())
                    .add(o("id_country", l(c, "id_country"), "name_country", s(c, "name_country")));
        }
        List<Object> all = new ArrayList<>();
        byLetter.forEach((letter, countries) -> all.add(o("letter", letter, "countrys_one_letter", countries)));
        return o("all_countrys", all);
    }

    private Object citySearch(Req r) {
        Long country = r.lng("country_id");
        String q = r.str("squery") == null ? "" : r.str("squery").toLowerCase();
        List<Object> found = new ArrayList<>();
        for (JsonObject c : list(store.geo.getAsJsonArray("cities"))) {
            if ((country == null || l(c, "country_id") == country) && s(c, "name").toLowerCase().contains(q)) {
                found.add(copy(c, "country_id"));
            }
        }
        return found;
    }

    /** Shown once per user; page_id asks for one page. */
    private Object startPage(Req r) {
        User u = userOpt(r);
        Long pageId = r.lng("page_id");
        for (JsonObject p : list(store.banners.getAsJsonArray("start_pages"))) {
            boolean wanted = pageId != null ? l(p, "id") == pageId : u != null && !u.startPagesSeen.contains(l(p, "id"));
            if (wanted) {
                if (u != null) {
                    u.startPagesSeen.add(l(p, "id"));
                }
                JsonObject page = copy(p, "id");
                page.addProperty("is_show", true);
                return page;
            }
        }
        return o("is_show", false);
    }

    /** The picker shows until the app sends a known country in its c4b-country-user header. */
    private Object countrySelection(Req r) {
        boolean chosen = r.country != null && r.country.matches("\\d+")
                && byId(store.geo.getAsJsonArray("countries"), "id_country", Long.valueOf(r.country)) != null;
        return o("show", !chosen, "text", s(store.geo, "selection_text"), "text_button", s(store.geo, "selection_button"),
                "countries", countryCodes());
    }

    // ---- shops

    private JsonObject shopJson(JsonObject shop, User u) {
        JsonObject j = copy(shop, "category_ids", "url", "app_name", "app_link");
        j.addProperty("like", u != null && u.favourites.contains(l(shop, "id")));
        return j;
    }

    private JsonObject shopById(Long id) {
        return byId(store.shops, "id", id);
    }

    private Object shopPage(List<JsonObject> found, Req r, User u) {
        int from = fromPage(r);
        List<Object> page = new ArrayList<>();
        slice(found, from).forEach(shop -> page.add(shopJson(shop, u)));
        return o("shops", page, "show_more", more(found, from));
    }

    private Object shops(Req r) {
        User u = userOpt(r);
        Long category = r.lng("category");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject shop : list(store.shops)) {
            boolean inCategory = category == null || category == 0;
            for (JsonElement c : shop.getAsJsonArray("category_ids")) {
                inCategory |= category != null && c.getAsLong() == category;
            }
            if (inCategory) {
                found.add(shop);
            }
        }
        return shopPage(found, r, u);
    }

    private Object shopsSearch(Req r) {
        User u = userOpt(r);
        String q = need(r, "squery", "Enter a shop name").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject shop : list(store.shops)) {
            if (s(shop, "title").toLowerCase().contains(q) || s(shop, "title2").toLowerCase().contains(q)) {
                found.add(shop);
            }
        }
        return shopPage(found, r, u);
    }

    private Object favouriteShops(Req r) {
        User u = userOpt(r);
        List<Object> favs = new ArrayList<>();
        if (u != null) {
            for (Long id : u.favourites) {
                favs.add(shopJson(shopById(id), u));
            }
        }
        return o("fav_shops", favs);
    }

    private Object shop(Req r) {
        User u = userOpt(r);
        JsonObject shop = shopById(r.lng("shop_id"));
        if (shop == null) {
            throw notFound("Shop not found");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"cashback_text", "ufp", "video", "url_shared", "ufp_prefix", "ufp_short", "ufp_value", "ufp_bonus"}) {
            m.put(k, s(shop, k));
        }
        m.put("shop", shopJson(shop, u));
        m.put("message_form", o("show", shop.get("dialog_gotourl").getAsBoolean(), "text", s(shop, "dialog_text")));
        return m;
    }

    /** There is no remove call: each call flips the favourite. */
    private Object toggleFavourite(Req r) {
        User u = user(r);
        JsonObject shop = shopById(r.lng("shop_id"));
        if (shop == null) {
            throw notFound("Shop not found");
        }
        long id = l(shop, "id");
        boolean added = u.favourites.add(id);
        if (!added) {
            u.favourites.remove(id);
        }
        return o("success", added ? "The shop has been added to favourites" : "The shop has been removed from favourites");
    }

    private Object catalog(Req r) {
        User u = userOpt(r);
        List<JsonObject> all = list(store.shops);
        all.sort(Comparator.comparing(shop -> s(shop, "title").toLowerCase()));
        List<Object> out = new ArrayList<>();
        all.forEach(shop -> out.add(shopJson(shop, u)));
        return out;
    }

    private Object shopIdByUrl(Req r) {
        String url = need(r, "url", "No link");
        String host;
        try {
            host = URI.create(url.contains("://") ? url : "http://" + url).getHost();
        } catch (IllegalArgumentException e) {
            host = null;
        }
        for (JsonObject shop : list(store.shops)) {
            String shopHost = URI.create(s(shop, "url")).getHost();
            if (host != null && (host.equalsIgnoreCase(shopHost) || host.toLowerCase().endsWith("." + shopHost))) {
                return o("shop_id", l(shop, "id"), "deeplink", "shopapp://shop/" + l(shop, "id"));
            }
        }
        return o("shop_id", null);
    }

    private Object titleSearch(Req r) {
        String q = r.str("squery") == null ? "" : r.str("squery").toLowerCase();
        List<String> titles = new ArrayList<>();
        for (JsonObject shop : list(store.shops)) {
            if (s(shop, "title").toLowerCase().contains(q)) {
                titles.add(s(shop, "title"));
            }
        }
        return o("success", titles, "length", titles.size());
    }

    // ---- click-outs: each one is recorded as a click of the user

    private long click(User u, String title, String source) {
        JsonObject c = new JsonObject();
        long id = store.nextId();
        c.addProperty("click_title", title);
        c.addProperty("click_date", now());
        c.addProperty("source", source);
        u.clicks.add(0, c);
        return id;
    }

    private Map<String, Object> link(Req r, JsonObject shop, long clickId, String extra) {
        String link = s(shop, "url") + "?sub=" + clickId + extra;
        String system = s(shop, "app_link") == null ? null
                : "http://" + r.host + "/ext/redirect/?shop_id=" + l(shop, "id") + "&click=" + clickId;
        return o("link", link, "app_name", s(shop, "app_name"), "app_link", s(shop, "app_link"), "app_link_system", system);
    }

    private Object gotoShop(Req r) {
        User u = user(r);
        JsonObject shop = shopById(r.lng("shop_id"));
        if (shop == null) {
            throw notFound("Shop not found");
        }
        String source = r.str("user_url") == null ? "shop" : r.str("user_url");
        return link(r, shop, click(u, s(shop, "title"), source), "");
    }

    private Object gotoCoupon(Req r) {
        User u = user(r);
        JsonObject coupon = byId(store.coupons, "id", r.lng("coupon_id"));
        if (coupon == null) {
            throw notFound("Coupon not found");
        }
        JsonObject shop = shopById(l(coupon, "shop_id"));
        store.couponClicks.merge(l(coupon, "id"), 1, Integer::sum);
        return link(r, shop, click(u, s(shop, "title"), "coupon"), "&coupon=" + l(coupon, "id"));
    }

    /** The absolute URL that LinkResponse.app_link_system names (IExternalRemote). */
    private Object redirect(Req r) {
        JsonObject shop = shopById(r.lng("shop_id"));
        if (shop == null || s(shop, "app_link") == null) {
            throw notFound("Shop not found");
        }
        return o("redirect_url", s(shop, "app_link") + "?sub=" + r.str("click"));
    }

    // ---- coupons

    private JsonObject couponJson(JsonObject c) {
        JsonObject shop = shopById(l(c, "shop_id"));
        JsonObject j = c.deepCopy();
        j.addProperty("shop_title", s(shop, "title"));
        j.addProperty("image_146x40_4x", s(shop, "image_146x40_4x"));
        j.addProperty("image_80x22_3x", s(shop, "image_80x22_3x"));
        j.addProperty("count_click", String.valueOf(store.couponClicks.getOrDefault(l(c, "id"), 0)));
        return j;
    }

    private Object coupons(Req r) {
        userOpt(r);
        List<JsonObject> all = list(store.coupons);
        int from = fromPage(r);
        List<Object> page = new ArrayList<>();
        slice(all, from).forEach(c -> page.add(couponJson(c)));
        return o("show_more", more(all, from), "cupons", page);
    }

    private Object shopCoupons(Req r) {
        userOpt(r);
        Long shopId = r.lng("shop_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : list(store.coupons)) {
            if (shopId != null && l(c, "shop_id") == shopId) {
                found.add(c);
            }
        }
        int from = fromOffset(r);
        List<Object> page = new ArrayList<>();
        slice(found, from).forEach(c -> page.add(couponJson(c)));
        return o("show_more", more(found, from), "coupons", page);
    }

    private Object coupon(Req r) {
        userOpt(r);
        JsonObject c = byId(store.coupons, "id", r.lng("id"));
        if (c == null) {
            throw notFound("Coupon not found");
        }
        return couponJson(c);
    }

    // ---- help, support, rating

    private Object helpBySection(Req r) {
        Long section = r.lng("section_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : list(store.help.getAsJsonArray("articles"))) {
            if (section != null && l(a, "section_id") == section) {
                found.add(a);
            }
        }
        return found;
    }

    private Object helpSearch(Req r) {
        String q = need(r, "squery", "Enter a question").toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : list(store.help.getAsJsonArray("articles"))) {
            if (s(a, "article_title").toLowerCase().contains(q) || s(a, "article_content").toLowerCase().contains(q)) {
                found.add(a);
            }
        }
        return found;
    }

    /** Form (email, message, theme) or multipart (email, message, optional file). */
    private Object contactMessage(Req r) {
        String email = need(r, "email", "Enter your e-mail");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw refuse("Enter a valid e-mail");
        }
        String message = need(r, "message", "Enter the message");
        byte[] file = r.files.get("file");
        store.contactMessages.add(o("email", email, "message", message, "theme", r.str("theme"),
                "file_bytes", file == null ? 0 : file.length, "date", now()));
        Store.log("support message from " + email + ": " + message);
        return o("success", s(store.texts, "contact_thanks"));
    }

    private String rater(Req r) {
        User u = userOpt(r);
        return u != null ? "user:" + u.id : r.str("google_ad_id") != null ? "ad:" + r.str("google_ad_id") : null;
    }

    /** A rating, or none when the user declined; either way the popup is not offered again. */
    private Object rate(Req r) {
        String who = rater(r);
        if (who == null) {
            throw refuse("Nobody to rate for");
        }
        // the app sends the face's key (bad ... satisfied), or nothing for a decline (0)
        String rating = r.str("rating");
        int value = rating == null ? 0 : 1 + java.util.Arrays.asList("bad", "displeased", "fine", "good", "satisfied").indexOf(rating);
        if (rating != null && value == 0) {
            throw refuse("Unknown rating");
        }
        store.ratings.put(who, value);
        return o("success", true);
    }

    /** Offered to a signed-in user with a purchase who has not answered yet. */
    private Object showRating(Req r) {
        User u = userOpt(r);
        String who = rater(r);
        return o("show", u != null && !u.purchases.isEmpty() && !store.ratings.containsKey(who));
    }

    // ---- sharing

    /** Shop details ask for it for every visitor: without a user, the shop's text has no promo code. */
    private Object shareText(Req r) {
        User u = userOpt(r);
        String what = "our app";
        JsonObject shop = shopById(r.lng("shop_id"));
        Long trans = r.lng("trans_id");
        if (u == null) {
            if (shop == null) {
                user(r); // the app's own share text carries the user's promo code: refused without one
            }
            return o("user_promocode", "", "url", s(store.texts, "share_url"), "promocode_info", s(store.texts, "promocode_info"),
                    "share_text", String.format(s(store.texts, "share_text_guest"), s(shop, "title"), s(shop, "url_shared")));
        }
        if (shop != null) {
            what = s(shop, "title");
        } else if (trans != null && u != null) {
            for (JsonObject p : u.purchases) {
                if (l(p, "number") == trans) {
                    what = s(p, "name");
                }
            }
        }
        if (u == null) {
            // A guest's shop details: the text and link carry no promo code.
            return o("url", s(store.texts, "share_url"), "share_text", String.format(s(store.texts, "share_text"), what, "", s(store.texts, "share_url")));
        }
        return o("user_promocode", u.referralCode(), "url", s(store.texts, "share_url") + u.referralCode(),
                "share_text", shareText(u, what), "promocode_info", s(store.texts, "promocode_info"));
    }

    /** Friends from the given network: the other users who linked an account of it. */
    private Object friends(Req r) {
        User u = user(r);
        String network = need(r, "network", "No social network");
        List<User> found = new ArrayList<>();
        for (User other : store.users.values()) {
            if (other != u && other.socials.containsKey(network)) {
                found.add(other);
            }
        }
        int from = fromPage(r);
        List<Object> page = new ArrayList<>();
        for (User f : slice(found, from)) {
            boolean invited = u.sharedFriends.contains(network + ":" + f.id);
            page.add(o("friend_id", String.valueOf(f.id), "avatar", f.avatar, "fio", f.socials.get(network),
                    "help", invited ? "Invited" : s(store.texts, "friends_help")));
        }
        return o("title", s(store.texts, "friends_title"), "friend_status", found.isEmpty() ? "empty" : "ok",
                "help", s(store.texts, "friends_help"), "show_more", more(found, from), "friends", page);
    }

    private Object shareFriendSave(Req r) {
        User u = user(r);
        u.sharedFriends.add(need(r, "network", "No social network") + ":" + need(r, "friend_id", "No friend"));
        return o("success", true);
    }
}
