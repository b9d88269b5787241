/*
 * Second step of publishing an OTC ad: it takes an AdBean from the "obj" extra, fetches the trade
 * rules from the server, shows an input row for each active rule, and checks the entries against
 * those rules. It then copies the entries into the bean and opens PublishShowActivity with it.
 * onCreate wires the listeners and calls loadRules. The success callback passes the list to
 * applyRules, which fills the shared rules map. checkData reads that map when the right toolbar
 * button is tapped, so rules the server never returned are never checked.
 */
package com.calvonix.zcoin.otc.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.View
import com.mivanix.work.baselib.HttpProxy
import com.mivanix.work.baselib.bean.ConvertType
import com.mivanix.work.baselib.request.HttpMethod
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.base.BaseWatcher
import com.calvonix.zcoin.common_func.bean.OTCRule
import com.calvonix.zcoin.common_func.iter.ConvertCallbackImpl
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.otc.bean.AdBean
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.MyInputFilter
import com.calvonix.zcoin.utils.XjToastUtils
import kotlinx.android.synthetic.main.activity_publish_next.*

class PublishNextActivity : BaseKtActivity() {
    // Set only in onCreate when the extra is present, then changed in place on submit and sent
    // onward under the same "obj" key.
    private var mBean: AdBean? = null
    // Keyed by rule_id 1 to 4 and rebuilt on each applyRules call; it holds inactive rules too, so
    // readers must check status as well as presence.
    private val rules = HashMap<Int, OTCRule>()

    private fun loadRules() {
        // GET request to tradeRule with no parameters, parsed as a list of OTCRule.
        HttpProxy.createBuilder()
                .setUrl(Constants.getOTCUrl("tradeRule"))
                .setMthod(HttpMethod.GET)
                .setMap(null)
                .build(ConvertType.LIST, OTCRule::class.java,
                        object : ConvertCallbackImpl<ArrayList<OTCRule>>() {
                            override fun onFailed(code: String, msg: String?) {
                                // The retry view replaces the loading placeholder that onCreate
                                // started, and the form is not filled.
                                showRetryView()
                            }

                            override fun onNext(t: ArrayList<OTCRule>?) {
                                // Clears the loading placeholder before the rows are shown or
                                // hidden.
                                hidePlaceHolder()
                                applyRules(t)
                            }

                            override fun onTokenExpired(code: Int) {
                                goLoginActivity()
                            }

                            override fun onComplete() {

                            }
                        }
                )
                .executeIt()
    }

    // A null list leaves the map empty and every row as the layout defines it, and the section
    // header is not hidden either.
    private fun applyRules(list: ArrayList<OTCRule>?) {
        rules.clear()

        if (list != null) {
            var hasRule = false
            val iterator = list.iterator()

            iterator.forEach {
                // Status 2 marks a rule as active, and its row is shown; any other status hides
                // the row, and unknown ids are skipped. Rule 3 drives the fourth input group and
                // rule 4 the third, and checkData uses the same crossed mapping.
                when (it.rule_id) {
                    1 -> {
                        if (it.status == 2) {
                            // The hint is set only when a positive max exists, as "min~max"; with
                            // max 0 the row shows but keeps its default hint.
                            if (it.max_value > 0) et_require1.hint = "${it.min_value}~${it.max_value}"
                            hasRule = true
                        }

                        // Stored even when inactive, so checkData has to test status again.
                        rules[1] = it
                        tag1.appear(it.status == 2)
                        et_require1.appear(it.status == 2)
                        tv_danwei1.appear(it.status == 2)
                        v1.appear(it.status == 2)
                    }

                    2 -> {
                        if (it.status == 2) {
                            if (it.max_value > 0) et_require2.hint = "${it.min_value}~${it.max_value}"
                            hasRule = true
                        }

                        rules[2] = it
                        tag2.appear(it.status == 2)
                        et_require2.appear(it.status == 2)
                        tv_danwei2.appear(it.status == 2)
                        v2.appear(it.status == 2)
                    }

                    3 -> {
                        if (it.status == 2) {
                            if (it.max_value > 0) et_require4.hint = "${it.min_value}~${it.max_value}"
                            hasRule = true
                        }

                        rules[3] = it
                        tag4.appear(it.status == 2)
                        et_require4.appear(it.status == 2)
                        // This group has no divider view to toggle, unlike the other three.
                        tv_danwei4.appear(it.status == 2)
                    }

                    4 -> {
                        if (it.status == 2) {
                            if (it.max_value > 0) et_require3.hint = "${it.min_value}~${it.max_value}"
                            hasRule = true
                        }

                        rules[4] = it
                        tag3.appear(it.status == 2)
                        et_require3.appear(it.status == 2)
                        tv_danwei3.appear(it.status == 2)
                        v3.appear(it.status == 2)
                    }
                }
            }

            // Also true for an empty list: with no active rule, the whole requirement section,
            // including its title and divider, is hidden.
            if (!hasRule) {
                tv_require_title.hide(true)
                rule_divider.hide(true)
                v_tag.hide(true)
                constrant_fuck.hide(true)
            }
        }
    }

    // Runs the checks in the order rule 1, 2, 4, 3, then the remark, and stops at the first
    // failure with a centred toast. A blank field skips its check, so every requirement is
    // optional.
    private fun checkData(): Boolean {
        val str1 = et_require1.text.toString().trim()
        val str2 = et_require2.text.toString().trim()
        val str3 = et_require3.text.toString().trim()
        val str4 = et_require4.text.toString().trim()

        val remark = et_remark.text.toString().trim()


        if (!TextUtils.isEmpty(str1) && rules.containsKey(1)) {
            val maxStr = rules[1]!!
            // Only an active rule with a positive max bounds the value; otherwise any entry
            // passes.
            if (maxStr.status == 2 && maxStr.max_value > 0) {
                //有规定值
                val min = maxStr.min_value
                val max = maxStr.max_value
                val value = str1.toDouble()
                // Both bounds are inclusive, so with min 1 and max 5 the value 5 passes and 5.01
                // fails. Only this message appends a percent sign.
                if (!(value >= min) || !(value <= max)) {
                    //不在规定的值之间弹出提示
                    XjToastUtils.showToastCenter(getString(R.string.rate_require, "${maxStr.min_value} ~ ${maxStr.max_value} %"), applicationContext)
                    return false
                }
            }
        }


        if (!TextUtils.isEmpty(str2) && rules.containsKey(2)) {
            val maxStr = rules[2]!!
            if (maxStr.status == 2 && maxStr.max_value > 0) {
                //有规定值
                val min = maxStr.min_value
                val max = maxStr.max_value
                val value = str2.toDouble()
                if (!(value >= min) || !(value <= max)) {
                    XjToastUtils.showToastCenter(getString(R.string.rate_nums_require, "${maxStr.min_value} ~ ${maxStr.max_value}"), applicationContext)
                    return false
                }
            }
        }

        // The third input is checked against rule 4, matching the row that applyRules ties to that
        // rule.
        if (!TextUtils.isEmpty(str3) && rules.containsKey(4)) {
            val maxStr = rules[4]!!
            if (maxStr.status == 2 && maxStr.max_value > 0) {
                //有规定值
                val min = maxStr.min_value
                val max = maxStr.max_value
                val value = str3.toDouble()
                if (!(value >= min) || !(value <= max)) {
                    XjToastUtils.showToastCenter(getString(R.string.rate_let_require, "${maxStr.min_value}~${maxStr.max_value}"), applicationContext)
                    return false
                }
            }
        }

        // The fourth input is checked against rule 3.
        if (!TextUtils.isEmpty(str4) && rules.containsKey(3)) {
            val maxStr = rules[3]!!
            if (maxStr.status == 2 && maxStr.max_value > 0) {
                //有规定值
                val min = maxStr.min_value
                val max = maxStr.max_value
                val value = str4.toDouble()
                if (!(value >= min) || !(value <= max)) {
                    XjToastUtils.showToastCenter(getString(R.string.rate_cancel_require, "${maxStr.min_value}~ ${maxStr.max_value}"), applicationContext)
                    return false
                }
            }
        }

        // The remark is optional, but when given, its trimmed length must be 10 to 240 inclusive:
        // 9 characters fail and 240 pass.
        if (!TextUtils.isEmpty(remark)) {
            if (remark.length < 10 || remark.length > 240) {
                XjToastUtils.showToastCenter(getString(R.string.remark_limit), applicationContext)
                return false
            }
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_next)
        // Without this extra nothing is wired and no rules are loaded, so the screen stays inert.
        val adBean = intent.getSerializableExtra("obj") as AdBean?

        if (adBean != null) {
            mBean = adBean
            // Only buy_flag false gives the sale title; true or null gives the buy title.
            val title = getString(if (mBean?.buy_flag == false) R.string.otc_publish_sale else R.string.otc_publish_buy)
            initToolbar(null, title, R.mipmap.icon_return_back, null, null, null)

            tv_left.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finishIt()
                }
            })

            // Only the first field gets this filter, built with the value 2.
            et_require1.filters = arrayOf(MyInputFilter(2))

            tv_right.setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    if (checkData()) {
                        val bean = mBean
                        if (bean != null) {
                            // The values are stored as trimmed strings, and empty strings are kept
                            // for fields the user left blank.
                            bean.rq_rate = et_require1.text.toString().trim()
                            bean.rq_num = et_require2.text.toString().trim()
                            bean.rq_let_time = et_require3.text.toString().trim()
                            bean.rq_cancel_time = et_require4.text.toString().trim()
                            bean.remark = et_remark.text.toString().trim()

                            val intent = Intent(this@PublishNextActivity, PublishShowActivity::class.java)
                            intent.putExtra("obj", mBean)
                            goToActivity(intent)
                        }
                    }
                }

            })

            et_remark.addTextChangedListener(object : BaseWatcher() {
                override fun afterTextChanged(s: Editable?) {
                    // Counts the trimmed length, the same measure checkData uses, so the red
                    // counter agrees with the submit check. Typing past 240 is not blocked.
                    val length = et_remark.text.toString().trim().length
                    tv_letter_length.text = "$length/240"
                    if (length > 240) {
                        tv_letter_length.textColor(R.color.special_redcolor)
                    } else {
                        tv_letter_length.textColor(R.color.font_b3)
                    }
                }

            })

            // The loading view stays until loadRules reports success or failure.
            showLoadding()
            loadRules()
        }
    }


    // Returns true; the showLoadding, hidePlaceHolder and showRetryView calls above are part of
    // the base class's placeholder handling.
    override fun needPlaceHolder(): Boolean {
        return true
    }

    override fun needToolbar(): Boolean {
        return true
    }
}
