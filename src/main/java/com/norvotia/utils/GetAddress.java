/*
 * Reverse-geocodes a latitude and longitude to a city name on a background thread and reports it
 * to an AddressResponse. onPreExecute builds the Geocoder on the calling thread, doInBackground
 * looks up at most one address and keeps its locality, and onPostExecute routes the result to
 * onSuccess or onError.
 */
package com.norvotia.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.norvotia.interfaces.AddressResponse;

import java.util.List;
import java.util.Locale;

public class GetAddress extends AsyncTask<Double, Void, String> {

    private Geocoder geocoder;
    private List<Address> addresses;
    private AddressResponse addressResponse;
    private Context context;

    public GetAddress(AddressResponse addressResponse, Context context) {
        this.addressResponse = addressResponse;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        geocoder = new Geocoder(context, Locale.getDefault());

    }

    @Override
    protected String doInBackground(Double... doubles) {
        String locality = null;
        try {
            // Arguments must be latitude then longitude; fewer than two, or a geocoder
            // IOException, lands in the catch.
            addresses = geocoder.getFromLocation(doubles[0], doubles[1], 1);

            // An empty or null result throws here; the catch leaves locality null.
            String address = addresses.get(0).getAddressLine(0);
            String city = addresses.get(0).getLocality();
            String state = addresses.get(0).getAdminArea();
            String country = addresses.get(0).getCountryName();
            String postalCode = addresses.get(0).getPostalCode();
            String knownName = addresses.get(0).getFeatureName();


            locality = city;


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null whenever the lookup failed or the address has no locality.
        return locality;
    }

    @Override
    protected void onPostExecute(String locality) {
        super.onPostExecute(locality);

        // Both failure kinds reach onError with the same fixed message.
        if (locality != null) {
            addressResponse.onSuccess(locality);
        } else {
            addressResponse.onError("getting location...");
        }
    }
}
