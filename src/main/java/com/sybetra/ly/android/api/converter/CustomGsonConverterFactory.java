/*
 * Acts as Retrofit's JSON converter. Each response body is read once into a string and parsed as
 * the BaseResult envelope to check its code. Only then is it parsed again into the method's
 * declared type, using the adapter looked up for that type. Request bodies are written with the
 * same Gson as UTF-8 JSON.
 */
package com.sybetra.ly.android.api.converter;

import com.sybetra.ly.android.api.exception.ApiException;
import com.sybetra.ly.android.response.BaseResult;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converter that checks the envelope first: a code other than 200 becomes an ApiException
 * with the server's code and msg, so the call fails before its data is read.
 */
public class CustomGsonConverterFactory extends Converter.Factory {
    private static final int SUCCESS = 200;
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;

    /** Calls answering BaseResult<Void> read no data (Gson can't build a Void by reflection on this JVM). */
    private static final TypeAdapter<Void> NO_DATA = new TypeAdapter<Void>() {
        @Override
        public void write(JsonWriter out, Void value) throws IOException {
            out.nullValue();
        }

        @Override
        public Void read(JsonReader in) throws IOException {
            in.skipValue();
            return null;
        }
    };

    private CustomGsonConverterFactory(Gson gson) {
        // newBuilder copies the caller's Gson settings, so the only change is the added Void
        // adapter.
        this.gson = gson.newBuilder().registerTypeAdapter(Void.class, NO_DATA).create();
    }

    public static CustomGsonConverterFactory create(Gson gson) {
        return new CustomGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The type adapter is looked up once for each converter Retrofit asks for, not once per
        // response.
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return (Converter<ResponseBody, Object>) body -> {
            try {
                // Read into a string because the body stream can be read only once, and the JSON
                // is parsed twice.
                String json = body.string();
                // The raw BaseResult class is used because only code and msg are needed here, and
                // data is left untyped.
                BaseResult<?> head = gson.fromJson(json, BaseResult.class);
                if (head.getCode() != SUCCESS) {
                    // Thrown from inside the converter, so Retrofit fails the call with it and the
                    // caller receives the server's code and message.
                    throw new ApiException(head.getCode(), head.getMsg());
                }
                return adapter.fromJson(json);
            } finally {
                // Closed on both success and failure, so the response body is always released.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(final Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // The declared parameter type is passed to toJson so generic values are written by their
        // full type.
        return (Converter<Object, RequestBody>) value -> RequestBody.create(MEDIA_TYPE, gson.toJson(value, type));
    }
}
