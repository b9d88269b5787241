/*
 * Shows a list of point-earning tasks, each row with an icon, a title ending in a highlighted
 * "+points" suffix, a description and a go/done button. RecyclerView calls onCreateViewHolder to
 * build a MyViewHolder and onBindViewHolder to fill it through bindView. Tapping the button reads
 * the item shown at that moment and, if it is not done, branches on its params string to open
 * another screen, show a toast or call back to the host. Most branches then finish the hosting
 * activity, so the host must be able to close after the jump.
 */
package com.calvonix.zcoin.activites.integral

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mivanix.work.baselib.utils.ScreenUtil
import com.calvonix.zcoin.MainActivity
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.activites.invite_return.InviteNewActivity
import com.calvonix.zcoin.activites.libbao.LibMainActivity
import com.calvonix.zcoin.activites.mine.MiningMainActivity
import com.calvonix.zcoin.activites.red_paper.RedPaperActivity
import com.calvonix.zcoin.common_func.bean.IntegralMoreScoreBean
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.forgroundOk
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.personal.activity.IndexBannerActivity
import com.calvonix.zcoin.personal.activity.InviteWebAcitivity
import com.calvonix.zcoin.personal.activity.NewIdentityActiivity
import com.calvonix.zcoin.personal.activity.SafeActivity
import com.calvonix.zcoin.personal.adapter.BaseListAdapter
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.XjToastUtils

/**
 * mark is invoked for task code "11" in place of navigation, and checkPaper gates the red packet
 * screen for code "8"; both are held as var, so the host can swap them after construction.
 */
class IntegralMoreScoreAdapter(context: Context, list: ArrayList<IntegralMoreScoreBean>?, var mark: () -> Unit, var checkPaper: () -> Boolean) :
        BaseListAdapter<IntegralMoreScoreBean>(context, list) {

    /**
     * One options object serves every row. RESOURCE disk caching stores the decoded image, and the
     * default head icon shows while a load is in progress or when bean.icon gives nothing to load.
     */
    private val requestOptions = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .placeholder(R.mipmap.icon_head_default)

    /**
     * The cast holds because onCreateViewHolder only ever creates MyViewHolder; a null item is
     * passed on and bindView leaves the row untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MyViewHolder).bindView(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row view itself; parent is passed
        // only so the layout params of the item layout are applied.
        return MyViewHolder(mInflater.inflate(R.layout.item_integral_get_score, parent, false))
    }

    inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        /**
         * Views, colour, radius and strings are looked up once per holder and reused on every
         * rebind, not on each bindView call.
         */
        private val titleView = v.findViewById<TextView>(R.id.tv_title)
        private val tipView = v.findViewById<TextView>(R.id.tv_tip)
        private val iconView = v.findViewById<ImageView>(R.id.iv_head)
        private val buttonView = v.findViewById<TextView>(R.id.tv_btn)
        private val highlightColor = mContext.resources.getColor(R.color.yellow_txt)
        /**
         * 16.5dp converted to pixels for the button corners; on a screen with a density factor of
         * 2 this is about 33px.
         */
        private val cornerRadius: Float = ScreenUtil.dip2px(mContext, 16.5f).toFloat()
        private val goText = mContext.getString(R.string.score_get_more_go)
        private val doneText = mContext.getString(R.string.pay_finish)

        init {
            // The listener is attached once per holder, so it cannot capture a bean. It looks up
            // the item by adapterPosition at click time and so acts on whatever row the recycled
            // holder shows now.
            buttonView.setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    val itemData = getItem(adapterPosition)
                    // The click does nothing when there is no item or its done flag is set. There
                    // is no else branch in the when below, so an unknown params code also does
                    // nothing.
                    if (itemData != null && !itemData.done) {
                        when (itemData.params) {
                            "1" -> {
                                // Codes 1 to 5 differ only in the redirect constant. CLEAR_TOP
                                // with SINGLE_TOP reuses a running MainActivity and removes
                                // activities above it, and the extra tells it where to go. The
                                // host finishes only if mContext is an AppCompatActivity.
                                val intent = Intent(mContext, MainActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_HOME)
                                goToIntent(intent)
                                if (mContext is AppCompatActivity) {
                                    (mContext as AppCompatActivity).finish()
                                }
                            }
                            "2" -> {
                                val intent = Intent(mContext, MainActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_MARKET)
                                goToIntent(intent)
                                if (mContext is AppCompatActivity) {
                                    (mContext as AppCompatActivity).finish()
                                }
                            }
                            "3" -> {
                                val intent = Intent(mContext, MainActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_DEAL)
                                goToIntent(intent)
                                if (mContext is AppCompatActivity) {
                                    (mContext as AppCompatActivity).finish()
                                }
                            }
                            "4" -> {
                                val intent = Intent(mContext, MainActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_OTC)
                                goToIntent(intent)
                                if (mContext is AppCompatActivity) {
                                    (mContext as AppCompatActivity).finish()
                                }
                            }
                            "5" -> {
                                val intent = Intent(mContext, MainActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_ASSET)
                                goToIntent(intent)
                                if (mContext is AppCompatActivity) {
                                    (mContext as AppCompatActivity).finish()
                                }
                            }
                            "6" -> {
                                val actiieSetting = MyApplication.ACTIE_SETTING
                                // Codes 6 to 8 start from the application-wide context, not
                                // mContext, so the host is finished only when that context is
                                // itself an AppCompatActivity.
                                val currentContext = MyApplication.getContext()
                                // If the settings object is null, both comparisons are false and
                                // the toast is shown. Only lbb_status 2 or 3 opens the screen.
                                if (actiieSetting?.lbb_status == 2 || actiieSetting?.lbb_status == 3) {
                                    val libIntent = Intent(currentContext, LibMainActivity::class.java)
                                    goToIntent(libIntent)
                                    if (currentContext is AppCompatActivity) {
                                        currentContext.finish()
                                    }
                                } else {
                                    // With no current context, the click ends silently with no
                                    // toast.
                                    if (currentContext != null) {
                                        XjToastUtils.showToastCenter(currentContext.getString(R.string.actviity_not_begin), currentContext)
                                    }
                                }
                            }
                            "7" -> {//挖矿
                                val actiieSetting = MyApplication.ACTIE_SETTING
                                val currentContext = MyApplication.getContext()
                                // Only mining_status 2 (started, as on the activity hub) opens
                                // mining. A null settings object fails this check and shows the toast.
                                if (actiieSetting?.mining_status == 2) {
                                    val libIntent = Intent(currentContext, MiningMainActivity::class.java)
                                    goToIntent(libIntent)
                                    if (currentContext is AppCompatActivity) {
                                        currentContext.finish()
                                    }
                                } else {
                                    if (currentContext != null) {
                                        XjToastUtils.showToastCenter(currentContext.getString(R.string.actviity_not_begin), currentContext)
                                    }
                                }
                            }
                            "8" -> {//红包
                                val actiieSetting = MyApplication.ACTIE_SETTING
                                val currentContext = MyApplication.getContext()
                                // Only red_packet_status 0 passes. Even then, the screen opens
                                // only when checkPaper returns true. A false result shows nothing
                                // here, so any feedback is left to the callback.
                                if (actiieSetting?.red_packet_status == 0) {
                                    if (checkPaper.invoke()) {
                                        goToIntent(Intent(currentContext, RedPaperActivity::class.java))
                                        if (currentContext is AppCompatActivity) {
                                            currentContext.finish()
                                        }
                                    }
                                } else {
                                    if (currentContext != null) {
                                        XjToastUtils.showToastCenter(currentContext.getString(R.string.actviity_not_begin), currentContext)
                                    }
                                }
                            }
                            "9" -> {//boss邀请
                                val actiieSetting = MyApplication.ACTIE_SETTING
                                // A missing settings object or a missing icp_status counts as 1.
                                // For example, null settings open the web invite page, and
                                // icp_status 0 opens InviteNewActivity. The host is finished after
                                // either branch.
                                if ((actiieSetting?.icp_status ?: 1) == 1) {
                                    val intent = Intent(mContext, InviteWebAcitivity::class.java)
                                    // The page address comes from Constants.getCommonActivityUrl
                                    // with a fixed path, and it is passed under the "url" key that
                                    // the web activity reads.
                                    intent.putExtra("url", Constants.getCommonActivityUrl("activity/Superbroker/Invite_recode"))
                                    goToIntent(intent)
                                } else {
                                    goToIntent(Intent(mContext, InviteNewActivity::class.java))
                                }
                                if (mContext is AppCompatActivity) {
                                    (mContext as AppCompatActivity).finish()
                                }
                            }
                            "10" -> {
                                val intent = Intent(mContext, IndexBannerActivity::class.java)
                                // The item's own h5_url is passed through unchecked, so a row with
                                // no h5_url starts the banner screen with a null url extra.
                                intent.putExtra("url", itemData.h5_url)
                                goToIntent(intent)
                                // Case 10 tests for any Activity, not only
                                // AppCompatActivity, before finishing.
                                if (mContext is Activity) {
                                    (mContext as Activity).finish()
                                }
                            }
                            "11" -> {//积分商城: this list sits on the points homepage, so sign in here
                                mark.invoke()
                            }
                            "12" -> {//完善资料
                                // Codes 12 and 13 open a single screen each and close an
                                // AppCompatActivity host, with no settings check.
                                goToIntent(Intent(mContext, NewIdentityActiivity::class.java))
                                if (mContext is AppCompatActivity) {
                                    (mContext as AppCompatActivity).finish()
                                }
                            }
                            "13" -> {//开启安全设置
                                goToIntent(Intent(mContext, SafeActivity::class.java))
                                if (mContext is AppCompatActivity) {
                                    (mContext as AppCompatActivity).finish()
                                }
                            }
                        }

                    }
                }
            })
        }

        /**
         * Rebinding fills every view on each call, so a recycled holder shows nothing left over
         * from its previous item.
         */
        fun bindView(bean: IntegralMoreScoreBean?) {
            if (bean == null) return
            tipView.text = bean.task_desc
            titleView.text = bean.task_name
            // The suffix range is measured at the end of the combined string. For task_name "Sign
            // in" and points 5, spareText is "Sign in +5" with length 10, and "+5" has length 2,
            // so the range 8 to 10 gets highlightColor.
            val spareText = "${bean.task_name} +${bean.points}"
            titleView.forgroundOk(spareText.length - "+${bean.points}".length, spareText.length, spareText, highlightColor)
            // The button's look follows isTaskDone(), while the click handler tests the done
            // field. Each state sets both the label and the background colour, so a reused holder
            // never keeps the other state's label or colour.
            if (!bean.isTaskDone()) {
                buttonView.text = goText
                buttonView.shapeBg(R.color.btn_or_special, cornerRadius)
            } else {
                buttonView.text = doneText
                buttonView.shapeBg(R.color.font_b2, cornerRadius)
            }
            // Glide is bound to mContext's lifecycle. Loading into a reused iconView replaces the
            // earlier request for that view, so a late image from a previous row does not
            // overwrite this one.
            Glide.with(mContext).load(bean.icon).apply(requestOptions).into(iconView)
        }
    }

}
