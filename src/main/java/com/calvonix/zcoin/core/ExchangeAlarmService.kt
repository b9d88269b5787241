/*
 * Shows a draggable overlay window with live prices for a saved list of trading symbols. The
 * companion object holds that symbol list, shared across instances and loaded from Hawk once. Each
 * change is saved, then either sent as a "today.subscribe" message through FloatIMUtils or, when
 * the list is empty, ends in removeMarketFloat. startService adds the overlay, subscribes, draws
 * once and starts a coroutine loop that rebuilds the rows every mUpdateTime ms; stopService takes
 * the window down and stops the loop. When collapsed the window shows one symbol at a time in
 * rotation; when expanded it shows every symbol, and any drag position is saved for the next
 * start.
 */
package com.calvonix.zcoin.core

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.Point
import android.os.Build
import android.text.TextUtils
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.ext.shapeBgGo
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.im.FloatIMUtils
import com.calvonix.zcoin.kline.activity.KLinesActivity
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.PriceManager
import com.calvonix.zcoin.widget.ParentFloatView
import com.calvonix.zcoin.widget.guide.util.ScreenUtils
import java.math.BigDecimal
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

class ExchangeAlarmService : View.OnTouchListener {
    companion object {
        /**
         * Declared var because replaceAll swaps in a new wrapped list; every reader goes through
         * this property, so it sees the current reference.
         */
        var updateList = Collections.synchronizedList(ArrayList<String>())
        private val floatIMUtilsLazy = lazy { FloatIMUtils() }

        init {
            // Runs once, on first access to the companion; if nothing is stored yet, the list
            // starts empty.
            val localList = Hawk.get<ArrayList<String>>(Constants.KEY_FLOAT_LIST)
            updateList.addAll(localList ?: arrayListOf())
        }


        val mFloatIMUtils: FloatIMUtils
            get() = floatIMUtilsLazy.value!!

        @JvmStatic
        fun containsSymbol(name: String, needInsert: Boolean): Boolean {
            for (item in updateList) {
                if (item == name) {
                    return true
                }
            }
            if (needInsert) {
                updateList.add(name)
                Hawk.put(Constants.KEY_FLOAT_LIST, updateList)
            }
            return false
        }

        @JvmStatic
        fun containsSymbolRegister(name: String, needInsert: Boolean): Boolean {
            for (item in updateList) {
                if (item == name) {
                    return true
                }
            }
            if (needInsert) {
                updateList.add(name)
                Hawk.put(Constants.KEY_FLOAT_LIST, updateList)
                updateRegister()
            }
            return false
        }

        @JvmStatic
        fun removeSymbol(name: String) {
            updateList.remove(name)
            Hawk.put(Constants.KEY_FLOAT_LIST, updateList)
            if (updateList.isEmpty()) {
                removeRegisger()
            } else
                updateRegister()
        }



        fun removeRegisger() {
            mFloatIMUtils.removeMarketFloat()
        }

        /**
         * A null or empty list clears the shared list and drops the market float. Otherwise the
         * caller's list becomes the backing store, so later changes the caller makes to it show up
         * here. The given list is then persisted as is, even when null.
         */
        fun replaceAll(list: ArrayList<String>?) {
            if (list.isNullOrEmpty()) {
                updateList.clear()
                removeRegisger()
            } else {
                updateList = Collections.synchronizedList(list)
                updateRegister()
            }
            Hawk.put(Constants.KEY_FLOAT_LIST, list)
        }


        fun updateRegister() {
            // Sends the full list on every change, for example
            // {"method":"today.subscribe","params":["btc_usdt","eth_usdt"],"id":10010}, with
            // params in list order.
            val float = JSONObject()
            float.put("method", "today.subscribe")
            val json_array = JSONArray()
            for (value in updateList) {
                json_array.put(value)
            }
            float.put("params", json_array)
            float.put("id", 10010)
            val updateDate = float.toString()

            mFloatIMUtils.saveAndSendMarketMsg(updateDate)
        }



    }

    /**
     * Window position at the start of the current drag; ACTION_MOVE adds the finger offset to
     * these, and ACTION_UP commits the result.
     */
    var paramX = 0
    var paramY = 0
    private var floatView: ParentFloatView? = null
    private var lifecycle: CorrenScopeLifecycle? = null
    private var listView: RecyclerView? = null
    /**
     * Chooses between buildCoinList's one-symbol rotation (false) and the full list (true).
     */
    private var isExpanded = false

    // Position of the symbol shown while collapsed; cycles through the list
    private var rawIndex = 0

    private fun initViews(view: View) {
        val iv_change = view.findViewById<ImageView>(R.id.iv_change)
        shapeBgGo(view, Color.parseColor("#BF000000"), ScreenUtils.dp2px(MyApplication.getContext(), 5))
        // Each toggle resets rawIndex so the rotation restarts at the first symbol, redraws at
        // once instead of waiting for the loop, and turns the arrow 180° or back.
        iv_change.setOnClickListener(object : SubClickListener("") {
            override fun singleClick() {
                if (!isExpanded) {
                    isExpanded = true
                    rawIndex = 0
                    notifyUpdateView()
                    iv_change.animate().rotation(180f).setDuration(300).start()
                } else {
                    isExpanded = false
                    rawIndex = 0
                    notifyUpdateView()
                    iv_change.animate().rotation(0f).setDuration(300).start()
                }

            }
        })
        val manager = NoScrollLayoutManager()
        manager.isSmoothScrollbarEnabled = true
        manager.isAutoMeasureEnabled = true
        listView = view.findViewById(R.id.list_update)
        listView?.apply {
            layoutManager = manager
            setHasFixedSize(true)
            isNestedScrollingEnabled = true
            adapter = this@ExchangeAlarmService.getAdapter()
        }
    }

    /**
     * Turns off vertical scrolling for the list in the overlay.
     */
    private inner class NoScrollLayoutManager : LinearLayoutManager(MyApplication.getContext()) {
        override fun canScrollVertically(): Boolean {
            return false
        }
    }

    private inner class MyApdater : BaseListAdapter<HomeCoin>(MyApplication.getContext(), null) {


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as MyViewHolder).apply {
                // Every bind, including each periodic refresh, fades the row 1→0.4→1 over 400 ms
                // as a tick indicator.
                playHighlight(holder.itemView, mAnimator)
                bindData(getItem(position))
            }

        }

        private fun playHighlight(view: View?, animator: ObjectAnimator?) {
            if (view == null) return
            animator?.cancel()
            ObjectAnimator.ofFloat(view, "alpha", 1f, 0.4f, 1f).setDuration(400).start()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val convertView = mInflater.inflate(R.layout.item_popup_update, parent, false)
            return MyViewHolder(convertView)
        }

        inner class MyViewHolder(vv: View) : RecyclerView.ViewHolder(vv) {
            var mPercentView = vv.findViewById<TextView>(R.id.tv_percent)
            private var mNameView = vv.findViewById<TextView>(R.id.tv_name)
            var mPriceView = vv.findViewById<TextView>(R.id.tv_now)
            init {
                vv.setOnClickListener(object : SubClickListener("") {
                    override fun singleClick() {
                        // Opens the K-line screen for "base_quote"; FLAG_ACTIVITY_NEW_TASK is
                        // required because the adapter's context is the application, not an
                        // activity.
                        getItem(adapterPosition)?.let { hometext ->
                            Intent(mContext, KLinesActivity::class.java).let {
                                it.putExtra(
                                    "name",
                                    hometext.base_asset + "_" + hometext.quote_asset
                                )
                                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                goToIntent(it)
                            }
                        }

                    }
                })
            }

            var mAnimator: ObjectAnimator? = null
                private set
            fun bindData(data: HomeCoin?) {
                if (data == null) return
                // Placeholder row for a symbol with no price yet: "btc_usdt" shows as "btc/usdt";
                // a symbol with no underscore shows "--".
                if (data?.isEmptyCoin == true) {
                    mPriceView.text = "--"
                    mPercentView.text = "--%"
                    val split = data.symbol.split("_")
                    if (TextUtils.isEmpty(data?.symbol) || split.size <= 1) {
                        mNameView.text = "--"
                    } else {
                        mNameView.text = split[0] + "/" + split[1]
                    }
                    mPriceView.textColor(R.color.colorWhite)
                    mPercentView.textColor(R.color.colorWhite)
                    return
                }
                mNameView.text = "${data?.base_asset}/${data?.quote_asset}"
                mPriceView.text = DataUtils.loadCommon(data.last).toString()

                // Only the size of the change is computed here; the sign comes from the comparison
                // below. With open 0, the change is "0.00" if last is also 0, otherwise "100.00".
                // Example: open 50, last 45 → |100·(45−50)/50| = 10 → "10.00", then prefix "-"
                // gives "-10.00%".
                val change = if (data?.open == 0.0)

                    if (data?.last == 0.0) "0.00" else "100.00"
                else {

                    BigDecimal(
                        java.lang.Double.valueOf(
                            Math.abs(
                                100 * (data!!.last - data.open!!) / data.open
                            )
                        )
                    )
                        .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                }
                // A price equal to the open counts as a rise, so it gets "+" and the high colour.
                val prefix = if (data!!.last >= data.open) {
                    mPercentView.textColor(R.color.percent_high)
                    mPriceView.textColor(R.color.percent_high)
                    "+"
                } else {
                    mPercentView.textColor(R.color.percent_low)
                    mPriceView.textColor(R.color.percent_low)
                    "-"
                }
                mPercentView.text = prefix + change + "%"
            }

        }

    }

    private val adapterLazy = lazy { MyApdater() }

    private fun getAdapter() = adapterLazy.value!!

    inner class MyOnGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            return super.onSingleTapConfirmed(e)
        }
    }

    /**
     * Builds the list on the IO dispatcher and hands it to the main thread for the adapter.
     * Setting mContinue to false ends the loop after its current delay. Each tick also advances
     * the collapsed rotation by one symbol.
     */
    private fun startUpdateLoop() {
        lifecycle = CorrenScopeLifecycle()
        mContinue = true
        lifecycle?.launch(Dispatchers.IO) {
            while (mContinue) {
                var rawList = buildCoinList()
                launch(Dispatchers.Main) {
                    getAdapter()?.resetList(rawList)
                }
                delay(mUpdateTime)
            }
        }
    }

    // Collapsed: one symbol at a time in rotation; expanded: every symbol
    private fun buildCoinList(): ArrayList<HomeCoin> {
        // A snapshot copy, so edits to the shared list made on other threads cannot change it
        // while it is being iterated.
        val rawList = ArrayList(updateList)
        val tempList = ArrayList<HomeCoin>()
        if (rawList.size > 0 && !isExpanded) {
            // The modulo keeps the index in range after the list shrinks. rawIndex advances only
            // when a price is found, so a symbol without data stays on screen as a placeholder
            // until its data arrives. The wrap at 1000 keeps the counter small; with 3 symbols,
            // 999 shows entry 0 and the next tick starts again at 0.
            val cur = rawList[rawIndex % rawList.size]
            val homecoin = PriceManager.getSymbolBe(cur)

            if (homecoin != null) {
                tempList.add(homecoin)
                rawIndex++
                if (rawIndex == 1000)
                    rawIndex = 0
            } else {
                val temThis = HomeCoin()
                temThis.symbol = cur
                temThis.isEmptyCoin = true
                tempList.add(temThis)
            }

            return tempList
        } else
            rawList.forEach {
                val coin = PriceManager.getSymbolBe(it)
                if (coin != null) {
                    tempList.add(coin)
                } else {
                    val temThis = HomeCoin()
                    temThis.symbol = it
                    temThis.isEmptyCoin = true
                    tempList.add(temThis)
                }
            }
        return tempList
    }

    fun isServiceRuning(): Boolean {
        return mContinue
    }

    private var mContinue = true
    /**
     * Redraws on the caller's thread and advances the collapsed rotation just as a loop tick does;
     * after stopService it does nothing.
     */
    fun notifyUpdateView() {
        if (mContinue) {
            val rawList = buildCoinList()
            getAdapter()?.resetList(rawList)
        }
    }

    /**
     * Volatile because the IO loop reads it while other threads may change the refresh period.
     */
    @Volatile
    var mUpdateTime: Long = 3000L


    private val layoutParams = WindowManager.LayoutParams()
    private val windowManager = lazy {
        MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
    /**
     * Hawk key for the last dropped window position, saved as a Point.
     */
    private val storageKey = "location_float"

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                // The window moves by the pointer's raw coordinate minus the view's lastx/lasty,
                // added to the drag-start position. Example: paramX 100, rawX 250, lastx 200 →
                // layoutParams.x = 150. The event is always consumed.
                var x = event.rawX.toInt() - (floatView?.lastx ?: 0.0f).toInt()
                val y = event.rawY.toInt() - (floatView?.lasty ?: 0.0f).toInt()
                layoutParams.x = paramX + x
                layoutParams.y = paramY + y
                getWindowManager().updateViewLayout(floatView, layoutParams)
            }
            MotionEvent.ACTION_UP -> {
                paramX = layoutParams.x
                paramY = layoutParams.y
                savePosition(paramX, paramY)
            }

        }
        return true
    }

    /**
     * The order matters: the window must exist before the first draw, the subscription is sent
     * before the loop starts asking PriceManager for prices, and the immediate draw fills the
     * window without waiting for the first tick.
     */
    fun startService() {
        showFloatView()
        updateRegister()
        notifyUpdateView()
        startUpdateLoop()
    }

    /**
     * Clearing floatView lets a later startService inflate and add a fresh window; the loop ends
     * and its scope is closed.
     */
    fun stopService() {
        val windowManager = getWindowManager()
        if (windowManager != null && floatView != null) {
            getWindowManager()?.removeView(floatView)
            floatView = null
        }
        removeRegisger()
        mContinue = false
        lifecycle?.close()
    }

    /**
     * Does nothing if a window already exists. The saved position is restored, or 0,0 (top-left)
     * when none is stored. TYPE_APPLICATION_OVERLAY is used from Android O on, TYPE_PHONE before.
     * NOT_FOCUSABLE and NOT_TOUCH_MODAL let key and outside touch events reach the apps
     * underneath. paramX/paramY are synced so the first drag starts from the restored spot.
     */
    private fun showFloatView() {
        if (floatView == null) {
            floatView = LayoutInflater.from(MyApplication.getContext())
                .inflate(R.layout.layout_exchange_notify_update, null) as ParentFloatView
            initViews(floatView!!)
            floatView?.setOnTouchListener(this)
            if (getWindowManager() != null) {
                layoutParams.width = ScreenUtils.dp2px(MyApplication.getContext(), 86)
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                layoutParams.type = when {
                    android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O -> WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    else -> WindowManager.LayoutParams.TYPE_PHONE
                }
                layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED

                layoutParams.gravity = Gravity.START or Gravity.TOP
                layoutParams.format = PixelFormat.TRANSPARENT
                val point = Hawk.get<Point>(storageKey, null)
                layoutParams.x = point?.x ?: 0
                layoutParams.y = point?.y ?: 0
                getWindowManager()?.addView(floatView, layoutParams)
                paramX = layoutParams.x
                paramY = layoutParams.y
            }
        }

    }

    private fun savePosition(x: Int, y: Int) {
        val point = Point(x, y)
        Hawk.put(storageKey, point)
    }

    /**
     * Fetched once from the application context and reused for add, update and remove calls.
     */
    private fun getWindowManager(): WindowManager {
        return windowManager.value!!
    }
}
