/*
 * Shows two record lists as tabs, each an OnRefreshFragment kept in a two-slot array, and filters
 * them by a name typed into fl_select. initTabs reuses fragments the FragmentManager restored by
 * tag; showRecordFragment adds the chosen one on first use and hides the other in one transaction.
 * The query lives in the static mSearchName, seeded from the "name" extra; refreshSearch writes it
 * and then asks only the current tab's fragment to refresh. emptyInput tracks whether the box is
 * blank, so the clear icon and the search/cancel button change only when that state flips.
 */
package com.calvonix.zcoin.exchange.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.tabs.TabLayout
import com.calvonix.zcoin.R
import com.calvonix.zcoin.common_func.base.BaseKtActivity
import com.calvonix.zcoin.common_func.iter.OnRefreshFragment
import com.calvonix.zcoin.exchange.fragment.RecordDataFragment
import com.calvonix.zcoin.ext.appear
import com.calvonix.zcoin.ext.hide
import com.calvonix.zcoin.ext.textColor
import com.calvonix.zcoin.ext.visit
import com.calvonix.zcoin.otc.ui.fragment.RecordDataTibiFragment
import kotlinx.android.synthetic.main.activity_record_data.*

@Suppress("UNCHECKED_CAST")
class RecordDataActivity : BaseKtActivity() {
    companion object {
        /**
         * Static, so it outlives this activity and is shared by every instance; refreshSearch sets
         * it before calling refresh(true), which takes no query argument.
         */
        var mSearchName = ""
    }

    // 0 means slot 0 under tag "recharge", 1 means slot 1 under tag "tibi"; refreshSearch uses it
    // to pick the fragment to refresh.
    private var tabIndex = 0
    private val fragments = arrayOfNulls<OnRefreshFragment>(2)
    // True while fl_select holds only blanks; the watcher flips it only on an empty/non-empty
    // transition, so the header updates once per change, not per key.
    private var emptyInput = true

    // The pair carries the transaction and the slot index. The fragment is added only when no
    // fragment with its tag exists yet; then both candidates are hidden and the chosen one is
    // shown in one commit. commitAllowingStateLoss lets a tab switch after state saving go through
    // instead of throwing.
    private fun showRecordFragment(isRecharge: Boolean) {
        tabIndex = if (isRecharge) 0 else 1
        (supportFragmentManager.beginTransaction() to (if (isRecharge) 0 else 1)).apply {
            // tag names the other tab's fragment (h) and currentTag the one to show (f); e.g.
            // isRecharge false gives f "tibi" and h "recharge".
            val tag = if (isRecharge) "tibi" else "recharge"
            val currentTag = if (isRecharge) "recharge" else "tibi"
            var f = supportFragmentManager.findFragmentByTag(currentTag)
            val h = supportFragmentManager.findFragmentByTag(tag)
            if (f == null) {
                f = fragments[second] as Fragment
                first.add(R.id.fl_fuck_container, f, currentTag)
            }
            // f is hidden here and shown again just below, so the net result is f visible and h
            // hidden.
            hideFragments(f, h, first)
            first.show(f).commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record_data)
        mSearchName = intent.getStringExtra("name") ?: ""
        initTabs()
        base_header_left.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finishIt()
            }
        })

        fl_select.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val text = fl_select.text.toString().trim()
                // Example: the first letter typed into an empty box (emptyInput true) shows
                // iv_clear, switches tv_search to the highlighted search label and sets emptyInput
                // false; deleting back to blank reverses each step.
                if (emptyInput != TextUtils.isEmpty(text)) {
                    iv_clear.appear(emptyInput)
                    tv_search.textColor(if (emptyInput) R.color.btn_or_special else R.color.font_b2)
                    tv_search.text = getString(if (emptyInput) R.string.left_search else R.string.dialog_cancel)
                    emptyInput = !emptyInput
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        fl_select.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, p2: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) tv_search.performClick()
                // Returning false leaves the IME action unconsumed, so default handling still runs
                // after the simulated click.
                return false
            }
        })

        fl_select.setOnFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                // Losing focus with a blank box hides the button and reruns with an empty query so
                // the lists drop the old filter.
                if (hasFocus) tv_search.visit()
                else {
                    val text = fl_select.text.toString().trim()
                    if (TextUtils.isEmpty(text)) {
                        tv_search.hide(true)
                        refreshSearch("")
                    }
                }
            }

        })
        // The text watcher is already registered, so this setText also updates iv_clear and
        // tv_search through it.
        if (!TextUtils.isEmpty(mSearchName)) {
            fl_select.setText(mSearchName)
            fl_select.requestFocus()
            iv_clear.appear(true)
            emptyInput = false
        }
        iv_clear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Emptying the text runs the watcher, which resets the header; emptyInput ends up
                // true either way.
                fl_select.setText("")
                emptyInput = true
            }
        })
        tv_search.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val searchText = fl_select.text.toString().trim()
                // A blank query acts as cancel: drop focus, hide the button, and refresh with an
                // empty name.
                if (TextUtils.isEmpty(searchText)) {
                    fl_select.clearFocus()
                    tv_search.hide(true)
                    refreshSearch("")
                } else refreshSearch(fl_select.text.toString().trim())
            }

        })

    }

    private fun hideFragments(f: Fragment?, h: Fragment?, transaction: FragmentTransaction) {
        if (null != f) transaction.hide(f)
        if (null != h) transaction.hide(h)
    }

    private fun initTabs() {
        // position 0 starts on the first tab; any other value shows slot 1.
        val position = intent.getIntExtra("position", 0)
        val types = resources.getStringArray(R.array.record_type)
        // Fragments restored after recreation are found by tag and reused, so a second copy is
        // never added.
        fragments[0] = (supportFragmentManager.findFragmentByTag("recharge") as? OnRefreshFragment) ?: RecordDataFragment.newInstance()
        fragments[1] = (supportFragmentManager.findFragmentByTag("tibi") as? OnRefreshFragment) ?: RecordDataTibiFragment.newInstance()
        tab.addTab(tab.newTab().setText(types[0]), position == 0)
        tab.addTab(tab.newTab().setText(types[1]), position == 1)
        // The listener is attached after both addTab calls, so selecting the initial tab does not
        // call showRecordFragment; the call at the end does it once.
        tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(p0: TabLayout.Tab?) {
            }

            override fun onTabUnselected(p0: TabLayout.Tab?) {
            }

            override fun onTabSelected(p0: TabLayout.Tab?) {
                // A null tab counts as the first tab.
                showRecordFragment((p0?.position ?: 0) == 0)
            }

        })
        showRecordFragment(position == 0)
    }

    override fun needPlaceHolder(): Boolean {
        return false
    }

    private fun refreshSearch(name: String) {
        mSearchName = name
        if (tabIndex == 0) {
            fragments[0]?.refresh(true)
        } else {
            fragments[1]?.refresh(true)
        }
    }

    override fun needToolbar() = false

}
