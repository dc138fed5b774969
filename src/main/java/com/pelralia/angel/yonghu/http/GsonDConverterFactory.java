/*
 * Retrofit converter factory in which one Gson serves both directions. Responses go through
 * GsonResponseBodyConverter, which checks the server's result code before parsing. Request bodies
 * are written as JSON by GsonRequestBodyConverter, using Gson's adapter for the declared parameter
 * type.
 */
package com.pelralia.angel.yonghu.http;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonDConverterFactory extends Converter.Factory {

    private final Gson gson;

    /**
     * Builds the factory around a Gson with default settings.
     */
    public static GsonDConverterFactory create() {
        return create(new Gson());
    }

    public static GsonDConverterFactory create(Gson gson) {
        return new GsonDConverterFactory(gson);
    }

    private GsonDConverterFactory(Gson gson) {
        // A null Gson fails here, at construction, rather than on the first request.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                            Annotation[] annotations, Retrofit retrofit) {
        // A converter is returned for every type, so Retrofit never falls through to a later
        // factory for response bodies.
        return new GsonResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                          Annotation[] parameterAnnotations, Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        @SuppressWarnings("unchecked")
        TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}
