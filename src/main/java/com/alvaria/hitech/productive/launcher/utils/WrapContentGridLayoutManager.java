package com.alvaria.hitech.productive.launcher.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The grid layout manager of the launcher's lists (songs, notes, apps).
 */
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        // The grid has spanCount columns. This class adds nothing to GridLayoutManager.
        super(context, spanCount);
    }
}
