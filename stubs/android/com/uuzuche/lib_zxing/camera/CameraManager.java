// Stand-in for the QR scanning library lib_zxing (com.uuzuche.lib_zxing): the camera, a device stand-in: frames are handed to it (offerFrame) and the scanner takes them in turn.
package com.uuzuche.lib_zxing.camera;

import android.graphics.Bitmap;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class CameraManager {

    private static final CameraManager INSTANCE = new CameraManager();

    private final ConcurrentLinkedQueue<Bitmap> frames = new ConcurrentLinkedQueue<>();
    private volatile boolean previewing;

    private CameraManager() {
    }

    public static CameraManager get() {
        return INSTANCE;
    }

    /** A frame the camera "sees" next. */
    public void offerFrame(Bitmap frame) {
        if (frame != null) {
            frames.add(frame);
        }
    }

    public void startPreview() {
        previewing = true;
    }

    public void stopPreview() {
        previewing = false;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /** The next frame while previewing, or null when there is none. */
    public Bitmap takeFrame() {
        return previewing ? frames.poll() : null;
    }
}
