/*
 * Fills a RecyclerView list of point-earning tasks and turns a tap on a task's button into
 * navigation to the screen that task names. The base adapter supplies the list, getItem and the
 * inflater. onCreateViewHolderCommon inflates one row, and onBindCommonHolder hands the row's bean
 * to MyViewHolder.bindView, which sets the text, the button style and the icon. The click listener
 * is set once per holder and looks up the bean again at click time through adapterPosition, so a
 * recycled row acts on its current item. Activity-gated tasks read the shared
 * MyApplication.ACTIE_SETTING, and the red-packet task also asks the checkPaper callback.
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
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.IntegralMoreScoreBean
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.forgroundOk
import com.calvonix.zcoin.ext.shapeBg
import com.calvonix.zcoin.personal.activity.IndexBannerActivity
import com.calvonix.zcoin.personal.activity.InviteWebAcitivity
import com.calvonix.zcoin.personal.activity.NewIdentityActiivity
import com.calvonix.zcoin.personal.activity.SafeActivity
import com.calvonix.zcoin.utils.Constants
import com.calvonix.zcoin.utils.XjToastUtils

import java.util.ArrayList

/**
 * checkPaper is called only when a task with params "8" is tapped and the red-packet status allows
 * entry; if it returns false, the user stays on this screen and sees no toast.
 */
class IntegralMoreScoreTaskAdapter(
    context: Context,
    list: ArrayList<IntegralMoreScoreBean>?,
    retryCallback: () -> Unit,
    var checkPaper: () -> Boolean
) :
    BaseListKtAdapter<IntegralMoreScoreBean>(context, list, retryCallback) {
    /**
     * One options object is shared by all rows: it caches the decoded image on disk and shows the
     * default head icon while an icon loads.
     */
    private val options = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
        .placeholder(R.mipmap.icon_head_default)

    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = getItem(position)
        // The cast holds because onCreateViewHolderCommon only ever creates MyViewHolder.
        val viewHolder = holder as MyViewHolder
        viewHolder.bindView(bean)

    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MyViewHolder(
            mInflater.inflate(
                R.layout.item_integral_get_score,
                parent,
                false
            )
        )
    }

    inner class MyViewHolder(v: View) :
        RecyclerView.ViewHolder(v) {
        private val titleView = v.findViewById<TextView>(R.id.tv_title)
        private val tipView = v.findViewById<TextView>(R.id.tv_tip)
        private val iconView = v.findViewById<ImageView>(R.id.iv_head)
        private val btnView = v.findViewById<TextView>(R.id.tv_btn)

        /**
         * Resolved once per holder rather than on every bind; it colors the "+points" suffix of
         * the title.
         */
        private val highlightColor = context.resources.getColor(R.color.yellow_txt)
        /**
         * 33 / 2 = 16.5 dp converted to pixels, used as the button's corner radius in both the
         * done and not-done states.
         */
        private val cornerRadius = ScreenUtil.dip2px(context, 33f / 2).toFloat()

        private val goText: String = context.getString(R.string.score_get_more_go)
        private val finishText: String = context.getString(R.string.pay_finish)

        /**
         * The listener is registered here, once per holder, rather than in bindView; the item is
         * resolved on each click instead of being captured at bind time.
         */
        init {
            btnView.setOnClickListener(object : SubClickListener("") {
                override fun singleClick() {
                    val bean = getItem(adapterPosition)

                    // Missing items and finished tasks ignore the tap, and a params value not
                    // matched below also does nothing.
                    if (bean != null && !bean.done) {
                        // params selects the screen the task leads to
                        when (bean.params) {
                            "1" -> {
                                val intent = Intent(context, MainActivity::class.java)
                                // CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity,
                                // removes the activities above it and hands it this intent instead
                                // of creating a new instance; the redirect extra chooses what it
                                // shows. Cases "1" to "5" differ only in that extra.
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_HOME)
                                goToIntent(intent)
                                // The current screen is closed only when the adapter was built
                                // with an AppCompatActivity context.
                                if (context is AppCompatActivity) {
                                    (context as AppCompatActivity).finish()
                                }
                            }
                            "2" -> {
                                val intent = Intent(context, MainActivity::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_MARKET)
                                goToIntent(intent)
                                if (context is AppCompatActivity) {
                                    (context as AppCompatActivity).finish()
                                }
                            }
                            "3" -> {
                                val intent = Intent(context, MainActivity::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_DEAL)
                                goToIntent(intent)
                                if (context is AppCompatActivity) {
                                    (context as AppCompatActivity).finish()
                                }
                            }
                            "4" -> {
                                val intent = Intent(context, MainActivity::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_OTC)
                                goToIntent(intent)
                                if (context is AppCompatActivity) {
                                    (context as AppCompatActivity).finish()
                                }
                            }
                            "5" -> {
                                val intent = Intent(context, MainActivity::class.java)
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                                intent.putExtra(Constants.KEY_REDIRECT, Constants.REDIRECT_ASSET)
                                goToIntent(intent)
                                if (context is AppCompatActivity) {
                                    (context as AppCompatActivity).finish()
                                }
                            }
                            "6" -> {
                                val register_activities_setting = MyApplication.ACTIE_SETTING
                                // Entry is allowed for lbb_status 2 or 3; with no settings loaded,
                                // both comparisons are false and the toast is shown.
                                val lib_activities_start =
                                    register_activities_setting?.lbb_status == 2 || register_activities_setting?.lbb_status == 3
                                // This local shadows the adapter's context, so the intent, the
                                // finish check and the toast below all use the application
                                // context.
                                val context =
                                    MyApplication.getContext()

                                if (lib_activities_start) {
                                    goToIntent(Intent(context, LibMainActivity::class.java))
                                    if (context is AppCompatActivity) {
                                        context.finish()
                                    }
                                } else {
                                    if (context != null) {
                                        XjToastUtils.showToastCenter(context.getString(R.string.actviity_not_begin),context)
                                    }
                                }
                            }
                            "7" -> {
                                val register_activities_setting = MyApplication.ACTIE_SETTING
                                // Only mining_status 2 (started) allows entry. Null settings deny it.
                                var hasPermission = register_activities_setting?.mining_status == 2

                                // As in case "6", this shadowing local replaces the adapter's
                                // context for everything in this branch.
                                val context = MyApplication.getContext()

                                if (hasPermission) {
                                    goToIntent(Intent(context, MiningMainActivity::class.java))
                                    if (context is AppCompatActivity) {
                                        context.finish()
                                    }
                                } else {
                                    if (context != null) {
                                        XjToastUtils.showToastCenter(
                                            context.getString(R.string.actviity_not_begin),
                                            context
                                        )
                                    }
                                }
                            }
                            "8" -> {
                                val register_activities_setting = MyApplication.ACTIE_SETTING

                                val context = MyApplication.getContext()
                                // Entry needs loaded settings with red_packet_status exactly 0;
                                // null settings or any other value show the toast.
                                if (register_activities_setting != null && register_activities_setting.red_packet_status == 0) {
                                    // When checkPaper returns false, nothing more happens in this
                                    // branch, and no toast is shown.
                                    if (checkPaper()) {
                                        goToIntent(Intent(context, RedPaperActivity::class.java))
                                        if (context is AppCompatActivity) {
                                            context.finish()
                                        }
                                    }
                                } else {
                                    if (context != null) {
                                        XjToastUtils.showToastCenter(
                                            context.getString(R.string.actviity_not_begin),
                                            context
                                        )
                                    }
                                }
                            }
                            "9" -> {
                                val register_activities_setting = MyApplication.ACTIE_SETTING
                                // Elvis binds tighter than ==, so this reads (icp_status ?: 1) ==
                                // 1: missing settings or a missing icp_status count as 1 and open
                                // the web invite page.
                                var isWebType = register_activities_setting?.icp_status?:1 == 1

                                if(isWebType){
                                    val intent = Intent(context, InviteWebAcitivity::class.java)
                                    intent.putExtra(
                                        "url",
                                        Constants.getCommonActivityUrl("activity/Superbroker/Invite_recode")
                                    )
                                    goToIntent(intent)
                                }else{
                                    goToIntent(Intent(context, InviteNewActivity::class.java))
                                }

                                // This uses the adapter's context, unlike cases "6" to "8", so the
                                // current activity is finished whichever invite screen was opened.
                                if (context is AppCompatActivity) {
                                    (context as AppCompatActivity).finish()
                                }
                            }
                            "10" -> {
                                val intent = Intent(context, IndexBannerActivity::class.java)
                                // The task's own h5_url is passed as the page for the banner
                                // screen to load.
                                intent.putExtra("url", bean.h5_url)
                                goToIntent(intent)
                                // This checks Activity rather than AppCompatActivity, so any
                                // activity context passed to the adapter is finished.
                                if (context is Activity) {
                                    (context as Activity).finish()
                                }
                            }
                            "11" -> {
                                // Opens IntegralMainActivity and then finishes the current
                                // activity, as case "10" does.
                                goToIntent(Intent(context, IntegralMainActivity::class.java))
                                if (context is Activity) {
                                    (context as Activity).finish()
                                }
                            }
                            "12" -> {
                                goToIntent(Intent(context, NewIdentityActiivity::class.java))
                                if (context is AppCompatActivity) {
                                    (context as AppCompatActivity).finish()
                                }
                            }
                            "13" -> {
                                goToIntent(Intent(context, SafeActivity::class.java))
                                if (context is AppCompatActivity) {
                                    (context as AppCompatActivity).finish()
                                }
                            }
                        }
                    }
                }
            })
        }

        /**
         * A null item returns early, so the row keeps whatever it showed for its previous item.
         */
        fun bindView(bean: IntegralMoreScoreBean?) {
            if (bean == null) {
                return
            }
            tipView.text = bean.task_desc

            // With task_name "Sign in" and points 5, title is "Sign in +5" (length 10) and "+5"
            // has length 2, so the range 8 to 10 passed with highlightColor covers exactly the
            // suffix.
            val title = bean.task_name + " +" + bean.points
            titleView.forgroundOk(
                title.length - "+${bean.points}".length,
                title.length,
                title,
                highlightColor
            )
            // Both branches set the label and the background, so a recycled row never keeps the
            // other state's look.
            if (!bean.isTaskDone()) {
                btnView.text = goText

                btnView.shapeBg(R.color.btn_or_special, cornerRadius)
            } else {
                btnView.text = finishText
                btnView.shapeBg(R.color.font_b2, cornerRadius)
            }

            // The request is tied to the adapter's context, and the shared options supply the
            // placeholder and the caching.
            Glide.with(context).load(bean.icon).apply(options).into(iconView)


        }
    }
}
