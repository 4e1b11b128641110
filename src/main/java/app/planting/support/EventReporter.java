package app.planting.support;

import android.util.Log;

/**
 * Records an analytics event id in the log.
 */
public class EventReporter {

    public static void report(String eventId) {
        Log.i("EventReporter", eventId);
    }
}
