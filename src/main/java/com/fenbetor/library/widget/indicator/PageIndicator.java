package com.fenbetor.library.widget.indicator;

import android.support.v4.view.ViewPager;

/**
 * The indicator is itself the ViewPager's page listener. Other listeners get the events it passes
 * on through setOnPageChangeListener.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
  /**
   * Bind the indicator to a ViewPager.
   *
   * @param view
   */
  public void setViewPager(ViewPager view);

  /**
   * Bind the indicator to a ViewPager.
   *
   * @param view
   * @param initialPosition
   */
  public void setViewPager(ViewPager view, int initialPosition);

  /**
   * Set the current page of both the ViewPager and indicator.
   * <p/>
   * This <strong>must</strong> be used if setting the current item of the ViewPager.
   *
   * @param item
   */
  public void setCurrentItem(int item);

  /**
   * Set a page change listener which will receive forwarded events.
   *
   * @param listener
   */
  public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

  /**
   * Notify the indicator that the fragment list has changed.
   */
  public void notifyDataSetChanged();

}
