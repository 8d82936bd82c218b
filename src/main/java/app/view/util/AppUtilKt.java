/*
 * Static helpers for Android views, drawables, SVG path data, OkHttp headers, cursor column
 * lookup, Play Billing prices, purchase JSON and string formatting. Most stand alone, but some
 * form chains: headersOf trims its input and checks each pair with checkHeaderName and
 * checkHeaderValue before handing it to Headers.of. toAdaptiveIconResult fills an IconBuilder and
 * shapes it through applyAdaptiveIconShape. createPathFromData turns path text into nodes via
 * parsePathSegments, which uses resizeFloatArray and newNode. setViewVisible dispatches to
 * showView or hideView, and getColumnIndexOrThrow wraps getColumnIndexCompat with an error that
 * lists the cursor's columns.
 */
package app.view.util;

import actions.DelayedViewAction;

import androidx.core.graphics.PathParser;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;
import android.widget.ImageView;

import billing.ParsedPurchase;
import billing.PurchaseData;
import billing.PurchaseInfo;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import app.compat.ContextResources;
import coil.decode.DecodeUtils;
import okhttp3.Headers;
import com.android.billingclient.api.ProductDetails.PricingPhases;
import okhttp3.internal.Util;
import icons.IconBuilder;
import kotlin.math.MathKt;
import androidx.core.graphics.PathParser.PathDataNode;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import coil.size.Scale;
import coil.size.Size;
import kotlin.text.StringsKt;
import threads.NamedThreadFactory;
import views.ViewData;

import coil.size.Dimension;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetails.OneTimePurchaseOfferDetails;
import com.android.billingclient.api.ProductDetails.PricingPhase;
import com.android.billingclient.api.ProductDetails.SubscriptionOfferDetails;
import com.android.billingclient.api.Purchase;
import com.app.dashboard.glassify.R;
import kotlin.internal.ProgressionUtilKt;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Declared abstract with only static members, so it is used as a namespace and never instantiated.
 */
public abstract class AppUtilKt {

    public static boolean enabled;
    public static final int DEFAULT_MODE = 0;

    /**
     * The package counts as installed only if the lookup succeeds and reports the same package
     * name; any exception, such as the package not being found, yields false instead of
     * propagating.
     */
    public static final boolean isPackageInstalled(Context context, String packageName) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        try {
            PackageManager packageManager = context.getPackageManager();
            Intrinsics.checkNotNullExpressionValue(packageManager, "getPackageManager(...)");
            return Intrinsics.areEqual(ContextResources.getPackageInfoCompat(packageManager, packageName, 1).packageName, packageName);
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * The result is an immutable one-element list, so callers cannot add to or remove from it.
     */
    public static List wrapSingle(Object obj) {
        List singletonList = Collections.singletonList(obj);
        Intrinsics.checkNotNullExpressionValue(singletonList, "singletonList(...)");
        return singletonList;
    }

    /**
     * Returns the next parser event type, or null when advancing fails for any reason, so a caller
     * can end its loop on null instead of catching parser exceptions.
     */
    public static final Integer nextEventOrNull(XmlResourceParser parser) {
        Intrinsics.checkNotNullParameter(parser, "<this>");
        try {
            return Integer.valueOf(parser.next());
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * An odd count is rejected up front because the entries are read as name/value pairs at
     * indices 0,1, 2,3 and so on.
     */
    public static Headers headersOf(String... namesAndValues) {
        int length = namesAndValues.length;
        if (length % 2 != 0) {
            throw new IllegalArgumentException("Expected alternating header names and values".toString());
        }
        // Trimming works on a clone so the caller's array is not changed. A null entry fails here
        // with a clearer message than Headers.of would give.
        String[] trimmed = (String[]) namesAndValues.clone();
        int trimmedLength = trimmed.length;
        for (int index = 0; index < trimmedLength; index++) {
            String value = trimmed[index];
            if (value == null) {
                throw new IllegalArgumentException("Headers cannot be null".toString());
            }
            trimmed[index] = StringsKt.trim(value).toString();
        }
        // This is the index of the last name in the pairs: 4 entries give 2, so pairs (0,1) and
        // (2,3) are checked. For an empty array it is -1, which skips the loop and yields empty
        // headers.
        int lastProgressionValue = ProgressionUtilKt.getProgressionLastElement(0, trimmed.length - 1, 2);
        if (lastProgressionValue >= 0) {
            int index = 0;
            while (true) {
                String name = trimmed[index];
                String value = trimmed[index + 1];
                checkHeaderName(name);
                checkHeaderValue(value, name);
                if (index == lastProgressionValue) {
                    break;
                }
                index += 2;
            }
        }
        return Headers.of(trimmed);
    }

    /**
     * On API 31 and later the platform reports how much of the pull it consumed. Older versions
     * only apply onPull, and the full delta is returned as if all of it were consumed.
     */
    public static float pullEdgeEffect(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= 31) {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        }
        edgeEffect.onPull(deltaDistance, displacement);
        return deltaDistance;
    }

    /**
     * Stores the data as a view tag under a fixed resource key, so it can be read back later from
     * the same key.
     */
    public static final void setViewData(View view, ViewData viewData) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(R.id.tag_jfd_vdata, viewData);
    }

    /**
     * Only layouts whose params support margins are changed; other views are left as they are,
     * with no error.
     */
    public static final void setBottomMargin(View view, int margin) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        if (marginLayoutParams != null) {
            marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin, marginLayoutParams.rightMargin, margin);
        }
    }

    // sides: 1 = left, 2 = right, 4 = top, 8 = bottom
    public static final void setPaddingFlags(View view, int padding, int sides) {
        // Sides not selected keep their current padding. For example, sides 5 (left plus top) sets
        // left and top and leaves right and bottom unchanged.
        view.setPadding((sides & 1) > 0 ? padding : view.getPaddingLeft(), (sides & 4) > 0 ? padding : view.getPaddingTop(), (sides & 2) > 0 ? padding : view.getPaddingRight(), (sides & 8) > 0 ? padding : view.getPaddingBottom());
    }

    public static final void setPaddingBottom(View view, int padding) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        setPaddingFlags(view, padding, 8);
    }

    /**
     * A stored shape of 0, or a null context, becomes -1, which selects the system icon mask. Any
     * larger stored value n is passed to setShape as n-1.
     */
    public static final void applyAdaptiveIconShape(IconBuilder iconBuilder, Context context) {
        int shape;
        String path;
        if (context == null) {
            shape = -1;
        } else {
            SharedPreferences sharedPreferences = context.getSharedPreferences("jfdb_confs", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
            Intrinsics.checkNotNullExpressionValue(sharedPreferences.edit(), "edit(...)");
            shape = sharedPreferences.getInt("icon_shape", 0) - 1;
        }
        try {
            int identifier = Resources.getSystem().getIdentifier("config_icon_mask", "string", "android");
            String string = Resources.getSystem().getString(identifier);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            // The system mask path is reformatted: each '.' becomes ',' and each path command
            // letter is padded with spaces. Letters are matched without regard to case, so
            // lowercase commands come out as the uppercase letter.
            path = StringsKt.trim(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(CollectionsKt.joinToString(StringsKt.split(string, new String[]{"."}, false, 0), ",", "", "", -1, "...", null), "M", " M ", true), "Z", " Z ", true), "L", " L ", true), "H", " H ", true), "V", " V ", true), "C", " C ", true), "S", " S ", true), "Q", " Q ", true), "T", " T ", true), "A", " A ", true)).toString();
        } catch (Exception e) {
            e.printStackTrace();
            path = "";
        }
        // If the mask could not be read, or came back with no content, the builder is left
        // unchanged. When the mask is used, it is scaled by 1.3.
        if (shape < 0) {
            if (app.billing2.StringUtils.hasContent(path)) {
                iconBuilder.scale = 1.3d;
                iconBuilder.setPath(path);
                return;
            }
            return;
        }
        iconBuilder.setShape(shape);
    }

    /**
     * A BitmapDrawable returns its own bitmap when that already matches the intrinsic size, and a
     * scaled copy otherwise. Any other drawable is rendered at its intrinsic size, which must be
     * positive because createBitmap rejects zero or negative dimensions.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        Bitmap createBitmap;
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return (intrinsicWidth == bitmapDrawable.getBitmap().getWidth() && intrinsicHeight == bitmapDrawable.getBitmap().getHeight()) ? bitmapDrawable.getBitmap() : Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), intrinsicWidth, intrinsicHeight, true);
            }
            throw new IllegalArgumentException("bitmap is null");
        }
        // The drawable's bounds are saved here and restored after drawing, so drawing at 0,0 in
        // this bitmap does not move where it is laid out elsewhere.
        Rect bounds = drawable.getBounds();
        int left = bounds.left;
        int top = bounds.top;
        int right = bounds.right;
        int bottom = bounds.bottom;
        createBitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(new Canvas(createBitmap));
        drawable.setBounds(left, top, right, bottom);
        return createBitmap;
    }

    /**
     * Visibility becomes VISIBLE at once. The delayed action is posted 75 ms later only when
     * animate is set and the view is an ImageView; other views get no follow-up.
     */
    public static final void showView(View view, boolean animate) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setVisibility(0);
        if (animate) {
            ImageView imageView = null;
            if (view instanceof ImageView) {
                imageView = (ImageView) view;
            }
            if (imageView != null) {
                imageView.postDelayed(new DelayedViewAction(3, imageView), 75L);
            }
        }
    }

    /**
     * Hiding uses GONE, so a hidden view also gives up its layout space.
     */
    public static final void setViewVisible(View view, boolean visible) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        if (visible) {
            showView(view, false);
        } else {
            hideView(view);
        }
    }

    /**
     * The pool size is clamped to the range 2 to 4. With 8 cores it is min(7, 4) = 4, and with 2
     * cores min(1, 4) = 1, raised to 2.
     */
    public static final ExecutorService createThreadPool(boolean daemon) {
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory(daemon);
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(Math.max(2, Math.min(Runtime.getRuntime().availableProcessors() - 1, 4)), namedThreadFactory);
        Intrinsics.checkNotNullExpressionValue(newFixedThreadPool, "newFixedThreadPool(\n    \u2026)),\n        factory\n    )");
        return newFixedThreadPool;
    }

    /**
     * Neither range is bounds-checked, so offsets plus count past either array's end throw
     * ArrayIndexOutOfBoundsException. A count of 0 always returns true.
     */
    public static final boolean regionMatches(int offsetA, int offsetB, int count, byte[] first, byte[] second) {
        Intrinsics.checkNotNullParameter(first, "a");
        Intrinsics.checkNotNullParameter(second, "b");
        for (int index = 0; index < count; index++) {
            if (first[index + offsetA] != second[index + offsetB]) {
                return false;
            }
        }
        return true;
    }

    /**
     * The Boolean reports whether the input was an adaptive icon on API 26 or later with a
     * context. It stays true even when building the shaped bitmap fails and the original drawable
     * is returned.
     */
    public static final Pair<Drawable, Boolean> toAdaptiveIconResult(Drawable drawable, Context context) {
        if (context == null) {
            return new Pair<>(drawable, Boolean.FALSE);
        }
        if (Build.VERSION.SDK_INT < 26) {
            return new Pair<>(drawable, Boolean.FALSE);
        }
        AdaptiveIconDrawable asAdaptive = drawable instanceof AdaptiveIconDrawable ? (AdaptiveIconDrawable) drawable : null;
        if (asAdaptive == null) {
            return new Pair<>(drawable, Boolean.FALSE);
        }
        try {
            IconBuilder iconBuilder = new IconBuilder();
            iconBuilder.foreground = asAdaptive.getForeground();
            iconBuilder.background = asAdaptive.getBackground();
            applyAdaptiveIconShape(iconBuilder, context);
            Bitmap build = iconBuilder.build();
            return new Pair<>(new BitmapDrawable(context.getResources(), build), Boolean.TRUE);
        } catch (Exception e) {
            return new Pair<>(drawable, Boolean.TRUE);
        }
    }

    /**
     * The purchase JSON makes a round trip: parsed into PurchaseData, wrapped with the Purchase in
     * PurchaseInfo, written out again and parsed as ParsedPurchase. Any failure along the way
     * returns null.
     */
    public static final ParsedPurchase parsePurchaseInfo(Purchase purchase) {
        Intrinsics.checkNotNullParameter(purchase, "<this>");
        try {
            return (ParsedPurchase) new Gson().fromJson(new PurchaseInfo(new Gson().fromJson(purchase.getOriginalJson(), PurchaseData.class), purchase, false).toJson(), ParsedPurchase.class);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * A VISIBLE view with alpha 0 gets the same code as an INVISIBLE one, because it takes up
     * space but cannot be seen. Visibility values other than VISIBLE, INVISIBLE and GONE throw.
     */
    public static int getVisibilityCode(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        if (view.getAlpha() == 0.0f && view.getVisibility() == 0) {
            return 4;
        }
        int visibility = view.getVisibility();
        if (visibility == 0) {
            return 2;
        }
        if (visibility == 4) {
            return 4;
        }
        if (visibility == 8) {
            return 3;
        }
        throw new IllegalArgumentException("Unknown visibility " + visibility);
    }

    /**
     * Letters and digits are kept. Underscores separate words, and other characters are dropped
     * but still advance the index. For example, "hello_world" becomes "Hello World": h is
     * uppercased at index 0, and the single '_' makes w get a leading space and a capital.
     */
    public static final String toWords(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        StringBuilder sb = new StringBuilder();
        char[] charArray = str.toCharArray();
        Intrinsics.checkNotNullExpressionValue(charArray, "toCharArray(...)");
        // counts consecutive underscores; 3 means "keep underscores literally"
        int underscores = 0;
        boolean seenLetter = false;
        boolean previousWasLetter = false;
        int index = 0;
        for (char ch : charArray) {
            if (Character.isLetterOrDigit(ch)) {
                if (underscores == 1) {
                    sb.append(" ");
                    underscores = 2;
                }
                // A letter is uppercased at index 0 or right after a separator. The exception is
                // the first letter when it follows two leading underscores: "__init" gives "init".
                if ((seenLetter || underscores != 2) && (index == 0 || underscores > 1)) {
                    ch = Character.toUpperCase(ch);
                }
                sb.append(ch);
                if (underscores < 3) {
                    underscores = 0;
                }
                seenLetter = true;
                previousWasLetter = true;
            } else if (ch == '_') {
                if (underscores == 3) {
                    if (!previousWasLetter) {
                        sb.append(ch);
                        underscores = 0;
                    } else {
                        underscores = 1;
                    }
                } else {
                    underscores++;
                }
                previousWasLetter = false;
            }
            index++;
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return string;
    }

    /**
     * Names may contain only printable ASCII from '!' to '~'. Spaces, control characters and
     * non-ASCII characters throw with their hex code and position.
     */
    public static void checkHeaderName(String name) {
        if (!(name.length() > 0)) {
            throw new IllegalArgumentException("name is empty".toString());
        }
        int length = name.length();
        for (int index = 0; index < length; index++) {
            char ch = name.charAt(index);
            if ('!' > ch || ch >= 127) {
                throw new IllegalArgumentException(Util.format("Unexpected char %#04x at %d in header name: %s", Integer.valueOf(ch), Integer.valueOf(index), name).toString());
            }
        }
    }

    /**
     * OR-ing offset and byteCount tests both for a negative value in one comparison. Writing the
     * last test as size minus offset avoids overflow from adding offset and byteCount. For
     * example, size 10, offset 4 and byteCount 7 fails because 6 < 7.
     */
    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Values also allow space and tab. The offending value is left out of the message when OkHttp
     * treats the header name as sensitive.
     */
    public static void checkHeaderValue(String value, String name) {
        int length = value.length();
        for (int index = 0; index < length; index++) {
            char ch = value.charAt(index);
            if (ch != '\t' && (' ' > ch || ch >= 127)) {
                throw new IllegalArgumentException((Util.format("Unexpected char %#04x at %d in %s value", Integer.valueOf(ch), Integer.valueOf(index), name) + (Util.isSensitiveHeader(name) ? "" : ": ".concat(value))).toString());
            }
        }
    }

    /**
     * Runs of symbols become spaces, then the text is trimmed, runs of spaces are collapsed and
     * space separators become underscores. "Hello, World!!" becomes "Hello_World". Word
     * characters, including '_' and digits, survive unchanged.
     */
    public static final String toSlug(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        String withoutSymbols = Pattern.compile("[^\\w\\s]+").matcher(str).replaceAll(" ");
        Intrinsics.checkNotNullExpressionValue(withoutSymbols, "replaceAll(...)");
        String trimmed = StringsKt.trim(withoutSymbols).toString();
        String singleSpaced = Pattern.compile(" +").matcher(trimmed).replaceAll(" ");
        Intrinsics.checkNotNullExpressionValue(singleSpaced, "replaceAll(...)");
        String underscored = Pattern.compile("\\p{Z}").matcher(singleSpaced).replaceAll("_");
        Intrinsics.checkNotNullExpressionValue(underscored, "replaceAll(...)");
        return StringsKt.trim(underscored).toString();
    }

    /**
     * Nulls sort before any non-null value. Two nulls, or the same reference twice, compare as 0
     * without calling compareTo.
     */
    public static int compareNullable(Comparable first, Comparable second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }

    /**
     * Draws the drawable into a new bitmap sized by Coil's multiplier. FIT takes the smaller ratio
     * and FILL the larger, so 1000x500 fitted to 200x200 gives 0.2 and a 200x100 bitmap.
     */
    public static Bitmap scaleDrawableToBitmap(Drawable drawable, Bitmap.Config config, Size size, Scale scale, boolean allowInexact) {
        Bitmap.Config targetConfig;
        Bitmap bitmap;
        int width;
        Bitmap bitmap2;
        if (drawable instanceof BitmapDrawable) {
            Bitmap source = ((BitmapDrawable) drawable).getBitmap();
            // A null or HARDWARE config is replaced by ARGB_8888, because a bitmap drawn through a
            // Canvas cannot use the hardware config.
            if (config == null || Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE) {
                targetConfig = Bitmap.Config.ARGB_8888;
            } else {
                targetConfig = config;
            }
            // The source bitmap itself is returned only when its config already matches and either
            // inexact sizing is allowed or no scaling is needed. Otherwise a new bitmap is drawn.
            if (source.getConfig() == targetConfig) {
                if (allowInexact) {
                    return source;
                }
                if (DecodeUtils.computeSizeMultiplier(source.getWidth(), source.getHeight(), Intrinsics.areEqual(size, Size.ORIGINAL) ? source.getWidth() : toPx(size.getWidth(), scale), Intrinsics.areEqual(size, Size.ORIGINAL) ? source.getHeight() : toPx(size.getHeight(), scale), scale) == 1.0d) {
                    return source;
                }
            }
        }
        Drawable drawableMutate = drawable.mutate();
        BitmapDrawable bitmapDrawable = drawableMutate instanceof BitmapDrawable ? (BitmapDrawable) drawableMutate : null;
        if (bitmapDrawable != null && (bitmap2 = bitmapDrawable.getBitmap()) != null) {
            width = bitmap2.getWidth();
        } else {
            width = drawableMutate.getIntrinsicWidth();
        }
        // Drawables without an intrinsic size, such as shapes or colors, report a non-positive
        // value, so each side falls back to 512 pixels.
        if (width <= 0) {
            width = 512;
        }
        BitmapDrawable bitmapDrawable2 = drawableMutate instanceof BitmapDrawable ? (BitmapDrawable) drawableMutate : null;
        int height = (bitmapDrawable2 == null || (bitmap = bitmapDrawable2.getBitmap()) == null) ? drawableMutate.getIntrinsicHeight() : bitmap.getHeight();
        if (height <= 0) {
            height = 512;
        }
        double multiplier = DecodeUtils.computeSizeMultiplier(width, height, Intrinsics.areEqual(size, Size.ORIGINAL) ? width : toPx(size.getWidth(), scale), Intrinsics.areEqual(size, Size.ORIGINAL) ? height : toPx(size.getHeight(), scale), scale);
        int scaledWidth = MathKt.roundToInt(width * multiplier);
        int scaledHeight = MathKt.roundToInt(multiplier * height);
        if (config == null || Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, config);
        int left = drawableMutate.getBounds().left;
        int top = drawableMutate.getBounds().top;
        int right = drawableMutate.getBounds().right;
        int bottom = drawableMutate.getBounds().bottom;
        // As in toBitmap, the bounds are moved to the new bitmap's area only while drawing and
        // then restored.
        drawableMutate.setBounds(0, 0, scaledWidth, scaledHeight);
        drawableMutate.draw(new Canvas(bitmapCreateBitmap));
        drawableMutate.setBounds(left, top, right, bottom);
        return bitmapCreateBitmap;
    }

    // A pixel side as given; an undefined one is the smallest (FILL) or largest (FIT) int.
    private static int toPx(Dimension dimension, Scale scale) {
        if (dimension instanceof Dimension.Pixels) {
            return ((Dimension.Pixels) dimension).px;
        }
        return scale == Scale.FILL ? Integer.MIN_VALUE : Integer.MAX_VALUE;
    }

    /**
     * Both streams are closed when copying ends, including the caller's input stream. A read that
     * returns 0 ends the copy just as end of stream (-1) does.
     */
    public static void copyStreamToFile(File file, InputStream inputStream) throws IOException {
        if (!file.exists()) {
            file.createNewFile();
        }
        OutputStream outputStream = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[4096];
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
        } finally {
            inputStream.close();
            outputStream.close();
        }
    }

    /**
     * Copies into a new array of the requested length, cutting off extra values or padding with
     * zeros. For example, {1, 2, 3} with length 2 gives {1, 2}, and with length 5 gives {1, 2, 3,
     * 0, 0}.
     */
    public static float[] resizeFloatArray(float[] values, int newLength) {
        if (newLength < 0) {
            throw new IllegalArgumentException();
        }
        int length = values.length;
        if (length < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        int copyLength = Math.min(newLength, length);
        float[] resized = new float[newLength];
        System.arraycopy(values, 0, resized, 0, copyLength);
        return resized;
    }

    /**
     * Splits path text at each command letter and parses the numbers after it. For example,
     * "M10-5.5.5" gives M with 10, -5.5 and 0.5, because a minus sign or a second '.' begins a new
     * number even without a separator.
     */
    public static PathDataNode[] parsePathSegments(String str) {
        ArrayList arrayList = new ArrayList();
        int start = 0;
        int end;
        for (end = 1; end < str.length(); end++) {
            // advance to the next command letter; 'e'/'E' belong to exponents
            for (; end < str.length(); end++) {
                char ch = str.charAt(end);
                // The products are at most 0 exactly when ch lies between 'A' and 'Z' or between
                // 'a' and 'z', inclusive.
                if (((ch - 'Z') * (ch - 'A') <= 0 || (ch - 'z') * (ch - 'a') <= 0) && ch != 'e' && ch != 'E') {
                    break;
                }
            }
            String command = str.substring(start, end).trim();
            if (!command.isEmpty()) {
                float[] floats;
                if (command.charAt(0) != 'z' && command.charAt(0) != 'Z') {
                    try {
                        // Sized by the command's length, which is always enough, because each
                        // number takes at least one character. It is cut down to the real count
                        // after parsing.
                        float[] values = new float[command.length()];
                        int length = command.length();
                        int count = 0;
                        int numberStart = 1;
                        while (numberStart < length) {
                            boolean previousWasExponent = false;
                            boolean secondDot = false;
                            boolean foundSeparator = false;
                            boolean endsWithNegOrDot = false;
                            int numberEnd;
                            // a '-' (not after an exponent) or a second '.' starts the next number
                            for (numberEnd = numberStart; numberEnd < command.length(); numberEnd++) {
                                char ch = command.charAt(numberEnd);
                                if (ch == ' ') {
                                    previousWasExponent = false;
                                    foundSeparator = true;
                                } else if (ch == 'E' || ch == 'e') {
                                    previousWasExponent = true;
                                } else {
                                    switch (ch) {
                                        case ',':
                                            previousWasExponent = false;
                                            foundSeparator = true;
                                            break;
                                        case '-':
                                            if (numberEnd != numberStart && !previousWasExponent) {
                                                foundSeparator = true;
                                                endsWithNegOrDot = true;
                                            }
                                            previousWasExponent = false;
                                            break;
                                        case '.':
                                            if (!secondDot) {
                                                secondDot = true;
                                            } else {
                                                foundSeparator = true;
                                                endsWithNegOrDot = true;
                                            }
                                            previousWasExponent = false;
                                            break;
                                        default:
                                            previousWasExponent = false;
                                            break;
                                    }
                                }
                                if (foundSeparator) {
                                    break;
                                }
                            }
                            if (numberStart < numberEnd) {
                                values[count] = Float.parseFloat(command.substring(numberStart, numberEnd));
                                count++;
                            }
                            // A number that ended at a '-' or a second '.' keeps that character as
                            // the start of the next number. A space or comma is skipped.
                            if (endsWithNegOrDot) {
                                numberStart = numberEnd;
                            } else {
                                numberStart = numberEnd + 1;
                            }
                        }
                        floats = resizeFloatArray(values, count);
                    } catch (NumberFormatException e) {
                        throw new RuntimeException("error in parsing \"" + command + "\"", e);
                    }
                } else {
                    // Close commands take no arguments, so any text after z or Z is ignored.
                    floats = new float[0];
                }
                arrayList.add(newNode(command.charAt(0), floats));
            }
            start = end;
        }
        // The loop stops before handling a final single-letter command, such as a trailing 'z' in
        // "M0 0z", so it is added here. An empty string yields an empty array.
        if (end - start == 1 && start < str.length()) {
            arrayList.add(newNode(str.charAt(start), new float[0]));
        }
        return (PathDataNode[]) arrayList.toArray(new PathDataNode[0]);
    }

    /**
     * Errors from parsing the text are thrown as they are. Only errors raised while building the
     * Path are wrapped with the full input string.
     */
    public static android.graphics.Path createPathFromData(String str) {
        android.graphics.Path path = new android.graphics.Path();
        PathDataNode[] segments = parsePathSegments(str);
        try {
            PathDataNode.nodesToPath(segments, path);
            return path;
        } catch (RuntimeException e) {
            throw new RuntimeException("Error in parsing ".concat(str), e);
        }
    }

    /**
     * Each node's arguments are cloned, so changing the copy's parameters leaves the source nodes
     * untouched.
     */
    public static PathDataNode[] copySegments(PathDataNode[] source) {
        PathDataNode[] copy = new PathDataNode[source.length];
        for (int index = 0; index < source.length; index++) {
            copy[index] = newNode(source[index].mType, source[index].mParams.clone());
        }
        return copy;
    }

    // The node's constructors are package-private: a bare node of the type comes from the public
    // parser, then takes the arguments.
    private static PathDataNode newNode(char type, float[] params) {
        PathDataNode node = PathParser.createNodesFromPathData(String.valueOf(type))[0];
        node.mParams = params;
        return node;
    }

    /**
     * Only the children's subtrees are searched, in child order, so a view whose own id matches is
     * not returned. A view that is not a ViewGroup always gives null.
     */
    public static View findViewInChildren(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View found = viewGroup.getChildAt(index).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Looks up the attribute without a namespace, and returns null both when it is missing and
     * when reading it throws.
     */
    public static final String getAttributeOrNull(XmlResourceParser parser, String name) {
        Intrinsics.checkNotNullParameter(parser, "<this>");
        try {
            return parser.getAttributeValue(null, name);
        } catch (Exception ignored) {
            return null;
        }
    }

    /**
     * Tries the plain name, then the name in backquotes, and on API 25 or lower a suffix match. A
     * column named "user.id" matches "id", because it ends with ".id" and is at least two
     * characters longer. The first match wins, and -1 means not found.
     */
    public static final int getColumnIndexCompat(Cursor cursor, String name) {
        Intrinsics.checkNotNullParameter(cursor, "c");
        int columnIndex = cursor.getColumnIndex(name);
        if (columnIndex >= 0) {
            return columnIndex;
        }
        int quotedIndex = cursor.getColumnIndex("`" + name + "`");
        if (quotedIndex >= 0) {
            return quotedIndex;
        }
        // older SQLite versions may report columns as "table.column"
        if (Build.VERSION.SDK_INT <= 25 && name.length() != 0) {
            String[] columnNames = cursor.getColumnNames();
            Intrinsics.checkNotNullExpressionValue(columnNames, "columnNames");
            String suffix = ".".concat(name);
            String quotedSuffix = "." + name + "`";
            int index = 0;
            for (String columnName : columnNames) {
                int next = index + 1;
                if (columnName.length() >= name.length() + 2
                        && (StringsKt.endsWith(columnName, suffix, false) || columnName.charAt(0) == '`' && StringsKt.endsWith(columnName, quotedSuffix, false))) {
                    return index;
                }
                index = next;
            }
        }
        return -1;
    }

    /**
     * The error lists the cursor's columns to help with debugging. If listing them fails too, the
     * failure is logged and "unknown" is shown instead.
     */
    public static final int getColumnIndexOrThrow(Cursor cursor, String name) {
        Intrinsics.checkNotNullParameter(cursor, "c");
        int columnIndexCompat = getColumnIndexCompat(cursor, name);
        if (columnIndexCompat >= 0) {
            return columnIndexCompat;
        }
        String available;
        try {
            String[] columnNames = cursor.getColumnNames();
            Intrinsics.checkNotNullExpressionValue(columnNames, "c.columnNames");
            available = ArraysKt.joinToString(columnNames, ", ", "", "", -1, "...", null);
        } catch (Exception e) {
            Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e);
            available = "unknown";
        }
        throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: " + available);
    }

    /**
     * Before API 31 the edge effect cannot report a distance, so 0 is returned.
     */
    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        if (Build.VERSION.SDK_INT >= 31) {
            return edgeEffect.getDistance();
        }
        return 0.0f;
    }

    /**
     * Prices are in micros, millionths of the currency unit, so 1990000 is 1.99. One-time products
     * use their purchase offer. Other products use the first pricing phase of the first
     * subscription offer. Any missing step gives 0.
     */
    public static final long getPriceMicros(ProductDetails productDetails) {
        Intrinsics.checkNotNullParameter(productDetails, "<this>");
        if (Intrinsics.areEqual(productDetails.getProductType(), "inapp")) {
            OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();
            if (oneTimePurchaseOfferDetails != null) {
                return oneTimePurchaseOfferDetails.getPriceAmountMicros();
            }
            return 0L;
        }
        List offers = productDetails.getSubscriptionOfferDetails();
        if (offers == null) {
            return 0L;
        }
        SubscriptionOfferDetails subscriptionOffer = (SubscriptionOfferDetails) CollectionsKt.firstOrNull(offers);
        if (subscriptionOffer != null) {
            PricingPhases pricingPhases = subscriptionOffer.getPricingPhases();
            if (pricingPhases != null) {
                List phases = pricingPhases.getPricingPhaseList();
                if (phases != null) {
                    PricingPhase pricingPhase = (PricingPhase) CollectionsKt.firstOrNull(phases);
                    if (pricingPhase != null) {
                        return pricingPhase.getPriceAmountMicros();
                    }
                    return 0L;
                }
                return 0L;
            }
            return 0L;
        }
        return 0L;
    }

    public static final void hideView(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setVisibility(8);
    }

    /**
     * The parent supplies layout params, but with attachToRoot false the view is not added to it.
     */
    public static View inflateLayout(ViewGroup viewGroup, int layoutId) {
        Intrinsics.checkNotNullParameter(viewGroup, "<this>");
        View viewInflate = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "inflate(...)");
        return viewInflate;
    }
}
