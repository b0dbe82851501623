/*
 * Grid layout manager that sets its span count from the space across the list divided by a fixed
 * column size. That space is the width when vertical and the height when horizontal.
 * setColumnWidth marks the count stale, and the next layout pass recomputes it once before laying
 * out children.
 */
package com.jallenor.passenger.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager {
    private int columnWidth;
    private boolean columnWidthChanged = true;

    public AutoFitGridLayoutManager(Context context, int columnWidth) {
        // Span count 1 is a placeholder; the first layout pass replaces it.
        super(context, 1);
        setColumnWidth(columnWidth);
    }

    public void setColumnWidth(int newColumnWidth) {
        // Zero, negative and unchanged widths are ignored, so they never trigger a recompute.
        if (newColumnWidth > 0 && newColumnWidth != columnWidth) {
            columnWidth = newColumnWidth;
            columnWidthChanged = true;
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (columnWidthChanged && columnWidth > 0) {
            int totalSpace;
            if (getOrientation() == VERTICAL) {
                totalSpace = getWidth() - getPaddingRight() - getPaddingLeft();
            } else {
                totalSpace = getHeight() - getPaddingTop() - getPaddingBottom();
            }
            // Example: 1080 px wide with 20 px padding each side and 300 px columns gives 1040 /
            // 300 = 3 spans. A column wider than the space still yields 1.
            int spanCount = Math.max(1, totalSpace / columnWidth);
            setSpanCount(spanCount);
            // Cleared here, so a later size change alone does not recompute until setColumnWidth
            // receives a new value.
            columnWidthChanged = false;
        }
        super.onLayoutChildren(recycler, state);
    }
}
