/*
 * Passes a fixed pair of strings to a stored two-argument callback each time it is invoked, with
 * $r8$classId choosing the pair. The callback's return value is ignored, and Unit.INSTANCE is
 * returned.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChatMessageAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int $r8$classId;
    public final Function2 callback;

    public ChatMessageAction(Function2 callback, int classId) {
        this.$r8$classId = classId;
        this.callback = callback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 and 1 each pass their own fixed pair. Any other id falls to default, whose pair is
        // an English sentence followed by the label English Flow.
        switch (this.$r8$classId) {
            case 0:
                this.callback.invoke("\u09ad\u09be\u0987, \u0986\u09ae\u09bf \u09a4\u09cb \u0986\u099c\u0995\u09c7 \u0986\u09b8\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09cb \u09a8\u09be\u0964 \u0986\u09ae\u09bf \u0995\u09be\u09b2\u0995\u09c7 \u099a\u09bf\u09a8\u09cd\u09a4\u09be \u09ad\u09be\u09ac\u09a8\u09be \u0995\u09b0\u09c7 \u09af\u09be\u09ac\u09cb, \u0993\u0995\u09c7?", "\u0995\u09a5\u09cd\u09af \u09ad\u09be\u09b7\u09be -> \u09b6\u09c1\u09a6\u09cd\u09a7 \u09b2\u09c7\u0996\u09be");
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke("\u0989\u09ae \u09ae\u09be\u09a8\u09c7 \u0986\u09ae\u09bf \u0995\u09be\u09b2\u0995\u09c7 \u09ea\u099f\u09be\u09df... \u09a8\u09be \u09a8\u09be \u09eb\u099f\u09be\u09df \u0986\u09b8\u09ac, \u0993\u0995\u09c7?", "\u09b8\u09c7\u09b2\u09ab-\u0995\u09be\u09b0\u09c7\u0995\u09b6\u09a8");
                return Unit.INSTANCE;
            default:
                this.callback.invoke("hey bro i cant come today i will think about it and go tomorrow okay?", "English Flow");
                return Unit.INSTANCE;
        }
    }
}
