/*
 * Stand-in for PlaceSelectionListener of the legacy Google Places API for Android, which no
 * registry serves any more.
 */
package com.google.android.gms.location.places.ui;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;

public interface PlaceSelectionListener {

    void onPlaceSelected(Place place);

    void onError(Status status);
}
