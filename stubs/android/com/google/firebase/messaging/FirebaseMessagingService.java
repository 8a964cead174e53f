// Stand-in for firebase-messaging's FirebaseMessagingService: FCM's servers, which push the
// messages and tokens, are missing here. A plain Service whose callbacks the host (or a test) calls.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
