/* Minified name of kotlin.collections.CollectionsKt: k0 = listOf(vararg). */
package i3;

import java.util.List;

public final class l_2 {
    private l_2() {}

    @SafeVarargs
    public static <T> List<T> k0(T... elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
