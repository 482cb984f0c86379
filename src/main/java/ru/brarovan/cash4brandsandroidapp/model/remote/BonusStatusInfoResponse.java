/*
 * Groups the bonus status data: one General block, three Section blocks of one shape (premium,
 * premium_buy and promo_code) and a nullable premium_from_friend flag. Keys match field names
 * because no SerializedName is set.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class BonusStatusInfoResponse {

    @Expose
    public General general;

    @Expose
    public Section premium;

    @Expose
    public Section premium_buy;

    @Expose
    public Section promo_code;

    @Expose
    public Boolean premium_from_friend;

    /**
     * General holds a text, the list of all statuses and six separate ufp strings numbered 1 to 6.
     */
    public static class General implements Serializable {
        @Expose
        public String text;
        @Expose
        public List<BonusStatus> all_status;
        @Expose
        public String ufp_1;
        @Expose
        public String ufp_2;
        @Expose
        public String ufp_3;
        @Expose
        public String ufp_4;
        @Expose
        public String ufp_5;
        @Expose
        public String ufp_6;
    }

    public static class Section {
        @Expose
        public boolean hide;
        @Expose
        public String title;
        @Expose
        public String price_text;
        @Expose
        public String promocode;
        @Expose
        public String share_text;
        @Expose
        public String image;
        @Expose
        public String text_under_button;
    }

}
