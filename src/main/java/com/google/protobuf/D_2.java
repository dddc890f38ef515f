package com.google.protobuf;

public final class D_2 implements l0 {
    public final E_2 a;

    static {
        v_2.a();
    }

    public D_2(E_2 a) {
        this.a = a;
    }
}
