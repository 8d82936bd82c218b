/*
 * Runs the app start under Robolectric and prints what each screen shows. It switches WorkManager
 * to immediate execution, starts a local calendar server on a free port, publishes that server's
 * address in a system property and marks the network as online. It then places one widget for each
 * update receiver in the package, opens the launcher activity, and from the first widget's
 * settings button follows the activities that each click starts. Started activities are taken one
 * at a time from the shadow application's queue, so every step reads only what the step before it
 * started. Failures while opening activities are printed, not thrown, and the server is stopped in
 * a finally block.
 */
package com.zennolix.app.glassifydark;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.util.ArrayList;
import java.util.List;

import app.config.remote.WidgetConfigStore;

import calendarserver.CalendarServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The app's start under Robolectric (the Android host here), not a test: the README's start command
 * runs it alone. It creates MyApplication from the manifest, starts the calendar stand-in server,
 * places every widget provider the manifest declares on a widget host, opens the launcher activity
 * and a widget's settings popup with the colour popup it opens, and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        say("application " + app.getClass().getName() + " created");
        // the work the app queues runs at once, as on a device
        TestMyApplication.runWorkAtOnce(app);
        // Port 0 lets the system pick a free port, which is read back on the next line; the key
        // falls back to a fixed value when the property is unset.
        HttpServer calendar = CalendarServer.start(0, System.getProperty("calendar.apiKey", "dev-key"));
        // The address is set before any widget loads, so their calendar requests reach this
        // server.
        System.setProperty("calendar.baseUrl", "http://127.0.0.1:" + calendar.getAddress().getPort() + "/calendar/");
        say("calendar stand-in on " + System.getProperty("calendar.baseUrl"));
        // The active network gets internet capability before placing the widgets, so their loads
        // do not find the device offline.
        online();
        try {
            View firstWidget = placeWidgets();
            openLauncher();
            // first is null when the package declares no provider, and then no settings button is
            // tried.
            if (firstWidget != null) {
                openSettings(firstWidget);
            }
        } finally {
            // The server is stopped even when placing a widget or opening a screen throws.
            calendar.stop(0);
        }
    }

    private View placeWidgets() throws ReflectiveOperationException, InterruptedException {
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName());
        // Providers are the receivers in this package that handle the update action, in the order
        // the package manager returns them; each gets the next id starting at 1.
        List<ResolveInfo> providers = app.getPackageManager().queryBroadcastReceivers(update, 0);
        View first = null;
        int id = 1;
        for (ResolveInfo provider : providers) {
            ComponentName name = new ComponentName(app, provider.activityInfo.name);
            // The id is bound before the update is sent, so the view the provider pushes is stored
            // under that id.
            widgets.bindAppWidgetId(id, name);
            // as the system does: the update goes to that provider alone
            ((BroadcastReceiver) Class.forName(name.getClassName()).getDeclaredConstructor().newInstance())
                    .onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(name)
                            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
            settle();
            // The view can be null when a provider pushed nothing; texts then prints "(no text)".
            View view = widgets.getViewFor(id);
            say("widget " + provider.activityInfo.name + " #" + id + ": " + texts(view));
            if (first == null) {
                first = view;
            }
            id++;
        }
        if (providers.isEmpty()) {
            say("no widget provider declared");
        }
        return first;
    }

    private void openLauncher() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) {
            say("no launcher activity declared");
            return;
        }
        show(launch);
    }

    private void openSettings(View widget) {
        // getIdentifier returns 0 for an unknown name, so the lookup is skipped rather than
        // searching for id 0.
        int id = app.getResources().getIdentifier("btnSettings", "id", app.getPackageName());
        View button = id == 0 ? null : widget.findViewById(id);
        if (button == null) {
            return;
        }
        button.performClick();
        // The click's startActivity is only queued on the shadow application; this call takes it
        // from the queue.
        Intent popup = shadowOf(app).getNextStartedActivity();
        if (popup != null) {
            show(popup);
            openColour(popup);
        }
    }

    /** Taps the settings popup's colour entry, which opens the colour popup for the same widget. */
    private void openColour(Intent popup) {
        try {
            // A new settings activity is built from the same intent, because show does not return
            // the instance it created.
            Activity settings = Robolectric.buildActivity(
                    Class.forName(popup.getComponent().getClassName()).asSubclass(Activity.class), popup).setup().get();
            View entry = settings.findViewById(app.getResources().getIdentifier("colorButton", "id", app.getPackageName()));
            if (entry != null) {
                entry.performClick();
                Intent colour = shadowOf(app).getNextStartedActivity();
                if (colour != null) {
                    show(colour);
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // A RuntimeException from building the activity is printed, so the run still ends
            // normally.
            say("colour popup failed: " + e);
        }
    }

    private void show(Intent intent) {
        try {
            // asSubclass throws ClassCastException for a class that is not an Activity, and the
            // catch below reports it.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            say("activity " + cls.getName() + ": " + texts(activity.getWindow().getDecorView()));
            Intent next = shadowOf(app).getNextStartedActivity();
            // Only one level is followed: the activity that this one starts is shown, but whatever
            // that one starts is not; intents without a component are skipped.
            if (next != null && next.getComponent() != null) {
                say("  it started " + next.getComponent().getClassName());
                Activity started = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                say("activity " + started.getClass().getName() + ": " + texts(started.getWindow().getDecorView()));
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            say("activity " + intent.getComponent() + " failed: " + e);
        }
    }

    /** Lets the widgets' background loads finish and their redraws run. */
    private void settle() throws InterruptedException {
        // at least two seconds for the redraws, and up to half a minute until the day's data has come
        for (int i = 0; i < 20 || (i < 300 && WidgetConfigStore.calendar == null); i++) {
            // The loop runs at least 20 times at 100 ms each, about two seconds, and keeps going
            // while the calendar is still null, up to 300 rounds or about 30 seconds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // A last idle runs the work posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void online() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Only the active network is changed, which is the one that connectivity checks read.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    private static String texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out.isEmpty() ? "(no text)" : String.join(" | ", out);
    }

    private static void collect(View view, List<String> out) {
        // Hidden or gone views are skipped together with all their children, so only visible text
        // is printed.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Newlines are replaced so each screen prints on a single line.
            out.add(((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }
}
