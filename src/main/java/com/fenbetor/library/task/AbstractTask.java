package com.fenbetor.library.task;

import android.os.AsyncTask;
import android.util.Log;

/**
 * AsyncTask that runs a BackgroundWork and passes the outcome to onSuccess or onError on the main
 * thread.
 */
public abstract class AbstractTask<T> extends AsyncTask<Void, Void, T> {

  private BackgroundWork<T> backgroundWork;
  private Exception exception;

  /**
   * Package-private, so only classes in this package can subclass it.
   */
  AbstractTask(BackgroundWork<T> backgroundWork) {
    this.backgroundWork = backgroundWork;
  }

  @Override
  protected final T doInBackground(Void... params) {
    T result = null;
    if (!isCancelled()) {
      try {
        result = backgroundWork.doInBackground();
      } catch (Exception e) {
        // The exception is kept for onPostExecute, and the result stays null.
        this.exception = e;
      }
    }
    return result;
  }

  @Override
  protected final void onPostExecute(T result) {
    // Neither callback runs for a cancelled task.
    if (!isCancelled()) {
      if (exception == null) {
        onSuccess(result);
      } else {
        Log.w(getClass().getSimpleName(), exception);
        onError(exception);
      }
    }
  }

  /**
   * Override this method to receive the result of the work from {@link #doInBackground(Void...)}.
   *
   * @param result The object returned in {@link #doInBackground(Void...)}.
   */
  protected abstract void onSuccess(T result);

  /**
   * Override this method to receive the exception if something went wrong in
   * {@link #doInBackground(Void...)}.
   *
   * @param e The exception raised when the background work is performed.
   */
  protected abstract void onError(Exception e);
}
