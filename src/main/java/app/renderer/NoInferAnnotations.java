/*
 * Singleton exposing one fixed set, built once by t0_2.h from c_2 values for the NoInfer and Exact
 * names.
 */
package app.renderer;

import java.util.Set;

import rn.t0_2;
import sp.c_2;

public final class NoInferAnnotations {
   public static final NoInferAnnotations INSTANCE = new NoInferAnnotations();
   private static final Set<c_2> ANNOTATIONS = t0_2.h(new c_2[]{new c_2("kotlin.internal.NoInfer"),
         new c_2("kotlin.internal.Exact")});

   private NoInferAnnotations() {
   }

   public final Set<c_2> getAnnotations() {
      return ANNOTATIONS;
   }
}
