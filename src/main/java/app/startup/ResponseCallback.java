package app.startup;

import app.calendar.CalendarResponse;

/**
 * Receives the result of a calendar fetch.
 */
public interface ResponseCallback {
    void onResult(CalendarResponse response);

    void onError(String message);
}
