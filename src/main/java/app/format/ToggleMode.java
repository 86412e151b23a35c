/*
 * A three-valued switch state; ENTRIES caches the constants as a Kotlin EnumEntries list, in
 * declaration order.
 */
package app.format;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ToggleMode {
  DISABLED,
  ENABLED,
  INVERTED;

  private static final EnumEntries<ToggleMode> ENTRIES = EnumEntriesKt.enumEntries(values());
}
