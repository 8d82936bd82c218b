/*
 * Re-arms itself on each broadcast it receives: it clears and reschedules a wakeup alarm aimed at
 * this same receiver under request code 12222, then sends an app-widget update broadcast within
 * the app's own package. Each delivery therefore schedules the next, giving a repeating cycle
 * roughly five minutes apart that ends if a delivery arrives without a context.
 */
package com.app.dashboard.glassify.bgWorker

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import java.util.Calendar

class MyTimerBroadcast : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {

        if (context != null) {

            val pendingIntentRegisterTime1 = PendingIntent.getBroadcast(
                context, 12222, Intent(context, MyTimerBroadcast::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val alarmManager1 =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Removes any alarm still pending for this receiver, so only the one set below stays
            // scheduled.
            alarmManager1.cancel(pendingIntentRegisterTime1)

            val pendingIntentRegisterTime = PendingIntent.getBroadcast(
                context, 12222, Intent(context, MyTimerBroadcast::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val alarmManager =
                context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val calender = Calendar.getInstance()
            // Adds five minutes, then zeroes seconds and milliseconds: from 10:03:27.500 the alarm
            // lands at 10:08:00.000, so the gap is between four and five minutes.
            calender.add(Calendar.MINUTE, 5)
            calender.set(Calendar.SECOND, 0)
            calender.set(Calendar.MILLISECOND, 0)
            alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                calender.timeInMillis,
                pendingIntentRegisterTime
            )

            Log.d("TimerService", "Trigger")

            val updateIntent = Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            updateIntent.putExtra("fromUpdate" , true)
            updateIntent.setPackage(context.packageName)
            context.sendBroadcast(updateIntent)
        }

    }


}
