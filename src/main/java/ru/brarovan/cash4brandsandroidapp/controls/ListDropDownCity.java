/*
 * Auto-complete field for choosing a city, optionally narrowed to a country. Typed text goes
 * through the adapter's filter, which fetches matching cities from the data provider and replaces
 * the suggestion list. Picking a suggestion stores that city and shows its title. On losing focus,
 * the field clears the city when its text is empty, or otherwise puts back the stored city's
 * title.
 */
package ru.brarovan.cash4brandsandroidapp.controls;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

import ru.brarovan.cash4brandsandroidapp.impl.DataProvider;
import ru.brarovan.cash4brandsandroidapp.model.City;
import ru.brarovan.cash4brandsandroidapp.model.Country;

public class ListDropDownCity extends AppCompatAutoCompleteTextView {

    /**
     * The confirmed city, set only through setCity, either from a pick or by callers.
     */
    private City city;
    /**
     * Country used to narrow lookups; when null, no country id is sent.
     */
    private Country country;
    private CityAdapter adapter;

    public City getCity() {
        return city;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Free text typed after a pick is discarded on blur. A non-empty field is reset to the
        // stored city's title, or emptied when no city is stored.
        if (!focused) {
            setCity(!TextUtils.isEmpty(getText()) ? city : null);
        }
    }

    public void setCity(City city) {
        this.city = city ;
        // A null city shows empty text.
        setText(this.city != null ? this.city.getTitle() : "");
        onCountryChanged();
    }

    public void setCountry(Country country) {
        this.country = country;
        onCountryChanged();
    }

    private void onCountryChanged() {

    }

    private void setupAdapter() {
        adapter = new CityAdapter(getContext());
        setAdapter(adapter);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // adapter.getItem reads the adapter's own filtered list, so the position matches
                // the row clicked.
                setCity(adapter.getItem(position));
            }
        });
    }

    public ListDropDownCity(Context context) {
        super(context);
        setupAdapter();
    }

    public ListDropDownCity(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupAdapter();
    }

    public ListDropDownCity(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAdapter();
    }

    public class CityAdapter extends ArrayAdapter<City> implements Filterable {

        /**
         * Current suggestions; getCount and getItem use this list instead of the empty list given
         * to the base class.
         */
        private List<City> cities;
        private final LayoutInflater inflater;

        public CityAdapter(Context context) {
            super(context, android.R.layout.simple_list_item_1, new ArrayList<City>());
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            cities = new ArrayList<City>();
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Filter getFilter() {
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {
                    // The length test uses the trimmed text, but the untrimmed text is what is
                    // sent to getCities.
                    String filterString = charSequence.toString().trim();
                    List<City> filterCities = new ArrayList<City>();
                    // Cities are only looked up once more than two characters are typed
                    if (filterString.length() > 2) {
                        // performFiltering runs on a worker thread, so waiting here for the first
                        // emission of the request does not stall the UI.
                        filterCities = DataProvider.instance.getCities(getContext(), country != null ? country.getID() : null, charSequence.toString()).blockingFirst();
                    }
                    // A null result becomes an empty list so the count below is valid.
                    if (filterCities == null) {
                        filterCities = new ArrayList<City>();
                    }
                    FilterResults filterResults = new FilterResults();
                    filterResults.count = filterCities.size();
                    filterResults.values = filterCities;
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                    // The new list replaces the old one and notifyDataSetChanged refreshes the
                    // popup. For example, typing "Mo" publishes an empty list, while "Mos"
                    // publishes the fetched cities.
                    cities = (List<City>)filterResults.values;
                    if (cities == null) {
                        cities = new ArrayList<City>();
                    }
                    notifyDataSetChanged();
                }
            };
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Each row uses the two-line layout, with the title on top and the region name
                // below.
                convertView = inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
            }
            City city = getItem(position);
            if (city != null && convertView != null) {
                TextView title = convertView.findViewById(android.R.id.text1);
                title.setText(city.getTitle());
                TextView region = convertView.findViewById(android.R.id.text2);
                region.setText(city.region_name);
            }
            return convertView;
        }


        @Override
        public City getItem(int i) {
            return cities.get(i);
        }

    }

}
