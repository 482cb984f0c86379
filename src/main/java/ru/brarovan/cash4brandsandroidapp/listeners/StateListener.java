/*
 * Three callbacks, one for each outcome of a load: loaded, failed or empty.
 */
package ru.brarovan.cash4brandsandroidapp.listeners;

public interface StateListener {
    void onLoaded();
    void onFailed();
    void onEmpty();
}
