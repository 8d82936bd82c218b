/*
 * Packs many small adapters into one class, and an integer kind picks which one an instance is.
 * Each constructor sets the kind and builds or stores a single untyped delegate: a value map, a
 * main-thread handler, a set, a connection pool, a thread pool, a content info or its builder, an
 * insets controller, an activity, a view or a callback. Every other method casts that delegate to
 * the one type its role needs, so a method called on an instance of another kind throws
 * ClassCastException. The calendar result path also writes shared static state in
 * WidgetConfigStore before running the delegate as a completion.
 */
package app.startup;

import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import androidx.work.Data;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContentInfo;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.profileinstaller.ProfileInstallReceiver;

import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.arch.core.util.Function;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import app.billing2.StringUtils;
import app.calendar.CalendarResponse;
import okhttp3.ConnectionPool;
import app.config.remote.WidgetConfigStore;
import app.config.remote.WidgetStoreRef;
import java.util.concurrent.ThreadFactory;

import com.app.dashboard.glassify.models.WidgetConfig;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public class CompatWrapper
        implements ResultCallback,
        ListUpdateCallback,
        Function,
        ResponseCallback {
    // Selects which role this instance plays and what the delegate holds.
    public final int kind;
    /**
     * Set once by the constructors and never reassigned by this class. It stays null after the
     * (int, boolean) constructor, so any method that uses it then fails.
     */
    public Object delegate;

    /**
     * Kinds 15, 16 and 19 build a map, a main-looper handler or an insertion-ordered set. Any
     * other kind falls to the default and gets an OkHttp pool that keeps up to 5 idle connections
     * alive for 5 minutes each.
     */
    public CompatWrapper(int paramInt) {
        this.kind = paramInt;
        switch (paramInt) {
            case 15:
                this.delegate = new HashMap<>();
                return;
            case 16:
                {
                    Looper mainLooper = Looper.getMainLooper();
                    Handler handler;
                    if (Build.VERSION.SDK_INT >= 28) {
                        // An async handler's messages are not held back by synchronization
                        // barriers on the main looper.
                        handler = Handler.createAsync(mainLooper);
                    } else {
                        // Before API 28 the async constructor is only reachable through reflection.
                        try {
                            // The parameter types must match the hidden constructor exactly, or
                            // getDeclaredConstructor throws NoSuchMethodException and the fallback
                            // below is used.
                            Class[] paramTypes = {Looper.class, Handler.Callback.class, boolean.class};
                            handler = (Handler) Handler.class.getDeclaredConstructor(paramTypes)
                                    .newInstance(mainLooper, null, Boolean.TRUE);
                        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                                    e);
                            // The fallback is an ordinary synchronous handler on the same looper,
                            // so the instance still works, only without the async behaviour.
                            handler = new Handler(mainLooper);
                        } catch (InvocationTargetException e) {
                            // The constructor itself threw, so its own exception is rethrown:
                            // unchecked ones as they are, and checked ones wrapped in a
                            // RuntimeException.
                            Throwable cause = e.getCause();
                            if (cause instanceof RuntimeException) {
                                throw (RuntimeException) cause;
                            }
                            if (cause instanceof Error) {
                                throw (Error) cause;
                            }
                            throw new RuntimeException(cause);
                        }
                    }
                    this.delegate = handler;
                    return;
                }
            case 19:
                this.delegate = new LinkedHashSet<>();
                return;
            default:
                {
                    TimeUnit unit = TimeUnit.MINUTES;
                    Intrinsics.checkNotNullParameter(unit, "timeUnit");
                    this.delegate = new ConnectionPool(5, 5, unit);
                    return;
                }
        }
    }

    /**
     * The delegate is stored as given, so the caller must pass the type that the chosen kind's
     * methods cast to.
     */
    public CompatWrapper(int paramInt, Object paramObject) {
        this.kind = paramInt;
        this.delegate = paramObject;
    }

    public CompatWrapper(int paramInt, boolean unused) {
        this.kind = paramInt;
    }

    public CompatWrapper(ThreadFactory paramFactory) {
        this.kind = 17;
        // Behaves as a cached pool: there are no core threads, the maximum is Integer.MAX_VALUE,
        // and idle threads end after 60 seconds. The SynchronousQueue hands each task straight to
        // a thread, so a new thread is started whenever none is idle.
        delegate = new ThreadPoolExecutor(0, 2147483647, 60L, TimeUnit.SECONDS, new SynchronousQueue(), paramFactory);
    }

    public CompatWrapper(Activity activity) {
        this.kind = 10;
        // Throws before storing if the activity is null, so the theme methods can assume a
        // non-null delegate.
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.delegate = activity;
    }

    public CompatWrapper(ClipData paramClipData, int paramInt) {
        this.kind = 11;
        // Uses the platform ContentInfo.Builder, which exists only from API 31; setLinkUri,
        // setFlagsValue, setExtras and toCompat all act on this builder.
        delegate = new ContentInfo.Builder(paramClipData, paramInt);
    }

    public CompatWrapper(Uri paramUri, ClipDescription paramClipDescription, Uri paramUri2) {
        this.kind = 18;
        delegate = new InputContentInfoCompat(paramUri, paramClipDescription, paramUri2);
    }

    public CompatWrapper(ContentInfo contentInfo) {
        this.kind = 12;
        // Calling getClass() forces a NullPointerException here when contentInfo is null, instead
        // of later in getClip or getSource.
        contentInfo.getClass();
        this.delegate = contentInfo;
    }

    public CompatWrapper(Window paramWindow, View paramView) {
        this.kind = 13;
        this.delegate = new WindowInsetsControllerCompat(paramWindow, paramView);
    }

    public CompatWrapper(TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4) {
        this.kind = 26;
        // Only the fourth view is kept; the other three are not stored.
        this.delegate = paramTextView4;
    }

    public CompatWrapper(SwitchCompat paramSwitchCompat, TextView paramTextView) {
        this.kind = 25;
        // The text view argument is not kept.
        this.delegate = paramSwitchCompat;
    }

    /**
     * Each entry goes through putTypedValue, so one unsupported value throws partway through and
     * leaves the entries before it already stored.
     */
    public void putAllEntries(HashMap paramHashMap) {
        for (Map.Entry entry : (Set<Map.Entry>) paramHashMap.entrySet()) {
            putTypedValue(entry.getValue(), (String) entry.getKey());
        }
    }

    /**
     * Needs the HashMap delegate of kind 15. A null value is stored as null. The types are
     * compared by exact class, so a subclass or an unlisted type such as Short or a List falls
     * through to the IllegalArgumentException. Boxed scalars, String and their arrays are stored
     * as given. Primitive arrays are copied element by element into boxed arrays; for example,
     * int[]{1, 2} is stored as Integer[]{1, 2}.
     */
    public void putTypedValue(Object paramObject, String paramString) {
        HashMap localHashMap = (HashMap) this.delegate;
        if (paramObject == null) {
            localHashMap.put(paramString, null);
            return;
        }
        Object typedArray;
        Class localClass = paramObject.getClass();
        if ((localClass == Boolean.class)
                || (localClass == Byte.class)
                || (localClass == Integer.class)
                || (localClass == Long.class)
                || (localClass == Float.class)
                || (localClass == Double.class)
                || (localClass == String.class)
                || (localClass == Boolean[].class)
                || (localClass == Byte[].class)
                || (localClass == Integer[].class)
                || (localClass == Long[].class)
                || (localClass == Float[].class)
                || (localClass == Double[].class)
                || (localClass == String[].class)) {
            localHashMap.put(paramString, paramObject);
            return;
        }
        // Primitive arrays are stored as their boxed counterparts.
        Class localClass2 = boolean[].class;
        Object paramObjecte;
        if (localClass == boolean[].class) {
            boolean[] arrayOfInt = (boolean[]) paramObject;
            typedArray = new Boolean[arrayOfInt.length];
            for (int k = 0; k < arrayOfInt.length; k++) {
                ((Boolean[]) typedArray)[k] = Boolean.valueOf(arrayOfInt[k]);
            }
            localHashMap.put(paramString, typedArray);
            return;
        }
        Class localClass5 = byte[].class;
        if (localClass == byte[].class) {
            byte[] arrayOfInt = (byte[]) paramObject;
            typedArray = new Byte[arrayOfInt.length];
            for (int k = 0; k < arrayOfInt.length; k++) {
                ((Byte[]) typedArray)[k] = Byte.valueOf(arrayOfInt[k]);
            }
            localHashMap.put(paramString, typedArray);
            return;
        }
        Class localClass6 = int[].class;
        if (localClass == int[].class) {
            int[] arrayOfInt = (int[]) paramObject;
            typedArray = new Integer[arrayOfInt.length];
            for (int k = 0; k < arrayOfInt.length; k++) {
                ((Integer[]) typedArray)[k] = Integer.valueOf(arrayOfInt[k]);
            }
            localHashMap.put(paramString, typedArray);
            return;
        }
        Class localClass3 = long[].class;
        if (localClass == long[].class) {
            long[] arrayOfInt = (long[]) paramObject;
            typedArray = new Long[arrayOfInt.length];
            for (int k = 0; k < arrayOfInt.length; k++) {
                ((Long[]) typedArray)[k] = Long.valueOf(arrayOfInt[k]);
            }
            localHashMap.put(paramString, typedArray);
            return;
        }
        Class localClass4 = float[].class;
        if (localClass == float[].class) {
            float[] arrayOfInt = (float[]) paramObject;
            typedArray = new Float[arrayOfInt.length];
            for (int k = 0; k < arrayOfInt.length; k++) {
                ((Float[]) typedArray)[k] = Float.valueOf(arrayOfInt[k]);
            }
            localHashMap.put(paramString, typedArray);
            return;
        }
        Class localClass7 = double[].class;
        // Reached only after the five other primitive array checks have failed, so double[] is the
        // last accepted type.
        if (localClass != double[].class) {
            throw new IllegalArgumentException("Key " + paramString + " has invalid type " + localClass);
        }
        double[] arrayOfInt = (double[]) paramObject;
        typedArray = new Double[arrayOfInt.length];
        for (int k = 0; k < arrayOfInt.length; k++) {
            ((Double[]) typedArray)[k] = Double.valueOf(arrayOfInt[k]);
        }
        localHashMap.put(paramString, typedArray);
    }

    /**
     * Resolves the attribute with references followed. The activity theme is changed only when the
     * attribute resolves and yields a non-zero resource id, since an id of 0 names no resource.
     */
    public void applyActivityTheme(Resources.Theme paramTheme, TypedValue paramTypedValue) {
        if (paramTheme.resolveAttribute(2130969547, paramTypedValue, true)) {
            int i = paramTypedValue.resourceId;
            if (i != 0) {
                ((Activity) this.delegate).setTheme(i);
            }
        }
    }

    public ClipData getClip() {
        return ((ContentInfo) this.delegate).getClip();
    }

    /**
     * The Void input is not used. The fragment's host is preferred when it owns an
     * ActivityResultRegistry; otherwise the activity's registry is used, and requireActivity
     * throws IllegalStateException when the fragment is not attached.
     */
    @Override
    public Object apply(Object paramObject) {
        Void localVoid = (Void) paramObject;
        Fragment paramObject3 = (Fragment) this.delegate;
        Object localHost = paramObject3.getHost();
        return (localHost instanceof ActivityResultRegistryOwner)
                ? ((ActivityResultRegistryOwner) localHost).getActivityResultRegistry()
                : paramObject3.requireActivity().getActivityResultRegistry();
    }

    /**
     * Builds a new ContentInfo from the builder's current state on each call and wraps it.
     */
    public ContentInfoCompat toCompat() {
        return ContentInfoCompat.toContentInfoCompat(((ContentInfo.Builder) this.delegate).build());
    }

    @Override
    public void onResult(int paramInt, Serializable paramSerializable) {
        String str = "";
        if (paramInt == 1) {
            str = "RESULT_INSTALL_SUCCESS";
        } else if (paramInt == 2) {
            str = "RESULT_ALREADY_INSTALLED";
        } else if (paramInt == 3) {
            str = "RESULT_UNSUPPORTED_ART_VERSION";
        } else if (paramInt == 4) {
            str = "RESULT_NOT_WRITABLE";
        } else if (paramInt == 5) {
            str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
        } else if (paramInt == 6) {
            str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
        } else if (paramInt == 7) {
            str = "RESULT_IO_EXCEPTION";
        } else if (paramInt == 8) {
            str = "RESULT_PARSE_EXCEPTION";
        } else if (paramInt == 10) {
            str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
        } else if (paramInt == 11) {
            str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
        }
        if ((paramInt != 6)
                && (paramInt != 7)
                && (paramInt != 8)) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) paramSerializable);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(paramInt);
    }

    /**
     * The list-update callbacks forward each position and count unchanged to the adapter delegate,
     * so the adapter animates exactly the computed ranges.
     */
    @Override
    public void onInserted(int paramInt1, int paramInt2) {
        ((RecyclerView.Adapter) this.delegate).notifyItemRangeInserted(paramInt1, paramInt2);
    }

    @Override
    public void onRemoved(int paramInt1, int paramInt2) {
        ((RecyclerView.Adapter) this.delegate).notifyItemRangeRemoved(paramInt1, paramInt2);
    }

    /**
     * getSource, getFlags and getClip read from the platform ContentInfo held by kind 12.
     */
    public int getSource() {
        return ((ContentInfo) this.delegate).getSource();
    }

    @Override
    public void onCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    public ContentInfo getContentInfo() {
        return (ContentInfo) this.delegate;
    }

    @Override
    public void onMoved(int paramInt1, int paramInt2) {
        ((RecyclerView.Adapter) this.delegate).notifyItemMoved(paramInt1, paramInt2);
    }

    public void setLinkUri(Uri paramUri) {
        ((ContentInfo.Builder) this.delegate).setLinkUri(paramUri);
    }

    public int getFlags() {
        return ((ContentInfo) this.delegate).getFlags();
    }

    @Override
    public void onChanged(int paramInt1, int paramInt2, Object paramObject) {
        ((RecyclerView.Adapter) this.delegate).notifyItemRangeChanged(paramInt1, paramInt2, paramObject);
    }

    public void setFlagsValue(int paramInt) {
        ((ContentInfo.Builder) this.delegate).setFlags(paramInt);
    }

    public void setExtras(Bundle bundle) {
        ((ContentInfo.Builder) this.delegate).setExtras(bundle);
    }

    /**
     * Wraps the kind 15 map in WorkManager Data. The serialized bytes are discarded, so that call
     * is made only for its effect; in WorkManager that includes a check that rejects data over its
     * size limit.
     */
    public Data buildData() {
        Data swatch = new Data((HashMap) this.delegate);
        Data.toByteArrayInternal(swatch);
        return swatch;
    }

    @Override
    public String toString() {
        // Only kind 12 has a custom string form; every other kind uses the default object identity
        // string.
        switch (this.kind) {
            case 12:
                return "ContentInfoCompat{" + (ContentInfo) this.delegate + "}";
            default:
                return super.toString();
        }
    }

    public void applyDefaultTheme() {
        // One TypedValue is reused for every lookup, so each resolveAttribute call overwrites the
        // previous result.
        TypedValue localTypedValue = new TypedValue();
        Resources.Theme paramTheme = ((Activity) this.delegate).getTheme();
        paramTheme.resolveAttribute(2130969945, localTypedValue, true);
        if (paramTheme.resolveAttribute(2130969943, localTypedValue, true)) {
            // The drawable is loaded only when the second attribute resolves, and the loaded
            // drawable is not kept.
            paramTheme.getDrawable(localTypedValue.resourceId);
        }
        paramTheme.resolveAttribute(2130969666, localTypedValue, true);
        // applyActivityTheme resolves its own attribute into the same TypedValue before reading
        // resourceId.
        applyActivityTheme(paramTheme, localTypedValue);
    }

    /**
     * Sets both static calendar fields first. It then saves the response as JSON under
     * "dataModelv5" only when a store exists; apply() writes that value in the background. Every
     * saved widget config then gets the current time, has its wifi indicator turned off and is
     * saved under its integer id. The completion delegate runs last, so it sees the updated
     * configs.
     */
    public void onResult(CalendarResponse paramCalendarResponse) {
        WidgetConfigStore.calendar = WidgetConfigStore.calendarResponse = paramCalendarResponse;
        WidgetStoreRef localStore = WidgetConfigStore.store;
        if (localStore != null) {
            String str = new Gson().toJson(paramCalendarResponse);
            localStore.prefs.edit().putString("dataModelv5", str).apply();
        }
        for (Map.Entry entry : WidgetConfigStore.getConfigs().entrySet()) {
            ((WidgetConfig) entry.getValue()).setDateTime(System.currentTimeMillis());
            ((WidgetConfig) entry.getValue()).setShouldShowWifiIndicator(false);
            WidgetConfigStore.saveConfig(((Number) entry.getKey()).intValue(), (WidgetConfig) entry.getValue());
        }
        ((Function0) this.delegate).invoke();
    }

    /**
     * A failed fetch caches nothing and does not run the completion, so the caller sees that no
     * data arrived.
     */
    public void onError(String message) {
    }
}
