/*
 * Three printing choices, with entries caching them in declaration order.
 */
package app.renderer;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PrintMode {
   PRETTY,
   DEBUG,
   NONE;

   private static final EnumEntries<PrintMode> entries = EnumEntriesKt.enumEntries(values());
}
