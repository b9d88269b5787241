/*
 * Download listener told the total length once, then running byte counts and completion.
 */
package com.mivanix.work.baselib.biz;

import com.mivanix.work.baselib.listener.ApiCallback;

public interface IProgressCallback extends ApiCallback<Void>
{
  void onStartDownload(long total);

  void onProgress(long progress, boolean isComplete);


}
