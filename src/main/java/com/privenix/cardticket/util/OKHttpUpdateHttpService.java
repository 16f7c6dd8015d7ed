/*
 * Carries out the update library's HTTP calls with one shared OkHttpClient. asyncGet and asyncPost
 * send the params as query or form fields and hand the whole response body, as text, to the
 * library's callback; download streams the response into a file and reports progress. Calls for
 * running downloads are kept by URL so that cancelDownload can find and cancel them, and each
 * download removes its own entry when it fails or ends. onError, onProgress and onSuccess are
 * called from OkHttp's background threads, not the main thread.
 */
package com.privenix.cardticket.util;

import androidx.annotation.NonNull;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The updater's HTTP: version checks and the package download, with OkHttp.
 */
public class OKHttpUpdateHttpService implements IUpdateHttpService {
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Running download calls keyed by URL; a concurrent map because entries are added on the
     * caller's thread and removed from OkHttp's callback threads.
     */
    private final Map<String, Call> downloads = new ConcurrentHashMap<>();

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final Callback callBack) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            // String.valueOf turns a null value into the text "null"; addQueryParameter
            // percent-encodes both the key and the value.
            builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, Object> params, @NonNull final Callback callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            form.add(e.getKey(), String.valueOf(e.getValue()));
        }
        // FormBody sends the fields url-encoded, with each value passed through String.valueOf
        // just as the GET query is.
        enqueue(new Request.Builder().url(url).post(form.build()).build(), callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Only network failures, timeouts and cancellation end up here; a response with an
                // HTTP error status still goes to onResponse and reaches onSuccess with its body.
                callBack.onError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // string() reads the whole body into memory, and try-with-resources closes the
                // body once it has been read.
                try (ResponseBody body = response.body()) {
                    callBack.onSuccess(body.string());
                }
            }
        });
    }

    @Override
    public void download(@NonNull final String url, @NonNull String path, @NonNull String fileName,
                         @NonNull final DownloadCallback callback) {
        final File file = new File(path, fileName);
        Call call = client.newCall(new Request.Builder().url(url).build());
        downloads.put(url, call);
        // onStart runs on the caller's thread before the request is queued, so it always comes
        // before any progress callback.
        callback.onStart();
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                downloads.remove(url);
                callback.onError(e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body(); InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(file)) {
                    // contentLength is -1 when the server sends no length, and the progress
                    // fraction then stays 0; with total 100000, the first 8192-byte chunk reports
                    // 0.08192.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    // read returns -1 only at the end of the stream, so each pass writes exactly
                    // the n bytes that were read.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        callback.onProgress(total > 0 ? done / (float) total : 0, total);
                    }
                    callback.onSuccess(file);
                } catch (IOException e) {
                    // A read or write failure, including one caused by a cancel in mid-stream,
                    // reaches onError; the bytes already written stay in the file.
                    callback.onError(e);
                } finally {
                    // finally drops the map entry after both success and failure, so a download
                    // that has ended can no longer be cancelled.
                    downloads.remove(url);
                }
            }
        });
    }

    @Override
    public void cancelDownload(@NonNull String url) {
        // remove and cancel together: an unknown or finished URL does nothing, and a cancelled
        // call reports an IOException to its own callback.
        Call call = downloads.remove(url);
        if (call != null) {
            call.cancel();
        }
    }
}
