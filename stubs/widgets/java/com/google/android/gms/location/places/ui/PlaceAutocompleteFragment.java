/*
 * Stand-in for PlaceAutocompleteFragment of the legacy Google Places API for Android, which no
 * registry serves any more: a framework Fragment holding a search field. The text the user submits
 * is looked up with the platform Geocoder, and the first match goes to the listener as a Place;
 * no match, or no answer from the Geocoder, goes to onError.
 */
package com.google.android.gms.location.places.ui;

import android.app.Fragment;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;
import com.norvotia.R;

import java.io.IOException;
import java.util.List;

public class PlaceAutocompleteFragment extends Fragment {

    private EditText searchInput;
    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        searchInput = new EditText(getActivity());
        searchInput.setId(R.id.place_autocomplete_search_input);
        searchInput.setSingleLine(true);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The enter key comes as a down and an up event; only the down one searches.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    findPlace(textView.getText().toString());
                }
                return true;
            }
        });
        // The layout's <fragment> id goes to the root view, so the field sits in a frame.
        FrameLayout frame = new FrameLayout(getActivity());
        frame.addView(searchInput);
        return frame;
    }

    public void setHint(CharSequence hint) {
        searchInput.setHint(hint);
    }

    /**
     * The Geocoder answers with addresses whatever the filter asks for.
     */
    public void setFilter(AutocompleteFilter filter) {
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * From API 33 the Geocoder answers through a listener, on another thread; the answer is handed
     * on from the UI thread.
     */
    private void findPlace(String query) {
        Geocoder geocoder = new Geocoder(getActivity());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(query, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(final List<Address> addresses) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showPlace(addresses);
                        }
                    });
                }

                @Override
                public void onError(final String message) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError(new Status(CommonStatusCodes.NETWORK_ERROR, message));
                        }
                    });
                }
            });
        } else {
            try {
                showPlace(geocoder.getFromLocationName(query, 1));
            } catch (IOException e) {
                listener.onError(new Status(CommonStatusCodes.NETWORK_ERROR, e.getMessage()));
            }
        }
    }

    private void showPlace(List<Address> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            listener.onError(new Status(CommonStatusCodes.ERROR, "No place found"));
        } else {
            Address address = addresses.get(0);
            listener.onPlaceSelected(new Place(new LatLng(address.getLatitude(), address.getLongitude())));
        }
    }
}
