/*
 * Interface whose implementers return two views, getAnimaView and getPopupView.
 */
package com.fenbetor.library.widget.popupwindow.base;

import android.view.View;

public interface BasePopup {
    View getAnimaView();
    View getPopupView();
}
