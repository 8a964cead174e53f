// Stand-in for the Intercom SDK's Intercom: Intercom's servers are missing here (the app ships only
// local keys as settings). It records the identified user and what the app asked to open, and opens
// nothing; with no conversations here, the unread count stays 0.
package io.intercom.android.sdk;

import android.app.Application;

import io.intercom.android.sdk.identity.Registration;

import java.util.ArrayList;
import java.util.List;

public final class Intercom {

    private static Intercom client;

    /** The registered user, or null after logout(). */
    public Registration registration;
    public UserAttributes userAttributes;
    /** What was asked to open, in order: "messenger", "helpCenter" or "article:" + id. */
    public final List<String> opened = new ArrayList<>();

    private Intercom() {
    }

    public static void initialize(Application application, String apiKey, String appId) {
        client = new Intercom();
    }

    public static Intercom client() {
        if (client == null) {
            throw new IllegalStateException("Intercom.initialize was not called");
        }
        return client;
    }

    public void registerIdentifiedUser(Registration registration) {
        this.registration = registration;
    }

    public void updateUser(UserAttributes userAttributes) {
        this.userAttributes = userAttributes;
    }

    public void logout() {
        registration = null;
        userAttributes = null;
    }

    public void displayMessenger() {
        opened.add("messenger");
    }

    public void displayHelpCenter() {
        opened.add("helpCenter");
    }

    public void displayArticle(String articleId) {
        opened.add("article:" + articleId);
    }

    /** The count never changes here, so the listener is never called. */
    public void addUnreadConversationCountListener(UnreadConversationCountListener listener) {
    }

    public int getUnreadConversationCount() {
        return 0;
    }
}
