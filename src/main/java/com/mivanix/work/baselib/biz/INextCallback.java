/*
 * Single-method callback that receives each emitted object in turn.
 */
package com.mivanix.work.baselib.biz;

public interface INextCallback<T>
{
  void onNext(T object);
}
