/*
 * Shows the tracker home screen: a terrain map centred on the device's last known location and a
 * button that opens TrackerActivity for the current challenge. onActivityCreated builds a
 * GoogleApiClient and the map fragment, onStart connects the client, and onConnected reads one
 * location and disconnects. The map callback and the location callback share googleMap and
 * currentLocation, and whichever of them finishes second moves the camera.
 */
package com.zalmebex.btc.sectionTracker;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.zalmebex.btc.BTCFragment;
import com.zalmebex.btc.R;
import com.zalmebex.btc.databinding.FragmentTrackerBinding;
import com.zalmebex.btc.main.MainActivity;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Analytics;

public class TrackerFragment extends BTCFragment implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener
{
    private FragmentTrackerBinding binding;

    private GoogleMap googleMap;
    private Location currentLocation;
    /**
     * Used only to fetch one last known location per start; it connects in onStart and disconnects
     * as soon as the location has been read.
     */
    private GoogleApiClient googleApiClient;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Analytics.logScreen(getActivity(), firebaseAnalytics, "GPSTrackerHome");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = FragmentTrackerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // When the shared app data is incomplete, the host activity is rebooted and no listener,
        // client or map is set up.
        if(MainControlObject.notComplete())
        {
            if(getActivity() != null)
            {
                ((MainActivity)getActivity()).reboot();
            }
        }
        else
        {
            binding.buttonTracker.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    // currentLocation can still be null if no location has arrived;
                    // TrackerActivity then opens on its fallback view.
                    TrackerActivity.start(getActivity(), MainControlObject.challenge.id, currentLocation);
                }
            });

            googleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();

            // The map is added as a child fragment into googleMapContainer, unless re-creation
            // restored it there.
            SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.googleMapContainer);
            if(supportMapFragment == null)
            {
                supportMapFragment = SupportMapFragment.newInstance();
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.add(R.id.googleMapContainer, supportMapFragment);
                transaction.commit();
            }
            // onMapReady and onConnected can arrive in either order; each tries to zoom, and the
            // zoom happens once both the map and a location are present.
            supportMapFragment.getMapAsync(this);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // the client is not built when the app data was incomplete and a reboot was requested
        if(googleApiClient != null)
        {
            googleApiClient.connect();
        }
    }

    @Override
    public void onStop()
    {
        if(googleApiClient != null)
        {
            googleApiClient.disconnect();
        }
        super.onStop();
    }

    /** GOOGLE MAPS AND API **/

    @Override
    public void onMapReady(GoogleMap myMap)
    {
        googleMap = myMap;
        googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
        googleMap.setMyLocationEnabled(true);
        tryToZoomToLocation();
    }

    /**
     * Moves the camera without animation to zoom 15, and does nothing until both the map and a
     * location are known.
     */
    private void tryToZoomToLocation()
    {
        if(googleMap != null)
        {
            if(currentLocation != null)
            {
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 15);
                googleMap.moveCamera(cameraUpdate);
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle)
    {
        // getLastLocation can return null, for example when no fix is cached; the camera then
        // stays where it is.
        currentLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
        if(currentLocation != null)
        {
            tryToZoomToLocation();
        }
        // Because the client disconnects right after the first read, the location is not refreshed
        // until the fragment is stopped and started again.
        googleApiClient.disconnect();
    }

    /**
     * Suspension and failure are ignored, so currentLocation keeps its earlier value, which is
     * null before any successful read.
     */
    @Override
    public void onConnectionSuspended(int i)   { }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) { }
}
