/*
 * Field that shows the selected currency's name and lets the user pick a currency from a dialog
 * list; no listener is told of changes. Each constructor calls handleDropDownButtonClick, which
 * configures the field and subscribes to the currency list from DataProvider. When the list
 * arrives, onCurrenciesLoaded applies a pending tag, redisplays an existing selection, or selects
 * the first currency through init(). scheduleDropDown is the single display step: it swaps the
 * selection for the equal list instance and writes its name into the field.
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
import ru.brarovan.cash4brandsandroidapp.model.remote.currency.CurrencyData;

public class ListDropDownCurrency extends DropDownEditText {

	private List<CurrencyData> currencies;
	private CurrencyData selectedCurrency;
	/**
	 * Tag passed to setCurrencyTag before the list had loaded; cleared once applied.
	 */
	private String pendingCurrencyTag;

	public ListDropDownCurrency(Context context)	{
		super(context);
		handleDropDownButtonClick();
	}

	public ListDropDownCurrency(Context context, AttributeSet attrs)	{
		super(context, attrs);
		handleDropDownButtonClick();
	}

	public ListDropDownCurrency(Context context, AttributeSet attrs,	int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		handleDropDownButtonClick();
	}


	//
	// Initialization
	//

	private void onCurrenciesLoaded(List<CurrencyData> currencies) {
		// A pending tag wins. Otherwise a currency already set is kept, or init() selects the first currency.
		this.currencies = currencies;
		if (pendingCurrencyTag != null) {
			setCurrencyTag(pendingCurrencyTag);
			pendingCurrencyTag = null;
		} else if (selectedCurrency != null)
			scheduleDropDown();
		else
			init();
	}

	private void handleDropDownButtonClick() {
		setEntireControlDropDownClick(true);
		setShowDropDownOnFocusIfEmpty(false);
		// Errors are only logged, which leaves currencies null, so showDropDown never builds the
		// dialog.
		DataProvider.instance.getCurrencyList(getContext()).subscribe(this::onCurrenciesLoaded, Actions.logExceptionHandler());
	}

	//
	// Display
	//

	private void scheduleDropDown() {
		// Matching uses equals(), and the list's own instance then replaces the selection; with no
		// list or no selection nothing is swapped.
		CurrencyData currencyDataOld = findCurrency(selectedCurrency);
		if (currencyDataOld != null && currencyDataOld != selectedCurrency)
			selectedCurrency = currencyDataOld;
		// The field shows the name field, while the dialog rows show toString().
		setText(selectedCurrency != null ? selectedCurrency.name : "");
	}

	public void init() {
		if(currencies != null) {
			// Always takes index 0 of the loaded list, and because this method is public, calling
			// it later replaces any pick with the first currency.
			CurrencyData currencyData = currencies.get(0);
			setCurrency(currencyData);
		} else {
			// Without a list, this only redisplays whatever is already selected.
			scheduleDropDown();
		}
	}

	@Override
	protected void showDropDown() {
		Log.d(ListDropDownCurrency.class.getSimpleName(), "> OnDropDownButtonClick");
		super.showDropDown();
		if (currencies != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			ListAdapter adapter = new CurrencyAdapter(getContext());
			builder.setAdapter(adapter, (dialog, position) -> {
				// The adapter wraps currencies, so the tapped position indexes that list directly.
				setCurrency(currencies.get(position));
				dialog.dismiss();
			});
			builder.setOnCancelListener(dialog -> dialog.dismiss());
			builder.create().show();
		}
	}

	private CurrencyData findCurrency(CurrencyData code) {
		if (currencies != null && code != null) {
			for (CurrencyData item : currencies)
				if (item.equals(code))
					return item;
		}
		return null;
	}


	//
	// Class interface
	//

	public CurrencyData getCurrency() {
		return selectedCurrency;
	}

	public void setCurrency(CurrencyData code) {
		// Any value is accepted; null leaves the field empty.
		selectedCurrency = code;
		scheduleDropDown();
	}

	public void setCurrencyTag(String currencyTag) {
		if (currencies != null) {
			// A null result from findCurrencyByTag clears both the selection and the text.
			setCurrency(CurrencyData.findCurrencyByTag(currencies, currencyTag));
		} else
			pendingCurrencyTag = currencyTag;
	}


	//
	// Data
	//

	public class CurrencyAdapter extends ArrayAdapter<CurrencyData> {
		private final LayoutInflater inflater;

		public CurrencyAdapter(Context context) {
			super(context, android.R.layout.simple_list_item_1, currencies);
			this.inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view  = convertView;
			if (view == null)
				view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
			CurrencyData currencyData = getItem(position);
			if (currencyData != null && view != null) {
				TextView text = view.findViewById(android.R.id.text1);
				text.setText(currencyData.toString());
				// All rows use the default font.
				CalligraphyUtils.applyFontToTextView(getContext(), text, getContext().getString(R.string.font_default));
			}
			return view;
		}
	}
}
