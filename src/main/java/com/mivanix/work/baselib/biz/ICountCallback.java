/*
 * Receives countdown events: start, each remaining value, then completion.
 */
package com.mivanix.work.baselib.biz;

public interface ICountCallback {
    void onStart();
    void onNext(long progress);
    void onCompleted();

}
