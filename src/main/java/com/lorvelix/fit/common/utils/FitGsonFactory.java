/*
 * Builds a Gson whose int, long, float and double fields, both primitive and boxed, go through
 * lenient adapters. Each adapter first turns the JSON token into text via readNumberText and then
 * hands that text to a parse function. StringUtils supplies the int, long and float parsing, and
 * the double adapter parses inline with the same rules. Writing is not changed, so serialized
 * numbers stay plain JSON numbers.
 */
package com.lorvelix.fit.common.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.function.Function;

/**
 * 解析接口数据用的Gson。服务器的数字字段可能是""、null或带引号的文字，
 * 这里把它们宽松地转成数字：空值为0，无法转换的文字也为0，不抛出异常。
 */
public class FitGsonFactory {

    public static Gson create() {
        // Primitive and boxed classes are registered separately because Gson keys adapters by
        // exact type; int and Integer are distinct keys.
        return new GsonBuilder()
                .registerTypeAdapter(int.class, INTEGER_ADAPTER)
                .registerTypeAdapter(Integer.class, INTEGER_ADAPTER)
                .registerTypeAdapter(long.class, LONG_ADAPTER)
                .registerTypeAdapter(Long.class, LONG_ADAPTER)
                .registerTypeAdapter(float.class, FLOAT_ADAPTER)
                .registerTypeAdapter(Float.class, FLOAT_ADAPTER)
                .registerTypeAdapter(double.class, DOUBLE_ADAPTER)
                .registerTypeAdapter(Double.class, DOUBLE_ADAPTER)
                .create();
    }

    /**
     * 读出数字字段的文字，null读为""
     */
    private static String readNumberText(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return "";
        }
        if (in.peek() == JsonToken.BOOLEAN) {
            // Booleans become "1" or "0", so true in a numeric field reads as 1.
            return in.nextBoolean() ? "1" : "0";
        }
        // nextString accepts both quoted strings and bare numbers and returns the number's text,
        // so 12, "12" and " 12 " all reach the parser as text.
        return in.nextString();
    }

    /**
     * The method reference boxes string2Int's int result as an Integer, which matches the
     * registered int and Integer types; "3.7" becomes 3.
     */
    private static final TypeAdapter<Number> INTEGER_ADAPTER = lenient(StringUtils::string2Int);
    private static final TypeAdapter<Number> LONG_ADAPTER = lenient(StringUtils::string2Long);
    private static final TypeAdapter<Number> FLOAT_ADAPTER = lenient(StringUtils::string2Float);
    private static final TypeAdapter<Number> DOUBLE_ADAPTER = lenient(text -> {
        try {
            // isNull covers "", blanks and the text "null", all read as 0.0; other text that
            // Double.parseDouble rejects, such as "abc", also becomes 0.0.
            return StringUtils.isNull(text) ? 0d : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    });

    /**
     * 按parse把数字字段的文字转成数字；写出时原样写数字
     */
    private static TypeAdapter<Number> lenient(Function<String, Number> parse) {
        return new TypeAdapter<Number>() {
            @Override
            public void write(JsonWriter out, Number value) throws IOException {
                // JsonWriter.value(Number) writes a JSON null for a null boxed value.
                out.value(value);
            }

            @Override
            public Number read(JsonReader in) throws IOException {
                // Each branch of readNumberText consumes exactly one token, so the reader stays
                // aligned for the next field.
                return parse.apply(readNumberText(in));
            }
        };
    }
}
