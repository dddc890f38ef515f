/*
 * Holds one NodeIndex built with 5, created once when the class loads and shared by every user.
 */
package constants;

import app.voice.session.NodeIndex;

public abstract class BufferDefaults {
    public static final NodeIndex bufferPool = new NodeIndex(5);
}
