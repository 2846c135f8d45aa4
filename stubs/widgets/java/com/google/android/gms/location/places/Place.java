/*
 * Stand-in for Place of the legacy Google Places API for Android, which no registry serves any
 * more: a place found by the PlaceAutocompleteFragment stand-in, with its coordinates.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public class Place {

    private final LatLng latLng;

    public Place(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }
}
