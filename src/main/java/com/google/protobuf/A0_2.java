package com.google.protobuf;

import java.util.Iterator;
import java.util.Map;

public final class A0_2 implements Iterator {
    public boolean b;
    public Iterator c;
    public final v0_2 d;
    public int a;

    public A0_2(v0_2 d) {
        this.d = d;
        a = -1;
    }

    public final Iterator a() {
        if (c == null) {
            c = d.c.entrySet().iterator();
        }
        return c;
    }

    @Override
    public final boolean hasNext() {
        return a + 1 < d.b.size() || (!d.c.isEmpty() && a().hasNext());
    }

    @Override
    public final Object next() {
        b = true;
        int i = ++a;
        return i < d.b.size() ? (Map.Entry) d.b.get(a) : (Map.Entry) a().next();
    }

    @Override
    public final void remove() {
        if (!b) {
            throw new IllegalStateException("remove() was called before next()");
        }
        b = false;
        int k = v0_2.k;
        d.b();
        if (a < d.b.size()) {
            d.g(a--);
        } else {
            a().remove();
        }
    }
}
