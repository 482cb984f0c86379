/*
 * Read-only drop-down field for picking a phone country code from a list supplied through setData.
 * A selection made before the list arrives is kept as a pending id and applied once the list is
 * set. Tapping anywhere opens a dialog listing the codes, and choosing one stores it, shows its
 * title and notifies the listener. updateText swaps the stored code for the equal instance from
 * the list, so the held object matches the list entries.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.content.Context;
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
import ru.brarovan.cash4brandsandroidapp.model.CountryCode;

public class ListDropCountryStart extends DropDownEditText {

    /**
     * Id requested through setCountryId while countries is still null; setCountries consumes and
     * clears it.
     */
    private Long pendingCountryId;
    private CountryCode countryCode;
    private List<CountryCode> countries;
    private OnCountryChangeListener onCountryChangeListener;

    public CountryCode getCountryCode() {
        return countryCode;
    }

    /**
     * Returns null when no code is selected.
     */
    public String getCountryCodePhoneCode() {
        return getCountryCode() != null ? getCountryCode().phonecode : null;
    }

    public void setCountryCode(CountryCode countryCode) {
        this.countryCode = countryCode;
        updateText();
    }

    public void setCountryId(Long countryId) {
        // With a list present the lookup happens at once, and whatever it returns becomes the
        // selection.
        if (countries != null) {
            setCountryCode(CountryCode.findCountryById(countries, countryId));
        } else {
            pendingCountryId = countryId;
        }
    }

    public void setData(List<CountryCode> data) {
        setCountries(data);
    }

    public void setOnCountryChangeListener(
            OnCountryChangeListener onCountryChangeListener) {
        this.onCountryChangeListener = onCountryChangeListener;
    }


    /**
     * A pending id takes precedence: setCountryId(7) before setData stores 7, and setData then
     * resolves it against the new list. Otherwise only the text is refreshed, so a code set
     * earlier is re-matched.
     */
    private void setCountries(List<CountryCode> countries) {
        this.countries = countries;
        if (pendingCountryId != null) {
            setCountryId(pendingCountryId);
            pendingCountryId = null;
        } else {
            updateText();
        }
    }

    private void init() {
        setEntireControlDropDownClick(true);
        // Focus alone never opens the list here; only a touch does.
        setShowDropDownOnFocusIfEmpty(false);
    }

    private void updateText() {
        Log.d("ListDropDownCountryCode", "> onCountryCodeChanged");
        // Uses equals, so an equal code object from elsewhere is replaced by the list's own
        // instance. If no match is found, the current code is kept as it is.
        CountryCode matchedCountry = findMatchingCountry(countryCode);
        if (matchedCountry != null && matchedCountry != countryCode) {
            countryCode = matchedCountry;
        }
        if (countryCode != null) {
            // The title field is shown, not the phone code.
            setText(countryCode.title);
        } else {
            setText("");
        }
    }

    public ListDropCountryStart(Context context) {
        super(context);
        init();
    }

    public ListDropCountryStart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ListDropCountryStart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void showDropDown() {
        Log.d("ListDropDownCountryCode", "> OnDropDownButtonClick");
        super.showDropDown();
        // Nothing opens until a list has been set.
        if (countries != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // which is the row index and maps straight into countries, since the adapter is built
            // over the same list.
            builder.setAdapter(new CountryCodeAdapter(getContext()), (dlg, which) -> {
                setCountryCode(countries.get(which));
                if (onCountryChangeListener != null) {
                    onCountryChangeListener.onCountryChanged(getCountryCode());
                }
                dlg.dismiss();
            });
            // Cancelling changes nothing; the previous code stays selected.
            builder.setOnCancelListener((dialog) -> {
                dialog.dismiss();
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    // Returns the instance from the loaded list equal to the given code
    private CountryCode findMatchingCountry(CountryCode code) {
        if (countries != null && code != null) {
            for (CountryCode aCode : countries) {
                if (aCode.equals(code)) {
                    return aCode;
                }
            }
        }
        return null;
    }

    public interface OnCountryChangeListener {
        void onCountryChanged(CountryCode countryCode);
    }

    public class CountryCodeAdapter extends ArrayAdapter<CountryCode> {

        private final LayoutInflater inflater;

        public CountryCodeAdapter(Context context) {
            // The adapter is backed by the outer countries list object itself.
            super(context, android.R.layout.simple_list_item_1, countries);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            CountryCode country = getItem(position);
            if (country != null && convertView != null) {
                TextView title = convertView.findViewById(android.R.id.text1);
                title.setText(country.title);
                // Rows for the default code use the bold font and others use the default font,
                // both looked up from string resources.
                CalligraphyUtils.applyFontToTextView(getContext(), title, getContext().getString(country.isDefault() ? R.string.font_bold : R.string.font_default));
            }
            return convertView;
        }
    }

}
