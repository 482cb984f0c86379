/*
 * Gson model of a reply with two check lists, one for checks still under checking and one for
 * verified checks. It also holds start-screen info, a control count with its text and info, and a
 * show_more flag.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UnverifiedCheckResponse {
    @Expose
    @SerializedName("checks_on_check")
    public List<Check> unVerifiedChecks;

    @Expose
    @SerializedName("checks_verified")
    public List<Check> verifiedChecks;

    @Expose
    @SerializedName("start_info")
    public StartInfo startInfo;

    @Expose
    @SerializedName("control")
    public Integer countInWork;

    @Expose
    @SerializedName("control_text")
    public String controlText;

    @Expose
    @SerializedName("control_info")
    public String controlInfo;

    @Expose
    @SerializedName("show_more")
    public boolean show_more;
}
