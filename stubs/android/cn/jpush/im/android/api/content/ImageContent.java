// Stand-in for JMessage's ImageContent: the image stays in its local file, which both parties read in this in-memory IM.
package cn.jpush.im.android.api.content;

import android.os.Handler;
import android.os.Looper;

import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.model.Message;

import java.io.File;
import java.io.FileNotFoundException;

public class ImageContent extends MessageContent {
    private final String localPath;

    public ImageContent(File file) throws FileNotFoundException {
        if (file == null || !file.isFile()) throw new FileNotFoundException(String.valueOf(file));
        this.localPath = file.getAbsolutePath();
    }

    public String getLocalPath() {
        return localPath;
    }

    /** The thumbnail is the image file itself, or null once that file is gone. */
    public String getLocalThumbnailPath() {
        return new File(localPath).isFile() ? localPath : null;
    }

    public void downloadThumbnailImage(Message message, final DownloadCompletionCallback callback) {
        final File file = new File(localPath);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (file.isFile()) callback.onComplete(0, "Success", file);
                else callback.onComplete(871302, "file not found", null);
            }
        });
    }

    @Override
    public ContentType getContentType() {
        return ContentType.image;
    }
}
