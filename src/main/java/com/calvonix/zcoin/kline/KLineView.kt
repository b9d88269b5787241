/*
 * Draws a scrollable, zoomable price chart from a list of KData bars kept in ascending time order.
 * The data methods change the list and call dataChanged, which marks the indicator arrays stale,
 * clamps the scroll offset again and redraws. onDraw recomputes the indicators lazily, derives the
 * visible index range from offsetBars and candleWidth, and lays out the main, volume and optional
 * deputy panels from top to bottom. Gestures change only offsetBars, candleWidth or selectedIndex,
 * then invalidate. A main-looper Handler ticks every second once changeTimerInterval gets a
 * positive period; cancelQuotaThread and detaching stop it.
 */
package com.calvonix.zcoin.kline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.calvonix.zcoin.kline.bean.KData
import com.calvonix.zcoin.utils.LabelUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * K-line chart: candles (or the close-price line in time-share mode) with a main overlay (MA, EMA
 * or BOLL), a volume chart and a deputy chart (MACD, KDJ or RSI) below it.
 *
 * Dragging moves through the bars, pinching changes the bar width and a long press shows a
 * crosshair with the bar's values. Dragging to the oldest bar asks for older bars through
 * [OnRequestDataListListener]; [addPreDataList] puts them in front. Live pushes go through
 * [addSingleData]; the clock started by [changeTimerInterval] opens a new flat bar when a period
 * ends without a push.
 */
class KLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    View(context, attrs, defStyle) {

    /** Fired once when the user reaches the oldest bar; [reupdateRefreshStatus] re-arms it. */
    fun interface OnRequestDataListListener {
        fun onRequestData()
    }

    private val density = resources.displayMetrics.density
    private val data = ArrayList<KData>()

    private var isLine = false
    private var isPortrait = true
    private var precision = 2
    private var showMain = true
    private var mainType = 0
    private var showDeputyChart = false
    private var deputyType = 0

    /**
     * Width of one bar slot in pixels. The pinch keeps it between 2 and 40 dp, and it sets both
     * how many bars fit and how far a drag scrolls.
     */
    private var candleWidth = 8 * density
    /** Bars scrolled back from the newest one (0 shows the newest bar at the right edge). */
    private var offsetBars = 0f
    /**
     * Index into data of the crosshair bar, -1 when there is none. While it is set, a drag moves
     * the crosshair instead of scrolling.
     */
    private var selectedIndex = -1

    private var requestListener: OnRequestDataListListener? = null
    /**
     * loadingOlder blocks further page requests until addPreDataList or reupdateRefreshStatus;
     * noOlderData blocks them until the next resetDataList.
     */
    private var loadingOlder = false
    private var noOlderData = false

    private var intervalSeconds = 0
    private val clock = Handler(Looper.getMainLooper())
    /**
     * Re-posts itself every second on the main looper, so advanceClock runs on the UI thread
     * alongside touch handling and drawing.
     */
    private val clockTick = object : Runnable {
        override fun run() {
            advanceClock()
            clock.postDelayed(this, 1000)
        }
    }

    // indicators, index-aligned with data; NaN where not yet defined
    private var computedSize = -1
    /**
     * main1..main3 hold the three overlay lines for mainType and dep1..dep3 the three deputy
     * series for deputyType. computeIndicators rebuilds all six together whenever the data size
     * differs from computedSize.
     */
    private var main1 = DoubleArray(0)
    private var main2 = DoubleArray(0)
    private var main3 = DoubleArray(0)
    private var dep1 = DoubleArray(0)
    private var dep2 = DoubleArray(0)
    private var dep3 = DoubleArray(0)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 10 * density }
    private val path = Path()
    private val lineColors = intArrayOf(Color.parseColor("#F6DC93"), Color.parseColor("#61D1C0"), Color.parseColor("#CB92FE"))
    private val gridColor = Color.parseColor("#1FFFFFFF")
    private val labelColor = Color.parseColor("#7D8FA8")

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            if (selectedIndex >= 0) {
                selectAt(e2.x)
                return true
            }
            // GestureDetector's dx is the previous x minus the current x, so a rightward drag
            // gives a positive bar count and scrolls toward older bars.
            scrollBars(-dx / candleWidth)
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            selectAt(e.x)
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (selectedIndex >= 0) {
                selectedIndex = -1
                invalidate()
            }
            return true
        }
    })

    private val scaler = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The scale factor multiplies the width, e.g. 8 dp * 1.5 = 12 dp, clamped to 2..40 dp.
            // scrollBars(0f) then clamps the offset to the new visible count.
            candleWidth = (candleWidth * detector.scaleFactor).coerceIn(2 * density, 40 * density)
            scrollBars(0f)
            return true
        }
    })

    // ---------------------------------------------------------------- data

    fun initKDataList(list: ArrayList<KData>?) {
        resetDataList(list, false)
    }

    /** Replaces the bars; with keepPosition false the newest bar is brought into view. */
    fun resetDataList(list: ArrayList<KData>?, keepPosition: Boolean) {
        data.clear()
        // Sorted by time because later code relies on ascending order: addSingleData compares
        // against the last bar and addPreDataList against the first.
        if (list != null) data.addAll(list.sortedBy { it.time })
        if (!keepPosition) offsetBars = 0f
        noOlderData = false
        selectedIndex = -1
        dataChanged()
    }

    /** Puts older bars (from paging) in front of the series and ends the loading state. */
    fun addPreDataList(list: ArrayList<KData>?) {
        loadingOlder = false
        // With no bars yet, Long.MAX_VALUE as the first time lets every bar of the page through.
        val first = data.firstOrNull()?.time ?: Long.MAX_VALUE
        val older = list?.filter { it.time < first }?.sortedBy { it.time } ?: emptyList()
        // A page that is empty or holds nothing older than the first bar counts as the end of
        // history, and no further pages are requested.
        if (older.isEmpty()) {
            noOlderData = true
            return
        }
        data.addAll(0, older)
        // Shifting by the number of prepended bars keeps the crosshair on the same bar. offsetBars
        // counts from the newest bar, so it needs no change.
        if (selectedIndex >= 0) selectedIndex += older.size
        dataChanged()
    }

    /** A live bar: replaces the bar with the same time, or is appended when newer than the last. */
    fun addSingleData(bar: KData?) {
        if (bar == null) return
        val last = data.lastOrNull()
        when {
            last == null || bar.time > last.time -> {
                data.add(bar)
                // When the view is scrolled back, the offset grows by one so the bars on screen
                // stay put; at offset 0 the view follows the new bar.
                if (offsetBars > 0) offsetBars += 1
            }
            bar.time == last.time -> data[data.size - 1] = bar
            else -> {
                // An older time is patched in place only if a bar with exactly that time exists;
                // otherwise the bar is dropped.
                val i = data.indexOfFirst { it.time == bar.time }
                if (i < 0) return
                data[i] = bar
            }
        }
        dataChanged()
    }

    fun getDataAll(): ArrayList<KData> {
        // The list itself is returned, not a copy. Edits the caller makes to it show up because
        // the indicators are marked stale and a redraw is posted.
        computedSize = -1
        postInvalidate()
        return data
    }

    fun getDataSize(): Int = data.size

    /** Opening time (ms) of the oldest bar, or -1 when there are none. */
    fun getStartTime(): Long = data.firstOrNull()?.time ?: -1L

    /** Number of bars that fit the width at the current bar width. */
    fun getMax(): Int {
        // Width is 0 before the first layout, so the screen width is used instead.
        val w = if (width > 0) chartWidth() else resources.displayMetrics.widthPixels.toFloat()
        return max(1, (w / candleWidth).toInt())
    }

    fun setOnRequestDataListListener(listener: OnRequestDataListListener?) {
        requestListener = listener
    }

    /** Ends the loading state of a page request, so reaching the oldest bar asks again. */
    fun reupdateRefreshStatus() {
        loadingOlder = false
    }

    // ---------------------------------------------------------------- clock

    /** Bar period in seconds for the live clock; (re)starts it. */
    fun changeTimerInterval(seconds: Int) {
        intervalSeconds = seconds
        // Removing the callback first leaves at most one tick chain when this is called
        // repeatedly; a period of 0 or less leaves the clock stopped.
        clock.removeCallbacks(clockTick)
        if (seconds > 0) clock.postDelayed(clockTick, 1000)
    }

    fun cancelQuotaThread() {
        clock.removeCallbacks(clockTick)
    }

    private fun advanceClock() {
        val last = data.lastOrNull() ?: return
        if (intervalSeconds <= 0) return
        val period = intervalSeconds * 1000L
        val now = System.currentTimeMillis()
        if (now < last.time + period) return
        // Integer division snaps the new bar to a whole period. Example: 60 s period and now =
        // last + 150 s gives 150000 / 60000 * 60000 = 120000, so the bar opens at last + 120 s and
        // the empty period is skipped.
        val start = last.time + (now - last.time) / period * period
        // The flat bar repeats the last close with zero volume. A real push for the same time
        // later replaces it through addSingleData.
        addSingleData(KData(start, last.close, last.close, last.close, last.close, 0.0))
    }

    override fun onDetachedFromWindow() {
        cancelQuotaThread()
        super.onDetachedFromWindow()
    }

    // ---------------------------------------------------------------- display settings

    fun setLine(line: Boolean, redrawWithCurrentData: Boolean) {
        isLine = line
        selectedIndex = -1
        if (redrawWithCurrentData) invalidate()
    }

    fun revertOrientation(portrait: Boolean) {
        isPortrait = portrait
        // Portrait height is fixed in dp while landscape takes 70% of the screen height, so a new
        // measure pass is needed.
        requestLayout()
    }

    fun updatePrecision(decimals: Int) {
        if (decimals >= 0 && decimals != precision) {
            precision = decimals
            invalidate()
        }
    }

    fun showMainDeputy(show: Boolean) = setMainPicShow(show)

    fun setMainPicShow(show: Boolean) {
        showMain = show
        invalidate()
    }

    /** 0 MA(5,10,30), 1 EMA(5,10,30), 2 BOLL(20,2). */
    fun setMainImgType(type: Int) {
        mainType = type.coerceIn(0, 2)
        // The indicator arrays depend on the type, so they are marked stale even though the bar
        // count is unchanged.
        computedSize = -1
        invalidate()
    }

    fun showDeputy(show: Boolean) = setDeputyPicShow(show)

    fun setDeputyPicShow(show: Boolean) {
        showDeputyChart = show
        invalidate()
    }

    /** 0 MACD(12,26,9), 1 KDJ(9,3,3), 2 RSI(6,12,24). */
    fun setDeputyImgType(type: Int) {
        deputyType = type.coerceIn(0, 2)
        computedSize = -1
        invalidate()
    }

    // ---------------------------------------------------------------- indicators

    private fun dataChanged() {
        computedSize = -1
        scrollBars(0f)
        invalidate()
    }

    private fun computeIndicators() {
        val n = data.size
        // Rebuilds when the bar count has changed or a caller has set computedSize to -1; onDraw
        // is the only caller.
        if (computedSize == n) return
        computedSize = n
        val close = DoubleArray(n) { data[it].close }
        when (mainType) {
            1 -> { main1 = ema(close, 5); main2 = ema(close, 10); main3 = ema(close, 30) }
            2 -> {
                main1 = ma(close, 20)
                main2 = DoubleArray(n); main3 = DoubleArray(n)
                for (i in 0 until n) {
                    // The bands need a full 20-bar window, so the first 19 bars get NaN. Each
                    // later bar uses the population deviation of the last 20 closes around that
                    // bar's MA20, and the bands sit 2 deviations above and below it.
                    if (i < 19) { main2[i] = Double.NaN; main3[i] = Double.NaN; continue }
                    var sum = 0.0
                    for (j in i - 19..i) sum += (close[j] - main1[i]) * (close[j] - main1[i])
                    val sd = sqrt(sum / 20)
                    main2[i] = main1[i] + 2 * sd
                    main3[i] = main1[i] - 2 * sd
                }
            }
            else -> { main1 = ma(close, 5); main2 = ma(close, 10); main3 = ma(close, 30) }
        }
        when (deputyType) {
            1 -> { // KDJ: K, D, J
                dep1 = DoubleArray(n); dep2 = DoubleArray(n); dep3 = DoubleArray(n)
                // K and D start at 50 and move a third of the way toward RSV and K respectively.
                // Example: RSV 80 gives K = (100 + 80) / 3 = 60, D = (100 + 60) / 3 ≈ 53.3 and J =
                // 180 − 106.7 ≈ 73.3.
                var k = 50.0
                var d = 50.0
                for (i in 0 until n) {
                    var hi = data[i].high
                    var lo = data[i].low
                    // The window holds up to nine bars (fewer at the start) for the highest high
                    // and lowest low. A flat window gives RSV 50 instead of dividing by zero.
                    for (j in max(0, i - 8)..i) { hi = max(hi, data[j].high); lo = min(lo, data[j].low) }
                    val rsv = if (hi == lo) 50.0 else (close[i] - lo) / (hi - lo) * 100
                    k = (2 * k + rsv) / 3
                    d = (2 * d + k) / 3
                    dep1[i] = k; dep2[i] = d; dep3[i] = 3 * k - 2 * d
                }
            }
            2 -> { dep1 = rsi(close, 6); dep2 = rsi(close, 12); dep3 = rsi(close, 24) }
            else -> { // MACD: DIF, DEA, histogram
                // DIF = EMA12 − EMA26, DEA is the 9-period EMA of DIF, and the histogram is twice
                // their difference.
                val e12 = ema(close, 12)
                val e26 = ema(close, 26)
                dep1 = DoubleArray(n) { e12[it] - e26[it] }
                dep2 = ema(dep1, 9)
                dep3 = DoubleArray(n) { 2 * (dep1[it] - dep2[it]) }
            }
        }
    }

    private fun ma(v: DoubleArray, p: Int): DoubleArray {
        val out = DoubleArray(v.size)
        var sum = 0.0
        for (i in v.indices) {
            sum += v[i]
            // Keeps a running sum of the last p values. The output stays NaN until p values are
            // in, e.g. for p = 5 the first value is at index 4.
            if (i >= p) sum -= v[i - p]
            out[i] = if (i >= p - 1) sum / p else Double.NaN
        }
        return out
    }

    private fun ema(v: DoubleArray, p: Int): DoubleArray {
        val out = DoubleArray(v.size)
        // Seeded with the first value, then the new value gets weight 2/(p+1). For p = 5: out =
        // (2v + 4·prev) / 6.
        for (i in v.indices) out[i] = if (i == 0) v[0] else (2 * v[i] + (p - 1) * out[i - 1]) / (p + 1)
        return out
    }

    private fun rsi(v: DoubleArray, p: Int): DoubleArray {
        val out = DoubleArray(v.size) { Double.NaN }
        var gain = 0.0
        var loss = 0.0
        for (i in 1 until v.size) {
            val ch = v[i] - v[i - 1]
            // Average gain and loss start at zero and are smoothed with weight 1/p. Output begins
            // at index p, and a stretch of unchanged prices gives 50.
            gain = (gain * (p - 1) + max(ch, 0.0)) / p
            loss = (loss * (p - 1) + max(-ch, 0.0)) / p
            if (i >= p) out[i] = if (gain + loss == 0.0) 50.0 else gain / (gain + loss) * 100
        }
        return out
    }

    // ---------------------------------------------------------------- scrolling and touch

    private fun chartWidth() = (width - paddingLeft - paddingRight).toFloat()

    /**
     * At least one bar, so a zero or very small width never yields an empty range.
     */
    private fun visibleCount() = max(1, (chartWidth() / candleWidth).toInt())

    /**
     * The largest offset that still fills the screen, e.g. 100 bars with 40 visible gives 60.
     */
    private fun maxOffset() = max(0, data.size - visibleCount()).toFloat()

    private fun scrollBars(delta: Float) {
        val before = offsetBars
        offsetBars = (offsetBars + delta).coerceIn(0f, maxOffset())
        if (before != offsetBars) invalidate()
        // Only a drag toward older bars that reaches the limit asks for a page. The flag is set
        // before the call, so an addPreDataList made synchronously from the listener clears it.
        if (delta > 0 && data.isNotEmpty() && offsetBars >= maxOffset() && !loadingOlder && !noOlderData) {
            requestListener?.let {
                loadingOlder = true
                it.onRequestData()
            }
        }
    }

    private fun visibleRange(): IntRange {
        if (data.isEmpty()) return IntRange.EMPTY
        // offsetBars is truncated, so the view moves in whole bars. Example: 100 bars, offset 10.7
        // and 40 visible give 50..89.
        val end = data.size - 1 - offsetBars.toInt()
        val start = max(0, end - visibleCount() + 1)
        return start..end
    }

    private fun selectAt(x: Float) {
        val range = visibleRange()
        if (range.isEmpty()) return
        // Picks the slot under the finger, clamped so touches in the margins select the first or
        // last visible bar.
        val i = range.first + ((x - paddingLeft) / candleWidth).toInt()
        selectedIndex = i.coerceIn(range.first, range.last)
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Keeps a scrolling parent from taking the gesture while the chart is touched; the hold is
        // released on up or cancel.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) parent?.requestDisallowInterceptTouchEvent(true)
        scaler.onTouchEvent(event)
        // Gestures are skipped during a pinch so a two-finger zoom does not also scroll.
        if (!scaler.isInProgress) gestures.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            parent?.requestDisallowInterceptTouchEvent(false)
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val wanted = if (isPortrait) (380 * density).toInt() else (resources.displayMetrics.heightPixels * 0.7f).toInt()
        setMeasuredDimension(w, resolveSize(wanted, heightMeasureSpec))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A new width changes visibleCount, so the offset is clamped again.
        offsetBars = offsetBars.coerceIn(0f, maxOffset())
    }

    // ---------------------------------------------------------------- drawing

    private fun upColor() = LabelUtil.kline_increase_color.takeIf { it != 0 } ?: Color.parseColor("#2ABDA9")

    private fun downColor() = LabelUtil.kline_fall_color.takeIf { it != 0 } ?: Color.parseColor("#E56157")

    /**
     * BigDecimal(v) takes the double's exact binary value, and HALF_UP rounds that value to
     * precision decimals.
     */
    private fun price(v: Double): String =
        if (v.isNaN() || v.isInfinite()) "--" else BigDecimal(v).setScale(precision, RoundingMode.HALF_UP).toPlainString()

    private fun amount(v: Double): String = when {
        // Large volumes get a B, M or K suffix and two decimals, e.g. 1234567 gives 1.23M.
        v >= 1e9 -> String.format(Locale.US, "%.2fB", v / 1e9)
        v >= 1e6 -> String.format(Locale.US, "%.2fM", v / 1e6)
        v >= 1e3 -> String.format(Locale.US, "%.2fK", v / 1e3)
        else -> String.format(Locale.US, "%.2f", v)
    }

    private fun timeText(ms: Long): String {
        // Periods of a day or longer show only the date.
        val pattern = if (intervalSeconds >= 86400) "yyyy-MM-dd" else "MM-dd HH:mm"
        return SimpleDateFormat(pattern, Locale.getDefault()).format(Date(ms))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val left = paddingLeft.toFloat()
        val right = width - paddingRight.toFloat()
        // One text row (text size plus 6 dp) is reserved at the top, at the bottom and above the
        // lower panels for labels.
        val text = textPaint.textSize + 6 * density
        val top = paddingTop + text
        val bottom = height - paddingBottom - text
        val total = bottom - top
        if (total <= 0 || right <= left) return
        // The deputy panel takes 20% and the volume panel 18% of the space between the top and
        // bottom rows; the main chart gets the rest minus the label rows between panels.
        val deputyH = if (showDeputyChart) total * 0.2f else 0f
        val volH = total * 0.18f
        val mainBottom = bottom - deputyH - volH - (if (showDeputyChart) text else 0f) - text
        val volTop = mainBottom + text
        val volBottom = volTop + volH
        val depTop = volBottom + text
        drawGrid(canvas, left, right, top, mainBottom, volTop, volBottom, depTop, bottom)

        val range = visibleRange()
        if (range.isEmpty()) return
        computeIndicators()
        // Legends show the crosshair bar when it is visible, otherwise the newest visible bar.
        val focus = if (selectedIndex in range) selectedIndex else range.last

        // main chart scale
        var hi = -Double.MAX_VALUE
        var lo = Double.MAX_VALUE
        for (i in range) {
            val k = data[i]
            if (isLine) { hi = max(hi, k.close); lo = min(lo, k.close) } else { hi = max(hi, k.high); lo = min(lo, k.low) }
            // Overlay lines widen the price range only when they are drawn, so they stay inside
            // the main panel.
            if (showMain && !isLine) for (a in arrayOf(main1, main2, main3)) if (i < a.size && !a[i].isNaN()) {
                hi = max(hi, a[i]); lo = min(lo, a[i])
            }
        }
        // A flat range is widened by 1% of the price (at least 1e-8) so y() never divides by zero;
        // 6% padding is then added on both sides.
        if (hi == lo) { hi += max(abs(hi) * 0.01, 1e-8); lo -= max(abs(lo) * 0.01, 1e-8) }
        val pad = (hi - lo) * 0.06
        hi += pad; lo -= pad
        // Maps a price into top..mainBottom, with higher prices nearer the top.
        fun y(v: Double) = (mainBottom - (v - lo) / (hi - lo) * (mainBottom - top)).toFloat()
        // Bars are placed from the oldest visible bar at the left edge, each centred in its slot.
        fun x(i: Int) = left + (i - range.first) * candleWidth + candleWidth / 2

        val up = upColor()
        val down = downColor()
        if (isLine) {
            path.reset()
            for (i in range) if (i == range.first) path.moveTo(x(i), y(data[i].close)) else path.lineTo(x(i), y(data[i].close))
            paint.style = Paint.Style.STROKE; paint.strokeWidth = 1.5f * density; paint.color = up
            canvas.drawPath(path, paint)
            path.lineTo(x(range.last), mainBottom); path.lineTo(x(range.first), mainBottom); path.close()
            // The fill keeps the up color's RGB and sets its alpha to 0x33.
            paint.style = Paint.Style.FILL; paint.color = up and 0x00FFFFFF or 0x33000000
            canvas.drawPath(path, paint)
        } else {
            val body = max(1f, candleWidth * 0.7f)
            for (i in range) {
                val k = data[i]
                paint.color = if (k.close >= k.open) up else down
                paint.style = Paint.Style.FILL
                paint.strokeWidth = max(1f, density * 0.8f)
                val cx = x(i)
                canvas.drawLine(cx, y(k.high), cx, y(k.low), paint)
                val t = y(max(k.open, k.close))
                // The body is at least 1 px tall, so a bar whose open equals its close still shows
                // one.
                val b = max(y(min(k.open, k.close)), t + 1)
                canvas.drawRect(cx - body / 2, t, cx + body / 2, b, paint)
            }
            if (showMain) drawLines(canvas, range, arrayOf(main1, main2, main3), ::x, ::y)
        }
        // price labels and the main legend
        textPaint.color = labelColor
        textPaint.textAlign = Paint.Align.RIGHT
        for (g in 0..4) {
            // Five labels in equal steps from hi down to lo sit on the five horizontal grid lines
            // of the main panel.
            val v = hi - (hi - lo) * g / 4
            canvas.drawText(price(v), right - 2 * density, y(v) - 2 * density, textPaint)
        }
        textPaint.textAlign = Paint.Align.LEFT
        val mainNames = when (mainType) { 1 -> arrayOf("EMA5", "EMA10", "EMA30"); 2 -> arrayOf("BOLL", "UB", "LB"); else -> arrayOf("MA5", "MA10", "MA30") }
        if (showMain && !isLine) drawLegend(canvas, left, paddingTop + textPaint.textSize + 2 * density, mainNames,
            arrayOf(main1, main2, main3), focus, ::price)

        // volume
        var maxVol = 0.0
        for (i in range) maxVol = max(maxVol, data[i].volume)
        // Volumes are scaled to the tallest visible bar; when every visible volume is 0 no volume
        // bars are drawn.
        if (maxVol > 0) for (i in range) {
            val k = data[i]
            paint.color = if (k.close >= k.open) up else down
            val h = (k.volume / maxVol * (volBottom - volTop)).toFloat()
            val cx = x(i)
            canvas.drawRect(cx - max(1f, candleWidth * 0.35f), volBottom - h, cx + max(1f, candleWidth * 0.35f), volBottom, paint)
        }
        textPaint.color = labelColor
        canvas.drawText("VOL:" + amount(data[focus].volume), left + 2 * density, volTop - 3 * density, textPaint)

        // deputy
        if (showDeputyChart) drawDeputy(canvas, range, focus, depTop, bottom, ::x, up, down)

        // time axis
        textPaint.color = labelColor
        textPaint.textAlign = Paint.Align.LEFT
        canvas.drawText(timeText(data[range.first].time), left + 2 * density, height - paddingBottom - 3 * density, textPaint)
        textPaint.textAlign = Paint.Align.RIGHT
        canvas.drawText(timeText(data[range.last].time), right - 2 * density, height - paddingBottom - 3 * density, textPaint)
        textPaint.textAlign = Paint.Align.LEFT

        // crosshair
        if (selectedIndex in range) {
            val k = data[selectedIndex]
            paint.color = Color.parseColor("#99FFFFFF"); paint.strokeWidth = density * 0.6f
            canvas.drawLine(x(selectedIndex), top, x(selectedIndex), bottom, paint)
            // Horizontal line at the selected bar's close.
            canvas.drawLine(left, y(k.close), right, y(k.close), paint)
            val info = "${timeText(k.time)}  O ${price(k.open)}  H ${price(k.high)}  L ${price(k.low)}  C ${price(k.close)}"
            paint.color = Color.parseColor("#CC1B2336"); paint.style = Paint.Style.FILL
            canvas.drawRect(left, top, left + textPaint.measureText(info) + 8 * density, top + text, paint)
            textPaint.color = Color.WHITE
            canvas.drawText(info, left + 4 * density, top + textPaint.textSize + 2 * density, textPaint)
        }
    }

    private fun drawGrid(canvas: Canvas, left: Float, right: Float, top: Float, mainBottom: Float,
                         volTop: Float, volBottom: Float, depTop: Float, bottom: Float) {
        paint.color = gridColor
        paint.strokeWidth = 1f
        for (g in 0..4) {
            val y = top + (mainBottom - top) * g / 4
            canvas.drawLine(left, y, right, y, paint)
        }
        canvas.drawLine(left, volTop, right, volTop, paint)
        canvas.drawLine(left, volBottom, right, volBottom, paint)
        if (showDeputyChart) canvas.drawLine(left, depTop, right, depTop, paint)
        canvas.drawLine(left, bottom, right, bottom, paint)
        for (g in 1..3) {
            val x = left + (right - left) * g / 4
            canvas.drawLine(x, top, x, bottom, paint)
        }
    }

    private fun drawLines(canvas: Canvas, range: IntRange, lines: Array<DoubleArray>, x: (Int) -> Float, y: (Double) -> Float) {
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = density
        for ((n, a) in lines.withIndex()) {
            path.reset()
            var started = false
            for (i in range) {
                if (i >= a.size || a[i].isNaN()) continue
                if (started) path.lineTo(x(i), y(a[i])) else { path.moveTo(x(i), y(a[i])); started = true }
            }
            paint.color = lineColors[n]
            canvas.drawPath(path, paint)
        }
        paint.style = Paint.Style.FILL
    }

    private fun drawLegend(canvas: Canvas, left: Float, baseline: Float, names: Array<String>, values: Array<DoubleArray>,
                           index: Int, format: (Double) -> String) {
        var x = left + 2 * density
        for (n in names.indices) {
            val v = values[n].getOrNull(index) ?: Double.NaN
            val s = "${names[n]}:${format(v)}"
            textPaint.color = lineColors[n]
            canvas.drawText(s, x, baseline, textPaint)
            x += textPaint.measureText(s) + 8 * density
        }
    }

    private fun drawDeputy(canvas: Canvas, range: IntRange, focus: Int, top: Float, bottom: Float,
                           x: (Int) -> Float, up: Int, down: Int) {
        var hi = -Double.MAX_VALUE
        var lo = Double.MAX_VALUE
        for (i in range) for (a in arrayOf(dep1, dep2, dep3)) if (i < a.size && !a[i].isNaN()) {
            hi = max(hi, a[i]); lo = min(lo, a[i])
        }
        // With no defined value in view (e.g. RSI before its first period) the deputy panel is
        // left empty.
        if (hi < lo) return
        if (hi == lo) { hi += 1; lo -= 1 }
        // The panel's top text row is kept free for the legend.
        val y = { v: Double -> (bottom - (v - lo) / (hi - lo) * (bottom - top - textPaint.textSize)).toFloat() }
        val names: Array<String>
        if (deputyType == 0) {
            names = arrayOf("DIF", "DEA", "MACD")
            // Histogram bars start at the zero line and grow up for positive values and down for
            // negative ones.
            val zero = y(0.0)
            for (i in range) {
                if (i >= dep3.size) continue
                paint.color = if (dep3[i] >= 0) up else down
                val cx = x(i)
                canvas.drawRect(cx - max(1f, candleWidth * 0.3f), min(zero, y(dep3[i])), cx + max(1f, candleWidth * 0.3f),
                    max(zero, y(dep3[i])), paint)
            }
            drawLines(canvas, range, arrayOf(dep1, dep2), x, y)
        } else {
            names = if (deputyType == 1) arrayOf("K", "D", "J") else arrayOf("RSI6", "RSI12", "RSI24")
            drawLines(canvas, range, arrayOf(dep1, dep2, dep3), x, y)
        }
        drawLegend(canvas, paddingLeft.toFloat(), top + textPaint.textSize, names, arrayOf(dep1, dep2, dep3), focus) {
            if (it.isNaN()) "--" else String.format(Locale.US, "%.4f", it)
        }
    }
}
