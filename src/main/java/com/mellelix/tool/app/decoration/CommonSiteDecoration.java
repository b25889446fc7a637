package com.mellelix.tool.app.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mellelix.tool.app.utils.common.ScreenUtils;

/**
 * Spacing of the horizontal common-site row: an edge margin at both ends and a gap between items.
 */
public class CommonSiteDecoration extends RecyclerView.ItemDecoration {

    private int mEdge;
    private int mGap;

    public CommonSiteDecoration(Context context) {
        mEdge = ScreenUtils.dp2px(context, 15);
        mGap = ScreenUtils.dp2px(context, 10);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? mEdge : mGap;
        outRect.right = position == state.getItemCount() - 1 ? mEdge : 0;
    }
}
