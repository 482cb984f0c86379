/*
 * Holds a page of verified checks, a show_more flag, start info, and the count and texts for
 * checks still in work; the two is-methods derive booleans from these.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.model.Check;
import ru.brarovan.cash4brandsandroidapp.model.StartInfo;

public class ChecksResponse implements Serializable {

    @Expose
    public boolean show_more;

    @SerializedName("start_info")
    @Expose
    private StartInfo startInfo;

    public StartInfo getStartInfo() {
        return startInfo;
    }

    @SerializedName("checks_verified")
    @Expose
    public List<Check> verifiedChecks;

    /**
     * Read from control; isChecksOnReview unboxes it, so the key must be present.
     */
    @SerializedName("control")
    @Expose
    private Integer checkCountInWork;

    @SerializedName("control_info")
    @Expose
    public String controlInfo;

    @SerializedName("control_text")
    @Expose
    public String controlText;

    /**
     * Requires checks_verified in the reply; a null list throws here.
     */
    public boolean isHaveVerifiedChecks() {
        return verifiedChecks.size() > 0;
    }

    public boolean isChecksOnReview() {
        return checkCountInWork > 0;
    }
}
