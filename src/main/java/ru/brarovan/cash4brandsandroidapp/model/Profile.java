/*
 * Holds the signed-in user's profile as both an ObjectBox entity and a Gson-mapped object. The
 * server sends the birth date as a string and the gender as a numeric code. onDeserialized turns
 * these into the birthdate Date and the Gender enum. beforeSave turns them back into the server
 * string fields. The getParam* helpers give non-null strings for request parameters.
 * setCity/setCountry and getCity/getCountry convert between the stored id/name string pairs and
 * City or Country objects.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.remote.ProfileLastActivePromocode;
import ru.brarovan.cash4brandsandroidapp.model.remote.ProfileSocialInfo;

@Entity
public class Profile extends baseModel implements Serializable {
    /**
     * Log tag for date-parse failures in onDeserialized.
     */
    private static final String TAG = "Profile";

    /**
     * A fixed serial version keeps Java-serialized instances readable after compatible class
     * changes.
     */
    public static final long serialVersionUID = 156L;

    /**
     * Value written when a city, country or server field is cleared.
     */
    private static String EmptyString = "";
    /**
     * Format used to parse incoming date_birth strings, for example "1990-05-17".
     */
    private static SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Outgoing birth-date format, for example 17.05.1990.
     */
    private static SimpleDateFormat sendDateFormat = new SimpleDateFormat("dd.MM.yyyy");

    @Expose
    @Id(assignable = true)
    public Long id;

    @Expose
    public String last_name;
    @Expose
    public String country_name;
    @Expose
    public String phone;
    @Expose
    public String email;
    /**
     * Not annotated for Gson; it is filled from server_date_birth by onDeserialized.
     */
    public Date birthdate;
    @Expose
    public String city_name;
    @Expose
    public String first_name;
    @Expose
    public String country_id;
    @Expose
    public String avatar;
    @Expose
    public String city_id;
    @Expose
    @SerializedName("date_birth")
    public String server_date_birth;

    @Expose
    @SerializedName("gender")
    public String server_gender;


    @Expose
    public ProfileSocialInfo social_info;

    @Expose
    public ProfileLastActivePromocode promo;

    /**
     * Derived from server_gender by onDeserialized and written back by beforeSave; it is not part
     * of the JSON itself.
     */
    public Gender gender;

    public Profile() {
    }

    /**
     * Leaves server_date_birth, server_gender, gender, social_info and promo null.
     */
    public Profile(Long id, String last_name, String country_name, String phone, String email, Date birthdate, String city_name, String first_name, String country_id, String avatar, String city_id) {
        this.id = id;
        this.last_name = last_name;
        this.country_name = country_name;
        this.phone = phone;
        this.email = email;
        this.birthdate = birthdate;
        this.city_name = city_name;
        this.first_name = first_name;
        this.country_id = country_id;
        this.avatar = avatar;
        this.city_id = city_id;

    }

    // Fills the server-side date and gender fields from birthdate and gender
    public void beforeSave()
    {
        // A birthdate of 17 May 1990 becomes "17.05.1990"; no birthdate becomes "".
        server_date_birth = birthdate!=null ? sendDateFormat.format(birthdate) : EmptyString;
        // Stays "" when gender is null, so the server field is cleared rather than left stale.
        String result = EmptyString;
        if (gender != null)
        {
            if (gender == Gender.Male)
                result = "1";
            else
            if (gender == Gender.Female)
                result = "2";
            else
            if (gender == Gender.Other)
                result = "0";
        }
        server_gender = result;
    }
    /**
     * Must run after Gson fills the server_* strings, because birthdate and gender are not read
     * from JSON directly.
     */
    public void onDeserialized(){

        // Reset first, so that an empty or unparseable server value leaves birthdate null instead
        // of keeping an older value.
        setBirthdate(null);
        if (!TextUtils.isEmpty(server_date_birth)){

            try
            {
                // On a ParseException the error is only logged and birthdate stays null.
                setBirthdate(serverDateFormat.parse(server_date_birth));
            }catch (ParseException x)
            {
                Log.e(TAG, "failed to deserialize date value : "+server_date_birth);
            }
        }

        // Codes other than "0", "1" and "2" leave gender null.
        gender = null;
        if (!TextUtils.isEmpty(server_gender))
        {
            if (server_gender.equals("0"))
                gender = Gender.Other;
            else
            if (server_gender.equals("1"))
                gender = Gender.Male;
            else
            if (server_gender.equals("2"))
                gender = Gender.Female;
        }
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    /**
     * Returns null when gender is unset; otherwise it returns the configured text for that gender.
     */
    public String getGenderText() {
        String result = null;
        if (gender != null) {
            if (gender == Gender.Male)
                result = AppConfigCache.toFormatString("cfb_edit_profile_text_male");
            else if (gender == Gender.Female)
                result = AppConfigCache.toFormatString("cfb_edit_profile_text_female");
            else if (gender == Gender.Other)
                result = AppConfigCache.toFormatString("cfb_edit_profile_text_other");

        }
        return result;
    }

    /**
     * With id 42 this gives "id 42"; a null id gives "id null".
     */
    public String getIDText() {
        return String.format("id %d", id);
    }

    /**
     * Returns null when there is no birthdate, and otherwise the same dd.MM.yyyy form that
     * beforeSave sends.
     */
    public String getBirthdateText() {

        String result = null;
        if (birthdate != null) {
            SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy");
            result = format.format(birthdate);
        }
        return result;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCountry_id() {
        return country_id;
    }

    /**
     * A null city clears both the id and the name to "".
     */
    public void setCity(City city) {
        if (city != null) {
            setCity_id(String.valueOf(city.id));
            setCity_name(city.name);
        } else {
            setCity_id(EmptyString);
            setCity_name(EmptyString);
        }
    }

    /**
     * A null country clears both the id and the name to "".
     */
    public void setCountry(Country country) {
        if (country != null) {
            setCountry_id(country.getID().toString());
            setCountry_name(country.name_country);
        } else {
            setCountry_id(EmptyString);
            setCountry_name(EmptyString);
        }
    }


    public String getLast_name() {
        return last_name;
    }

    /**
     * Null only when both names are null or empty. Trimming removes the space when one side is "":
     * first "Anna" with last "" gives "Anna".
     */
    public String getName() {
        if (TextUtils.isEmpty(last_name) && TextUtils.isEmpty(first_name)) {
            return null;
        } else {
            String result = String.format("%s %s", first_name, last_name);
            return result.trim();
        }
    }

    @Override
    public Long getId() {
        return id;
    }


    public Date getBirthdate() {
        return birthdate;
    }

    /**
     * Gives "" instead of null so it can be sent directly as a request parameter.
     */
    public String getParamBirthdate() {
        return birthdate != null ? new SimpleDateFormat("dd.MM.yyyy").format(birthdate) : "";
    }

    /**
     * Uses the same codes as beforeSave: Male "1", Female "2", Other "0", and "" when unset.
     */
    public String getParamGender() {
        String result = "";
        if (gender != null) {
            if (gender == Gender.Male)
                result = "1";
            else if (gender == Gender.Female)
                result = "2";
            else if (gender == Gender.Other)
                result = "0";

        }

        return result;
    }

    /**
     * Null names and ids become "" in this and the next three helpers, so request parameters are
     * never null.
     */
    public String getParamFirstName() {
        return getFirst_name() != null ? getFirst_name() : "";
    }

    public String getParamLastName() {
        return getLast_name() != null ? getLast_name() : "";
    }

    public String getParamCountryID() {
        return getCountry_id() != null ? getCountry_id() : "";
    }

    public String getParamCityID() {
        return getCity_id() != null ? getCity_id() : "";
    }

    /**
     * Null only when both id and name are empty. If a name is present, city_id must be a parsable
     * number, or Long.valueOf throws NumberFormatException.
     */
    public City getCity() {
        if (TextUtils.isEmpty(getCity_id()) && TextUtils.isEmpty(getCity_name())) {
            return null;

        } else {
            City city = new City();
            city.id = Long.valueOf(getCity_id());
            city.name = getCity_name();

            return city;
        }
    }

    /**
     * Same rule as getCity: when a country name is present, country_id must parse as a long.
     */
    public Country getCountry() {
        if (TextUtils.isEmpty(getCountry_id()) && TextUtils.isEmpty(getCountry_name())) {
            return null;

        } else {
            Country country = new Country();
            country.id_country = Long.valueOf(getCountry_id());
            country.name_country = getCountry_name();

            return country;
        }
    }



    /**
     * Null, empty, and any value containing the marker substring checked below all count as having
     * no email.
     */
    public boolean hasEmail() {
        if (email == null)
            return false;
        else {
            if (TextUtils.isEmpty(email))
                return false;
            else {
                return !email.contains("@users.example");
            }
        }
    }
}
