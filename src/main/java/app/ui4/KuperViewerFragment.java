/*
 * Collection screen that starts loading as soon as its view exists, hides the favourites button,
 * and opens KuperViewerActivity as its target.
 */
package app.ui4;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import dev.ralvirex.kuper.ui.activities.KuperViewerActivity;

import kotlin.jvm.internal.Intrinsics;

import app.collections.CollectionViewModel;

public final class KuperViewerFragment extends CollectionViewModel {

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated, so the base class has set up its view before the load
        // starts.
        loadData();
    }

    @Override
    public final boolean canShowFavoritesButton() {
        return false;
    }

    @Override
    public final Intent getTargetActivityIntent() {
        return new Intent(getActivity(), KuperViewerActivity.class);
    }
}
