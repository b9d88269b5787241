/*
 * Builds a three-row result summary for a completed operation from intent extras and shows the
 * rows in a vertical progress layout. The "cycler" and "isIn" extras pick one of four label sets.
 * Each set shows the formatted amount with its asset, then the converted "time", then "beni_time".
 * The finish button closes the screen.
 */
package com.calvonix.zcoin.activites.libbao

import android.os.Bundle
import android.widget.TextView
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.bean.LibAssetResult
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.widget.VerticalProgressLayout
import java.util.ArrayList

class LibSuccessActivity : BaseKtActivity() {

    override fun needToolbar(): Boolean {
        return false
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }

    private fun showResults() {
        val cycler = intent.getIntExtra("cycler", 0)
        val time = intent.getStringExtra("time")
        // A missing beni_time becomes an empty string, so the third row shows no text.
        val bentime = intent.getStringExtra("beni_time") ?: ""
        val daotime = intent.getStringExtra("dao_time")
        // If the extra is absent, the screen takes the "in" branch.
        val investType = intent.getBooleanExtra("isIn", true)
        val amount = intent.getStringExtra("amount")
        val asset = intent.getStringExtra("asset")

        val infos = ArrayList<LibAssetResult>()
        // The same converted time fills the second row in every branch.
        val displaytime = StringUtil.convertTargetToLocalDayLine(time)

        // Only cycler 0 with isIn false uses different labels for rows two and three. Every other
        // case uses the begin and dao labels, and the branches differ only in the first row's
        // label.
        if (cycler == 0) {
            if (investType) {
                infos.add(LibAssetResult(DataUtils.loadCommon(amount) +" " + asset, getString(R.string.lib_success_in)))
                infos.add(LibAssetResult(displaytime, getString(R.string.lib_success_cal_begin)))
                infos.add(LibAssetResult(bentime, getString(R.string.lib_success_cal_dao)))

            } else {
                infos.add(LibAssetResult(DataUtils.loadCommon(amount) +" " + asset, getString(R.string.lib_success_out)))
                infos.add(LibAssetResult(displaytime, getString(R.string.lib_success_recal)))
                infos.add(LibAssetResult(bentime, getString(R.string.lib_success_out_dao)))
            }
        } else {
            if (investType) {
                infos.add(LibAssetResult(DataUtils.loadCommon(amount) +" " + asset, getString(R.string.lib_success_invest)))
                infos.add(LibAssetResult(displaytime, getString(R.string.lib_success_cal_begin)))
                infos.add(LibAssetResult(bentime, getString(R.string.lib_success_cal_dao)))
            } else {
                infos.add(LibAssetResult(DataUtils.loadCommon(amount) +" " + asset, getString(R.string.lib_back_success)))
                infos.add(LibAssetResult(displaytime, getString(R.string.lib_success_cal_begin)))
                infos.add(LibAssetResult(bentime, getString(R.string.lib_success_cal_dao)))
            }
        }
        val mProgressLayout = findViewById<VerticalProgressLayout>(R.id.pg_layout)
        // The list order sets the order of the rows: amount first, then the two times.
        mProgressLayout.resetProgressData(infos)

        findViewById<TextView>(R.id.tv_finish).setOnClickListener { finishIt() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lib_success)
        showResults()
    }


}
