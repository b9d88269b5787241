/*
 * Shows a completion screen after a lock or unlock action, built entirely from the launching
 * intent's extras. onCreate inflates the layout before setupProgress runs, because every view is
 * looked up by id only after setContentView. setupProgress reads the amount, asset, start time and
 * expected time, then turns them into three labelled rows for a VerticalProgressLayout. The "isIn"
 * flag picks lock or unlock wording, and the finish button closes the screen through finishIt.
 */
package com.calvonix.zcoin.activites.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.LibAssetResult
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.widget.VerticalProgressLayout

import java.util.ArrayList

class MineLockSuccessActivity : BaseKtActivity() {


    override fun needToolbar(): Boolean {
        return false
    }
    override fun needPlaceHolder(): Boolean {
        return false
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lib_success)
        setupProgress()
    }

    /**
     * 进度条
     */
    private fun setupProgress() {
        // An absent "cycler" extra reads as 0.
        val cycler = intent.getIntExtra("cycler", 0)

        // 开始时间
        val begin = intent.getStringExtra("time")

        // 预计收益时间
        val benitime = intent.getStringExtra("beni_time") ?: ""

        // 预计到账时间
        intent.getStringExtra("dao_time")

        // A caller that omits "isIn" gets the lock wording, since the default is true.
        val income = intent.getBooleanExtra("isIn", true)

        val amount = intent.getStringExtra("amount")

        val asset = intent.getStringExtra("asset")

        val list = ArrayList<LibAssetResult>()

        // The start time is converted once here and reused as the second row in every branch
        // below.
        val showbegin = StringUtil.convertTargetToLocalDayLine(begin)
        if (cycler == 0) {
            if (income) {
                // Rows are always added in the same order: amount, then start time, then expected
                // time. The first row is the loadCommon result and the asset name joined by a
                // space.
                list.add(LibAssetResult("${DataUtils.loadCommon(amount)} $asset", getString(R.string.mine_success_locck)))
                list.add(LibAssetResult(showbegin, getString(R.string.lib_success_cal_begin)))
                list.add(LibAssetResult(benitime, getString(R.string.lib_success_cal_dao)))
            } else {
                list.add(LibAssetResult("${DataUtils.loadCommon(amount)} $asset", getString(R.string.mine_success_unlock)))
                list.add(LibAssetResult(showbegin, getString(R.string.lib_success_recal)))
                list.add(LibAssetResult(benitime, getString(R.string.lib_success_out_dao)))
            }
        } else {
            if (income) {
                list.add(LibAssetResult("${DataUtils.loadCommon(amount)} $asset", getString(R.string.mine_success_locck)))
                list.add(LibAssetResult(showbegin, getString(R.string.lib_success_cal_begin)))
                list.add(LibAssetResult(benitime, getString(R.string.lib_success_cal_dao)))
            } else {
                list.add(LibAssetResult("${DataUtils.loadCommon(amount)} $asset", getString(R.string.mine_success_unlock)))
                list.add(LibAssetResult(showbegin, getString(R.string.lib_success_recal)))
                list.add(LibAssetResult(benitime, getString(R.string.lib_success_out_dao)))
            }
        }
        // The layout receives the three rows in the order they were added.
        findViewById<VerticalProgressLayout>(R.id.pg_layout).resetProgressData(list)

        findViewById<TextView>(R.id.tv_finish).setOnClickListener {
            finishIt()
        }
    }
}
