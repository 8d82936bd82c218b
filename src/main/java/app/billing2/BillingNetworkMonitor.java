/*
 * Bundles several unrelated helpers behind three untyped fields, target, handler and state, whose
 * contents each constructor chooses: a ConnectivityManager with a listener and network callback, a
 * Database with an insert adapter and statement, a LifecycleRegistry with a Handler, glyph lookup
 * objects, or a zzhb value with a Context and a BillingTransport. Each instance method casts these
 * fields to the types that one constructor stores, so calling it on an instance built by another
 * constructor throws a ClassCastException. On the network path, the constructor registers a
 * callback, onNetworkChanged recomputes online status and pushes it to the listener, and shutdown
 * unregisters the callback.
 */
package app.billing2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.view.KeyEvent;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.c0_2;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzbg;
import com.google.android.gms.internal.play_billing.zzcz;
import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.internal.play_billing.zzgl;
import com.google.android.gms.internal.play_billing.zzgy;
import com.google.android.gms.internal.play_billing.zzhb;
import com.google.android.gms.internal.play_billing.zzhe;
import com.google.android.gms.internal.play_billing.zzhl;

import connectivity.NetworkChangeCallback;

import core.BillingTransport;
import core.Database;
import core.SqlQuery;

import dbutil.QueryHelper;

import emoji.GlyphChecker;
import emoji.GlyphInfo;
import emoji.GlyphSpan;
import emoji.PaintGlyphChecker;

import emojidata.GlyphRepository;

import flatbuffer.BufferTable;

import imageloading.ConnectivityListener;

import lang.UnitValue;

import paint.GlyphSupport;
import paint.PaintSupport;

import java.nio.ByteBuffer;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import services.BillingSettings;
import services.ConnectivityObserver;
import services.LogFlags;
import services.ProtoTransformer;

import store.InsertAdapter;
import store.SqlStatement;

import util.Checks;

import work.TagQueries;

public final class BillingNetworkMonitor
    implements TagQueries, ConnectivityObserver
{

    /**
     * Its type depends on the constructor: ConnectivityManager, Database, LifecycleRegistry,
     * GlyphRepository or zzhb; every method casts it back to the type it expects.
     */
    public final Object target;
    public final Object handler;
    /**
     * Not final because postDispatch replaces it on each event; the LifecycleOwner constructor
     * leaves it null until the first dispatch.
     */
    public Object state;

    /**
     * Used by getTagsForWork and insertTags; the adapter and statement are bound to the same
     * database that target holds.
     */
    public BillingNetworkMonitor(Database database)
    {
        target = database;
        handler = new InsertAdapter(database, 8);
        state = new SqlStatement(database, 23);
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this must be built on a
     * thread that has one, and posted runnables run there.
     */
    public BillingNetworkMonitor(LifecycleOwner provider)
    {
        target = new LifecycleRegistry(provider);
        handler = new Handler();
    }

    /**
     * checkGlyph later casts state to PaintGlyphChecker, so the checker passed here must be one.
     */
    public BillingNetworkMonitor(SpanCreator spanCreator, GlyphRepository repository, GlyphChecker checker)
    {
        handler = spanCreator;
        target = repository;
        state = checker;
    }

    /**
     * Recomputes whether any network is online after a change to one network, trusting flag for
     * that network instead of querying its capabilities, and stops at the first network that
     * qualifies. Example: networks A and B, change reported for B with flag false; if A lacks
     * capability 12, online stays false; if A has it, online becomes true and B is never examined.
     */
    public static final void onNetworkChanged(BillingNetworkMonitor billingNetworkMonitor, Network network, boolean flag)
    {
        Network anetwork[] = ((ConnectivityManager)billingNetworkMonitor.target).getAllNetworks();
        int i1 = anetwork.length;
        boolean online = false;
        int j = 0;
        do
        {
            if (j >= i1)
                break;
            Network network1 = anetwork[j];
            boolean flag1;
            if (Checks.areEqual(network1, network))
            {
                flag1 = flag;
            } else
            {
                NetworkCapabilities networkcapabilities = ((ConnectivityManager)billingNetworkMonitor.target).getNetworkCapabilities(network1);
                boolean flag2;
                if (networkcapabilities != null && networkcapabilities.hasCapability(12))
                    flag2 = true;
                else
                    flag2 = false;
                flag1 = flag2;
            }
            if (flag1)
            {
                online = true;
                break;
            }
            j++;
        } while (true);
        ConnectivityListener listener = (ConnectivityListener)billingNetworkMonitor.handler;
        // The update and the null check run under the listener's lock, so online is not written
        // while another thread holds that lock.
        synchronized (listener)
        {
            UnitValue unit;
            if (listener.loaderRef.get() != null)
            {
                listener.online = online;
                unit = UnitValue.instance;
            } else
            {
                unit = null;
            }
            // When loaderRef yields null, online is left unchanged and the listener is shut down
            // instead.
            if (unit == null)
                listener.shutdown();
        }
    }

    /**
     * Deletes a whole GlyphSpan in one keystroke and returns true only when it removed one. It
     * acts only with no modifier keys and a collapsed selection. flag true matches a span starting
     * at the cursor, false a span ending there, and a cursor strictly inside a span matches either
     * way. Example: span 3..5 with the cursor at 5 and flag false deletes 3..5; the same cursor
     * with flag true deletes nothing.
     */
    public static boolean deleteSpanAtCursor(Editable editable, KeyEvent keyevent, boolean flag)
    {
        if (!KeyEvent.metaStateHasNoModifiers(keyevent.getMetaState()))
        {
            return false;
        }
        int i1 = Selection.getSelectionStart(editable);
        int j = Selection.getSelectionEnd(editable);
        if (i1 != -1 && j != -1 && i1 == j)
        {
            GlyphSpan[] spans = editable.getSpans(i1, j, GlyphSpan.class);
            if (spans != null && spans.length > 0)
            {
                int k = spans.length;
                // j can be reused as the loop index because the selection end equals i1 here.
                for (j = 0; j < k; j++)
                {
                    GlyphSpan span = spans[j];
                    int l = editable.getSpanStart(span);
                    int i2 = editable.getSpanEnd(span);
                    if (flag && l == i1 || !flag && i2 == i1 || i1 > l && i1 < i2)
                    {
                        // Only the first matching span is deleted, and the method returns at once.
                        editable.delete(l, i2);
                        return true;
                    }
                }

            }
        }
        return false;
    }

    /**
     * Returns the distinct tags for one work id as a list sized to the row count, keeping NULL
     * cells as null; a null id is bound as SQL NULL.
     */
    public ArrayList getTagsForWork(String s)
    {
        SqlQuery query = SqlQuery.acquire(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        if (s == null)
            query.bindNull(1);
        else
            query.bindString(1, s);
        Database database = (Database)target;
        // Checked before querying, so a call on the main thread is refused before any cursor is
        // opened.
        database.checkNotMainThread();
        Cursor cursor = QueryHelper.query(database, query, false);
        try
        {
            ArrayList arraylist = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) 
                arraylist.add(cursor.isNull(0) ? null : cursor.getString(0));
            return arraylist;
        }
        finally
        {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns true as soon as any network reports capability 12; with no networks, or none with
     * capabilities, it returns false.
     */
    @Override
    public boolean isOnline()
    {
        ConnectivityManager connectivitymanager = (ConnectivityManager)target;
        Network anetwork[] = connectivitymanager.getAllNetworks();
        boolean flag = false;
        for (Network network : anetwork)
        {
            NetworkCapabilities networkcapabilities = connectivitymanager.getNetworkCapabilities(network);
            if (networkcapabilities != null && networkcapabilities.hasCapability(12))
            {
                flag = true;
                break;
            }
        }
        return flag;
    }

    /**
     * Caches the result in glyph.glyphState: 0 means unchecked, 2 means the paint can draw the
     * text and 1 means it cannot. Only the first call measures; later calls read the cached state.
     * Example: state 0 and a renderable range gives 2, so this call and later calls return true.
     */
    public boolean checkGlyph(CharSequence charsequence, int i1, int j, GlyphInfo glyph)
    {
        // Result stored when the paint lacks the glyph; raised to 2 only when hasGlyph succeeds.
        byte byte0 = 1;
        if (glyph.glyphState == 0)
        {
            GlyphChecker checker = (GlyphChecker)state;
            BufferTable table = glyph.metadata();
            int offset = table.fieldOffset(8);
            if (offset != 0)
                ((ByteBuffer)table.buffer).getShort(offset + table.position);
            PaintGlyphChecker paintChecker = (PaintGlyphChecker)checker;
            // Reuses one builder per thread for the checked text
            ThreadLocal builderCache = PaintGlyphChecker.builderCache;
            if (builderCache.get() == null)
                builderCache.set(new StringBuilder());
            StringBuilder stringbuilder = (StringBuilder)builderCache.get();
            // The builder is shared per thread, so leftover text from earlier calls must be
            // cleared before copying the range i1 to j.
            stringbuilder.setLength(0);
            for (; i1 < j; i1++)
                stringbuilder.append(charsequence.charAt(i1));
            TextPaint paint = paintChecker.paint;
            String s = stringbuilder.toString();
            int level = PaintSupport.level;
            if (GlyphSupport.hasGlyph(paint, s))
                byte0 = 2;
            glyph.glyphState = byte0;
        }
        if (glyph.glyphState != 2)
            return false;
        else
            return true;
    }

    /**
     * Inserts one tag row per set element, each in its own transaction. If an insert throws,
     * endTransaction runs without success so that row is rolled back, the exception ends the loop,
     * and earlier tags stay committed.
     */
    public void insertTags(String s, Set set)
    {
        Iterator iterator = set.iterator();
        WorkTagEntry entry;
        do
        {
            if (!iterator.hasNext())
                break;
            String s1 = (String)iterator.next();
            entry = new WorkTagEntry(s1, s);
            Database database = (Database)target;
            database.checkNotMainThread();
            database.beginTransaction();
            try
            {
                ((InsertAdapter)handler).insert(entry);
                database.setTransactionSuccessful();
            }
            finally
            {
                database.endTransaction();
            }
        } while (true);
    }

    /**
     * Runs the runnable left from the previous event directly before replacing it, so the earlier
     * event is handled before the new one is queued. The new runnable is posted at the front of
     * the handler's queue, ahead of already pending messages.
     */
    public void postDispatch(androidx.lifecycle.o_2 event)
    {
        c0_2 runnable = (c0_2)state;
        if (runnable != null)
            runnable.run();
        runnable = new c0_2((LifecycleRegistry)target, event);
        state = runnable;
        ((Handler)handler).postAtFrontOfQueue(runnable);
    }

    /**
     * A null record is ignored; otherwise the log entry carries the target info when present plus
     * the record. Any Throwable is logged locally and never reaches the caller.
     */
    public void logEvent(zzgh record)
    {
        if (record == null)
            return;
        try
        {
            zzcz builder = zzhl.x();
            zzhb info = (zzhb)target;
            if (info != null)
            {
                builder.k();
                zzhl.u((zzhl)builder.q, info);
            }
            builder.k();
            zzhl.v((zzhl)builder.q, record);
            ((BillingTransport)state).log((zzhl)builder.e());
        }
        catch (Throwable throwable)
        {
            zzb.g("BillingLogger", "Unable to log.", throwable);
        }
    }

    /**
     * Same flow as logEvent, but the record is set through w instead of v.
     */
    public void logStatus(zzgl record)
    {
        if (record == null)
            return;
        try
        {
            zzcz builder = zzhl.x();
            zzhb info = (zzhb)target;
            if (info != null)
            {
                builder.k();
                zzhl.u((zzhl)builder.q, info);
            }
            builder.k();
            zzhl.w((zzhl)builder.q, record);
            ((BillingTransport)state).log((zzhl)builder.e());
        }
        catch (Throwable throwable)
        {
            zzb.g("BillingLogger", "Unable to log.", throwable);
        }
    }

    /**
     * Builds a zzgy payload from i1, flag and the list, then hands it to logPayload. A build
     * failure, such as a list that is not an AbstractCollection, is logged and yields a null
     * payload, which logPayload ignores.
     */
    public void logRequest(int i1, List list, boolean flag)
    {
        try
        {
            int value = BillingSettings.value;
            zzgy payload;
            try
            {
                zzcz builder = zzgy.y();
                builder.k();
                zzgy.x((zzgy)builder.q, i1);
                builder.k();
                zzgy.v((zzgy)builder.q);
                builder.k();
                zzgy.u((zzgy)builder.q, flag);
                AbstractCollection collection = (AbstractCollection)list;
                builder.k();
                zzgy.w((zzgy)builder.q, collection);
                payload = (zzgy)builder.e();
            }
            catch (Exception exception)
            {
                zzb.g("BillingLogger", "Unable to create logging payload", exception);
                payload = null;
            }
            logPayload(payload);
        }
        catch (Throwable throwable)
        {
            zzb.g("BillingLogger", "Unable to log.", throwable);
        }
    }

    /**
     * Sends nothing when the payload or target is null. A null context leaves the android_id
     * unread, so the hash input is null and the value becomes 0.
     */
    public void logPayload(zzgy payload)
    {
        if (payload == null)
            return;
        zzhb info = (zzhb)target;
        if (info == null)
            return;
        Context context = (Context)handler;
        try
        {
            String s = null;
            try
            {
                ContentResolver resolver;
                if (context == null)
                    resolver = null;
                else
                    resolver = context.getContentResolver();
                if (resolver != null)
                    s = Settings.Secure.getString(resolver, "android_id");
                // Devices are sampled by a hash of their android_id
                long l = (s == null ? 0 : zzbg.a().i(s).a()) % 100 % 100L;
                if ((int)(l < 0L ? l + 100L : l) >= 0L)
                    return;
            }
            catch (Exception exception)
            {
                // Any failure while reading the id or hashing it skips logging silently.
                return;
            }
            zzcz builder = zzhl.x();
            builder.k();
            zzhl.u((zzhl)builder.q, info);
            builder.k();
            zzhl.s((zzhl)builder.q, payload);
            zzcz extraBuilder = zzhe.s();
            // The flag is set under the class lock so concurrent callers see one consistent
            // transition to true.
            synchronized (LogFlags.class)
            {
                if (!LogFlags.initialized)
                    LogFlags.initialized = true;
            }
            extraBuilder.k();
            zzhe.r((zzhe)extraBuilder.q);
            builder.k();
            zzhl.t((zzhl)builder.q, (zzhe)extraBuilder.e());
            ((BillingTransport)state).log((zzhl)builder.e());
        }
        catch (Throwable throwable)
        {
            zzb.g("BillingLogger", "Unable to log.", throwable);
        }
    }

    /**
     * Valid only for instances from the ConnectivityManager constructor, which registered this
     * same callback.
     */
    @Override
    public void shutdown()
    {
        ((ConnectivityManager)target).unregisterNetworkCallback((NetworkChangeCallback)state);
    }

    /**
     * A failure while setting up the transport runtime or sink only marks the transport disabled,
     * so construction still completes.
     */
    public BillingNetworkMonitor(Context context, zzhb zzhb)
    {
        BillingTransport transport = new BillingTransport();
        try
        {
            TransportRuntime.c(context);
            transport.sink = TransportRuntime.b().d(CCTDestination.e).a("PLAY_BILLING_LIBRARY", new Encoding("proto"), ProtoTransformer.instance);
        }
        catch (Throwable throwable)
        {
            transport.disabled = true;
        }
        state = transport;
        target = zzhb;
        handler = context;
    }

    public BillingNetworkMonitor(ConnectivityManager connectivitymanager, ConnectivityListener listener)
    {
        target = connectivitymanager;
        handler = listener;
        // All three fields are set before registration, so a callback arriving immediately finds
        // the manager and listener in place; only networks with capability 12 are requested.
        state = new NetworkChangeCallback(1, this);
        connectivitymanager.registerNetworkCallback((new NetworkRequest.Builder()).addCapability(12).build(), (NetworkChangeCallback)state);
    }
}
