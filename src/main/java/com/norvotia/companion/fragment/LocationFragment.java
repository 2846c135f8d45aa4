/*
 * Lets the user set their location either by picking a place in an autocomplete search box or by
 * sending the device's last known position, then posts the chosen coordinates to the server.
 * onCreateView builds the view, hooks the activity-level autocomplete fragment and starts an
 * asynchronous last-location read that fills the latitude and longitude fields and the saved
 * preferences. Picking a place saves and posts at once, while the auto-detect card posts whatever
 * coordinates are held when it is tapped. A successful post shows a dialog whose OK button leaves
 * the screen, and onDestroyView removes the autocomplete fragment from the activity again.
 */
package com.norvotia.companion.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment;
import com.google.android.gms.location.places.ui.PlaceSelectionListener;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.gson.JsonObject;
import com.norvotia.R;
import com.norvotia.client.ApiClient;
import com.norvotia.databinding.FragmentLocationBinding;
import com.norvotia.interfaces.ApiInterface;
import com.norvotia.responsebeans.BlockOrFavoriteResponse;
import com.norvotia.utils.CommonUtils;
import com.norvotia.utils.PrefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LocationFragment extends Fragment implements PlaceSelectionListener, View.OnClickListener {

    /**
     * Kept so onDestroyView can remove it: it lives in the activity's framework fragment manager,
     * not in this fragment's child manager, so it is not torn down together with this view.
     */
    private PlaceAutocompleteFragment autocompleteFragment;
    private Context context;
    private FragmentLocationBinding locationBinding;
    private PrefManager prefManager;
    /**
     * Coordinates are kept as strings and stay null until a place is picked or a fix arrives.
     */
    private String latitude, longitude;

    private FusedLocationProviderClient mFusedLocationClient;
    private LocationManager mLocationManager;


    @Override
    public void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        locationBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_location, container, false);
        // initVariables must run first, because the place listener registered by
        // setFragmentForLocation and the location callback started by getLocation both write
        // through prefManager.
        initVariables();
        setFragmentForLocation();
        setListener();
        getLocation();
        return locationBinding.getRoot();
    }

    private void initVariables() {
        prefManager = PrefManager.getInstance(getActivity());
    }

    private void setFragmentForLocation() {
        // The autocomplete fragment is found by id in the activity's framework fragment manager,
        // and its view must already exist when this view is created, since its search input is
        // styled straight away.
        autocompleteFragment = (PlaceAutocompleteFragment) getActivity().getFragmentManager().findFragmentById(R.id.autocomplete_fragment);
        AutocompleteFilter typeFilter = new AutocompleteFilter.Builder()
                .setTypeFilter(2)
                .build();
        EditText editText = autocompleteFragment.getView().findViewById(R.id.place_autocomplete_search_input);
        // The size 13 is in sp, the default unit of setTextSize(float).
        editText.setTextSize(13);
        autocompleteFragment.setHint("Enter Location Manually");
        autocompleteFragment.setFilter(typeFilter);
        autocompleteFragment.setOnPlaceSelectedListener(this);
    }

    private void setListener() {
        locationBinding.tvCancel.setOnClickListener(this);
        locationBinding.cvAutoDetect.setOnClickListener(this);
    }

    @Override
    public void onPlaceSelected(Place place) {
        // The picked place overwrites any held fix and is posted at once, without waiting for the
        // auto-detect card. If the last-location read completes after this, its fix overwrites
        // these fields and the saved preferences, but this post has already been sent.
        LatLng latLng = place.getLatLng();
        latitude = String.valueOf(latLng.latitude);
        longitude = String.valueOf(latLng.longitude);

        prefManager.savePreference("latitude", latitude);
        prefManager.savePreference("longitude", longitude);
        updateLocation();
    }

    @Override
    public void onError(Status status) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cv_auto_detect:
                // This sends whatever coordinates are currently held: a picked place or the last
                // known fix. If neither has arrived, nothing is sent and the user is told.
                if (latitude != null)
                    updateLocation();
                else
                    CommonUtils.showSnackBar(view, getString(R.string.msg_please_try_later));
                break;
            case R.id.tv_cancel:
                getActivity().onBackPressed();
                break;
        }
    }

    /**
     * Posts the held latitude and longitude as JSON string properties under the saved auth token.
     * For example, a fix of 12.5, 77.25 becomes "12.5" and "77.25" through String.valueOf and goes
     * out as {"latitude":"12.5","longitude":"77.25"}. Without a network connection it shows a
     * snackbar and returns before any dialog is shown.
     */
    private void updateLocation() {
        if (!CommonUtils.isInternetOn(getActivity())) {
            if (getView() != null)
                CommonUtils.showSnackBar(getView(), getString(R.string.no_internet_available_msg));
            return;
        }
        final MaterialDialog pDialog = CommonUtils.getDialog(getActivity());
        if (pDialog != null) pDialog.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("latitude", latitude);
        jsonObject.addProperty("longitude", longitude);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<BlockOrFavoriteResponse> call = apiInterface.updateLocation(prefManager.getPreference("auth_token").toString(), jsonObject);
        call.enqueue(new Callback<BlockOrFavoriteResponse>() {
            @Override
            public void onResponse(Call<BlockOrFavoriteResponse> call, Response<BlockOrFavoriteResponse> response) {
                try {
                    if (pDialog != null) pDialog.dismiss();
                    // An unsuccessful HTTP status only dismisses the progress dialog. A successful
                    // one is judged again by the status inside the body, where only 200 counts as
                    // updated and any other code shows the server's user message. Exceptions
                    // thrown while reading the body are caught and printed.
                    if (response.isSuccessful()) {
                        BlockOrFavoriteResponse baseResponse = response.body();
                        if (baseResponse.getStatus() == 200) {
                             showUpdateSuccesDialog();
                        } else {
                            if (getView() != null)
                                CommonUtils.showSnackBar(getView(), baseResponse.getUserMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<BlockOrFavoriteResponse> call, Throwable t) {
                // getView is checked because the user may have left the screen while the call was
                // in flight.
                if (pDialog != null) pDialog.dismiss();
                if (getView() != null)
                    CommonUtils.showSnackBar(getView(), getString(R.string.msg_please_try_later));
            }
        });
    }

    private void showUpdateSuccesDialog() {
        // The dialog is not cancelable, so OK is the only way out; it dismisses the dialog and
        // pops back to the previous screen.
        MaterialDialog updateDialog = new MaterialDialog.Builder(getActivity())
                .title(getActivity().getString(R.string.app_name))
                .content(getActivity().getString(R.string.location_updated_success))
                .positiveText(android.R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        getActivity().onBackPressed();
                    }
                })
                .build();
        updateDialog.setCancelable(false);
        updateDialog.show();

    }

    /**
     * Reads the fused provider's last known location only when fine or coarse permission is
     * already granted. No permission request is made here, so without permission the fields stay
     * null and the auto-detect card shows the try-later message. The success listener is bound to
     * the activity, so it is dropped once the activity stops.
     */
    public void getLocation() {
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        mLocationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Either fine or coarse permission is enough to read the last known location
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mFusedLocationClient.getLastLocation()
                    .addOnSuccessListener(getActivity(), new OnSuccessListener<Location>() {
                        @Override
                        public void onSuccess(Location location) {
                            // getLastLocation can succeed with a null location when no recent fix
                            // exists; the fields are then left as they were.
                            if (location != null) {
                                latitude = String.valueOf(location.getLatitude());
                                longitude = String.valueOf(location.getLongitude());
                                prefManager.savePreference("latitude", String.valueOf(location.getLatitude()));
                                prefManager.savePreference("longitude", String.valueOf(location.getLongitude()));
                                Log.e("Fused value", String.valueOf(location.getLatitude()) + " " + location.getLongitude());
                            }
                        }
                    });
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroyView runs before onDestroy, so the removal there has already used this
        // reference by the time it is cleared here.
        autocompleteFragment = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // commit throws IllegalStateException once the activity state has been saved; the catch
        // prints it instead of letting it propagate.
        try {
            if (autocompleteFragment != null) {
                getActivity().getFragmentManager()
                        .beginTransaction()
                        .remove(autocompleteFragment)
                        .commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
