package com.fenbetor.library.task;

/**
 * Work run off the main thread. A thrown exception replaces the result.
 */
public interface BackgroundWork<T> {
  /**
   * Code here is executed in a background thread.
   */
  T doInBackground() throws Exception;
}
