/*
 * Shows the selected country as text in a drop-down field and lets the user pick another country
 * from a dialog list. Construction starts loading the country list from DataProvider. Until the
 * list arrives, setCountryId only stores the id, and onCountryCodesLoaded applies it once the list
 * is present. Each change of selection goes through handleDropDownButtonClick, which swaps the
 * selection for the equal list instance and writes its toString() into the field. The dialog
 * adapter is backed by the same list, so a tapped position indexes countryCodes directly, and only
 * that pick notifies OnCountryChangeListener.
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

public class ListDropDownCountryCode extends DropDownEditText {

	/**
	 * Null until the load callback runs; showDropDown and setCountryId both check for that.
	 */
	private List<CountryCode> countryCodes;
	private CountryCode selectedCountryCode;
	private OnCountryChangeListener countryChangeListener;
	/**
	 * Country id requested before the list arrived; cleared as soon as it has been applied.
	 */
	private Long pendingCountryId;

	public ListDropDownCountryCode(Context context)	{
		super(context);
		init();
	}

	public ListDropDownCountryCode(Context context, AttributeSet attrs)	{
		super(context, attrs);
		init();
	}

	public ListDropDownCountryCode(Context context, AttributeSet attrs,	int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}


	//
	// Initialization
	//

	private void onCountryCodesLoaded(List<CountryCode> countryCodes) {
		// Stored before setCountryId runs, so that call takes its list branch and does not store
		// the id as pending again.
		this.countryCodes = countryCodes;
		// A pending id wins; otherwise a selection made earlier is matched against the fresh list
		// and redisplayed.
		if (pendingCountryId != null) {
			setCountryId(pendingCountryId);
			pendingCountryId = null;
		} else
			handleDropDownButtonClick();
	}

	private void init() {
		setEntireControlDropDownClick(true);
		setShowDropDownOnFocusIfEmpty(false);
		// Load errors only reach Actions.logExceptionHandler, which leaves countryCodes null, so
		// the dialog is never built.
		DataProvider.instance.getCountryCodes(getContext()).subscribe(this::onCountryCodesLoaded, Actions.logExceptionHandler());
	}

	@Override
	protected void showDropDown() {
		Log.d(ListDropDownCountryCode.class.getSimpleName(), "> OnDropDownButtonClick");
		super.showDropDown();
		// The dialog is added only once the list has loaded; before that a tap runs just the
		// parent's showDropDown.
		if (countryCodes != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			ListAdapter adapter = new CountryCodeAdapter(getContext());
			builder.setAdapter(adapter, (dialog, position) -> {
				// The adapter wraps countryCodes itself, so position N is countryCodes.get(N). The
				// listener fires only from this pick, never from setCountryCode or setCountryId.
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
		// Matching uses equals(), and the list's own instance then replaces the selection. With no
		// list or no selection nothing is found and the selection stays as it is; a null selection
		// shows empty text.
		CountryCode newCode = findCountryCode(selectedCountryCode);
		if (newCode != null && newCode != selectedCountryCode)
			selectedCountryCode = newCode;
		setText(selectedCountryCode != null ? selectedCountryCode.toString() : "");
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

	public void setOnCountryChangeListener(OnCountryChangeListener listener) {
		countryChangeListener = listener;
	}

	public CountryCode getCountryCode() {
		return selectedCountryCode;
	}

	public String getCountryCodePhoneCode() {
		return getCountryCode() != null ? getCountryCode().phonecode : null;
	}

	/**
	 * Any value is accepted, including one that is not in the list; null clears the text.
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

	public class CountryCodeAdapter extends ArrayAdapter<CountryCode> {

		private final LayoutInflater inflater;

		public CountryCodeAdapter (Context context) {
			// Backed by the countryCodes list itself rather than a copy, so rows follow its order.
			super(context, android.R.layout.simple_list_item_1, countryCodes);
			this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = convertView;
			// A recycled row is reused; a new one is inflated only when none is offered.
			if (view == null)
				view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
			CountryCode code = getItem(position);
			if (code != null && view != null) {
				TextView text = view.findViewById(android.R.id.text1);
				text.setText(code.toString());
				// Default codes are drawn in the bold font and all others in the default font.
				CalligraphyUtils.applyFontToTextView(getContext(), text,
						getContext().getString(code.isDefault() ? R.string.font_bold : R.string.font_default));
			}
			return view;
		}
	}


	public interface OnCountryChangeListener {
		void onCountryChanged(CountryCode newCountry);
	}
}
