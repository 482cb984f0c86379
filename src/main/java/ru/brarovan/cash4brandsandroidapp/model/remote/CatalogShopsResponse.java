/*
 * Subclasses ArrayList of Shop so a root JSON array deserializes straight into it.
 */
package ru.brarovan.cash4brandsandroidapp.model.remote;

import java.io.Serializable;
import java.util.ArrayList;

import ru.brarovan.cash4brandsandroidapp.model.Shop;

public class CatalogShopsResponse extends ArrayList<Shop> implements Serializable {
}
