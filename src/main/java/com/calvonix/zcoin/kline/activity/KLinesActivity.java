/*
 * Shows a live candlestick chart and price header for one trading pair, named as base and quote
 * joined by "_". In portrait it adds a depth, deals and coin-detail pager, plus buttons that hand
 * the pair to MainActivity, toggle a favorite, share a screenshot and open a notify screen.
 * onCreate binds KlineService, and once the socket is connected onConnectService asks for bars at
 * the selected resolution. Each load maps a tab index to a klineType, an interval in seconds and a
 * time window. It shows cached bars from DBXManager first, then asks KLinePresenter for fresh
 * ones. Replies arrive in the notify methods, which drop anything whose symbol or resolution no
 * longer matches markName and interval. Tab and indicator choices persist in SpUtils and are read
 * back in onCreate, which must build popups, tabs, views and the first load in that order.
 */
package com.calvonix.zcoin.kline.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.mivanix.work.baselib.base.CreatePresenter;
import com.mivanix.work.baselib.listener.OnItemClickListener;
import com.mivanix.work.baselib.utils.ScreenUtil;
import com.mivanix.work.baselib.utils.SpUtils;
import com.mivanix.work.baselib.utils.StringUtil;
import com.mivanix.work.baselib.utils.ViewUtil;
import com.calvonix.zcoin.MainActivity;
import com.calvonix.zcoin.MyApplication;
import com.calvonix.zcoin.R;
import com.calvonix.zcoin.common_func.base.BaseActivity;
import com.calvonix.zcoin.common_func.bean.EventMessage;
import com.calvonix.zcoin.common_func.bean.HomeCoin;
import com.calvonix.zcoin.common_func.bean.UpdateExchangeEvent;
import com.calvonix.zcoin.common_func.iter.IKlineListener;
import com.calvonix.zcoin.core.ActionGo;
import com.calvonix.zcoin.core.SubClickListener;
import com.calvonix.zcoin.db.DBXManager;
import com.calvonix.zcoin.db.FavorDao;
import com.calvonix.zcoin.im.IMSocket;
import com.calvonix.zcoin.im.KlineCommonUtils;
import com.calvonix.zcoin.im.KlineService;
import com.calvonix.zcoin.kline.KLineView;
import com.calvonix.zcoin.kline.KlineSharedDialog;
import com.calvonix.zcoin.kline.bean.KData;
import com.calvonix.zcoin.kline.fragment.CoinDetailFragment;
import com.calvonix.zcoin.kline.fragment.DealsHistoryFragment;
import com.calvonix.zcoin.kline.fragment.DepthFragment;
import com.calvonix.zcoin.mvp.presenter.KLinePresenter;
import com.calvonix.zcoin.mvp.view.IKCharView;
import com.calvonix.zcoin.otc.widget.TransferSelectBottomDialog;
import com.calvonix.zcoin.personal.adapter.MainFragmentAdapter4;
import com.calvonix.zcoin.utils.Constants;
import com.calvonix.zcoin.utils.DataUtils;
import com.calvonix.zcoin.utils.LabelUtil;
import com.calvonix.zcoin.utils.PriceManager;
import com.calvonix.zcoin.utils.UmengEventUtils;
import com.calvonix.zcoin.utils.ValidateHelper;
import com.calvonix.zcoin.utils.XjToastUtils;
import com.calvonix.zcoin.widget.CenterAlignImageSpan;
import com.calvonix.zcoin.widget.LeftDialog;
import com.calvonix.zcoin.widget.MainZhibiaoPopupWindow;
import com.calvonix.zcoin.widget.MsgTopView;
import com.calvonix.zcoin.widget.MyCustomViewPager;
import com.calvonix.zcoin.widget.PlaceViewKt;
import com.calvonix.zcoin.widget.SimpleMsgDialog;
import com.calvonix.zcoin.widget.SpinnerPopupWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

/**
 * Plays two callback roles: IKCharView lets KLinePresenter read markName and the socket, and
 * IKlineListener is what the service socket calls back once serviceConnection registers this page.
 * The overridden notify, update and change methods are where data comes back in.
 */
@CreatePresenter(KLinePresenter.class)
public class KLinesActivity extends BaseActivity<IKCharView, KLinePresenter> implements IKCharView, IKlineListener {
    /**
     * Pages for the portrait pager in fixed order: depth, deal history, coin detail. Stays null in
     * landscape and until setupViewPager runs, and updateFragments relies on exactly three
     * entries.
     */
    private Fragment[] fragments;
    /**
     * Tab strip for the portrait pager, bound to viewPager in setupViewPager; it is never looked
     * up in landscape.
     */
    SlidingTabLayout slidingTabLayout;
    /**
     * The pair on screen. It is split on "_" for the title and the coin-detail page, comes from
     * the "name" extra, a saved "symbol_name" or onItemClick, and every incoming reply is matched
     * against it.
     */
    private String markName;
    private LabelUtil labelUtil = LabelUtil.INSTANCE;
    /**
     * Cached favorite flag for markName, read from FavorDao on load and pair change and flipped by
     * toggleFavor only after the DAO write succeeds.
     */
    private boolean isFavor;
    /**
     * Found only in portrait by initView and null otherwise, so their users check orientation or
     * null first.
     */
    MyCustomViewPager viewPager;
    TextView volumeText;
    TextView highText;
    TextView lowText;
    TextView alarmText;
    /**
     * Tab labels from R.array.line_array; entry 4 is replaced by the saved more choice in
     * setupTabs, and reflex measures entries 0 to 3 from here.
     */
    private String[] tabNames;
    /**
     * Extra resolutions behind tab 4; its selected item p maps to klineType p + 4, and -1 means no
     * item is chosen.
     */
    private SpinnerPopupWindow morePopup;
    /**
     * Popups for the main-chart and sub-chart indicator choices behind tabs 5 and 6; their
     * positions are saved as "main_poi" and "fu_poi".
     */
    private MainZhibiaoPopupWindow mainIndicatorPopup;
    private MainZhibiaoPopupWindow deputyIndicatorPopup;

    /**
     * Chart view; its getMax gives maxCount and its getStartTime drives paging back to older bars.
     */
    @BindView(R.id.klv_main)
    KLineView mKChartView;

    /**
     * Resolution tab row: 0 is the line view, 1 to 3 fixed resolutions, 4 the more picker, and 5
     * and 6 the indicator pickers.
     */
    @BindView(R.id.tab_left_tab)
    TabLayout mTabLayout;

    /**
     * Overlay that shows the loading animation or the no-data view over the chart and is hidden
     * once bars arrive.
     */
    @BindView(R.id.wr_resultss)
    PlaceViewKt mKLineResultView;

    @BindView(R.id.tv_top)
    TextView mTopTView;

    @BindView(R.id.tv_percent)
    TextView mPercentTView;

    @BindView(R.id.tv_price)
    TextView mPriceTView;

    /**
     * klineType is the resolution index (a tab position, or p + 4 for more-popup item p) and
     * maxCount the chart's bar capacity; together they size every request window.
     */
    private int klineType, maxCount;
    /**
     * Set in onServiceConnected and null before that, so requestKline does nothing until the
     * service is bound.
     */
    private IMSocket klineSocket;
    /**
     * Set only by closePage. It blocks rebinding in bindKlineService and makes the notify
     * callbacks drop late data, separately from Activity.isFinishing(), which the callbacks also
     * check.
     */
    private boolean isFinishing;
    /**
     * Resolution in seconds of the current request. Replies at any other resolution are dropped,
     * and requestKline passes the old value to removeKlineSub before replacing it.
     */
    private int interval;
    /**
     * Dialogs created lazily and reused; msgDialog and sharedDialog are released in onDestroy.
     */
    private LeftDialog leftDialog;
    private SimpleMsgDialog msgDialog;
    private KlineSharedDialog sharedDialog;

    @Override
    protected boolean checkBundleJudge() {
        // Defaults to true; the rotate button stores false in the intent before changing
        // orientation, so any later read of this intent gets false.
        return getIntent().getBooleanExtra("isCheckBundle", true);
    }

    /**
     * Handles the rotate button and the two trade buttons, all wired in bindClickListeners.
     */
    protected void clickItem(View view) {
        if (view.getId() == R.id.base_header_right_left) {
            // Stops the current interval's subscription and the chart's thread before the
            // orientation changes, the same teardown closePage performs.
            getMvpPresenter().unregister(interval);
            if (mKChartView != null) {
                mKChartView.cancelQuotaThread();
            }
            getIntent().putExtra("isCheckBundle", false);
            // Flips orientation: landscape goes to portrait, anything else to landscape.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        } else if (view.getId() == R.id.ll_kline_left) {
            // From landscape the page is first turned back to sensor portrait; the hand-off itself
            // runs inside onSafeValidate's action.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
            ValidateHelper.INSTANCE.onSafeValidate(this, new ActionGo() {
                @Override
                public void invokeAction() {
                    // Posted sticky so a subscriber that registers after this call, once
                    // MainActivity is shown, still receives the pair; the left button, which has
                    // the buy colour, sends 2 and the right one sends 1.
                    EventBus.getDefault().postSticky(new UpdateExchangeEvent(markName, 2));
                    Intent intent = new Intent(KLinesActivity.this, MainActivity.class);
                    // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front and
                    // hands it this intent instead of stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_DEAL);
                    KLinesActivity.this.startActivity(intent);
                    // closePage saves tab state and finishes this page after the hand-off.
                    closePage();
                }
            });
        } else if (view.getId() == R.id.ll_kline_right) {
            // Same path as the left button, but the event carries 1.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
            ValidateHelper.INSTANCE.onSafeValidate(KLinesActivity.this, () -> {
                EventBus.getDefault().postSticky(new UpdateExchangeEvent(markName, 1));
                Intent intent = new Intent(KLinesActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_DEAL);
                startActivity(intent);
                closePage();
            });
        }
    }

    @Override
    protected boolean noNeedDeal() {
        // True in landscape; setContentView uses it to choose how the layout is attached.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Fixed answers for the order fields of IKCharView; of these getters only getMarkName and
     * getKlineSocket return live state.
     */
    @Override
    public int getBuyType() {
        return 0;
    }

    @Override
    public int getSide() {
        return 0;
    }

    @Override
    public double getPrice() {
        return 0;
    }

    @Override
    public double getAmount() {
        return 0;
    }

    @Override
    public String getMarkName() {
        return markName;
    }

    /**
     * Null until the service connects.
     */
    @Override
    public IMSocket getKlineSocket() {
        return klineSocket;
    }

    @Override
    public void setContentView(int layoutResID) {
        // In portrait the layout is inflated here with no parent and passed as a view; in
        // landscape the resource id goes straight to the base class.
        if (!noNeedDeal()) {
            View contentView = getLayoutInflater().inflate(layoutResID, null);
            super.setContentView(contentView);
        } else {
            super.setContentView(layoutResID);
        }
    }

    /**
     * Must run after setupTabs, because applyIndicator writes labels into tabs 5 and 6.
     */
    private void initView() {
        mKChartView.revertOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        // Only portrait looks up the info views, trade buttons and alarm button and styles them.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            volumeText = findViewById(R.id.tv_volume);
            highText = findViewById(R.id.tv_high);
            lowText = findViewById(R.id.tv_low);
            viewPager = findViewById(R.id.vpager);
            slidingTabLayout = findViewById(R.id.tlTabLayout);
            alarmText = findViewById(R.id.tv_alarm);
            View buyLayout = findViewById(R.id.ll_kline_left);
            // Rounded backgrounds with 10 dp corners, filled with LabelUtil's buy colour for the
            // left button and sale colour for the right one.
            GradientDrawable buyBackground = new GradientDrawable();
            buyBackground.setCornerRadius(ScreenUtil.dip2px(KLinesActivity.this, 10));
            buyBackground.setColor(getResources().getColor(labelUtil.getKine_buy()));
            buyLayout.setBackground(buyBackground);
            View saleLayout = findViewById(R.id.ll_kline_right);
            GradientDrawable saleBackground = new GradientDrawable();
            saleBackground.setCornerRadius(ScreenUtil.dip2px(KLinesActivity.this, 10));
            saleBackground.setColor(getResources().getColor(labelUtil.getKline_sale()));
            saleLayout.setBackground(saleBackground);
            // Logged in: the presenter's notify flag decides between a toast and opening
            // KlineNotifyActivity for markName. Logged out: onSafeValidate runs with an empty
            // action, so only its own handling takes effect.
            alarmText.setOnClickListener(new SubClickListener("") {
                @Override
                protected void singleClick() {
                    if (isLogin()) {
                        if (!getMvpPresenter().findNotifyEnable()) {
                            XjToastUtils.showToastCenter(getString(R.string.kline_alarm_unable));
                        } else {
                            Intent intent = new Intent(KLinesActivity.this, KlineNotifyActivity.class);
                            intent.putExtra("name", markName);
                            goToActivity(intent);
                        }
                    } else {
                        ValidateHelper.INSTANCE.onSafeValidate(KLinesActivity.this, () -> {
                        });
                    }
                }
            });
            // The notify list and the status-bar spacer are set up only in portrait.
            requestNotifyList();
            applyStatusBarPadding();
        }
        SpUtils instance = SpUtils.getInstance(this);
        // Restores indicator choices in both orientations; the defaults are 0 for the main chart
        // and 3 for the sub chart, and 3 is the hidden case in applyIndicator.
        int mainPosition = instance.getInt("main_poi", 0);
        int deputyPosition = instance.getInt("fu_poi", 3);
        applyIndicator(mainPosition, true);
        applyIndicator(deputyPosition, false);
        // Called by the chart when it needs older bars. A start time of -1 stops paging; otherwise
        // the value is taken as milliseconds and the end sent is one millisecond earlier in whole
        // seconds, so 120000 gives (120000 - 1) / 1000 = 119.
        mKChartView.setOnRequestDataListListener(() -> {
            if (mKChartView.getStartTime() == -1) {
                return;
            }
            requestPrevKline(klineType, (mKChartView.getStartTime() - 1) / 1000);
        });
    }

    /**
     * Skipped entirely for users who are not logged in.
     */
    private void requestNotifyList() {
        if (isLogin()) {
            getMvpPresenter().reqNotifyList();
        }
    }

    /**
     * Gives the v_status spacer the height of the system status bar, or 0 when the platform
     * dimension is not found.
     */
    private void applyStatusBarPadding() {
        findViewById(R.id.v_status).getLayoutParams().height = getStatusBarHeight();
    }

    /**
     * Persists the selected tab and the three popup positions with syncSaveInt under the keys
     * onCreate reads back. Returns early if the tab row was never bound, and is called from
     * onSaveInstanceState and closePage.
     */
    private void saveTabState() {
        if (mTabLayout == null) return;
        SpUtils instance = SpUtils.getInstance(KLinesActivity.this);
        instance.syncSaveInt("tab_poi", mTabLayout.getSelectedTabPosition());
        if (mainIndicatorPopup != null) instance.syncSaveInt("main_poi", mainIndicatorPopup.getCurrentPoi());
        if (deputyIndicatorPopup != null) instance.syncSaveInt("fu_poi", deputyIndicatorPopup.getCurrentPoi());
        if (morePopup != null) instance.syncSaveInt("more_poi", morePopup.getSelectPoi());
    }

    /**
     * Lists coins related to the current pair and switches the page to the one tapped. Returns
     * silently when the ticker is not cached or the list is null or empty.
     */
    private void showEtfDialog() {
        HomeCoin symbolBe = PriceManager.INSTANCE.getSymbolBe(markName);
        if (symbolBe == null) return;
        ArrayList<HomeCoin> homeCoins = labelUtil.obtainETF(symbolBe.concat_classes, symbolBe.base_asset);
        if (homeCoins == null || homeCoins.isEmpty()) return;
        TransferSelectBottomDialog transferSelectBottomDialog = new TransferSelectBottomDialog(KLinesActivity.this, null, homeCoins, -1, true);
        transferSelectBottomDialog.updateListener(new OnItemClickListener() {
            @Override
            public void onItemButtonClick(View view, int position) {
            }

            @Override
            public void onItemClick(View view, int position) {
                // Guards against a position past the list captured when the dialog was built.
                if (homeCoins.size() <= position) return;
                KLinesActivity.this.onItemClick(homeCoins.get(position).symbol);
                transferSelectBottomDialog.dismiss();
            }
        });
        if (!isFinishing()) transferSelectBottomDialog.show();
    }

    /**
     * Writes the opposite favorite state. The flag, the icon, the EVENT_FAVOUR broadcast and the
     * top message follow only if FavorDao reports success; an empty markName does nothing.
     */
    private void toggleFavor() {
        if (TextUtils.isEmpty(markName)) return;
        if (FavorDao.favor(markName, !isFavor)) {
            isFavor = !isFavor;
            ImageView imageView = getView(R.id.bottom_favor);
            imageView.setImageResource(isFavor ? R.mipmap.icon_kline_fav : R.mipmap.icon_kline_unfav);
            EventBus.getDefault().post(new EventMessage(EventMessage.EVENT_FAVOUR, markName));
            new MsgTopView(KLinesActivity.this).updateMsg(getString(isFavor ? R.string.favor_toast_confirm : R.string.favor_toast_confirm_cancel),
                    imageView);
        }
    }

    /**
     * One pair-list dialog is created and reused. Choosing a pair switches through onItemClick and
     * dismisses it, and the callback returns null as its Unit result.
     */
    private void showLeftDialog() {
        if (leftDialog == null) {
            leftDialog = LeftDialog.newInstance(new Function1<String, Unit>() {
                @Override
                public Unit invoke(String kline) {
                    onItemClick(kline);
                    if (leftDialog != null) leftDialog.dismiss();
                    return null;
                }
            }, true);
        }
        // A copy still attached to the fragment manager is removed first, since show adds the
        // dialog fragment again.
        if (leftDialog.isAdded()) getSupportFragmentManager().beginTransaction().remove(leftDialog).commit();
        if (!isFinishing()) leftDialog.show(getSupportFragmentManager(), "fuckkline");
    }

    /**
     * Reads the platform "status_bar_height" dimension by name and stays 0 when the identifier
     * lookup returns 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Logs a click event, then puts a fresh screenshot into the reused share dialog each time and
     * shows it unless it is already on screen.
     */
    private void showShareDialog() {
        UmengEventUtils.clickCommon("share_5", null);
        if (sharedDialog == null) {
            sharedDialog = new KlineSharedDialog(KLinesActivity.this);
        }
        sharedDialog.updateData(ScreenUtil.takeScreenShot(KLinesActivity.this));
        sharedDialog.bindTarget("", "", false, "wx", "wx_circle", "weibo", "tg", "save");
        if (!isFinishing() && !sharedDialog.isShowing()) sharedDialog.show();
    }

    /**
     * Fills the header from a cached ticker: chart precision, converted price, last price with an
     * up or down arrow, and percent change. Volume, high, low and the ETF button are updated only
     * in portrait, and the method returns if the ticker is null or the header is not bound.
     */
    public void changeData(HomeCoin info) {
        boolean vertical = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (info == null || mTopTView == null) return;
        if (mKChartView != null) mKChartView.updatePrecision(info.quote_asset_precision);
        updateQuotePrice(info.quote_asset, info.last);
        // The trailing space is the character the arrow image span replaces.
        SpannableString sb = new SpannableString(DataUtils.loadCommon(info.last) + " ");
        // Volume is rounded to a whole number before separators are added, so 1234.6 becomes 1235.
        long volumeValue = Math.round(info.volume);
        String volumeStr = DataUtils.addThousandSeparator(volumeValue + "");
        String highStr = DataUtils.addThousandSeparator(DataUtils.loadCommon(info.high));
        String lowStr = DataUtils.addThousandSeparator(DataUtils.loadCommon(info.low));
        String sign = "";
        if (vertical && volumeText != null) {
            volumeText.setText(volumeStr);
            highText.setText(highStr);
            lowText.setText(lowStr);
            updateEtfVisibility(info);
        }
        // Change against the open, to two places rounded half up: open 200 and last 205 give 2.5,
        // shown as "+2.50%". An open of 0 shows "0.00" without dividing.
        String percent = info.open == 0 ? "0.00" :
                new BigDecimal((info.last - info.open) * 100 / info.open).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        // A last price equal to the open counts as a rise, so an unchanged price shows "+0.00%" in
        // the rise colour. A fall adds no sign here because the negative number carries one: open
        // 200 and last 190 give "-5.00%".
        if (info.last >= info.open) {
            sign = "+";
            int percent_color_high = labelUtil.getPercent_color_high();
            mTopTView.setTextColor(percent_color_high);
            sb.setSpan(new CenterAlignImageSpan(this, labelUtil.getIcon_kline_up()), sb.length() - 1, sb.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPercentTView.setTextColor(percent_color_high);
        } else {
            int percent_color_low = labelUtil.getPercent_color_low();
            mTopTView.setTextColor(percent_color_low);
            sb.setSpan(new CenterAlignImageSpan(this, labelUtil.getIcon_kline_down()), sb.length() - 1, sb.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPercentTView.setTextColor(percent_color_low);
        }
        mTopTView.setText(sb);
        mPercentTView.setText(sign + percent + "%");
    }

    /**
     * Only portrait has alarmText; the highlighted colour and icon need both enable and hasSet to
     * be true.
     */
    @Override
    public void changeNotifyEnable(boolean enable, boolean hasSet) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (enable && hasSet) {
                alarmText.setTextColor(getResources().getColor(R.color.btn_or_special));
                ViewUtil.setDrawableTop(alarmText, R.mipmap.icon_ring_notify);
            } else {
                alarmText.setTextColor(getResources().getColor(R.color.colorWhite));
                ViewUtil.setDrawableTop(alarmText, R.mipmap.icon_ring_default);
            }
        }
    }

    /**
     * Starts the page in a fixed order: layout, pair name, service bind, popups, tabs, views,
     * chart capacity, then the first load.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Removing the support library's saved fragment key makes super.onCreate skip restoring
        // old fragments, so the pager pages and dialogs are built fresh.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_klines);
        mKLineResultView.initPlaceColor(getResources().getColor(R.color.transparent));
        Intent intent = getIntent();
        markName = intent.getStringExtra("name");
        if (savedInstanceState != null) {
            // The saved symbol wins over the intent extra, which is passed as the fallback.
            markName = StringUtil.replaseNull(savedInstanceState.getString("symbol_name"), markName);
        }
        // Cleared before binding, since bindKlineService refuses to bind while it is true.
        isFinishing = false;
        // Binding is asynchronous; requests that need the socket wait for onServiceConnected.
        bindKlineService(true);
        if (!TextUtils.isEmpty(markName)) {
            LabelUtil.INSTANCE.setMSelectKlineCoin(markName);
            // For example "ABC_XYZ" is titled "ABC/XYZ"; a name without "_" is titled as is.
            String[] split = markName.split("_");
            setTitleText(split.length > 1 ? split[0] + "/" + split[1] : markName);
        }
        SpUtils instance = SpUtils.getInstance(KLinesActivity.this);
        // setupPopups must come first because setupTabs reads morePopup for the saved tab 4 label.
        setupPopups(instance);
        setupTabs(instance);
        initView();
        // maxCount has to be read before loadInitialKline sizes its window from it.
        maxCount = mKChartView.getMax();
        loadInitialKline(instance);
    }

    @Override
    protected boolean isMvpEnabled() {
        return true;
    }

    /**
     * Request code 1 swaps the header's right icon; other codes are ignored.
     */
    @Override
    public void onSuccess(Object fragment, int requestCode) {
        if (requestCode == 1) resetRightView(R.mipmap.title_mark01);
    }

    /**
     * On connect the binder yields the socket, this page becomes its listener, and loading starts
     * in onConnectService.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            klineSocket = ((KlineService.KlineBinder) iBinder).getService();
            klineSocket.resetListener(KLinesActivity.this);
            onConnectService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // A lost service connection triggers a rebind; bindKlineService skips it when the
            // page is closing.
            bindKlineService(true);
        }
    };

    /**
     * Dialogs are closed and dropped before unbinding, and sharedDialog also releases its data,
     * which includes the screenshot from showShareDialog.
     */
    @Override
    protected void onDestroy() {
        if (msgDialog != null) {
            if (msgDialog.isShowing()) msgDialog.dismiss();
            msgDialog = null;
        }
        if (sharedDialog != null) {
            if (sharedDialog.isShowing()) sharedDialog.dismiss();
            sharedDialog.destoryData();
            sharedDialog = null;
        }
        bindKlineService(false);
        super.onDestroy();
    }

    /**
     * Switches the page to another pair without recreating it. The same name returns early, and
     * markName must be non-null here because equals is called on it.
     */
    public void onItemClick(String kline) {
        if (markName.equals(kline)) return;
        markName = kline;
        // markName changes first, so replies still arriving for the old pair fail the symbol check
        // in the notify callbacks.
        getMvpPresenter().registerPriceListener(markName);
        isFavor = FavorDao.isFavor(markName);
        ImageView imageView = getView(R.id.bottom_favor);
        imageView.setImageResource(isFavor ? R.mipmap.icon_kline_fav : R.mipmap.icon_kline_unfav);
        LabelUtil.INSTANCE.setMSelectKlineCoin(markName);
        if (viewPager != null) updateFragments();
        getMvpPresenter().checkNotifyEnable();
        TextView textView = getView(R.id.base_header_title);
        textView.setText(markName.replace("_", "/"));
        changeData(PriceManager.INSTANCE.getSymbolBe(markName));
        int selectedTabPosition = mTabLayout.getSelectedTabPosition();
        int selectPoi = morePopup.getSelectPoi();
        // The resolution index is the selected tab, except that tab 4 with a more item chosen
        // becomes item + 4. For example, tab 4 with item 2 gives 6, a 30 * 60 second interval in
        // requestKline.
        showLoadingAndRequest((selectedTabPosition == 4) ? ((selectPoi != -1) ? (selectPoi + 4) : selectedTabPosition) : selectedTabPosition,
                System.currentTimeMillis() / 1000);
    }

    /**
     * When this instance receives a new intent, a non-empty "name" extra switches the pair in
     * place.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String kline = intent.getStringExtra("name");
        if (!TextUtils.isEmpty(kline)) {
            onItemClick(kline);
        }
    }

    /**
     * Reopens the sockets closed in onStop and, in portrait, refreshes the notify list.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (klineSocket != null) klineSocket.onReconnect();
        KlineCommonUtils.getInstance().recconnectOnWorkThread();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            requestNotifyList();
        }
    }

    /**
     * Saves the pair for onCreate, plus the tab and indicator choices to preferences.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("symbol_name", markName);
        saveTabState();
    }

    @Override
    public void onFailure(String msg, String code) {
    }

    /**
     * Streams close whenever the page stops being visible; onRestart reopens them.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (klineSocket != null) klineSocket.onCloseIm();
        KlineCommonUtils.getInstance().closeIm();
    }

    @Override
    public void sendDepthCacheData() {
    }

    @Override
    public void sendHisotryCacheData() {
    }

    /**
     * Looks up the cached ticker for the pushed symbol and redraws the header with the pushed
     * price.
     */
    @Override
    public void updatePriceData(String kline, double price) {
        notifyPriceData(PriceManager.INSTANCE.getSymbolBe(kline), price);
    }

    // Spreads the tabs evenly over the screen width, reading TabLayout's private tab strip by reflection
    public void reflex() {
        // Posted so the measuring runs after the tabs have been laid out and their views exist.
        mTabLayout.post(() -> {
            if (mTabLayout == null) return;
            LinearLayout tabStrip = null;
            try {
                // slidingTabIndicator is the private LinearLayout in TabLayout that holds one view
                // per tab.
                Field field = mTabLayout.getClass().getDeclaredField("slidingTabIndicator");
                field.setAccessible(true);
                tabStrip = (LinearLayout) field.get(mTabLayout);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
            int childCount = tabStrip.getChildCount();
            String[] titles = new String[childCount];
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                // Tabs 0 to 3 are measured from tabNames, and later tabs from the current text of
                // their custom view, such as an indicator name.
                if (i < 4) {
                    titles[i] = tabNames[i];
                } else {
                    titles[i] = ((TextView) mTabLayout.getTabAt(i).getCustomView()).getText().toString();
                }
            }
            Paint paint = new Paint();
            paint.setTextSize(ScreenUtil.dip2px(this, 14));
            int[] widths = new int[childCount];
            int totalWidth = 0;
            for (int i = 0; i < childCount; i++) {
                widths[i] = (int) paint.measureText(titles[i]);
                // The last three tabs get 10 dp more to fit their framed background.
                if (i >= childCount - 3) {
                    widths[i] += ScreenUtil.dip2px(this, 10);
                }
                totalWidth += widths[i];
            }
            // The free width is split into childCount + 1 equal gaps, one before each tab and one
            // after the last. Seven tabs measuring 280 px on a 1080 px screen give (1080 - 280) /
            // 8 = 100 px, and 7 * 100 + 100 + 280 = 1080. Titles wider than the screen give a gap
            // of 0.
            int margin = Math.max((MyApplication.SCREENWIDTH - totalWidth) / (childCount + 1), 0);
            int i = 0;
            try {
                for (; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    tabView.getClass().getDeclaredField("textView").setAccessible(true);
                    // Padding is cleared so the measured text width is the whole tab width.
                    tabView.setPadding(0, 0, 0, 0);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = widths[i];
                    params.leftMargin = margin;
                    if (i == childCount - 1) {
                        params.rightMargin = margin;
                    }
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * With true, as in portrait, it wires favorite, share, both trade buttons, the title's pair
     * list and the ETF button; the rotate button is wired in both orientations.
     */
    private void bindClickListeners(boolean isEnable) {
        if (isEnable) {
            getView(R.id.bottom_favor).setOnClickListener(new SubClickListener(getString(R.string.toast_fast_error)) {
                @Override
                protected void singleClick() {
                    toggleFavor();
                }
            });
            getView(R.id.iv_share).setOnClickListener(new SubClickListener("") {
                @Override
                protected void singleClick() {
                    showShareDialog();
                }
            });
            getView(R.id.ll_kline_left).setOnClickListener(v -> clickItem(v));
            getView(R.id.ll_kline_right).setOnClickListener(v -> clickItem(v));
            getView(R.id.base_header_title).setOnClickListener(v -> showLeftDialog());
            getView(R.id.fl_etf).setOnClickListener(new SubClickListener("") {
                @Override
                protected void singleClick() {
                    showEtfDialog();
                }
            });
        }
        getView(R.id.base_header_right_left).setOnClickListener(v -> clickItem(v));
    }

    /**
     * Builds the tab row from resources and saved state; tab_poi defaults to 1, so a first launch
     * opens on the first fixed resolution.
     */
    private void setupTabs(SpUtils instance) {
        tabNames = getResources().getStringArray(R.array.line_array);
        int morePosition = instance.getInt("more_poi", -1);
        // Restores the chosen more item's label onto tab 4.
        if (morePosition != -1) tabNames[4] = morePopup.getData(morePosition);
        int tabPosition = instance.getInt("tab_poi", 1);
        // Tab 0 is the line view, so the chart switches to line mode before any data arrives.
        if (tabPosition == 0) {
            mKChartView.setLine(true, false);
        }
        for (int i = 0; i < tabNames.length; i++) {
            // The last three tabs use the layout_more custom view; of these only tab 4 may start
            // selected, and it is then styled as checked.
            if (i >= (tabNames.length - 3)) {
                TextView tx = (TextView) LayoutInflater.from(KLinesActivity.this).inflate(R.layout.layout_more, null);
                tx.setText(tabNames[i]);
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(tx), (tabPosition == i) && (i == 4));
                if ((tabPosition == i) && (i == 4)) {
                    tx.setTextColor(getResources().getColor(R.color.btn_or_special));
                    tx.setBackgroundResource(R.drawable.shape_right_more_check);
                }
            } else mTabLayout.addTab(mTabLayout.newTab().setText(tabNames[i]), tabPosition == i);
        }

        final String more = getString(R.string.more);
        // Registered after the tabs are added, so restoring the saved selection sends no request;
        // the first load comes from loadInitialKline.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Only tabs 0 to 3 load data on select. Tab 4 loads through the more popup, and
                // tabs 5 and 6 open indicator popups from the touch handler.
                if (position < 4) {
                    if (position == 0) {
                        // klineType 0 and 4 both use a 60 second interval, so switching to the
                        // line view from either keeps the loaded bars and skips the request.
                        mKChartView.setLine(true, klineType == 0 || klineType == 4);
                        if (klineType == 0 || klineType == 4) return;
                    } else {
                        mKChartView.setLine(false, false);
                    }
                    showLoadingAndRequest(position, System.currentTimeMillis() / 1000);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Leaving tab 4 clears the popup choice and restores the more label, then
                // re-spreads the tabs because that label's width changed.
                if (position == 4) {
                    morePopup.selectItem(-1);
                    TextView tx = (TextView) tab.getCustomView();
                    tx.setText(more);
                    tx.setTextColor(getResources().getColor(R.color.kline_tab_unselect));
                    tx.setBackgroundResource(R.drawable.shape_right_more);
                    reflex();
                } else if (position > 4) {
                    TextView tx = (TextView) tab.getCustomView();
                    tx.setTextColor(getResources().getColor(R.color.kline_tab_unselect));
                    tx.setBackgroundResource(R.drawable.shape_right_more);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        reflex();
        setupMoreTabTouch();
    }

    /**
     * Tapping tabs 4 to 6 opens popups instead of selecting the tab. The listener consumes every
     * event, so TabLayout never sees those taps, and tab 4 is selected only from the more popup's
     * item click. Tab indices are stored as view tags for the handler.
     */
    private void setupMoreTabTouch() {
        // Child 0 of TabLayout is its tab strip, with one child per tab in tab order.
        LinearLayout linearLayout = (LinearLayout) mTabLayout.getChildAt(0);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View child = linearLayout.getChildAt(i);
            child.setTag(i);
            if (i >= 4) {
                child.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        int position = (int) v.getTag();
                        if (mTabLayout == null || position < 4) return false;
                        TextView tx = (TextView) mTabLayout.getTabAt(position).getCustomView();
                        // The dark style marks the tab while its popup is open; each popup's
                        // dismiss listener restores it.
                        tx.setTextColor(getResources().getColor(R.color.colorWhite));
                        tx.setBackgroundResource(R.drawable.shape_right_more_dark);
                        if (position == 4) {
                            if (!morePopup.isShowing()) {
                                morePopup.showAsDropDown(mTabLayout, 0, 0);
                            }
                        } else if (position == 5) {
                            showIndicatorPopup(true, mTabLayout);
                        } else if (position == 6) {
                            showIndicatorPopup(false, mTabLayout);
                        }
                    }
                    return true;
                });
            }
        }
    }

    /**
     * Back runs the same teardown as the header back button instead of the default behaviour.
     */
    @Override
    public void onBackPressed() {
        closePage();
    }

    /**
     * Saves state, then marks the page as closing so rebinding and late callbacks stop,
     * unsubscribes the current interval and stops the chart thread before finishing.
     */
    private void closePage() {
        saveTabState();
        isFinishing = true;
        getMvpPresenter().unregister(interval);
        if (mKChartView != null) mKChartView.cancelQuotaThread();
        finishIt();
    }

    /**
     * Portrait only; builds the three lower pages. Swiping is turned off so pages change only from
     * the tabs, and the pager height is reset to fit each selected page, starting with page 0.
     */
    private void setupViewPager() {
        if (viewPager == null) return;
        viewPager.setScrollble(false);
        fragments = new Fragment[3];
        fragments[0] = DepthFragment.newInstance(markName, viewPager);
        fragments[1] = DealsHistoryFragment.Companion.newInstance(markName, viewPager);
        String[] strings = getResources().getStringArray(R.array.deal_tab);
        // The coin-detail page gets the base asset, the part before "_".
        fragments[2] = CoinDetailFragment.newInstance(markName.split("_")[0], viewPager);
        MainFragmentAdapter4 adapter = new MainFragmentAdapter4(getSupportFragmentManager(), strings, fragments);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // A limit of 3 keeps every page alive, so switching does not rebuild them.
        viewPager.setOffscreenPageLimit(3);
        slidingTabLayout.setViewPager(viewPager);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                viewPager.resetHeight(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.resetHeight(0);
    }

    /**
     * Hands the new pair to each existing page instead of rebuilding the pager. Does nothing until
     * setupViewPager has filled all three entries, or when markName is empty.
     */
    private void updateFragments() {
        if (fragments == null || fragments.length != 3 || TextUtils.isEmpty(markName))
            return;
        DepthFragment first = (DepthFragment) fragments[0];
        first.updateMarketName(markName);
        DealsHistoryFragment second = (DealsHistoryFragment) fragments[1];
        second.updateDataDeals(markName);
        CoinDetailFragment second1 = (CoinDetailFragment) fragments[2];
        second1.updateDataName(markName.split("_")[0]);
    }

    /**
     * true binds, skipped once closePage has run; false unbinds. onServiceDisconnected calls this
     * to rebind.
     */
    private void bindKlineService(boolean on) {
        if (on) {
            if (!isFinishing) {
                bindService(new Intent(this, KlineService.class), serviceConnection, Context.BIND_AUTO_CREATE);
            }
        } else unbindService(serviceConnection);
    }

    @Override
    protected boolean isNeedCheckNight() {
        return false;
    }

    @Override
    protected boolean isKeepNight() {
        return true;
    }


    /**
     * Tab 5 shows the active main indicator; relabelling changes its width, hence reflex.
     */
    private void setMainTabText(String key) {
        TextView tx = (TextView) mTabLayout.getTabAt(5).getCustomView();
        tx.setText(key);
        reflex();
    }

    /**
     * Shows the loading overlay, then starts a fresh, non-paging request for the given resolution
     * index.
     */
    private void showLoadingAndRequest(int selectedTabPosition, long endTime) {
        mKLineResultView.showLoadding();
        requestKline(selectedTabPosition, endTime, false);
    }

    /**
     * Creates the three popups from resources and saved positions. Each indicator popup reapplies
     * its choice through applyIndicator, and every dismiss listener restores the tab style the
     * touch handler darkened.
     */
    private void setupPopups(SpUtils instance) {
        final String[] allArray = getResources().getStringArray(R.array.line_more);

        // 主指标
        String[] main_zhibiao = getResources().getStringArray(R.array.main_zhibiao);
        int mainPosition = instance.getInt("main_poi", 0);
        mainIndicatorPopup = new MainZhibiaoPopupWindow(KLinesActivity.this, poi -> applyIndicator(poi, true), main_zhibiao, mainPosition);
        mainIndicatorPopup.setOnDismissListener(() -> {
            if (mTabLayout != null) {
                TextView tx = (TextView) mTabLayout.getTabAt(5).getCustomView();
                tx.setTextColor(getResources().getColor(R.color.kline_tab_unselect));
                tx.setBackgroundResource(R.drawable.shape_right_more);
            }
        });

        //副指标
        String[] fu_zhibiao = getResources().getStringArray(R.array.fu_zhibiao);
        int deputyPosition = instance.getInt("fu_poi", 3);
        deputyIndicatorPopup = new MainZhibiaoPopupWindow(KLinesActivity.this, poi -> applyIndicator(poi, false), fu_zhibiao, deputyPosition);
        deputyIndicatorPopup.setOnDismissListener(() -> {
            if (mTabLayout != null) {
                TextView tx = (TextView) mTabLayout.getTabAt(6).getCustomView();
                tx.setTextColor(getResources().getColor(R.color.kline_tab_unselect));
                tx.setBackgroundResource(R.drawable.shape_right_more);
            }
        });

        int morePosition = instance.getInt("more_poi", -1);
        morePopup = new SpinnerPopupWindow(KLinesActivity.this, new ArrayList<>(Arrays.asList(allArray)),
                new OnItemClickListener() {
                    @Override
                    public void onItemButtonClick(View view, int position) {
                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        // Picking an item relabels tab 4 and selects it if needed, which fires
                        // onTabUnselected for the old tab; bars are then requested for index
                        // position + 4.
                        morePopup.selectItem(position);
                        TextView tx = (TextView) mTabLayout.getTabAt(4).getCustomView();
                        tx.setText(morePopup.getData(position));
                        if (mTabLayout.getSelectedTabPosition() != 4) {
                            mTabLayout.getTabAt(4).select();
                        }
                        tx.setTextColor(getResources().getColor(R.color.btn_or_special));
                        tx.setBackgroundResource(R.drawable.shape_right_more_check);
                        reflex();
                        // From the line view only item 0 (1 min) keeps the loaded bars; any other
                        // choice loads its own resolution.
                        if (klineType == 0) {
                            mKChartView.setLine(false, position == 0);
                        }
                        if (klineType != 0 || position != 0) showLoadingAndRequest(position + 4,
                                System.currentTimeMillis() / 1000);
                    }
                }, morePosition);
        // Tab 4 returns to the checked style only while it is still selected; otherwise it gets
        // the plain style.
        morePopup.setOnDismissListener(() -> {
            if (mTabLayout != null) {
                TextView tx = (TextView) mTabLayout.getTabAt(4).getCustomView();
                if (mTabLayout.getSelectedTabPosition() == 4) {
                    tx.setTextColor(getResources().getColor(R.color.btn_or_special));
                    tx.setBackgroundResource(R.drawable.shape_right_more_check);
                } else {
                    tx.setTextColor(getResources().getColor(R.color.kline_tab_unselect));
                    tx.setBackgroundResource(R.drawable.shape_right_more);
                }
            }
        });
    }

    /**
     * Requests older bars for the paging listener. It uses the same index-to-interval table as
     * requestKline but removes no subscription and skips the cache; the window ends at
     * currentSeconds and reaches back maxCount * 2 intervals. maxCount 100 at index 1 gives 100 *
     * 2 * 900 = 180000 seconds, while index 0, 4 or any unlisted index uses 60 seconds.
     */
    private void requestPrevKline(int klineType, long currentSeconds) {
        this.klineType = klineType;
        long startTime = 0;
        switch (klineType) {
            case 1:
                startTime = currentSeconds - (maxCount * 2 * 15 * 60);
                interval = 15 * 60;
                break;
            case 2:
                startTime = currentSeconds - (maxCount * 2 * 4 * 60 * 60);
                interval = 4 * 60 * 60;
                break;
            case 3:
                startTime = currentSeconds - (maxCount * 2 * 24 * 60 * 60);
                interval = 24 * 60 * 60;
                break;
            case 5:
                startTime = currentSeconds - (maxCount * 2 * 5 * 60);
                interval = 5 * 60;
                break;
            case 6:
                startTime = currentSeconds - (maxCount * 2 * 30 * 60);
                interval = 30 * 60;
                break;
            case 7:
                startTime = currentSeconds - (maxCount * 2 * 60 * 60);
                interval = 60 * 60;
                break;
            case 8:
                startTime = currentSeconds - (maxCount * 2 * 60 * 2 * 60);
                interval = 60 * 2 * 60;
                break;
            case 9:
                startTime = currentSeconds - (maxCount * 2 * 60 * 60 * 12);
                interval = 60 * 60 * 12;
                break;
            case 10:
                startTime = currentSeconds - (maxCount * 2 * 7 * 24 * 60 * 60);
                interval = 7 * 24 * 60 * 60;
                break;
            case 11:
                startTime = currentSeconds - (maxCount * 2 * 30 * 24 * 60 * 60);
                interval = 30 * 24 * 60 * 60;
                break;
            default:
                startTime = currentSeconds - (maxCount * 2 * 60);
                interval = 60;
                break;
        }
        getMvpPresenter().sendKlineQueryPre(markName, startTime, currentSeconds, interval);
    }

    /**
     * Handles a batch of bars from a query. The batch is dropped if the page is closing, if the
     * symbol differs from markName (an empty symbol passes), or if the resolution is not the
     * current interval.
     */
    @Override
    public void notifyForgeinQueryData(int resolution, String symbol, ArrayList<KData> klines, boolean bySelf) {
        if (isFinishing || isFinishing()) {
            return;
        }
        if (mKLineResultView == null || mKChartView == null) return;
        if (!TextUtils.isEmpty(symbol) && !symbol.equals(markName)) {
            return;
        }
        if (resolution != interval) {
            return;
        }
        // An empty normal batch clears the chart and shows the no-data view. Paging batches
        // (bySelf) go to addPreDataList and skip the timer, cache and refresh steps.
        if ((klines == null || klines.size() == 0) && !bySelf) {
            mKChartView.getDataAll().clear();
            mKLineResultView.showNoDataView(R.mipmap.icon_zanwujilu_kline, getString(R.string.no_data));
        } else {
            mKLineResultView.setVisibility(View.GONE);
            if (bySelf) {
                mKChartView.addPreDataList(klines);
            } else {
                // The first data initialises the chart; later batches replace its contents.
                if (mKChartView.getDataSize() == 0) {
                    mKChartView.initKDataList(klines);
                } else mKChartView.resetDataList(klines, false);
                mKChartView.changeTimerInterval(resolution);
                if (!TextUtils.isEmpty(symbol) && klines != null && !klines.isEmpty()) {
                    // Non-empty batches are cached, so loadLocalKline can show them next time
                    // before the network answers.
                    DBXManager.getInstance().saveKlineToLocal(symbol, resolution, klines);
                }
                mKChartView.reupdateRefreshStatus();
            }
        }
    }

    /**
     * Same filtering and drawing as notifyForgeinQueryData for a full batch, without the paging
     * case. The cache write needs only a non-empty symbol, because the list is already non-empty
     * in this branch.
     */
    @Override
    public void notifyInnerQueryData(int resolution, String symbol, ArrayList<KData> klines) {
        if (isFinishing || isFinishing()) {
            return;
        }
        if (mKLineResultView == null) return;
        if (!TextUtils.isEmpty(symbol) && !symbol.equals(markName)) {
            return;
        }
        if (resolution != interval) {
            return;
        }
        if ((klines == null || klines.size() == 0)) {
            mKChartView.getDataAll().clear();
            mKLineResultView.showNoDataView(R.mipmap.icon_zanwujilu_kline, getString(R.string.no_data));
        } else {
            mKLineResultView.setVisibility(View.GONE);
            if (mKChartView.getDataSize() == 0) {
                mKChartView.initKDataList(klines);
            } else mKChartView.resetDataList(klines, false);
            mKChartView.changeTimerInterval(resolution);
            if (!TextUtils.isEmpty(symbol)) {
                DBXManager.getInstance().saveKlineToLocal(symbol, resolution, klines);
            }
            mKChartView.reupdateRefreshStatus();
        }
    }

    /**
     * Tab 6's text is set only by the hidden case in applyIndicator.
     */
    private void setDeputyTabText(String key) {
        TextView tx = (TextView) mTabLayout.getTabAt(6).getCustomView();
        tx.setText(key);
        reflex();
    }

    private void setTitleText(String key) {
        TextView textView = getView(R.id.base_header_title);
        textView.setText(key);
    }

    /**
     * Starts a fresh load for a resolution index: it drops the old subscription, maps the index to
     * an interval and window, then shows cached bars and asks for new ones through loadLocalKline.
     */
    private void requestKline(int klineType, long currentSeconds, boolean bySelf) {
        this.klineType = klineType;
        // Must run before the switch, while interval still holds the previous resolution.
        getMvpPresenter().removeKlineSub(interval);
        // Without the socket nothing else happens; klineType is already updated but interval is
        // not.
        if (klineSocket == null) return;
        long startTime = 0;
        // The window reaches back maxCount * 2 intervals from currentSeconds. maxCount 100 at
        // index 2 gives an interval of 4 * 60 * 60 = 14400 and a start 100 * 2 * 14400 = 2880000
        // seconds earlier. Index 0 (line view), 4 (first more item) and any unlisted index use 60
        // seconds.
        switch (klineType) {
            case 1:
                startTime = currentSeconds - (maxCount * 2 * 15 * 60);
                interval = 15 * 60;
                break;
            case 2:
                startTime = currentSeconds - (maxCount * 2 * 4 * 60 * 60);
                interval = 4 * 60 * 60;
                break;
            case 3:
                startTime = currentSeconds - (maxCount * 2 * 24 * 60 * 60);
                interval = 24 * 60 * 60;
                break;
            case 5:
                startTime = currentSeconds - (maxCount * 2 * 5 * 60);
                interval = 5 * 60;
                break;
            case 6:
                startTime = currentSeconds - (maxCount * 2 * 30 * 60);
                interval = 30 * 60;
                break;
            case 7:
                startTime = currentSeconds - (maxCount * 2 * 60 * 60);
                interval = 60 * 60;
                break;
            case 8:
                startTime = currentSeconds - (maxCount * 2 * 60 * 2 * 60);
                interval = 60 * 2 * 60;
                break;
            case 9:
                startTime = currentSeconds - (maxCount * 2 * 60 * 60 * 12);
                interval = 60 * 60 * 12;
                break;
            case 10:
                startTime = currentSeconds - (maxCount * 2 * 7 * 24 * 60 * 60);
                interval = 7 * 24 * 60 * 60;
                break;
            case 11:
                startTime = currentSeconds - (maxCount * 2 * 30 * 24 * 60 * 60);
                interval = 30 * 24 * 60 * 60;
                break;
            default:
                startTime = currentSeconds - (maxCount * 2 * 60);
                interval = 60;
                break;
        }
        loadLocalKline(startTime, currentSeconds, interval, bySelf, markName);
    }

    /**
     * Live update for the current pair and interval; only the first bar in the list is passed to
     * the chart.
     */
    @Override
    public void notifySubscibeData(int resolution, String symbol, ArrayList<KData> klines) {
        if (isFinishing || isFinishing()) {
            return;
        }
        if (mKChartView == null) return;
        if (!TextUtils.isEmpty(symbol) && !symbol.equals(markName)) {
            return;
        }
        if (resolution != interval) {
            return;
        }
        if (klines != null && klines.size() > 0) {
            KData result = klines.get(0);
            mKChartView.addSingleData(result);
        }
    }

    /**
     * Draws the header like changeData, except that the big price and the converted price use the
     * pushed price while the percent still comes from the ticker's last and open. The ETF button
     * is not touched.
     */
    public void notifyPriceData(HomeCoin homeCoin, Double price) {
        boolean vertical = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (homeCoin == null || mTopTView == null) return;
        if (mKChartView != null) mKChartView.updatePrecision(homeCoin.quote_asset_precision);
        updateQuotePrice(homeCoin.quote_asset, price);
        SpannableString sb = new SpannableString(DataUtils.loadCommon(price) + " ");
        long volumeValue = Math.round(homeCoin.volume);
        String volumeStr = DataUtils.addThousandSeparator(volumeValue + "");
        String highStr = DataUtils.addThousandSeparator(DataUtils.loadCommon(homeCoin.high));
        String lowStr = DataUtils.addThousandSeparator(DataUtils.loadCommon(homeCoin.low));
        String sign = "";
        if (vertical && volumeText != null) {
            volumeText.setText(volumeStr);
            highText.setText(highStr);
            lowText.setText(lowStr);
        }
        String percent = homeCoin.open == 0 ? "0.00" :
                new BigDecimal((homeCoin.last - homeCoin.open) * 100 / homeCoin.open).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        if (homeCoin.last >= homeCoin.open) {
            sign = "+";
            int percent_color_high = labelUtil.getPercent_color_high();
            mTopTView.setTextColor(percent_color_high);
            sb.setSpan(new CenterAlignImageSpan(this, labelUtil.getIcon_kline_up()), sb.length() - 1, sb.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPercentTView.setTextColor(percent_color_high);
        } else {
            int percent_color_low = labelUtil.getPercent_color_low();
            mTopTView.setTextColor(percent_color_low);
            sb.setSpan(new CenterAlignImageSpan(this, labelUtil.getIcon_kline_down()), sb.length() - 1, sb.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mPercentTView.setTextColor(percent_color_low);
        }
        mTopTView.setText(sb);
        mPercentTView.setText(sign + percent + "%");
    }

    /**
     * Runs once the socket is set. It registers the price listeners for markName, starts the
     * common socket and requests bars for the chosen resolution, using the same tab-to-index rule
     * as onItemClick. The tab null check covers a connection that arrives before the tabs are
     * bound.
     */
    public void onConnectService() {
        if (mTabLayout == null) {
            return;
        }
        getMvpPresenter().addPriceListener();
        getMvpPresenter().registerPriceListener(markName);
        KlineCommonUtils.getInstance().initSocket();
        int selectedTabPosition = mTabLayout.getSelectedTabPosition();
        int selectPoi = morePopup.getSelectPoi();
        showLoadingAndRequest((selectedTabPosition == 4) ? ((selectPoi != -1) ? (selectPoi + 4) : selectedTabPosition) : selectedTabPosition,
                System.currentTimeMillis() / 1000);
    }

    /**
     * The ETF button is shown only when LabelUtil finds related coins for the pair's classes and
     * base asset.
     */
    private void updateEtfVisibility(HomeCoin info) {
        if (info == null) return;
        if (labelUtil.containsETF(info.concat_classes, info.base_asset)) {
            findViewById(R.id.fl_etf).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.fl_etf).setVisibility(View.GONE);
        }
    }

    /**
     * Converts the quote price into the chosen currency by multiplying it with PriceManager's rate
     * for the quote asset: a rate of 7 and a price of 2 give 14. Negative results leave the old
     * text in place.
     */
    private void updateQuotePrice(String asset, double rate) {
        double right = StringUtil.mul(PriceManager.INSTANCE.updateConvert(asset), rate);
        if (right >= 0) setPriceText(right);
    }

    /**
     * Values below 0.01 show as "< " plus the currency symbol and "0.01"; larger values are
     * formatted with getRmbConvert.
     */
    private void setPriceText(double value) {
        if (mPriceTView == null) return;
        boolean small;
        if (value < 0.01) {
            small = true;
        } else {
            small = false;
        }
        mPriceTView.setText((small ? "< " : "")
                + PriceManager.getCurrency().getSymbol()
                + (small ? "0.01" : DataUtils.getRmbConvert(value)));
    }

    /**
     * The indicator popups drop down under the tab row.
     */
    private void showIndicatorPopup(boolean isMain, View anchor) {
        if (isMain) {
            mainIndicatorPopup.showAsDropDown(anchor, 0, 0);
        } else {
            deputyIndicatorPopup.showAsDropDown(anchor, 0, 0);
        }
    }

    /**
     * Index 0 to 2 picks the indicator type, and for the main chart also writes MA, EMA or BOLL on
     * tab 5; index 3 hides that chart area. Any index other than 3 first makes the area visible,
     * so an index above 3 only shows it.
     */
    private void applyIndicator(int index, boolean isMain) {
        if (isMain) {
            if (index != 3) {
                mKChartView.showMainDeputy(true);
            }
            switch (index) {
                case 0:
                    mKChartView.setMainImgType(0);
                    setMainTabText("MA");
                    break;
                case 1:
                    mKChartView.setMainImgType(1);
                    setMainTabText("EMA");
                    break;
                case 2:
                    mKChartView.setMainImgType(2);
                    setMainTabText("BOLL");
                    break;
                case 3:
                    mKChartView.setMainPicShow(false);
                    setMainTabText(getString(R.string.main_zhibiao_tag));
                    break;
            }
        } else {
            if (index != 3) {
                mKChartView.showDeputy(true);
            }
            switch (index) {
                case 0:
                    mKChartView.setDeputyImgType(0);
                    break;
                case 1:
                    mKChartView.setDeputyImgType(1);
                    break;
                case 2:
                    mKChartView.setDeputyImgType(2);
                    break;
                case 3:
                    mKChartView.setDeputyPicShow(false);
                    setDeputyTabText(getString(R.string.fu_zhibiao_tag));
                    break;
            }
        }
    }

    /**
     * Asks the presenter for bars of markName from startTime at the given resolution.
     */
    private void sendKlineRequest(long startTime, long endTime, long resolution, boolean bySelf) {
        getMvpPresenter().sendKlineMsg(markName, startTime, resolution);
    }

    /**
     * Reads cached bars for markName and interval and delivers them on the main thread. onNext
     * acts only if resolution and the captured pair still match interval and markName, so a stale
     * result neither draws nor sends a request. Cached bars are drawn when present, and the
     * network request follows either way. onError and onComplete do nothing, so the request is
     * sent only from onNext.
     */
    private void loadLocalKline(long startTime, long endTime, long resolution, boolean bySelf, String kline) {
        DBXManager.getInstance().loadKlineFromLocal(markName, interval).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new DisposableObserver<ArrayList<KData>>() {

            @Override
            public void onNext(ArrayList<KData> kDataList) {
                if (resolution == interval && kline.equals(markName)) {
                    if (mKLineResultView == null) return;
                    if (kDataList != null && !kDataList.isEmpty()) {
                        mKLineResultView.setVisibility(View.GONE);
                        if (mKChartView.getDataSize() == 0) {
                            mKChartView.initKDataList(kDataList);
                        } else mKChartView.resetDataList(kDataList, false);
                        mKChartView.reupdateRefreshStatus();
                    }
                    sendKlineRequest(startTime, endTime, interval, bySelf);
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }


    /**
     * First load from saved state. The index is tab_poi (default 1), plus the more item when the
     * tab is 4: tab 4 with item 3 gives 7, a 60 * 60 second interval. Tab 4 without an item stays
     * 4 and uses 60 seconds.
     */
    private void loadInitialKline(SpUtils instance) {
        long currentSeconds = System.currentTimeMillis() / 1000;
        klineType = instance.getInt("tab_poi", 1);
        int morePosition = instance.getInt("more_poi", -1);
        if (klineType == 4) {
            if (morePosition != -1) klineType += morePosition;
        }
        mKLineResultView.showLoadding("model2.json");
        long startTime = 0;
        switch (klineType) {
            case 1:
                startTime = currentSeconds - (maxCount * 2 * 15 * 60);
                interval = 15 * 60;
                break;
            case 2:
                startTime = currentSeconds - (maxCount * 2 * 4 * 60 * 60);
                interval = 4 * 60 * 60;
                break;
            case 3:
                startTime = currentSeconds - (maxCount * 2 * 24 * 60 * 60);
                interval = 24 * 60 * 60;
                break;
            case 5:
                startTime = currentSeconds - (maxCount * 2 * 5 * 60);
                interval = 5 * 60;
                break;
            case 6:
                startTime = currentSeconds - (maxCount * 2 * 30 * 60);
                interval = 30 * 60;
                break;
            case 7:
                startTime = currentSeconds - (maxCount * 2 * 60 * 60);
                interval = 60 * 60;
                break;
            case 8:
                startTime = currentSeconds - (maxCount * 2 * 60 * 2 * 60);
                interval = 60 * 2 * 60;
                break;
            case 9:
                startTime = currentSeconds - (maxCount * 2 * 60 * 60 * 12);
                interval = 60 * 60 * 12;
                break;
            case 10:
                startTime = currentSeconds - (maxCount * 2 * 7 * 24 * 60 * 60);
                interval = 7 * 24 * 60 * 60;
                break;
            case 11:
                startTime = currentSeconds - (maxCount * 2 * 30 * 24 * 60 * 60);
                interval = 30 * 24 * 60 * 60;
                break;
            default:
                startTime = currentSeconds - (maxCount * 2 * 60);
                interval = 60;
                break;
        }
        isFavor = FavorDao.isFavor(markName);
        // Portrait wires the back button, all action buttons, the lower pager and the favorite
        // icon; landscape wires only the rotate button.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            View back = getView(R.id.base_header_left);
            back.setOnClickListener(v -> closePage());
            bindClickListeners(true);
            // updateFragments returns at once here, because setupViewPager, right after it,
            // creates the pages with markName already set.
            updateFragments();
            setupViewPager();
            ImageView imageView = getView(R.id.bottom_favor);
            imageView.setImageResource(isFavor ? R.mipmap.icon_kline_fav : R.mipmap.icon_kline_unfav);
        } else bindClickListeners(false);
        changeData(PriceManager.INSTANCE.getSymbolBe(markName));
        // Unlike requestKline, this neither waits for the socket nor removes a subscription. The
        // cached bars and the first request go out now, and onConnectService requests again after
        // binding.
        loadLocalKline(startTime, currentSeconds, interval, false, markName);
    }
}
