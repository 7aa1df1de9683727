/*
 * Task that gives its background work to AbstractTask and forwards the onSuccess result or onError
 * exception to a single Completion.
 */
package com.fenbetor.library.task;

/**
 * Task that hands its outcome to a Completion.
 */
class GenericTask<T> extends AbstractTask<T> {

  private Completion<T> completion;

  GenericTask(BackgroundWork<T> backgroundWork, Completion<T> completion) {
    super(backgroundWork);
    this.completion = completion;
  }

  @Override
  protected void onSuccess(T result) {
    completion.onSuccess(result);
  }

  @Override
  protected void onError(Exception e) {
    completion.onError(e);
  }
}
