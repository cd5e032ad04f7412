/*
 * Gson adapter for Double fields: an empty string becomes 0, anything else is parsed as a double,
 * and a number format error is rethrown as a Gson syntax error.
 */
package com.sybetra.ly.android.api.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

/**
 * 用于double类型""默认解析为0
 */
public class DoubleDefault0Adapter implements JsonSerializer<Double>, JsonDeserializer<Double> {
    @Override
    public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // getAsString throws for objects and arrays, and the catch lets those go on to
            // getAsDouble. A number such as 3.5 gives "3.5", not "", so it goes on as well.
            if ("".equals(json.getAsString())) {  //定义为double类型,如果后台返回"",则返回0
                return 0D;
            }
        } catch (Exception ignore) {
        }
        try {
            // Works for numbers and numeric strings, e.g. "2.5" gives 2.5. A string such as "abc"
            // throws NumberFormatException, which is wrapped below.
            return json.getAsDouble();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
        // Writes the number itself, so a field read from "" is written back as 0, not as "".
        return new JsonPrimitive(src);
    }
}
