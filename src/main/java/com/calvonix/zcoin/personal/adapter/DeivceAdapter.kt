/*
 * Shows a list of login devices, each row with platform name, location, IP and last login time,
 * and marks the row that matches the phone running the app. The adapter builds an id-and-model key
 * for this phone once, and each bound row builds the same kind of key from its bean and compares
 * the two. Tapping a row's delete icon hands the row position to removeCallback, and the caller
 * does the actual removal.
 */
package com.calvonix.zcoin.personal.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivanix.work.baselib.utils.BaseTools
import com.mivanix.work.baselib.utils.ScreenUtil
import com.mivanix.work.baselib.utils.StringUtil
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseListKtAdapter
import com.calvonix.zcoin.common_func.bean.DeviceBean
import com.calvonix.zcoin.core.SubClickListener
import com.calvonix.zcoin.ext.shapeBg
import java.util.ArrayList

class DeivceAdapter(context: Context, list: ArrayList<DeviceBean>?, retryCallback: () -> Unit , removeCallback:(position:Int)->Unit) : BaseListKtAdapter<DeviceBean>(context, list, retryCallback) {

    var removeCallback = removeCallback
    /**
     * The key is the device id, then "&", then the phone model. A bean with device_id "abc" and
     * platform "Pixel" matches only if this phone yields "abc&Pixel".
     */
    private var selfModel = BaseTools.getDeviceId(context) + "&" + BaseTools.getPhoneModel()
    private var currentLabel = context.getString(R.string.device_manager_current)
    override fun onBindCommonHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as MyViewHolder
        viewHolder.bindData(getItem(position))
    }

    override fun onCreateViewHolderCommon(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = mInflater.inflate(R.layout.item_device, parent, false)
        return MyViewHolder(itemView)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val nameView = itemView.findViewById<TextView>(R.id.tv_device_name)
        private val deleteView = itemView.findViewById<View>(R.id.iv_del)
        private val locationView = itemView.findViewById<TextView>(R.id.tv_device_location)
        private val ipView = itemView.findViewById<TextView>(R.id.tv_device_ip)
        private val lastTimeView = itemView.findViewById<TextView>(R.id.tv_device_time)
        init {
            shapeBg(itemView, R.color.common_page_bg, ScreenUtil.dip2px(context, 10f))
            // adapterPosition is read when the click happens, not when the row is bound, so the
            // position is still right after earlier rows are removed. It can be
            // RecyclerView.NO_POSITION (-1) while the holder is not bound.
            deleteView.setOnClickListener(object:SubClickListener(""){
                override fun singleClick() {
                    removeCallback.invoke(adapterPosition)
                }
            })
        }

        fun bindData(bean: DeviceBean?) {
            bean?.let {
                if(selfModel == it.device_id+"&"+it.platform){
                    // The matching row shows, for example, "Pixel(" followed by the current label
                    // and ")", and every other row shows the bare platform.
                    nameView.text = it.platform + "(" + currentLabel + ")"
                }else{
                    nameView.text = it.platform
                }
                locationView.text = it.location
                ipView.text = it.ip
                // login_time goes through the StringUtil conversion before it is shown, rather
                // than being displayed raw.
                lastTimeView.text = StringUtil.convertTargetToLocalTimeAllStr(it.login_time)
            }
        }
    }
}
