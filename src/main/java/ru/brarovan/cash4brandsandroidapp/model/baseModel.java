/*
 * Base for stored models: each must expose an id, carries a local selection flag, and may override
 * mergeWithStoredVersion, which does nothing here.
 */
package ru.brarovan.cash4brandsandroidapp.model;

public abstract class baseModel extends errorResponse {

	private boolean selectedModel = false;

	public abstract Long getId();

	public void setSelected(boolean selectedstate) {
		selectedModel = selectedstate;
	}

	public boolean isSelectedModel() {
		return selectedModel;
	}

	public void mergeWithStoredVersion(baseModel oldVersion) {

	}
}
