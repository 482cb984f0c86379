/*
 * Holds the user's balance figures as Floats read by Gson, and turns each one into display text.
 * Every text getter uses the same steps. It rounds to two decimals with "%.2f", swaps any comma
 * for a dot, and parses the result back to a Double. It then prints that Double with an
 * English-symbol DecimalFormat whose pattern "0" drops trailing zeros. So 12.5 becomes "12.5" and
 * 100.0 becomes "100".
 */
package ru.brarovan.cash4brandsandroidapp.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ProfileBalance implements Serializable {

    /**
     * Rounds to two decimals; in locales with a comma decimal separator it prints, for example,
     * "12,50".
     */
    private static String FMT = "%.2f";

    private static String NULL_TEXT = "0";

    /**
     * Total balance; balance_cur below is the matching currency string.
     */
    @Expose
    public Float balance;
    @Expose
    public String balance_cur;
    //ordered_money: сумма заявки на получение выплаты

    @Expose
    public Float ordered_money;
    //money_available: денежный остаток, который можно заказать на выплату

    @Expose
    public Float money_available;

    /**
     * Like the other amounts, this must be non-null for its text getter: "%.2f" turns null into
     * "null", and Double.valueOf then throws NumberFormatException.
     */
    @Expose
    public Float paid_money;
    @Expose
    public Float waiting_for_money;

    public String getBalanceText() {
        // Pattern "0" keeps at least one integer digit and adds no grouping separators, so 1234.5
        // prints as "1234.5".
        DecimalFormat df = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        df.setMaximumFractionDigits(340);//340 = DecimalFormat.DOUBLE_FRACTION_DIGITS
        df.format(Double.valueOf(String.format(FMT, balance).replaceAll(",", ".")));
        // The comma-to-dot swap is needed because Double.valueOf accepts only a dot. For example
        // 3.456 becomes "3,46", then "3.46", then 3.46, and prints as "3.46".
        return df.format(Double.valueOf(String.format(FMT, balance).replaceAll(",", ".")));
    }

    public String getMoneyAvailableText() {
        DecimalFormat df = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        df.setMaximumFractionDigits(340);//340 = DecimalFormat.DOUBLE_FRACTION_DIGITS
        // Same steps as getBalanceText: 0.0 becomes "0.00" and then prints as "0".
        return df.format(Double.valueOf(String.format(FMT, money_available).replaceAll(",", ".")));

    }

    public String getOrderedMoneyText() {
        DecimalFormat df = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        df.setMaximumFractionDigits(340);//340 = DecimalFormat.DOUBLE_FRACTION_DIGITS
        // Same steps: 7.10 becomes "7.10" and then prints as "7.1".
        return df.format(Double.valueOf(String.format(FMT, ordered_money).replaceAll(",", ".")));

    }

    public String getPaidMoneyText() {

        DecimalFormat df = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        df.setMaximumFractionDigits(340);//340 = DecimalFormat.DOUBLE_FRACTION_DIGITS
        // Same two-decimal rounding and trailing-zero trimming as the other getters.
        return df.format(Double.valueOf(String.format(FMT, paid_money).replaceAll(",", ".")));
    }

    public String getWaitingForMoneyText() {
        DecimalFormat df = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        df.setMaximumFractionDigits(340);//340 = DecimalFormat.DOUBLE_FRACTION_DIGITS
        // Same steps: 250.0 prints as "250".
        return df.format(Double.valueOf(String.format(FMT, waiting_for_money).replaceAll(",", ".")));
    }
}
