package com.mivanix.work.baselib.base;

import android.util.Log;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 做了全局double 类型的适配
 */

public class DoubleTypeAdapter extends TypeAdapter<Double> {
    /**
     * Returns 0 only for a non-empty string of ASCII digits, so signs, exponents and spaces give
     * -1.
     */
    private int isDigitString(String s) {
        if (s.length() <= 0) return -1;
        for (int i = 0; i < s.length(); i++) {
            String ch = s.substring(i, i + 1);
            String digits = "0123456789";
            if (!digits.contains(ch))
                return -1;
        }
        return 0;
    }

    /**
     * 判断是不是浮点数字符
     *
     * @param s
     * @return
     */
    public int isFloathString(String s) {
        if (!s.contains(".")) {
            return isDigitString(s);
        }
        // "1.5" passes. "1." splits into one part and ".5" has an empty first part, so both are
        // rejected.
        String[] temp = s.split("\\.");
        return (temp.length != 2 || isDigitString(temp[0]) != 0 || isDigitString(temp[1]) != 0) ? -1 : 0;
    }

    @Override
    public Double read(JsonReader in) {
        try {
            //如果是null
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                Log.e("TypeAdapter", "null is not a number");
                return 0.0d;
            }

            if (in.peek() == JsonToken.BOOLEAN) {
                boolean s = in.nextBoolean();
                Log.e("TypeAdapter", s + " is not a number");
                return 0.0d;
            }

            if (in.peek() == JsonToken.STRING) {
                String s = in.nextString();
                if (isFloathString(s) == 0) {
                    return Double.parseDouble(s);
                } else {
                    Log.e("TypeAdapter", s + " is not a number");
                    return 0.0d;
                }
            }
            // Reached for number tokens. Arrays or objects make nextDouble throw, which is caught
            // below and yields 0.0.
            Double d = in.nextDouble();
            return d == null ? 0.0d : d;
        } catch (NumberFormatException e) {
            Log.e("TypeAdapter", e.getMessage(), e);
        } catch (Exception e) {
            Log.e("TypeAdapter", e.getMessage(), e);
        }
        return 0.0d;
    }

    @Override
    public void write(JsonWriter out, Double value) throws IOException {
        try {
            // A null Double is written as 0.0, not as JSON null.
            out.value(value == null ? Double.valueOf(0.0D) : value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
