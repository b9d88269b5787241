/*
 * Shows MineGoods as two kinds of RecyclerView rows: items whose cycle is null or not above 0 use
 * the flex layout, and all others use the fixed layout. A Filter matches the base adapter's
 * dataList by asset, ignoring case, and stores the matches in filteredList; getDataSize and
 * getItemData read only that list. Flex rows in state 1 or 2 start a countdown to end_time, with
 * the clock shifted by a setting offset. Each countdown's Disposable is stored under its end-time
 * view's hash, so rebinding that view disposes the old one, and cancelAll disposes every stored
 * one. In hot mode, the first row of each run of one view type shows a highlighted header.
 */
package com.calvonix.zcoin.activites.mine

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.biz.ICountCallback
import com.mivanix.work.baselib.biz.RxCountDownUtil
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.mivanix.work.baselib.utils.ViewUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.base.LoaddingState
import com.calvonix.zcoin.common_func.bean.MineGoods
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.forgroundNOK
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.visit
import io.reactivex.disposables.Disposable
import org.apache.commons.lang3.StringUtils

/**
 * isHot sets the starting value of hot, and callback is passed straight to the base adapter.
 */
class MineNewsMainAdapter(
  context: Context,
  list: ArrayList<MineGoods>?,
  isHot:Boolean = false,
  callback: () -> Unit)
  : BaseListKtAdapter<MineGoods>(context, list,callback), Filterable{
  /**
   * hot can change through setHot, but a flex holder reads it only once, in its init block, to
   * choose its button text.
   */
  private var hot = isHot
  /**
   * Stays null until publishResults first runs, so getDataSize returns 0 and getItemData returns
   * null until then.
   */
  private var filteredList: List<MineGoods>? = null
  /**
   * The two values getChildViewType returns; onCreateViewHolderCommon treats any type other than
   * flexViewType as fixed.
   */
  private val fixViewType = 2
  private val flexViewType = 1
  /**
   * Read once when the adapter is built; it decides between goods_name and goods_name_en in both
   * holders.
   */
  private var chineseLocale: Boolean = BaseApplication.local_language == "zh-hans"
  private var requestOptions: RequestOptions = RequestOptions().fitCenter().placeholder(R.mipmap.icon_rec_default).dontAnimate()
  /**
   * Created only on first use; keys are end-time TextView hash codes, so each view holds at most
   * one countdown.
   */
  private val disposables: Lazy<SparseArray<Disposable>> = lazy { SparseArray<Disposable>() }
  /**
   * The setting's between value, or 0 when there is no setting; it is read once, cached, and added
   * to System.currentTimeMillis() when comparing with end times.
   */
  private val timeOffset: Lazy<Long> = lazy {
    var between:Long = 0
    MyApplication.getSetting()?.let {
      between = it.between
    }
    between
  }
  /**
   * Returns at once for a non-positive remainder; otherwise it passes the remainder as whole
   * seconds (integer division, so 1500 ms becomes 1) and updates the three views on each tick.
   */
  private fun startCountDown(endTextView:TextView,remainMillis:Long, statusView: TextView, buttonView:TextView){
    if (remainMillis <= 0) return
    val dispode =  RxCountDownUtil.coundDown((remainMillis/1000).toInt(), object : ICountCallback {
      override fun onStart() {}
      override fun onNext(mills: Long) {
        if (mills > 0) {
          // mills is handled as seconds: 90061 gives day 1, remainder 3661, hour 1, leftover 61,
          // minute 1, second 1, shown as "01:01:01".
          val day = mills/(3600*24)
          val und =  mills%(3600*24)
          val hour = und/3600
          val leftSecond = und%3600
          val sHour = leftSecond/60
          val sec = leftSecond%60
          val timeStr = String.format("%02d:%02d:%02d", hour, sHour, sec)
          // The day and time text is built first and then placed inside the end-time sentence, so
          // its index can be found and only that part colored; if it isn't found, the sentence is
          // set without color.
          val dayStr = context.getString(R.string.left_time, day, timeStr)
          val str = context.getString(R.string.mine_end_time, dayStr)
          val index = str.indexOf(dayStr)
          if (index>=0){
            forgroundNOK(endTextView,index,index+dayStr.length,str,R.color.btn_or_special)
          }else endTextView.text = str

        } else { //倒计时结束的布局改变实现
          statusView.setBackgroundResource(R.drawable.shape_mine_end)
          statusView.text = context.getString(R.string.mine_end)
          buttonView.setBackgroundResource(R.drawable.shape_btn_vertical_gray)
          endTextView.text = context.getString(R.string.mine_activity_over)
        }
      }

      // Gives the same ended look as a zero tick, so the row ends up gray whichever callback
      // arrives last.
      override fun onCompleted() {
        statusView.setBackgroundResource(R.drawable.shape_mine_end)
        statusView.text = context.getString(R.string.mine_end)
        buttonView.setBackgroundResource(R.drawable.shape_btn_vertical_gray)
        endTextView.text = context.getString(R.string.mine_activity_over)
      }
    })
    // SparseArray.put replaces any entry under the same key without disposing it;
    // FlexViewHolder.bind disposes the old entry before this runs.
    disposables.value.put(endTextView.hashCode(),dispode)
  }
  private fun getTimeOffset() = timeOffset.value
  private fun getDisposables(): SparseArray<Disposable> = disposables.value
  /**
   * Disposes every stored countdown but leaves the entries in the array; calling it first creates
   * the empty array if it did not exist yet.
   */
  fun cancelAll(){
    val size = getDisposables().size()
    for (index in 0 until size){
      getDisposables().valueAt(index)?.dispose()
    }
  }
  /**
   * A null item or null cycle counts as 0, so it falls to the flex type.
   */
  override fun getChildViewType(position: Int): Int {
    val cycle = getItem(position)?.cycle ?:0
    return if (cycle <= 0) flexViewType else fixViewType
  }

  override fun getDataSize(): Int {
    return filteredList?.size ?:0
  }

  /**
   * Each call builds a new Filter; its two overrides share no state apart from the adapter's
   * fields.
   */
  override fun getFilter(): Filter {
    return object:Filter(){
      override fun performFiltering(charSequence: CharSequence): Filter.FilterResults {
        // An empty query passes dataList itself rather than a copy; otherwise only items whose
        // asset contains the query, ignoring case, are kept, so "bt" keeps "BTC".
        val result = if (charSequence.isEmpty()){ dataList }else {
          val targetList = arrayListOf<MineGoods>()
          dataList?.filterTo(targetList){StringUtils.containsIgnoreCase(it.asset,charSequence)}
          targetList
        }
        val filterResults = Filter.FilterResults()
        // performFiltering runs on the Filter's worker thread. publishResults assigns filteredList
        // on the main thread before notifying.
        filterResults.values = result
        return filterResults
      }

      override fun publishResults(charSequence: CharSequence, filterResults: Filter.FilterResults) {
        // An empty result sets the empty loading state and a non-empty one clears it with null,
        // and only then is the list redrawn.
        filteredList = filterResults.values as ArrayList<MineGoods>
        if (filteredList.isNullOrEmpty()){
          setNetstate(LoaddingState.STATUS_EMPTY)
        }else {
          setNetstate(null)
        }
        notifyDataSetChanged()
      }


    }
  }

  fun isHot(): Boolean {
    return hot
  }

  override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is FlexViewHolder){
      // The header shows only in hot mode, on the first row or where the view type differs from
      // the row above; for types flex, flex, fix, headers appear at positions 0 and 2.
      holder.bind(getItemData(position),hot && (position<=0 || getChildViewType(position)!= getChildViewType(position-1)))
    }else if (holder is FixViewHolder){
      holder.bind(getItemData(position),hot && (position<=0 || getChildViewType(position)!= getChildViewType(position-1)))
    }
  }

  override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    if (viewType == flexViewType) {
      val view = mInflater.inflate(R.layout.item_newsflex_mine, parent, false)
      return FlexViewHolder(view)
    }
    val view = mInflater.inflate(R.layout.item_newsfix_mine, parent, false)
    return FixViewHolder(view)
  }

  /**
   * Does not notify the adapter, so rows already bound keep their headers until they are bound
   * again.
   */
  fun setHot(hot: Boolean) {
    this.hot = hot
  }

  /**
   * Returns null for a negative position, a position at or past the end, or before any filtering.
   */
  override fun getItemData(position: Int): MineGoods? {
    return if (filteredList == null || position <0 || filteredList!!.size<=position ) null else filteredList?.get(position)
  }

  /**
   * Row for items without a fixed cycle: a rate range, an asset and a status, plus a live
   * countdown while the item is in state 1 or 2.
   */
  private inner class FlexViewHolder(view: View): RecyclerView.ViewHolder(view){
    private var iconView = view.findViewById<ImageView>(R.id.iv_head);
    private var headTitleView = view.findViewById<TextView>(R.id.tv_headd_title)
    private var titleView = view.findViewById<TextView>(R.id.tv_title)
    private var labelView = view.findViewById<TextView>(R.id.tv_label)
    private var assetView = view.findViewById<TextView>(R.id.tv_asset)
    private var percentView = view.findViewById<TextView>(R.id.tv_profit_percent)
    private var statusView = view.findViewById<TextView>(R.id.tv_status)
    private var buttonView = view.findViewById<TextView>(R.id.tv_btn)
    private var endView = view.findViewById<TextView>(R.id.tv_end_time)
    /**
     * These text and color values are read once for each holder and reused on every bind.
     */
    private val textSize = ScreenUtil.dip2px(context,25F)
    private val highlightColor = context.resources.getColor(R.color.btn_or_special)
    private val flexLabel = context.resources.getString(R.string.mine_flex)
    private val lingTag = context.resources.getString(R.string.lib_ling_tag)
    private val highlightText = context.resources.getString(R.string.hot_rec,lingTag)
    /**
     * Is -1 when the tag text is missing from the header string; bind then shows the header
     * without color.
     */
    private val highlightIndex = highlightText.indexOf(lingTag)

    init {
      // Chosen once when the holder is created, so a later setHot does not change it for this
      // holder.
      buttonView.text = context.getString(if (isHot()) R.string.mine_buy_right_now else R.string.mine_lock)
      itemView.setOnClickListener (object :SubClickListener("",1000L){
        override fun singleClick() {
          getItem(adapterPosition)?.let {
            // Items in state 3 (shown as not open) or 4 (shown as ended) do not open the detail
            // screen; other states pass the item id as "id".
            if (it.state != 3 && it.state != 4) {
              val intent = Intent(context, MineDetailLockActivity::class.java).apply {
                putExtra("id", it.id)
              }
              goToIntent(intent)
            }
          }
        }
      })

    }

    fun bind(goods: MineGoods?, showHeadTitle:Boolean) {
      if (goods == null) {
        return
      }
      // Holders are recycled, so the countdown started for the previous item must be stopped
      // before this view shows another item's time.
      getDisposables().get(endView.hashCode())?.dispose()
      Glide.with(context).load(goods.icon).apply(requestOptions).into(iconView)

      if (showHeadTitle) {
        headTitleView.visit()
        if (highlightIndex>=0){
          forgroundNOK(headTitleView,highlightIndex,highlightIndex+lingTag.length,highlightText,R.color.btn_or_special)
        }else headTitleView.text = highlightText
      }else headTitleView.hide(true)

      titleView.text = if (chineseLocale) goods.goods_name else goods.goods_name_en
      labelView.text = flexLabel

      // For earn_low 5 and earn_up 10 this gives "5%~10%"; it is enlarged, colored and bolded
      // above the coin label on the next line.
      val percentSource = "${goods.earn_low}%"+"~"+"${goods.earn_up}%"
      val percentStr = percentSource+"\n"+context.getString(R.string.mine_percent_coin)
      val index = percentStr.indexOf(percentSource)
      val percentSpan = SpannableString(percentStr)
      if (index>=0){
        ViewUtil.setPartTextSize2(percentSpan, index, percentSource.length+index, textSize)
        ViewUtil.getForground(percentSpan, "", highlightColor, index, percentSource.length+index)
        percentSpan.setSpan(StyleSpan(Typeface.BOLD), index, percentSource.length+index,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        percentView.text = percentSpan
      }else percentView.text = percentStr

      val asset = goods.asset
      val profitStr = context.getString(R.string.mine_profit_coin, goods.asset)
      // If the asset text is not found in the formatted string, the string is shown with no
      // styling.
      val incomeIndex = profitStr.indexOf(asset)
      val profitSpan = SpannableString(profitStr)
      if (incomeIndex>=0){
        ViewUtil.setPartTextSize2(profitSpan, incomeIndex, asset.length+incomeIndex, textSize)
        ViewUtil.getForground(profitSpan, "", highlightColor, incomeIndex, asset.length+incomeIndex)
        profitSpan.setSpan(StyleSpan(Typeface.BOLD), incomeIndex, asset.length+incomeIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        assetView.text = profitSpan
      }else assetView.text = profitStr

      //根据活动状态来显示
      statusView.visit()
      // Visibility and the blue button are reset first, because a recycled holder may still be
      // hidden or gray from a state 3 or 4 item.
      buttonView.visit()
      buttonView.setBackgroundResource(R.drawable.shape_btn_vertical_blue)
      when (goods.state){
        4 -> {
          statusView.setBackgroundResource(R.drawable.shape_mine_end)
          statusView.text = context.getString(R.string.mine_end)
          buttonView.setBackgroundResource(R.drawable.shape_btn_vertical_gray)
          endView.text = context.getString(R.string.mine_activity_over)
        }
        // A not-yet-open item hides both status and button and shows the unopened text in place of
        // a time.
        3 -> {
          statusView.hide(true)
          buttonView.hide(true)
          endView.text = context.getString(R.string.mine_activity_unopen)
        }
        2 -> {
          statusView.setBackgroundResource(R.drawable.shape_mine_hot)
          statusView.text = context.getString(R.string.mine_new_pre)

          // Both times are in milliseconds on the offset-shifted clock; the countdown starts only
          // when end_time is non-empty and still ahead, and otherwise the row is shown as ended.
          val nowMills = System.currentTimeMillis()+ getTimeOffset()
          val endMills = StringUtil.changeDateLineMills(goods.end_time)
          if (!TextUtils.isEmpty(goods.end_time) && endMills > nowMills) {
            startCountDown(endView, endMills - nowMills, statusView, buttonView)
          } else {
            statusView.setBackgroundResource(R.drawable.shape_mine_end)
            statusView.text = context.getString(R.string.mine_end)
            buttonView.setBackgroundResource(R.drawable.shape_btn_vertical_gray)
            endView.text = context.getString(R.string.mine_activity_over)
          }
        }
        // Works the same as state 2 except for the status background and text.
        1 -> {
          statusView.setBackgroundResource(R.drawable.shape_mine_ing)
          statusView.text = context.getString(R.string.mine_new_ing)

          val nowMills = System.currentTimeMillis()+ getTimeOffset()
          val endMills = StringUtil.changeDateLineMills(goods.end_time)
          if (!TextUtils.isEmpty(goods.end_time) && endMills > nowMills) {
            startCountDown(endView, endMills - nowMills, statusView, buttonView)
          } else {
            statusView.setBackgroundResource(R.drawable.shape_mine_end)
            statusView.text = context.getString(R.string.mine_end)
            buttonView.setBackgroundResource(R.drawable.shape_btn_vertical_gray)
            endView.text = context.getString(R.string.mine_activity_over)
          }
        }
      }
    }
  }

  /**
   * Row for items with a positive cycle: a profit amount, an asset and a fill progress bar, with
   * no countdown and no button text set here.
   */
  private inner class FixViewHolder(view: View): RecyclerView.ViewHolder(view){
    private var iconView = view.findViewById<ImageView>(R.id.iv_head);
    private var headTitleView = view.findViewById<TextView>(R.id.tv_headd_title)
    private var titleView = view.findViewById<TextView>(R.id.tv_title)
    private var labelView = view.findViewById<TextView>(R.id.tv_label)
    private var assetView = view.findViewById<TextView>(R.id.tv_asset)
    private var amountView = view.findViewById<TextView>(R.id.tv_profit_percent)
    private var progressView = view.findViewById<ProgressBar>(R.id.pg_amount)
    private var statusView = view.findViewById<TextView>(R.id.tv_status)
    private var startProgressTxtView = view.findViewById<TextView>(R.id.mine_progress_start)
    private var buttonView = view.findViewById<TextView>(R.id.tv_btn)
    private val textSize = ScreenUtil.dip2px(context,25F)
    private val highlightColor = context.resources.getColor(R.color.btn_or_special)
    private val fixLabel = context.resources.getString(R.string.fix)
    private val highlightText = context.resources.getString(R.string.hot_rec,fixLabel)
    private val highlightIndex = highlightText.indexOf(fixLabel)

    init {
      itemView.setOnClickListener (object :SubClickListener("",1000L){
        override fun singleClick() {
          getItem(adapterPosition)?.let {
            if (it.state != 3 && it.state != 4) {
              val intent = Intent(context, MineDetailLockActivity::class.java).apply {
                putExtra("id", it.id)
              }
              goToIntent(intent)
            }
          }
        }
      })

    }

    fun bind(goods: MineGoods?, showHeadTitle:Boolean) {
      if (goods == null) {
        return
      }
      // Uses the same shared Glide options as the flex row, so the default icon shows until the
      // image loads.
      Glide.with(context).load(goods.icon).apply(requestOptions).into(iconView)

      if (showHeadTitle) {
        headTitleView.visit()
        if (highlightIndex>=0){
          forgroundNOK(headTitleView,highlightIndex,highlightIndex+fixLabel.length,highlightText,R.color.btn_or_special)
        }else headTitleView.text = highlightText
      }else headTitleView.hide(true)

      titleView.text = if (chineseLocale) goods.goods_name else goods.goods_name_en
      // The label shows the item's cycle through the day-cycle string.
      labelView.text =  context.getString(R.string.lib_day_cycle, goods.cycle)

      // The profit value is turned into text so it can be found in the formatted string and styled
      // the same way as the asset.
      val amountSource = "${goods.virtual_profit}"
      val amountStr = context.getString(R.string.mine_profit_amount_coin, amountSource)
      val index = amountStr.indexOf(amountSource)
      val amountSpan = SpannableString(amountStr)
      if (index>=0){
        ViewUtil.setPartTextSize2(amountSpan, index, amountSource.length+index, textSize)
        ViewUtil.getForground(amountSpan, "", highlightColor, index, amountSource.length+index)
        amountSpan.setSpan(StyleSpan(Typeface.BOLD), index, amountSource.length+index,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        amountView.text = amountSpan
      }else amountView.text = amountStr

      val asset = goods.asset
      val profitStr = context.getString(R.string.mine_profit_coin, goods.asset)
      val incomeIndex = profitStr.indexOf(asset)
      val profitSpan = SpannableString(profitStr)
      if (incomeIndex>=0){
        ViewUtil.setPartTextSize2(profitSpan, incomeIndex, asset.length+incomeIndex, textSize)
        ViewUtil.getForground(profitSpan, "", highlightColor, incomeIndex, asset.length+incomeIndex)
        profitSpan.setSpan(StyleSpan(Typeface.BOLD), incomeIndex, asset.length+incomeIndex,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        assetView.text = profitSpan
      }else assetView.text = profitStr

      //数据计算和显示
      val totalNum = goods.all_invest_up
      // Progress is occupied × 100 divided by all_invest_up, and a null occupied counts as "0.0".
      // If the helper returns the plain quotient, 50 of 200 gives 25, shown as the start text too.
      // An empty or non-positive total sets progress 0 and leaves the start text unchanged.
      if (TextUtils.isEmpty(totalNum)) {
        progressView.progress = 0
      } else {
        if (totalNum!!.toDouble()>0) {
          val now = StringUtil.replaseNull(goods.occupied, "0.0")
          val cent = StringUtil.divideJinduFloat(now.toDouble() * 100, totalNum.toDouble(), 0)
          progressView.progress = cent.toInt()
          startProgressTxtView.text = cent.toInt().toString()
        }else progressView.progress = 0
      }

      //根据活动状态来显示
      statusView.visit()
      buttonView.visit()
      buttonView.setBackgroundResource(R.drawable.shape_btn_vertical_blue)
      // Only the status label and button change here; a fixed row has no end-time view, so no
      // state shows an ended or unopened text.
      when (goods.state){
        4 -> {
          statusView.setBackgroundResource(R.drawable.shape_mine_end)
          statusView.text = context.getString(R.string.mine_end)
          buttonView.setBackgroundResource(R.drawable.shape_btn_vertical_gray)
        }
        3 -> {
          statusView.hide(true)
          buttonView.hide(true)
        }
        2 -> {
          statusView.setBackgroundResource(R.drawable.shape_mine_hot)
          statusView.text = context.getString(R.string.mine_new_pre)
        }
        1 -> {
          statusView.setBackgroundResource(R.drawable.shape_mine_ing)
          statusView.text = context.getString(R.string.mine_new_ing)
        }
      }
    }
  }
}
