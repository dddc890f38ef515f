/*
 * Calls the stored source function, casts its result to String and hands it to copier. It then
 * sets status to a fixed message chosen by $r8$classId: one message for 0 and another for every
 * other id.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class JsonCopyAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int $r8$classId;
    public final Function1 copier;
    public final E.c0_2 status;
    public final Function0 source;

    public JsonCopyAction(Function0 source, Function1 copier, E.c0_2 status, int classId) {
        this.$r8$classId = classId;
        this.source = source;
        this.copier = copier;
        this.status = status;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // source is called again on every invoke, so copier gets its current result.
                // status is set only after copier returns, so an exception from copier leaves
                // status unchanged.
                this.copier.invoke((String) this.source.invoke());
                this.status.setValue("\u09a1\u09bf\u0995\u09b6\u09a8\u09be\u09b0\u09bf JSON \u0995\u09cd\u09b2\u09bf\u09aa\u09ac\u09cb\u09b0\u09cd\u09a1\u09c7 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7");
                return Unit.INSTANCE;
            default:
                this.copier.invoke((String) this.source.invoke());
                this.status.setValue("\ud83d\udccb \u09aa\u09c2\u09b0\u09cd\u09a3 \u09ac\u09cd\u09af\u09be\u0995\u0986\u09aa JSON \u0995\u09cd\u09b2\u09bf\u09aa\u09ac\u09cb\u09b0\u09cd\u09a1\u09c7 \u0995\u09aa\u09bf \u09b9\u09df\u09c7\u099b\u09c7!");
                return Unit.INSTANCE;
        }
    }
}
