/*
 * A notice dialog for a site activity that cannot be dismissed with the back key. It shows a
 * language-dependent image, a detail button and a close icon. The detail button passes the bean's
 * label and url to callbacck, then dismisses. Both exits end in the dismiss listener, which, if
 * "not again" is ticked, adds the bean's ID to a HashSet stored in Hawk under "activity_no_more",
 * so IDs build up across dialogs.
 */
package com.calvonix.zcoin.widget

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mivanix.work.baselib.BaseApplication
import com.mivanix.work.baselib.utils.ScreenUtil
import com.orhanobut.hawk.Hawk
import com.calvonix.zcoin.MyApplication
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.bean.ActivityNotifyBean
import com.calvonix.zcoin.ext.shapeBg
import java.util.HashSet

class SiteActivityDialog(var mContext: Context, var bean: ActivityNotifyBean, var callbacck: ((label: Int, url: String) -> Unit)) :
    Dialog(mContext, R.style.style_center_dialog) {

    init {
        setCancelable(false)
        setContentView(R.layout.dialog_site_activitiy)
        setWindowSize()

        // Must follow setContentView, since setupViews looks up views in that layout.
        setupViews()
    }
    private fun setupViews(){
        updateNotifyBean(bean)
        findViewById<TextView>(R.id.tv_view_detail).shapeBg(R.color.yellow_btn, ScreenUtil.dip2px(mContext, 20.25f))
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }

        findViewById<TextView>(R.id.tv_view_detail).setOnClickListener {
            // The callback runs before dismiss, so the dismiss listener sees its effects
            // afterwards.
            callbacck.invoke(bean.label, bean.url)
            dismiss()
        }

        setOnDismissListener {
            var ck = findViewById<CheckBox>(R.id.ck_not_again).isChecked
            if (ck) {
                // Null until the key has first been stored; a new set is started then.
                var hash = Hawk.get<HashSet<Any>>("activity_no_more")
                if (hash == null) {
                    hash = HashSet<Any>()
                }
                hash.add(bean.ID)
                Hawk.put("activity_no_more", hash)
            }
        }
    }


    private fun setWindowSize() {

        val window = window

        if (window != null) {
            val layoutParams = window.attributes
            // Width is 4/5 of the stored screen width, e.g. 1080 px gives 864 px.
            layoutParams.width = (MyApplication.SCREENWIDTH * 4 / 5f).toInt()
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            window.attributes = layoutParams
        }
    }

    /**
     * Replaces bean, so later clicks and the dismiss listener use the new label, url and ID.
     * Language codes starting with "zh" load image; all others load image_en, with Glide caching
     * it on disk.
     */
    public fun updateNotifyBean(bbb: ActivityNotifyBean) {
        bean = bbb
        val url = if (BaseApplication.local_language.startsWith("zh")) {
            bbb.image
        } else {
            bbb.image_en
        }
        Glide.with(MyApplication.getContext()).load(url).apply(
            RequestOptions().fitCenter().diskCacheStrategy(
                DiskCacheStrategy.ALL
            )
        ).into(findViewById<ImageView>(R.id.ad_container))
    }
}
