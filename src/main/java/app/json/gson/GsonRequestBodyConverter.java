/*
 * Turns an outgoing value into UTF-8 JSON bytes in an in-memory okio buffer and wraps them as a
 * request body labelled application/json.
 */
package app.json.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * 把Body转换成json,并用RequestBody封装起来
 */

public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    /**
     * The charset in this media type matches the UTF-8 writer below, so the body bytes and its
     * Content-Type agree.
     */
    public static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    public final Gson gson;
    public final TypeAdapter<T> adapter;


    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF8_CHARSET);
        //按Gson的配置创建JsonWriter
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        //用TypeAdapter把Body格式化成json字符串
        adapter.write(jsonWriter, value);
        // Closing flushes both the JsonWriter and the OutputStreamWriter into the buffer. Reading
        // the buffer before this could miss characters still held by the writer.
        jsonWriter.close();
        //返回request body
        ByteString content = buffer.readByteString();
        // The content is fully built before the body is created, so the body's length is known up
        // front.
        return RequestBody.create(JSON_MEDIA_TYPE, content);
    }
}
