// Stand-in for JMessage's DownloadCompletionCallback.
package cn.jpush.im.android.api.callback;

import java.io.File;

public abstract class DownloadCompletionCallback {
    public DownloadCompletionCallback() {
    }

    public abstract void onComplete(int responseCode, String responseMessage, File file);
}
