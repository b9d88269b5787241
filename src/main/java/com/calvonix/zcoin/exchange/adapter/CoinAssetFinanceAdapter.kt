/*
 * Lists FinanceBean rows showing the asset, activity name, type name, profit amount and invest
 * amount. The two amounts are masked with "****" when dataVisible is false. A row tap is routed by
 * the bean's type: 21 and 25 open fixed screens, and any other type opens IndexBannerActivity on
 * the bean's url.
 */
package com.calvonix.zcoin.exchange.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.activites.libbao.LibMainActivity
import com.calvonix.zcoin.activites.mine.MiningMainActivity
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.FinanceBean
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.personal.activity.IndexBannerActivity
import com.calvonix.zcoin.utils.XjToastUtils

class CoinAssetFinanceAdapter(context: Context, list: ArrayList<FinanceBean>?, isDataVisible: Boolean,
                              retrycallback: () -> Unit) : BaseListKtAdapter<FinanceBean>(context, list, retrycallback) {
    /**
     * Read at bind time, so a change only shows on screen after the rows are rebound.
     */
    private var dataVisible = false

    init {
        dataVisible = isDataVisible
    }

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).bindView(getItem(position))
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.item_asset_finance, parent, false)
        return MyViewHolder(view)
    }


    /**是否显示资产信息
     * @return *表示隐藏，反之显示
     */
    fun isDataVisible(): Boolean {
        return dataVisible
    }

    /**
     * Stores the flag and redraws all rows; setDataVisible below only stores it.
     */
    fun updateDataVisible(isVisible: Boolean) {
        dataVisible = isVisible
        notifyDataSetChanged()
    }

    fun setDataVisible(dataVisible: Boolean) {
        this.dataVisible = dataVisible
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tv_total_earn: TextView/*累計收益*/
        private val tv_earning: TextView/*當前理財中的數目*/
        private val tv_asset: TextView/*資產類型*/
        private val tv_activity_name: TextView/*活動名稱*/
        private val tv_type: TextView/*理財類型*/

        init {
            tv_total_earn = itemView.findViewById(R.id.tv_total_earn) as TextView
            tv_earning = itemView.findViewById(R.id.tv_earning) as TextView
            tv_asset = itemView.findViewById(R.id.tv_asset) as TextView
            tv_activity_name = itemView.findViewById(R.id.tv_activity_name) as TextView
            tv_type = itemView.findViewById(R.id.tv_type) as TextView
            itemView.setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    val financeBean = getItemData(adapterPosition)
                    if (financeBean != null) {
                        // If getItemData gives null for the tapped position, the tap does nothing.
                        when (financeBean.type) {
                            21 -> {
                                // LibMainActivity opens only when lbb_status is 2 or 3. A null
                                // ACTIE_SETTING compares unequal to both, so it leads to the toast
                                // branch.
                                if (MyApplication.ACTIE_SETTING?.lbb_status == 2 || MyApplication.ACTIE_SETTING?.lbb_status == 3) {
                                    goToIntent(Intent(MyApplication.getContext(), LibMainActivity::class.java))
                                } else MyApplication.getContext()?.run {
                                    XjToastUtils.showToastCenter(getString(com.calvonix.zcoin.R.string.actviity_not_begin), this)

                                }
                            }
                            // Type 25 opens MiningMainActivity with the adapter's own context,
                            // while type 21 uses the application context.
                            25 -> {
                                goToIntent(Intent(context, MiningMainActivity::class.java))
                            }
                            else -> {
                                // A null or empty url ends singleClick with no navigation.
                                if (TextUtils.isEmpty(financeBean.url)) return
                                val intent = Intent(context, IndexBannerActivity::class.java)
                                intent.putExtra("url", financeBean.url)
                                goToIntent(intent)
                            }
                        }
                    }
                }
            })
        }

        fun bindView(bean: FinanceBean?) {
            bean?.let {

                tv_asset.text = it.asset
                // Both amounts use the same flag: when it is on, each value goes through
                // StringUtil.replaseNull with "--".
                if (isDataVisible()) {
                    tv_total_earn.text = StringUtil.replaseNull(it.profit_amount, "--")
                } else {
                    tv_total_earn.text = "****"
                }

                if (isDataVisible()) {
                    tv_earning.text = StringUtil.replaseNull(it.invest_amount, "--")
                } else {
                    tv_earning.text = "****"
                }
                tv_activity_name.text = it.activity_name
                tv_type.text = it.name
            }
        }
    }


}
