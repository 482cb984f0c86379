/*
 * Shows a date as dd.MM.yyyy text in a read-only drop-down field. When the base class asks for the
 * drop-down, it opens the platform date picker preset to the stored date, or to today when none is
 * set. Picking a day stores a new Date and rewrites the text through setDate, while cancelling
 * restores the date held when the picker opened. The date survives view state saving as epoch
 * milliseconds inside a Bundle that also wraps the superclass state.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateDropDownEditText extends DropDownEditText {

    /**
     * The selected date, or null when nothing is chosen; setDate keeps the shown text in step with
     * it.
     */
    private Date date;
    private SimpleDateFormat dateFormat;

    /**
     * Both bounds are inclusive, so (21, 22) matches API levels 21 and 22 only.
     */
    private static boolean isSdkInRange(int min, int max) {
        int sdkInt = Build.VERSION.SDK_INT;
        return ((((sdkInt) >= (min)) && ((sdkInt) <= (max))));
    }

    /**
     * Null clears the text; otherwise, for example, 5 March 2021 is shown as 05.03.2021.
     */
    private void updateText() {
        if (date != null) {
            setText(dateFormat.format(date));
        } else {
            setText(null);
        }
    }

    /**
     * Sets the base class flags so any touch on the field opens the picker, and focus opens it
     * while the field is empty.
     */
    private void init() {
        dateFormat = new SimpleDateFormat("dd.MM.yyyy");
        setEntireControlDropDownClick(true);
        setShowDropDownOnFocusIfEmpty(true);
    }

    private static boolean isSamsungLegacyDevice() {
        return Build.MANUFACTURER.equalsIgnoreCase("samsung") &&
                ((isSdkInRange(Build.VERSION_CODES.LOLLIPOP, Build.VERSION_CODES.LOLLIPOP_MR1)));
    }

    /**
     * On API 24 and later the first entry of the default locale list is used; before that, the
     * single default locale is used. Only the language code is returned and the country part is
     * dropped.
     */
    private String getCurrentLanguage() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return LocaleList.getDefault().get(0).getLanguage();
        } else {
            return Locale.getDefault().getLanguage();
        }
    }

    public Date getDate() {
        return date;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle is unpacked; any other Parcelable goes straight to the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // The key is absent when no date was set at save time, and in that case the current
            // date is kept rather than cleared.
            if (bundle.containsKey("date")) {
                setDate(new Date(bundle.getLong("date")));
            }
            // The wrapped superclass state is handed on instead of the Bundle itself, so the
            // parent view receives the state it created.
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        if (date != null) {
            bundle.putLong("date", date.getTime());
        }
        return bundle;
    }

    public void setDate(Date date) {
        this.date = date;
        updateText();
    }

    @Override
    protected void showDropDown() {
        Date previousDate;
        Calendar dateCalendar = Calendar.getInstance();
        // Captured before the dialog opens so the cancel listener can undo any change.
        previousDate = date;
        if (date != null) {
            dateCalendar.setTime(date);
        }

        // Resets the process default locale and the resource configuration to a language-only
        // locale before the dialog is built, so the picker is created under that language.
        Locale myLocale = new Locale(getCurrentLanguage());
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getResources().updateConfiguration(config, null);

        // Samsung devices on API 21-22 get a Holo-themed picker
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(
            isSamsungLegacyDevice() ? new ContextThemeWrapper(getContext(), android.R.style.Theme_Holo_Light_Dialog) 
                : getContext(),
            new android.app.DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // The calendar starts at the current moment, so only year, month and day are
                    // replaced and the time of day stays. The month is zero-based: picking March
                    // gives month 2.
                    Calendar newDate = Calendar.getInstance();
                    newDate.set(year, month, dayOfMonth);
                    setDate(newDate.getTime());
                }
            },
            dateCalendar.get(Calendar.YEAR),
            dateCalendar.get(Calendar.MONTH),
            dateCalendar.get(Calendar.DAY_OF_MONTH)
        );
        // Cancelling re-applies previousDate, which also rewrites the text.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                 setDate(previousDate);
            }
        });
        dialog.show();
    }

    public DateDropDownEditText(Context context) {
        super(context);
        init();
    }

    public DateDropDownEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

}
