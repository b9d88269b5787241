package com.calvonix.zcoin.exchange.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.mivanix.work.baselib.utils.ScreenUtil
import com.orhanobut.hawk.Hawk
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.HomeCoin
import com.calvonix.zcoin.db.DBXManager
import com.calvonix.zcoin.exchange.adapter.EditFavorAdapter
import com.calvonix.zcoin.exchange.fragment.FavFragment
import com.calvonix.zcoin.utils.XjToastUtils
import com.calvonix.zcoin.widget.DividerItemDecoration
import com.calvonix.zcoin.widget.ItemTouchAdapter
import com.calvonix.zcoin.widget.SwapCallback

import kotlinx.android.synthetic.main.activity_editfavor.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 自选币类型界面,编辑顺序-目前采用hawk本地存的string->list<string>
 */

class EditFavorActivity : BaseKtActivity() {

    /**
     * Stays null until loadFavorList has data, so tapping the finish button before loading ends,
     * or when nothing loaded, saves nothing.
     */
    private var adapter: EditFavorAdapter? = null


    private fun loadFavorList() {
        GlobalScope.launch {
            // The stored value is the saved ordered ID list under the same key that the finish
            // button writes; it may be null before any save and is passed to the query unchanged.
            val favorIdList: ArrayList<String>? = Hawk.get("favorlist")
            val coins = DBXManager.getInstance().queryFavorList(favorIdList)
            // The database query runs on the background coroutine; views are touched only after
            // switching to the main dispatcher.
            launch(Dispatchers.Main) {
                // With a null or empty result there is nothing to reorder, so the screen closes
                // instead of showing an empty list.
                if (coins != null && coins.isNotEmpty()) {
                    hidePlaceHolder()
                    adapter = EditFavorAdapter(this@EditFavorActivity, coins)
                    // SwapCallback drives the adapter through ItemTouchAdapter, so drag moves are
                    // applied to the adapter's data order.
                    val swapAdapter = adapter as ItemTouchAdapter

                    val swapCallback = SwapCallback(swapAdapter)

                    val touchHelper = ItemTouchHelper(swapCallback)

                    rl_list.adapter = adapter
                    touchHelper.attachToRecyclerView(rl_list)

                } else {
                    finish()
                }
            }
        }
    }

    override fun needToolbar(): Boolean = true

    override fun needPlaceHolder(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editfavor)
        val stringFav = getString(R.string.fav_edit)

        initToolbar(null, stringFav, R.mipmap.icon_return_back,
                null, getString(R.string.fav_finish), R.color.btn_or_special, object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Reads the adapter's data in its current dragged order; if the safe cast fails
                // the click does nothing.
                val itemList = (adapter?.data as? ArrayList<HomeCoin>)
                itemList?.let {
                    val list = ArrayList<String>()
                    itemList.forEach { entity ->
                        list.add(entity.ID)
                    }

                    // The new ID order goes both to FavFragment.orderlist and to Hawk, keeping the
                    // in-memory and stored order the same.
                    FavFragment.orderlist = list
                    Hawk.put("favorlist", list)
                    XjToastUtils.showToastTop(getString(R.string.market_order_success), this@EditFavorActivity)
                    this@EditFavorActivity.finishIt()
                }
            }
        })
        // 显示 loading
        showLoadding()
        val divider = DividerItemDecoration(RecyclerView.VERTICAL).apply {
            setColor(resources.getColor(R.color.list_divider))
            // The 0.5 dp divider thickness is converted to pixels for this screen's density.
            setSize(ScreenUtil.dip2px(this@EditFavorActivity, 0.5f))
        }
        rl_list?.addItemDecoration(divider)
        //关闭RecyclerView item view的更新动画
        rl_list.itemAnimator = DefaultItemAnimator().apply {
            // With change animations off, rows are redrawn in place rather than cross-faded.
            changeDuration = 0
            supportsChangeAnimations = false
        }

        // The list is fully set up before loadFavorList attaches the adapter and the drag helper.
        initRecyclerView(rl_list)
        loadFavorList()

    }

}
