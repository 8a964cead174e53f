package com.zalmebex.btc.sectionTracker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.zalmebex.btc.R;
import com.zalmebex.btc.data.Config;
import com.zalmebex.btc.data.DatabaseHelper;
import com.zalmebex.btc.data.Leg;
import com.zalmebex.btc.main.MainControlObject;

/**
 * Records a tracking session while TrackerActivity has it started. Each GPS fix after the first
 * is stored as a Leg from the previous fix, which TrackerActivity reads, draws and totals.
 * Legs covered faster than Config.speedLimit (metres per second) are not walked and are not
 * stored; recording resumes once the walker has been under the limit for
 * timeSinceBreakingSpeedLimit seconds and distanceTravelledSinceBreakingSpeedLimit metres. A
 * pause stops the service, so the next session's first leg starts at a new fix and the gap shows
 * as unwalked.
 */
public class TrackerService extends Service implements LocationListener
{
    private static final int NOTIFICATION_ID = 1000;
    private static final String CHANNEL_ID = "btc_channel_tracker";
    private static final long MIN_UPDATE_MILLIS = 2000;
    private static final float MIN_UPDATE_METRES = 5;

    private LocationManager locationManager;
    private Config config;
    private Location lastLocation;
    /**
     * The fix at which the speed limit was last broken, or null while walking.
     */
    private Location limitBrokenAt;
    private double metresSinceLimitBroken;

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // A second start while running keeps the existing subscription.
        if (locationManager == null)
        {
            startInForeground();

            config = MainControlObject.getConfig(this);
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // ACCESS_FINE_LOCATION is granted before MainActivity opens the tracker.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_UPDATE_MILLIS, MIN_UPDATE_METRES, this);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (locationManager != null)
        {
            locationManager.removeUpdates(this);
        }
    }

    @Override
    public void onLocationChanged(Location location)
    {
        if (lastLocation != null)
        {
            float metres = lastLocation.distanceTo(location);
            long millis = location.getTime() - lastLocation.getTime();
            double metresPerSecond = millis > 0 ? metres * 1000.0 / millis : 0;

            if (metresPerSecond > config.speedLimit)
            {
                limitBrokenAt = location;
                metresSinceLimitBroken = 0;
            }
            else if (limitBrokenAt != null)
            {
                metresSinceLimitBroken += metres;
                if (location.getTime() - limitBrokenAt.getTime() >= config.timeSinceBreakingSpeedLimit * 1000
                        && metresSinceLimitBroken >= config.distanceTravelledSinceBreakingSpeedLimit)
                {
                    limitBrokenAt = null;
                }
            }
            else
            {
                Leg leg = new Leg();
                leg.latStart = lastLocation.getLatitude();
                leg.lngStart = lastLocation.getLongitude();
                leg.latEnd = location.getLatitude();
                leg.lngEnd = location.getLongitude();
                leg.walked = true;
                DatabaseHelper.getInstance(this).createChildlessDatabaseObject(leg);
            }
        }
        lastLocation = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {
    }

    @Override
    public void onProviderEnabled(String provider)
    {
    }

    @Override
    public void onProviderDisabled(String provider)
    {
    }

    /**
     * Keeps recording while the screen is off or another app is in front.
     */
    private void startInForeground()
    {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "GPS Tracker", NotificationManager.IMPORTANCE_LOW));
        }

        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("GPS Tracker")
                .setContentText("Recording your walk")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(true)
                .build();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        }
        else
        {
            startForeground(NOTIFICATION_ID, notification);
        }
    }
}
