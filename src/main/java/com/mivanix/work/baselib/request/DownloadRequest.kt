/*
 * Downloads the url into a file. executeIt requests it through HttpManager's download API, turns
 * the body into a stream and writes the stream to the file set by setFileName. It then reports the
 * result on the main thread. The string-based loadStrDisposable and execute return null for this
 * request type. The file field is read when the response arrives, so setFileName must be called
 * before that.
 */
package com.mivanix.work.baselib.request

import android.annotation.SuppressLint

import com.mivanix.work.baselib.biz.HttpManager
import com.mivanix.work.baselib.biz.IProgressCallback
import com.mivanix.work.baselib.subscriber.ApiDisposable

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class DownloadRequest(url: String) : HttpRequest<DownloadRequest, ApiDisposable<Void>>(url) {
    private var file: File? = null
    override fun loadStrDisposable(): DisposableObserver<String>? {
        return null
    }

    override fun execute(): Observable<String>? {
        return null
    }

    fun setFileName(file: File?): DownloadRequest {
        this.file = file
        return this
    }

    @SuppressLint("CheckResult")
    override fun executeIt(): Disposable? {
        // mCallback is passed as a progress callback only if it implements IProgressCallback;
        // otherwise getDownloadServiceApi receives null. The request runs on io, the file write on
        // computation and the callbacks on the main thread. Success is reported as onNext(null),
        // and any exception from the write reaches onFailed with an empty code.
        return HttpManager.getInstance().getDownloadServiceApi(this.mCallback as? IProgressCallback)
            .download(mUrl!!)
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .map(ByteStreamMapper.instance)
            .observeOn(Schedulers.computation())
            .doOnNext { inputStream -> writeStreamToFile(inputStream, file) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { t -> mCallback?.onNext(null) },
                { t -> mCallback?.onFailed("", t.toString()) })
    }

    /**
     * 保存文件
     *
     * @param inputStream
     * 二进制流
     * @param file
     */
    private fun writeStreamToFile(inputStream: InputStream, file: File?) {
        // With no file set nothing is written, yet onNext still reports success.
        if (file != null) {
            var os: FileOutputStream? = null
            // Any existing file is deleted first, so each download starts from an empty file.
            if (file.exists()) {
                file.delete()
            }
            try {
                os = FileOutputStream(file)
                // Copies in 1024-byte chunks until read returns -1.
                val b = ByteArray(1024)
                var length: Int = inputStream.read(b)
                while (length != -1) {
                    os.write(b, 0, length)
                    length = inputStream.read(b)
                }
                inputStream.close()
                os.close()
            } catch (e: FileNotFoundException) {
                throw e
            } catch (e: IOException) {
                throw e
            }
        }
    }
}
