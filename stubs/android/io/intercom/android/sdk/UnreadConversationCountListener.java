// Stand-in for the Intercom SDK's UnreadConversationCountListener (see Intercom: its servers are missing here).
package io.intercom.android.sdk;

public interface UnreadConversationCountListener {
    void onCountUpdate(int unreadCount);
}
