/*
 * Gender picker built on ListDropDownEditText with three fixed entries whose order defines the
 * mapping between index and Gender. The labels come from AppConfigCache at construction, and the
 * field accepts no typed input.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import ru.brarovan.cash4brandsandroidapp.impl.cache.AppConfigCache;
import ru.brarovan.cash4brandsandroidapp.model.Gender;

public class ListDropDownEditTextGender extends ListDropDownEditText {

	public ListDropDownEditTextGender(Context context)	{
		super(context);
		init();
	}

	public ListDropDownEditTextGender(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ListDropDownEditTextGender(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}


	//
	// Display
	//

	private void init() {
		// Order must match getGender and setGender: index 0 male, 1 female, 2 other.
		addItem(AppConfigCache.getString("cfb_edit_profile_text_male"));
		addItem(AppConfigCache.getString("cfb_edit_profile_text_female"));
		addItem(AppConfigCache.getString("cfb_edit_profile_text_other"));

		setEntireControlDropDownClick(true);
		setShowDropDownOnFocusIfEmpty(true);
		setDropDownIconVisible(true);
		// Together with onCheckIsTextEditor returning false, this keeps the soft keyboard from
		// showing, so the value changes only through the list.
		setInputType(InputType.TYPE_NULL);
	}

	@Override
	public boolean onCheckIsTextEditor() {
		return false;
	}


	//
	// Class interface
	//

	public Gender getGender() {
	    int position = getPosition();
		switch (position) {
			// -1 and any other index yield null.
			default: return null;
			case 0: return Gender.Male;
			case 1: return Gender.Female;
			case 2: return Gender.Other;
		}
	}

	public void setGender(Gender gender) {
		// A null gender leaves the current selection unchanged rather than clearing it.
		if (gender != null) {
			switch (gender) {
				case Male:
					setPosition(0);
					break;
				case Female:
					setPosition(1);
					break;
				case Other:
					setPosition(2);
					break;
				default:
					setPosition(-1);
			}
		}
	}
}
