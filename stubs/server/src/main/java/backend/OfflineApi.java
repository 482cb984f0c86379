package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.StubServer.Req;

/** Cashback for receipts: offline shops and products, scanned receipts, receipt error reports. */
final class OfflineApi extends Api {

    OfflineApi(StubServer s) {
        super(s);
        s.on("api/offline_main/", false, this::main);
        s.on("api/offline_category_shops/", false, r -> store.offline.get("shop_categories"));
        s.on("api/offline_category_products/", false, r -> store.offline.get("product_categories"));
        s.on("api/offline_shops_by_category/", false, this::shopsByCategory);
        s.on("api/offline_products_by_category/", false, this::productsByCategory);
        s.on("api/offline_shop/", true, this::shopDetails);
        s.on("api/offline_product/", true, this::productDetails);
        s.on("api/offline_products_regulations/", false, this::regulations);
        s.on("api/offline_barcode/", false, this::barcode);
        s.on("api/offline_shop_message_form/", false, r -> store.offline.get("new_shop_form"));
        s.on("api/offline_shop_contact_message/", false, this::newShopContacts);
        s.on("api/offline_products_add_check/", false, this::scan);
        s.on("api/offline_checks_verified/", false, r -> checks(r, true));
        s.on("api/offline_checks_on_check/", false, r -> checks(r, false));
        s.on("api/offline_products_check/", true, this::check);
        s.on("api/offline_products_check_items/", false, this::checkItems);
        s.on("api/offline_products_bad_check/", false, this::badCheck);
        s.on("api/offline_products_history_purchase/", false, this::history);
    }

    private List<JsonObject> shops() {
        return list(store.offline.getAsJsonArray("shops"));
    }

    private List<JsonObject> products() {
        return list(store.offline.getAsJsonArray("products"));
    }

    private static JsonObject shopJson(JsonObject shop) {
        return copy(shop, "category", "fn", "barcode");
    }

    private static JsonObject productJson(JsonObject product) {
        return copy(product, "category", "shop_ids", "match");
    }

    private JsonObject shop(long id) {
        return byId(store.offline.getAsJsonArray("shops"), "id", id);
    }

    private static boolean matches(JsonObject o, String category, String query) {
        return (category == null || "all".equals(category) || category.equals(s(o, "category")))
                && (query == null || s(o, "title").toLowerCase().contains(query.toLowerCase()));
    }

    private Object main(Req r) {
        user(r);
        List<Object> shops = new ArrayList<>();
        List<Object> products = new ArrayList<>();
        slice(shops(), 0).forEach(s -> shops.add(shopJson(s)));
        slice(products(), 0).forEach(p -> products.add(productJson(p)));
        return o("shops", shops, "products", products, "is_shop_banner", true);
    }

    private Object shopsByCategory(Req r) {
        userOpt(r);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject shop : shops()) {
            if (matches(shop, r.str("category"), r.str("query"))) {
                found.add(shop);
            }
        }
        int from = fromOffset(r);
        List<Object> page = new ArrayList<>();
        slice(found, from).forEach(s -> page.add(shopJson(s)));
        return o("shops", page, "show_more", more(found, from));
    }

    /** With check_id (the receipt error report) only products of that receipt's shop are listed. */
    private Object productsByCategory(Req r) {
        User u = userOpt(r);
        JsonObject check = r.lng("check_id") == null || u == null ? null : userCheck(u, r.lng("check_id"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : products()) {
            if (matches(p, r.str("category"), r.str("query")) && (check == null || soldIn(p, l(check, "shop_id")))) {
                found.add(p);
            }
        }
        int from = fromOffset(r);
        List<Object> page = new ArrayList<>();
        slice(found, from).forEach(p -> page.add(productJson(p)));
        return o("products", page, "show_more", more(found, from));
    }

    private static boolean soldIn(JsonObject product, long shopId) {
        for (JsonElement id : product.getAsJsonArray("shop_ids")) {
            if (id.getAsLong() == shopId) {
                return true;
            }
        }
        return false;
    }

    private Object shopDetails(Req r) {
        user(r);
        JsonObject shop = r.lng("shop_id") == null ? null : shop(r.lng("shop_id"));
        if (shop == null) {
            throw notFound("Shop not found");
        }
        return o("scan_message", store.offline.get("scan_message"), "show_scan_message", shop.get("scan_button_show").getAsBoolean(),
                "shop_help", store.offline.get("shop_help"), "shop", shopJson(shop), "located_in_shops", store.offline.get("located_in_shops"));
    }

    private JsonObject product(Req r) {
        JsonObject p = byId(store.offline.getAsJsonArray("products"), "id", r.lng("product_id"));
        if (p == null) {
            throw notFound("Product not found");
        }
        return p;
    }

    private Object productDetails(Req r) {
        user(r);
        JsonObject p = product(r);
        List<Object> in = new ArrayList<>();
        for (JsonElement id : p.getAsJsonArray("shop_ids")) {
            in.add(shopJson(shop(id.getAsLong())));
        }
        return o("product", productJson(p), "located_in_shops", store.offline.get("located_in_shops"),
                "shops_product", in, "product_help", store.offline.get("product_help"));
    }

    /** The rules of a product, or of a shop: the shop page sends its shop id under the same name. */
    private Object regulations(Req r) {
        user(r);
        if (r.lng("product_id") == null || shop(r.lng("product_id")) == null) {
            product(r);
        }
        return store.offline.get("regulations");
    }

    /** A discount card per user for shops of type 4: the shop's prefix and the user's number. */
    private Object barcode(Req r) {
        User u = user(r);
        JsonObject shop = r.lng("shop_id") == null ? null : shop(r.lng("shop_id"));
        String header = s(store.offline, "barcode_header");
        if (shop == null || s(shop, "barcode") == null) {
            return o("barcode", null, "header", header, "text_for_user", "This shop has no discount card");
        }
        String code = s(shop, "barcode").substring(0, 7) + String.format("%06d", u.id % 1000000);
        return o("barcode", code, "under_barcode", code, "header", header, "text_for_user", s(store.offline, "barcode_text"));
    }

    private Object newShopContacts(Req r) {
        String message = need(r, "message", "Enter your contacts and the shop");
        store.contactMessages.add(o("theme", "new offline shop", "message", message, "date", now()));
        Store.log("new offline shop request: " + message);
        return o("success", s(store.texts, "new_shop_thanks"));
    }

    // ---- receipts

    /** The QR text becomes a receipt waiting for its check (state 3). */
    private Object scan(Req r) {
        User u = user(r);
        String qr = need(r, "check_code", "No QR code");
        JsonObject check = store.newCheck(qr, 3, null);
        if (check == null) {
            return o("success", false, "msg", "This is not the QR code of a receipt", "msg_code", "bad_code", "image", "scan_error.png");
        }
        for (User other : store.users.values()) {
            for (JsonObject c : other.checks) {
                if (s(check, "qr").equals(s(c, "qr"))) {
                    return o("success", false, "msg", "This receipt has been scanned already", "msg_code", "check_exists", "image", "scan_error.png");
                }
            }
        }
        u.checks.add(0, check);
        store.notify(u, "Your receipt of " + s(check, "date") + " is being checked", "offline", "offline_products", null);
        return o("success", true, "msg", "The receipt has been sent for checking", "msg_code", "check_added", "image", "scan_ok.png");
    }

    private JsonObject userCheck(User u, Long id) {
        for (JsonObject c : u.checks) {
            if (id != null && l(c, "id") == id) {
                return c;
            }
        }
        return null;
    }

    /** The product a receipt line earns cashback for: its keyword is in the line and the shop sells it. */
    private JsonObject productFor(JsonObject item, long shopId) {
        for (JsonObject p : products()) {
            if (s(item, "title").toLowerCase().contains(s(p, "match")) && soldIn(p, shopId)) {
                return p;
            }
        }
        return null;
    }

    private double cashback(JsonObject check) {
        double sum = 0;
        if (l(check, "state") == 1) {
            for (JsonObject item : list(check.getAsJsonArray("items"))) {
                JsonObject p = productFor(item, l(check, "shop_id"));
                sum += p == null ? 0 : d(p, "cashback") * Math.max(1, d(item, "quantity"));
            }
        }
        return sum;
    }

    private Map<String, Object> checkJson(JsonObject c) {
        long state = l(c, "state");
        JsonObject shop = shop(l(c, "shop_id"));
        List<Object> products = new ArrayList<>();
        if (state == 1) {
            for (JsonObject item : list(c.getAsJsonArray("items"))) {
                JsonObject p = productFor(item, l(c, "shop_id"));
                if (p != null) {
                    products.add(productJson(p));
                }
            }
        }
        String status = state == 1 ? "Cashback " + money(cashback(c)) : state == 2 ? "No cashback products in the receipt" : "Being checked";
        Map<String, Object> form = startInfo(state == 2);
        form.put("header", "Why was the receipt rejected?");
        form.put("text", "The receipt has no products from the cashback list.");
        // every receipt that is not accepted carries its message: the reason, or that it waits for its check
        Object msg = state == 2 ? form.get("text") : state == 3 ? "The receipt is being checked. Cashback comes within 3 days." : null;
        return o("id", l(c, "id"), "success", state == 1, "msg", msg, "items", c.get("items"), "products", products, "code_s", d(c, "sum"),
                "click_form", form, "code_t", s(c, "date"), "status_text", status, "shops_title", shop == null ? "Receipt" : s(shop, "title"),
                "check_state", state, "icon", shop == null ? "receipt.png" : s(shop, "icon"));
    }

    /** The back office's check of a receipt that waits for it: with a cashback product of its shop it is confirmed (1), else rejected (2). */
    void review(String qr) {
        for (User u : store.users.values()) {
            for (JsonObject c : u.checks) {
                if (l(c, "state") == 3 && s(c, "qr").equals(qr.trim())) {
                    boolean cashback = false;
                    for (JsonObject item : list(c.getAsJsonArray("items"))) {
                        cashback |= productFor(item, l(c, "shop_id")) != null;
                    }
                    c.addProperty("state", cashback ? 1 : 2);
                }
            }
        }
    }

    /** Checked receipts (states 1 and 2), or those still being checked (state 3). */
    private Object checks(Req r, boolean verified) {
        User u = user(r);
        List<JsonObject> found = new ArrayList<>();
        long waiting = 0;
        for (JsonObject c : u.checks) {
            waiting += l(c, "state") == 3 ? 1 : 0;
            if ((l(c, "state") != 3) == verified) {
                found.add(c);
            }
        }
        int from = fromPage(r);
        List<Object> page = new ArrayList<>();
        slice(found, from).forEach(c -> page.add(checkJson(c)));
        return o("checks_verified", verified ? page : new ArrayList<>(), "checks_on_check", verified ? null : page,
                "start_info", startInfo(found.isEmpty()),
                "control", waiting, "control_text", waiting + " receipts are being checked", "control_info", "Receipts are checked within 3 days",
                "show_more", more(found, from));
    }

    private JsonObject checkOf(Req r) {
        JsonObject c = userCheck(user(r), r.lng("check_id"));
        if (c == null) {
            throw notFound("Receipt not found");
        }
        return c;
    }

    private Object check(Req r) {
        return checkJson(checkOf(r));
    }

    private Object checkItems(Req r) {
        JsonObject c = checkOf(r);
        List<Object> items = new ArrayList<>();
        for (JsonObject item : list(c.getAsJsonArray("items"))) {
            JsonObject p = productFor(item, l(c, "shop_id"));
            JsonObject j = item.deepCopy();
            j.add("product", p == null ? null : productJson(p));
            j.addProperty("is_cashback", p != null && l(c, "state") == 1);
            items.add(j);
        }
        return o("items", items, "bad_check_info", store.offline.get("bad_check_info"));
    }

    /** data: {"check_id": .., "items": [{"item_id", "product_id", "type_error", "text"}]} */
    private Object badCheck(Req r) {
        User u = user(r);
        JsonObject data;
        try {
            data = JsonParser.parseString(need(r, "data", "No report")).getAsJsonObject();
        } catch (RuntimeException e) {
            throw refuse("The report is not readable");
        }
        JsonObject c = userCheck(u, data.has("check_id") ? l(data, "check_id") : null);
        if (c == null) {
            return o("success", false, "msg", "Receipt not found");
        }
        List<JsonObject> reported = list(data.getAsJsonArray("items"));
        if (reported.isEmpty()) {
            return o("success", false, "msg", "Choose the wrong lines of the receipt");
        }
        for (JsonObject item : reported) {
            boolean known = false;
            for (JsonObject line : list(c.getAsJsonArray("items"))) {
                known |= l(line, "id") == l(item, "item_id");
            }
            if (!known) {
                return o("success", false, "msg", "The receipt has no line " + l(item, "item_id"));
            }
        }
        store.checkReports.add(o("user", u.id, "check_id", l(c, "id"), "items", reported, "date", now()));
        store.notify(u, "Your report on the receipt of " + s(c, "date") + " has been received", "offline", "offline_products", null);
        return o("success", true, "msg", "Thank you, we will check the receipt again");
    }

    /** Cashback earned with receipts: one row per receipt with cashback. */
    private Object history(Req r) {
        User u = user(r);
        List<Object> rows = new ArrayList<>();
        for (JsonObject c : u.checks) {
            if (l(c, "state") == 1) {
                JsonObject shop = shop(l(c, "shop_id"));
                String title = shop == null ? "Receipt" : s(shop, "title");
                rows.add(o("number", l(c, "id"), "date", s(c, "time"), "ordersum", d(c, "sum"), "name", title,
                        "status", "Confirmed", "title", title, "userpay", cashback(c)));
            }
        }
        int from = fromOffset(r);
        return o("history", slice(rows, from), "show_more", more(rows, from), "start_info", startInfo(rows.isEmpty()));
    }
}
