/*
 * Sends a JSON string to a URL on a caller-supplied executor and hands the response body back on
 * the main thread through a LoggerCallback. getMsg and postMsg only wrap the request in a Runnable
 * task. That task opens an HttpURLConnection, writes the body, reads the response, URL-decodes it
 * line by line, then posts a success task for status 200 or an error task carrying the status
 * otherwise. Any exception along the way becomes onError with code 1. The shared mainHandler is
 * what moves every callback onto the main looper.
 */
package com.mivanix.work.baselib.loglib

import android.os.Handler
import android.os.Looper
import com.mivanix.work.baselib.loglib.api.LoggerCallback
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.concurrent.Executor
import org.json.JSONObject

class HttpUtils {
    companion object{
        /**
         * Every callback goes through this main-looper Handler, so LoggerCallback methods run on
         * the main thread while the blocking network work stays on the executor.
         */
        var mainHandler:Handler=Handler(Looper.getMainLooper())
     fun getMsg(jsonData: String,url: String,listener: LoggerCallback?,executor: Executor) {
         executor.execute(GetRequestTask(url,jsonData,listener))
     }
        /**
         * The executor is nullable; when it is null the safe call skips execution, so no request
         * is sent and the callback is never invoked.
         */
        fun postMsg(jsonData: String, url: String,listener: LoggerCallback?,executor: Executor?) {
            executor?.execute(PostRequestTask(url,jsonData,listener))

    }

        /**
         * Performs blocking network I/O in run(), so it must be handed to an executor rather than
         * run on the main thread, where Android rejects network calls.
         */
        class GetRequestTask(private val url:String,
                             private val jsonData:String,
                             private val callback:LoggerCallback?):Runnable{
            override fun run() {
                try {
                    val conn = URL(url).openConnection() as HttpURLConnection
                    conn.setRequestProperty("Content-Type", "application/json")
                            //设置是否使用缓存
                    conn.useCaches = true
                    conn.doInput = true
                    conn.doOutput = true
                    //请求方式
                    conn.requestMethod = "GET"
                    //连接，从postUrl.openConnection()至此的配置必须要在conneat之前完成，
                    //要注意的是connection.getOutputStream会隐含的进行connect。
                    conn.connect()
                    //DataOutputStream流
                    val out = DataOutputStream(conn.outputStream)
                    //要上传的参数
                    val content: String = JSONObject(jsonData).toString()
                    // The JSONObject round trip throws JSONException for input that is not a JSON
                    // object, which the catch below reports. Otherwise the text is URL-encoded
                    // before writing, so {"a":1} goes out as %7B%22a%22%3A1%7D.
                    val encodedContent = URLEncoder.encode(content,"utf-8")
                    //将要上传的内容写入流中
                    out.writeBytes(encodedContent)
                    //刷新、关闭
                    out.flush()
                    out.close()
                    //获取输入流
                    val reader = BufferedReader(InputStreamReader(if (conn.responseCode >= 400) (conn.errorStream ?: "".byteInputStream()) else conn.inputStream))
                    var line: String? = reader.readLine()
                    val sb = StringBuffer("")
                    while (line != null) {
                        //循环 读取流
                        sb.append(URLDecoder.decode(line,"utf-8"))
                        line = reader.readLine()
                    }

                    // Only exactly 200 counts as success; 201 or 204, for example, take the error
                    // path with their own code.
                    if(conn.responseCode==HttpURLConnection.HTTP_OK){


                        mainHandler.post(GetSuccessTask(sb,this))
                    }else{
                        // The error task reads responseCode from the connection later, when it
                        // runs on the main thread, instead of receiving the value captured here.
                        mainHandler.post(GetErrorTask(sb,this,conn))
                    }
                    reader.close()

                    conn.disconnect()
                }catch (e:Exception){
                    // Malformed URLs, JSON parse failures and I/O errors all land here and are
                    // reported with code 1, which keeps them apart from the HTTP status codes
                    // passed on the error path.
                    mainHandler.post{ callback?.onError(e.toString(), 1) }
                }


            }
            /**
             * Reaches the listener through the outer task's callback, so a null callback silently
             * drops the result.
             */
            class GetSuccessTask(private val buffer:StringBuffer,
                                 private val task:GetRequestTask):Runnable{
                override fun run() {
                    task.callback?.onSuccess(buffer.toString())

                }

            }
            class GetErrorTask(private val buffer:StringBuffer,
                               private val task:GetRequestTask,
                               private val connection:HttpURLConnection):Runnable{
                override fun run() {
                    task.callback?.onError(buffer.toString(), connection.responseCode)
                }

            }
        }
        /**
         * Same flow as GetRequestTask, but caching is off, the method is POST, and the
         * re-serialized JSON is written as is, without URL-encoding.
         */
        class PostRequestTask(private val url:String,
        private val jsonData:String,
        private val callback:LoggerCallback?):Runnable{
            override fun run() {
                try {
                    val conn = URL(url).openConnection() as HttpURLConnection
                    conn.setRequestProperty("Content-Type", "application/json")
                    //设置是否使用缓存
                    conn.useCaches = false
                    conn.doInput = true
                    conn.doOutput = true
                    //请求方式
                    conn.requestMethod = "POST"
                    //连接，从postUrl.openConnection()至此的配置必须要在conneat之前完成，
                    //要注意的是connection.getOutputStream会隐含的进行connect。
                    conn.connect()
                    //DataOutputStream流
                    val out = DataOutputStream(conn.outputStream)
                    //要上传的参数
                    val newJsonData = JSONObject(jsonData).toString()
                    //将要上传的内容写入流中
                    out.writeBytes(newJsonData)
                    //刷新、关闭
                    out.flush()
                    out.close()
                    //获取输入流
                    val reader = BufferedReader(InputStreamReader(if (conn.responseCode >= 400) (conn.errorStream ?: "".byteInputStream()) else conn.inputStream))
                    var line: String? = reader.readLine()
                    val sb = StringBuffer("")
                    while (line != null) {
                        //循环 读取流
                        sb.append(URLDecoder.decode(line,"utf-8"))
                        line = reader.readLine()
                    }

                   // As with GET, any status other than 200, including other 2xx codes, is
                   // delivered as an error.
                   if(conn.responseCode==HttpURLConnection.HTTP_OK){


                        mainHandler.post(PostSuccessTask(sb,this))
                   }else{
                        mainHandler.post(PostErrorTask(sb,this,conn))
                   }
                    reader.close()

                    conn.disconnect()
                }catch (e:Exception){
                    // Exceptions, including a JSON body that fails to parse, reach the callback as
                    // code 1 on the main thread.
                    mainHandler.post{ callback?.onError(e.toString(), 1) }
                }


            }
            class PostSuccessTask(private val buffer:StringBuffer,
                    private val task:PostRequestTask):Runnable{
                override fun run() {
                    task.callback?.onSuccess(buffer.toString())

                }

            }
            /**
             * Passes the raw response body and the connection's status code to onError.
             */
            class PostErrorTask(private val buffer:StringBuffer,
                               private val task:PostRequestTask,
                               private val connection:HttpURLConnection):Runnable{
                override fun run() {
                    task.callback?.onError(buffer.toString(), connection.responseCode)
                }

            }
        }
    }


}
