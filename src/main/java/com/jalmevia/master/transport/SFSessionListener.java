/*
 * Callbacks for login, logout, session refresh, beacon list changes and the unread notification
 * count.
 */
package com.jalmevia.master.transport;

/**
 * Session events sent by SFSessionManager.
 */
public interface SFSessionListener {
    void onUserLogIn();

    void onUserLogOut();

    void onUserSessionUpdated();

    void onBeaconListUpdated();

    void onNotificationBadgeUpdated(int badgeCount);
}
