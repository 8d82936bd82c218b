package com.codecx.sharedmode

/**
 * Stand-in for the app's JNI library, which is absent: its real URL cannot be recovered and is not
 * guessed. getDateUrl builds the day's calendar URL from the setting calendar.baseUrl, which points
 * at the calendar stand-in server on this machine (stubs/calendarserver, 127.0.0.1:8080 by default).
 */
object NativeLib {
    @JvmStatic
    fun getDateUrl(date: String): String =
        System.getProperty("calendar.baseUrl", "http://127.0.0.1:8080/calendar/") + date
}
