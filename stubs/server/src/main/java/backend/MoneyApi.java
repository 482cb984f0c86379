package backend;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.StubServer.Req;

/** Payouts, the cashback histories and missing-cashback claims. */
final class MoneyApi extends Api {

    MoneyApi(StubServer s) {
        super(s);
        s.on("api/pay_info/", true, r -> store.pay.get("info"));
        s.on("api/pay_sistem_data/", false, this::paySystems);
        s.on("api/pay_old/", false, this::savedAccounts);
        s.on("api/check_order_payment_pay/", true, this::checkPayout);
        s.on("api/order_payment_pay/", false, this::orderPayout);
        s.on("api/order_payment/", false, this::payouts);
        s.on("api/user_clicks/", false, this::clicks);
        s.on("api/history_purchase/", false, this::purchases);
        s.on("api/history_bonus/", false, this::bonuses);
        s.on("api/lost_cashback/", true, this::lostCashback);
    }

    private String cur() {
        return s(store.pay, "currency");
    }

    private Object paySystems(Req r) {
        userOpt(r);
        List<Object> out = new ArrayList<>();
        list(store.pay.getAsJsonArray("systems")).forEach(p -> out.add(copy(p, "min")));
        return out;
    }

    private Object savedAccounts(Req r) {
        return user(r).savedAccounts;
    }

    private double minimum(String key) {
        return d(store.pay.getAsJsonObject("info"), key);
    }

    /** type_wallet is the app's wallet code (PaySystem.getWalletType). */
    private Object checkPayout(Req r) {
        User u = user(r);
        String key = s(store.pay.getAsJsonObject("wallet_codes"), String.valueOf(r.lng("type_wallet")));
        if (key == null) {
            throw refuse("Unknown wallet");
        }
        double min = minimum(key);
        String code = u.available <= 0 ? "noballance" : u.available < min ? "little_money" : "enough_money";
        String msg = u.available <= 0 ? "There is no money to withdraw"
                : u.available < min ? "The minimum payout is " + money(min) + " " + cur() : "ok";
        return o("success", "ok", "msg_code", code, "msg", msg);
    }

    private static Map<String, Object> answer(boolean success, String code, String msg, String serviceId) {
        return o("success", success, "msg", msg, "msg_code", code, "service_id", serviceId,
                "event_for_firebase", success ? "payout_" + code : null);
    }

    /** namerequest setpay (new or saved account), settelop (phone operator) or setpayok (SMS code). */
    private Object orderPayout(Req r) {
        User u = user(r);
        String request = need(r, "namerequest", "No request");
        switch (request) {
            case "setpay": {
                JsonObject system = byId(store.pay.getAsJsonArray("systems"), "id", r.lng("id"));
                if (system == null) {
                    return answer(false, "nosystem", "Unknown payment system", null);
                }
                String account = r.str("accaunt");
                if (r.str("pay_id") != null) {
                    for (JsonObject saved : u.savedAccounts.getOrDefault(s(system, "id"), new ArrayList<>())) {
                        if (r.str("pay_id").equals(s(saved, "id"))) {
                            account = s(saved, "account");
                        }
                    }
                }
                if (account == null) {
                    return answer(false, "noregexp", "Enter the account number", null);
                }
                double min = minimum(s(system, "min"));
                if (u.available <= 0 || u.available < min) {
                    return answer(false, "noballance", u.available <= 0 ? "There is no money to withdraw"
                            : "The minimum payout is " + money(min) + " " + cur(), null);
                }
                if (l(system, "id") == 2) {
                    JsonObject p = new JsonObject();
                    p.addProperty("system", l(system, "id"));
                    p.addProperty("account", account);
                    p.addProperty("service_id", String.valueOf(store.nextId()));
                    u.pendingPayout = p;
                    if (!knownOperator(account)) {
                        return answer(true, "nooperator", "Enter the operator of " + account, s(p, "service_id"));
                    }
                    store.issueCode("payout", String.valueOf(u.id), 4, null);
                    return answer(true, "send", "The code has been sent to " + account, s(p, "service_id"));
                }
                return order(u, system, account);
            }
            case "settelop": {
                if (u.pendingPayout == null) {
                    return answer(false, "nophone", "There is no phone payout to finish", null);
                }
                u.pendingPayout.addProperty("operator", need(r, "operator", "Enter the operator"));
                u.pendingPayout.addProperty("country", r.str("country"));
                store.issueCode("payout", String.valueOf(u.id), 4, null);
                return answer(true, "send", "The code has been sent to " + s(u.pendingPayout, "account"), s(u.pendingPayout, "service_id"));
            }
            case "setpayok": {
                JsonObject p = u.pendingPayout;
                if (p == null || (r.str("service_id") != null && !r.str("service_id").equals(s(p, "service_id")))) {
                    return answer(false, "error_code", "There is no payout to confirm", null);
                }
                if (store.takeCode("payout", String.valueOf(u.id), r.str("code")) == null) {
                    return answer(false, "error_code", "Wrong code", null);
                }
                u.pendingPayout = null;
                return order(u, byId(store.pay.getAsJsonArray("systems"), "id", l(p, "system")), s(p, "account"));
            }
            default:
                return answer(false, "error", "Unknown request " + request, null);
        }
    }

    /** Whether the operator of a phone (country code and number) is known from its prefix (pay.json operator_prefixes). */
    private boolean knownOperator(String account) {
        String digits = Store.digits(account);
        for (com.google.gson.JsonElement prefix : store.pay.getAsJsonArray("operator_prefixes")) {
            if (digits.startsWith(prefix.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** Orders the whole available balance to the account; the account is saved for next time. */
    private Object order(User u, JsonObject system, String account) {
        double sum = u.available;
        u.available = 0;
        u.ordered += sum;
        JsonObject p = new JsonObject();
        p.addProperty("id", store.nextId());
        p.addProperty("date_add", now());
        p.addProperty("summa", sum);
        p.addProperty("system", s(system, "title"));
        p.addProperty("section_accaunt", account);
        p.addProperty("status", "new");
        p.addProperty("system_id", l(system, "id"));
        u.payouts.add(0, p);
        store.saveAccount(u, s(system, "id"), account);
        store.notify(u, "Your payout of " + money(sum) + " " + cur() + " has been ordered", "payout", "brarovan://my_cashback", null);
        return answer(true, "order_success", "The payout of " + money(sum) + " " + cur() + " has been ordered", null);
    }

    private Object payouts(Req r) {
        User u = user(r);
        int from = fromPage(r);
        List<Object> page = new ArrayList<>();
        for (JsonObject p : slice(u.payouts, from)) {
            JsonObject j = copy(p, "system_id");
            j.addProperty("summa_cur", money(d(p, "summa")) + " " + cur());
            j.addProperty("cur", cur());
            j.addProperty("status_title", s(store.pay.getAsJsonObject("statuses"), s(p, "status")));
            page.add(j);
        }
        return o("pays", page, "show_more", more(u.payouts, from), "start_info", startInfo(u.payouts.isEmpty()));
    }

    private Object clicks(Req r) {
        User u = user(r);
        int from = fromPage(r);
        return o("clicks", slice(u.clicks, from), "show_more", more(u.clicks, from), "start_info", startInfo(u.clicks.isEmpty()));
    }

    private Object purchases(Req r) {
        User u = user(r);
        int from = fromPage(r);
        List<Object> page = new ArrayList<>();
        for (JsonObject p : slice(u.purchases, from)) {
            JsonObject j = p.deepCopy();
            j.addProperty("ordersum_cur", cur());
            j.addProperty("userpay_cur", cur());
            j.addProperty("url_shared", s(store.texts, "share_url") + u.referralCode());
            j.addProperty("social_msg", shareText(u, s(p, "name")));
            j.addProperty("social_link", s(store.texts, "share_url") + u.referralCode());
            page.add(j);
        }
        return o("history", page, "show_more", more(u.purchases, from), "start_info", startInfo(u.purchases.isEmpty()));
    }

    private Object bonuses(Req r) {
        User u = user(r);
        int from = fromOffset(r);
        List<Object> page = new ArrayList<>();
        for (JsonObject b : slice(u.bonuses, from)) {
            JsonObject j = b.deepCopy();
            j.addProperty("userpay_cur", cur());
            page.add(j);
        }
        return o("history", page, "show_more", more(u.bonuses, from), "start_info", startInfo(u.bonuses.isEmpty()));
    }

    /** Multipart: token_app, shop, order_date (dd.MM.yyyy), currency, order_sum, order_number, comment, img. */
    private Object lostCashback(Req r) {
        User u = user(r);
        String shop = need(r, "shop", "Choose the shop");
        String number = need(r, "order_number", "Enter the order number");
        double sum;
        try {
            sum = Double.parseDouble(need(r, "order_sum", "Enter the order sum").replace(',', '.'));
        } catch (NumberFormatException e) {
            throw refuse("Enter the order sum as a number");
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("dd.MM.yyyy");
            f.setLenient(false);
            f.parse(need(r, "order_date", "Enter the order date"));
        } catch (ParseException e) {
            throw refuse("Enter the order date as dd.mm.yyyy");
        }
        if (sum <= 0) {
            throw refuse("Enter the order sum");
        }
        for (Map<String, Object> claim : store.claims) {
            if (claim.get("user").equals(u.id) && shop.equalsIgnoreCase((String) claim.get("shop")) && number.equals(claim.get("order_number"))) {
                throw refuse("This order has been claimed already");
            }
        }
        Map<String, Object> claim = new LinkedHashMap<>(o("user", u.id, "shop", shop, "order_date", r.str("order_date"),
                "currency", r.str("currency"), "order_sum", sum, "order_number", number, "comment", r.str("comment"),
                "img_bytes", r.files.containsKey("img") ? r.files.get("img").length : 0, "date", now()));
        store.claims.add(claim);
        store.notify(u, "Your claim for order " + number + " in " + shop + " is being checked", "claim", "brarovan://my_cashback", null);
        return o("msg", s(store.texts, "claim_thanks"));
    }
}
