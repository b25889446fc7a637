/*
 * Sets the spacing around each RecyclerView item in a grid. Every item gets a bottom gap and half
 * the middle gap on each side, edge columns get the outer spacing on their outer side, and
 * first-row items get a top gap. getItemOffsets reads the span count from the layout manager, then
 * asks the position helpers which column and row the item falls in. Columns come from position
 * modulo span count, so they match the layout only when each item takes one span.
 */
package com.mellelix.tool.app.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Split in half between neighbouring items, so two adjacent items together leave the full gap.
     */
    private int mMiddleSpacing = 0; // 每个 Item 之间的间距

    private int mLeftRightSpacing = 0; // RecyclerView 距离屏幕左右的间距

    /**
     * Recomputed from the layout manager on every getItemOffsets call, before the helpers use it.
     */
    int spanCount = 0;

    private Context mContext;


    public GridDividerItemDecoration(Context context, int middleSpacing, int leftRightSpacing) {
        super();
        mMiddleSpacing = middleSpacing;
        mLeftRightSpacing = leftRightSpacing;
        mContext = context;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Layout position, not adapter position, so offsets follow where the item is currently
        // laid out.
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // item position
        spanCount = getSpanCount(parent);
        int itemCount = parent.getAdapter().getItemCount();
        // item count
        int top = 0;
        int bottom = mMiddleSpacing;
        // Integer halving: a middle spacing of 15 gives 7 per side, so neighbouring columns end up
        // 14 apart.
        int left = mMiddleSpacing / 2;
        int right = mMiddleSpacing / 2;

        // Example with middle 20, left/right 30 and 3 columns, as left, top, right, bottom:
        // position 0 gets 30, 20, 10, 20; position 1 gets 10, 20, 10, 20; position 2 gets 10, 20,
        // 30, 20.
        if (isFirstColumn(parent, position, spanCount, itemCount)) {
            // 如果是第一列，则 left 应该为 mLeftRightSpacing
            left = mLeftRightSpacing;
            right = mMiddleSpacing / 2; // item 之间的间距，由于 item 存在重叠的问题，所以要除以 2
        }

        // This runs after the first-column check, so with a single column both match; left then
        // keeps mLeftRightSpacing.
        if (isLastColumn(parent, position, spanCount, itemCount)) {
            // 如果是最后一列，则 right 应该为 mLeftRightSpacing
            right = mLeftRightSpacing;
            left = spanCount == 1 ? mLeftRightSpacing : mMiddleSpacing / 2; // item 之间的间距，由于 item 存在重叠的问题，所以要除以 2
        }
        // Only GridLayoutManager reports a first row, so staggered grids never get a top gap; with
        // 3 spans, positions 0 to 2 match.
        if (isFirstRow(parent, position, spanCount, itemCount)) {
            // 如果是第一行，则 top 应该具有一个值
            top = mMiddleSpacing;
        }
        outRect.set(left, top, right, bottom);
    }


    /**
     * 是否是第一列
     */
    private boolean isFirstColumn(RecyclerView parent, int pos, int spanCount, int itemCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos) % spanCount == 0) // 如果是第一列
            {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Only vertical staggered grids have their columns checked; a horizontal one, like any
            // other layout manager, falls through to false and keeps half spacing on both sides.
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (pos % spanCount == 0) // 如果是第一列
                {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 是否是最后一列
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount, int itemCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            if ((pos + 1) % spanCount == 0) // 如果是最后一列
            {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) // 如果是最后一列
                {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 是否是最后一行
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int itemCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // 总行数，最后一行未填满时也算一行
            int rowCount = itemCount % spanCount != 0 ? itemCount / spanCount + 1 : itemCount / spanCount;

            // Ceiling division: 7 items in 3 spans give 3 rows, and position 6 lands in row 6 / 3
            // + 1 = 3, the last one.
            return rowCount == pos / spanCount + 1;
        }
        return false;
    }

    /**
     * 是否是第一行
     */
    private boolean isFirstRow(RecyclerView parent, int pos, int spanCount, int itemCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // 如果是第一行
            return pos / spanCount + 1 == 1;
        }
        return false;

    }


    /**
     * 获取列数
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        // Stays -1 for layout managers other than the two grid types; the helpers check the
        // manager type before using the count in a modulo.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        return spanCount;
    }


}
