/*
 * Enumerates two source kinds, each carrying a fixed string label that getType returns.
 */
package app.chat;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SourceType {
    FILE("LOCAL_FILE"),
    STREAM("LOCAL_STREAM");
    /**
     * Kotlin entries list built once from values().
     */
    private static final EnumEntries<SourceType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String type;

    private SourceType(String type2) {
        this.type = type2;
    }

    public final String getType() {
        return type;
    }
}
