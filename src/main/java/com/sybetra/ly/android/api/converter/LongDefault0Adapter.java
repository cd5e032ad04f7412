/*
 * Reads Long values from JSON so that an empty string becomes 0 rather than a parse failure, and
 * writes them back as plain numbers.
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
 * 用于0/0l默认解析
 */
public class LongDefault0Adapter implements JsonSerializer<Long>, JsonDeserializer<Long> {
    @Override
    public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        try {
            // Only the exact empty string maps to 0; text like "12" still parses to 12 below, and
            // values getAsString cannot read fall through.
            if ("".equals(json.getAsString())) {  //定义为long类型,如果后台返回"",则返回0
                return 0L;
            }
        } catch (Exception ignore) {

        }

        try {
            return json.getAsLong();
        } catch (NumberFormatException e) {
            // Non-numeric text such as "abc" is rethrown as JsonSyntaxException, a
            // JsonParseException, so Gson reports it as malformed JSON.
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src);
    }
}
