/*
 * An email field that, once a name is typed, offers a drop-down of common mail domains and
 * completes the address with the one picked. Typed text passes through enoughToFilter and the
 * overridden performFiltering, which cut it down to the part from the "@" onward. EmailAdapter's
 * EmailFilter matches that part against the mailSuffixes array, and replaceText joins the chosen
 * suffix to the typed name. A clear icon on the right is shown or hidden by the text watcher and
 * by focus changes. Tapping it empties the field through the default right listener.
 */
package com.calvonix.zcoin.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.mivanix.work.baselib.utils.ViewUtil;
import com.calvonix.zcoin.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class MailBoxAssociateView extends AppCompatAutoCompleteTextView {
    /**
     * 预测的邮箱后缀
     */
    private String[] mailSuffixes = {
            "@qq.com", "@163.com", "@126.com",
            "@139.com", "@gmail.com",
            "@outlook.com"};
    private DrawableRightListener rightListener;
    private DrawableLeftListener leftListener;
    /**
     * Holds a single external watcher, and only its afterTextChanged is forwarded. A later
     * addClearTextWatcher call replaces the earlier watcher.
     */
    private TextWatcher clearTextWatcher;

    public MailBoxAssociateView(Context context) {
        super(context);
        initView();
    }

    public MailBoxAssociateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MailBoxAssociateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void addClearTextWatcher(TextWatcher watcher) {
        this.clearTextWatcher = watcher;
    }

    @Override
    public boolean enoughToFilter() {
        // Automatic filtering runs only when an "@" is present and is not the first character:
        // "abc@" qualifies, while "@qq" and "abc" do not.
        return getText().toString().contains("@")
                && getText().toString().indexOf("@") > 0;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        /**
         * 获得当前输入的字符串
         */
        if (focused) {//有焦点弹出下拉框
            String value = this.getText().toString();
            // Unlike typing, gaining focus filters text even without an "@". A plain name such as
            // "abc" therefore shows every suffix at once.
            if (!"".equals(value)) {//不为空，显示全部的可能邮箱
                this.performFiltering(value, 0);
            }
            ViewUtil.setDrawableRight(this, TextUtils.isEmpty(this.getText().toString().trim()) ? 0 : R.mipmap.ico_close);
        } else {//无焦点，隐藏清除符
            ViewUtil.setDrawableRight(this, 0);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Drawable drawable;
            //判断触摸点是否在右侧图标的水平范围内
            if (null != rightListener && null != (drawable = this.getCompoundDrawables()[2])
                    && event.getX() >= (this.getWidth() - drawable.getBounds().width() - getPaddingRight())) {
                rightListener.onDrawableRightClick(this);
            } else if (null != leftListener && null != (drawable = this.getCompoundDrawables()[0])) {
                if (event.getX() <= (drawable.getBounds().width() + getPaddingLeft())) {
                    leftListener.onDrawableLeftClick(this);
                }
            }
        }
        // The event still goes to the superclass, so cursor placement and editing keep working
        // after an icon tap.
        return super.onTouchEvent(event);
    }

    @Override
    protected void performFiltering(CharSequence text, int keyCode) {
        String filterText = text.toString();
        int index;
        // With no "@": a name made only of letters, digits and underscores is filtered with "@",
        // which matches every suffix. Anything else, such as "a.b", closes the drop-down.
        if ((index = filterText.indexOf("@")) == -1) {
            Pattern pattern = Pattern.compile("^[a-zA-Z0-9_]+$");
            if (pattern.matcher(filterText).matches()) {
                super.performFiltering("@", keyCode);
            } else {
                this.dismissDropDown();
            }
        } else {
            // Only the domain part reaches the filter, so "abc@g" becomes "@g".
            filterText = filterText.substring(index);
            super.performFiltering(filterText, keyCode);
        }
    }

    /**
     * 邮箱自动填充
     */
    @Override
    protected void replaceText(CharSequence text) {
        String originalText = getText().toString();
        int index;
        String prefix = ((index = originalText.indexOf("@")) != -1) ? originalText.substring(0, index) : originalText;
        super.replaceText(prefix + text);
    }

    public void setDrawableLeftListener(DrawableLeftListener listener) {
        this.leftListener = listener;
    }

    /**
     * 设置右侧图标点击监听
     */
    public void setDrawableRightListener(DrawableRightListener listener) {
        this.rightListener = listener;
    }

    private void initView() {
        this.setAdapter(new EmailAdapter(getContext(), new ArrayList<>(Arrays.asList(mailSuffixes))));
        this.setThreshold(1);
        // The default right-icon action clears the text. setDrawableRightListener can replace it.
        this.setDrawableRightListener(view -> MailBoxAssociateView.this.setText(""));
        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String inputString = MailBoxAssociateView.this.getText().toString().trim();
                // Passes the ico_close resource while the trimmed text is non-empty, and 0 when it
                // is blank.
                ViewUtil.setDrawableRight(MailBoxAssociateView.this, TextUtils.isEmpty(inputString) ? 0 : R.mipmap.ico_close);
                if (null != clearTextWatcher)
                    clearTextWatcher.afterTextChanged(s);
            }
        });
    }

    public interface DrawableRightListener {
        void onDrawableRightClick(View view);
    }

    public interface DrawableLeftListener {
        void onDrawableLeftClick(View view);
    }

    /**
     * 自定义邮箱后缀适配器定制
     */
    private class EmailAdapter extends ArrayAdapter<String> {
        public EmailAdapter(Context context, @NonNull ArrayList<String> objects) {
            // The adapter holds its own list copy, because publishResults clears and refills it on
            // every pass.
            super(context, R.layout.item_layout_spinner3, objects);
        }

        @NonNull
        @Override
        public Filter getFilter() {
            // Returns a new EmailFilter on each call, so no state carries over between passes.
            return new EmailFilter();
        }

        @NonNull
        @Override
        public View getView(int position, @Nullable View convertView,
                            @NonNull ViewGroup parent) {
            MyViewHolder viewHolder;
            if (convertView == null) {//获得内容
                convertView = LayoutInflater.from(this.getContext()).inflate(R.layout.item_layout_spinner, parent, false);
                convertView.setBackgroundResource(R.color.common_page_bg);
                viewHolder = new MyViewHolder();
                viewHolder.mDateView = (TextView) convertView;
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (MyViewHolder) convertView.getTag();
            }
            /**
             * 获得当前输入的字符串
             */
            String originalText = getText().toString();
            int index;
            if ((index = originalText.indexOf("@")) != -1) {
                String prefix = originalText.substring(0, index);
                SpannableString spannableString = new SpannableString(prefix + getItem(position));
                ViewUtil.getForground(spannableString, null, getResources().getColor(R.color.font_b2), 0, prefix.length());
                viewHolder.mDateView.setText(spannableString);
            } else {
                viewHolder.mDateView.setText(originalText + getItem(position));
            }
            return convertView;
        }

        /**
         * 自定义Filter方法
         */
        private class EmailFilter extends Filter {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // An empty constraint returns a copy of all the suffixes.
                if (constraint == null || constraint.length() == 0) {
                    List<String> list;
                    synchronized (this) {
                        list = Arrays.asList(mailSuffixes.clone());
                    }
                    results.values = list;
                    results.count = list.size();
                } else {
                    constraint = constraint.toString().toLowerCase();
                    // Drops the leading "@" added by the view's performFiltering. "@g" becomes
                    // "g", which among the six suffixes matches only "@gmail.com", while a bare
                    // "@" becomes "" and matches all of them.
                    constraint = constraint.toString().substring(1);
                    List<String> mOriginalValues;
                    //初始化一下集合（复制数组）
                    synchronized (this) {
                        mOriginalValues = new ArrayList<>(Arrays.asList(mailSuffixes));
                    }
                    int count = mOriginalValues.size();
                    ArrayList<String> newValues = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        String value = mOriginalValues.get(i);
                        String valueText = value.toString().toLowerCase();
                        // First match against the whole name
                        //遍历邮箱后缀集合，如果邮箱后缀中包含constraint，则加入结果
                        if (valueText.contains(constraint.toString())) {
                            newValues.add(value);
                        } else {
                            String[] words = valueText.split(" ");
                            for (String temp : words) {
                                if (temp.contains(constraint.toString())) {
                                    newValues.add(value);
                                    break;
                                }
                            }
                        }
                    }
                    results.values = newValues;
                    results.count = newValues.size();
                }
                return results;
            }

            @Override
            //控件显示过滤后的集合内容
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The adapter's items are replaced in full on each pass. An empty result leaves
                // the list cleared and invalidates the data set.
                clear();
                if (results.count > 0) {
                    //首先清除所有的邮箱后缀，然后把results中的邮箱后缀添加进控件中
                    List<String> values = (List<String>) results.values;
                    for (String value : values) {
                        add(value);
                    }
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        }

        public class MyViewHolder {
            protected TextView mDateView;
        }
    }
}
