package app.startup;

import recycler.ContentListener;
import recycler.DiffSource;
import recycler.ItemAdapter;

import viewcompat.ContentBuilder;
import viewcompat.ContentInfoHolder;
import viewcompat.ContentSource;
import viewcompat.InsetsController26;
import viewcompat.InsetsController30;
import viewcompat.InsetsControllerBase;
import viewcompat.InsetsImpl;
import viewcompat.InsetsListener;
import viewcompat.InsetsState;
import viewcompat.ViewStates;

import work.Swatch;
import work.WorkLog;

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
import androidx.fragment.app.u_2;
import androidx.fragment.app.y_2;
import androidx.profileinstaller.ProfileInstallReceiver;

import activity.ResultRegistryOwner;
import arch.Mapper;
import async.AsyncHandle;
import collections.ArrayUtils;
import collections.Iterables;
import app.billing2.BitmapHolder;
import compat.InputContentBase;
import app.billing2.StringUtils;
import compat.WorkItem;
import constraints.ConstraintController;
import constraints.NetworkController;
import constraints.NetworkTypeController;
import constraints.TrackerController;
import contentinfo.ContentInfoCalls;
import continuations.ResumeHandle;
import coordinator.ChildParams;
import diffing.ItemCallback;
import flow.CoroutinesUtils;
import handler.HandlerApi28;
import inputcontent.InputContentApi25;
import app.widget.actions.WindowInsetsHelper;
import app.calendar.CalendarResponse;
import pairs.ValuePair;
import pooling.ConnectionPoolCore;
import scheduler.ConstraintLabel;
import scheduler.WorkConstraints;
import scheduling.TaskScheduler;
import app.config.remote.WidgetConfigStore;
import app.config.remote.WidgetStoreRef;
import store.StoreAccess;
import streams.ValueStream;
import threads.WorkerThreadFactory;
import trackers.BatteryTracker;
import trackers.StateTracker;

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

import functions.ItemClickCallback;
import functions.LazyInitializer;

import checks.Intrinsics;

/**
 * One class plays many roles, chosen by kind. Each method casts delegate to the type its own kind
 * stores, so calling a method meant for another kind throws ClassCastException.
 */
public class CompatWrapper
        implements ResultCallback,
        ContentListener,
        InsetsListener,
        Mapper,
        ContentSource,
        ContentBuilder,
        ResponseCallback,
        AsyncHandle,
        StoreAccess {
    // Selects which role this instance plays and what the delegate holds.
    public final int kind;
    public Object delegate;

    /**
     * Kind 15 holds a HashMap for putTypedValue and buildData, 16 an async main-thread Handler,
     * and 19 a LinkedHashSet. Every other value builds a ConnectionPoolCore on the shared
     * scheduler with minutes as its unit.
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
                        handler = HandlerApi28.createAsync(mainLooper);
                    } else {
                        // Before API 28 the async constructor is only reachable through reflection.
                        try {
                            Class[] paramTypes = {Looper.class, Handler.Callback.class, boolean.class};
                            handler = (Handler) Handler.class.getDeclaredConstructor(paramTypes)
                                    .newInstance(mainLooper, null, Boolean.TRUE);
                        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor",
                                    e);
                            handler = new Handler(mainLooper);
                        } catch (InvocationTargetException e) {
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
                    this.delegate = new ConnectionPoolCore(TaskScheduler.SHARED, unit);
                    return;
                }
        }
    }

    public CompatWrapper(int paramInt, Object paramObject) {
        this.kind = paramInt;
        this.delegate = paramObject;
    }

    /**
     * Leaves delegate null, so any method that reads it fails on this instance.
     */
    public CompatWrapper(int paramInt, boolean unused) {
        this.kind = paramInt;
    }

    public CompatWrapper(WorkerThreadFactory paramFactory) {
        this.kind = 17;
        // No core threads, and the SynchronousQueue hands each task straight to a thread. Since
        // the pool can grow to Integer.MAX_VALUE, tasks are not rejected for lack of threads; idle
        // threads end after 60 seconds.
        delegate = new ThreadPoolExecutor(0, 2147483647, 60L, TimeUnit.SECONDS, new SynchronousQueue(), paramFactory);
    }

    public CompatWrapper(Activity activity) {
        this.kind = 10;
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.delegate = activity;
    }

    public CompatWrapper(ClipData paramClipData, int paramInt) {
        this.kind = 11;
        delegate = ContentInfoCalls.newBuilder(paramClipData, paramInt);
    }

    public CompatWrapper(Uri paramUri, ClipDescription paramClipDescription, Uri paramUri2) {
        this.kind = 18;
        // From API 25 the implementation is backed by the platform type; below that the base class
        // stores the three values.
        delegate = Build.VERSION.SDK_INT >= 25 ? new InputContentApi25(paramUri, paramClipDescription, paramUri2) : new InputContentBase(paramUri, paramClipDescription, paramUri2);
    }

    public CompatWrapper(ContentInfo contentInfo) {
        this.kind = 12;
        // getClass() serves as a null check and throws NullPointerException before the delegate is
        // set.
        contentInfo.getClass();
        this.delegate = ContentInfoCalls.requireInfo(contentInfo);
    }

    public CompatWrapper(Window paramWindow, View paramView) {
        this.kind = 13;
        ViewWrapper helper = new ViewWrapper(paramView, 7);
        int sdk = Build.VERSION.SDK_INT;
        StringUtils imp;

        // The controller depends on API level: the platform insets controller from 30,
        // InsetsController26 for 26 to 29, the base form below. On 30 and above, window is
        // assigned after construction.
        if (sdk >= 30) {
            InsetsController30 impl30 = new InsetsController30(WindowInsetsHelper.getInsetsController(paramWindow), helper);
            imp = impl30;
            impl30.window = paramWindow;
        } else {
            imp = sdk >= 26 ? new InsetsController26(paramWindow, helper) : new InsetsControllerBase(paramWindow, helper);
        }

        this.delegate = imp;
    }

    public CompatWrapper(TextView paramTextView1, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4) {
        this.kind = 26;
        this.delegate = paramTextView4;
    }

    public CompatWrapper(SwitchCompat paramSwitchCompat, TextView paramTextView) {
        this.kind = 25;
        this.delegate = paramSwitchCompat;
    }

    public CompatWrapper(BitmapHolder paramTrackers) {
        this.kind = 21;
        Intrinsics.checkNotNullParameter(paramTrackers, "trackers");
        StateTracker networkTracker;
        // All four network-related controllers share one networkTracker instance, read once from
        // the holder. The second constructor arguments are kept exactly as given.
        this.delegate =
                ArrayUtils.listOf(
                        new ConstraintController[] {
                            new TrackerController((StateTracker) paramTrackers.chargingTracker, 0),
                            new TrackerController((BatteryTracker) paramTrackers.batteryTracker),
                            new TrackerController((StateTracker) paramTrackers.storageTracker, 4),
                            new TrackerController(networkTracker = (StateTracker) paramTrackers.networkTracker, 2),
                            new TrackerController(networkTracker, 3),
                            new NetworkController(networkTracker),
                            new NetworkTypeController(networkTracker)
                        });
    }

    /**
     * Each entry goes through putTypedValue. An invalid value throws partway through, and entries
     * already copied stay in the map.
     */
    public void putAllEntries(HashMap paramHashMap) {
        for (Map.Entry entry : (Set<Map.Entry>) paramHashMap.entrySet()) {
            putTypedValue(entry.getValue(), (String) entry.getKey());
        }
    }

    /**
     * Stores one value under a key, replacing any earlier value. Null is stored as a null entry.
     * Types are matched by exact class, so a Short or a char[] throws IllegalArgumentException.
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
            paramObjecte = Swatch.TAG;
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
            paramObjecte = Swatch.TAG;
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
            paramObjecte = Swatch.TAG;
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
            paramObjecte = Swatch.TAG;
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
            paramObjecte = Swatch.TAG;
            typedArray = new Float[arrayOfInt.length];
            for (int k = 0; k < arrayOfInt.length; k++) {
                ((Float[]) typedArray)[k] = Float.valueOf(arrayOfInt[k]);
            }
            localHashMap.put(paramString, typedArray);
            return;
        }
        Class localClass7 = double[].class;
        if (localClass != double[].class) {
            throw new IllegalArgumentException("Key " + paramString + " has invalid type " + localClass);
        }
        double[] arrayOfInt = (double[]) paramObject;
        paramObjecte = Swatch.TAG;
        typedArray = new Double[arrayOfInt.length];
        for (int k = 0; k < arrayOfInt.length; k++) {
            ((Double[]) typedArray)[k] = Double.valueOf(arrayOfInt[k]);
        }
        localHashMap.put(paramString, typedArray);
    }

    /**
     * The theme changes only when the attribute resolves to a non-zero resource id.
     */
    public void applyActivityTheme(Resources.Theme paramTheme, TypedValue paramTypedValue) {
        if (paramTheme.resolveAttribute(2130969547, paramTypedValue, true)) {
            int i = paramTypedValue.resourceId;
            if (i != 0) {
                ((Activity) this.delegate).setTheme(i);
            }
        }
    }

    @Override
    public ClipData getClip() {
        return ContentInfoCalls.getClip((ContentInfo) this.delegate);
    }

    /**
     * The argument is ignored. The result registry comes from the host when it is a
     * ResultRegistryOwner, and from K() otherwise.
     */
    @Override
    public Object apply(Object paramObject) {
        Void localVoid = (Void) paramObject;
        u_2 paramObject3 = (u_2) this.delegate;
        y_2 localHost = paramObject3.I_3;
        return (localHost instanceof ResultRegistryOwner)
                ? localHost.t.getActivityResultRegistry()
                : paramObject3.K().getActivityResultRegistry();
    }

    @Override
    public ContentInfoHolder toCompat() {
        // The built ContentInfo is wrapped in a new kind-12 instance.
        return new ContentInfoHolder(new CompatWrapper(ContentInfoCalls.build((ContentInfo.Builder) this.delegate)));
    }

    /**
     * Turns a profile-install code into a log line and hands the code to the receiver. Code 9 and
     * unknown codes log an empty string.
     */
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
        // Codes 6, 7 and 8 are logged as errors with the payload cast to Throwable. For those
        // codes the payload must be a Throwable or null, or the cast throws.
        if ((paramInt != 6)
                && (paramInt != 7)
                && (paramInt != 8)) {
            Log.d("ProfileInstaller", str);
        } else {
            Log.e("ProfileInstaller", str, (Throwable) paramSerializable);
        }
        ((ProfileInstallReceiver) this.delegate).setResultCode(paramInt);
    }

    @Override
    public Object collectFlow(ItemClickCallback paramInterfaceF, ResumeHandle paramC) {
        CoroutinesUtils localCoroutinesUtils = new CoroutinesUtils(paramInterfaceF, null);
        return ((StoreAccess) this.delegate).collectFlow(localCoroutinesUtils, paramC);
    }

    @Override
    public void notifyInserted(int paramInt1, int paramInt2) {
        ((ItemAdapter) this.delegate).observers.notifyInserted(paramInt1, paramInt2);
    }

    @Override
    public void notifyRemoved(int paramInt1, int paramInt2) {
        ((ItemAdapter) this.delegate).observers.notifyRemoved(paramInt1, paramInt2);
    }

    /**
     * Acts only when the insets differ from the stored ones, so repeated identical insets skip the
     * relayout. The same insets object is always returned.
     */
    @Override
    public InsetsState onApplyWindowInsets(View paramView, InsetsState paramInsets) {
        CoordinatorLayout paramViewView = (CoordinatorLayout) this.delegate;
        if (!Objects.equals(paramViewView.C_3, paramInsets)) {
            paramViewView.C_3 = paramInsets;
            boolean bool1 = paramInsets.getTopInset() > 0;
            // A positive top inset turns drawing on. willNotDraw stays true only when there is
            // neither a top inset nor a background.
            paramViewView.D_3 = bool1;
            paramViewView.setWillNotDraw((!bool1) && (paramViewView.getBackground() == null));
            InsetsImpl impl = paramInsets.impl;
            if (!impl.isConsumed()) {
                int childCount = paramViewView.getChildCount();
                for (int k = 0; k < childCount; k += 1) {
                    View localView = paramViewView.getChildAt(k);
                    WeakHashMap localWeakHashMap = ViewStates.states;
                    if (localView.getFitsSystemWindows())
                        if (((ChildParams) localView.getLayoutParams()).behavior != null) {
                            boolean consumed = impl.isConsumed();
                            if (consumed) {
                                break;
                            }
                        }
                }
            }
            paramViewView.requestLayout();
        }
        return paramInsets;
    }

    @Override
    public int getSource() {
        return ContentInfoCalls.getSource((ContentInfo) this.delegate);
    }

    @Override
    public void onCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public ContentInfo getContentInfo() {
        return (ContentInfo) this.delegate;
    }

    @Override
    public void notifyChanged(int paramInt1, int paramInt2) {
        ((ItemAdapter) this.delegate).observers.notifyChanged(paramInt1, paramInt2);
    }

    @Override
    public void setLinkUri(Uri paramUri) {
        ContentInfoCalls.setLinkUri((ContentInfo.Builder) this.delegate, paramUri);
    }

    @Override
    public int getFlags() {
        return ContentInfoCalls.getFlags((ContentInfo) this.delegate);
    }

    @Override
    public void notifyChangedPayload(int paramInt1, int paramInt2, Object paramObject) {
        ((ItemAdapter) this.delegate).observers.notifyChangedPayload(paramInt1, paramInt2, paramObject);
    }

    @Override
    public ValueStream getContext() {
        return ((StoreAccess) this.delegate).getContext();
    }

    @Override
    public void setFlagsValue(int paramInt) {
        ContentInfoCalls.setFlags((ContentInfo.Builder) this.delegate, paramInt);
    }

    // True when none of the controllers holds the work back.
    public boolean areAllConstraintsMet(WorkItem workItem) {
        List controllers = (List) this.delegate;
        ArrayList list = new ArrayList<>();
        for (Object o : controllers) {
            ConstraintController controller = (ConstraintController) o;
            if (controller.hasConstraint(workItem) && controller.isConstrained(controller.tracker.getState())) {
                list.add(o);
            }
        }
        // A log line is written only when at least one controller blocks the work.
        if (!list.isEmpty()) {
            WorkLog.get().debug(WorkConstraints.TAG, "Work " + workItem.id + " constrained by "
                    + Iterables.joinToString(list, null, null, null, ConstraintLabel.INSTANCE, 31));
        }
        return list.isEmpty();
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoCalls.setExtras((ContentInfo.Builder) this.delegate, bundle);
    }

    public Swatch buildData() {
        Swatch swatch = new Swatch((HashMap) this.delegate);
        // Validation runs before the data is returned.
        Swatch.validate(swatch);
        return swatch;
    }

    @Override
    public String toString() {
        // Only kind 12 gets a custom string; every other kind uses the default Object form.
        switch (this.kind) {
            case 12:
                return "ContentInfoCompat{" + (ContentInfo) this.delegate + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Size of the old item list; the value count below is the size of the new one.
     */
    public int getKeyCount() {
        return ((DiffSource) this.delegate).oldItems.size();
    }

    public int getValueCount() {
        return ((DiffSource) this.delegate).newItems.size();
    }

    /**
     * Throws AssertionError when either list holds null at the given position.
     */
    public void assertItemsPresent(int paramInt1, int paramInt2) {
        DiffSource helper = (DiffSource) this.delegate;
        Object localObject1 = helper.oldItems.get(paramInt1);
        Object localObject2 = helper.newItems.get(paramInt2);
        if ((localObject1 == null) || (localObject2 == null)) {
            throw new AssertionError();
        }
        ((ItemCallback) helper.differ.config.callback).getClass();
    }

    /**
     * Two null items count as equal, and one null against a non-null item does not. Otherwise both
     * fields of the pairs must match, first before second.
     */
    public boolean areContentsTheSame(int paramInt1, int paramInt2) {
        DiffSource helper = (DiffSource) this.delegate;
        Object localObject1 = helper.oldItems.get(paramInt1);
        Object localObject2 = helper.newItems.get(paramInt2);
        boolean bool = false;
        if ((localObject1 == null) || (localObject2 == null)) {
            if ((localObject1 == null) && (localObject2 == null)) {
                bool = true;
            }
            return bool;
        }
        ((ItemCallback) helper.differ.config.callback).getClass();
        ValuePair firstPair = (ValuePair) localObject1;
        ValuePair secondPair = (ValuePair) localObject2;
        if (!Intrinsics.areEqual(firstPair.first, secondPair.first)) {
            return false;
        }
        return Intrinsics.areEqual(firstPair.second, secondPair.second);
    }

    /**
     * Two nulls count as the same item, and a single null throws AssertionError. Non-null pairs
     * must match on both first and second.
     */
    public boolean areItemsTheSame(int paramInt1, int paramInt2) {
        DiffSource helper = (DiffSource) this.delegate;
        Object localObject1 = helper.oldItems.get(paramInt1);
        Object localObject2 = helper.newItems.get(paramInt2);
        if ((localObject1 == null) || (localObject2 == null)) {
            if ((localObject1 != null) || (localObject2 != null)) {
                throw new AssertionError();
            }
            return true;
        }
        ((ItemCallback) helper.differ.config.callback).getClass();
        ValuePair firstPair = (ValuePair) localObject1;
        ValuePair secondPair = (ValuePair) localObject2;
        return Objects.equals(firstPair.first, secondPair.first) && Objects.equals(firstPair.second, secondPair.second);
    }

    /**
     * The attributes are resolved in order into one TypedValue. The final step applies the
     * activity theme only when its attribute resolves to a non-zero id.
     */
    public void applyDefaultTheme() {
        TypedValue localTypedValue = new TypedValue();
        Resources.Theme paramTheme = ((Activity) this.delegate).getTheme();
        paramTheme.resolveAttribute(2130969945, localTypedValue, true);
        if (paramTheme.resolveAttribute(2130969943, localTypedValue, true)) {
            paramTheme.getDrawable(localTypedValue.resourceId);
        }
        paramTheme.resolveAttribute(2130969666, localTypedValue, true);
        applyActivityTheme(paramTheme, localTypedValue);
    }

    /**
     * The in-memory model is always set. It is written to preferences only when a store exists;
     * without one the change is not persisted.
     */
    public void onResult(CalendarResponse paramCalendarResponse) {
        WidgetConfigStore.dataModel = WidgetConfigStore.calendar = WidgetConfigStore.calendarResponse = paramCalendarResponse;
        WidgetStoreRef localStore = WidgetConfigStore.store;
        if (localStore != null) {
            String str = new Gson().toJson(paramCalendarResponse);
            localStore.prefs.edit().putString("dataModelv5", str).apply();
        }
        // Every config gets a fresh timestamp and its Wi-Fi indicator switched off, and is saved
        // under its key read as an int. Timestamps are read per entry, so they can differ
        // slightly.
        for (Map.Entry entry : (Set<Map.Entry>) WidgetConfigStore.getConfigs().entrySet()) {
            ((WidgetConfig) entry.getValue()).setDateTime(System.currentTimeMillis());
            ((WidgetConfig) entry.getValue()).setShouldShowWifiIndicator(false);
            WidgetConfigStore.saveConfig(((Number) entry.getKey()).intValue(), (WidgetConfig) entry.getValue());
        }
        ((LazyInitializer) this.delegate).invoke();
    }

    /**
     * A failed fetch caches nothing and does not run the completion, so the caller sees that no
     * data arrived.
     */
    public void onError(String message) {
    }
}
