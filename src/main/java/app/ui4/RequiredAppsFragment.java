/*
 * Shows the apps a host KuperActivity requires, as a plain vertical list. Loading is delegated to
 * that activity, and updateItemsInAdapter puts the supplied items into the lazily built adapter.
 * Tapping an app opens a dialog offering its store page. Filtering passes every item through, and
 * the list's first-run, searching and loading states are switched off on resume and after each
 * update.
 */
package app.ui4;

import adapters.RequiredAppsAdapter;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;
import com.zennolix.app.glassifydark.R;

import dev.ralvirex.frames.ui.widgets.StatefulRecyclerView;
import dev.ralvirex.kuper.ui.activities.KuperActivity;

import fragments.RecyclerFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import models.RequiredApp;

import kotlin.LazyKt;

public final class RequiredAppsFragment extends RecyclerFragment<RequiredApp> {

    /**
     * Created on first use in onViewCreated; the same adapter is reused when the view is
     * recreated.
     */
    public final Lazy listAdapter$delegate;

    public final Lazy spacingDecoration$delegate;

    public RequiredAppsFragment() {
        super(null);
        // Only builds lazy holders here; the decoration reads the context when it is first
        // resolved.
        this.spacingDecoration$delegate = LazyKt.lazy(new ProviderLambda(this, 0));
        this.listAdapter$delegate = LazyKt.lazy(new ProviderLambda(this, 1));
    }

    @Override
    public final void onResume() {
        // The list is taken out
        // of its first-run, searching and loading states.
        super.onResume();
        StatefulRecyclerView statefulRecyclerView = this.recyclerView;
        if (statefulRecyclerView != null) {
            statefulRecyclerView.setAllowFirstRunCheck(false);
            statefulRecyclerView.setSearching(false);
            statefulRecyclerView.setLoading(false);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FastScrollRecyclerView fastScrollRecyclerView = this.recyclerView;
        if (fastScrollRecyclerView != null) {
            fastScrollRecyclerView.setFastScrollEnabled(false);
        }
        StatefulRecyclerView statefulRecyclerView = this.recyclerView;
        if (statefulRecyclerView != null) {
            getContext();
            statefulRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        StatefulRecyclerView statefulRecyclerView2 = this.recyclerView;
        if (statefulRecyclerView2 != null) {
            // The decoration is a single lazy instance, so the same object is added to each new
            // list view.
            statefulRecyclerView2.addItemDecoration((LastItemSpacingDecoration) this.spacingDecoration$delegate.getValue());
        }
        StatefulRecyclerView statefulRecyclerView3 = this.recyclerView;
        if (statefulRecyclerView3 != null) {
            statefulRecyclerView3.setAdapter((RequiredAppsAdapter) this.listAdapter$delegate.getValue());
        }
    }

    @Override
    public final ArrayList filterItems(String filter, ArrayList list) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        // Returns the input list itself for any filter, so searching never hides an app.
        return list;
    }

    @Override
    public final void loadData() {
        FragmentActivity host = getActivity();
        // Only a KuperActivity host can load. With any other host, or none, nothing happens and
        // the list keeps its current state.
        KuperActivity activity = host instanceof KuperActivity ? (KuperActivity) host : null;
        if (activity != null) {
            activity.loadRequiredApps();
        }
    }

    @Override
    public final void updateItemsInAdapter(List list) {
        Intrinsics.checkNotNullParameter(list, "items");
        RequiredAppsAdapter adapter = (RequiredAppsAdapter) this.listAdapter$delegate.getValue();
        adapter.getClass();
        // Replaces the items wholesale and rebinds every row, then clears the same three states as
        // onResume.
        adapter.items = list;
        adapter.notifyDataSetChanged();
        StatefulRecyclerView statefulRecyclerView = this.recyclerView;
        if (statefulRecyclerView != null) {
            statefulRecyclerView.setAllowFirstRunCheck(false);
            statefulRecyclerView.setSearching(false);
            statefulRecyclerView.setLoading(false);
        }
    }

    /** A tap on an app offers its store page, or cancel. */
    public final void onClick(RequiredApp app) {
        // requireContext throws if the fragment is detached when the tap arrives. The title and
        // formatted message use the app's name, and the store button passes the package name to
        // OpenStoreListener.
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle(app.name)
                .setMessage(getString(R.string.lists_required_app_message, app.name))
                .setPositiveButton(R.string.lists_open_store, new OpenStoreListener(requireContext(), app.packageName))
                .setNegativeButton(android.R.string.cancel, new NoOpClickListener())
                .show();
    }
}
