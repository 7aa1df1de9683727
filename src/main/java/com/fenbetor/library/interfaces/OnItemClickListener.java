/*
 * Callback for a tapped menu cell, given the view, its position and the MenuRole at that position.
 */
package com.fenbetor.library.interfaces;

import android.view.View;

import com.fenbetor.library.entity.MenuRole;

/**
 * item点击事件
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position, MenuRole item);
}
