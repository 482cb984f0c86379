/*
 * Barcode data for display: the barcode string, the text under it, a header and a message for the
 * user, each from its snake_case key.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/*
Класс для получения данных о штрихкоде
 */
public class OfflineBarcodeResponse {

    @SerializedName("barcode")
    @Expose
    public String barcode;

    @SerializedName("under_barcode")
    @Expose
    public String underBarcode;

    @SerializedName("header")
    @Expose
    public String header;

    @SerializedName("text_for_user")
    @Expose
    public String textForUser;
}
