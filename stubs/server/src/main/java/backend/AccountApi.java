/*
 * Answers the account requests of the server it is built with: the constructor binds each request
 * path to a handler, and each handler reads the request's fields, checks them against the shared
 * store, changes the matching user there, and returns a reply or throws a refusal. Confirmation
 * runs in two calls: one issues a code under a kind (signup, recovery, email or phone) and a
 * target, and a later call takes that code back, so the second call fails unless the first ran for
 * the same kind and target. A social sign-in whose e-mail already belongs to an account is parked
 * in the store's pending map under the request's mobile_id and answered with a 409 failure;
 * listing the accounts and binding one of them then read that entry, and binding removes it. A
 * promo code, typed at sign-up or later, goes through activate, which refuses a code the user
 * already has, adds its bonus and premium days, and drops a single-use code from the store.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.StubServer.Fail;
import backend.StubServer.Req;

/** Sign-in, registration, passwords, profile, contacts, social accounts, status, promo codes,
 *  achievements and notifications. */
final class AccountApi extends Api {

    AccountApi(StubServer s) {
        super(s);
        s.on("user/authorization/", true, this::authorization);
        s.on("user/registration/", true, this::registration);
        s.on("user/registration_sms_code/", true, this::registrationSmsCode);
        s.on("user/registration_social/", true, this::registrationSocial);
        s.on("user/many_account_user/", false, this::manyAccountUser);
        s.on("user/bind_social_my_user/", true, this::bindSocialMyUser);
        s.on("user/forgot_pass/", true, this::forgotPass);
        s.on("user/forgot_pass_phone/", true, this::forgotPassPhone);
        s.on("user/change_password/", true, this::changePassword);
        s.on("user/change_password_by_phone/", true, this::changePasswordByPhone);
        s.on("api/user_profile/", true, r -> profile(user(r)));
        s.on("api/change_profile/", true, this::changeProfile);
        s.on("api/avatar/", false, this::avatar);
        s.on("api/add_email_send_sms/", true, this::sendEmailCode);
        s.on("api/change_email_send_sms/", true, this::sendEmailCode);
        s.on("api/change_email/", true, this::changeEmail);
        s.on("api/add_phone_send_sms/", true, this::sendPhoneCode);
        s.on("api/change_phone_send_sms/", true, this::sendPhoneCode);
        s.on("api/change_phone/", true, this::changePhone);
        s.on("api/change_password_in_profile/", true, this::changePasswordInProfile);
        s.on("api/bind_social/", true, this::bindSocial);
        s.on("api/unbind_social/", true, this::unbindSocial);
        s.on("api/social_data/", false, r -> o("social_list", store.texts.get("networks")));
        s.on("api/user_balance/", false, this::balance);
        s.on("api/user_bonus_status/", true, this::bonusStatus);
        s.on("api/bonus_status_info/", false, this::bonusStatusInfo);
        s.on("api/set_bonus_status_message/", true, this::setBonusStatusMessage);
        s.on("api/buy_premium_status/", true, this::buyPremium);
        s.on("api/activate_promocode/", true, this::activatePremiumCode);
        s.on("api/activate_promocode_form/", true, this::activatePromocode);
        s.on("api/promocodes/", false, this::promocodes);
        s.on("api/activate_promocode_premium_for_friend/", false, this::inviteFriend);
        s.on("api/achieves/", false, this::achieves);
        s.on("api/achieve_group_info/", true, this::achieveGroupInfo);
        s.on("api/best_friend/", true, this::bestFriend);
        s.on("api/notifications/", false, this::notifications);
        s.on("api/notifications_count/", false, this::notificationsCount);
        s.on("api/notifications_remove/", false, this::notificationsRemove);
        s.on("api/player_push_init/", false, r -> push(r, "init"));
        s.on("api/push_click/", false, r -> push(r, "click"));
    }

    // ---- sign-in and registration

    private Object authorization(Req r) {
        String pass = need(r, "pass1", "Enter the password");
        if (r.str("email") == null && r.str("phone") == null) {
            throw refuse("Enter the e-mail or phone");
        }
        User u = r.str("email") != null ? store.byEmail(r.str("email")) : store.byPhone(r.str("code_phone"), r.str("phone"));
        if (u == null || !u.password.equals(pass)) {
            throw refuse("Wrong login or password");
        }
        u.newUser = false;
        return signedIn(u, null);
    }

    private Map<String, Object> signedIn(User u, String message) {
        return o("token_app", store.login(u), "newuser", u.newUser, "success", "ok", "msg", message);
    }

    private Object registration(Req r) {
        User u;
        String message;
        if (r.str("phone") != null || r.str("sms_code") != null) {
            String target = Store.digits(r.str("code_phone")) + Store.digits(r.str("phone"));
            JsonObject form = store.takeCode("signup", target, r.str("sms_code"));
            if (form == null) {
                throw refuse("Wrong SMS code");
            }
            if (store.byPhone(r.str("code_phone"), r.str("phone")) != null) {
                throw refuse("This phone is already registered");
            }
            Object code = signupCode(s(form, "promocode"));
            u = store.newUser();
            u.codePhone = Store.digits(r.str("code_phone"));
            u.phone = Store.digits(r.str("phone"));
            u.password = s(form, "password");
            message = applySignupCode(u, code);
        } else {
            String email = need(r, "email", "Enter the e-mail");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw refuse("Enter a valid e-mail");
            }
            String pass = password(r.str("pass1"));
            if (store.byEmail(email) != null) {
                throw refuse("This e-mail is already registered");
            }
            Object code = signupCode(r.str("code"));
            u = store.newUser();
            u.email = email;
            u.password = pass;
            message = applySignupCode(u, code);
        }
        return signedIn(u, message);
    }

    private static String password(String pass) {
        if (pass == null || pass.length() < 6) {
            throw refuse("The password must have at least 6 characters");
        }
        return pass;
    }

    /** A promo code or a friend's referral code typed at sign-up; null when none was typed. */
    private Object signupCode(String code) {
        if (code == null || code.isEmpty()) {
            return null;
        }
        for (User friend : store.users.values()) {
            if (friend.referralCode().equalsIgnoreCase(code)) {
                return friend;
            }
        }
        JsonObject promo = store.promo(code);
        if (promo == null) {
            throw refuse("Promo code not found");
        }
        return promo;
    }

    private String applySignupCode(User u, Object code) {
        if (code instanceof User) {
            User friend = (User) code;
            double bonus = store.texts.get("friend_bonus").getAsDouble();
            friend.available += bonus;
            friend.bonuses.add(0, bonusItem("Friend bonus", "Friend bonus", u.email.isEmpty() ? u.fullPhone() : u.email, 1, bonus));
            store.notify(friend, "Your friend has joined: +" + money(bonus), "share", "brarovan://share", null);
            return "You were invited by " + (friend.firstName.isEmpty() ? "a friend" : friend.firstName);
        }
        return code == null ? null : activate(u, (JsonObject) code);
    }

    private JsonObject bonusItem(String title, String name, String friendEmail, int type, double sum) {
        JsonObject b = new JsonObject();
        b.addProperty("number", store.nextId());
        b.addProperty("date", now());
        b.addProperty("title", title);
        b.addProperty("name", name);
        b.addProperty("friend_email", friendEmail);
        b.addProperty("trans_type", type);
        b.addProperty("stat", sum);
        b.addProperty("userpay", sum);
        b.addProperty("status", "confirmed");
        b.addProperty("stat_title", "Confirmed");
        return b;
    }

    private Object registrationSmsCode(Req r) {
        String target = Store.digits(r.str("code_phone")) + Store.digits(r.str("phone"));
        if (Store.digits(r.str("phone")).length() < 5) {
            throw refuse("Enter a valid phone number");
        }
        if (store.byPhone(r.str("code_phone"), r.str("phone")) != null) {
            throw refuse("This phone is already registered");
        }
        JsonObject form = new JsonObject();
        form.addProperty("password", password(r.str("password")));
        form.addProperty("promocode", r.str("promocode"));
        signupCode(r.str("promocode"));
        store.issueCode("signup", target, 4, form);
        return o("success", "The code has been sent to +" + target);
    }

    private String socialIdentity(Req r) {
        String email = r.str("new_email");
        return email != null ? email : need(r, "token_social", "No access token of the social network");
    }

    private User bySocial(String network, String identity) {
        for (User u : store.users.values()) {
            if (identity.equalsIgnoreCase(u.socials.getOrDefault(network, ""))) {
                return u;
            }
        }
        return null;
    }

    private Object registrationSocial(Req r) {
        String network = need(r, "network", "No social network");
        need(r, "token_social", "No access token of the social network");
        String identity = socialIdentity(r);
        User u = bySocial(network, identity);
        if (u != null) {
            u.newUser = false;
            return signedIn(u, null);
        }
        if (r.str("new_email") != null && store.byEmail(r.str("new_email")) != null) {
            JsonObject wish = new JsonObject();
            wish.addProperty("network", network);
            wish.addProperty("identity", identity);
            wish.addProperty("email", r.str("new_email"));
            store.pending.put("social:" + r.str("mobile_id"), wish);
            throw new Fail(409, "many_account_user", "many_account_user", "This e-mail already has an account: choose the one to link");
        }
        u = store.newUser();
        u.email = r.str("new_email") == null ? "" : r.str("new_email");
        u.socials.put(network, identity);
        return signedIn(u, null);
    }

    private Object manyAccountUser(Req r) {
        JsonObject wish = store.pending.get("social:" + r.str("mobile_id"));
        List<Object> accounts = new ArrayList<>();
        for (User u : store.users.values()) {
            if (wish != null && u.email.equalsIgnoreCase(s(wish, "email"))) {
                accounts.add(o("email", u.email, "network_list", new ArrayList<>(u.socials.keySet())));
            }
        }
        return o("user_list", accounts);
    }

    private Object bindSocialMyUser(Req r) {
        JsonObject wish = store.pending.get("social:" + r.str("mobile_id"));
        User u = store.byEmail(need(r, "accaunt", "Choose an account"));
        if (wish == null || u == null || !u.email.equalsIgnoreCase(s(wish, "email"))) {
            throw refuse("This account can't be linked");
        }
        store.pending.remove("social:" + r.str("mobile_id"));
        u.socials.put(s(wish, "network"), s(wish, "identity"));
        u.newUser = false;
        return signedIn(u, null);
    }

    // ---- password recovery

    private Object forgotPass(Req r) {
        User u = store.byEmail(need(r, "email", "Enter the e-mail"));
        if (u == null) {
            throw refuse("No account with this e-mail");
        }
        store.issueCode("recovery", u.email.toLowerCase(), 4, null);
        return o("success", "The code has been sent to " + u.email);
    }

    private Object forgotPassPhone(Req r) {
        User u = store.byPhone(r.str("code_phone"), r.str("phone"));
        if (u == null) {
            throw refuse("No account with this phone");
        }
        store.issueCode("recovery", u.codePhone + u.phone, 4, null);
        return o("success", "The code has been sent to " + u.fullPhone());
    }

    /** password is the recovery code (or the current password), new_password the new one. */
    private Object changePassword(Req r) {
        User u = r.str("token_app") != null ? user(r) : store.byEmail(need(r, "email", "Enter the e-mail"));
        if (u == null) {
            throw refuse("No account with this e-mail");
        }
        String proof = need(r, "password", "Enter the code");
        String pass = password(r.str("new_password"));
        if (!proof.equals(u.password) && store.takeCode("recovery", u.email.toLowerCase(), proof) == null) {
            throw refuse("Wrong code");
        }
        u.password = pass;
        return o("success", "The password has been changed");
    }

    private Object changePasswordByPhone(Req r) {
        User u = store.byPhone(r.str("code_phone"), r.str("phone"));
        if (u == null) {
            throw refuse("No account with this phone");
        }
        String pass = password(r.str("new_password"));
        if (store.takeCode("recovery", u.codePhone + u.phone, r.str("sms_code")) == null) {
            throw refuse("Wrong code");
        }
        u.password = pass;
        return o("success", "The password has been changed");
    }

    // ---- profile

    Map<String, Object> profile(User u) {
        JsonObject country = byId(store.geo.getAsJsonArray("countries"), "id_country", parseId(u.countryId));
        JsonObject city = byId(store.geo.getAsJsonArray("cities"), "id", parseId(u.cityId));
        List<Object> linked = new ArrayList<>();
        u.socials.forEach((network, who) -> linked.add(o("name", network, "link", who)));
        JsonObject promo = lastActivePromo(u);
        return o("id", u.id, "first_name", u.firstName, "last_name", u.lastName, "email", u.email, "phone", u.fullPhone(),
                "country_id", u.countryId, "country_name", s(country, "name_country"), "city_id", u.cityId, "city_name", s(city, "name"),
                "avatar", u.avatar, "date_birth", u.dateBirth, "gender", u.gender,
                "social_info", o("user_social", linked, "social_list", store.texts.get("networks")),
                "promo", promo == null ? null : o("date_end", s(promo, "date_end"), "textpromo", s(promo, "textpromo")));
    }

    private static Long parseId(String s) {
        try {
            return s == null || s.isEmpty() ? null : Long.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Object changeProfile(Req r) {
        User u = user(r);
        String birthday = r.str("birthday_day");
        String dateBirth = "";
        if (birthday != null) {
            try {
                SimpleDateFormat in = new SimpleDateFormat("dd.MM.yyyy");
                in.setLenient(false);
                dateBirth = new SimpleDateFormat("yyyy-MM-dd").format(in.parse(birthday));
            } catch (ParseException e) {
                throw refuse("Enter the birth date as dd.mm.yyyy");
            }
        }
        String gender = r.str("gender") == null ? "" : r.str("gender");
        if (!gender.matches("[012]?")) {
            throw refuse("Unknown gender");
        }
        String countryId = r.str("country_id") == null ? "" : r.str("country_id");
        String cityId = r.str("city_id") == null ? "" : r.str("city_id");
        if (!countryId.isEmpty() && byId(store.geo.getAsJsonArray("countries"), "id_country", parseId(countryId)) == null) {
            throw refuse("Unknown country");
        }
        if (!cityId.isEmpty() && byId(store.geo.getAsJsonArray("cities"), "id", parseId(cityId)) == null) {
            throw refuse("Unknown city");
        }
        u.firstName = r.str("first_name") == null ? "" : r.str("first_name");
        u.lastName = r.str("last_name") == null ? "" : r.str("last_name");
        u.dateBirth = dateBirth;
        u.gender = gender;
        u.countryId = countryId;
        u.cityId = cityId;
        return o("success", "ok");
    }

    private Object avatar(Req r) {
        User u = user(r);
        byte[] image = r.files.get("file");
        if (image == null || image.length == 0) {
            throw refuse("No image was sent");
        }
        String name = "avatar_" + u.id + "_" + store.nextId() + ".png";
        store.images.put(name, image);
        u.avatar = name;
        return o("msg", s(store.texts, "avatar_saved"), "img_path", name);
    }

    private Object sendEmailCode(Req r) {
        User u = user(r);
        String email = need(r, "email", "Enter the e-mail");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw refuse("Enter a valid e-mail");
        }
        User owner = store.byEmail(email);
        if (owner != null) {
            throw refuse(owner == u ? "This is your e-mail already" : "This e-mail is used by another account");
        }
        JsonObject what = new JsonObject();
        what.addProperty("email", email);
        store.issueCode("email", String.valueOf(u.id), 4, what);
        return o("success", "The code has been sent to " + email, "email", email);
    }

    private Object changeEmail(Req r) {
        User u = user(r);
        JsonObject what = store.takeCode("email", String.valueOf(u.id), r.str("code"));
        if (what == null) {
            throw refuse("Wrong code");
        }
        u.email = s(what, "email");
        return o("success", "The e-mail has been changed");
    }

    private Object sendPhoneCode(Req r) {
        User u = user(r);
        String codePhone = Store.digits(r.str("code"));
        String phone = Store.digits(r.str("phone"));
        if (phone.length() < 5) {
            throw refuse("Enter a valid phone number");
        }
        User owner = store.byPhone(codePhone, phone);
        if (owner != null) {
            throw refuse(owner == u ? "This is your phone already" : "This phone is used by another account");
        }
        JsonObject what = new JsonObject();
        what.addProperty("code_phone", codePhone);
        what.addProperty("phone", phone);
        store.issueCode("phone", String.valueOf(u.id), 4, what);
        return o("success", "The code has been sent to +" + codePhone + phone, "phone", "+" + codePhone + phone);
    }

    private Object changePhone(Req r) {
        User u = user(r);
        JsonObject what = store.takeCode("phone", String.valueOf(u.id), r.str("code"));
        if (what == null) {
            throw refuse("Wrong code");
        }
        u.codePhone = s(what, "code_phone");
        u.phone = s(what, "phone");
        return o("success", "The phone has been changed");
    }

    private Object changePasswordInProfile(Req r) {
        User u = user(r);
        if (!u.password.equals(r.str("password"))) {
            throw refuse("Wrong current password");
        }
        u.password = password(r.str("new_password"));
        return o("success", "ok", "msg", "The password has been changed");
    }

    private Object bindSocial(Req r) {
        User u = user(r);
        String network = need(r, "network", "No social network");
        need(r, "token_social", "No access token of the social network");
        String identity = socialIdentity(r);
        User owner = bySocial(network, identity);
        if (owner != null && owner != u) {
            throw refuse("This social account is linked to another user");
        }
        u.socials.put(network, identity);
        return o("success", "The social account has been linked");
    }

    private Object unbindSocial(Req r) {
        User u = user(r);
        if (u.socials.remove(need(r, "social_name", "No social network")) == null) {
            throw refuse("This social account is not linked");
        }
        return o("success", "The social account has been unlinked");
    }

    // ---- balance, bonus status, premium, promo codes

    private Object balance(Req r) {
        User u = user(r);
        return o("balance", u.available, "balance_cur", s(store.pay, "currency"), "ordered_money", u.ordered,
                "money_available", u.available, "paid_money", u.paid, "waiting_for_money", u.waiting);
    }

    private List<JsonObject> ladder() {
        List<JsonObject> steps = new ArrayList<>();
        for (JsonObject st : list(store.texts.getAsJsonArray("bonus_statuses"))) {
            if (st.has("step")) {
                steps.add(st);
            }
        }
        return steps;
    }

    private JsonObject premiumStatus() {
        for (JsonObject st : list(store.texts.getAsJsonArray("bonus_statuses"))) {
            if (st.has("cost")) {
                return st;
            }
        }
        throw new IllegalStateException("texts.json has no premium status");
    }

    private JsonObject currentStatus(User u) {
        if (u.premium()) {
            return premiumStatus();
        }
        JsonObject current = ladder().get(0);
        for (JsonObject st : ladder()) {
            if (u.earned() >= d(st, "step")) {
                current = st;
            }
        }
        return current;
    }

    private static JsonObject status(JsonObject st) {
        return st == null ? null : copy(st, "step");
    }

    private Object bonusStatus(Req r) {
        User u = user(r);
        JsonObject current = currentStatus(u);
        JsonObject next = null;
        for (JsonObject st : ladder()) {
            if (next == null && !u.premium() && d(st, "step") > u.earned()) {
                next = st;
            }
        }
        List<Object> all = new ArrayList<>();
        List<Object> steps = new ArrayList<>();
        for (JsonObject st : list(store.texts.getAsJsonArray("bonus_statuses"))) {
            all.add(status(st));
            if (st.has("step")) {
                steps.add(d(st, "step"));
            }
        }
        JsonObject t = store.texts.getAsJsonObject("bonus_texts");
        return o("title_pay", s(t, "title_pay"), "title_bonus_next_pay", s(t, "title_bonus_next_pay"),
                "pay_next", next == null ? "" : money(d(next, "step") - u.earned()),
                "date_end", u.premium() ? date(u.premiumUntil) : null,
                "bonus_status_message", l(current, "id") != u.bonusStatusSeen,
                "steps_balance", steps, "balance", u.earned(), "all_status", all,
                "status", status(current), "status_next", status(next),
                "message", o("image", s(current, "image"), "text_1", s(t, "message_1"), "text_2", String.format(s(t, "message_2"), s(current, "title"))));
    }

    private Object bonusStatusInfo(Req r) {
        User u = user(r);
        JsonObject info = store.texts.getAsJsonObject("bonus_info");
        Map<String, Object> general = o("text", s(info, "text"));
        List<Object> all = new ArrayList<>();
        list(store.texts.getAsJsonArray("bonus_statuses")).forEach(st -> all.add(status(st)));
        general.put("all_status", all);
        int i = 1;
        for (JsonElement ufp : info.getAsJsonArray("ufp")) {
            general.put("ufp_" + i++, ufp.getAsString());
        }
        JsonObject premiumBuy = info.getAsJsonObject("premium_buy").deepCopy();
        premiumBuy.addProperty("promocode", u.referralCode());
        premiumBuy.addProperty("share_text", shareText(u, "premium"));
        // a premium user is offered to give premium to a friend; others buy it or use a promo code
        return o("general", general, "premium", info.get("premium"), "premium_buy", premiumBuy,
                "promo_code", info.get("promo_code"), "premium_from_friend", u.premium());
    }

    private Object setBonusStatusMessage(Req r) {
        User u = user(r);
        u.bonusStatusSeen = l(currentStatus(u), "id");
        return o("success", "ok");
    }

    private void extendPremium(User u, long days) {
        Date from = u.premium() ? u.premiumUntil : new Date();
        u.premiumUntil = new Date(from.getTime() + days * 86400000L);
    }

    private Map<String, Object> premiumReply(User u) {
        return o("success", "ok", "data", o("text", "Premium status is active",
                "date_end_text", "until " + new SimpleDateFormat("dd.MM.yyyy").format(u.premiumUntil),
                "image", s(premiumStatus(), "image")));
    }

    private Object buyPremium(Req r) {
        User u = user(r);
        double cost = d(premiumStatus(), "cost");
        if (u.available < cost) {
            throw refuse("Not enough money on the balance: " + money(cost) + " is needed");
        }
        u.available -= cost;
        extendPremium(u, store.texts.get("premium_days").getAsLong());
        return premiumReply(u);
    }

    private Object activatePremiumCode(Req r) {
        User u = user(r);
        JsonObject promo = store.promo(need(r, "code", "Enter the promo code"));
        if (promo == null || !promo.has("premium")) {
            throw refuse("This promo code gives no premium status");
        }
        activate(u, promo);
        return premiumReply(u);
    }

    private Object activatePromocode(Req r) {
        User u = user(r);
        JsonObject promo = store.promo(need(r, "code", "Enter the promo code"));
        if (promo == null) {
            throw refuse("Promo code not found");
        }
        return o("success", activate(u, promo));
    }

    /** Activates a promo code for the user once: a bonus, premium days, or both. */
    private String activate(User u, JsonObject promo) {
        for (JsonObject a : u.promocodes) {
            if (s(promo, "code").equalsIgnoreCase(s(a, "code"))) {
                throw refuse("You have used this promo code already");
            }
        }
        if (promo.has("single_use")) {
            store.promos.remove(promo);
        }
        u.promocodes.add(0, store.activation(promo, new Date()));
        if (d(promo, "bonus") > 0) {
            u.available += d(promo, "bonus");
            u.bonuses.add(0, bonusItem("Promo code", s(promo, "code"), "", 3, d(promo, "bonus")));
        }
        if (promo.has("premium")) {
            extendPremium(u, l(promo, "days"));
        }
        return s(promo, "textpromo");
    }

    private JsonObject lastActivePromo(User u) {
        for (JsonObject a : u.promocodes) {
            Date end = parse(s(a, "date_end"));
            if (end != null && end.after(new Date())) {
                return a;
            }
        }
        return null;
    }

    private Object promocodes(Req r) {
        User u = user(r);
        List<Object> active = new ArrayList<>();
        List<Object> done = new ArrayList<>();
        for (JsonObject a : u.promocodes) {
            Date end = parse(s(a, "date_end"));
            boolean on = end != null && end.after(new Date());
            JsonObject item = a.deepCopy();
            item.addProperty("active", on);
            (on ? active : done).add(item);
        }
        return o("active", active, "not_active", done);
    }

    /** Makes a one-use premium promo code that the user can give to a friend. */
    private Object inviteFriend(Req r) {
        User u = user(r);
        JsonObject gift = new JsonObject();
        gift.addProperty("code", "GIFT" + store.nextId());
        gift.addProperty("textpromo", "Premium status from " + (u.firstName.isEmpty() ? "a friend" : u.firstName));
        gift.addProperty("days", store.texts.get("premium_days").getAsLong());
        gift.addProperty("premium", true);
        gift.addProperty("single_use", true);
        store.promos.add(gift);
        store.notify(u, "Your gift code for a friend: " + s(gift, "code"), "share", "brarovan://share", null);
        return o("success", "ok", "code", s(gift, "code"));
    }

    // ---- achievements

    private boolean done(User u, String check) {
        switch (check) {
            case "phone":
                return !u.phone.isEmpty();
            case "email":
                return !u.email.isEmpty();
            case "profile":
                return !u.firstName.isEmpty() && !u.lastName.isEmpty() && !u.dateBirth.isEmpty();
            default:
                return check.startsWith("social:") && u.socials.containsKey(check.substring(7));
        }
    }

    private Map<String, Object> task(JsonObject t, JsonObject group, boolean win) {
        Map<String, Object> m = o("alias", s(t, "alias"), "title", s(t, "title"), "description", s(t, "description") != null ? s(t, "description") : s(group, "description"),
                "description_win", s(group, "description_win"), "description_help", s(t, "title"), "image", s(t, "image") != null ? s(t, "image") : s(group, "image"),
                "payment", d(t, "payment"), "user_count", 0, "cur", s(group, "cur"), "comment", "",
                "description_1", s(group, "description"), "description_2", s(t, "title"), "description_3", s(group, "description_win"),
                "is_win", win, "hide", false, "group_url", s(t, "group_url"));
        return m;
    }

    private Map<String, Object> groupInfo(User u, JsonObject g) {
        Map<String, Object> tasks = new LinkedHashMap<>();
        int won = 0;
        List<JsonObject> all = list(g.getAsJsonArray("tasks"));
        for (JsonObject t : all) {
            boolean win = done(u, s(t, "check"));
            won += win ? 1 : 0;
            tasks.put(s(t, "alias"), task(t, g, win));
        }
        float progress = all.isEmpty() ? 0 : won * 100f / all.size();
        return o("tasks", tasks, "group", task(g, g, progress >= 100), "progress", progress, "title", s(g, "title"));
    }

    private Object achieves(Req r) {
        User u = user(r);
        List<Object> active = new ArrayList<>();
        List<Object> won = new ArrayList<>();
        for (JsonObject g : list(store.achievements)) {
            Map<String, Object> info = groupInfo(u, g);
            active.add(info);
            if ((float) info.get("progress") >= 100) {
                won.add(info);
            }
        }
        return o("active", active, "not_active", won);
    }

    private Object achieveGroupInfo(Req r) {
        User u = user(r);
        String alias = need(r, "alias_group", "No achievement");
        for (JsonObject g : list(store.achievements)) {
            if (alias.equals(s(g, "alias"))) {
                return groupInfo(u, g);
            }
        }
        throw notFound("Achievement not found");
    }

    private Object bestFriend(Req r) {
        User u = user(r);
        int friends = 0;
        double money = 0;
        for (JsonObject b : u.bonuses) {
            if (l(b, "trans_type") == 1) {
                friends++;
                money += d(b, "userpay");
            }
        }
        String cur = s(store.pay, "currency");
        return o("count", String.valueOf(friends), "money", money, "payment", store.texts.get("friend_bonus").getAsDouble(),
                "image", "best_friend.png", "cur_added", cur, "cur", cur);
    }

    // ---- notifications and push

    private long unread(User u, boolean offlineOnly) {
        return u.notifications.stream().filter(n -> !n.get("read").getAsBoolean() && (!offlineOnly || "offline".equals(s(n, "type")))).count();
    }

    private Object notifications(Req r) {
        User u = user(r);
        int from = fromOffset(r);
        List<Object> rows = new ArrayList<>();
        StringBuilder fresh = new StringBuilder();
        int block = -1;
        for (JsonObject n : u.notifications) {
            boolean read = n.get("read").getAsBoolean();
            if (!read) {
                fresh.append(fresh.length() == 0 ? "" : ",").append(l(n, "id"));
            } else if (block < 0) {
                // one "viewed" row, drawn with its title only, heads the notices read before
                block = rows.size();
                rows.add(o("type", "simple", "is_block_viewed", true));
            }
            // "type" is the app's row kind (manual, list or simple); the notice's own kind picks its image
            rows.add(o("id", l(n, "id"), "text", s(n, "text"), "type", "manual", "url", s(n, "url"), "deeplink", s(n, "deeplink"),
                    "date", s(n, "date"), "image", "notice_" + s(n, "type") + ".png", "image_small", "notice_" + s(n, "type") + ".png",
                    "count", 1, "is_show", read, "is_block_viewed", false));
        }
        long count = unread(u, false);
        return o("show_more", more(rows, from), "count_new", count, "list_new", fresh.toString(),
                "list", slice(rows, from), "is_block_viewed", block >= 0 && block < from + PAGE ? 1 : 0);
    }

    private Object notificationsCount(Req r) {
        User u = userOpt(r);
        return o("count", u == null ? 0 : unread(u, "true".equals(r.str("is_offline"))));
    }

    private Object notificationsRemove(Req r) {
        User u = user(r);
        Long id = r.lng("id");
        if (id == null) {
            u.notifications.forEach(n -> n.addProperty("read", true));
        } else if (!u.notifications.removeIf(n -> l(n, "id") == id)) {
            throw notFound("Notification not found");
        }
        return o("count", unread(u, false));
    }

    private Object push(Req r, String kind) {
        User u = userOpt(r);
        store.pushes.add(o("kind", kind, "user", u == null ? null : u.id, "player_id", r.str("player_id"),
                "timezone", r.str("timezone"), "push_id", r.str("push_id"), "date", now()));
        return o("success", true);
    }
}
