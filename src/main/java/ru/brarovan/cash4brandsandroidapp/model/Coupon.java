/*
 * Holds a promo coupon that Gson reads from JSON and that is also stored as an ObjectBox entity.
 * Its id comes from the data, because the id is assignable. The coupon links to its Shop through
 * shop_id: the transient ToOne holder resolves the stored Shop, and getShop falls back to a Shop
 * built from the coupon's own shop title and images when the store has none. CouponCursor reads
 * the getters and fields when it writes a row, and it attaches the BoxStore afterwards.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.relation.ToOne;

import java.io.Serializable;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;

@Entity
public class Coupon extends baseModel implements Serializable {
    /**
     * Pins the Java serialization version, so a stream written with a different value fails to
     * deserialize.
     */
    public static final long serialVersionUID = 11L;

    @Expose
    @Id(assignable = true)
    public Long id;
    @Expose
    public String date_end;
    @Expose
    public String code;
    @Expose
    public String description;
    @Expose
    @SerializedName("shop_title")
    public String shop_title;
    @Expose
    @SerializedName("image_146x40_4x")
    public String image_large;
    @Expose
    @SerializedName("image_80x22_3x")
    public String image_medium;
    @Expose
    public long shop_id;
    @Expose
    public String title;
    @Expose
    public String ufp;
    @Expose
    public String ufp_bonus;
    @Expose
    public Long count;
    @Expose
    public String count_click;

    /**
     * Holds the last shop seen by getShop or setShop. getShop reloads it on every call, so reading
     * this field directly can give a stale or null value.
     */
    public Shop shop;

    /**
     * transient, so neither Java serialization nor Gson writes the relation holder. After Java
     * deserialization the field is null, which is why getShop and setShop recreate it.
     */
    transient ToOne<Shop> shopToOne = new ToOne<>(this, Coupon_.shop);

    /**
     * CouponCursor.put sets this after each write. It is also transient, so Java serialization
     * drops it.
     */
    transient BoxStore __boxStore;

    public Coupon(Long id, String date_end, String code, String description, String image_large,
                  long shop_id, String title, String ufp, Long count, String count_click,
                  String shop_title, String image_medium) {
        this.id = id;
        this.date_end = date_end;
        this.code = code;
        this.description = description;
        this.shop_title = shop_title;
        this.image_large = image_large;
        this.image_medium = image_medium;
        this.shop_id = shop_id;
        this.title = title;
        this.ufp = ufp;
        this.count = count;
        this.count_click = count_click;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDate_end() {
        return date_end;
    }

    public void setDate_end(String date_end) {
        this.date_end = date_end;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage_large() {
        return image_large;
    }

    public void setImage_large(String image_large) {
        this.image_large = image_large;
    }

    public Shop getShop() {
        // The holder is recreated when missing, because Java deserialization skips the field
        // initializer.
        if (shopToOne == null) {
            shopToOne = new ToOne<>(this, Coupon_.shop);
        }
        // The lookup goes by shop_id, so the result follows shop_id and not the object last given
        // to setShop.
        shop = shopToOne.getTarget(this.shop_id);

        if (shop == null) {

            // With no stored shop, builds an unsaved one from the coupon's own fields, for example
            // shop_id 42 gives Shop(42, shop_title, image_large, image_medium).
            return new Shop(this.shop_id, shop_title, image_large, image_medium);

        } else {
            return shop;
        }
    }

    public void setShop(Shop newShop) {
        if (shopToOne == null) {
            shopToOne = new ToOne<>(this, Coupon_.shop);
        }
        // The ToOne records the new target so that CouponCursor.put can store it, and the shop
        // field mirrors it for callers.
        shopToOne.setTarget(newShop);
        this.shop = newShop;
    }

    public Long getShop_id() {
        return shop_id;
    }

    public void setShop_id(Long shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_id(long shop_id) {
        this.shop_id = shop_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUfp() {
        return ufp;
    }

    public void setUfp(String ufp) {
        this.ufp = ufp;
    }

    public String getCount_click() {
        return count_click;
    }

    public void setCount_click(String count_click) {
        this.count_click = count_click;
    }


    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public Coupon() {
    }

    public boolean isNoCode() {
        // A code equal to the no_promocode_tpl string resource marks a coupon without a real code.
        // The check needs App.instance to be set, and a null code gives false.
        return (code != null) && code.contentEquals(App.instance.getString(R.string.no_promocode_tpl));
    }
}
