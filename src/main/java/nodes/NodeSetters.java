/* nodes.NodeSetters: ComposeUiNode's constructor and setters as UiHelpers names them (o0.j_2). */
package nodes;

import kotlin.jvm.functions.Function0;

public final class NodeSetters {
    public static final Function0<?> CONSTRUCTOR = o0.j_2.b;
    public static final Object SET_MEASURE_POLICY = o0.j_2.f;
    public static final Object SET_LOCALS = o0.j_2.e;
    public static final Object SET_KEY_HASH = o0.j_2.g;
    public static final Object SET_MODIFIER = o0.j_2.d;
}
