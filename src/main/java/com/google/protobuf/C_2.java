package com.google.protobuf;

public abstract class C_2 implements Cloneable {
    public final E_2 a;
    public E_2 b;

    public C_2(E_2 a) {
        this.a = a;
        if (a.n()) {
            throw new IllegalArgumentException("Default instance must be immutable.");
        }
        b = a.q();
    }

    public static void e(Object target, Object source) {
        n0_2 registry = n0_2.c;
        registry.a(target.getClass()).e(target, source);
    }

    public final E_2 b() {
        E_2 message = c();
        if (!E_2.m(message, true)) {
            throw new E0_2();
        }
        return message;
    }

    public final E_2 c() {
        if (!this.b.n()) {
            return this.b;
        }
        E_2 message = this.b;
        n0_2 registry = n0_2.c;
        registry.a(message.getClass()).i(message);
        message.o();
        return this.b;
    }

    @Override
    public final Object clone() {
        C_2 builder = (C_2) a.j(5);
        builder.b = c();
        return builder;
    }

    public final void d() {
        if (!b.n()) {
            E_2 message = a.q();
            e(message, b);
            b = message;
        }
    }
}
