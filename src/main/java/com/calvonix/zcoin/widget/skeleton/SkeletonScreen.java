package com.calvonix.zcoin.widget.skeleton;

/** A placeholder shown in place of content while it loads. */
public interface SkeletonScreen {
    void show();

    void hide();
}
