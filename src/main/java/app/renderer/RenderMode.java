package app.renderer;

import xn.a_2;
import xn.b_2;

public enum RenderMode {
   RENDER_OVERRIDE,
   RENDER_OPEN,
   RENDER_OPEN_OVERRIDE;

   /**
    * Built once from values(), so the constants are listed in declaration order.
    */
   private static final a_2 entries = b_2.a(values());
}
