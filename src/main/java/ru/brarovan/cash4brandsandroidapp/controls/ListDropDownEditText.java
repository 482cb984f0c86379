/*
 * Drop-down field backed by a plain list of strings, where the selected index is the state and the
 * text mirrors it. setList or addItem fills the items, and showDropDown opens a dialog over them.
 * A pick goes through setPosition, which writes the item's text and notifies the listener. The
 * index survives an instance-state save and restore in a Bundle that wraps the parent's own state.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

public class ListDropDownEditText extends DropDownEditText {

	private List<String> items;
	/**
	 * -1 means nothing is selected; any other value is an index into items.
	 */
	private int position = -1;
	private OnPositionChangedListener positionListener;

	public ListDropDownEditText(Context context)	{
		super(context);
	}

	public ListDropDownEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListDropDownEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


	//
	// State save
	//

	public int getPosition() {
		return position;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (state instanceof Bundle) {
			Bundle bundle = (Bundle) state;
			// Runs before the parent's restore and needs items already set; with items null, a
			// saved index other than -1 is dropped and position keeps its current value. The
			// listener fires here too.
			setPosition(bundle.getInt("position"));
			state = bundle.getParcelable("superState");
		}
		super.onRestoreInstanceState(state);
	}

	@Override
	public Parcelable onSaveInstanceState() {
	    Bundle bundle = new Bundle();
	    // The keys "superState" and "position" must match those read in onRestoreInstanceState.
	    bundle.putParcelable("superState", super.onSaveInstanceState());
	    bundle.putInt("position", position);
	    return bundle;
	}


	//
	// Class interface
	//

	public void setList(List<String> items) {
		// Replaces the list reference only; the current position and text are not checked against
		// the new list.
		this.items = items;
	}

	public void setPosition(int newPosition) {
		// Values out of range other than -1 change nothing. For example, with three items
		// setPosition(5) keeps the old index, yet the listener still runs with that old index.
		if (items != null && newPosition >= 0 && newPosition < items.size()) {
			position = newPosition;
			setText(items.get(position));
		} else if (newPosition == -1) {
			position = -1;
			setText("");
		}
		if (positionListener != null)
			positionListener.onPositionChanged(this, getPosition());
	}

	public void setPositionChangedListener(OnPositionChangedListener listener) {
		this.positionListener = listener;
	}

	public void addItem(String item) {
		if (items == null)
			items = new ArrayList<>();
		items.add(item);
	}


	//
	// Data
	//

	public class ItemAdapter extends ArrayAdapter<String> {
		public ItemAdapter (Context context) {
			// Wraps items directly, so dialog positions are the same indices setPosition expects.
			super(context, android.R.layout.simple_list_item_1, items);
		}
	}

	@Override
	protected void showDropDown() {
		// No dialog opens while items is null; this override does not call super.showDropDown.
		if (items != null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
			ListAdapter adapter = new ItemAdapter(getContext());
			builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int position) {
					setPosition(position);
					dialog.dismiss();
				}
			});
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					dialog.dismiss();
				}
			});
			builder.create().show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_DPAD_UP || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
				|| keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
				|| keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
			return super.onKeyDown(keyCode, keyEvent);
		// Other key-downs (Enter too) are reported as handled, so hardware keys cannot type into the field.
		return true;
	}

	public interface OnPositionChangedListener {
		void onPositionChanged(View editText, int newPosition);
	}
}
