/*
 * Models one notification from the server: text, images, date, count, an optional list of
 * sub-items and display flags, with a type string compared against three constants. The url and
 * deeplink fields are private and reached through getters, and the is-methods turn them into
 * presence checks. isClicked has neither Expose nor SerializedName and starts false.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.baseModel;

/*
Класс для хранения уведомлений.
 */

public class Notification extends baseModel {

    @SerializedName("image")
    @Expose
    public String image;


    /**
     * Possible values of type; only MANUAL_TYPE is tested in this class.
     */
    public static final String SIMPLE_TYPE = "simple";
    public static final String LIST_TYPE = "list";
    public static final String MANUAL_TYPE = "manual";

    @SerializedName("count")
    @Expose
    public Integer count;

    @SerializedName("id")
    @Expose
    private Long id;

    @SerializedName("text")
    @Expose
    public String text;

    @SerializedName("type")
    @Expose
    private String type;


    //ссылка на переход
    @SerializedName("url")
    @Expose
    private String url;

    //ссылка на переход в приложении
    @SerializedName("deeplink")
    @Expose
    private String deeplink;

    @SerializedName("date")
    @Expose
    public String date;

    @SerializedName("list")
    @Expose
    public List<NotificationSubItem> list = null;

    public Boolean isClicked = Boolean.valueOf(false);

    @SerializedName("image_small")
    @Expose
    public String imageSmall;

    @SerializedName("is_show")
    @Expose
    public Boolean isShow;

    @SerializedName("is_block_viewed")
    @Expose
    public Boolean isBlockViewed;

    @Override
    public Long getId() {
        return id;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    /*
        Проверка на ручной тип.
     */
    public boolean isManualType() {
        // Calls equals on the type, so a notification without a type throws here.
        return getType().equals(MANUAL_TYPE);
    }

    /*
        Проверка на наличие ссылки.
     */
    public boolean isDeepLinkExists() {
        // TextUtils.isEmpty treats null and empty alike, so both count as no link.
        return !TextUtils.isEmpty(deeplink);
    }

    /*
        Проверка на наличие ссылки.
     */
    public boolean isURLExists() {
        return !TextUtils.isEmpty(url);
    }


}
