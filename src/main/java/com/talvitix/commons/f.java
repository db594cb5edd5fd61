/*
 * Static helpers for the game: level-based logging, one private preferences file for strings and
 * the run count, asset text reading, and a per-install UUID. Every context-taking call goes
 * through keep, which records the first application context. b() and a(int) have no context of
 * their own and rely on that, so a context-taking method must run before them.
 */
package com.talvitix.commons;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;
import java.util.UUID;

/**
 * The game's helpers: log, stored strings, asset text, package name, install id and run count.
 * The methods without a context use the application context of the first call that passed one.
 */
public class f {
    /**
     * Null until keep first runs, and never replaced after that.
     */
    private static Context appContext;

    /** level 1 is debug, 3 is error. */
    public static void a(int level, String tag, String msg) {
        // Level 3 and above go to the error log, and every other level, including 2, goes to
        // debug.
        if (level >= 3) {
            Log.e(tag, msg);
        } else {
            Log.d(tag, msg);
        }
    }

    /** Keeps the application context of the first call that passes one. */
    private static Context keep(Context context) {
        if (appContext == null) {
            // The application context is stored rather than the one passed, so an activity given
            // here is not held in the field. The passed context is still returned for this call.
            appContext = context.getApplicationContext();
        }
        return context;
    }

    private static SharedPreferences prefs(Context context) {
        // All stored values share this one file, so string keys and run_count are in the same key
        // space.
        return keep(context).getSharedPreferences("talvitix_commons", Context.MODE_PRIVATE);
    }

    /** The string stored under key, or null. */
    public static String b(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void a(Context context, String key, String value) {
        // apply writes asynchronously, so later reads in this process see the value at once, but
        // it may not be on disk yet.
        prefs(context).edit().putString(key, value).apply();
    }

    /** The text of an asset file, or null when it can't be read. */
    public static String c(Context context, String file) {
        try (InputStream in = keep(context).getAssets().open(file)) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // stream as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (IOException e) {
            a(3, "f", "asset " + file + " unreadable: " + e);
            return null;
        }
    }

    public static String a(Context context) {
        return keep(context).getPackageName();
    }

    /** A stable id of this install, made on first use. */
    public static synchronized String b() {
        // Synchronized so that two concurrent first calls cannot each make and store a different
        // id.
        String did = b(appContext, "did");
        if (did == null) {
            did = UUID.randomUUID().toString();
            a(appContext, "did", did);
        }
        return did;
    }

    /** Keeps the game's run count. */
    public static void a(int count) {
        // Overwrites the stored count with the given value. Counting up is left to the caller.
        prefs(appContext).edit().putInt("run_count", count).apply();
    }
}
