package app.network;

import java.util.Map;

import e.a.b.o.a_2;
import e.a.b.o.b_2;
import e.a.b.v.i_2;

public final class HeaderMapRequestD extends i_2 {
    public final Map headers;

    public HeaderMapRequestD(int method, String url, b_2 listener, a_2 errorListener, Map headers) {
        super(method, url, listener, errorListener);
        this.headers = headers;
    }

    /**
     * Returns the constructor's map as-is. Non-String entries fail only when they are read.
     */
    @Override
    public Map<String, String> c() {
        return this.headers;
    }
}
