package com.calvonix.zcoin.otc.widget

import android.view.View
import android.widget.TextView
import com.calvonix.zcoin.otc.bean.OTCPayMethod

/**
 * Waiting-for-payment order: tapping the method switch shows the seller's next receiving method of
 * the list, refills the rows and points the code, name and account rows at that method.
 */
internal class MethodViewClickListener(
    private val methods: ArrayList<OTCPayMethod>,
    method: OTCPayMethod,
    private val methodTagView: TextView,
    private val nameView: TextView,
    private val codeTagView: TextView,
    private val codeView: TextView,
    private val accountTagView: TextView,
    private val accountView: TextView,
    private val layout: OTCDetailPayInfoLayout,
    private val list: ArrayList<OTCPayMethod>,
    private val showCode: (String) -> Unit
) : View.OnClickListener {

    private var index = Math.max(0, methods.indexOf(method))

    override fun onClick(view: View) {
        if (methods.isEmpty()) return
        index = (index + 1) % methods.size
        val current = methods[index]
        layout.fillMethodViews(methodTagView, nameView, codeTagView, codeView, accountTagView, accountView, current)
        codeView.setOnClickListener(CodeViewClickListener(current, layout, list, showCode))
        nameView.setOnClickListener(NameViewClickListener(current, layout, list, showCode))
        accountView.setOnClickListener(AccountViewClickListener(current, layout, list, showCode))
    }
}
