/*
 * Bundles eight single-argument callbacks into one Function1, picked by type, with first and
 * second as captured values. The callbacks report whether the shown wallpaper is in a favourites
 * list, fill in lock, notice, language and settings dialogs, give a snackbar an OK action, read
 * categories of drawable items from an XML resource, and count occurrences of a string in a list
 * of pairs. Each case casts the argument and both captured objects to the types it expects, so
 * whoever builds an instance must pair the type with matching values. Any throwable raised by a
 * case leaves invoke unchanged through sneakyThrow.
 */
package app.filter;

import com.zennolix.app.glassifydark.R;
import app.billing.LocaleItem;

import ui.PermissionList;

import android.content.res.XmlResourceParser;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.snackbar.Snackbar;

import dev.ralvirex.frames.data.models.Wallpaper;
import dev.ralvirex.frames.ui.activities.ViewerActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

/**
 * Single-argument callback; {@link #type} selects which of the bundled behaviours runs.
 */
public final class ViewerActionHandler implements kotlin.jvm.functions.Function1 {
    /**
     * Values 0 to 6 each select one case of invoke; any other value falls through to the
     * settings-message dialog.
     */
    public final int type;
    /**
     * The runtime types of first and second depend on type; in case 1, for example, first is the
     * ViewerActivity and second the formatted time text.
     */
    public final Object first;
    public final Object second;

    /**
     * Arguments come in the order first, type, second, which differs from the field order;
     * ViewerMenuHandler passes (activity, 1, formatted time).
     */
    public ViewerActionHandler(Object first, int type, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object obj) {
        // The whole switch sits in one try, so a checked exception such as one from the XML parser
        // in case 5 can pass out of a method that declares none.
        try {
            switch (this.type) {
                // Case 0 receives the list of favourite wallpapers and tells the activity whether
                // the captured wallpaper in second is among them, comparing by URL only.
                case 0: {
                    List list = (List) obj;
                    int i3 = ViewerActivity.T;
                    ViewerActivity viewerActivity = (ViewerActivity) this.first;
                    Object obj2 = this.second;
                    Iterable<Wallpaper> iterable = (Iterable) list;
                    boolean found = false;
                    // An empty Collection skips the loop and leaves found false, while any other
                    // Iterable is always walked; the loop stops at the first URL match.
                    if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                        for (Wallpaper wallpaper : iterable) {
                            if (Intrinsics.areEqual(wallpaper.getUrl(), ((Wallpaper) obj2).getUrl())) {
                                found = true;
                                break;
                            }
                        }
                    }
                    viewerActivity.showFavourite(found);
                    return Unit.INSTANCE;
                }
                // Case 1 builds the lock dialog: second is the remaining time as HH:MM, placed
                // into the message template, and the OK button has no listener, so it only closes
                // the dialog.
                case 1: {
                    MaterialAlertDialogBuilder materialAlertDialogBuilder = (MaterialAlertDialogBuilder) obj;
                    int i4 = ViewerActivity.T;
                    ViewerActivity viewerActivity2 = (ViewerActivity) this.first;
                    materialAlertDialogBuilder.setTitle(R.string.viewer_lock_title);
                    Object[] objArr = new Object[1];
                    objArr[0] = (String) this.second;
                    materialAlertDialogBuilder.setMessage(app.compat.ContextResources.getString(viewerActivity2, R.string.viewer_lock_message, objArr));
                    materialAlertDialogBuilder.setPositiveButton(android.R.string.ok, null);
                    return materialAlertDialogBuilder;
                }
                // Case 2 shows the message from first; both buttons pass the dialog to a
                // FragmentDialogListener over the same fragment and differ only in mode, 0 for OK
                // and 1 for the negative button.
                case 2: {
                    MaterialAlertDialogBuilder materialAlertDialogBuilder2 = (MaterialAlertDialogBuilder) obj;
                    String str = (String) this.first;
                    app.ui2.SelectableFragment selectableFragment = (app.ui2.SelectableFragment) this.second;
                    materialAlertDialogBuilder2.setTitle(R.string.viewer_notice_title);
                    materialAlertDialogBuilder2.setMessage(str);
                    materialAlertDialogBuilder2.setPositiveButton(android.R.string.ok, (dialog, which) -> new ui.FragmentDialogListener(selectableFragment, 0).invoke(dialog));
                    materialAlertDialogBuilder2.setNegativeButton(R.string.viewer_notice_negative, (dialog, which) -> new ui.FragmentDialogListener(selectableFragment, 1).invoke(dialog));
                    return materialAlertDialogBuilder2;
                }
                // Case 3 gives the snackbar an OK action built from the captured permission list
                // and snackbar host; the listener also receives the snackbar itself and mode 1.
                case 3: {
                    Snackbar snackbar = (Snackbar) obj;
                    snackbar.setAction(android.R.string.ok, new app.widget.actions.PopupActionClickListener((PermissionList) this.first, (ui.SnackbarHost) this.second, snackbar, 1));
                    return Unit.INSTANCE;
                }
                // Case 4 builds a single-choice language dialog; first is the list of LocaleItem
                // and second the current Locale, which may be null.
                case 4: {
                    MaterialAlertDialogBuilder materialAlertDialogBuilder3 = (MaterialAlertDialogBuilder) obj;
                    List list2 = (List) this.first;
                    materialAlertDialogBuilder3.setTitle(R.string.language_title);
                    Iterable list3 = (Iterable) list2;
                    // Names are collected in list order, so index i in the dialog matches element
                    // i of list2, which the preselection below and the OK listener rely on.
                    ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list3, 10));
                    for (LocaleItem localeItem : (Iterable<LocaleItem>) list3) {
                        arrayList.add(localeItem.displayName);
                    }
                    // index of the currently selected locale, or -1 when none matches
                    int selected = -1;
                    int i6 = 0;
                    for (LocaleItem localeItem : (List<LocaleItem>) list2) {
                        String str2 = localeItem.tag;
                        Locale locale = (Locale) this.second;
                        // A null locale compares as null and so matches only an item whose tag is
                        // null; e.g. tags [en, de] with a German locale give "de" and selected 1.
                        if (Intrinsics.areEqual(str2, locale != null ? locale.toLanguageTag() : null)) {
                            selected = i6;
                            break;
                        }
                        i6++;
                    }
                    // A selected value of -1 shows the list with nothing checked; with a null
                    // click listener, tapping an item only moves the check mark until OK is
                    // pressed.
                    materialAlertDialogBuilder3.setSingleChoiceItems((CharSequence[]) arrayList.toArray(new CharSequence[0]), selected, null);
                    materialAlertDialogBuilder3.setPositiveButton(android.R.string.ok, (dialog, which) -> new lists.ListItemClickListener(1, list2).invoke(dialog));
                    return materialAlertDialogBuilder3;
                }
                // Case 5 walks an XML resource and adds to first one ItemCategory per category
                // element, holding the items that follow it up to the next category; second is the
                // IconScanner that resolves drawable names.
                case 5: {
                    XmlResourceParser xmlResourceParser = (XmlResourceParser) obj;
                    ArrayList arrayList2 = (ArrayList) this.first;
                    models.ItemCategory itemCategory = null;
                    // In XmlPullParser, event 1 is END_DOCUMENT and 2 is START_TAG; the loop also
                    // ends when nextEventOrNull returns null.
                    for (Integer eventType = xmlResourceParser.getEventType(); eventType != null && eventType.intValue() != 1; eventType = app.view.util.AppUtilKt.nextEventOrNull(xmlResourceParser)) {
                        if (eventType.intValue() == 2) {
                            String name = xmlResourceParser.getName();
                            if (Intrinsics.areEqual(name, "category")) {
                                // A category is stored only when the next category starts or the
                                // document ends, and only if it gathered items, so empty
                                // categories are dropped.
                                if (itemCategory != null && !itemCategory.items.isEmpty()) {
                                    arrayList2.add(itemCategory);
                                }
                                String attributeOrNull = app.view.util.AppUtilKt.getAttributeOrNull(xmlResourceParser, "title");
                                if (attributeOrNull == null) {
                                    attributeOrNull = "";
                                }
                                itemCategory = new models.ItemCategory(6, app.view.util.AppUtilKt.toWords(app.view.util.AppUtilKt.toSlug(attributeOrNull)), null);
                            } else if (Intrinsics.areEqual(name, "item") && itemCategory != null) {
                                String attributeOrNull2 = app.view.util.AppUtilKt.getAttributeOrNull(xmlResourceParser, "drawable");
                                if (attributeOrNull2 == null) {
                                    attributeOrNull2 = "";
                                }
                                scanner.IconScanner iconScanner = (scanner.IconScanner) this.second;
                                int m = common.LazyUtilKt.getDrawableId(iconScanner.getContext(), attributeOrNull2);
                                // A resource id of 0 means the name did not resolve to a drawable,
                                // so the item is left out and logged with the file name and app
                                // name instead.
                                if (m != 0) {
                                    itemCategory.items.add(new models.ItemEntry(app.view.util.AppUtilKt.toWords(app.view.util.AppUtilKt.toSlug(attributeOrNull2)), m));
                                } else {
                                    scanner.IconScanner.logMissingDrawable(iconScanner, attributeOrNull2, "drawable.xml", app.compat.ContextResources.getAppName(iconScanner.getContext()));
                                }
                            }
                        }
                    }
                    // Stores the last category, which has no following category tag to trigger the
                    // add above.
                    if (itemCategory != null && !itemCategory.items.isEmpty()) {
                        arrayList2.add(itemCategory);
                    }
                    return Unit.INSTANCE;
                }
                // Case 6 appends the string to first and bumps its count in second, a list of
                // (string, count) pairs, moving the updated pair to the end.
                case 6: {
                    String str3 = (String) obj;
                    ((ArrayList) this.first).add(str3);
                    ArrayList arrayList3 = (ArrayList) this.second;
                    Object match = null;
                    Iterator it3 = arrayList3.iterator();
                    while (it3.hasNext()) {
                        Object next = it3.next();
                        if (Intrinsics.areEqual(((Pair) next).getFirst(), str3)) {
                            match = next;
                            break;
                        }
                    }
                    Pair pair = (Pair) match;
                    // The new count is the old count plus one, or 1 when the string is new; e.g. a
                    // stored pair (x, 2) becomes (x, 3).
                    int intValue = (pair != null ? ((Number) pair.getSecond()).intValue() : 0) + 1;
                    try {
                        Iterator it4 = arrayList3.iterator();
                        int i7 = -1;
                        int index = 0;
                        while (it4.hasNext()) {
                            if (Intrinsics.areEqual(((Pair) it4.next()).getFirst(), str3)) {
                                i7 = index;
                                break;
                            }
                            index++;
                        }
                        // When no pair matched, i7 stays -1 and remove throws, which the empty
                        // catch absorbs, so the new pair is simply appended.
                        arrayList3.remove(i7);
                    } catch (Exception unused) {
                    }
                    // Removing before appending keeps one pair per string, provided the list
                    // started that way, with the pairs ordered by last update.
                    arrayList3.add(new Pair(str3, Integer.valueOf(intValue)));
                    return Unit.INSTANCE;
                }
                // For any other type, the message uses the template with the value when first is
                // non-null, and the plain settings message otherwise.
                default: {
                    MaterialAlertDialogBuilder materialAlertDialogBuilder4 = (MaterialAlertDialogBuilder) obj;
                    settings.SettingsFragment settingsFragment = (settings.SettingsFragment) this.second;
                    String str4 = (String) this.first;
                    materialAlertDialogBuilder4.setMessage(str4 != null ? app.compat.ContextResources.getString(settingsFragment, R.string.settings_message_with_value, str4) : app.compat.ContextResources.getString(settingsFragment, R.string.settings_message));
                    return materialAlertDialogBuilder4;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally, so this throw only lets the method end without a
            // return value.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked exceptions from the parser without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as it is,
        // without wrapping.
        throw (T) thrown;
    }
}
