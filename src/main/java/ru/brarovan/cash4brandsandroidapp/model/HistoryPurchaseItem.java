/*
 * Maps one purchase-history entry from JSON via Gson and builds display text for its date, order
 * sum, payout and name. The number field doubles as its id.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;

public class HistoryPurchaseItem extends baseModel implements Serializable
{
    @Expose
    public Long number;

    @Expose
    public String orderid;

    @Expose
    public Date date;
    @Expose
    public float ordersum;
    @Expose
    @SerializedName("ordersum_cur")
    public String ordersum_cur;
    @Expose
    public float userpay;
    @Expose
    public String userpay_cur;
    @Expose
    public int stat;
    @Expose
    public String name;
    @Expose
    public String title;
    @Expose
    public String status;
    @Expose
    public String stat_title;
    @Expose
    public String url_shared;
    @Expose
    public String social_msg;
    @Expose
    public String social_link;

    @Override
    public Long getId() {
        return this.number;
    }


    public String getDateText()
    {
        if (this.date == null) return "";
        return new SimpleDateFormat("dd.MM.yyyy HH:mm").format(this.date);
    }
    public String getSumText(Context context)
    {
        // A float equal to its long cast is whole, so 150.0f prints through %d as "150" plus
        // ordersum_cur. 12.5f falls to %s and prints "12.5" plus ordersum_cur. Locale.US keeps the
        // digits unlocalized.
        return this.ordersum == (long) this.ordersum ? String.format(Locale.US, "%d %s",(long)this.ordersum,this.ordersum_cur)
                : String.format(Locale.US,"%s %s",this.ordersum,this.ordersum_cur);
    }
    public String getPayText(Context context)
    {
        // Applies the same whole-number test to userpay, with userpay_cur as the suffix.
        return this.userpay == (long) this.userpay ? String.format(Locale.US, "%d %s",(long)this.userpay,this.userpay_cur)
                : String.format("%s %s",this.userpay,this.userpay_cur);
    }
    public String getPayText0(Context context)
    {
        // Unlike getPayText, this keeps the float form even for whole values, so 150f prints as
        // "150.0".
        return String.format("%s %s", this.userpay,this.userpay_cur);
    }

    public String getName(Context context)
    {
        // Falls back to the configured text under key cfb_output_history_text_5 when name is null
        // or empty.
        return TextUtils.isEmpty(this.name)
                ? AppConfigCache.toFormatString("cfb_output_history_text_5")
                : this.name;
    }
}
