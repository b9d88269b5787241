/*
 * Tells a MultiAutoCompleteTextView which stretch of the text to complete, using the '@' of an
 * email address as the boundary. The token ends at the first '@' at or after the cursor, or at the
 * end of the text. terminateToken returns the chosen text with its content unchanged.
 */
package com.calvonix.zcoin.widget;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

public class MailBoxAssociateTokenizer implements
        MultiAutoCompleteTextView.Tokenizer {

    /**
     * i is the first '@' anywhere in the text, or the text length when there is none. When i is
     * not before the token end, the token starts at 0. For example, "abc@g" with the cursor at 5
     * gives i = 3 and end 5, so the result is 3; "abc" with the cursor at 3 gives i = 3 and end 3,
     * so the result is 0.
     */
    public int findTokenStart(CharSequence text, int cursor) {
        // 从文本框中开始自动提示
        String str = text.toString();
        int i = str.indexOf("@");
        if (i < 0) {//字符串中不含@
            i = text.length();
        }
        if (i >= findTokenEnd(text, cursor)) {
            i = 0;
        }
        return i;
    }

    public int findTokenEnd(CharSequence text, int cursor) {
        final int length = text.length();
        for (int i = cursor; i < length; i++) {
            if (text.charAt(i) == '@') {
                return i;
            }
        }
        return length;
    }

    public CharSequence terminateToken(CharSequence text) {
        int i = text.length();

        // Trailing spaces are skipped only for this check; the text returned keeps them.
        while (i > 0 && text.charAt(i - 1) == ' ') {
            i--;
        }

        if (i > 0 && text.charAt(i - 1) == '@') {
            return text;
        } else {
            // Spanned text is copied into a new SpannableString with all its spans; other text is
            // returned as it is.
            if (text instanceof Spanned) {
                SpannableString sp = new SpannableString(text);
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(),
                        Object.class, sp, 0);
                return sp;
            } else {
                return text;
            }
        }
    }
}
