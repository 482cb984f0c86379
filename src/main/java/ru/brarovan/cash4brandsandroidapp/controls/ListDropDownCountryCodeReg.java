/*
 * Country picker for a drop-down field that shows only the selected country's phonecode as its
 * text, while the dialog rows show each country's toString(). Construction subscribes to the
 * country list from DataProvider. A setCountryId call made before the list loads is kept and
 * applied in onCountryCodesLoaded. Every change of selection passes through
 * handleDropDownButtonClick, which replaces the selection with the equal list instance before
 * writing the text. A pick in the dialog is the only path that notifies
 * OnRegCountryChangeListener, and the tapped position indexes countryCodes because the adapter is
 * backed by that same list.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import io.github.inflationx.calligraphy3.CalligraphyUtils;

import java.util.List;

import ru.brarovan.cash4brandsandroidapp.R;
import ru.brarovan.cash4brandsandroidapp.impl.Actions;
import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.model.CountryCode;

public class ListDropDownCountryCodeReg extends DropDownEditText {

	/**
	 * Null until the load callback runs; showDropDown and setCountryId both check for that.
	 */
	private List<CountryCode> countryCodes;
	private CountryCode selectedCountryCode;
	private OnRegCountryChangeListener countryChangeListener;
	/**
	 * Country id requested before the list arrived; cleared as soon as it has been applied.
	 */
	private Long pendingCountryId;

	public ListDropDownCountryCodeReg(Context context)	{
		super(context);
		init();
	}

	public ListDropDownCountryCodeReg(Context context, AttributeSet attrs)	{
		super(context, attrs);
		init();
	}

	public ListDropDownCountryCodeReg(Context context, AttributeSet attrs,	int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}


	//
	// Initialization
	//

	private void onCountryCodesLoaded(List<CountryCode> countryCodes) {
		// Set first so that setCountryId below takes its list branch instead of storing the id
		// again.
		this.countryCodes = countryCodes;
		// A pending id wins; otherwise an earlier selection is re-matched against the new list and
		// redisplayed.
		if (pendingCountryId != null) {
			setCountryId(pendingCountryId);
			pendingCountryId = null;
		} else
			handleDropDownButtonClick();
	}

	private void init() {
		setEntireControlDropDownClick(true);
		setShowDropDownOnFocusIfEmpty(false);
		// Errors are only logged, leaving countryCodes null, so the dialog never opens.
		DataProvider.instance.getCountryCodes(getContext()).subscribe(this::onCountryCodesLoaded, Actions.logExceptionHandler());
	}

	@Override
	protected void showDropDown() {
		Log.d(ListDropDownCountryCode.class.getSimpleName(), "> OnDropDownButtonClick");
		super.showDropDown();
		if (countryCodes != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			ListAdapter adapter = new RegCountryCodeAdapter(getContext());
			builder.setAdapter(adapter, (dialog, position) -> {
				// Position N is countryCodes.get(N) since the adapter wraps that list. The
				// listener runs only here, not from setCountryCode or setCountryId.
				setCountryCode(countryCodes.get(position));
				if (countryChangeListener != null)
					countryChangeListener.onCountryChanged(getCountryCode());
				dialog.dismiss();
			});
			builder.setOnCancelListener(dialog -> dialog.dismiss());
			builder.create().show();
		}
	}


	//
	// Display
	//

	private void handleDropDownButtonClick() {
		Log.d(ListDropDownCountryCode.class.getSimpleName(), "> onCountryCodeChanged");
		// equals() finds the list's instance, which then replaces the selection. With no list or a
		// null selection, nothing changes.
		CountryCode newCode = findCountryCode(selectedCountryCode);
		if (newCode != null && newCode != selectedCountryCode)
			selectedCountryCode = newCode;

		// The field holds just the phonecode, e.g. a selected country whose phonecode is "7" shows
		// "7", whereas the list rows show toString().
		setText(selectedCountryCode != null ? selectedCountryCode.phonecode : "");
	}

	private CountryCode findCountryCode(CountryCode countryCode) {
		if (countryCodes != null && countryCode != null) {
			for (CountryCode item : countryCodes)
				if (item.equals(countryCode))
					return item;
		}
		return null;
	}


	//
	// Class interface
	//

	public void setOnCountryChangeListener(OnRegCountryChangeListener listener) {
		countryChangeListener = listener;
	}

	public CountryCode getCountryCode() {
		return selectedCountryCode;
	}

	public String getCountryCodePhoneCode() {
		return getCountryCode() != null ? getCountryCode().phonecode : null;
	}

	/**
	 * Accepts any value, including one not in the list; null clears the text.
	 */
	public void setCountryCode(CountryCode code) {
		selectedCountryCode = code;
		handleDropDownButtonClick();
	}

	public void setCountryId(Long countryId) {
		if (countryCodes != null) {
			// A null result from findCountryById clears both the selection and the text.
			setCountryCode(CountryCode.findCountryById(countryCodes, countryId));
		} else
			pendingCountryId = countryId;
	}


	//
	// Data
	//

	public class RegCountryCodeAdapter extends ArrayAdapter<CountryCode> {
		private final LayoutInflater inflater;

		public RegCountryCodeAdapter (Context context) {
			// Shares the countryCodes list instead of copying it, so rows follow its order.
			super(context, android.R.layout.simple_list_item_1, countryCodes);
			this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if (view == null)
				view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
			CountryCode code = getItem(position);
			if (code != null && view != null) {
				TextView text = view.findViewById(android.R.id.text1);
				text.setText(code.toString());
				CalligraphyUtils.applyFontToTextView(getContext(), text,
						getContext().getString(code.isDefault() ? R.string.font_bold : R.string.font_default));
			}
			return view;
		}
	}


	public interface OnRegCountryChangeListener {
		void onCountryChanged(CountryCode newCountry);
	}
}
