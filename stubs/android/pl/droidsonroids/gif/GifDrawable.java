// Stand-in for android-gif-drawable's GifDrawable: the published library decodes GIFs in native code built only for
// Android devices, which cannot load on this host. Shows the image's first frame, with the loop count kept.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

public class GifDrawable extends BitmapDrawable {
    private int loopCount;

    public GifDrawable(Resources res, int id) {
        super(res, BitmapFactory.decodeResource(res, id));
    }

    public int getLoopCount() {
        return loopCount;
    }

    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    /** Starts the animation again from its first frame. */
    public void reset() {
        invalidateSelf();
    }
}
