/*
 * Shows the components list as a sectioned grid. A lazily created ComponentsViewModel runs the
 * load coroutine. Its componentsData LiveData is observed from onCreate until onDestroy, and each
 * new list goes through DispatchFunction to RecyclerFragment.updateItems. One lazily built
 * ComponentsAdapter is shared by every lifecycle step: onAttach fills its section titles and
 * requests storage read permission, onViewCreated wires the grid, spacing and span lookup before
 * starting the load, and onResume refreshes the preview background.
 */
package app.ui4;

import com.zennolix.app.glassifydark.R;
import adapters.ComponentsAdapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import app.permissions.PermissionSupport;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.GridLayoutManager;

import app.billing2.StringUtils;
import app.bridge.FragmentHolderSupplier;
import app.bridge.FragmentViewModelFactoryLambda;
import app.bridge.LiveDataObserverAdapter;
import app.bridge.OwnerProducer;
import app.bridge.SafeCallbackInvoker;
import app.bridge.ViewModelStoreLambda;
import app.compat.ContextResources;
import app.permissions.PermissionRequest;

import callbacks.PermissionCallback;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import kotlinx.coroutines.BuildersKt;

import decorations.GridSpacingDecoration;

import dev.ralvirex.frames.ui.widgets.StatefulRecyclerView;

import fragments.RecyclerFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import androidx.lifecycle.ViewModelLazy;

import models.ComponentItem;

import providers.ProviderFunction;

import androidx.appcompat.content.res.AppCompatResources;

import sections.SectionSpanSizeLookup;
import sections.SectionedAdapter;

import kotlin.text.StringsKt;

import kotlin.LazyKt;

import viewmodels.ComponentsViewModel;
import viewmodels.LoadComponentsBlock;

public final class AppsFragment extends RecyclerFragment<ComponentItem> {

    /**
     * Resolved on the first getValue call, so the view model is created by whichever of onCreate,
     * loadData or onDestroy runs first. Every producer passed to ViewModelLazy reads the same lazy
     * owner, so store and factory agree.
     */
    public final ViewModelLazy viewModel$delegate;

    /**
     * Built once, on the first getAdapter call, and kept by the fragment object, so the same
     * adapter instance outlives view recreation.
     */
    public final Lazy adapterLazy$delegate;

    /**
     * Passes null to RecyclerFragment and only sets up lazy holders; nothing here reads a context,
     * which the fragment does not have yet.
     */
    public AppsFragment() {
        super(null);
        FragmentHolderSupplier fragmentHolderSupplier = new FragmentHolderSupplier(1, this);
        Lazy lazy = LazyKt.lazy(new OwnerProducer(fragmentHolderSupplier, 3));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(ComponentsViewModel.class);
        this.viewModel$delegate = new ViewModelLazy(viewModelClass, new ViewModelStoreLambda(lazy, 2), new FragmentViewModelFactoryLambda(this, lazy, 1), new ViewModelStoreLambda(lazy, 3));
        this.adapterLazy$delegate = LazyKt.lazy(new ProviderFunction(13, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads the preview background on each resume and rebinds every item. Any exception is
        // swallowed, for example requireContext failing while detached, and the previous
        // background stays.
        try {
            ComponentsAdapter adapter = getAdapter();
            adapter.previewBackground = AppCompatResources.getDrawable(requireContext(), R.drawable.components_preview_bg);
            adapter.notifyDataSetChanged();
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FastScrollRecyclerView fastScrollRecyclerView = this.recyclerView;
        int i = 0;
        if (fastScrollRecyclerView != null) {
            fastScrollRecyclerView.setFastScrollEnabled(false);
        }
        Context context = getContext();
        int spanCount = 2;
        if (context != null) {
            // The span count comes from an integer resource, with 2 as the fallback when there is
            // no context. The same count drives both the layout manager and the spacing
            // decoration, so columns and gaps agree.
            spanCount = ContextResources.getInteger(context, 2131427407, 2);
        }
        getContext();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        StatefulRecyclerView statefulRecyclerView = this.recyclerView;
        if (statefulRecyclerView != null) {
            statefulRecyclerView.setLayoutManager(gridLayoutManager);
        }
        StatefulRecyclerView statefulRecyclerView2 = this.recyclerView;
        if (statefulRecyclerView2 != null) {
            Context context2 = getContext();
            // The spacing is 8dp converted with the system density; for example, density 2.75
            // gives (int)22.0 = 22 px. The value is passed through resolveSpacing when a context
            // exists.
            statefulRecyclerView2.addItemDecoration(new GridSpacingDecoration(spanCount, (context2 != null ? ContextResources.resolveSpacing(context2, (int) (8 * Resources.getSystem().getDisplayMetrics().density)) : (int) (8 * Resources.getSystem().getDisplayMetrics().density))));
        }
        SectionedAdapter controller = getAdapter();
        // The adapter holds the layout manager and the span size lookup reads the adapter, so each
        // refers to the other; both are set before the adapter is attached to the list.
        controller.layoutManager = gridLayoutManager;
        gridLayoutManager.setSpanSizeLookup(new SectionSpanSizeLookup(controller));
        ComponentsAdapter adapter = getAdapter();
        // Does the same background refresh as onResume, so the first bind already has the
        // drawable.
        adapter.previewBackground = AppCompatResources.getDrawable(requireContext(), R.drawable.components_preview_bg);
        adapter.notifyDataSetChanged();
        StatefulRecyclerView statefulRecyclerView3 = this.recyclerView;
        if (statefulRecyclerView3 != null) {
            statefulRecyclerView3.setAdapter(getAdapter());
        }
        // Loading starts only once the grid, decoration and adapter are fully wired.
        loadData();
    }

    @Override
    public final ArrayList filterItems(String filter, ArrayList list) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        // Keeps, in input order, the items whose normalized name contains the normalized filter as
        // a substring; ignoreCase is false, so case must match after normalization. The input list
        // is left unchanged and a new ArrayList is returned.
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (StringsKt.contains(StringUtils.normalize(((ComponentItem) next).name), StringUtils.normalize(filter), false)) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList3 = new ArrayList(arrayList);
        return arrayList3;
    }

    @Override
    public final void loadData() {
        ComponentsViewModel viewModel = (ComponentsViewModel) this.viewModel$delegate.getValue();
        // Launches LoadComponentsBlock in the view model's scope on the view model's own
        // dispatcher, so the work is tied to the view model's lifetime and not to this view; the
        // call returns at once.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), viewModel.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadComponentsBlock(viewModel, null));
    }

    @Override
    public final void updateItemsInAdapter(List list) {
        Intrinsics.checkNotNullParameter(list, "items");
        ComponentsAdapter adapter = getAdapter();
        adapter.getClass();
        // Replaces the whole list without diffing, so every row rebinds; then turns off the
        // loading state if the list view exists.
        adapter.items = list;
        adapter.notifyDataSetChanged();
        StatefulRecyclerView statefulRecyclerView = this.recyclerView;
        if (statefulRecyclerView != null) {
            statefulRecyclerView.setLoading(false);
        }
    }

    public final ComponentsAdapter getAdapter() {
        // The first call runs the provider; later calls return the same instance.
        return (ComponentsAdapter) this.adapterLazy$delegate.getValue();
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        ComponentsAdapter adapter = getAdapter();
        ArrayList arrayList = adapter.sectionTitles;
        // Titles are filled only when the list is empty, so reattaching does not duplicate them.
        // The first title is a plain string; the other three use one format string with different
        // arguments.
        if (arrayList.isEmpty()) {
            arrayList.clear();
            arrayList.add(ContextResources.getString(context, 2131951831));
            arrayList.add(ContextResources.getString(context, 2131952098, ContextResources.getString(context, 2131951836)));
            arrayList.add(ContextResources.getString(context, 2131952098, ContextResources.getString(context, 2131951825)));
            arrayList.add(ContextResources.getString(context, 2131952098, ContextResources.getString(context, 2131951827)));
            adapter.notifyDataSetChanged();
        }
        String[] append = new String[0];
        // Each attach builds a read-storage permission request with no extra permissions,
        // registers PermissionCallback kind 2 for this fragment, and dispatches the request.
        PermissionRequest request = PermissionSupport.permissionsBuilder(requireActivity(), "android.permission.READ_EXTERNAL_STORAGE", Arrays.copyOf(append, 0)).build();
        PermissionCallback callback = new PermissionCallback(2, this);
        request.requests.add(callback);
        request.dispatch();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ComponentsViewModel vm = (ComponentsViewModel) this.viewModel$delegate.getValue();
        DispatchFunction callback = new DispatchFunction(this, 1);
        LiveData liveData = (MutableLiveData) vm.componentsData.getValue();
        SafeCallbackInvoker invoker = new SafeCallbackInvoker(1, callback);
        // Observes componentsData with this fragment as lifecycle owner, so values arrive only
        // while it is at least started. Each list passes through SafeCallbackInvoker to
        // DispatchFunction kind 1.
        liveData.observe(this, new LiveDataObserverAdapter(3, invoker));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes every observer registered on componentsData under this fragment as owner.
        ComponentsViewModel vm = (ComponentsViewModel) this.viewModel$delegate.getValue();
        ((MutableLiveData) vm.componentsData.getValue()).removeObservers(this);
    }
}
