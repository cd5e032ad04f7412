/*
 * Converts JSON to Date by reading it as epoch milliseconds, and writes a Date back the same way.
 * An empty string reads as null, so a blank date field does not fail parsing.
 */
package com.sybetra.ly.android.api.converter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * 将时间类型的"" 默认转为null
 */
public class DateDefaultAdapter implements JsonSerializer<Date>, JsonDeserializer<Date>  {
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        try {
            // getAsString throws for objects and JSON null, so those fall through to the numeric
            // read below, which then throws. Numeric text such as "1000" gives the same Date as
            // the number 1000.
            if ("".equals(json.getAsString())) {  //如果后台返回"",则返回null
                return null;
            }

        } catch (Exception ignore) {

        }

        return new Date(json.getAsJsonPrimitive().getAsLong());
    }

    /**
     * This serializes a Date as epoch milliseconds, matching what deserialize reads.
     */
    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.getTime());
    }
}
