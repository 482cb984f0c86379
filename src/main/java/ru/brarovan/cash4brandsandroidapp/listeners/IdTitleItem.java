/*
 * Contract for items that expose a boxed Long id and a title.
 */
package ru.brarovan.cash4brandsandroidapp.listeners;

public interface IdTitleItem {
    Long getId();
    String getTitle();
}
