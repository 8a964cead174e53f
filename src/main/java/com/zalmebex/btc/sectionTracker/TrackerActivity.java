/*
 * Runs a GPS tracking session for one challenge: Start, Pause and Resume start or stop
 * TrackerService, which stores the route as Leg records, and Save sends the counted distance to
 * the server. While the screen is in the foreground, a Timer fires RedrawMapTask every three
 * seconds. The task reads the stored legs, redraws them on the map and recomputes the shared steps
 * field. Save and the back-key check both read that field, and both delete the stored legs, on a
 * successful save or on a confirmed discard. A session outlives the screen through the running
 * service, which onCreate detects to restore the Pause layout.
 */
package com.zalmebex.btc.sectionTracker;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.zalmebex.btc.BTCFragmentActivity;
import com.zalmebex.btc.R;
import com.zalmebex.btc.api.resources.ChallengesResource;
import com.zalmebex.btc.data.DatabaseHelper;
import com.zalmebex.btc.data.Distance;
import com.zalmebex.btc.data.Leg;
import com.zalmebex.btc.databinding.ActivityTrackerBinding;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Analytics;
import com.zalmebex.btc.support.Codes;
import com.zalmebex.btc.support.Helpers;
import com.zalmebex.btc.support.Logger;
import com.zalmebex.btc.support.Preferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class TrackerActivity extends BTCFragmentActivity
{
    private ActivityTrackerBinding binding;

    /**
     * Recreated in each onResume and cancelled in onPause, so map redraws run only while the
     * screen is in the foreground; a cancelled Timer cannot be scheduled again, which is why a new
     * one is made each time.
     */
    Timer timer;

    GoogleMap googleMap;
    /**
     * Set when Start is pressed or when onCreate finds the service already running; Pause does not
     * clear it, so the back-key warning still appears after pausing.
     */
    boolean startedTracking = false;
    /**
     * Read from the intent extra, -1 when the extra is missing, and passed unchanged to the save
     * call.
     */
    int challengeId;

    /**
     * Step count for the legs stored at the latest redraw, written by the timer task and read by
     * Save and by the back-key check; it stays 0 until a redraw runs with the map ready.
     */
    int steps = 0;

    /**
     * The location extra is optional; without it the map opens at zoom 6 on a fixed fallback point
     * instead of zoom 16 on the device.
     */
    public static void start(Activity activity, int challengeId, Location currentLocation)
    {
        Intent intent = new Intent(activity, TrackerActivity.class);
        intent.putExtra("challengeId", challengeId);
        if (currentLocation != null)
        {
            intent.putExtra("currentLocation", currentLocation);
        }
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = ActivityTrackerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Analytics.logScreen(this, firebaseAnalytics, "GPSTrackerMap");

        challengeId = getIntent().getIntExtra("challengeId", -1);

        SupportMapFragment mapFragment = (SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.mapFragmentContainer);
        mapFragment.getMapAsync(new OnMapReadyCallback()
        {
            @Override
            public void onMapReady(GoogleMap myMap)
            {
                googleMap = myMap;
                googleMap.setMyLocationEnabled(true);
                googleMap.getUiSettings().setMyLocationButtonEnabled(true);

                LatLng myCameraLatLng;
                int zoomLevel;
                if (getIntent().hasExtra("currentLocation"))
                {
                    Location currentLocation = getIntent().getExtras().getParcelable("currentLocation");
                    myCameraLatLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                    zoomLevel = 16;
                }
                else
                {
                    myCameraLatLng = new LatLng(56.395337, -3.434661);
                    zoomLevel = 6;
                }
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(myCameraLatLng, zoomLevel));
            }
        });

        binding.buttonStart.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Tracking starts only with the GPS provider enabled; otherwise the dialog offers
                // the system location settings, and the user must press Start again after
                // returning.
                if(!GPSOn())
                {
                    showNoGPSDialog();
                }
                else
                {
                    // The flag is set before the service starts, so the back-key warning covers
                    // the session even before any leg is stored.
                    startedTracking = true;
                    startTracking();
                    showPauseView();
                }
            }
        });

        binding.buttonPause.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // Pausing stops the service but leaves the stored legs, so Resume continues the
                // same track and the redraw still counts the earlier distance.
                stopTracking();
                showResumeView();
            }
        });

        binding.buttonResume.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(!GPSOn())
                {
                    showNoGPSDialog();
                }
                else
                {
                    // Resume restarts the same service; when the new legs do not start where the
                    // old ones ended, the redraw joins them with a grey line.
                    startTracking();
                    showPauseView();
                }
            }
        });

        binding.buttonSave.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // steps holds only the legs counted by the latest redraw; a total that rounds to 0
                // steps is refused here.
                if(steps < 1)
                {
                    Helpers.showOneButtonDialog(TrackerActivity.this, "You haven't travelled any distance yet.");
                }
                else
                {
                    showProgressDialog("Saving...");
                    // The step count is sent as text with the unit "footsteps", the default
                    // activity type and the current time; the first lambda runs on success, the
                    // second on failure.
                    ChallengesResource.addChallengeDistance(TrackerActivity.this, challengeId,
                            String.valueOf(steps), "footsteps",
                            MainControlObject.getDefaultActivityType(), "android", new Date(), 0, 0, (challengeDistance) ->
                            {
                                Analytics.logEvent(firebaseAnalytics, "GPSTracker", "AddActivity");
                                // Stored legs are removed only after the server accepted them, so
                                // a failed save keeps the track for another try. The session is
                                // over, so the service stops first and records no more legs.
                                stopTracking();
                                DatabaseHelper.getInstance(TrackerActivity.this).deleteChildlessDatabaseObjects(Leg.class);

                                hideProgressDialog();
                                // Both OK and cancelling the dialog finish the activity, so the
                                // user leaves the tracker either way once the distance is logged.
                                new AlertDialog.Builder(TrackerActivity.this)
                                        .setMessage("Distance Logged!")
                                        .setPositiveButton("OK", (dialog, which) ->
                                        {
                                            finish();
                                            dialog.dismiss();
                                        })
                                        .setOnCancelListener((dialog)->
                                        {
                                            finish();
                                            dialog.dismiss();
                                        })
                                        .create().show();
                            }, (error) ->
                            {
                                // The service is not stopped on this path, so tracking carries on
                                // while the failure is reported.
                                hideProgressDialog();
                                handleFailure(error);
                            });
                }
            }
        });

        // Restores the Pause layout when the screen is created while TrackerService still runs,
        // such as on reopening it during a session; otherwise the service is told to stop and the
        // layout's starting buttons stay.
        if (isTrackerRunning())
        {
            this.startedTracking = true;
            showPauseView();
        }
        else
        {
            stopTracking();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        timer = new Timer();
        // The first redraw runs at once, then every 3000 ms on the Timer's own thread.
        timer.schedule(new RedrawMapTask(), 0, 3000);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        timer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The warning appears only once a session was started or distance was counted; returning
        // true consumes the key, so the activity stays open unless OK is chosen.
        if (keyCode == KeyEvent.KEYCODE_BACK && (startedTracking || steps > 0))
        {
            new AlertDialog.Builder(this)
                    .setTitle("Cancel Tracking?")
                    .setMessage("You will lose all distance you haven't saved.")
                    .setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener()
                            {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    // Discarding deletes every stored Leg, then stops the service
                                    // and finishes, so the next session starts from an empty
                                    // track.
                                    DatabaseHelper.getInstance(TrackerActivity.this).deleteChildlessDatabaseObjects(Leg.class);
                                    stopTracking();
                                    TrackerActivity.this.finish();
                                }
                            }).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Finds the service by comparing its class name with each entry from getRunningServices; this
     * is how a new screen instance learns of a session started earlier.
     */
    private boolean isTrackerRunning()
    {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE))
        {
            if (TrackerService.class.getName().equals(service.service.getClassName()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the GPS provider counts; location from the network alone gives false.
     */
    private boolean GPSOn()
    {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    private void showNoGPSDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog closes only through its buttons; Yes opens the system
        // location settings screen.
        builder.setTitle("No GPS")
                .setMessage("You haven't enabled GPS on your device. Turn it on now?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.cancel();
                    }
                });
        builder.create().show();
    }

    /**
     * Start and Resume share this call; the service records the legs that RedrawMapTask reads.
     */
    private void startTracking()
    {
        startService(new Intent(this, TrackerService.class));
    }

    private void stopTracking()
    {
        stopService(new Intent(this, TrackerService.class));
    }

    public void showPauseView()
    {
        binding.buttonStartContainer.setVisibility(View.INVISIBLE);
        binding.buttonPauseContainer.setVisibility(View.VISIBLE);
        binding.buttonResumeContainer.setVisibility(View.INVISIBLE);
    }

    public void showResumeView()
    {
        binding.buttonStartContainer.setVisibility(View.INVISIBLE);
        binding.buttonPauseContainer.setVisibility(View.INVISIBLE);
        binding.buttonResumeContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Runs on the Timer thread, where the database read and distance sums happen. Map and view
     * changes are posted with runOnUiThread because they must run on the main thread.
     */
    class RedrawMapTask extends TimerTask
    {
        @Override
        public void run()
        {
            // Until onMapReady has stored the map, ticks do nothing and steps keeps its earlier
            // value.
            if(googleMap != null)
            {
                int walkedLineColour = Color.parseColor("#00D7CB");
                int greyLineColour = Color.parseColor("#A8A8A8");

                final ArrayList<Leg> allLegs = DatabaseHelper.getInstance(TrackerActivity.this).readChildlessDatabaseObjects(Leg.class);
                // Sorted by Leg's own ordering so that consecutive legs can be chained.
                Collections.sort(allLegs);
                double totalMetres = 0;

                runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        // The clear is posted before the polylines below, and the UI thread runs
                        // posts in order, so each redraw starts from an empty map.
                        googleMap.clear();
                    }
                });

                Leg lastLeg = null;
                PolylineOptions lineWalked = null;
                // Chained legs become one coloured walked line, and each gap gets a grey line.
                // Example: legs A→B, B→C and D→E give the walked line A-B-C, a grey line C-D, then
                // the walked line D-E, which is drawn after the loop.
                for(int i = 0; i < allLegs.size(); i++)
                {
                    Leg currentLeg = allLegs.get(i);

                    if(i>0)
                    {
                        lastLeg = allLegs.get(i-1);
                    }

                    float[] results = new float[1];
                    // Each leg adds the straight-line distance between its start and end; gaps
                    // between legs are not counted. Example: legs of 40 m and 60 m give a
                    // totalMetres of 100.
                    Location.distanceBetween(currentLeg.latStart, currentLeg.lngStart, currentLeg.latEnd, currentLeg.lngEnd, results);
                    totalMetres = totalMetres + results[0];

                    // Coordinates are compared with exact equality. lastLeg is non-null only from
                    // the second leg on, and by then the first pass has created lineWalked, so
                    // the add never meets null.
                    if(lastLeg != null && lastLeg.latEnd == currentLeg.latStart &&  lastLeg.lngEnd == currentLeg.lngStart)
                    {
                        lineWalked.add(new LatLng(currentLeg.latEnd, currentLeg.lngEnd));
                        Logger.log("i = " + i + " can add");
                    }
                    else
                    {
                        Logger.log("i = " + i + " can't add (lastLeg != null) " + (lastLeg != null));
                        if(lastLeg != null)
                        {
                            // The grey line runs from the previous leg's end to this leg's start
                            // and adds nothing to totalMetres.
                            final PolylineOptions lineUnwalked = new PolylineOptions();
                            lineUnwalked.color(greyLineColour);
                            lineUnwalked.width(getResources().getDimension(R.dimen.googleMapLineWidth));
                            lineUnwalked.add(new LatLng(lastLeg.latEnd, lastLeg.lngEnd));
                            lineUnwalked.add(new LatLng(currentLeg.latStart, currentLeg.lngStart));
                            runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    googleMap.addPolyline(lineUnwalked);
                                }
                            });
                        }
                        if(lineWalked != null)
                        {
                            // The copy is needed because lineWalked is replaced just below,
                            // before the posted runnable runs.
                            final PolylineOptions lineWalkedFinal = lineWalked;
                            runOnUiThread(new Runnable()
                            {
                                public void run()
                                {
                                    googleMap.addPolyline(lineWalkedFinal);
                                }
                            });
                        }
                        // A new walked line starts with this leg's two points, and later
                        // connecting legs append only their end points.
                        lineWalked = new PolylineOptions();
                        lineWalked.color(walkedLineColour);
                        lineWalked.width(getResources().getDimension(R.dimen.googleMapLineWidth));
                        lineWalked.add(new LatLng(currentLeg.latStart, currentLeg.lngStart));
                        lineWalked.add(new LatLng(currentLeg.latEnd, currentLeg.lngEnd));
                    }
                }
                // The last walked line is drawn here because the loop draws a line only when it
                // finds a break.
                if(lineWalked != null)
                {
                    final PolylineOptions lineWalkedFinal = lineWalked;
                    runOnUiThread(new Runnable()
                    {
                        public void run()
                        {
                            googleMap.addPolyline(lineWalkedFinal);
                        }
                    });
                }

                // Example: 1200 metres becomes round(1200 × CONVERSION_METRES_TO_STEPS) steps,
                // which are then shown and used by Save.
                steps = (int)Math.round(totalMetres * Codes.CONVERSION_METRES_TO_STEPS);
                runOnUiThread(new Runnable()
                {
                    public void run()
                    {
                        // The domain setting chooses between a step count and a distance in the
                        // user's preferred unit.
                        if(MainControlObject.getDomain(TrackerActivity.this).settingsSteps)
                        {
                            binding.stepsText.setText(steps + (steps == 1 ? " STEP" : " STEPS") + " SO FAR");
                        }
                        else
                        {
                            Distance.Type displayType = Preferences.getDisplayDistanceType(TrackerActivity.this);
                            String suffix = displayType.getDisplayText().toUpperCase(Locale.getDefault());
                            String output = "";
                            switch(displayType)
                            {
                                case KILOMETRES:
                                    // The distance is rebuilt from the rounded step count, so it
                                    // can differ slightly from totalMetres; about 1200 m shows as
                                    // "1.2".
                                    output = String.format("%.1f", ((double)steps / Codes.CONVERSION_METRES_TO_STEPS) / 1000);
                                    break;
                                // Other Distance types leave output empty, so only the suffix is
                                // shown.
                                case MILES:
                                    output = String.format("%.1f",((double)steps / Codes.CONVERSION_METRES_TO_STEPS) * Codes.CONVERSION_METRES_TO_MILES);
                                    break;
                            }
                            binding.stepsText.setText(output + " " + suffix + " SO FAR");
                        }
                    }
                });
            }
        }
    }
}
