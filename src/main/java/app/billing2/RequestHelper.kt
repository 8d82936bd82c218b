/*
 * Serves several unrelated jobs, picked by the constructor used: it tracks per-holder pre and post
 * item info, forwards call results to an executor, checks and keys a bitmap memory cache, queries
 * a dependency table, posts font results to a handler, parses constraint sets from XML and formats
 * a goal row. Each method casts the untyped `change` and `listeners` slots to the type it needs,
 * so a caller must build the instance with the constructor that fills them that way; any other
 * pairing ends in a ClassCastException. The holder methods share one map of pooled records whose
 * flags 4 and 8 mark stored pre and post info.
 */
package app.billing2

import android.animation.Animator
import android.content.Context
import android.content.res.XmlResourceParser
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.util.Log
import android.util.SparseArray
import android.util.Xml
import android.view.animation.Animation
import cache.CacheKey
import cache.CachedValue
import cache.MemoryCacheStore
import callbacks.FontCallback
import collections.SimpleMap
import collections.SparseLongMap
import collections.SparseMarkers
import constraints.ConstraintEntry
import constraints.ConstraintGroup
import constraints.CustomAttributeReader
import database.Database
import database.QueryStatement
import extensions.RequestExtensions
import fonts.FontResult
import fonts.FontTask
import intercept.InterceptorChain
import keys.KeyBuilder
import loader.LoadListener
import loader.LoaderCore
import network.CallResponse
import network.ExecutorCall
import network.PendingCall
import network.ResultCallback
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import recycler.DeferredCall
import recycler.HolderRecord
import recycler.ItemHolder
import recycler.ItemInfo
import requests.LoadOptions
import requests.LoadRequest
import requests.LoadSuccess
import services.DatabaseAdapter
import services.RequestValidator
import sizing.PixelDimension
import sizing.ScaleMode
import sizing.TargetSize
import solver.GoalRow
import solver.GoalVariable
import source.DataOrigin
import tasks.CallbackTask
import transform.ImageTransform
import utils.Utils
import java.io.IOException
import java.util.Locale
import kotlin.math.abs

/**
 * Acts as a ResultCallback only when `change` holds an ExecutorCall and `listeners` holds the
 * ResultCallback to forward to.
 */
class RequestHelper : ResultCallback {

    // [START] variables
    val kind: Int
    /**
     * Holds a SparseLongMap for kind 2, a DatabaseAdapter for the database constructor, an
     * Animator, a GoalRow or whatever the generic constructors pass.
     */
    var change: Any? = null
    /**
     * Holds the holder-record map for kind 2, a Database, an Animation, a LoaderCore, a Handler
     * partner or a delegate callback, depending on the constructor.
     */
    var listeners: Any? = null
    // [END] variables

    constructor(kind: Int) {
        this.kind = kind
        // Only kind 2 creates the holder-record map and the id-indexed holder map that the holder
        // methods need; other kinds leave both slots null.
        when (kind) {
            2 -> {
                listeners = SimpleMap<ItemHolder?, HolderRecord?>()
                change = SparseLongMap<ItemHolder>()
            }
        }
    }

    /**
     * Stores both slots exactly as given and does not interpret kind.
     */
    constructor(kind: Int, change: Any?, listeners: Any?, marker: Boolean) {
        this.kind = kind
        this.change = change
        this.listeners = listeners
    }

    /**
     * Keeps the database in `listeners` for the query methods and places an adapter built from it,
     * with argument 2, in `change`.
     */
    constructor(q: Database) {
        kind = 0
        listeners = q
        change = DatabaseAdapter(q, 2)
    }

    /**
     * The animator and animation constructors both use kind 5 but put their object in different
     * slots.
     */
    constructor(r: Animator) {
        kind = 5
        listeners = null
        change = r
    }

    constructor(q: Animation) {
        kind = 5
        listeners = q
        change = null
    }

    constructor(listeners: Any?, kind: Int, change: Any?) {
        this.kind = kind
        this.listeners = listeners
        this.change = change
    }

    /**
     * Places the row in `change` with kind 8, which makes toString use the bracketed strengths
     * format.
     */
    constructor(params: GoalRow) {
        kind = 8
        this.change = params
    }

    /**
     * Reuses the holder's record or takes a fresh one from the pool, then stores the info under
     * flag 8 so that popAction(holder, 8) can return it later.
     */
    fun setPostAction(holder: ItemHolder?, action: ItemInfo?) {

        val map = listeners as SimpleMap<ItemHolder?, HolderRecord?>
        var record = map.get(holder)
        if (record == null) {
            record = HolderRecord.obtain()
            map.put(holder, record)
        }
        record.postInfo = action
        record.flags = record.flags or 8

    }

    /**
     * Runs the delegate's work on the call's callback executor instead of the current thread; the
     * trailing 4 here and 5 below tell the task which path it carries.
     */
    override fun onSuccess(request: PendingCall?, result: CallResponse?) {
        (change as ExecutorCall).callbackExecutor.execute(CallbackTask(this, listeners as ResultCallback, result, 4))
    }

    override fun onError(request: PendingCall?, throwable: Throwable?) {
        (change as ExecutorCall).callbackExecutor.execute(CallbackTask(this, listeners as ResultCallback, throwable, 5))
    }

    /**
     * Returns the cached value only if memory reads are enabled, a store exists, the key hits the
     * primary cache or else the secondary one, and the bitmap fits the request's config and target
     * size; every other case returns null.
     */
    fun readMemoryCache(request: LoadRequest, cacheKey: CacheKey, size: TargetSize, scale: ScaleMode): CachedValue? {

        if (!request.memoryPolicy.readEnabled) return null

        val memoryCache = (listeners as LoaderCore).lazyMemoryCache.value as MemoryCacheStore?
        val cachedValue = if (memoryCache != null) {
            memoryCache.primaryCache.get(cacheKey) ?: memoryCache.secondaryCache.get(cacheKey)
        } else {
            null
        }
        if (cachedValue == null) return null

        val bitmap = cachedValue.bitmap
        // Treats a bitmap with no config as ARGB_8888 for the config check.
        val bitmapConfig = bitmap.config ?: Bitmap.Config.ARGB_8888
        val isValid = if (RequestValidator.isConfigValid(request, bitmapConfig)) {
            val isSampled = cachedValue.extras["coil#is_sampled"] as? Boolean ?: false
            if (size == TargetSize.ORIGINAL) {
                // An original size request only accepts a value that was not downsampled.
                !isSampled
            } else {
                // When the key recorded the size at which its transformations ran, only an exact
                // match of that size string is accepted.
                val sizeKey = cacheKey.extras["coil#transformation_size"] as String?
                if (sizeKey != null) {
                    sizeKey == size.toString()
                } else run {
                    val width = bitmap.width
                    val height = bitmap.height
                    val widthDimension = size.width
                    // A dimension that is not in pixels becomes Int.MAX_VALUE, which the checks
                    // below treat as unbounded.
                    val dstWidth = if (widthDimension is PixelDimension) widthDimension.px else Int.MAX_VALUE
                    val heightDimension = size.height
                    val dstHeight = if (heightDimension is PixelDimension) heightDimension.px else Int.MAX_VALUE
                    val multiplier = ScaleMath.computeMultiplier(width, height, dstWidth, dstHeight, scale)
                    val allowInexact = RequestExtensions.allowsInexactSize(request)
                    if (allowInexact) {
                        // The multiplier is clamped at 1.0, so a bitmap smaller than the target is
                        // compared at its own size. For example, a 400 px wide bitmap with
                        // multiplier 0.5 against a 200 px target gives |200 - 200| = 0 and passes.
                        val downscale = if (multiplier > 1.0) 1.0 else multiplier
                        if (abs(dstWidth - width * downscale) <= 1.0 || abs(dstHeight - downscale * height) <= 1.0) {
                            return@run true
                        }
                    } else if ((dstWidth == Int.MIN_VALUE || dstWidth == Int.MAX_VALUE || abs(dstWidth - width) <= 1) &&
                        (dstHeight == Int.MIN_VALUE || dstHeight == Int.MAX_VALUE || abs(dstHeight - height) <= 1)
                    ) {
                        return@run true
                    }
                    // Otherwise it rejects any rescale when an exact size is required, and any
                    // upscale of a sampled bitmap. For example, inexact mode with multiplier 0.8
                    // and no sampling gives true.
                    !(multiplier != 1.0 && !allowInexact || multiplier > 1.0 && isSampled)
                }
            }
        } else {
            false
        }
        if (isValid) return cachedValue

        return null

    }

    /**
     * Lists the ids whose prerequisite is the given id. A null id binds SQL NULL, and `=` never
     * matches NULL, so the result is empty. The cursor and statement are released in finally, even
     * when reading fails.
     */
    fun getDependentIds(id: String?): ArrayList<String?> {
        val statement = QueryStatement.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, id)
        }
        (listeners as Database).assertNotSuspending()
        val result = Utils.query(listeners as Database, statement, false)
        try {
            // Sizes the list from the row count; null column values stay as null entries.
            val arrayList = ArrayList<String?>(result.count)
            while (result.moveToNext()) {
                arrayList.add(if (result.isNull(0)) null else result.getString(0))
            }
            return arrayList
        } finally {
            result.close()
            statement.release()
        }
    }

    /**
     * The query yields 1 when none of this id's prerequisites is in a state other than 2, so the
     * method returns true only then; an empty cursor gives false.
     */
    fun hasNoUnfinishedPrerequisites(id: String?): Boolean {
        val statement = QueryStatement.acquire(
            1,
            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN " + "(SELECT id FROM workspec WHERE state!=2)"
        )
        if (id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, id)
        }
        (listeners as Database).assertNotSuspending()
        val result = Utils.query(listeners as Database, statement, false)
        try {
            if (result.moveToFirst()) {
                if (result.getInt(0) != 0) {
                    return true
                }
            }
            return false
        } finally {
            result.close()
            statement.release()
        }
    }

    /**
     * An explicit memory key on the request wins. Otherwise the base key comes from the first
     * keyer whose registered type accepts the data and which returns a non-null key; with no such
     * keyer the result is null.
     */
    fun buildCacheKey(request: LoadRequest, data: Any, options: LoadOptions, listener: LoadListener): CacheKey? {

        val memoryKey = request.memoryKey
        if (memoryKey != null) return memoryKey

        // Take the key of the first keyer that accepts the data's type and returns one.
        val keyers = (listeners as LoaderCore).components.keyers
        var key: String? = null
        for (index in 0 until keyers.size) {
            val pair = keyers[index]
            val keyer = pair.first
            if (pair.second.isAssignableFrom(data.javaClass)) {
                key = (keyer as KeyBuilder<Any>).key(data, options)
                if (key != null) break
            }
        }
        if (key == null) return null

        val entryMap = request.params.entryMap
        val parameterKeys: Map<String, String> = if (entryMap.isEmpty()) {
            emptyMap()
        } else {
            val keys = LinkedHashMap<String, String>()
            val iterator = entryMap.entries.iterator()
            // Only entries with a memory cache key take part.
            while (iterator.hasNext()) {
                val entry = iterator.next()
                entry.value.memoryCacheKey?.let { keys[entry.key] = it }
            }
            keys
        }

        val transformations: List<ImageTransform> = request.transformations
        // With no transformations and no parameter keys, the key carries empty extras, so the
        // target size plays no part in matching.
        if (transformations.isEmpty() && parameterKeys.isEmpty()) {
            return CacheKey(key, emptyMap())
        }

        // For example, two transformations with keys a and b give transformation_0=a,
        // transformation_1=b and the options size as a string, which readMemoryCache compares
        // against the requested size.
        val extras = parameterKeys.toMutableMap()
        if (transformations.isNotEmpty()) {
            for (index in 0 until transformations.size) {
                extras["coil#transformation_$index"] = transformations[index].cacheKey
            }
            extras["coil#transformation_size"] = options.size.toString()
        }
        return CacheKey(key, extras)

    }

    /**
     * Posts to the handler so the callback runs on that handler's thread: code 0 carries the
     * payload in a DeferredCall, and any other code is passed on in a FontTask.
     */
    fun dispatchResult(result: FontResult) {

        val code = result.code
        val handler = change as Handler
        val entity = listeners as FontCallback

        when (code) {
            0 -> {
                handler.post(DeferredCall(2 + 1 + 2 + 1, entity, result.payload, false))
            }
            else -> {
                handler.post(FontTask(code, 0, entity))
            }
        }

    }

    /**
     * Finds the first id attribute on the current tag and resolves it. It then reads the tags that
     * follow, up to the closing constraintset tag, into a new ConstraintGroup and stores it in the
     * SparseArray in `change` under that id. With no id attribute, nothing is stored.
     */
    fun parseConstraintSet(context: Context, parser: XmlResourceParser) {

        var constraints: ConstraintEntry? = null
        val constraintSet = ConstraintGroup()
        val count = parser.attributeCount

        var idStr: String?
        var id: Int
        for (i in 0 until count) {
            idStr = parser.getAttributeName(i)
            val attString = parser.getAttributeValue(i)
            if (idStr == null || attString == null) continue
            if ("id" == idStr) {
                id = -1
                // A value containing a slash is looked up by the name after the slash, as an id
                // resource in the app's package.
                if (attString.contains("/")) {
                    val slashIndex = attString.indexOf('/')
                    idStr = attString.substring(slashIndex + 1)
                    id = context.resources.getIdentifier(idStr, "id", context.packageName)
                }
                // When no id has been resolved, the text after the first character is parsed as a
                // number; a one-character value is only logged and the id stays -1.
                if (id == -1) if (attString.length > 1) {
                    id = Integer.parseInt(attString.substring(1))
                } else {
                    Log.e("ConstraintLayoutStates", "error in parsing id")
                }

                try {
                    var eventType = parser.eventType
                    // A Constraint, Guideline, Barrier or ConstraintOverride start tag opens a new
                    // entry. The child tags fill parts of the open entry and throw if none is
                    // open, and the matching end tag files the entry by its view id.
                    loop@ while (eventType != XmlPullParser.END_DOCUMENT) {
                        when (eventType) {
                            XmlPullParser.START_DOCUMENT -> {
                                parser.name
                            }
                            XmlPullParser.START_TAG -> {
                                when (parser.name) {
                                    "Constraint" -> {
                                        constraints = ConstraintGroup.readConstraint(context, Xml.asAttributeSet(parser), false)
                                    }
                                    "Guideline" -> {
                                        constraints = ConstraintGroup.readConstraint(context, Xml.asAttributeSet(parser), false)
                                        // Guideline and Barrier reuse the constraint reader and
                                        // then mark the layout as a guideline or as helper type 1.
                                        constraints!!.layout.isGuideline = true
                                    }
                                    "Barrier" -> {
                                        constraints = ConstraintGroup.readConstraint(context, Xml.asAttributeSet(parser), false)
                                        constraints!!.layout.helperType = 1
                                    }
                                    "ConstraintOverride" -> {
                                        constraints = ConstraintGroup.readConstraint(context, Xml.asAttributeSet(parser), true)
                                    }
                                    "CustomAttribute", "CustomMethod" -> {
                                        if (constraints == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        }
                                        CustomAttributeReader.parse(context, parser, constraints!!.customAttributes)
                                    }
                                    "Transform" -> {
                                        if (constraints == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        }
                                        constraints!!.transform.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                    }
                                    "PropertySet" -> {
                                        if (constraints == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        }
                                        constraints!!.propertySet.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                    }
                                    "Motion" -> {
                                        if (constraints == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        }
                                        constraints!!.motion.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                    }
                                    "Layout" -> {
                                        if (constraints == null) {
                                            throw RuntimeException("XML parser error must be within a Constraint " + parser.lineNumber)
                                        }
                                        constraints!!.layout.fillFromAttributes(context, Xml.asAttributeSet(parser))
                                    }
                                }
                            }
                            XmlPullParser.END_TAG -> {
                                // End tag names are compared in lower case, while start tag names
                                // above must match case exactly.
                                val name = parser.name.lowercase(Locale.ROOT)
                                when (name) {
                                    "guideline", "constraintoverride", "constraint" -> {
                                        constraintSet.constraintsById.put(constraints!!.viewId, constraints)
                                        constraints = null
                                    }
                                    "constraintset" -> break@loop
                                }
                            }
                        }
                        eventType = parser.next()
                    }
                } catch (e: XmlPullParserException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                (change as SparseArray<Any>).put(id, constraintSet)
                return
            }
        }
    }

    /**
     * Pops the info stored under [flag] (4 or 8) for the holder.
     */
    fun popAction(holder: ItemHolder?, flag: Int): ItemInfo? {
        val map = listeners as SimpleMap<ItemHolder?, HolderRecord?>
        val index = map.indexOfKey(holder)
        if (index < 0) return null

        val record = map.valueAt(index)
        // Clears only the requested flag. Once neither 4 nor 8 remains, the record is emptied and
        // returned to the pool, even if it still had flag 1. For example, flags 12 popped with 4
        // leave 8 and the record stays; popping 8 then removes it.
        if (record != null && record.flags and flag != 0) {
            record.flags = record.flags and flag.inv()
            val result: ItemInfo?
            when (flag) {
                4 -> {
                    result = record.preInfo
                }
                8 -> {
                    result = record.postInfo
                }
                else -> {
                    throw IllegalArgumentException("Must provide flag PRE or POST")
                }
            }
            // Remove the holder from the map if it holds no more data
            if (record.flags and (4 or 8) == 0) {
                map.removeAt(index)
                record.flags = 0
                record.preInfo = null
                record.postInfo = null
                HolderRecord.pool.release(record)
            }
            return result
        }
        return null
    }

    /**
     * Clears flag 1 in the holder's record.
     */
    fun clearFlag(holder: ItemHolder?) {
        val map = listeners as SimpleMap<ItemHolder?, HolderRecord?>
        val record = map.get(holder) ?: return
        record.flags = record.flags and 1.inv()
    }

    /**
     * Scans the id map from its end for this same holder instance and marks the first match
     * DELETED, setting the garbage marker so the map knows it holds dead slots. It then drops the
     * holder's record and returns it, emptied, to the pool.
     */
    fun removeAction(holder: ItemHolder?) {
        val arr = change as SparseLongMap<*>
        var i = arr.size() - 1
        while (i >= 0) {
            if (holder === arr.valueAt(i)) {
                if (arr.values[i] !== SparseMarkers.DELETED) {
                    arr.values[i] = SparseMarkers.DELETED
                    arr.garbage = true
                }
                break
            }
            --i
        }
        val map = listeners as SimpleMap<ItemHolder?, HolderRecord?>
        val record = map.remove(holder)
        if (record != null) {
            record.flags = 0
            record.preInfo = null
            record.postInfo = null
            HolderRecord.pool.release(record)
        }
    }

    /**
     * For kind 8 it prints the first nine strengths of `listeners`, read as a GoalVariable, in
     * brackets, followed by the variable itself; a null variable prints as "[ ] null".
     */
    override fun toString(): String {
        when (kind) {
            8 -> {
                var f: String = "[ "
                val dimensions = listeners as GoalVariable?
                if (dimensions != null) {
                    for (i in 0 until 9) f = f + dimensions.strengths[i] + " "
                }
                f += "] "
                f = f + (listeners as GoalVariable?)
                return f
            }
            else -> {
                return super.toString()
            }
        }
    }

    companion object {
        @JvmStatic
        fun createSuccessResult(
            chain: InterceptorChain?,
            request: LoadRequest,
            cacheKey: CacheKey,
            cachedValue: CachedValue
        ): LoadSuccess {
            // Wraps the cached bitmap with the request's resources and reads the disk key and
            // sampled flag from the extras, defaulting to null and false. Without a chain,
            // placeholderCached is false, and the origin is always the memory cache.
            val drawable = BitmapDrawable(request.context.resources, cachedValue.bitmap)
            val extras = cachedValue.extras
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = extras["coil#is_sampled"] as? Boolean ?: false
            val placeholderCached = chain != null && chain.placeholderCached
            return LoadSuccess(drawable, request, DataOrigin.MEMORY_CACHE, cacheKey, diskCacheKey, isSampled, placeholderCached)
        }
    }

}
