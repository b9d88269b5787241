/*
 * Adapts an RxJava observer into two callbacks: each emitted item goes to onSuccess and an error
 * goes to onFailure, while completion does nothing.
 */
package com.mivanix.work.baselib.biz;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseSubscriber<T> extends DisposableObserver<T> {
  public BaseSubscriber(String tag) {
  }

  @Override
  public void onComplete() {}

  @Override
  public final void onError(Throwable e) {
    onFailure(e);
  }

  @Override
  public final void onNext(T data) {
    onSuccess(data);
  }

  protected abstract void onSuccess(T data);

  protected abstract void onFailure(Throwable e);
}
