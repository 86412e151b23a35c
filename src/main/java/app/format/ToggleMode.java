package app.format;

import nl.a_2;
import nl.b_2;

public enum ToggleMode {
  DISABLED,
  ENABLED,
  INVERTED;

  /**
   * ENTRIES follows declaration order; reordering constants changes it and every ordinal.
   */
  private static final a_2 ENTRIES = b_2.a(values());
}
