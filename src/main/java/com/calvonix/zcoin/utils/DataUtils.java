/*
 * Provides static helpers that turn numeric strings, doubles and floats into display text, and
 * that compare and check numeric text. Most conversions build a BigDecimal from the value's string
 * form. Every truncation uses ROUND_DOWN, so extra digits are cut toward zero rather than rounded,
 * for example 1.239 at scale 2 gives 1.23. Empty strings usually map to a default such as "0",
 * "0.00" or "", but non-numeric text still throws NumberFormatException from BigDecimal or Double.
 * The formatters build on each other: convertVolume and getActivityString use loadCommon and
 * loadDecimal, and getRmbConvertThousand passes its result through addThousandSeparator.
 */
package com.calvonix.zcoin.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivanix.work.baselib.utils.StringUtil;
import com.mivanix.work.baselib.utils.ValidateUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class DataUtils {


    /**
     * Gson parses the JSON array into the given array type. Arrays.asList wraps it as a fixed-size
     * list backed by that array, so add and remove on the result throw
     * UnsupportedOperationException.
     */
    public static <T> List<T> StringToList(String json, Class<T[]> cls) {
        //使用fromJson()方法解析json字符串
        T[] arr = new Gson().fromJson(json, cls);

        return Arrays.asList(arr);
    }

    /**
     * 给数字添加千分符
     * 同时支持正负数
     *
     * @param v 数字或字符串
     * @return 返回格式化千分符后的字符串
     */
    public static String addThousandSeparator(String v) {
        if (v == null) return null;

        // This index is used only when no sign or approximate mark is split off.
        int idx = v.indexOf(".");

        // A leading "-", "+" or "≈ " is split off so that only digits get grouped. The approximate
        // mark is two characters long, and each sign is one.
        boolean plusMinusMark =
                v.startsWith("-")
                        || v.startsWith("+")
                        || v.startsWith("≈ ");

        if (plusMinusMark && v.length() > 1) {
            int _prefixLen = v.startsWith("≈ ") ? 2 : 1;
            String _v = v.substring(_prefixLen);

            String prefix = v.substring(0, _prefixLen);

            int _idx = _v.indexOf(".");
            // Only the part before the first dot is grouped; the dot and fraction are appended
            // unchanged. For example, "-1234567.89" becomes "-" + "1,234,567" + ".89". A dot right
            // after the prefix, as in "-.5", falls to the else branch, which returns the dotted
            // text unchanged.
            if (_idx > 0) {
                String a = _v.substring(0, _idx);
                String b = _v.substring(_idx);

                return prefix + addThousandSeparatorForInteger(a) + b;
            } else {
                return prefix + addThousandSeparatorForInteger(_v);
            }
        } else {
            // A lone "-" or "+" also lands here, because its length is 1, and it comes back as
            // given.
            if (idx > 0) {
                String a = v.substring(0, idx);
                String b = v.substring(idx);

                return addThousandSeparatorForInteger(a) + b;
            } else {
                return addThousandSeparatorForInteger(v);
            }
        }
    }

    /**
     * 给整数型字符串添加千分位符 只能是整数
     *
     * @param s
     * @return
     */
    public static String addThousandSeparatorForInteger(String s) {
        // Text containing a dot is returned untouched.
        if (s.indexOf(".") != -1) {
            return s;
        }
        int end = s.length();
        int start;
        ArrayList<String> list = new ArrayList<String>();
        // Cuts three-character groups from the right and stores them in reverse. The loop below
        // emits them left to right, each followed by a comma, and the last comma is then deleted.
        // For "1234567" the list is ["567","234","1"] and the result is "1,234,567"; an empty
        // string gives "".
        while (end > 3) {
            start = end - 3;
            list.add(s.substring(start, end));
            end = end - 3;
        }
        list.add(s.substring(0, end));
        StringBuffer result = new StringBuffer();
        for (int i = list.size() - 1; i >= 0; i--) {
            result.append(list.get(i) + ",");
        }
        result.deleteCharAt(result.length() - 1);
        return result.toString();
    }

    /**
     * Returns true if target equals any of the given values; with no values it returns false.
     */
    public static boolean belongTo(int target, int... values) {
        for (int value : values) {
            if (value == target)
                return true;
        }
        return false;

    }

    /**
     * 成交量格式化，大于等于一百万时以M为单位
     *
     * @param volume
     * @return
     */
    public static String convertVolume(double volume) {

        // Volumes of one million or more are shown in millions with the suffix M, using the
        // quotient from StringUtil.divideJindu with 2 as its last argument. Smaller volumes are
        // printed without an exponent and cut to at most eight decimals by loadDividerStr.
        if (volume >= 1000000) {
            return DataUtils.loadCommon(StringUtil.divideJindu(volume, 1000000d, 2)) + "M";

        } else {
            return DataUtils.loadDividerStr(DataUtils.loadCommon(volume));
        }

    }


    public static double doubleConvert(double value, int scale) {
        // Building from value + "" uses the double's shortest decimal text, so 0.1 stays 0.1
        // instead of the long binary expansion that new BigDecimal(0.1) would give. ROUND_DOWN
        // then truncates, for example 2.679 at scale 2 gives 2.67.
        BigDecimal bd = new BigDecimal(value + "");
        return bd.setScale(scale, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static double doubleConvertStr(String value, int scale) {
        BigDecimal bd = new BigDecimal(value);
        return bd.setScale(scale, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static float floatConvert(float value, int scale) {
        BigDecimal bd = new BigDecimal(value + "");
        // Same as doubleConvert but for floats; the truncated value is narrowed back to a float.
        return bd.setScale(scale, BigDecimal.ROUND_DOWN).floatValue();
    }

    public static String floatConvertStr(float value, int scale) {
        BigDecimal bd = new BigDecimal(value + "");
        // Trailing zeros up to the scale are kept, for example 1.5f at scale 3 gives "1.500".
        return bd.setScale(scale, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /**
     * 为空或为0时返回0.00，小数位超过八位时截取八位
     *
     * @param value
     * @return
     */
    public static String getActivityString(String value) {
        // Double.valueOf throws on non-numeric text. Whole numbers come back unchanged, fractions
        // with up to eight digits go through loadCommon, and longer fractions are truncated to
        // eight. For example, "0.123456789" gives "0.12345678". Zero in any form, such as "0.000",
        // gives "0.00".
        if (!TextUtils.isEmpty(value) && Double.valueOf(value) != 0) {
            int index = value.indexOf(".");
            if (index == -1) {
                return value;
            }
            if (value.length() - index - 1 <= 8) {
                return loadCommon(value);
            }
            return loadDecimal(value, 8);
        }
        return "0.00";
    }


    /**
     * True only for text that Double.parseDouble accepts and that also contains a dot. So "12" and
     * "1e5" give false, while "1.5" gives true.
     */
    public static boolean isDouble(String value) {
        try {
            Double.parseDouble(value);
            if (value.contains("."))
                return true;
            return false;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 1.小数转化
     *
     * @param value
     * @return
     */
    public static double pasrseDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0d;
        } else {
            // Going through BigDecimal lets exponent input such as "1E+3" be read and returned as
            // the plain value 1000.
            return Double.valueOf(new BigDecimal(value).toPlainString());
        }
    }

    /**
     * 1.小数转化
     *
     * @param value
     * @param scale 保留小数位数
     * @return
     */
    public static String loadDecimal(double value, int scale) {
        // Zero is written out by hand with scale zeros after the point, for example "0.000" at
        // scale 3. At scale 0 the loop adds nothing and the result is replaced by "0". Nonzero
        // values are truncated to the scale.
        if (value == 0) {
            String str = "0.";

            for (int i = 0; i < scale; i++) {
                str = str + "0";
            }
            if (scale == 0) {
                str = "0";
            }
            return str;


        } else {
            return new BigDecimal(value + "").setScale(scale, BigDecimal.ROUND_DOWN).toPlainString();
        }


    }

    /**
     * 1.小数转化
     *
     * @param value
     * @param scale 保留小数位数
     * @return
     */
    public static String loadDecimal(float value, int scale) {
        // Zero is handled the same way as in the double overload.
        if (value == 0) {
            String str = "0.";

            for (int i = 0; i < scale; i++) {
                str = str + "0";
            }

            if (scale == 0) {
                str = "0";
            }
            return str;


        } else {
            // The float is passed to BigDecimal through its string form, as in the double
            // overload.
            return new BigDecimal(value + "").setScale(scale, BigDecimal.ROUND_DOWN).toPlainString();
        }


    }


    /**
     * 接受的是不带指数的数字字符串
     *
     * @param value
     * @param scale
     * @return
     */
    public static String loadDecimal(String value, int scale) {
        // Empty input gives "" here, not zero. Double.valueOf only decides the zero case. A
        // nonzero value is truncated from the original text, so no double precision is lost; for
        // example, "3.14159" at scale 2 gives "3.14".
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        if ((Double.valueOf(value)) == 0) {
            String str = "0.";

            for (int i = 0; i < scale; i++) {
                str = str + "0";
            }

            if (scale == 0) {
                str = "0";
            }
            return str;


        } else {
            return new BigDecimal(value).setScale(scale, BigDecimal.ROUND_DOWN).toPlainString();
        }
    }

    /**
     * 接受的是不带指数的数字字符串
     *
     * @param value
     * @return
     */
    public static String loadCommon(String value) {

        if (TextUtils.isEmpty(value)) {
            return "0";
        } else {
            // toPlainString removes exponent notation, so "1E+3" gives "1000". Trailing zeros in
            // the input are kept.
            return new BigDecimal(value).toPlainString();
        }
    }

    public static double loadCommonDouble(String value) {

        if (TextUtils.isEmpty(value)) {
            return 0;
        } else {
            // Empty text gives 0; other text goes through BigDecimal, so exponent forms are
            // accepted.
            return new BigDecimal(value).doubleValue();
        }
    }

    /**
     * 格式化保留八位小数
     *
     * @param value
     * @return
     */
    public static String loadDividerStr(String value) {

        if (TextUtils.isEmpty(value)) {
            return "";
        }

        // Whole numbers and fractions with at most eight decimals come back exactly as given.
        // Longer fractions are cut to eight digits by loadDecimal.
        int index = value.indexOf(".");
        if (index == -1) {
            return value;
        } else {
            //小数点后的位
            int length = value.length() - index - 1;

            if (length <= 8) {
                return value;

            } else {
                return loadDecimal(value, 8);
            }

        }
    }

    public static float stringConvertFloat(String value) {
        BigDecimal bd = new BigDecimal(value);
        // The string is truncated to two decimals before narrowing, for example "3.149" gives
        // 3.14f.
        return bd.setScale(2, BigDecimal.ROUND_DOWN).floatValue();
    }

    public static String getDateFormat(long time) {
        // The time is in milliseconds since the epoch and is formatted in the device's default
        // time zone. A new formatter is made on each call, so no SimpleDateFormat, which is not
        // thread-safe, is shared.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
        Date date = new Date(time);
        return sf.format(date);
    }

    public static String getDateFormat2(long time) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(time);
        return sf.format(date);
    }

    public static String getDataFormatSeper(long time) {
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm:ss yyyy/MM/dd");
        Date date = new Date(time);
        return sf.format(date);
    }

    public static String getDataSimpleFormat(long time) {
        SimpleDateFormat sf = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date(time);
        return sf.format(date);
    }

    public static String getRmbConvert(double value) {
        // Trailing zeros are stripped first. The scale then reaches the first nonzero fraction
        // digit, but is never below 2. For example, 0.000456 gives index 1, the first nonzero
        // digit at i=5 and scale 5, so "0.00045"; 12.3 gives "12.30". A whole value such as 5.0 is
        // stripped to "5" and printed as "5.00".
        String s = subZeroAndDot(loadCommon(value));
        int index = s.indexOf(".");
        if (index == -1) {
            return new BigDecimal(s).setScale(2).toString();
        } else {
            int offfsetMax = 2;
            for (int i = index + 1; i < s.length(); i++) {
                char valueC = s.charAt(i);
                if (valueC != '0') {
                    offfsetMax = i + 1 - index;
                    offfsetMax = Math.max(2, offfsetMax);//至少保留2个小数
                    break;
                }
            }
            return new BigDecimal(s).setScale(offfsetMax, BigDecimal.ROUND_DOWN).toPlainString();
        }

    }

    public static String getRmbConvertThousand(double value) {
        String s = subZeroAndDot(loadCommon(value));
        int index = s.indexOf(".");
        if (index == -1) {
            // Uses the same scale rule as getRmbConvert, then groups the integer part, for example
            // 1234567.0 gives "1,234,567.00".
            return addThousandSeparator((new BigDecimal(s).setScale(2).toString()));
        } else {
            int offfsetMax = 2;
            for (int i = index + 1; i < s.length(); i++) {
                char valueC = s.charAt(i);
                if (valueC != '0') {
                    offfsetMax = i + 1 - index;
                    offfsetMax = Math.max(2, offfsetMax);//至少保留2个小数
                    break;
                }
            }
            return addThousandSeparator(new BigDecimal(s).setScale(offfsetMax, BigDecimal.ROUND_DOWN).toPlainString());
        }

    }


    /**
     * Only text with a dot after its first character is trimmed. Trailing zeros are removed first,
     * then any dangling dot. So "12.500" gives "12.5", "3.000" gives "3", and "1200" is left
     * alone.
     */
    public static String subZeroAndDot(String s) {
        if (s.indexOf(".") > 0) {
            s = s.replaceAll("0+?$", "");
            s = s.replaceAll("[.]$", "");
        }
        return s;
    }

    /**
     * 小数转化
     *
     * @param value
     * @return
     */
    public static String loadCommon(double value) {
        // Double.toString may use exponent form, for example 1.0E-5, which toPlainString turns
        // into "0.000010".
        return new BigDecimal(value + "").toPlainString();
    }

    /**
     * 小数转化
     *
     * @param value
     * @return
     */
    public static String loadCommon(float value) {
        // Same as the double overload, using the float's own string form.
        return new BigDecimal(value + "").toPlainString();
    }

    public static String preStatisc(double value) {

        // Formats with the default locale's decimal separator and NumberFormat's default limit of
        // three fraction digits. Grouping is turned off, so 12345.6789 gives "12345.679" in an
        // English locale.
        NumberFormat format = NumberFormat.getInstance();

        format.setGroupingUsed(false);

        return format.format(value);


    }


    /**
     * 判断是否为数字，包括浮点数
     *
     * @param str 传入的字符串
     * @return 是数字返回true, 否则返回false
     */
    public static boolean isNumber(String str) {
        // Accepts dotted decimals through isDouble, or whatever ValidateUtils.validateNum accepts.
        return isDouble(str) || ValidateUtils.validateNum(str);


    }

    public static boolean isInteger(String value) {
        try {
            // Only values within int range pass, so "2147483648" gives false.
            Integer.parseInt(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isNumeric(String string) {
        // Only unsigned digit runs match, and so does the empty string. A lone "." is also
        // accepted.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(string).matches() || ".".equals(string);
    }


    /**
     * Request params as strings: each value becomes its text, and null keys or values are left
     * out. A null map stays null.
     */
    public static Map<String, String> getDataConverter(Map<?, ?> params) {
        if (params == null) return null;
        Map<String, String> result = new java.util.HashMap<>();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) continue;
            result.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        return result;
    }


    public static String maxStrAndZero(String value) {
        String zero = "";
        // Empty or non-positive values give "0.0"; positive values are returned as given.
        if (TextUtils.isEmpty(value)) return zero + "0.0";
        return ((Double.valueOf(value) > 0d) ? value : zero + "0.0");
    }


    /**
     * 判断valueA是否大于valueB，equal为true时等于也返回true
     *
     * @param valueA
     * @param valueB
     * @param equal
     * @return
     */
    public static boolean judgeBigDecimalGreateEqual(String valueA, String valueB, boolean equal) {
        // BigDecimal.compareTo ignores scale, so "1.0" and "1" count as equal. It returns exactly
        // -1, 0 or 1, which the checks below rely on.
        valueA = StringUtil.replaseNull(valueA, "0.0");
        valueB = StringUtil.replaseNull(valueB, "0.0");
        BigDecimal a = new BigDecimal(valueA);
        BigDecimal b = new BigDecimal(valueB);


        int value = a.compareTo(b);
        if (equal) {
            return value == 1 || value == 0;
        } else {
            return value == 1;
        }


    }

    /**
     * 判断数据大于0
     *
     * @param value
     * @return
     */
    public static boolean judgeDataGrateThanZero(String value) {
        // Empty input gives false, and so does any form of zero, such as "0.00".
        if (TextUtils.isEmpty(value)) return false;
        value = StringUtil.replaseNull(value, "0.0");
        BigDecimal a = new BigDecimal(value);
        BigDecimal b = new BigDecimal("0.0");

        return a.compareTo(b) == 1;
    }

    public static String minStr(String valueA,String valueB){
        // On a tie, valueB is returned exactly as given, so minStr("1.0", "1") gives "1".
        if(judgeBigDecimalGreateEqual(valueA,valueB,true)){
           return  valueB;
        }else{
            return valueA;
        }
    }


}
