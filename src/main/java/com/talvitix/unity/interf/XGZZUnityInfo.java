/*
 * Process-wide app info, written at start by XGZZApplication.
 */
package com.talvitix.unity.interf;

public class XGZZUnityInfo {
    /** The app's channel, from the config's "channel" at start. */
    public static String channel;
}
