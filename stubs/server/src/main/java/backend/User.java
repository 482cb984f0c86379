package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** One account of the stand-in backend, with everything the app reads or changes about it. */
final class User {
    long id;
    String email = "";
    String password = "";
    String codePhone = "";
    String phone = "";
    String firstName = "";
    String lastName = "";
    String dateBirth = "";
    String gender = "";
    String countryId = "";
    String cityId = "";
    String avatar = "";
    boolean newUser;

    /** Money: available to withdraw, waiting for the shops' confirmation, paid out, ordered. */
    double available;
    double waiting;
    double paid;
    double ordered;

    /** network name (as in strings.xml network_*) -> the name or e-mail of the social account */
    final Map<String, String> socials = new LinkedHashMap<>();
    final Set<Long> favourites = new LinkedHashSet<>();
    final List<JsonObject> purchases = new ArrayList<>();
    final List<JsonObject> bonuses = new ArrayList<>();
    final List<JsonObject> clicks = new ArrayList<>();
    final List<JsonObject> payouts = new ArrayList<>();
    final List<JsonObject> notifications = new ArrayList<>();
    final List<JsonObject> promocodes = new ArrayList<>();
    final List<JsonObject> checks = new ArrayList<>();
    /** pay-system id -> saved accounts {id, account} */
    final Map<String, List<JsonObject>> savedAccounts = new LinkedHashMap<>();
    final Set<String> sharedFriends = new HashSet<>();
    final Set<Long> startPagesSeen = new HashSet<>();

    Date premiumUntil;
    long bonusStatusSeen = 1;
    Integer rating;
    /** A phone payout waiting for its SMS code: system id, account, sum, service id. */
    JsonObject pendingPayout;

    String referralCode() {
        return "FRIEND" + id;
    }

    String fullPhone() {
        return phone.isEmpty() ? "" : "+" + codePhone + phone;
    }

    boolean premium() {
        return premiumUntil != null && premiumUntil.after(new Date());
    }

    /** Cashback earned so far, which sets the bonus status. */
    double earned() {
        return available + waiting + paid + ordered;
    }
}
