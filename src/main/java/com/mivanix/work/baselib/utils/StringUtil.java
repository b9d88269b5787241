/*
 * Static helpers for exact decimal arithmetic, date and time conversion, duration and size
 * formatting, clipboard text and string emptiness checks. Doubles are turned into BigDecimal
 * through Double.toString before adding, subtracting, multiplying or dividing, and division by
 * zero returns 0 or "0.0" instead of throwing. Server date strings in the "yyyy-MM-dd'T'HH:mm:ss"
 * form are parsed in the Asia/Shanghai zone and then reformatted with the device's default zone.
 * Many other helpers build on convertDataStrToLong. The class holds no shared state, and every
 * method creates its own SimpleDateFormat. Parse failures print the stack trace and return 0, an
 * empty string or the input unchanged.
 */
package com.mivanix.work.baselib.utils;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.TimeZone;

public class StringUtil {

    /**
     * Pads only values below 10, so 7 gives "07", while 12 and 100 are returned as they are.
     */
    private static String padTwoDigits(int num) {
        return (num < 10 ? "0" : "") + num;
    }

    /**
     * Double.toString gives the shortest decimal form of each value, so 0.1 + 0.2 returns 0.3 and
     * not 0.30000000000000004. NaN or an infinity makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    public static double add(double v1, double v2) {
        BigDecimal bigDecimal = new BigDecimal(Double.toString(v1));
        BigDecimal bigDecimal2 = new BigDecimal(Double.toString(v2));
        return bigDecimal.add(bigDecimal2).doubleValue();
    }

    public static double add3(double v1, double v2, double v3) {
        final BigDecimal bigDecimal = new BigDecimal(Double.toString(v1));
        final BigDecimal bigDecimal2 = new BigDecimal(Double.toString(v2));
        final BigDecimal bigDecimal3 = new BigDecimal(Double.toString(v3));
        return bigDecimal.add(bigDecimal2).add(bigDecimal3).doubleValue();
    }


    public static double add4(double v1, double v2, double v3,double v4) {
        final BigDecimal bigDecimal = new BigDecimal(Double.toString(v1));
        final BigDecimal bigDecimal2 = new BigDecimal(Double.toString(v2));
        final BigDecimal bigDecimal3 = new BigDecimal(Double.toString(v3));
        final BigDecimal bigDecimal4 = new BigDecimal(Double.toString(v4));
        return bigDecimal.add(bigDecimal2).add(bigDecimal3).add(bigDecimal4).doubleValue();
    }


    /**
     * Concatenating with "" uses Float.toString, so 0.1f is read as "0.1" and not as its exact
     * binary value.
     */
    public static float add(float v1, float v2) {
        BigDecimal bd1 = new BigDecimal(v1 + "");
        BigDecimal bd2 = new BigDecimal(v2 + "");
        return bd1.add(bd2).floatValue();
    }

    /**
     * A null or empty string counts as 0.0. A non-numeric string throws NumberFormatException from
     * BigDecimal.
     */
    public static double addSingleStr(String v1, double v2) {
        v1 = replaseNull(v1, "0.0");
        BigDecimal bigDecimal = new BigDecimal(v1);
        BigDecimal bigDecimal2 = new BigDecimal(Double.toString(v2));
        BigDecimal bigDecimal3 = bigDecimal.add(bigDecimal2);
        return bigDecimal3.doubleValue();
    }


    /**
     * The result scale is the larger input scale, and toPlainString never uses an exponent. For
     * example, "1" plus "" becomes 1 + 0.0 and returns "1.0".
     */
    public static String addStr(String v1, String v2) {
        v1 = replaseNull(v1, "0.0");
        v2 = replaseNull(v2, "0.0");
        BigDecimal bigDecimal = new BigDecimal(v1);
        BigDecimal bigDecimal2 = new BigDecimal(v2);
        BigDecimal bigDecimal3 = bigDecimal.add(bigDecimal2);
        return bigDecimal3.toPlainString();
    }

    /**
     * Only strictly positive values get a '+'. Negatives already print their '-', and 0.0 stays
     * "0.0". For example, 2.5 gives "+2.5".
     */
    public static String appendFu(double progress) {
        String toAppend = "";
        if (progress > 0) {
            toAppend = "+";
        }
        return toAppend + progress;
    }

    /**
     * A null or empty value is false even if a condition is null or empty. Otherwise the match is
     * an exact, case-sensitive equals, and the method stops at the first hit.
     */
    public static boolean belongTo(String value, String... conditions) {

        if (TextUtils.isEmpty(value)) {
            return false;
        }
        for (String condition : conditions) {

            if (value.equals(condition)) {

                return true;

            }

        }

        return false;

    }

    public static String changeDate2(String source) {

        // Expects the 'T'-separated server form and returns minute precision, or an empty string
        // for empty input.
        return convertTargetToLocalTimeMin(source);
    }


    public static String changeDateDetailDesc(long time) {
        // Both this pattern and the one below use the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        return format.format(new Date(time));
    }


    public static String changeDateDetailWithTodayTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        return format.format(new Date(time));
    }

    public static String changeDateForDate(long time) {
        // The pattern has a '/' after the day, so the date and time read as "yyyy/MM/dd/
        // HH:mm:ss".
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd/ HH:mm:ss");
        return format.format(new Date(time));
    }

    public static long changeDateLineMills(String time) {

        // Uses the Shanghai-zone 'T' parser, so empty or unparsable text gives 0.
        return convertDataStrToLong(time);
    }


    public static String changeDate_dot_now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(new Date());
    }


    public static String changeDate_line(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(time));
    }


    /**
     * 数据动态校准，通过服务器时间,动态校准服务器时间
     */
    public static String changeTargetLocalTime(String service, long server) {


        // Empty input formats epoch 0 in the device zone.
        if (TextUtils.isEmpty(service)) {
            return convertLongToTimeAllStr(0);

        }

        long serviceStampLong = convertDataStrToLong(service);

        // The server value is treated as an offset in milliseconds and applied only when its size
        // exceeds 10 minutes (600000 ms). For example, 900000 is subtracted from the parsed stamp,
        // while 300000 is ignored.
        if (Math.abs(server) > 10 * 60 * 1000) {

            long clientStamp = serviceStampLong - server;

            // Clamps to 0 so that a large offset never produces a negative timestamp.
            long fixClientStamp = Math.max(0, clientStamp);

            return convertLongToTimeAllStr(fixClientStamp);
        }


        return convertLongToTimeAllStr(Math.max(0, serviceStampLong));
    }

    /**
     * 转换时间戳为北京时间
     */
    public static long convertDataStrToLong(String time) {

        // An empty input and a parse failure both give 0, so callers cannot tell them apart.
        if (TextUtils.isEmpty(time)) {
            return 0L;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        // The text is read as Shanghai wall-clock time whatever the device zone is. Text after the
        // seconds, such as fractional seconds or a zone suffix, is not parsed.
        format.setTimeZone(getShanghaiTimeZone());

        try {
            Date date = format.parse(time);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }

    }

    public static String convertLongToTimeAllStr(long time) {

        // Formats in the device's default zone, the counterpart of the Shanghai-zone parsers.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return format.format(new Date(time));
    }


    public static long convertOnlyDayToLong(String time) {

        if (TextUtils.isEmpty(time)) {
            return 0L;
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // A date-only string becomes midnight in Shanghai, expressed as epoch milliseconds.
        format.setTimeZone(getShanghaiTimeZone());

        try {
            Date date = format.parse(time);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0L;
        }

    }

    public static String convertSecondsTOStr(int second) {
        String data = "";
        int oneMin = 60;
        int oneHour = oneMin * 60;
        int oneDay = oneHour * 24;
        int day;
        int hour;
        int min;
        int sec;
        // Negative input also lands here, for example -5 gives "-5秒".
        if (second < oneMin) {
            data = second + "秒";
        } else if (second >= oneMin && second < oneHour) {
            min = second / oneMin;
            sec = second % oneMin;
            data = min + "分" + sec + "秒";
        } else if (second > oneDay) {
            day = second / oneDay;
            hour = second % (oneDay) / oneHour;
            min = second % oneHour / oneMin;
            sec = second % oneMin;
            data = day + "天" + hour + "时" + min + "分" + sec + "秒";
        } else {
            hour = second / oneHour;
            min = second % oneHour / oneMin;
            sec = second % oneMin;
            data = hour + "时" + min + "分" + sec + "秒";
        }
        return data;
    }


    public static String convertSecondsTOStrSimple(int second) {
        String data = "";
        int oneMin = 60;
        int oneHour = oneMin * 60;
        int oneDay = oneHour * 24;
        int day;
        int hour;
        int min;
        int sec;
        // Uses the same branch limits as convertSecondsTOStr, with zero-padded fields. For
        // example, 45 gives "00:45", 3725 gives "01:02:05", 86400 gives "24:00:00" and 90061 gives
        // "01:01:01:01".
        if (second < oneMin) {

            sec = second;
            data = "00:" + padTwoDigits(sec);
        } else if (second >= oneMin && second < oneHour) {
            min = second / oneMin;
            sec = second % oneMin;
            data = padTwoDigits(min) + ":" + padTwoDigits(sec);
        } else if (second > oneDay) {
            day = second / oneDay;
            hour = second % (oneDay) / oneHour;
            min = second % oneHour / oneMin;
            sec = second % oneMin;
            data = padTwoDigits(day) + ":" + padTwoDigits(hour) + ":" + padTwoDigits(min) + ":" + padTwoDigits(sec);
        } else {
            hour = second / oneHour;
            min = second % oneHour / oneMin;
            sec = second % oneMin;
            data = padTwoDigits(hour) + ":" + padTwoDigits(min) + ":" + padTwoDigits(sec);
        }
        return data;
    }


    public static String convertTargetToLocalDayLine(String s) {

        if (TextUtils.isEmpty(s)) {
            return "";
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            // Parsing happens in Shanghai but format2 uses the device zone, so the printed date
            // can differ from the server's on devices in other zones. On failure the input is
            // returned unchanged.
            format.setTimeZone(getShanghaiTimeZone());
            Date date = format.parse(s);
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
            return format2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }


    public static String convertTargetToLocalDayStr(String s) {

        // There is no early return for empty text, so an empty string fails to parse and is
        // returned as is.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            format.setTimeZone(getShanghaiTimeZone());
            Date date = format.parse(s);
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy/MM/dd");
            return format2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Same flow as convertTargetToLocalDayStr, printed with dots.
     */
    public static String convertTargetToLocalDotDay(String s) {

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            format.setTimeZone(getShanghaiTimeZone());
            Date date = format.parse(s);
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy.MM.dd");
            return format2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }


    public static String convertTargetToLocalDotDayAll(String s) {

        if (TextUtils.isEmpty(s)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            format.setTimeZone(getShanghaiTimeZone());
            Date date = format.parse(s);
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");
            return format2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }


    public static String convertTargetToLocalReverseTime(String s) {


        if (TextUtils.isEmpty(s)) {
            return "";
        }

        //本地倒计时信息
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            format.setTimeZone(getShanghaiTimeZone());
            Date date = format.parse(s);
            // Puts the time before the date, for example "HH:mm:ss yyyy/MM/dd".
            SimpleDateFormat format2 = new SimpleDateFormat("HH:mm:ss yyyy/MM/dd");
            return format2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return s;
    }

    public static String convertTargetToLocalTimeAllLine(String s) {

        if (TextUtils.isEmpty(s)) {
            return "";
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            format.setTimeZone(getShanghaiTimeZone());
            Date date = format.parse(s);
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return format2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    public static String convertTargetToLocalTimeAllStr(String s) {

        if (TextUtils.isEmpty(s)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            format.setTimeZone(getShanghaiTimeZone());
            Date date = format.parse(s);
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            return format2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }


    public static String convertTargetToLocalTimeMin(String s) {
        if (TextUtils.isEmpty(s)) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            format.setTimeZone(getShanghaiTimeZone());
            Date date = format.parse(s);
            SimpleDateFormat format2 = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            return format2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Returns only the sign, "+" for strictly positive values and "" otherwise, so callers add the
     * number themselves.
     */
    public static String convertFuhao(double numer) {
        String numStr = "";
        if (numer > 0) {
            numStr = "+";
        } else {
            numStr = "";
        }
        return numStr;
    }

    public static void copy(Context context, String pdid) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("data", pdid));
    }

    public static double deduct(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.subtract(b2).doubleValue();
    }

    /**
     * Both dates are parsed as midnight in the device's default zone. The millisecond gap is
     * divided by one day and rounded up, and negatives are clamped to 0. For example, a gap of 1.5
     * days gives 2. An unparsable string gives 0.
     */
    public static int deductDays(String start, String end) {

        int days = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date endDate = format.parse(end);
            long endStamp = endDate.getTime();
            Date startDate = format.parse(start);
            long startStamp = startDate.getTime();
            days = Math.max(0, (int) Math.ceil(1.0 * (endStamp - startStamp) / (24 * 60 * 60 * 1000)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return days;
    }


    /**
     * serverTime is epoch milliseconds, and end is parsed with the 'T' pattern in the device's
     * default zone. Any part of a remaining day counts as a whole day.
     */
    public static int deductDays(long serverTime, String end) {
        int days = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {

            Date endDate = format.parse(end);
            long endStamp = endDate.getTime();
            days = Math.max(0, (int) Math.ceil(1.0 * (endStamp - serverTime) / (24 * 60 * 60 * 1000)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return days;
    }

    /**
     * Mirror of the previous overload: it counts the days elapsed from start up to serverTime,
     * rounded up and clamped at 0.
     */
    public static int deductDays(String start, long serverTime) {
        int days = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {

            Date startDate = format.parse(start);
            long startStamp = startDate.getTime();
            days = Math.max(0, (int) Math.ceil(1.0 * (serverTime - startStamp) / (24 * 60 * 60 * 1000)));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return days;
    }

    public static int deductDays(long startTime, long endTime) {
        // For example, a gap of 1 ms gives 1 day, a gap of exactly 86400000 ms also gives 1, and a
        // gap of 86400001 ms gives 2.
        return Math.max(0, (int) Math.ceil(1.0 * (endTime - startTime) / (24 * 60 * 60 * 1000)));
    }

    /**
     * Null or empty operands count as 0.0. For example, "5" minus null gives "5.0".
     */
    public static String deductStr(String v1, String v2) {
        v1 = replaseNull(v1, "0.0");
        v2 = replaseNull(v2, "0.0");
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).toPlainString();
    }


    public static double divide(double div, double divisor) {

        BigDecimal b1 = new BigDecimal(Double.toString(div));
        BigDecimal b2 = new BigDecimal(Double.toString(divisor));

        // The zero check runs after both BigDecimals are built, so it only prevents the
        // ArithmeticException from divide.
        if (divisor == 0) {
            return 0;
        }

        // Truncates toward zero at 2 decimals. For example, 10 / 3 gives 3.33 and -10 / 3 gives
        // -3.33.
        return b1.divide(b2, 2, RoundingMode.DOWN).doubleValue();
    }

    public static String divide2Str(String div, String divisor) {

        if (TextUtils.isEmpty(div) || TextUtils.isEmpty(divisor)) {
            return "0.0";
        }

        // Double.valueOf is used only to detect a zero divisor such as "0" or "0.00". Non-numeric
        // text throws NumberFormatException here.
        double aDouble = Double.valueOf(divisor);

        if (aDouble == 0) {
            return "0.0";
        }

        BigDecimal b1 = new BigDecimal(div);
        BigDecimal b2 = new BigDecimal(divisor);

        // For example, "10" and "4" give "2.50", because the scale is fixed at 2.
        return b1.divide(b2, 2, RoundingMode.DOWN).toPlainString();
    }


    public static double divideCommon(double div, double divisor) {

        BigDecimal b1 = new BigDecimal(Double.toString(div));
        BigDecimal b2 = new BigDecimal(Double.toString(divisor));
        if (divisor == 0) {
            return 0;
        }
        // Keeps 8 decimals, truncated toward zero.
        return b1.divide(b2, 8, RoundingMode.DOWN).doubleValue();
    }

    public static double divideJindu(double div, double divisor, int precision) {

        BigDecimal b1 = new BigDecimal(Double.toString(div));
        BigDecimal b2 = new BigDecimal(Double.toString(divisor));
        if (divisor == 0) {
            return 0;
        }
        // The caller picks the number of decimals. Digits beyond it are dropped, not rounded.
        return b1.divide(b2, precision, RoundingMode.DOWN).doubleValue();
    }


    public static float divideJinduFloat(double v1, double v2, int scale) {

        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        if (v2 == 0) {
            return 0;
        }
        return b1.divide(b2, scale, RoundingMode.DOWN).floatValue();
    }

    /**
     * 只允许分母大于0的情况
     */
    public static double divideJinduPositive(double v1, double v2, int scale) {

        // Negative divisors return 0 as well, not only zero.
        if (v2 <= 0) {
            return 0;
        }

        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2, scale, RoundingMode.DOWN).doubleValue();
    }


    public static String divideJinduStr(double div, double divisor, int precision) {

        BigDecimal b1 = new BigDecimal(Double.toString(div));
        BigDecimal b2 = new BigDecimal(Double.toString(divisor));
        if (divisor == 0) {
            return "0.0";
        }
        // Returns the string "0.0" for a zero divisor. Otherwise it returns the plain truncated
        // quotient with exactly precision decimals.
        return b1.divide(b2, precision, RoundingMode.DOWN).toPlainString();
    }


    public static double divideLong(long div, long divisor) {

        // Long values go into BigDecimal exactly, with no detour through Double.toString.
        BigDecimal b1 = new BigDecimal(div);
        BigDecimal b2 = new BigDecimal(divisor);
        if (divisor == 0) {
            return 0;
        }
        return b1.divide(b2, 2, RoundingMode.DOWN).doubleValue();
    }

    public static double divideNoleft(double div, double divisor) {

        BigDecimal b1 = new BigDecimal(Double.toString(div));
        BigDecimal b2 = new BigDecimal(Double.toString(divisor));
        if (divisor == 0) {
            return 0;
        }
        // Keeps 10 decimals, truncated toward zero.
        return b1.divide(b2, 10, RoundingMode.DOWN).doubleValue();
    }


    public static String divideRoundDown(double a, double b, int scale) {

        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));

        // A negative scale is raised to 0. For example, 7 / 2 with scale -1 gives "3".
        scale = Math.max(scale, 0);

        if (b == 0) {
            return "0";
        }
        return b1.divide(b2, scale, RoundingMode.DOWN).toPlainString();
    }

    public static String divideRoundDownStr(double a, double b, int scale) {

        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));

        // The scale is at least 2. For example, 7 / 2 with scale 0 gives "3.50".
        scale = Math.max(scale, 2);

        if (b == 0) {
            return "0";
        }
        return b1.divide(b2, scale, RoundingMode.DOWN).toPlainString();
    }


    public static String divideStr(double a, double b) {
        String aStr = a + "";
        // The precision is the length of a's text from the '.' on, including the dot, so it is one
        // more than a's fraction digits. For example, a = 1.5 gives ".5", precision 2, and 1.5 / 4
        // = 0.375 rounds half-up to "0.38".
        int scale = aStr.indexOf(".");
        if (scale != -1) {
            BigDecimal b1 = new BigDecimal(Double.toString(a));
            BigDecimal b2 = new BigDecimal(Double.toString(b));
            String temp = aStr.substring(scale);
            int precision = temp.length();
            if (b == 0) {
                return "0.0";
            }
            return b1.divide(b2, precision, RoundingMode.HALF_UP).toPlainString();
        } else {
            return divide(a, b) + "";
        }
    }


    /**
     * 保留两位小数
     */
    public static String format2(double data) {
        // The shortcut also turns -0.0 into "0.00", because -0.0 == 0, where %.2f would print
        // "-0.00". Formatter uses the default locale, so the decimal separator may be a comma.
        if (data == 0) {
            return "0.00";
        }
        return new Formatter().format("%.2f", data).toString();
    }


    /**
     * 保留八位小数
     */
    public static String format8(double data) {
        if (data == 0) {
            return "0.00000000";
        }
        // Same as format2 with 8 decimals, for example 0.5 gives "0.50000000".
        return new Formatter().format("%.8f", data).toString();
    }

    public static String formatHourZeroTime(long time) {

        //时间的单位是秒
        long days = time / (24 * 60 * 60);
        // Hours are taken modulo one day, so full days drop out of the result. For example, 90061
        // seconds gives "01:01:01".
        long hours = (time % (24 * 60 * 60)) / (60 * 60);
        long minutes = (time % (60 * 60)) / 60;
        long seconds = time % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }


    /**
     * 传入的是秒数
     */
    public static String getData(long nMax) {

        int second = (int) (nMax % 60);
        int minute = (int) (nMax % 3600 / 60);
        int hour = (int) (nMax % 86400 / 3600);
        // Days appear only when at least one full day has passed, followed by ": " with a space.
        // For example, 90061 gives "1: 01:01:01", and 59 gives "00:00:59".
        int day = (int) (nMax / 86400);

        return (day > 0 ? (day + ": ") : "") + (hour < 10 ? "0" : "") + hour + ":" +
                (minute < 10 ? "0" : "") + minute + ":" +
                (second < 10 ? "0" : "") + second;

    }

    public static String getDataSize(long size) {
        String datasize;
        // "###.00" always prints two decimals, for example 1536 bytes gives 1.5 and "1.50KB". The
        // decimal separator follows the default locale.
        DecimalFormat fnum = new DecimalFormat("###.00");
        if (size < 1024) {
            datasize = size + "bytes";
        } else if (size < 1024 * 1024L) {
            datasize = fnum.format(size / 1024f) + "KB";
        } else if (size < 1024 * 1024 * 1024L) {
            datasize = fnum.format(size / 1024f / 1024f) + "MB";
        } else if (size < 1024 * 1024 * 1024 * 1024L) {
            datasize = fnum.format(size / 1024f / 1024f / 1024f) + "GB";
        } else {
            datasize = "error";
        }

        return datasize;
    }


    public static String getHostName(String url) {
        String prefix = "";

        int prefixIndex = url.indexOf("://");
        if (prefixIndex != -1) {
            prefix = url.substring(0, prefixIndex + 3);
            url = url.substring(prefixIndex + 3);
        }
        int index = url.indexOf("/");
        if (index != -1) {
            url = url.substring(0, index + 1);
        }
        return prefix + url;
    }


    /**
     * 是否是同一天
     */
    public static boolean isDateEqual(long time1, long time2) {
        // Compares calendar days in the device's default zone, so two stamps one minute apart can
        // differ across midnight.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        String day1 = format.format(time1);
        String day2 = format.format(time2);
        if (day1.equals(day2)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * True as soon as one value is null or empty. Calling it with no arguments gives false.
     */
    public static boolean isStrHasEmpty(CharSequence... values) {
        boolean hasNullOrEmpty = false;
        for (CharSequence value : values) {
            if (TextUtils.isEmpty(value)) {
                hasNullOrEmpty = true;
                break;
            }
        }

        return hasNullOrEmpty;
    }

    /**
     * True as soon as one value is non-empty. Calling it with no arguments gives false.
     */
    public static boolean isStrHasNotEmpty(CharSequence... values) {
        boolean hasNotNullOrEmpty = false;
        for (CharSequence value : values) {
            if (!TextUtils.isEmpty(value)) {
                hasNotNullOrEmpty = true;
                break;
            }
        }

        return hasNotNullOrEmpty;
    }


    public static int loadMonthDay(String day) {

        int day1 = 0;

        Calendar calendar = Calendar.getInstance();
        // The string is parsed as Shanghai time, but the day of month is read from the device-zone
        // calendar. Unparsable text gives the day of month of epoch 0 in the device zone.
        Date date = new Date(changeDateLineMills(day));
        calendar.setTime(date);
        day1 = calendar.get(Calendar.DAY_OF_MONTH);

        return day1;
    }


    public static String loadTodayDate(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        // Formats whatever millisecond value is passed, not necessarily the current day.
        return format.format(time);
    }

    public static double mul(double v1, double v2) {
        // A zero operand returns 0 before any BigDecimal is built.
        if (v1 == 0 || v2 == 0) {
            return 0;
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.multiply(b2).doubleValue();
    }


    public static double mul2(double v1, double v2) {
        if (v1 == 0 || v2 == 0) {
            return 0;
        }
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        // Truncates the exact product at 2 decimals. For example, 1.237 × 3 = 3.711 gives 3.71.
        return b1.multiply(b2).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static String mulStr(String v1, String v2) {
        if (TextUtils.isEmpty(v1) || TextUtils.isEmpty(v2)) {
            return "0.0";
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // The result scale is the sum of both scales, so "1.5" × "2.0" gives "3.00".
        return b1.multiply(b2).toPlainString();
    }


    public static CharSequence paster(Context context) {

        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // 判断剪贴板是否有内容
        if (cmb.hasPrimaryClip() && cmb.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {

            ClipData cdText = cmb.getPrimaryClip();

            // 这里仅仅处理的纯文本的复制
            ClipData.Item item = cdText.getItemAt(0);
            CharSequence text = item.getText();
            if (text != null) {
                return text;
            }
        }

        return "";
    }


    public static String plusDays(long time, int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");

        // The L suffix makes the day arithmetic long, and negative days move backward. The result
        // is formatted in the device zone.
        return format.format(new Date(time + days * (24 * 60 * 60 * 1000L)));
    }

    public static long plusDayLong(long date,int plus){

        long day= 24*60*60*1000;


        // plus is widened to long before multiplying, because day is a long.
        return date+plus*day;

    }

    public static String replaseNull(String value, String rep) {
        // Only null and "" are replaced. Whitespace such as " " is returned as is.
        if (TextUtils.isEmpty(value)) {
            return rep;
        }
        return value;
    }

    public static boolean timeAfterOrEqual(String time) {
        long _time = changeDateLineMills(time);
        // The parsed stamp is compared with the start of today in the device's default zone. Empty
        // or unparsable text gives 0, which is before that point, so the result is false.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return _time >= calendar.getTimeInMillis();
    }


    private static TimeZone getShanghaiTimeZone() {
        // TimeZone.getTimeZone falls back to GMT for an unknown ID, so the ID must stay spelled
        // exactly.
        return TimeZone.getTimeZone("Asia/Shanghai");
    }


}
