package com.google.protobuf;

public final class B_2 implements e0_2 {
    public static final B_2 b = new B_2(0);
    public final int a;

    public B_2(int mode) {
        a = mode;
    }

    @Override
    public final boolean a(Class cls) {
        switch (a) {
            case 0:
                return E_2.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }

    @Override
    public final p0_2 b(Class cls) {
        switch (a) {
            case 0:
                if (!E_2.class.isAssignableFrom(cls)) {
                    throw new IllegalArgumentException("Unsupported message type: ".concat(cls.getName()));
                }
                try {
                    return (p0_2) E_2.k(cls.asSubclass(E_2.class)).j(3);
                } catch (Exception e) {
                    throw new RuntimeException("Unable to get message info for ".concat(cls.getName()), e);
                }
            default:
                throw new IllegalStateException("This should never be called.");
        }
    }
}
