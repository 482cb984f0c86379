/*
 * Gson model like UnverifiedCheckResponse but with only the verified check list, plus start info,
 * the control count with its text and info, and the show_more flag.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VerifiedCheckResponse {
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
