/*
 * Shows a two-column grid of point-exchange products, paged ten at a time from the
 * user/point/products endpoint, along with the user's available points. Two bottom-sheet pickers
 * set mRankType and mSortType, which go out as the type and status query parameters, and each pick
 * calls onRefreshData so loadListData runs again. Tapping a product goes through clickExchange,
 * which checks points and stock before opening IntegralShopDialog. That dialog reports back
 * through goExchange, which POSTs to user/point/exchange and refreshes on success. Every request's
 * disposable joins one CompositeDisposable, which is cleared in onDestroy, and availablePoints is
 * written by each list load and read by clickExchange.
 */
package com.calvonix.zcoin.activites.integral

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.listener.OnItemClickListener
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsListActivity
import com.calvonix.zcoin.common_func.bean.IntegraShoplDetailBean
import com.calvonix.zcoin.common_func.bean.IntegralExchagneBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.databinding.ActivityIntegralExchangeListBinding
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.ext.strokeShapeBgGo
import com.calvonix.zcoin.otc.widget.TransferSelectBottomDialog
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.IntegralShopDialog
import com.calvonix.zcoin.widget.RecyclerSpace
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject

/**
 * @Description: 积分兑换
 */
class IntegralExhangeListActivity :
    BaseKtNewsListActivity<IntegralExchagneBean, ActivityIntegralExchangeListBinding>() {
    override fun nowInflater(): ActivityIntegralExchangeListBinding {
        return ActivityIntegralExchangeListBinding.inflate(layoutInflater)
    }

    override fun loadMoreEnable(): Boolean = true

    override fun needHeadBar(): Boolean = true

    override fun needPlaceView(): Boolean = false

    /**
     * Holds the disposable of every request started here, so onDestroy can dispose all of them at
     * once.
     */
    private val disposables = CompositeDisposable()
    private var mExchangeAdapter: IntegralExchangeListAdapter? = null
    /**
     * Index chosen in the rank picker, sent as the "type" parameter; 0 selects the first entry of
     * arr_integral_shop_rank.
     */
    private var mRankType: Int = 0
    /**
     * Sort code sent as the "status" parameter; only 1 or 2 are ever assigned, mapped from picker
     * positions in showSortDialog.
     */
    private var mSortType: Int = 1
    /**
     * The last detail the dialog returned; it is offered back to the dialog only when the same
     * product is reopened.
     */
    private var selectedDetail: IntegraShoplDetailBean? = null
    /**
     * Refreshed by every successful list load; clickExchange compares product prices against it.
     */
    private var availablePoints: Double = 0.toDouble() //可用积分点数

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initToolbar(getString(R.string.score_exchagne_mall_title))
        mExchangeAdapter =
            IntegralExchangeListAdapter(this, null, this::onRefreshData, this::clickExchange)
        mExchangeAdapter?.initPlaceColor(resources.getColor(R.color.bar_bg))
        // The non-null assertion holds because the adapter is assigned just above.
        initAdapter(mExchangeAdapter!!)
        initView()
    }

    private fun bindViews() {
        val rankTitles = ArrayList(resources.getStringArray(R.array.arr_integral_shop_rank).toList())
        // Declared before construction so the listener closure can dismiss the dialog that
        // contains it; the variable is set by the time any click arrives.
        var popup: TransferSelectBottomDialog? = null
        popup = TransferSelectBottomDialog(this, object : OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                mRankType = position
                binding.tvRank.text = rankTitles[position]
                onRefreshData()
                popup?.dismiss()
            }

            override fun onItemButtonClick(view: View?, position: Int) {
            }
        }, rankTitles, mRankType, true)
        if (!isFinishing) {
            popup?.show()
        }
    }


    private fun showSortDialog() {
        val orderTitles =
            ArrayList(resources.getStringArray(R.array.arr_integral_shop_order).toList())
        var popup: TransferSelectBottomDialog? = null
        // Converts the stored sort code back to a picker row: mSortType 1 gives row 0, and any
        // other value gives row 1.
        val stub: Int = if (mSortType != 1) 1 else 0
        popup =
            TransferSelectBottomDialog(this, object : OnItemClickListener {
                override fun onItemClick(view: View?, position: Int) {
                    // Row 0 maps to code 1 and every other row maps to 2, the inverse of the stub
                    // conversion above.
                    mSortType = if (position == 0) {
                        1
                    } else {
                        2
                    }
                    binding.tvSort.text = orderTitles[position]
                    onRefreshData()
                    popup?.dismiss()
                }

                override fun onItemButtonClick(view: View?, position: Int) {

                }
            }, orderTitles, stub, true)
        if (!isFinishing) {
            popup?.show()
        }
    }

    private fun initView() {
        binding.tvGetMore.strokeShapeBgGo(ScreenUtil.dip2px(this, 0.5f),
            Color.parseColor("#00CDDB"), Color.parseColor("#BFFBFF"),
            ScreenUtil.dip2px(this, 12f).toFloat()
        )
        binding.flTop.shapeBg(
            R.color.btn_or_special, ScreenUtil.dip2px(this, 10f).toFloat()
        )
        binding.tvGetMore.setOnClickListener {
            goToActivity(Intent(this, IntegralTaskActivity::class.java))
        }
        binding.tvMoreOrder.setOnClickListener {
            goToActivity(Intent(this, IntegralOrderListActivity::class.java))
        }
        binding.tvRank.setOnClickListener {
            bindViews()
        }
        binding.tvSort.setOnClickListener {
            this.showSortDialog()
        }
    }

    override fun initRecyclerView(list: RecyclerView) {
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // When the grid holds exactly one item but the adapter has no data (that item is
                // not a product), it spans both columns; real products take one column each.
                return if (layoutManager.itemCount == 1 && mExchangeAdapter?.getDataSize() == 0) {
                    2
                } else 1
            }
        }
        layoutManager.isSmoothScrollbarEnabled = true
        layoutManager.isAutoMeasureEnabled = true
        list.layoutManager = layoutManager
        list.setHasFixedSize(true)
        // With no animator, item changes are drawn directly without animations.
        list.itemAnimator = null
        list.addItemDecoration(
            RecyclerSpace(
                ScreenUtil.dip2px(this, 8f),
                resources.getColor(android.R.color.transparent)
            )
        )
    }


    override fun onDestroy() {
        // Disposing pending requests before teardown keeps their callbacks from touching the
        // binding after the activity is gone.
        disposables.clear() //请求
        super.onDestroy()
    }

    /**
     * 数据加载
     */
    override fun loadListData() {
        val params = java.util.HashMap<String, String>()
        // Page numbers start at 1; for example mCurrentPage 3 gives offset (3 - 1) * 10 = 20,
        // fetching items 21 to 30.
        params["offset"] = ((mCurrentPage - 1) * 10).toString()
        params["limit"] = "10"
        params["type"] = mRankType.toString()
        params["status"] = mSortType.toString()
        val httpProxy = HttpProxy.createBuilder()
            .setUrl(Constants.getUrl("user/point/products"))
            .setMthod(HttpMethod.GET)
            .setMap(DataUtils.getDataConverter(params))
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    onFailedLoad(msg)
                }

                override fun onNext(t: String?) {
                    if (t != null) {
                        val jsonObject = JSONObject(t)
                        // org.json's getString throws if "records" or "points" is missing, so such
                        // a response fails here before the adapter is updated.
                        val records = jsonObject.getString("records")
                        val points =
                            com.mivanix.work.baselib.utils.StringUtil.replaseNull(
                                jsonObject.getString("points"),
                                "0.0"
                            )
                        // Must be set before any product tap, because clickExchange compares
                        // prices against this value.
                        availablePoints = points.toDouble()
                        // The anonymous TypeToken subclass keeps the generic element type, so Gson
                        // builds IntegralExchagneBean objects rather than untyped maps.
                        val mType =
                            object :
                                com.google.gson.reflect.TypeToken<java.util.ArrayList<IntegralExchagneBean>>() {

                            }.type
                        val list =
                            com.google.gson.Gson()
                                .fromJson<ArrayList<IntegralExchagneBean>>(records, mType)
                        setAdapterData(list, null)
                        binding.tvAvailble.text = DataUtils.loadDecimal(availablePoints, 4)
                    } else {
                        // A null body is passed to the adapter as an empty result.
                        setAdapterData(null, null)
                    }
                }

                override fun onComplete() {
                }

                override fun onTokenExpired(code: Int) {
                }
            }).build()
        disposables.add(httpProxy.executeIt())
    }

    /**
     * 点击兑换金额
     */
    private fun clickExchange(bean: IntegralExchagneBean) {
        // Points are checked first, then stock. For example, a price of 50 with 40 points shows
        // score_not_enough even if the item is in stock.
        if (bean.price <= availablePoints) {
            // When the amount is zero or below, a separate message string is shown instead of
            // opening the dialog.
            if (bean.amount > 0) {
                val shopDialog = IntegralShopDialog(
                    this, bean,
                    if (selectedDetail?.id == bean.ID) selectedDetail else null,
                    this::goExchange
                )
                if (!isFinishing) {
                    shopDialog.show()
                }
            } else {
                showToast(getString(R.string.socre_not_enuough))
            }
        } else {
            showToast(getString(R.string.score_not_enough))
        }
    }

    /**
     * 兑换积分
     */
    private fun goExchange(detail: IntegraShoplDetailBean?, isExhange: Boolean) {
        if (detail != null) {
            // Saved even when isExhange is false, so closing the dialog without exchanging still
            // keeps the entered details for the next open of this product.
            selectedDetail = detail
            if (isExhange) {
                val params: HashMap<String, String>
                // Virtual products send only the amount and product_id. Physical products also
                // send the receiver, address and contact fields from the dialog.
                if (detail.isVirtual) {
                    // 创建参数Map（虚拟商品）
                    params = hashMapOf(
                        "amount" to detail.num.toString(),
                        "product_id" to detail.id
                    )
                } else {
                    // 创建参数Map（实物商品）
                    params = hashMapOf(
                        "product_id" to detail.id,
                        "amount" to detail.num.toString(),
                        "person" to detail.receiver,
                        "address" to detail.address,
                        "phone" to detail.communication
                    )
                }
                // 发送POST请求
                val builder = HttpProxy.createBuilder()
                    .setMthod(HttpMethod.POST)
                    .setUrl(Constants.getUrl("user/point/exchange"))
                    .setMap(DataUtils.getDataConverter(params))
                    .setCallback(object : AbsApiCallbackImpl() {
                        override fun onFailed(code: String, msg: String?) {
                            XjToastUtils.showToastCenter(msg) // 显示失败消息
                        }

                        override fun onNext(t: String?) {
                            XjToastUtils.showToastCenter(getString(R.string.score_exchange_success)) // 显示成功消息
                            // Reloading refreshes both the product list and availablePoints, so
                            // the gate in clickExchange uses the deducted balance.
                            onRefreshData() // 刷新数据
                        }

                        override fun onComplete() {
                        }

                        override fun onTokenExpired(code: Int) {
                        }
                    })
                // build() is called here rather than in the chain above; the resulting disposable
                // joins the shared set so onDestroy can dispose it.
                disposables.add(builder.build().executeIt())
            }
        }
    }

}
