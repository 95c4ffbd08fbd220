package app.renderer;

import xn.a_2;
import xn.b_2;

public enum ExclusionMode {
   ALL,
   ONLY_NON_SYNTHESIZED,
   NONE;

   /**
    * Built once from values(), so the constants are listed in declaration order.
    */
   private static final a_2 entries = b_2.a(values());
}
