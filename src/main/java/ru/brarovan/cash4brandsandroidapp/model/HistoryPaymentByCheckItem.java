/*
 * Holds one payment-history entry tied to a check and turns its number, date and amounts into
 * display strings. Gson fills it from the fields marked with their JSON names. Text templates come
 * from AppConfigCache by key, while the paid amount is formatted locally; none of the Context
 * parameters is read.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.sql.Date;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Locale;

import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class HistoryPaymentByCheckItem extends baseModel
{
    @SerializedName("number")
    @Expose
     private Long number;
    @SerializedName("date")
    @Expose
     private Date date;
    @SerializedName("ordersum")
    @Expose
     private float ordersum;
    @SerializedName("name")
    @Expose
     public String  name;
    @SerializedName("status")
    @Expose
     public String  status;
    @SerializedName("title")
    @Expose
     public String  title;
    @SerializedName("userpay")
    @Expose
     private float userpay;

    @Override
    public Long getId() {
        // No id field exists here, so the item reports null as its identity.
        return null;
    }

    private static String FMT = "%.2f";

    public String getDateText()
    {
        if (this.date == null) return "";
        // The pattern gives day.month.year, then 24-hour time, in the device locale; a null date
        // has already returned an empty string.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault());
        return sdf.format(this.date);
    }
    public String getCheckNumberText(Context context)
    {
        // The template fetched under key cfb_offline_history_text_1 is filled with the check
        // number.
        return String.format(AppConfigCache.toFormatString("cfb_offline_history_text_1"), this.number);
    }
    public String getUserOrderSumText(Context context)
    {
        return String.format(AppConfigCache.toFormatString("cfb_tpl_sum"), this.ordersum);
    }
    public String getUserPaySumText(Context context)
    {
        DecimalFormat format = new DecimalFormat( "0", DecimalFormatSymbols.getInstance( Locale.ENGLISH ));
        format.setMaximumFractionDigits(340);

        // %.2f rounds to two places, and in the default locale it may use a comma, so commas are
        // swapped for dots before parseDouble. The "0" pattern with up to 340 fraction digits then
        // drops trailing zeros: 12.5f gives "12,50", "12.50", 12.5 and then "12.5" plus the fixed
        // suffix, while 100f gives "100".
        return String.format("%s %s", format.format(Double.parseDouble(String.format (FMT,userpay).replaceAll(",",".")) ),  "\u0440.");
    }
}
