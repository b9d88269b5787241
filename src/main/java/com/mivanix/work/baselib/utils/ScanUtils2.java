/*
 * Adds files to the media library by scanning a list of paths one at a time over a single media
 * scanner connection. scanPaths stores the caller's list, and connectAndScan opens a connection.
 * Its callbacks scan the list's first path, remove each finished path from that same list, and
 * disconnect once the list is empty.
 */
package com.mivanix.work.baselib.utils;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.mivanix.work.baselib.BaseApplication;

import java.util.List;

/**
 * 媒体库文件添加工具
 */
public class ScanUtils2 {

    private static MediaScannerConnection scanner;

    private static List<String> pendingPaths;

    private static void connectAndScan(){
        final List<String> paths = pendingPaths;
        // A one-element holder lets the anonymous client reach the connection it belongs to. The
        // connection is created only after the client object, so the client cannot capture it
        // directly.
        final MediaScannerConnection[] connection = new MediaScannerConnection[1];
        scanner = new MediaScannerConnection(BaseApplication.context, new MediaScannerConnection.MediaScannerConnectionClient() {
            @Override
            public void onMediaScannerConnected() {
                try {
                    if (paths.size() > 0) {
                        connection[0].scanFile(paths.get(0),"image/*");
                    } else {
                        connection[0].disconnect();
                        if (scanner == connection[0]) scanner = null;
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onScanCompleted(String path, Uri uri) {
                // Removing the finished path from the caller's list shifts the next path to index
                // 0, so the scan advances one path per callback.
                paths.remove(path);
                if (paths.size() > 0) {
                    connection[0].scanFile(paths.get(0), "image/*");
                } else {
                    connection[0].disconnect();
                    // A later scanPaths call may already have replaced the static field, so it is
                    // cleared only if it still holds this connection.
                    if (scanner == connection[0]) scanner = null;
                }
            }
        });
        // The holder is filled before connect(), so the callbacks never see an empty slot.
        connection[0] = scanner;
        scanner.connect();
    }

    public static void scanPaths(List<String> paths){
        pendingPaths = paths;
        connectAndScan();
    }
}
