/*
 * Base activity for the presenter-based screens, built around overridable hooks that subclasses
 * return different values from. Before the window exists it applies the app language to the
 * context and, when asked, the fullscreen flag. A screen recreated from saved state is dropped for
 * a fresh start at SplashActivity; any other screen gets its status and navigation bars styled by
 * ImmersionBar. ButterKnife fields are rebound on every setContentView, and onDestroy releases the
 * progress handler, network registration, bar and binding. The remaining methods fill the shared
 * header, show toasts and the progress dialog, and add slide transitions to starting and
 * finishing.
 */
package com.calvonix.zcoin.common_func.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.bean.UserInfo;
import com.calvonix.zcoin.core.NetWorkMonitorManager;
import com.calvonix.zcoin.core.NetWorkState;
import com.calvonix.zcoin.personal.activity.SplashActivity;
import com.calvonix.zcoin.utils.I18NUtils;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.calvonix.zcoin.widget.ProgressDialogHandler;
import com.gyf.barlibrary.ImmersionBar;
import com.mivanix.work.baselib.base.BasePresenter;
import com.mivanix.work.baselib.base.IViewBase;
import com.mivanix.work.baselib.utils.SpUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the ButterKnife screens. setContentView binds the subclass's views; the title bar is the
 * header the screen's layout carries (base_header_left, base_header_title, base_header_right).
 * A screen started for login (request 103) gets onLoginChaned with the user the login returned.
 */
public abstract class BaseActivity<V extends IViewBase, P extends BasePresenter<V>>
        extends BaseMvpActivity<V, P> {

    /**
     * onActivityResult matches this code, so a login request must use 103
     * (BaseFragment.goLoginActivity passes the same number).
     */
    private static final int REQUEST_LOGIN = 103;

    /**
     * Kept so a second setContentView can release the earlier binding, and so onDestroy can
     * release the views.
     */
    private Unbinder unbinder;
    /**
     * Created on the first showProgressDialog(true); stays null on screens that never show the
     * dialog.
     */
    private ProgressDialogHandler progressDialogHandler;
    /**
     * Stays null when noNeedDeal skips the bar setup or the screen restarts at the splash, so
     * onDestroy checks for it.
     */
    private ImmersionBar immersionBar;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context is wrapped before the activity reads any resource, so strings and layouts
        // resolve in the app's chosen language.
        super.attachBaseContext(I18NUtils.attachBaseContext(newBase));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (isFullScreen()) {
            // Window flags are set before super.onCreate so they are in place before the window
            // content is created.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        // Recreated from saved state: the app restarts at the splash screen instead, unless the
        // screen asks to keep its state (checkBundleJudge).
        if (savedInstanceState != null && checkBundleJudge()) {
            Intent intent = new Intent(this, SplashActivity.class);
            // CLEAR_TASK together with NEW_TASK removes every screen of the task, so no stale
            // screen is left under the splash.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("isRestart", true);
            startActivity(intent);
            // The return skips the status bar setup on a screen that is already finishing.
            finishIt();
            return;
        }
        if (!noNeedDeal()) {
            initStatusBar();
        }
    }

    private void initStatusBar() {
        // Night when the screen forces it, or when it checks the saved choice and that choice is
        // night; for example isKeepNight false, isNeedCheckNight true and a saved isNight of true
        // give night.
        boolean isNight = isKeepNight() || (isNeedCheckNight()
                && SpUtils.getInstance(getApplicationContext()).getBoolean("isNight", false));
        int navColor = isNight ? R.color.kline_common_page_colr : R.color.common_page_bg;
        immersionBar = ImmersionBar.with(this);
        // A non-zero colour from the subclass wins, and the status bar font is then left
        // unchanged.
        int color = loadSttusBarColor();
        if (color != 0) {
            immersionBar.statusBarColor(color).navigationBarColor(navColor);
        } else if (isNight) {
            immersionBar.statusBarColor(android.R.color.transparent)
                    .statusBarDarkFont(false)
                    .navigationBarColor(navColor);
        } else {
            // On a light page the status bar font is made dark so the icons stay readable.
            immersionBar.statusBarColor(android.R.color.transparent)
                    .navigationBarColor(navColor)
                    .statusBarDarkFont(true, 0.2f);
        }
        // By default the soft keyboard pans the window; a subclass returning true from
        // unableJustPan keeps the default keyboard mode.
        if (!unableJustPan()) {
            immersionBar.keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }
        // The settings above are only applied here.
        immersionBar.init();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Rebinding after every content change keeps the bound fields pointing at the views of the
        // newest layout.
        bindViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    private void bindViews() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onDestroy calls the same hook to unregister, so its answer has to stay the same for the
        // life of the screen.
        if (needNetUpdateReceiver()) {
            NetWorkMonitorManager.getInstance().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (progressDialogHandler != null) {
            // Pending show and dismiss messages are dropped so none runs against a destroyed
            // screen.
            progressDialogHandler.removeCallbacksAndMessages(null);
            progressDialogHandler.destoryHandler();
        }
        if (needNetUpdateReceiver()) {
            NetWorkMonitorManager.getInstance().unregister(this);
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result that carries data is delivered; resultData is cast to UserInfo
        // and is null when the extra is missing.
        if (requestCode == REQUEST_LOGIN && resultCode == Activity.RESULT_OK && data != null) {
            onLoginChaned((UserInfo) data.getSerializableExtra("resultData"));
        }
    }

    /**
     * Called when a login this screen asked for (goLoginActivity) has finished.
     */
    protected void onLoginChaned(UserInfo userInfo) {
    }

    /**
     * A touch outside the focused EditText hides the keyboard.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is checked, so a drag that starts inside the field
        // keeps the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && isShouldHideInput(v, ev)) {
                // Without a decor view there is no window token, and the keyboard and focus are
                // left as they are.
                View decor = getWindow().peekDecorView();
                if (decor != null) {
                    InputMethodManager imm =
                            (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(decor.getWindowToken(), 0);
                    v.clearFocus();
                }
            }
        }
        // The event is always passed on, so the touched view still receives it after the keyboard
        // hides.
        return super.dispatchTouchEvent(ev);
    }

    protected boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            // Window coordinates are used because the activity receives the event in window
            // coordinates. For a field at left 100 and width 200, a touch at x 150 keeps the
            // keyboard and a touch at x 350 hides it; a touch on the exact edge counts as outside.
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        // Focus on any view other than an EditText never hides the keyboard.
        return false;
    }

    /**
     * true makes onStart register this screen with NetWorkMonitorManager and onDestroy unregister
     * it.
     */
    protected boolean needNetUpdateReceiver() {
        return false;
    }

    public void onNetWorkUpdate(NetWorkState state) {
    }

    /** false keeps the state of a recreated screen instead of restarting the app. */
    protected boolean checkBundleJudge() {
        return true;
    }

    /** true skips the status bar setup (e.g. a landscape chart). */
    protected boolean noNeedDeal() {
        return false;
    }

    protected boolean isNeedCheckNight() {
        // false leaves the choice of night bars to isKeepNight alone.
        return true;
    }

    /** true always uses the night status bar. */
    protected boolean isKeepNight() {
        return false;
    }

    protected boolean isFullScreen() {
        // Read at the top of onCreate, before super.onCreate, so the answer cannot depend on state
        // set up later.
        return false;
    }

    protected boolean unableJustPan() {
        return false;
    }

    /** 0 keeps the default transparent status bar. */
    protected int loadSttusBarColor() {
        return 0;
    }

    public <T extends View> T getView(int id) {
        // Returns null when the id is not in the current layout.
        return findViewById(id);
    }

    public void initTitle(CharSequence title, int rightResId) {
        initTitle(title, rightResId, null);
    }

    /**
     * Sets the header title, an optional right icon (0 for none) and the back tap (null finishes).
     */
    public void initTitle(CharSequence title, int rightResId, View.OnClickListener leftClick) {
        TextView titleView = findViewById(R.id.base_header_title);
        // Every header view is looked up and skipped when absent, so a layout without the header
        // does not crash.
        if (titleView != null) {
            titleView.setText(title);
        }
        View left = findViewById(R.id.base_header_left);
        if (left != null) {
            left.setOnClickListener(v -> {
                if (leftClick != null) {
                    leftClick.onClick(v);
                } else {
                    finishIt();
                }
            });
        }
        // A rightResId of 0 leaves the right view as the layout has it.
        if (rightResId != 0) {
            updateRightResId(rightResId);
        }
    }

    /**
     * Title with a right icon that runs rightClick.
     */
    public void initTitle2(CharSequence title, int rightResId, View.OnClickListener rightClick) {
        initTitle(title, rightResId, null);
        View right = findViewById(R.id.base_header_right);
        if (right != null) {
            // The right view is shown even when rightResId is 0, so a right view that the layout
            // already fills stays clickable; a null rightClick removes its listener.
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(rightClick);
        }
    }

    public void initTitleRight(CharSequence title, int rightResId, View.OnClickListener rightClick) {
        initTitle2(title, rightResId, rightClick);
    }

    public void resetTitle(CharSequence title) {
        TextView titleView = findViewById(R.id.base_header_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void updateRightResId(int resId) {
        View right = findViewById(R.id.base_header_right);
        // An ImageView gets the image and a TextView gets it as a drawable on its right; a right
        // view of any other type is left unchanged.
        if (right instanceof ImageView) {
            ((ImageView) right).setImageResource(resId);
            right.setVisibility(View.VISIBLE);
        } else if (right instanceof TextView) {
            ((TextView) right).setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
            right.setVisibility(View.VISIBLE);
        }
    }

    public void resetRightView(int resId) {
        updateRightResId(resId);
    }

    protected void boldTitle() {
        TextView titleView = findViewById(R.id.base_header_title);
        if (titleView != null) {
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * Shows msg as a toast: centred when isCenter, else near the top when isTop.
     */
    public void showToast(String msg, boolean isTop, boolean isCenter) {
        // Only isTop true with isCenter false gives a toast at the top; any other combination
        // centres it.
        if (isCenter || !isTop) {
            XjToastUtils.showToastCenter(msg, getApplicationContext());
        } else {
            XjToastUtils.showToastTop(msg, getApplicationContext());
        }
    }

    public void showProgressDialog(boolean flag) {
        if (flag) {
            if (progressDialogHandler == null) {
                // One handler per screen on the main looper, reused for every later show and
                // dismiss.
                progressDialogHandler = new ProgressDialogHandler(getMainLooper(), this, true);
            }
            // No dialog is shown on a screen that is finishing.
            if (!isFinishing()) {
                progressDialogHandler.sendEmptyMessage(ProgressDialogHandler.SHOW_PROGRESS);
            }
        } else if (progressDialogHandler != null) {
            progressDialogHandler.sendEmptyMessage(ProgressDialogHandler.DIS_PROGRESS);
        }
    }

    public void finishIt() {
        finish();
        // The transition is set right after finish so the closing screen slides out to the right.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_out_right);
    }

    public void goToActivity(Intent intent) {
        startActivity(intent);
        // Slides the new screen in from the right, the reverse of finishIt.
        overridePendingTransition(R.anim.slide_int_right, R.anim.slide_out_left);
    }
}
