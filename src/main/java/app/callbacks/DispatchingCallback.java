/*
 * Routes each call of one Kotlin Function1 to one of twelve handlers, chosen by the kind fixed at
 * construction: kinds 0 to 10 have their own case and any other value falls to the default branch.
 * Each branch casts payload and the argument to the types it expects, does its work and returns
 * Unit.INSTANCE. The handlers start an in-app update, read locale entries from XML, forward a
 * drawable, refresh collection and required-app lists, react to a loaded viewer image or a
 * finished download, derive a background and foreground colour pair from an image, and open pages
 * or screens. Kind 0 shares state with InstallStateListener through the static fields of
 * AppUpdateHolder.
 */
package app.callbacks;

import app.actions.DelayedAction;
import app.animation.PostAnimationRunnable;
import app.billing.LocaleItem;
import app.bridge.MultiDispatchListener;
import app.collections.CollectionFragment;
import app.collections.CollectionViewModel;
import app.colors.IconColorUtils;
import app.colors.PaletteEffect;
import app.compat.ContextResources;
import app.download.DownloadFragment;
import app.download.DownloadOpenListener;
import app.extensions.ColorUtils;
import androidx.activity.result.ActivityResultLauncher;
import fragments.RecyclerFragment;
import app.graphics.ContrastUtils;
import app.links.ActionFragment;
import kotlin.math.MathKt;
import app.model.CollectionItem;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;
import androidx.fragment.app.Fragment;
import androidx.work.Data;
import androidx.work.WorkInfo;
import app.preview.PaletteViewModel;
import app.requirements.IconPackItem;
import app.ui4.RequiredAppsFragment;
import app.ui3.SnackbarUtils;
import app.status.DownloadStatusUtils;
import app.billing2.BitmapHolder;
import app.billing2.StringUtils;
import app.view.util.AppUtilKt;

import androidx.fragment.app.FragmentActivity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import com.app.dashboard.glassify.R;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.ortiz.touchview.TouchImageView;

import dev.ralvirex.frames.ui.activities.CollectionActivity;
import dev.ralvirex.frames.ui.activities.ViewerActivity;
import dev.ralvirex.frames.ui.widgets.StatefulRecyclerView;
import dev.ralvirex.kuper.ui.activities.KuperActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One Function1 implementation whose behaviour is selected by {@code kind};
 * {@code payload} is the captured object the selected variant works on.
 */
public final class DispatchingCallback implements Function1 {
    /**
     * Branch selector. It is never changed after construction, so one instance always runs the
     * same handler.
     */
    public final int kind;

    /**
     * Captured object for the selected branch. Its required type depends on kind, for example
     * ActivityResultLauncher for 0 and ArrayList for 1; a mismatched pair fails with
     * ClassCastException only when invoke runs.
     */
    public final Object payload;

    /**
     * Nothing is validated here; a wrong kind and payload pairing surfaces on the first invoke.
     */
    public DispatchingCallback(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The argument's type also depends on kind. Kinds 3, 6, 7, 9, 10 and the default branch throw
     * on a null payload or argument through the Intrinsics checks, while the other branches
     * tolerate nulls where they test for them.
     */
    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                AppUpdateInfo info = (AppUpdateInfo) arg;
                ActivityResultLauncher launcher = (ActivityResultLauncher) payload;
                // The flow starts only when availability is 2 and update type 1 is allowed; the
                // same type 1 options are then passed to startUpdateFlowForResult, so the check
                // and the flow agree.
                if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(1).build())) {
                    // Drops any listener registered by an earlier call first, so that only one
                    // InstallStateListener stays registered however often this branch runs.
                    InstallStateListener listener = AppUpdateHolder.listener;
                    if (listener != null) {
                        AppUpdateManager manager = AppUpdateHolder.updateManager;
                        if (manager != null) {
                            manager.unregisterListener(listener);
                        }
                    }

                    listener = new InstallStateListener();
                    // Stored in the holder before registering, because InstallStateListener
                    // unregisters whichever listener the holder names when the download completes.
                    AppUpdateHolder.listener = listener;
                    AppUpdateManager manager = AppUpdateHolder.updateManager;
                    if (manager != null) {
                        manager.registerListener(listener);
                    }

                    // The manager is read again from the static field. If it is null, no listener
                    // is registered and no flow starts, and nothing reports this to the caller.
                    manager = AppUpdateHolder.updateManager;
                    if (manager != null) {
                        manager.startUpdateFlowForResult(info, launcher, AppUpdateOptions.newBuilder(1).build());
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // The payload list is filled in place, so the caller sees the entries after invoke
                // returns. Entries are only appended: a tag that appears twice in the XML yields
                // two items.
                ArrayList locales = (ArrayList) payload;
                XmlResourceParser parser = (XmlResourceParser) arg;
                // Walks the XML until its end and collects every <locale> entry
                for (Integer event = eventTypeOrNull(parser); event != null && event.intValue() != 1; event = AppUtilKt.nextEventOrNull(parser)) {
                    if (event != null && event.intValue() == 2 && Intrinsics.areEqual(parser.getName(), "locale")) {
                        try {
                            // The first attribute is taken as the language tag whatever its name.
                            // The display name is rendered in that same locale, so the tag "de"
                            // gives "Deutsch".
                            String tag = parser.getAttributeValue(0);
                            Intrinsics.checkNotNull(tag);
                            String displayName = Locale.forLanguageTag(tag)
                                    .getDisplayName(Locale.forLanguageTag(tag));
                            Intrinsics.checkNotNullExpressionValue(displayName, "getDisplayName(...)");
                            // A missing attribute or a failing lookup is swallowed by the catch
                            // below; only that entry is dropped and the walk goes on.
                            locales.add(new LocaleItem(tag, displayName));
                        } catch (Exception ignored) {
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Drawable drawable = (Drawable) arg;
                // A null payload makes this branch a no-op that still returns Unit.
                Function1 callback = (Function1) payload;
                if (callback != null) {
                    callback.invoke(drawable);
                }

                return Unit.INSTANCE;
            }
            case 3: {
                // Finds the collection whose name matches the activity's current one and shows its
                // items on the wallpapers page.
                List collections = (List) arg;
                CollectionActivity activity = (CollectionActivity) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(collections, "it");
                // Counts the items passed before the match. For names [A, B, C] with current name
                // B, the loop stops with index 1 and selects B.
                int index = 0;
                CollectionItem selected = null;
                try {
                    Iterator iterator = collections.iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            String name = ((CollectionItem) iterator.next()).name;
                            CollectionItem current = activity.collection;
                            String currentName;
                            // The match uses the selected item's name, or activity.collectionName when there is
                            // no selected item or it has no name.
                            if (current == null || (currentName = current.name) == null) {
                                currentName = activity.collectionName;
                            }
                            if (!Intrinsics.areEqual(name, currentName)) {
                                index++;
                                continue;
                            }
                        } else {
                            // When nothing matches, -1 makes getOrNull below return null, so the
                            // page receives an empty list.
                            index = -1;
                        }
                        // Any exception during the search leaves selected null and also leads to
                        // an empty list.
                        selected = (CollectionItem) kotlin.collections.CollectionsKt.getOrNull(collections, index);
                        break;
                    }
                } catch (Exception ignored) {
                }
                CollectionViewModel viewModel = (CollectionViewModel) activity.wallpapersPage.getValue();
                Object items = selected != null ? selected.items : null;
                // A selected item with null items is treated as empty, and the list is copied
                // before it is handed to updateItems.
                Collection collection = (Collection) (items == null ? EmptyList.INSTANCE : items);
                RecyclerFragment.updateItems(viewModel, new ArrayList<>(collection));
                return Unit.INSTANCE;
            }
            case 4: {
                Drawable loaded = (Drawable) arg;
                // Runs after the viewer's image has loaded. It hides a loading view and then sets
                // the background colour from the image or to 0.
                ViewerActivity activity = (ViewerActivity) payload;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Lazy imageView = activity.imageView;
                // Centring is one-shot: the flag is cleared before the centre (0.5, 0.5) is
                // posted, so later loads keep the user's position.
                if (activity.centreOnLoad) {
                    activity.centreOnLoad = false;
                    TouchImageView image = (TouchImageView) imageView.getValue();
                    if (image != null) {
                        PointF center = new PointF(0.5F, 0.5F);
                        image.postOnAnimation(new PostAnimationRunnable(image, center));
                    }
                }

                View loading = activity.findViewById(2131362141);
                if (loading != null) {
                    AppUtilKt.hideView(loading);
                }

                View background;
                // The resource boolean defaults to true. When it is false the background is simply
                // set to 0; when it is true, a palette is built from the loaded drawable, or from
                // the image view's current drawable when none was passed.
                if (!ContextResources.getBoolean(activity, 2131034152, true)) {
                    background = activity.findViewById(2131361864);
                    if (background != null) {
                        background.setBackgroundColor(0);
                    }
                } else {
                    Drawable drawable;
                    if (loaded == null) {
                        TouchImageView image = (TouchImageView) imageView.getValue();
                        if (image != null) {
                            drawable = image.getDrawable();
                        } else {
                            drawable = null;
                        }
                    } else {
                        drawable = loaded;
                    }

                    if (drawable != null) {
                        Bitmap[] bitmaps = new Bitmap[1];
                        // The palette is limited to 12 colours and generated asynchronously; the
                        // listener receives the activity and handles the result.
                        Palette.Builder builder = new Palette.Builder(AppUtilKt.toBitmap(drawable));
                        builder.maximumColorCount(12);
                        AsyncTask task = builder.generate(new MultiDispatchListener(3, activity));
                        // When a task was started the background is left to the listener. A
                        // missing drawable or a null task falls through and sets the background to
                        // 0.
                        if (task != null) {
                            return Unit.INSTANCE;
                        }
                    }

                    background = activity.findViewById(2131361864);
                    if (background != null) {
                        background.setBackgroundColor(0);
                    }
                }

                return Unit.INSTANCE;
            }
            case 5: {
                // Observes download work and acts only once a result has reached a finished state.
                DownloadFragment fragment = (DownloadFragment) payload;
                WorkInfo result = (WorkInfo) arg;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                if (result != null) {
                    // The enum ordinal is shifted by one, so ordinal 2 gives state 3; the finished
                    // check and the comparisons below use this shifted numbering.
                    int state = result.getState().ordinal() + 1;
                    if (DownloadStatusUtils.isFinished(state)) {
                        // Only states 3 (done) and 4 (failed) are handled. Other finished states
                        // change nothing.
                        if (state != 3) {
                            if (state == 4) {
                                fragment.onDownloadFailed();
                            }
                        } else {
                            Data data = result.getOutputData();
                            String path = data.getString("download_path");
                            if (path == null) {
                                // A missing output path becomes an empty string, which only the
                                // file-existed branch uses.
                                path = "";
                            }

                            Object existed = data.getKeyValueMap().get("download_file_existed");
                            // The flag counts only when it was stored as a Boolean; a missing key
                            // or any other type reads as false.
                            boolean fileExisted = existed instanceof Boolean ? ((Boolean) existed).booleanValue() : false;

                            int anchorId = fragment.snackbarAnchorId;
                            if (fileExisted) {
                                try {
                                    File file = new File(path);
                                    Uri uri = app.util.Extensions.uriForFile(fragment, file);
                                    Uri fileUri;
                                    if (uri == null) {
                                        // When uriForFile returns null, a plain file Uri is used
                                        // for the open action instead.
                                        fileUri = Uri.fromFile(file);
                                    } else {
                                        fileUri = uri;
                                    }

                                    fragment.snackbar = SnackbarUtils.showSnackbarFromActivity(fragment, ContextResources.getString(fragment, 2131951773), 0, anchorId, new DownloadOpenListener(fileUri, fragment, file, 0));
                                } catch (Exception ignored) {
                                }

                                // Progress is dismissed in both branches even when showing the
                                // snackbar threw, so the indicator does not stay visible after a
                                // failure.
                                fragment.dismissProgress();
                            } else {
                                try {
                                    fragment.snackbar = SnackbarUtils.showSnackbarResId(fragment, 2131951770, 0, anchorId, 10);
                                } catch (Exception ignored) {
                                }

                                fragment.dismissProgress();
                            }
                        }
                    }
                }

                return Unit.INSTANCE;
            }
            case 6: {
                // Opens the tapped collection in CollectionActivity through the fragment's result
                // launcher.
                CollectionItem collection = (CollectionItem) arg;
                CollectionFragment fragment = (CollectionFragment) payload;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(collection, "it");
                FragmentActivity activity = fragment.getActivity();
                Intent intent = new Intent(activity, CollectionActivity.class);
                intent.putExtra("collection", collection);
                // The name is sent as its own extra next to the whole item. Kind 3 falls back to a
                // collectionName when the item has no name.
                intent.putExtra("collection_name", collection.name);

                try {
                    ActivityResultLauncher launcher = fragment.launcher;
                    // With no launcher nothing opens. Failures while launching are swallowed, so
                    // the tap then has no visible effect.
                    if (launcher != null) {
                        launcher.launch(intent);
                    }
                } catch (Exception ignored) {
                }

                return Unit.INSTANCE;
            }
            case 7: {
                CollectionViewModel viewModel = (CollectionViewModel) payload;
                Snackbar snackbar = (Snackbar) arg;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(snackbar, "$this$snackbar");
                // Gives the snackbar an OK action. The listener receives the view model, mode 1
                // and the snackbar itself.
                snackbar.setAction(android.R.string.ok, new SnackbarActionListener(viewModel, 1, snackbar));
                return Unit.INSTANCE;
            }
            case 8: {
                // Derives a background colour and a readable foreground colour from an image and
                // passes both to onColorsExtracted. The background comes from the bottom half of
                // the image and the foreground from its top 40%.
                PaletteViewModel viewModel = (PaletteViewModel) payload;
                Drawable drawable = (Drawable) arg;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                // When extraction is disabled, the drawable is ignored and the view model is not
                // called.
                if ((Boolean) viewModel.enabled.getValue()) {
                    Bitmap bitmap;
                    if (drawable != null) {
                        bitmap = AppUtilKt.toBitmap(drawable);
                    } else {
                        bitmap = null;
                    }
                    // Without an image there is nothing to read colours from.
                    if (bitmap == null) return Unit.INSTANCE;

                    // Top 40% and bottom half of the bitmap are analysed separately
                    int[] topRegion = new int[4];
                    topRegion[0] = 0;
                    topRegion[1] = 0;
                    int[] bottomRegion = new int[4];
                    bottomRegion[0] = 0;
                    IconColorUtils colorUtils = new IconColorUtils();
                    colorUtils.filteredColor = null;
                    colorUtils.defaultFilter = new PaletteEffect(0, colorUtils);
                    BitmapHolder holder = new BitmapHolder();
                    holder.processor = colorUtils;
                    holder.bitmap = bitmap;
                    // Each region is left, top, right, bottom. For a 1000 by 800 image, bottom is
                    // (0, 400, 1000, 800) and top is (0, 0, 1000, 320); the 40% height is
                    // truncated by the int cast.
                    bottomRegion[1] = bitmap.getHeight() / 2;
                    bottomRegion[2] = ((Bitmap) holder.bitmap).getWidth();
                    bottomRegion[3] = ((Bitmap) holder.bitmap).getHeight();
                    holder.bottomRegion = bottomRegion;
                    topRegion[2] = ((Bitmap) holder.bitmap).getWidth();
                    topRegion[3] = (int) (((Bitmap) holder.bitmap).getHeight() * 0.4F);
                    holder.topRegion = topRegion;

                    Palette.Builder builder = new Palette.Builder((Bitmap) holder.bitmap);
                    int[] region = (int[]) holder.bottomRegion;
                    if (region != null) {
                        builder.setRegion(region[0], region[1], region[2], region[3]);
                    }
                    // The first pass runs with no filters, so every colour in the bottom half
                    // competes for the background.
                    builder.clearFilters();

                    Palette palette = builder.generate();
                    Palette.Swatch dominant = palette.getDominantSwatch();
                    int backgroundColor;

                    if (dominant == null) {
                        colorUtils.filteredColor = null;
                        // With no dominant swatch the background is -1, which as an ARGB int is
                        // opaque white.
                        backgroundColor = -1;
                    } else {
                        boolean excluded = IconColorUtils.isExcluded(dominant.getHsl());
                        backgroundColor = dominant.getRgb();

                        if (!excluded) {
                            colorUtils.filteredColor = dominant.getHsl();
                        } else {
                            // The dominant colour is excluded here, so the most populous swatch
                            // that is neither the dominant one nor excluded is searched for.
                            float bestPopulation = -1.0F;
                            Palette.Swatch best = null;

                            for (Iterator iterator = Collections.unmodifiableList(palette.getSwatches()).iterator(); iterator.hasNext();) {
                                Palette.Swatch swatch = (Palette.Swatch) iterator.next();
                                if (swatch != dominant
                                        && swatch.getPopulation() > bestPopulation
                                        && !IconColorUtils.isExcluded(swatch.getHsl()))
                                {
                                    bestPopulation = swatch.getPopulation();
                                    best = swatch;
                                }
                            }

                            // The substitute is used only if the dominant swatch has at most 2.5
                            // times its population. Dominant 1000 against best 300 gives 3.33, so
                            // the dominant colour stays with no filter; against best 500 the ratio
                            // is 2.0, so best replaces it.
                            if (best == null || dominant.getPopulation() / bestPopulation > 2.5F) {
                                colorUtils.filteredColor = null;
                            } else {
                                colorUtils.filteredColor = best.getHsl();
                                backgroundColor = best.getRgb();
                            }
                        }
                    }

                    // The same builder is reused: setRegion replaces the bottom region with the
                    // top one, and the second pass adds filters that the first pass cleared.
                    int[] top = (int[]) holder.topRegion;
                    if (top != null) {
                        builder.setRegion(top[0], top[1], top[2], top[3]);
                    }

                    if (colorUtils.filteredColor != null) {
                        // The effect that uses the chosen background hue is added only when a
                        // filtered colour was recorded; the default filter is added in either
                        // case.
                        builder.addFilter(new PaletteEffect(1, holder));
                    }

                    PaletteEffect defaultFilter = colorUtils.defaultFilter;
                    if (defaultFilter != null) {
                        builder.addFilter(defaultFilter);
                    }
                    Palette regionPalette = builder.generate();

                    Palette.Swatch primary;
                    Palette.Swatch secondary;
                    Palette.Swatch tertiary;
                    Palette.Swatch quaternary;
                    int fallbackColor;
                    // A light background (luminance above 0.5) asks for dark swatches and falls
                    // back to -16777216, opaque black. A dark background asks for light swatches
                    // and falls back to -1, opaque white.
                    if (ContrastUtils.luminance(backgroundColor) > 0.5) {
                        primary = regionPalette.getSwatchForTarget(Target.DARK_VIBRANT);
                        secondary = regionPalette.getSwatchForTarget(Target.VIBRANT);
                        tertiary = regionPalette.getSwatchForTarget(Target.DARK_MUTED);
                        quaternary = regionPalette.getSwatchForTarget(Target.MUTED);
                        fallbackColor = -16777216;
                    } else {
                        primary = regionPalette.getSwatchForTarget(Target.LIGHT_VIBRANT);
                        secondary = regionPalette.getSwatchForTarget(Target.VIBRANT);
                        tertiary = regionPalette.getSwatchForTarget(Target.LIGHT_MUTED);
                        quaternary = regionPalette.getSwatchForTarget(Target.MUTED);
                        fallbackColor = -1;
                    }
                    int foreground = IconColorUtils.selectForegroundColor(primary, secondary, tertiary, quaternary, regionPalette.getDominantSwatch(), fallbackColor);

                    double bgLum = ContrastUtils.luminance(backgroundColor);
                    double fgLum = ContrastUtils.luminance(foreground);
                    double contrast = ContrastUtils.contrast(foreground, backgroundColor);

                    boolean darken;
                    // darken is true when the background is brighter than the foreground and black
                    // still reaches 4.5:1 against it, or when the background is not brighter and
                    // white falls short of 4.5:1.
                    if (bgLum > fgLum && ContrastUtils.contrast(-16777216, backgroundColor) >= 4.5
                            || bgLum <= fgLum && !(ContrastUtils.contrast(-1, backgroundColor) >= 4.5)) {
                        darken = true;
                    } else {
                        darken = false;
                    }

                    // The default lightness step is -20; it becomes +10 below only when the colour
                    // is lightened.
                    int step = -20;
                    int secondaryColor;
                    // Below 4.5:1 the foreground is pushed until it reaches the contrast, kept as
                    // the secondary colour, and shifted once more by -20 when darkening or +10
                    // otherwise to give the primary.
                    if (contrast < 4.5) {
                        if (!darken) {
                            secondaryColor = IconColorUtils.lightenToContrast(foreground, backgroundColor);
                            foreground = IconColorUtils.adjustLightness(secondaryColor, 10);
                        } else {
                            secondaryColor = IconColorUtils.darkenToContrast(foreground, backgroundColor);
                            foreground = IconColorUtils.adjustLightness(secondaryColor, step);
                        }
                    } else {
                        // A foreground that already contrasts enough keeps its value. The
                        // secondary is shifted by +20 when darken is true and by -10 otherwise,
                        // and is corrected only if that shift drops it below 4.5:1.
                        secondaryColor = IconColorUtils.adjustLightness(foreground, darken ? 20 : -10);
                        if (ContrastUtils.contrast(secondaryColor, backgroundColor) < 4.5) {
                            if (darken) {
                                secondaryColor = IconColorUtils.darkenToContrast(secondaryColor, backgroundColor);
                            } else {
                                secondaryColor = IconColorUtils.lightenToContrast(secondaryColor, backgroundColor);
                            }
                            if (!darken) {
                                step = 10;
                            }
                            foreground = IconColorUtils.adjustLightness(secondaryColor, step);
                        }
                    }

                    int[] candidates = {foreground, secondaryColor};
                    int finalFg = candidates[0];
                    int alternative = candidates[1];
                    // On a light background the candidate with higher luminance wins; on a dark
                    // background the one with lower luminance wins.
                    if (ColorUtils.isLight(backgroundColor)
                            ? ContrastUtils.luminance(alternative) > ContrastUtils.luminance(finalFg)
                            : ContrastUtils.luminance(alternative) < ContrastUtils.luminance(finalFg)) {
                        finalFg = alternative;
                    }

                    // Since max(255, alpha) is always 255, the chosen foreground is passed as
                    // fully opaque whatever its own alpha was.
                    viewModel.onColorsExtracted(backgroundColor, Color.argb(Math.max(MathKt.roundToInt(1.0F * 255), Color.alpha(finalFg)), Color.red(finalFg),
                            Color.green(finalFg), Color.blue(finalFg)));
                }

                return Unit.INSTANCE;
            }
            case 9: {
                // Receives the required-apps list. A non-empty list fills that page; an empty list
                // removes the page from the bottom navigation.
                KuperActivity activity = (KuperActivity) payload;
                ArrayList apps = (ArrayList) arg;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(apps, "it");
                if (!apps.isEmpty()) {
                    RecyclerFragment fragment = (RequiredAppsFragment) activity.requiredAppsPage.getValue();
                    RecyclerFragment.updateItems(fragment, apps);
                    StatefulRecyclerView recyclerView = fragment.recyclerView;
                    if (recyclerView != null) {
                        // Loading, searching and first-run flags are cleared only once items
                        // exist, after updateItems has received the list.
                        recyclerView.setAllowFirstRunCheck(false);
                        recyclerView.setSearching(false);
                        recyclerView.setLoading(false);
                    }
                } else {
                    NavigationBarView navigation = activity.bottomNavigation();
                    if (navigation != null) {
                        try {
                            // A failure while removing the menu item is ignored, and the selection
                            // below is still corrected.
                            navigation.getMenu().removeItem(R.id.nav_required_apps);
                        } catch (Exception ignored) {
                        }
                    }

                    // When the removed page was selected, the selection moves to wallpapers and a
                    // delayed action runs 150 ms later.
                    if (activity.selectedItemId == R.id.nav_required_apps) {
                        NavigationBarView navigationView = activity.bottomNavigation();
                        if (navigationView != null) {
                            navigationView.setSelectedItemId(R.id.nav_wallpapers);
                        }

                        ColorUtils.postDelayed(150L, new DelayedAction(activity, 2));
                    }

                    // Runs for every empty list, using whatever selectedItemId holds at this
                    // point.
                    activity.showPage(activity.selectedItemId);
                }

                return Unit.INSTANCE;
            }
            case 10: {
                Context context = (Context) payload;
                DialogInterface dialog = (DialogInterface) arg;
                // The dialog argument is only checked for null; the context payload is used to
                // open a fixed store page.
                Intrinsics.checkNotNullParameter(context, "$this_executeIconPacksNotSupportedIntent");
                Intrinsics.checkNotNullParameter(dialog, "it");
                ContextResources.openUrl(context, "https://play.google.com/store/apps/details?id=com.momocode.shortcuts");
                return Unit.INSTANCE;
            }
            default: {
                ActionFragment actionFragment = (ActionFragment) payload;
                IconPackItem item = (IconPackItem) arg;
                Intrinsics.checkNotNullParameter(actionFragment, "this$0");
                Intrinsics.checkNotNullParameter(item, "it");
                // Opens a store details page for the item's package name through the owner's
                // context. A missing owner, a blank name or a null context opens nothing.
                Fragment owner = actionFragment.owner;
                if (owner != null) {
                    String packageName = item.packageName;
                    if (!StringUtils.isNotBlank(packageName)) {
                        owner = null;
                    }

                    if (owner != null) {
                        Context context = owner.getContext();
                        if (context != null) {
                            ContextResources.openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
                        }
                    }
                }

                return Unit.INSTANCE;
            }
        }
    }

    /** The parser's current event, or null when it cannot be read (as AppUtilKt.nextEventOrNull gives for the next one). */
    private static Integer eventTypeOrNull(XmlResourceParser parser) {
        // A failing read gives null, which ends the walk in kind 1 before the first entry is
        // examined.
        try {
            return Integer.valueOf(parser.getEventType());
        } catch (Exception ignored) {
            return null;
        }
    }
}
