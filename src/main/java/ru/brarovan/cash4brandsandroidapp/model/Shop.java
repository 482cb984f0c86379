/*
 * Shop record that Gson fills from JSON through the @Expose and @SerializedName fields and that
 * ObjectBox stores, with Shop_ and ShopCursor mapping most fields to stored properties.
 * mergeWithStoredVersion lets a freshly parsed copy keep image and ufp values that an earlier
 * stored copy had but the new one lacks. isNoCashback compares ufp with an app string resource.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.App;

@Entity
public class Shop extends baseModel implements Serializable {

    public static final long serialVersionUID = 10L;

    @Expose
    @Id(assignable = true)
    public Long id;
    @Expose
    public String title;
    @Expose
    public String title2;

    @Expose
    public String ufp;
    @Expose
    public String ufp_bonus;
    @SerializedName("cashback_text")
    @Expose
    public String cashback_text;
    @Expose
    public String ufp_short;
    @Expose
    public String ufp_value;
    @Expose
    public String ufp_prefix;
    @Expose
    public boolean dialog_gotourl;
    @Expose
    public String dialog_text;

    @Expose
    public String url_shared;
    @Expose
    public String image_small;
    @Expose
    public String text_underimage;
    @Expose
    public String text_underline;
    @SerializedName("image_80x22_3x")
    @Expose
    public String image_medium;
    @SerializedName("image_146x40_4x")
    @Expose
    public String image_large;

    @SerializedName("image")
    @Expose
    public String image;

    @SerializedName("path")
    @Expose
    public String path;
    @SerializedName("active")
    @Expose
    public Boolean active;

    /**
     * The JSON key is like; the field is a primitive, so a missing key leaves it false.
     */
    @SerializedName("like")
    @Expose
    public boolean isFavorite;

    @SerializedName("is_coupons")
    @Expose
    public Boolean isCoupons;

    @SerializedName("about_shop")
    @Expose
    public String aboutShop;

    @SerializedName("video")
    @Expose
    public String video;

    public String sectionLetter = null;
    @SerializedName("percent_distribution")
    @Expose
    public List<PercentDistribution> percentDistribution = null;
    @SerializedName("important")
    @Expose
    public Important important = null;
    /**
     * ShopCursor sets this on each put; transient keeps it out of Java serialization.
     */
    transient BoxStore __boxStore;

    public Shop() {}

    public Shop(Long id, String title, String image_large, String image_medium) {
        this.id = id;
        this.title = title;
        this.image_large = image_large;
        this.image_medium = image_medium;
    }

    public String getCouponImage() {
		// Falls back to image_small when image_medium is null; if both are null the result is
		// null.
		return getImage_medium() != null ? getImage_medium() : getImage_small();
	}


	public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public String getImage_large() {
		return image_large;
	}

	public void setImage_large(String image_large) {
		this.image_large = image_large;
	}

	public String getImage_medium() {
		return image_medium;
	}

	public void setImage_medium(String image_medium) {
		this.image_medium = image_medium;
	}

	public void setImage_small(String image_small) {
		this.image_small = image_small;
	}

	public void setIsFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

	public boolean getIsFavorite() {
		return isFavorite;
	}

	public String getTitle2() {
		return title2;
	}

	public void setTitle2(String title2) {
		this.title2 = title2;
	}

	public boolean isNoCashback(){
	    // Needs App.instance to be set; true only when ufp is non-null and has the same characters
	    // as the ufp_actions string.
	    return getUfp() != null && getUfp().contentEquals(App.instance.getString(R.string.ufp_actions));
    }

    public String getImage_small() {
        return image_small;
    }

    @Override
    public void mergeWithStoredVersion(baseModel oldVersion) {
        super.mergeWithStoredVersion(oldVersion);
        // Each check copies the old value only when the new one is null, so a non-null fresh value
        // always wins: a null new image_small with an old value of a.png ends as a.png. oldVersion
        // must be a non-null Shop, or the cast throws.
        if (((Shop) oldVersion).getImage_small() != null && getImage_small() == null)
            setImage_small(((Shop) oldVersion).getImage_small());
        if (((Shop) oldVersion).getImage_medium() != null && getImage_medium() == null)
            setImage_medium(((Shop) oldVersion).getImage_medium());
        if (((Shop) oldVersion).getImage_large() != null && getImage_large() == null)
            setImage_large(((Shop) oldVersion).getImage_large());
        if (((Shop) oldVersion).getUfp() != null && getUfp() == null)
            setUfp(((Shop) oldVersion).getUfp());
    }

    public String getText_underline() {
        return text_underline;
    }

    public void setText_underline(String txt) {
        this.text_underline = txt;
    }

    public String getText_underimage() {
        return text_underimage;
    }

    public void setText_underimage(String txt) {
        this.text_underimage = txt;
    }
}
