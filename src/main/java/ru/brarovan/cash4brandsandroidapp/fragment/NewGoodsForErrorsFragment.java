/*
 * Adds no members; all behaviour comes from GoodsForErrorsFragment.
 */
package ru.brarovan.cash4brandsandroidapp.fragment;

public class NewGoodsForErrorsFragment extends GoodsForErrorsFragment {
}
