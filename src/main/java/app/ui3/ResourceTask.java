/*
 * Runs one of two tasks, chosen by the constructor that built the object. The image variant passes
 * a loaded drawable first to an optional callback and then to Extensions.loadImage for the target
 * view. The parser variant walks an XML document and turns each item element's component attribute
 * into a trimmed string. It checks that string, optionally logs drawable problems, and hands each
 * accepted string to a new ViewerActionHandler built over the two lists.
 */
package app.ui3;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;

import app.compat.ContextResources;

import app.filter.ViewerActionHandler;

import app.scan.AppFilterContext;

import common.LazyUtilKt;

import kotlin.text.StringsKt;


public final class ResourceTask implements Function1 {

    /**
     * Set to 0 by the image constructor and 1 by the parser constructor; invoke treats any nonzero
     * value as the parser task.
     */
    public final int variant;
    /**
     * The meaning of owner, target and extra depends on variant: callback, image view and URL for
     * 0; filter context and the two lists for 1.
     */
    public final Object owner;
    public final boolean option;
    public final Object target;
    public final Serializable extra;

    @Override
    public final Object invoke(Object it) {
        try {
            switch (variant) {
                case 0: {
                    Drawable it2 = (Drawable) it;
                    ImageView $this$loadFramesPic = (ImageView) target;
                    Intrinsics.checkNotNullParameter($this$loadFramesPic, "$this_loadFramesPic");
                    String url = (String) extra;
                    Intrinsics.checkNotNullParameter(url, "$url");
                    Function1 callback = (Function1) owner;
                    // The callback may be null, in which case only loadImage runs.
                    if (callback != null) {
                        callback.invoke(it2);
                    }
                    boolean flag = option;
                    // The same drawable and flag are forwarded together with the callback, which
                    // may be null.
                    app.util.Extensions.loadImage((AppCompatImageView) $this$loadFramesPic, url, it2, flag, false, callback);
                    return Unit.INSTANCE;
                }
                default: {
                    boolean verbose = option;
                    XmlPullParser parser = (XmlPullParser) it;
                    // Loops until event type 1, XmlPullParser.END_DOCUMENT. Only START_TAG events
                    // (2) named "item" are handled, and every other event is stepped past.
                    for (int evtTyp = parser.getEventType(); evtTyp != 1; evtTyp = parser.next()) {
                        if (evtTyp == 2 && Intrinsics.areEqual(parser.getName(), "item")) {
                            // A fresh handler is built for each item, but every handler shares the
                            // same two lists.
                            ViewerActionHandler viewerActionHandler = new ViewerActionHandler((ArrayList) target, 6, (ArrayList) extra);
                            AppFilterContext appFilterContext = (AppFilterContext) owner;
                            try {
                                String componentName = parser.getAttributeValue(null, "component");
                                if (componentName == null) {
                                    // A missing attribute becomes an empty string, so an item
                                    // without a component is then skipped as blank.
                                    componentName = "";
                                }
                                String drawableResId = parser.getAttributeValue(null, "drawable");
                                String drawableResId2 = drawableResId == null ? "" : drawableResId;
                                // Blank components and those starting with ":" are skipped
                                // silently, even when verbose.
                                if (!StringsKt.isBlank(componentName) && !StringsKt.startsWith(componentName, ":", false)) {
                                    // Drops the first prefixLength characters and the last one.
                                    // Example: a 20-character value with prefixLength 14 keeps
                                    // characters 14 to 18. A value no longer than prefixLength
                                    // makes substring throw, and the catch below logs that when
                                    // verbose.
                                    String temp = componentName.substring(appFilterContext.prefixLength, componentName.length() - 1);
                                    Intrinsics.checkNotNullExpressionValue(temp, "substring(...)");
                                    if (StringsKt.isBlank(temp) || StringsKt.startsWith(temp, "/", false) || StringsKt.endsWith(temp, "/", false)) {
                                        if (verbose) {
                                            Log.w(ContextResources.logTag(appFilterContext.getContext()), "Found invalid component: \"" + temp + "\"");
                                        }
                                    } else {
                                        if (verbose) {
                                            // The drawable checks only log; the component is
                                            // accepted below whether or not its drawable resolves.
                                            if (!StringsKt.isBlank(drawableResId2)) {
                                                if (LazyUtilKt.getDrawableId(appFilterContext.getContext(), drawableResId2) == 0) {
                                                    Log.w(ContextResources.logTag(appFilterContext.getContext()), "Drawable \"" + drawableResId2 + "\" NOT found for component: \"" + temp + "\"");
                                                }
                                            } else {
                                                Log.w(ContextResources.logTag(appFilterContext.getContext()), "No drawable found for component: \"" + temp + "\"");
                                            }
                                        }
                                        viewerActionHandler.invoke(temp);
                                    }
                                }
                            } catch (Exception e) {
                                if (verbose) {
                                    Log.e(ContextResources.logTag(appFilterContext.getContext()), "Error adding parsed appfilter item! Due to Exception: " + e.getMessage());
                                }
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Lets checked parser exceptions reach the caller unwrapped, since Function1.invoke
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    public ResourceTask(AppFilterContext appFilterContext, boolean verbose, ArrayList arrayList, ArrayList rulesList) {
        this.variant = 1;
        this.owner = appFilterContext;
        this.option = verbose;
        this.target = arrayList;
        this.extra = rulesList;
    }

    public ResourceTask(Function1 callback, AppCompatImageView appCompatImageView, String str, boolean flag) {
        this.variant = 0;
        this.owner = callback;
        this.target = appCompatImageView;
        this.extra = str;
        this.option = flag;
    }

    // Rethrows checked parser exceptions from invoke() without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
