package com.unity3d.player;

import android.util.Log;

/** Stand-in for the Unity engine: a message to the game's scripts is logged, one line each. */
public class UnityPlayer {
    public static void UnitySendMessage(String object, String method, String argument) {
        // Unity would call the named method on the named game object, while this stub only logs
        // the call.
        Log.i("Unity", object + "." + method + "(" + argument + ")");
    }
}
