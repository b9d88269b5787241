/*
 * Shows a paged list of EvalueBean entries fetched ten at a time from the OTC "user/score"
 * endpoint, under a star bar and label for the score given in the intent. loadListData builds each
 * request from mCurrentPage and passes the parsed page to setAdapterData. It reports failures and
 * expired tokens through onFailedLoad. onCreate sets up the adapter and draws the score summary
 * once.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.os.Bundle
import android.text.TextUtils
import com.google.gson.Gson
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.request.HttpMethod
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtNewsListActivity
import com.calvonix.zcoin.common_func.bean.EvalueBean
import com.calvonix.zcoin.common_func.iter.AbsApiCallbackImpl
import com.calvonix.zcoin.databinding.ActivityEvalueListBinding
import com.calvonix.zcoin.ext.partSize
import com.calvonix.zcoin.otc.ui.adapter.EvalueAdapter
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.DataUtils
import com.calvonix.zcoin.utils.XjToastUtils

class EvalueListActivity : BaseKtNewsListActivity<EvalueBean, ActivityEvalueListBinding>() {

    /**
     * Score shown in the header, which stays 5 unless the intent carries a "score" float.
     */
    private var score = 5f

    override fun loadMoreEnable() = true

    override fun needHeadBar() = true

    override fun needPlaceView() = false

    override fun nowInflater() = ActivityEvalueListBinding.inflate(layoutInflater)

    override fun loadListData() {

        val param = HashMap<String, String>()
        // Pages start at 1 and hold ten items each, so page 1 gives offset 0 and page 3 gives
        // offset 20.
        param["offset"] = ((mCurrentPage - 1) * 10).toString()
        param["limit"] = 10.toString()

        HttpProxy.createBuilder()
            .setUrl(Constants.getOTCUrl("user/score"))
            .setMap(DataUtils.getDataConverter(param))
            .setMthod(HttpMethod.GET)
            .setCallback(object : AbsApiCallbackImpl() {
                override fun onFailed(code: String, msg: String?) {
                    // The server message is shown as a toast only when it is non-empty, but the
                    // load is marked failed either way.
                    if (!TextUtils.isEmpty(msg)) XjToastUtils.showToastCenter(
                        msg,
                        this@EvalueListActivity
                    )
                    onFailedLoad(msg)
                }

                override fun onComplete() {

                }

                override fun onNext(t: String?) {
                    // A null body is passed on as a null list rather than dropped.
                    if (t != null) {
                        val result = Gson().fromJson<ArrayList<EvalueBean>>(
                            t,
                            EvalueBeanListTypeToken().type
                        )
                        setAdapterData(result, null)
                    } else {
                        setAdapterData(null, null)
                    }
                }

                override fun onTokenExpired(code: Int) {
                    // The load is marked failed before the user is sent to the login screen.
                    onFailedLoad("expired")
                    goLoginActivity()
                }
            })
            .build()
            .executeIt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initToolbar(getString(R.string.evalue_list_title))

        score = intent.getFloatExtra("score", 5f)

        initAdapter(EvalueAdapter(this, null, this::onRefreshData))

        setListDividerHeight(resources.getColor(R.color.list_divider), 0.5f)

        //计算星星选项单个宽度
        val starWidth =
            (MyApplication.SCREENWIDTH - ScreenUtil.dip2px(
                this,
                120f
            ) - ScreenUtil.dip2px(this, 60f)) / 5
        // Each star is square: five stars share the screen width less 120dp and 60dp. For example,
        // 1080px at density 3 gives (1080 - 360 - 180) / 5 = 108.
        binding.rateBar.setStarWidth(starWidth)
        binding.rateBar.setStarHeight(starWidth)

        binding.rateBar.setRating(score)

        // Ranges are checked in order, so boundary scores fall into the lower band. 1.0 gives
        // score_bad and 4.0 gives score_fun2, while anything above 4.0 or below 0 gives
        // sccore_perfect.
        val scoreText = when (score.toDouble()) {
            in 0.0..1.0 -> getString(R.string.score_bad)
            in 1.0..2.0 -> getString(R.string.score_bad2)
            in 2.0..3.0 -> getString(R.string.score_fun)
            in 3.0..4.0 -> getString(R.string.score_fun2)
            else -> getString(R.string.sccore_perfect)
        }

        val scoreAllText = "$score $scoreText  "
        // For a score of "4.5" and a label of length t, the text has t + 6 characters, so the
        // range starts at index 3. That covers the space, the label and the two trailing spaces,
        // and a 12dp size is passed to partSize.
        binding.tvRating.partSize(
            scoreAllText.length - scoreText.length - 3,
            scoreAllText.length,
            scoreAllText,
            ScreenUtil.dip2px(this, 12f)
        )

    }
}
