package com.mivanix.work.baselib.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Input format checks and masking of account strings.
 */
public class ValidateUtils {

    /**
     * A non-negative number as typed into the order inputs: digits with an optional decimal part, "12." included while
     * the decimals are still being typed.
     */
    public static boolean validateNum(String str) {
        return !TextUtils.isEmpty(str) && str.matches("[0-9]+(\\.[0-9]*)?");
    }

    public static boolean validateEmail(String str) {
        return !TextUtils.isEmpty(str) && str.matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    }

    /**
     * 8-20 characters holding both letters and digits.
     */
    public static boolean validatePwd(String str) {
        return !TextUtils.isEmpty(str) && str.length() >= 8 && str.length() <= 20
                && str.matches(".*[A-Za-z].*") && str.matches(".*[0-9].*");
    }

    /**
     * Every code must be 6 digits; with no code asked for (e.g. TibiDialog with only the asset password) there is
     * nothing to refuse.
     */
    public static boolean isCodeLengthVali(String... codes) {
        if (codes == null) return false;
        for (String code : codes) {
            if (code == null || !code.matches("[0-9]{6}")) return false;
        }
        return true;
    }

    public static boolean validateRegex(String regex, String str) {
        if (TextUtils.isEmpty(regex)) return true;
        if (str == null) return false;
        try {
            return Pattern.compile(regex).matcher(str).matches();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Anti-phishing code: 4-20 letters, digits or underscores.
     */
    public static boolean validateFishCode(String str) {
        return !TextUtils.isEmpty(str) && str.matches("[A-Za-z0-9_]{4,20}");
    }

    /**
     * Masks the middle of a phone number (isPhone) or the local part of an email.
     */
    public static String getStartStr(String str, boolean isPhone) {
        if (TextUtils.isEmpty(str)) return "";
        if (isPhone) {
            return getCardStr(str);
        }
        int at = str.indexOf('@');
        if (at <= 0) return getCardStr(str);
        String name = str.substring(0, at);
        String head = name.length() > 2 ? name.substring(0, 2) : name.substring(0, 1);
        return head + "****" + str.substring(at);
    }

    /**
     * Keeps the first 3 and last 4 characters (emails: the first 2 of the name and the domain).
     */
    public static String getCardStr(String str) {
        if (TextUtils.isEmpty(str)) return "";
        int at = str.indexOf('@');
        if (at > 0) return getStartStr(str, false);
        if (str.length() <= 7) {
            return str.length() <= 2 ? str : str.substring(0, 1) + "****" + str.substring(str.length() - 1);
        }
        return str.substring(0, 3) + "****" + str.substring(str.length() - 4);
    }

    public static boolean validateWebSite(String str) {
        return !TextUtils.isEmpty(str) && str.matches("^(?i)(https?|ftp)://[^\\s]+$");
    }

    /**
     * 2-20 characters of letters (any script), digits or underscores.
     */
    public static boolean isNicknameAvaliable(String str) {
        return !TextUtils.isEmpty(str) && str.matches("^[\\p{L}0-9_]{2,20}$");
    }

    /**
     * Bank card numbers: 10-30 digits.
     */
    public static boolean validateCard(String str) {
        return !TextUtils.isEmpty(str) && str.replace(" ", "").matches("[0-9]{10,30}");
    }

    /**
     * Login account: an email or a phone number of 5-20 digits.
     */
    public static boolean validateAccount(String str) {
        return validateEmail(str) || (!TextUtils.isEmpty(str) && str.matches("[0-9]{5,20}"));
    }

    /**
     * Contact details (phone, email, messenger id): 2-64 visible characters.
     */
    public static boolean isCommunicationAvalible(String str) {
        return !TextUtils.isEmpty(str) && str.length() >= 2 && str.length() <= 64 && !str.matches(".*\\s.*");
    }
}
