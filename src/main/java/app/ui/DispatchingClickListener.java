/*
 * Routes clicks from several unrelated screens through one listener class: the constructor fixes
 * kind and target, and onClick casts target to the type that kind expects and runs that screen's
 * handler. Kinds 0, 1, 2, 4 and 5 have their own branches; every other kind, including 3, treats
 * target as a StoreLinkFragment. A target of the wrong type for its kind fails with
 * ClassCastException on click.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.android.billingclient.api.ProductDetails;

import app.compat.ContextResources;

import kotlin.collections.CollectionsKt;

import com.app.dashboard.glassify.views.AppCheckView;
import com.app.dashboard.glassify.widgets.PopupColorConfigActivity;
import com.app.dashboard.glassify.widgets.PopupConfigActivity;


import kotlin.jvm.functions.Function1;

import items.ItemEntry;

import java.util.ArrayList;
import java.util.List;


import pages.PageFragment;

import selection.SelectableFragment;
import selection.SelectionAdapter;

import settings.SettingsFragment;

import store.StoreLinkFragment;

/** One click listener shared by several views; {@code kind} selects the handler. */
public final class DispatchingClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;

    public DispatchingClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                final AppCheckView this_$receiver = (AppCheckView) target;
                // Copies the switch's checked state into the view first, so the callback receives
                // the updated appCheckIsChecked value.
                this_$receiver.setAppCheckIsChecked(((SwitchCompat) this_$receiver.binding.delegate).isChecked());
                Function1 valueFunction = this_$receiver.onCheckChange;
                if (valueFunction != null) {
                    valueFunction.invoke(this_$receiver.appCheckIsChecked);
                }
                break;
            }
            case 1: {
                PopupColorConfigActivity.handleClick((PopupColorConfigActivity) target, view);
                break;
            }
            case 2: {
                PopupConfigActivity.finishOnClick((PopupConfigActivity) target, view);
                break;
            }
            case 4: {
                final SettingsFragment this_$receiver = (SettingsFragment) target;
                int n = this_$receiver.currentItemId;
                if (n == this_$receiver.primaryItemId) {
                    break;
                } else if (n == 2131362286) {
                    this_$receiver.actionPending = true;
                    this_$receiver.runPendingAction();
                    break;
                }
                break;
            }
            case 5: {
                final Fragment this_$receiver = (PageFragment) target;
                SettingsFragment fragment = null;
                FragmentActivity fragment_ = this_$receiver.getActivity();
                // getActivity is null when the fragment is detached, and the result is tested
                // against SettingsFragment, so any other host makes the click do nothing.
                if (fragment_ instanceof SettingsFragment) {
                    fragment = (SettingsFragment) fragment_;
                }
                if (fragment != null) {
                    if (!fragment.canShowSelection()) {
                        fragment.showFallback();
                    } else {
                        List list = fragment.getViewModel().getProductDetailsLiveData().getValue();
                        // A null LiveData value counts as no products, which ends in showFallback.
                        if (list == null)
                            list = CollectionsKt.emptyList();
                        Iterable list2 = list;
                        // collectionSizeOrDefault sizes the list to the source collection's size,
                        // or to 10 for an iterable that is not a collection.
                        ArrayList<ItemEntry> destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list2, 10));
                        for (Object item : list2) {
                            destination.add(new ItemEntry((ProductDetails) item));
                        }

                        ArrayList<ItemEntry> destination5 = new ArrayList<>();
                        // Keeps only products whose id is in selectedKeys; for example, three
                        // products with one selected id leave one entry.
                        for (ItemEntry item2 : destination) {
                            if (SelectableFragment.selectedKeys().contains(item2.item.getProductId()))
                                destination5.add(item2);
                        }
                        if (destination5.isEmpty()) {
                            fragment.showFallback();
                        } else {
                            // dismissDialog runs before fragment.dialog is overwritten, so the
                            // earlier dialog is still reachable through that field while it runs.
                            fragment.dismissDialog();
                            SelectionAdapter adapter = new SelectionAdapter(destination5, fragment);
                            fragment.dialog = app.util.Extensions.materialDialog(fragment, adapter);
                            fragment.dialog.show();
                        }
                    }
                }
                break;
            }
            default: {
                final StoreLinkFragment this_$receiver = (StoreLinkFragment) target;
                // requireContext throws IllegalStateException if the fragment is not attached; the
                // link is built from the app's own package name.
                ContextResources.openUrl(this_$receiver.requireContext(),
                        "https://play.google.com/store/apps/details?id=" + this_$receiver.requireContext().getPackageName());
                break;
            }
        }
    }
}
