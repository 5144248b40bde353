package app.json.gson;

import e.b.b.a0;
import e.b.b.f_2;

import h.c0;
import h.e0;
import h.w;

import i.i_2;

import j.e_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * 把Body转换成json,并用RequestBody封装起来
 */

public final class GsonRequestBodyConverter<T> implements e_2<T, e0> {
    public static final w JSON_MEDIA_TYPE = w.a("application/json; charset=UTF-8");
    public static final Charset UTF8_CHARSET = Charset.forName("UTF-8");
    public final f_2 gson;
    public final a0<T> adapter;


    public GsonRequestBodyConverter(f_2 gson, a0<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public e0 a(T value) throws IOException {
        i.f_2 buffer = new i.f_2();
        // All text is encoded as UTF-8, which matches the charset declared in JSON_MEDIA_TYPE.
        Writer writer = new OutputStreamWriter(new i.e_2(buffer), UTF8_CHARSET);
        //按Gson的配置创建JsonWriter
        if (gson.f) {
            // This prefix is written straight to the stream, ahead of any serialized value, and
            // only when gson.f is set.
            writer.write(")]}'\n");
        }
        e.b.b.f0.c_2 jsonWriter = new e.b.b.f0.c_2(writer);
        if (gson.g) {
            // Indent and separator are set only when gson.g is set; otherwise the writer keeps its
            // own defaults.
            jsonWriter.e_3 = "  ";
            jsonWriter.f = ": ";
        }
        jsonWriter.j = gson.e_3;
        //用TypeAdapter把Body格式化成json字符串
        adapter.a(jsonWriter, value);
        jsonWriter.close();
        //返回request body
        i_2 content = buffer.o();
        return new c0(JSON_MEDIA_TYPE, content);
    }
}
