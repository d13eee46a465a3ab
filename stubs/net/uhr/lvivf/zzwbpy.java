package net.uhr.lvivf;

import android.content.Context;
import android.util.Log;

/** Stand-in for an unknown third-party start-up SDK: it only logs that it started. */
public class zzwbpy {
    public static void bcq(Context context) {
        Log.i("zzwbpy", "start-up SDK started for " + context.getPackageName());
    }
}
