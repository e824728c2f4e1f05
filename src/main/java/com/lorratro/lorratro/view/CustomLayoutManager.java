/*
 * Lays items out horizontally, left to right, with equal side padding so the first and last items
 * can sit centred in the container.
 */
package com.lorratro.lorratro.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CustomLayoutManager extends LinearLayoutManager {

    public int containerWidth;
    public int itemWidth;

    public CustomLayoutManager(Context context, int containerWidth, int itemWidth) {
        super(context, RecyclerView.HORIZONTAL, false);
        this.containerWidth = containerWidth;
        this.itemWidth = itemWidth;
    }

    @Override
    public int getPaddingLeft() {
        // Half the container minus half an item: container 1080 and item 300 give 540 - 150 = 390.
        return Math.round(containerWidth / 2f - itemWidth / 2f);
    }

    @Override
    public int getPaddingRight() {
        return getPaddingLeft();
    }
}
