/*
 * Callback with no arguments and no result, run to signal an action.
 */
package ru.brarovan.cash4brandsandroidapp.listeners;

public interface ActionListener {
    void onAction();
}
