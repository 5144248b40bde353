package app.json.gson;

import e.b.b.a0;
import e.b.b.f_2;

import h.h0;
import h.w;

import j.e_2;

import java.io.IOException;
import java.io.Reader;

/**
 * 具体的转换器，把服务器返回的json转换成java相关类型的类
 */

public final class GsonResponseBodyConverter<T> implements e_2<h0, T> {
    public final f_2 gson;
    public final a0<T> adapter;

    public GsonResponseBodyConverter(f_2 gson, a0<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T a(h0 value) throws IOException {
        // The reader is cached on the body, so a later call reuses it instead of opening a second
        // one.
        Reader reader = value.b;
        //首次读取时创建字符流，并按Content-Type的字符集解码
        if (reader == null) {
            w contentType;
            reader = new h0.a_2(value.n(), (contentType = value.m()) != null ? contentType.a(h.l0.c_2.i_3) : h.l0.c_2.i_3);
            value.b = reader;
        }
        e.b.b.f0.a_2 jsonReader = gson.a(reader);
        try {
            return adapter.a(jsonReader);
        } finally {
            // Closing in finally releases the body whether the adapter returns or throws.
            value.close();
        }
    }
}
