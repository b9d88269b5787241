/*
 * Provides a chat input bar made of a text field with auto-complete suggestions, a send button and
 * a picture button. bindAdapter attaches the suggestion list and a callback for picked
 * suggestions, and init wires the Enter key, the send button and the picture button. Both act on
 * the views that the constructor inflates, so they only work after construction. Sending a message
 * and picking a suggestion both clear the field and hand the text to a caller lambda.
 */
package com.calvonix.zcoin.otc.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView

import com.calvonix.zcoin.R
import com.calvonix.zcoin.ext.forgroundNOK
import kotlinx.android.synthetic.main.layout_chat_input.view.*

class ChatInputLayout : LinearLayout {
    // @JvmOverloads yields both the (Context) and the (Context, AttributeSet) constructors, so the
    // view can be built in code or from XML. Inflating into this makes the synthetic view
    // properties usable.
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_chat_input, this)
    }

    // Set by bindAdapter and called with the chosen suggestion.
    private var mClickCallback: ((CharSequence) -> Unit)? = null
    fun bindAdapter(list: ArrayList<String>, clickCallback: (CharSequence) -> Unit) {
        mClickCallback = clickCallback
        // The suggestion list drops down only after at least two characters have been typed.
        et_fuck.threshold = 2
        et_fuck.setTokenizer(MultiAutoCompleteTextView.CommaTokenizer())
        et_fuck.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
            // position refers to the filtered drop-down items, not to the full list
            val item = parent.getItemAtPosition(position) as? String ?: list[position]
            // The field is cleared and the pick goes to the callback, so the choice is passed on
            // rather than left in the field.
            et_fuck.text.clear()
            mClickCallback?.invoke(item)
        }
        et_fuck.setDropDownBackgroundDrawable(null)
        et_fuck.setAdapter(MyAdapter(list))
    }


    // Declared inner so it can read the outer et_fuck text when it highlights a match.
    inner class MyAdapter(list: ArrayList<String>) :
        ArrayAdapter<String>(context, R.layout.item_dialog_tip, list) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val mView: View
            val mViewHolder: MyViewHolder
            //首先判断是否缓存过，若不添加的话会一直创建新的View，占用内存
            if (convertView == null) {
                //赐予mView新的值
                mView = LayoutInflater.from(context).inflate(R.layout.item_dialog_tip, parent, false)
                //新建一个辅助类，放入组件
                mViewHolder = MyViewHolder()
                mViewHolder.mDataView = mView.findViewById(com.mivanix.work.baselib.R.id.tv_content)
                mView.tag = mViewHolder
            } else {
                //赐予mView之前使用过的View，节省内存
                mView = convertView
                // This cast works because every view created above gets a MyViewHolder tag.
                mViewHolder = convertView.tag as MyViewHolder
            }
            // A null item is shown as empty text.
            val data = getItem(position) ?: ""
            if (TextUtils.isEmpty(data)) {
                mViewHolder.mDataView?.text = ""
            } else {
                // This is the whole field text, not only the current comma-separated token. With
                // "BTC/USDT" and typed "US", matchStart is 4 and the span is 4 to 6.
                val typed = et_fuck.text.toString()
                val matchStart = data.indexOf(typed)
                if (matchStart != -1) {
                    mViewHolder.mDataView?.forgroundNOK(matchStart, matchStart + typed.length, data, R.color.font_b1)
                } else {
                    mViewHolder.mDataView
                        ?.text =
                        data
                }
            }
            return mView
        }

        inner class MyViewHolder {
            var mDataView: TextView? = null
        }
    }

    fun init(sendMsgCallback: (CharSequence) -> Unit, touchPicCallback: () -> Unit) {
        // Empty or whitespace-only text returns false, so the key is not consumed. Because the
        // Enter down event clears the field, the matching up event finds it empty and passes
        // through.
        et_fuck.setOnKeyListener { v, keyCode, event ->
            val text = et_fuck.text.trim()
            when {
                TextUtils.isEmpty(text) -> {
                    false
                }
                keyCode == KeyEvent.KEYCODE_ENTER -> {
                    sendMsgCallback.invoke(text)
                    et_fuck.text.clear()
                    true
                }
                else -> {
                    false
                }
            }
        }
        // Whitespace-only input is ignored, and what gets sent is the trimmed text.
        tv_send.setOnClickListener {
            val msg = et_fuck.text.trim()
            if (TextUtils.isEmpty(msg)) {
                return@setOnClickListener
            }
            et_fuck.text.clear()
            sendMsgCallback.invoke(msg)
        }

        // ClickDelegate adapts the no-argument lambda to a click listener.
        img_pic.setOnClickListener(ClickDelegate(touchPicCallback))
    }

}
