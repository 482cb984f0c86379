/*
 * Single-method callback that receives one int value.
 */
package ru.brarovan.cash4brandsandroidapp.listeners;

public interface IntListener {
    void onValue(int value);
}
