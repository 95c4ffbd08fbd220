/*
 * Three rendering choices; entries keeps them as an EnumEntries list in declaration order.
 */
package app.renderer;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RenderMode {
   RENDER_OVERRIDE,
   RENDER_OPEN,
   RENDER_OPEN_OVERRIDE;

   private static final EnumEntries<RenderMode> entries = EnumEntriesKt.enumEntries(values());
}
