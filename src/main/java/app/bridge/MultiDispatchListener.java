/*
 * One listener class serves many callback interfaces: each instance holds a target object and an
 * int mode. Each interface method casts the target to the type it needs, and where a method serves
 * several targets, mode picks the branch. Callers construct it with the mode that matches the
 * interface they register it for, and a mismatched target fails with a ClassCastException at call
 * time. Methods without a switch ignore mode entirely, so only the target's type has to fit.
 */
package app.bridge;


import android.content.ClipData;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.core.view.inputmethod.InputContentInfoCompat;
import app.widget.actions.MenuItemAction;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import androidx.core.graphics.ColorUtils;

import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.debug.internal.DebugAppCheckProvider;
import com.google.firebase.appcheck.debug.internal.ExchangeDebugTokenRequest;
import com.google.firebase.appcheck.internal.DefaultAppCheckToken;
import com.google.firebase.appcheck.internal.DefaultAppCheckTokenResult;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.appcheck.internal.DefaultTokenRefresher;
import com.google.firebase.appcheck.internal.TokenRefreshManager;
import com.google.firebase.appcheck.interop.AppCheckTokenListener;
import com.google.firebase.appcheck.interop.InteropAppCheckTokenProvider;
import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.NativeSessionFileProvider;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.google.firebase.sessions.SessionEvents;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import androidx.core.view.ViewCompat;

import defaults.DefaultValue;

import dev.ralvirex.kuper.ui.activities.KuperActivity;
import dev.ralvirex.frames.ui.activities.ViewerActivity;
import dev.ralvirex.frames.ui.widgets.FramesBottomNavigationView;

import androidx.appcompat.app.AlertDialog;

import dispatch.DispatchRunnable;

import exchange.ExchangeRunnable;

import fragments.PaletteDialogFragment;

import kotlin.jvm.functions.Function0;

import androidx.core.view.inputmethod.InputConnectionCompat;

import androidx.core.view.ContentInfoCompat;

import androidx.palette.graphics.Palette;

import prefs.PreferenceClickCallback;

import settings.SettingsFragment;

import androidx.core.view.OnApplyWindowInsetsListener;

import kotlin.text.Charsets;

import androidx.core.view.WindowInsetsCompat;

import app.preview.PaletteViewModel;

import views.ViewHelpers;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class MultiDispatchListener implements PreferenceClickCallback, NavigationBarView.OnItemSelectedListener, OnApplyWindowInsetsListener, SupportSQLiteOpenHelper.Factory,
        SuccessContinuation, InputConnectionCompat.OnCommitContentListener, SynchronizationGuard.CriticalSection, OnFailureListener, ComponentFactory,
        Deferred.DeferredHandler, Continuation, Transformer, Palette.PaletteAsyncListener {
    /**
     * Picks the branch in methods that switch on it; a value with no case label, such as 4 from
     * the no-argument constructor, takes every default branch.
     */
    public final int mode;
    /**
     * Receiver of every call; the type it must have depends on which method runs and, in switching
     * methods, on mode.
     */
    public final Object target;

    /**
     * Mode 4 matches no case label, so every switching method falls to its default branch, and
     * create(ComponentContainer) hands back DefaultValue.INSTANCE.
     */
    public MultiDispatchListener() {
        mode = 4;
        DefaultValue instance = DefaultValue.INSTANCE;
        target = instance;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        boolean result = true;
        int unused = 1 ^ 0;
        Object target = this.target;
        switch (mode) {
            case 1:
                {
                    // Mode 1: the stored activity selects the page for the chosen item id, and the
                    // selectPage result becomes the return value, which tells the navigation bar
                    // whether to show the item as selected.
                    KuperActivity activity = (KuperActivity) target;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Intrinsics.checkNotNullParameter(item, "it");
                    boolean handled = KuperActivity.selectPage(activity, item.getItemId(), false, 6);
                    // The logged flag is true only when the item was handled and the activity's
                    // hasPage() also holds; the return value is the handled flag alone.
                    Log.d("asdpn", String.valueOf(!handled || !activity.hasPage() ? false : result));
                    return handled;
                }
            default:
                {
                    // Default branch: while the fragment reports navigation as locked, every item
                    // except id 2131362103 is refused by returning false, so the selection stays
                    // unchanged.
                    SettingsFragment fragment = (SettingsFragment) target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Intrinsics.checkNotNullParameter(item, "it");
                    if (fragment.isNavigationLocked() && item.getItemId() != 2131362103) {
                        result = false;
                    } else {
                        // When unlocked, or for the exempt item, the fragment navigates to the
                        // item id and receives a MenuItemAction carrying the item; the result
                        // stays true.
                        fragment.navigateTo(item.getItemId(), true, new MenuItemAction(fragment, 6, item));
                    }
                    return result;
                }
        }
    }

    @Override
    public Object apply(Object o) {
        // Transformer step for session events: it encodes the event with the SessionEvents
        // encoder, logs the event type and returns the encoded string as bytes; mode is not
        // consulted.
        SessionEvent event = (SessionEvent) o;
        int tag = EventGDTLogger.b;
        ((EventGDTLogger) target).getClass();
        SessionEvents.a.getClass();
        String encoded = SessionEvents.b.a(event);
        Intrinsics.checkNotNullExpressionValue(encoded, "SessionEvents.SESSION_EVENT_ENCODER.encode(value)");
        Log.d("EventGDTLogger", "Session Event Type: " + event.a.name());
        // UTF-8 fixes the byte form, so a non-ASCII character such as é becomes two bytes.
        byte[] bytes = encoded.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        return bytes;
    }

    @Override
    public void onClick(Preference preference) {
        // Preference clicks go to the stored no-argument function. The preference itself is only
        // null-checked, so every click runs the same action.
        Function0 onClick = (Function0) this.target;
        Intrinsics.checkNotNullParameter(onClick, "$onClick");
        Intrinsics.checkNotNullParameter(preference, "it");
        onClick.invoke();
    }

    @Override
    public Object create(ComponentContainer container) {
        // Component factory that ignores the container and always returns the stored target, so
        // every request yields the same instance.
        return target;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // Builds an open helper whose database file lives in the no-backup directory; the target
        // must be a Context.
        Context context = (Context) this.target;
        Intrinsics.checkNotNullParameter(context, "$context");
        SupportSQLiteOpenHelper.Callback callback = configuration.callback;
        Intrinsics.checkNotNullParameter(callback, "callback");
        String name = configuration.name;
        // The no-backup option needs a real file name, so a null or empty name, as an in-memory
        // database would use, is rejected before any helper is built.
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory."
                    .toString());
        }
        new SupportSQLiteOpenHelper.Configuration(context, name, callback, true, true);
        SupportSQLiteOpenHelper helper;
        // The two true flags are useNoBackupDirectory and allowDataLossOnRecovery of the
        // Configuration constructor, and the framework factory opens the helper with them.
        helper = new FrameworkSQLiteOpenHelperFactory().create(new SupportSQLiteOpenHelper.Configuration(context, name, callback, true, true));
        return helper;
    }

    @Override
    public void e(Provider provider) {
        // Runs once a deferred dependency becomes available: provider.get() yields the instance,
        // which is handed to the matching target so later calls can use it.
        Object target = this.target;
        switch (mode) {
            case 17:
                {
                    NativeSessionFileProvider fileProvider = CrashlyticsNativeComponentDeferredProxy.c;
                    // Mode 17 logs that the native component is available and hands it to the
                    // Crashlytics proxy.
                    CrashlyticsNativeComponentDeferredProxy proxy = (CrashlyticsNativeComponentDeferredProxy) target;
                    proxy.getClass();
                    Logger.b.b("Crashlytics native component now available.", null);
                    CrashlyticsNativeComponent component = (CrashlyticsNativeComponent) provider.get();
                    proxy.b.set(component);
                    return;
                }
            case 20:
                {
                    // Mode 20 passes the app-check provider to the database's
                    // AndroidAppCheckTokenProvider.
                    AndroidAppCheckTokenProvider tokenProvider = (AndroidAppCheckTokenProvider) target;
                    tokenProvider.getClass();
                    InteropAppCheckTokenProvider appCheckProvider = (InteropAppCheckTokenProvider) provider.get();
                    tokenProvider.b.set(appCheckProvider);
                    return;
                }
            default:
                {
                    // In the default branch the auth provider goes to AndroidAuthTokenProvider, so
                    // any other mode must carry that target type.
                    AndroidAuthTokenProvider tokenProvider = (AndroidAuthTokenProvider) target;
                    tokenProvider.getClass();
                    InternalAuthProvider authProvider = (InternalAuthProvider) provider.get();
                    tokenProvider.b.set(authProvider);
                    return;
                }
        }
    }

    @Override
    public Object f() {
        // Critical-section body run under a synchronization guard. Modes 9 and 10 return the
        // target's result, while mode 11 and the default branch act only for their effects and
        // return null.
        switch (mode) {
            case 9:
                return ((ClientHealthMetricsStore) this.target).b();
            case 10:
                return ((EventStore) this.target).i();
            case 11:
                ((Uploader) this.target).i.d();
                return null;
            default:
                {
                    WorkInitializer initializer = (WorkInitializer) this.target;
                    // Each TransportContext returned is handed on, one at a time, with the
                    // argument 1; an empty result does nothing and the method still returns null.
                    for (TransportContext context : (Iterable<TransportContext>) initializer.b.Z()) {
                        initializer.c.a(context, 1);
                    }
                    return null;
                }
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int tag = ViewerActivity.T;
        // Pads the bottom navigation view by the system-bar insets through
        // ViewHelpers.applyInsets.
        FramesBottomNavigationView bottomNavigation = (FramesBottomNavigationView) this.target;
        Intrinsics.checkNotNullParameter(bottomNavigation, "$bottomNavigation");
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        ViewHelpers.applyInsets(bottomNavigation, insets.getInsets(WindowInsetsCompat.Type.systemBars()));
        // The insets are returned unconsumed, so views further down still receive them.
        return insets;
    }

    @Override
    public Task then(Object o) {
        // Success continuation: mode 6 turns a debug token string into an exchange request, and
        // the default branch installs a newly obtained App Check token.
        switch (mode) {
            case 6:
                {
                    String token = (String) o;
                    DebugAppCheckProvider provider = (DebugAppCheckProvider) this.target;
                    provider.getClass();
                    ExchangeDebugTokenRequest request = new ExchangeDebugTokenRequest(token);
                    ExchangeRunnable exchange = new ExchangeRunnable(provider, request);
                    // Tasks.call runs the exchange on the provider's executor c; the task
                    // completes with the value returned by ExchangeRunnable's call, or fails with
                    // what it throws.
                    return Tasks.call(provider.c, exchange);
                }
            default:
                {
                    DefaultFirebaseAppCheck appCheck = (DefaultFirebaseAppCheck) this.target;
                    AppCheckToken token = (AppCheckToken) o;
                    Executor executor = appCheck.i;
                    int unused = 5 << 1;
                    // The token goes to a StoreTokenRunnable on executor i and is also kept in n
                    // before any listener hears of it.
                    executor.execute(new com.google.firebase.appcheck.internal.StoreTokenRunnable(appCheck, token, 1));
                    appCheck.n = token;
                    TokenRefreshManager refreshManager = appCheck.f;
                    refreshManager.getClass();
                    DefaultAppCheckToken defaultToken;
                    // A token of any other type is rebuilt through DefaultAppCheckToken.d from its
                    // b(), so the refresh arithmetic below can read its fields.
                    if (token instanceof DefaultAppCheckToken) {
                        defaultToken = (DefaultAppCheckToken) token;
                    } else {
                        defaultToken = DefaultAppCheckToken.d(token.b());
                    }
                    // Refresh time is b plus half of c plus 300000, capped at 60000 below a().
                    // With b = 1000000 and c = 4000000 it is 3300000; if a() is 3000000 the cap
                    // lowers it to 2940000. An odd c loses its half through the long cast.
                    refreshManager.e = defaultToken.b + (long) (defaultToken.c * 0.5) + 300000L;
                    if (refreshManager.e > defaultToken.a()) {
                        refreshManager.e = defaultToken.a() - 60000L;
                    }
                    if (refreshManager.a()) {
                        // When refreshManager.a() holds, the refresh is scheduled with e minus
                        // b.a() as its delay.
                        refreshManager.a.b(refreshManager.e - refreshManager.b.a());
                    }
                    // Both listener lists are told only after n holds the new token; the second
                    // list receives the token wrapped as a DefaultAppCheckTokenResult.
                    for (FirebaseAppCheck.AppCheckListener listener : (ArrayList<FirebaseAppCheck.AppCheckListener>) appCheck.d) {
                        listener.a();
                    }
                    DefaultAppCheckTokenResult result = DefaultAppCheckTokenResult.b(token);
                    for (AppCheckTokenListener listener : (ArrayList<AppCheckTokenListener>) appCheck.c) {
                        listener.a(result);
                    }
                    // The continuation ends in an already completed task that carries the same
                    // token.
                    return Tasks.forResult(token);
                }
        }
    }

    @Override
    public Object then(Task task) {
        // Continuation that ignores the finished task: mode 18 returns the Task from the stored
        // Callable, and otherwise the stored Runnable runs and a task completed with null is
        // returned.
        try {
            switch (mode) {
                case 18:
                    return (Task) ((Callable) target).call();
                default:
                    ((Runnable) target).run();
                    return Tasks.forResult(null);
            }
        } catch (Throwable thrown) {
            // Anything thrown, checked or not, is rethrown unwrapped, and the Tasks API then fails
            // the continuation's task with it.
            throw sneakyThrow(thrown);
        }
    }

    // Backs off exponentially: starts at 30 seconds and doubles up to 960 seconds.
    @Override
    public void onFailure(Exception e) {
        DefaultTokenRefresher refresher = (DefaultTokenRefresher) this.target;
        refresher.a();
        // Traced: -1 becomes 30, then 60, 120, 240 and 480; from 480 on, doubling reaches at least
        // 960, so every later failure stays at 960.
        refresher.e = refresher.e == -1L ? 30L : refresher.e * 2L < 960L ? refresher.e * 2L : 960L;
        // The next DispatchRunnable is scheduled that many seconds ahead, and the returned future
        // is stored in d.
        refresher.d = refresher.c.schedule(new DispatchRunnable(10, refresher), refresher.e, TimeUnit.SECONDS);
    }

    /**
     * IME content commit: converts the InputContentInfoCompat into a ContentInfoCompat and offers
     * it to the target view. Returns true only when the view consumes all of it.
     */
    public boolean onCommitContent(InputContentInfoCompat holder, int flags, Bundle bundle) {
        int sdk = Build.VERSION.SDK_INT;
        boolean committed = false;
        // Flag bit 1 asks for read permission on the content URI; only on API 25 and later is
        // permission requested and the platform info object attached to the extras.
        if (sdk >= 25 && (flags & 1) != 0) {
            try {
                holder.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                // If the permission request fails, the content is dropped and false is returned.
                return committed;
            }
            Parcelable parcelable = (Parcelable) holder.unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                // The caller's bundle is copied rather than changed before the content info is
                // added.
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContentInfoCompat info;
        ClipData data = new ClipData(holder.getDescription(), new ClipData.Item((info = holder).getContentUri()));
        ContentInfoCompat.Builder builder;
        // Both branches build with source 2; below API 31 the clip and source are also set again
        // on the builder.
        if (sdk >= 31) {
            builder = new ContentInfoCompat.Builder(data, 2);
        } else {
            ContentInfoCompat.Builder legacyBuilder = new ContentInfoCompat.Builder(data, 2);
            builder = legacyBuilder;
            legacyBuilder.setClip(data);
            legacyBuilder.setSource(2);
        }
        builder.setLinkUri(info.getLinkUri());
        builder.setExtras(bundle);
        ContentInfoCompat payload = builder.build();
        // performReceiveContent returns the part it did not handle, so null means everything was
        // accepted.
        if (ViewCompat.performReceiveContent((View) this.target, payload) == null) {
            committed = true;
        }
        return committed;
    }

    public void onGenerated(Palette palette) {
        int value = 0;
        Object target = this.target;
        // Palette listener: mode 3 colours a view in the viewer activity, and the default branch
        // may tint the palette dialog's title.
        switch (mode) {
            case 3:
                {
                    int tag = ViewerActivity.T;
                    ViewerActivity activity = (ViewerActivity) target;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    if (palette != null) {
                        // The first swatch's RGB is used; with no palette or no swatches the
                        // colour stays 0, which is fully transparent.
                        Palette.Swatch swatch = (Palette.Swatch) CollectionsKt.firstOrNull(palette.getSwatches());
                        if (swatch != null) {
                            value = swatch.getRgb();
                        }
                    }
                    View view = activity.findViewById(2131361864);
                    if (view != null) {
                        view.setBackgroundColor(value);
                    }
                    ((PaletteViewModel) activity.paletteViewModel.getValue()).setPalette(palette);
                    return;
                }
            default:
                {
                    PaletteDialogFragment fragment = (PaletteDialogFragment) target;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Palette.Swatch swatch;
                    if (palette != null) {
                        swatch = (Palette.Swatch) CollectionsKt.firstOrNull(palette.getSwatches());
                    } else {
                        swatch = null;
                    }
                    if (swatch != null) {
                        int nightMode;
                        try {
                            // Without a context, or if reading resources throws, night mode counts
                            // as off.
                            if (fragment.getContextOrNull() != null) {
                                // Masking uiMode with 0x30 keeps the night bits; 32 is the
                                // night-on value and sets value to 1.
                                nightMode = fragment.requireResources().getConfiguration().uiMode & 0x30;
                            } else {
                                nightMode = 0;
                            }
                        } catch (Exception e) {
                            nightMode = 0;
                        }
                        if (nightMode == 32) {
                            value = 1;
                        }
                        // By day the colour is applied only if its luminance is at most 0.25, at
                        // night only if it is at least about 0.45, so a luminance of 0.6 tints the
                        // title at night but not by day.
                        int color = swatch.getRgb();
                        // Only tint the title when the color contrasts with the current night mode.
                        if ((value != 0 || !(ColorUtils.calculateLuminance(color) > 0.25)) && (value == 0 || !(ColorUtils.calculateLuminance(color) < 0.44999998807907104))) {
                            // The title is looked up through the dialog, so nothing changes before
                            // the dialog exists or when it has no title view.
                            AlertDialog dialog = fragment.dialog;
                            if (dialog != null) {
                                TextView titleView = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
                                if (titleView != null) {
                                    titleView.setTextColor(color);
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Main constructor: mode must match the method the instance is registered for, and target must
     * fit that method's cast.
     */
    public MultiDispatchListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Throws the given throwable unchanged. The cast to T is erased, so checked exceptions pass
     * without being declared, and the RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
