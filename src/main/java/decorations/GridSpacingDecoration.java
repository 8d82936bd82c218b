/*
 * Gives each grid cell left and right insets taken from its span position, so that the gaps
 * between columns come out equal and the outer edges get none, plus spacing below every cell.
 */
package decorations;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** Equal spacing between the cells of a grid of spanCount columns, and below each row. */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast requires the list to use a GridLayoutManager.
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int column = params.getSpanIndex();
        int lastColumn = column + params.getSpanSize();
        // With spanCount 3 and spacing 30, columns get left/right insets of 0/20, 10/10 and 20/0,
        // so each inner gap is 30. Integer division can shift a pixel when spacing does not divide
        // evenly.
        outRect.set(column * spacing / spanCount, 0, spacing - lastColumn * spacing / spanCount, spacing);
    }
}
