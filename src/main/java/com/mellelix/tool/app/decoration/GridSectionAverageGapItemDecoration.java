/*
 * Computes per-item offsets so that items within each section of a grid share the same horizontal
 * gap and column width, while headers get no offsets. For each item it walks back and forward to
 * find its section's bounds. It then sets left and right from the item's column, and top and
 * bottom from whether the item is in the section's first or last row.
 */
package com.mellelix.tool.app.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * Even gaps in a GridLayoutManager whose section headers span the whole row. All values in dp:
 * gaps between the items of a section and padding around each section's items. Every column ends
 * up the same width: with n columns each item gets (2 * edge + (n - 1) * gap) / n of side offsets.
 */
public class GridSectionAverageGapItemDecoration extends RecyclerView.ItemDecoration {

    private float gapHorizontalDp;
    private float gapVerticalDp;
    private float sectionEdgeHPaddingDp;
    private float sectionEdgeVPaddingDp;

    public GridSectionAverageGapItemDecoration(float gapHorizontalDp, float gapVerticalDp, float sectionEdgeHPaddingDp, float sectionEdgeVPaddingDp) {
        this.gapHorizontalDp = gapHorizontalDp;
        this.gapVerticalDp = gapVerticalDp;
        this.sectionEdgeHPaddingDp = sectionEdgeHPaddingDp;
        this.sectionEdgeVPaddingDp = sectionEdgeVPaddingDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(view);
        // Headers, views without an adapter position, and non-grid layouts get zero offsets.
        if (adapter == null || position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof GridLayoutManager)
                || isHeader(adapter, position)) {
            return;
        }
        float density = parent.getResources().getDisplayMetrics().density;
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        float gapH = gapHorizontalDp * density;
        float edgeH = sectionEdgeHPaddingDp * density;
        float each = (2 * edgeH + (spanCount - 1) * gapH) / spanCount;

        // 在本分组内的序号和分组的条目数
        int start = position;
        // Walks back to the item after the previous header, or to position 0; the cost grows with
        // section size on every call.
        while (start > 0 && !isHeader(adapter, start - 1)) {
            start--;
        }
        int end = position;
        // Walks forward to the last item before the next header, or to the end of the list.
        while (end + 1 < adapter.getItemCount() && !isHeader(adapter, end + 1)) {
            end++;
        }
        int index = position - start;
        int column = index % spanCount;
        // Example with density 1, 4 columns, edge 12 and gap 8: each = (24 + 24) / 4 = 12. Column
        // 0 gets left 12 and right 0, column 1 gets 8 and 4, column 2 gets 4 and 8, and column 3
        // gets 0 and 12, so every gap between neighbours is 8.
        int left = Math.round(edgeH + column * (gapH - each));
        outRect.left = left;
        // Subtracting left from round(each) makes both sides sum to the same amount in every
        // column, so all columns keep equal width.
        outRect.right = Math.round(each) - left;
        // The first row of a section gets the section's vertical padding on top; later rows get
        // the vertical gap.
        outRect.top = Math.round((index < spanCount ? sectionEdgeVPaddingDp : gapVerticalDp) * density);
        // This is the last row when the item's row equals the row of the section's last index. For
        // example, 7 items in 3 columns have last index 6 and row 2, so only index 6 gets bottom
        // padding.
        outRect.bottom = index / spanCount == (end - start) / spanCount ? Math.round(sectionEdgeVPaddingDp * density) : 0;
    }

    private boolean isHeader(RecyclerView.Adapter adapter, int position) {
        return adapter.getItemViewType(position) == SectionEntity.HEADER_TYPE;
    }
}
