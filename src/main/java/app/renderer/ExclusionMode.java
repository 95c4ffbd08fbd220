/*
 * Lists three exclusion choices; entries holds them as an EnumEntries list in declaration order.
 */
package app.renderer;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ExclusionMode {
   ALL,
   ONLY_NON_SYNTHESIZED,
   NONE;

   private static final EnumEntries<ExclusionMode> entries = EnumEntriesKt.enumEntries(values());
}
