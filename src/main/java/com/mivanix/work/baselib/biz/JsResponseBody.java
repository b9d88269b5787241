/*
 * Wraps a response body so that reading it reports download progress to an IProgressCallback. The
 * constructor reports the total length straight away. Each later read through source() adds the
 * bytes read to a running count and reports it, marked complete when it equals the content length.
 */
package com.mivanix.work.baselib.biz;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

//用于监听下载进度
public class JsResponseBody extends ResponseBody {
  private ResponseBody responseBody;
  private IProgressCallback progressCallback;
  private BufferedSource bufferedSource;
  /**
   * Cached once so each read can compare the running count against it.
   */
  private long totalBytes ;

  public JsResponseBody(ResponseBody responseBody, IProgressCallback progressCallback) {
    this.responseBody = responseBody;
    this.progressCallback = progressCallback;
    this.totalBytes = responseBody.contentLength();
    if (null != progressCallback)
      progressCallback.onStartDownload(responseBody.contentLength());

  }

  @Override
  public long contentLength() {
    return responseBody.contentLength();
  }

  @Override
  public MediaType contentType() {
    return responseBody.contentType();
  }

  /**
   * 重写调用实际的响应体的source
   */
  @Override
  public BufferedSource source() {
    // Built lazily and cached, so repeated source() calls share one stream and one byte counter.
    if (bufferedSource == null) {
      bufferedSource = Okio.buffer(source(responseBody.source()));
    }
    return bufferedSource;
  }

  private Source source(Source source) {

    return new ForwardingSource(source) {
      long bytesRead = 0;

      @Override
      public long read(Buffer sink, long byteCount) throws IOException {
        long bytesReaded = super.read(sink, byteCount);
        // read() returns the number of bytes read, or -1 if this source is exhausted.
       bytesRead += bytesReaded == -1 ? 0 : bytesReaded;

        if (null != progressCallback && bytesReaded != -1) {
              // For a 1000-byte body read as 400 then 600 bytes, this reports (400, false) then
              // (1000, true); when the length is unknown (-1) the complete flag never becomes
              // true.
              progressCallback.onProgress(bytesRead,bytesRead == totalBytes);
        }
        return bytesReaded;
      }
    };
  }
}
