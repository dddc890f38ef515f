/*
 * Orders Map.Entry objects by their keys, which must be Strings, by returning Z1.e_2.i applied to
 * the two keys.
 */
package app.ui;

import java.util.Comparator;
import java.util.Map;

public final class EntryKeyComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        Map.Entry entry = (Map.Entry) first;
        Map.Entry otherEntry = (Map.Entry) second;
        return Z1.e_2.i((String) entry.getKey(), (String) otherEntry.getKey());
    }
}
