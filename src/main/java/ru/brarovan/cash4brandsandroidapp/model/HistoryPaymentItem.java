/*
 * Represents one payout record that Gson fills from fields named like the JSON keys, and formats
 * its dates, amount and payout account for display. getId returns the id field.
 */
package ru.brarovan.cash4brandsandroidapp.model;

import android.content.Context;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HistoryPaymentItem extends baseModel implements Serializable
{
    @Expose
    public Long id;
    @Expose
    public Date date_pay;
    @Expose
    public Date date_add;
    @Expose
    public float summa;
    @Expose
    public String summa_cur;
    @Expose
    public String cur;
    @Expose
    public String status;
    @Expose
    public String status_title;
    @Expose
    public String system;
    @Expose
    public String section_accaunt;


    @Override
    public Long getId() {
        return id;
    }

    private static String FMT = "%.2f";

    public String getDatePayText()
    {
        if (date_pay == null) return "";
        // Uses the default locale and the same day.month.year hour:minute pattern as
        // getDateAddText; a null date returns an empty string.
        return new SimpleDateFormat("dd.MM.yyyy HH:mm").format(date_pay);
    }

    public String getDateAddText()
    {
        if (date_add == null) return "";
        return new SimpleDateFormat("dd.MM.yyyy HH:mm").format(date_add);
    }

    public String getSumText(Context context)
    {


        DecimalFormat format = new DecimalFormat( "0", DecimalFormatSymbols.getInstance( Locale.ENGLISH ));
        format.setMaximumFractionDigits(340);

        // Uses the same two-decimal round trip as the check history item: 7.10f becomes "7.10",
        // parses to 7.1 and prints as "7.1" followed by summa_cur.
        return String.format("%s %s", format.format(Double.parseDouble(String.format (FMT,summa).replaceAll(",",".")) ), summa_cur);
    }
    public String getCardName() {
        // trim drops the separating space when one part is empty, so system "X" with an empty
        // section_accaunt gives "X".
        return String.format("%s %s", this.system, this.section_accaunt).trim();
    }
}
