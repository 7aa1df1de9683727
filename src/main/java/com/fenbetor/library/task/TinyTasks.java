package com.fenbetor.library.task;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.Executor;

/**
 * Static helpers that start a GenericTask. The class cannot be instantiated.
 */
public final class TinyTasks {

  private TinyTasks() {
    // avoid instantiation
    throw new UnsupportedOperationException();
  }

  /**
   * This method uses <code>AsyncTask#THREAD_POOL_EXECUTOR</code> to execute task in parallel.
   *
   * @param backgroundWork The background work.
   * @param completion The completion.
   * @param <T> The type of the result of this task.
   * @return an AsyncTask.
   */
  public static <T> AsyncTask perform(BackgroundWork<T> backgroundWork,
      Completion<T> completion) {
    // The task is returned so the caller can cancel it.
    AsyncTask task;
    // From Honeycomb on, execute() runs tasks one at a time, so the thread pool is used here to
    // let tasks run in parallel. executeOnExecutor does not exist before Honeycomb.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      task = new GenericTask<T>(backgroundWork, completion)
          .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    } else {
      task = new GenericTask<T>(backgroundWork, completion).execute(new Void[0]);
    }
    return task;
  }

  /**
   * User an Executor object to execute the task in parallel.
   *
   * @param backgroundWork The background work.
   * @param completion The completion.
   * @param <T> The type of the result of this task.
   * @param executor The executor.
   */
  public static <T> void perform(BackgroundWork<T> backgroundWork,
      Completion<T> completion, Executor executor) {
    // Below Honeycomb the given executor is ignored and execute() is used.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      new GenericTask<T>(backgroundWork, completion)
          .executeOnExecutor(executor, new Void[0]);
    } else {
      new GenericTask<T>(backgroundWork, completion).execute(new Void[0]);
    }
  }
}
