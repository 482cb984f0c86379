/*
 * Request body holding only the push id, sent under the JSON key push_id.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote.push;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class PushClickRequest {

    @SerializedName("push_id")
    @Expose
    public String pushId;
}
