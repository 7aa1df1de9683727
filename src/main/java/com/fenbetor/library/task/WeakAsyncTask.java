/*
 * AsyncTask that holds its context only through a WeakReference and skips each stage once that
 * context has been collected. The final framework methods fetch the context and, if it is still
 * present, call overloads that take it. onPreExecute and onPostExecute do nothing by default, and
 * subclasses must supply doInBackground. An exception thrown in the background is printed and
 * stored, and then onPostExecute(context, result) is not called.
 */
package com.fenbetor.library.task;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public abstract class WeakAsyncTask<Params, Progress, Result, WeakContext> extends
        AsyncTask<Params, Progress, Result> {

  protected WeakReference<WeakContext> mContext;
  private Exception mException;

  public WeakAsyncTask(WeakContext context) {
    mContext = new WeakReference<WeakContext>(context);
  }

  @Override
  protected final void onPreExecute() {
    WeakContext context = mContext.get();
    if (context != null) {
      onPreExecute(context);
    }
  }

  protected void onPreExecute(WeakContext context) {
  }

  @Override
  protected final Result doInBackground(Params... params) {
    WeakContext context = mContext.get();
    // The result stays null when the context is already gone or the work throws.
    Result result = null;

    if (context != null) {
      try {
        result = doInBackground(context, params);
      } catch (Exception e) {
        e.printStackTrace();
        mException = e;
      }
    }

    return result;
  }

  protected abstract Result doInBackground(WeakContext context, Params... params);

  @Override
  protected final void onPostExecute(Result result) {
    // After a background exception there is no callback at all, because this class has no error
    // hook.
    if (mException == null) {
      WeakContext context = mContext.get();
      if (context != null) {
        onPostExecute(context, result);
      }
    }
  }

  protected void onPostExecute(WeakContext context, Result result) {
  }
}
