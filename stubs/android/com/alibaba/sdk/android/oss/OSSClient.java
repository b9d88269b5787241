// Stand-in for the Aliyun OSS SDK's OSSClient: PUTs objects to {endpoint}/{bucket}/{key} over HTTP, signed with the STS credentials.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OSSClient implements OSS {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final OkHttpClient http;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider) {
        String e = endpoint == null ? "" : endpoint.trim();
        if (!e.startsWith("http://") && !e.startsWith("https://")) e = "http://" + e;
        while (e.endsWith("/")) e = e.substring(0, e.length() - 1);
        this.endpoint = e;
        this.credentialProvider = credentialProvider;
        this.http = new OkHttpClient.Builder().connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
    }

    @Override
    public OSSAsyncTask<PutObjectResult> asyncPutObject(final PutObjectRequest request,
            final OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        final OSSAsyncTask<PutObjectResult> task = new OSSAsyncTask<>();
        task.setFuture(EXECUTOR.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    PutObjectResult result = putObject(request);
                    task.complete(result);
                    if (completedCallback != null && !task.isCanceled()) {
                        completedCallback.onSuccess(request, result);
                    }
                } catch (ClientException ce) {
                    if (completedCallback != null) completedCallback.onFailure(request, ce, null);
                } catch (ServiceException se) {
                    if (completedCallback != null) completedCallback.onFailure(request, null, se);
                }
            }
        }));
        return task;
    }

    private PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        if (request.getBucketName() == null || request.getObjectKey() == null) {
            throw new ClientException("bucket name and object key must be set");
        }
        File file = new File(request.getUploadFilePath() == null ? "" : request.getUploadFilePath());
        if (!file.isFile()) {
            throw new ClientException("file does not exist: " + request.getUploadFilePath());
        }
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        if (contentType == null) contentType = "application/octet-stream";
        String date = httpDate(new Date());
        String token = credentialProvider == null ? null : credentialProvider.getSecurityToken();
        String resource = "/" + request.getBucketName() + "/" + request.getObjectKey();
        StringBuilder toSign = new StringBuilder("PUT\n\n").append(contentType).append('\n').append(date).append('\n');
        if (token != null && !token.isEmpty()) toSign.append("x-oss-security-token:").append(token).append('\n');
        toSign.append(resource);

        // The bucket goes in the path, as the first segment under the endpoint. The real SDK puts
        // the bucket of a standard endpoint in the host name instead, as bucket.endpoint-host.
        Request.Builder builder = new Request.Builder()
                .url(endpoint + "/" + request.getBucketName() + "/" + encodePath(request.getObjectKey()))
                .put(RequestBody.create(MediaType.parse(contentType), file))
                .header("Date", date);
        if (credentialProvider != null) {
            builder.header("Authorization", "OSS " + credentialProvider.getAccessKeyId() + ":"
                    + sign(credentialProvider.getSecretKeyId(), toSign.toString()));
        }
        if (token != null && !token.isEmpty()) builder.header("x-oss-security-token", token);
        OSSLog.logDebug("PUT " + endpoint + resource);
        try (Response response = http.newCall(builder.build()).execute()) {
            String requestId = response.header("x-oss-request-id");
            if (!response.isSuccessful()) {
                String body = response.body() == null ? "" : response.body().string();
                // Here the error code is just the HTTP status as text, and the raw message is the
                // unparsed body. The real SDK reads the error code and message from the XML error
                // body.
                throw new ServiceException(response.code(), response.message(), String.valueOf(response.code()),
                        requestId, response.request().url().host(), body);
            }
            // Progress is reported only once, after the server has accepted the upload, with both
            // sizes equal to the file length. The real SDK reports it repeatedly while the bytes
            // are being sent.
            OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
            if (progress != null) progress.onProgress(request, file.length(), file.length());
            return new PutObjectResult(response.code(), response.header("ETag"), requestId);
        } catch (IOException e) {
            throw new ClientException(e.getMessage(), e);
        }
    }

    /** A GET URL of the object valid for the given number of seconds from now. */
    @Override
    public String presignConstrainedObjectURL(String bucketName, String objectKey, long expiredTimeInSeconds)
            throws ClientException {
        if (bucketName == null || objectKey == null) throw new ClientException("bucket name and object key must be set");
        long expires = System.currentTimeMillis() / 1000 + expiredTimeInSeconds;
        String token = credentialProvider == null ? null : credentialProvider.getSecurityToken();
        String resource = "/" + bucketName + "/" + objectKey;
        if (token != null && !token.isEmpty()) resource += "?security-token=" + token;
        StringBuilder url = new StringBuilder(endpoint).append('/').append(bucketName).append('/')
                .append(encodePath(objectKey)).append("?Expires=").append(expires);
        if (credentialProvider != null) {
            url.append("&OSSAccessKeyId=").append(encode(credentialProvider.getAccessKeyId()))
                    .append("&Signature=").append(encode(sign(credentialProvider.getSecretKeyId(),
                            "GET\n\n\n" + expires + "\n" + resource)));
        }
        if (token != null && !token.isEmpty()) url.append("&security-token=").append(encode(token));
        return url.toString();
    }

    private static String sign(String secret, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec((secret == null ? "" : secret).getBytes("UTF-8"), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String httpDate(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(date);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encodePath(String key) {
        return encode(key).replace("%2F", "/");
    }
}
