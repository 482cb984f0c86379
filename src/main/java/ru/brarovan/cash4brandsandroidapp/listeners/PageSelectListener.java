/*
 * Callback that receives the index of a selected page.
 */
package ru.brarovan.cash4brandsandroidapp.listeners;

public interface PageSelectListener {
    void onPageSelected(int position);
}
