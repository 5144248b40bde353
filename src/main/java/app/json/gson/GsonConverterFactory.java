/*
 * Connects one Gson instance to Retrofit. For each body type Retrofit asks about, it looks up
 * Gson's TypeAdapter once and wraps it in a converter. Request and response converters share the
 * same Gson settings, so values are written and read with one configuration.
 */
package app.json.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

/**
 * Converter factory 类，用于建立GsonRequestBodyConverter和GsonResponseBodyConverter的关系
 */

public final class GsonConverterFactory extends Converter.Factory {

    public final Gson gson;

    /**
     * Rejects null at construction, so converters created later always get a Gson.
     */
    public GsonConverterFactory(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        this.gson = gson;
    }



    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The annotations and the Retrofit argument are ignored and a converter is always
        // returned, so this factory accepts every type it is asked about.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new app.json.gson.GsonResponseBodyConverter<>(gson, adapter);
    }


    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new app.json.gson.GsonRequestBodyConverter<>(gson, adapter);
    }
}
