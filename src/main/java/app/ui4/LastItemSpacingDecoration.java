/*
 * Divider decoration that gives every row the standard divider offset, except the last adapter
 * item, which gets zero offsets.
 */
package app.ui4;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DividerItemDecoration;

public final class LastItemSpacingDecoration extends DividerItemDecoration {
    public LastItemSpacingDecoration(Context context, int i) {
        super(context, i);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // no divider after the last item
        if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
            // Compares the adapter position with the state's item count; with 5 items, only
            // position 4 is emptied. A view with no adapter position (-1) also matches when the
            // count is 0.
            outRect.setEmpty();
            outRect.set(0, 0, 0, 0);
        } else {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
