/*
 * Receives Firebase Cloud Messaging pushes and reads an "event" name from the JSON held in the
 * "data" entry. Known events become system notifications whose tap opens onboarding. Two of them
 * also carry a destination extra for the news screen. Unknown events, and payloads whose JSON is
 * malformed or has no event, produce no notification. A token change clears the stored token from
 * preferences.
 */
package com.zalmebex.btc;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalmebex.btc.onboarding.OnboardingActivity;
import com.zalmebex.btc.support.Preferences;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FCMListener extends FirebaseMessagingService {
    /**
     * A static counter, so each notification gets the next id and they stack rather than replace
     * each other. It starts again at 1 in a new process.
     */
    static private int NOTIFICATION_ID = 1;
    private String fcmToken;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Map<String, String> data = remoteMessage.getData();

        // The same "message" text is the body for every event type.
        String msg = data.get("message");

        try {
            // A "data" value that is not valid JSON, or that has no "event", throws JSONException.
            // The handler below swallows it, so no notification is sent.
            JSONObject dataObject = new JSONObject(data.get("data"));

            String event = dataObject.getString("event");

            // This is a separate if, not part of the chain below: "notification" matches none of
            // those branches, so only one notification is sent.
            if(event.equals("notification")) {
                sendNotification("Big Team Challenge", msg, false);
            }

            // Started challenges and published posts pass true, so tapping them carries the news
            // destination extra.
            if(event.equals("ChallengeStarted")) {
                sendNotification("Challenge Started", msg, true);
            }
            else if(event.equals("ChallengeCompleted")) {
                sendNotification("Challenge Finished", msg, false);
            }
            else if(event.equals("PostPublished")) {
                sendNotification("New Post Available", msg, true);
            }
        }
        catch(JSONException e) {

        }
    }
    
    private void sendNotification(String title, String text, boolean newsArticle) {

        NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(this,OnboardingActivity.class);

        // With CLEAR_TOP and SINGLE_TOP, an existing onboarding instance is brought forward
        // instead of a second one being stacked. NEW_TASK is needed to start an activity from a
        // service.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_NEW_TASK);

        if(newsArticle) {
            intent.putExtra("destination", "ProfileFragment/NewsFragment");
        }

        // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier matching PendingIntent and
        // makes a new one carrying this intent's current extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0/* Request code */, intent, PendingIntent.FLAG_CANCEL_CURRENT);

        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.setBigContentTitle(title);
        bigText.bigText(text);

        String channelName = "btc_channel_updates";

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelName)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(bigText)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setSound(defaultSoundUri)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        // Channels exist only from Android 8. Creating an existing channel id again keeps the
        // settings the user chose for it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelName, "Challenge Updates", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            notificationBuilder.setChannelId(channelName);
        }

        // Post-increment: the first notification uses id 1, the next one 2, and so on.
        notificationManager.notify(FCMListener.NOTIFICATION_ID++ /* ID of notification */, notificationBuilder.build());
    }
    
    // gets called when instance ID (FCM token associated with app instance) is changed
    @Override
    public void onNewToken(String token) {
        // Clears the token saved in preferences. The new token passed in is not stored by this
        // method.
        Preferences.removeFCMToken(this);
    }
}
