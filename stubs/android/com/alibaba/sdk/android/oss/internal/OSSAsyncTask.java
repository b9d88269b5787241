// Stand-in for the Aliyun OSS SDK's OSSAsyncTask: a handle on one running upload.
package com.alibaba.sdk.android.oss.internal;

import java.util.concurrent.Future;

public class OSSAsyncTask<T> {
    private volatile Future<?> future;
    private volatile boolean canceled;
    private volatile boolean completed;
    private volatile T result;

    public void setFuture(Future<?> future) {
        this.future = future;
    }

    public void cancel() {
        canceled = true;
        Future<?> f = future;
        if (f != null) f.cancel(true);
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isCompleted() {
        return completed;
    }

    /**
     * Never waits: this is null until complete runs. The real getResult blocks and rethrows the
     * failure.
     */
    public T getResult() {
        return result;
    }

    public void complete(T result) {
        this.result = result;
        this.completed = true;
    }
}
