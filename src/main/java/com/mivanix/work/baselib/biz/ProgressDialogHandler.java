/*
 * Shows and hides a loading ProgressDialog in response to handler messages, so code on any thread
 * can send SHOW_PROGRESS or DIS_PROGRESS and the dialog work runs on this handler's looper. The
 * dialog is created on the first show and reused afterwards, while the activity and custom
 * drawable are held only weakly. When cancelable, cancelling the dialog calls whatever listener
 * setCancelListener last stored.
 */
package com.mivanix.work.baselib.biz;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mivanix.work.baselib.R;

import java.lang.ref.WeakReference;

public class ProgressDialogHandler extends Handler
{


  /**
   * Message codes read in handleMessage; any other code is ignored.
   */
  public static final int          SHOW_PROGRESS = 1;
  public static final int          DIS_PROGRESS  = 2;

  private ProgressDialog           progressDialog;

  private WeakReference<Activity>  activityRef;

  private WeakReference<Drawable>  drawableRef;

  private boolean                  cancelable;

  private ICancelRequestCallback cancelCallback;

  public ProgressDialogHandler(Looper looper, Activity activity, boolean cancelable, Drawable progressDialogDrawable)
  {
    super(looper);
    this.activityRef = new WeakReference<Activity>(activity);
    drawableRef = new WeakReference<Drawable>(progressDialogDrawable);
    this.cancelable = cancelable;
  }

  private void showProgress()
  {

    // Built only once, so the message, drawable and cancel setting from the first show stay fixed.
    if (progressDialog == null)
    {
      progressDialog = new ProgressDialog(activityRef.get());
      if (drawableRef != null && drawableRef.get() != null)
      {
        progressDialog.setIndeterminateDrawable(drawableRef.get());
      }
      progressDialog.setMessage(progressDialog.getContext().getString(R.string.loadding));
      progressDialog.setCancelable(cancelable);

      if (cancelable)
      {
        // Reads the callback at cancel time, so setCancelListener may be called after the dialog
        // exists.
        progressDialog.setOnCancelListener(di -> {
          if (cancelCallback != null)
            cancelCallback.onCancel();
        });

      }
    }
    // Shows only if not already visible and the activity still exists and is not finishing, so a
    // repeated SHOW_PROGRESS does nothing.
    if (!progressDialog.isShowing() && activityRef.get() != null && !activityRef.get().isFinishing())
    {
      progressDialog.show();
    }

  }

  public void setCancelListener(ICancelRequestCallback cancelRequestCallback)
  {
    this.cancelCallback = cancelRequestCallback;
  }

  private void dismissProgress()
  {
    if (progressDialog != null && progressDialog.isShowing())
    {
      progressDialog.dismiss();
    }
  }

  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
      case SHOW_PROGRESS:
        showProgress();
        break;
      case DIS_PROGRESS:
        dismissProgress();
        break;
    }
  }

}
