package app.startup;

import app.calendar.CalendarResponse;

/**
 * Receives the outcome of RemoteConfigLoader.fetchConfig: the day's parsed calendar, or an error
 * message.
 */
public interface ResponseCallback {
    void onResult(CalendarResponse response);

    void onError(String message);
}
