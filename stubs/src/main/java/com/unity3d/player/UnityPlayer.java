package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for Unity's player, which hosts the game: it holds the game's activity and logs each
 * message sent to the game's C# objects under the tag "Unity".
 */
public class UnityPlayer {
    /**
     * Stays null until assigned elsewhere; Unity's player sets it itself.
     */
    public static Activity currentActivity;

    public static void UnitySendMessage(String object, String method, String message) {
        Log.i("Unity", object + "." + method + "(\"" + message + "\")");
    }
}
