/*
 * Read-only drop-down field for choosing a country. On construction it requests the country list
 * from the data provider. When the list arrives, it stores the list and applies any id set earlier
 * through setCountryValue. Tapping, or focusing the empty field, opens a dialog listing the
 * countries, and choosing one stores it, shows its text and notifies the listener. updateText
 * replaces the stored country with the equal instance from the list.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.model.Country;

public class ListDropDownCountry extends DropDownEditText {

    /**
     * Id given to setCountryValue before the list loaded; setCountries applies and then clears it.
     */
    private Long pendingCountryId;
    private Country country;
    private List<Country> countries;
    private OnCountryChangeListener onCountryChangeListener;

    public Country getCountry() {
        return country;
    }

    /**
     * The id of the selected country, or null when none is selected.
     */
    public Long getCountryValue() {
        return getCountry() != null ? getCountry().getID() : null;
    }

    public void setCountry(Country country) {
        this.country = country;
        updateText();
    }

    public void setCountryValue(Long countryID) {
        // The lookup happens at once only when the list is loaded; otherwise the id waits, so
        // callers may set a value right after construction.
        if (countries != null) {
            setCountry(Country.findCountryByID(countries, countryID));
        } else {
            pendingCountryId = countryID;
        }
    }

    public void setOnCountryChangeListener(
            OnCountryChangeListener onCountryChangeListener) {
        this.onCountryChangeListener = onCountryChangeListener;
    }

    private void setCountries(List<Country> countries) {
        this.countries = countries;
        // setCountryValue(5) before loading stores 5. When the list arrives, setCountryValue
        // resolves 5 against it and the pending id is cleared. Without a pending id, only the text
        // is refreshed.
        if (pendingCountryId != null) {
            setCountryValue(pendingCountryId);
            pendingCountryId = null;
        } else {
            updateText();
        }
    }

    private void init() {
        setEntireControlDropDownClick(true);
        setShowDropDownOnFocusIfEmpty(true);
        // Runs after the base init, which hid the icon; later focus changes in the base class show
        // or hide it again.
        setDropDownIconVisible(true);
        setInputType(InputType.TYPE_NULL);
        // Errors go to Actions.logExceptionHandler. In that case countries stays null, so
        // showDropDown opens nothing.
        DataProvider.instance.getCountries(getContext())
                .subscribe(result -> {
                    setCountries(result);
                }, Actions.logExceptionHandler());
    }

    private void updateText() {
        Log.d("ListDropDownCountry", "> onCountryChanged");
        // Equality-based match: an equal Country from elsewhere is swapped for the list's own
        // instance, and with no match the current country stays.
        Country matchedCountry = findMatchingCountry(country);
        if (matchedCountry != null && matchedCountry != country) {
            country = matchedCountry;
        }
        if (country != null) {
            // The text comes from toString, while dialog rows use getTitle.
            setText(country.toString());
        } else {
            setText("");
        }
    }

    public ListDropDownCountry(Context context) {
        super(context);
        init();
    }

    public ListDropDownCountry(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListDropDownCountry(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void showDropDown() {
        Log.d("ListDropDownCountry", "> OnDropDownButtonClick");
        super.showDropDown();
        // Without a loaded list this opens nothing.
        if (countries != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // which indexes countries directly, since the adapter wraps the same list.
            builder.setAdapter(new CountryAdapter(getContext()), (dlg, which) -> {
                setCountry(countries.get(which));
                if (onCountryChangeListener != null) {
                    onCountryChangeListener.onCountryChanged(getCountry());
                }
                dlg.dismiss();
            });
            // Cancelling keeps the previous country and does not call the listener.
            builder.setOnCancelListener((dialog) -> {
                dialog.dismiss();
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    public interface OnCountryChangeListener {
        void onCountryChanged(Country country);
    }

    private Country findMatchingCountry(Country country) {
        if (countries != null && country != null) {
            for (Country aCountry : countries) {
                if (aCountry.equals(country)) {
                    return aCountry;
                }
            }
        }
        return null;
    }

    public class CountryAdapter extends ArrayAdapter<Country> {

        private final LayoutInflater inflater;

        public CountryAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1, countries);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            Country country = getItem(position);
            if (country != null && convertView != null) {
                TextView title = convertView.findViewById(android.R.id.text1);
                title.setText(country.getTitle());
                CalligraphyUtils.applyFontToTextView(getContext(), title, getContext().getString(
                        country.getID() == 1 ? R.string.font_bold : R.string.font_default));
            }
            return convertView;
        }
    }

}
