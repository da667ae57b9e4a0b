// Stand-in for the Ticketmaster Presence SDK (not served by any registry here): member details.
package com.ticketmaster.presencesdk.login;

public class UserInfoManager {
    public static class MemberInfo {
    }
}
