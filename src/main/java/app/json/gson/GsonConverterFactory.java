package app.json.gson;

import e.b.b.a0;
import e.b.b.f_2;

import h.e0;
import h.h0;

import j.e_2;
import j.p;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Converter factory 类，用于建立GsonRequestBodyConverter和GsonResponseBodyConverter的关系
 */

public final class GsonConverterFactory extends e_2.a_2 {

    public final f_2 gson;

    /**
     * A null argument throws NullPointerException here, so both converter methods can use the gson
     * field without checking it.
     */
    public GsonConverterFactory(f_2 gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }



    @Override
    public e_2<h0, ?> a(Type type, Annotation[] annotations, p retrofit) {
        // A new response converter is built on every call, from the adapter looked up for the
        // declared type.
        a0<?> adapter = gson.a(new e.b.b.e0.a_2<>(type));
        return new app.json.gson.GsonResponseBodyConverter<>(gson, adapter);
    }


    @Override
    public e_2<?, e0> a(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, p retrofit) {
        // This is the same lookup as the response side, keyed by the body type; only the converter
        // class differs.
        a0<?> adapter = gson.a(new e.b.b.e0.a_2<>(type));
        return new app.json.gson.GsonRequestBodyConverter<>(gson, adapter);
    }
}
