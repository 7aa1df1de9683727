package com.fenbetor.library.task;

/**
 * Receives the outcome of work passed to TinyTasks.perform.
 */
public interface Completion<T> {
  /**
   * The completion method which receives the result of the background work.
   *
   * @param result The result of the background work.
   */
  void onSuccess(T result);

  /**
   * Do something when something went wrong in the background work.
   *
   * @param e The exception raised when the background work is performed.
   */
  void onError(Exception e);
}
