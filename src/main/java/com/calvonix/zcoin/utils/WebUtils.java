/*
 * Resizes an activity's content view to the visible window height while the soft keyboard is up.
 * init must run after the activity's layout is set. It takes the first child of
 * android.R.id.content, registers a global layout listener on it and keeps its layout params. On
 * every layout pass the listener compares the window's visible height with the last one seen, and
 * on a change sets the child's height to that visible height or back to the full root height.
 */
package com.calvonix.zcoin.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class WebUtils {
  private static WebUtils instance;
  /**
   * Starts at 0, so the first layout pass always applies a height.
   */
  private int lastVisibleHeight;

  public WebUtils(Activity context) {
    this.activity = context;
  }

  public static WebUtils getInstance(Activity context) {
    // Creates a new instance on each call, replacing the stored one, so one instance exists per
    // activity passed in.
    instance = new WebUtils(context);
    return instance;
  }

  private View contentView;

  private FrameLayout.LayoutParams contentLayoutParams;

  private Activity activity;

  public void init() {
    FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
    contentView = content.getChildAt(0);
    contentView
        .getViewTreeObserver()
        .addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
              @Override
              public void onGlobalLayout() {
                adjustForKeyboard();
              }
            });
    contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
  }

  private void adjustForKeyboard() {
    int visibleHeight = getVisibleHeight();
    if (visibleHeight != lastVisibleHeight) {
      // This is the same object the view holds as its layout params, so editing it and requesting
      // layout resizes the view.
      FrameLayout.LayoutParams params = contentLayoutParams;
      int max = contentView.getRootView().getHeight();

      // 键盘的高度
      int difference = max - visibleHeight;

      // 获得一个系数的键盘高度，大于系数就判定成键盘弹起
      if (difference > (max / 4)) {
        // With a 2000 px root and 1200 px visible, the difference 800 exceeds 500, so the height
        // becomes 1200; with 1900 visible, 100 does not exceed 500 and the height stays 2000.
        params.height = max - difference;
      } else {
        params.height = max;
      }
      contentView.requestLayout();
      lastVisibleHeight = visibleHeight;
    }
  }

  // 动态计算布局可视高度
  private int getVisibleHeight() {
    // 获取主布局在窗口上的可视区域
    Rect displayFrame = new Rect();
    contentView.getWindowVisibleDisplayFrame(displayFrame);
    return displayFrame.bottom - displayFrame.top;
  }
}
