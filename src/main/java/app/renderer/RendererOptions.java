/*
 * Declares mutable rendering settings: boolean flags set one by one, excluded supertypes and
 * annotations, and pluggable parameter-name and type renderers. DefaultImpls reads two flags
 * through getOptions, so an implementation whose getOptions returns null makes those helpers
 * throw.
 */
package app.renderer;

import java.util.Set;

import sp.c_2;

public interface RendererOptions {
   boolean isVerbose();

   void setExcludedSupertypes(Set<? extends KotlinType> supertypes);

   void setExclusionMode(ExclusionMode mode);

   void setAnnotations(boolean enabled);

   void setModifiers(boolean enabled);

   void setNormalized(boolean enabled);

   Set<c_2> getExcludedAnnotations();

   void setExcludedAnnotations(Set<c_2> annotations);

   void setReceiverTypes(boolean enabled);

   void setParameterNameRenderer(ParameterNameRenderer renderer);

   void setTypeRenderer(TypeRenderer renderer);

   void setDefaultParameters(boolean enabled);

   void setVerboseTypes(boolean enabled);

   void setRenderDefaults(boolean enabled);

   boolean isNormalized();

   RendererSettings getOptions();

   final class DefaultImpls {
      /**
       * Returns getPrimaryFlag of the RendererSettings from getOptions; isSecondaryFlagSet reads
       * the secondary flag the same way.
       */
      public static boolean isPrimaryFlagSet(RendererOptions options) {
         return options.getOptions().getPrimaryFlag();
      }

      public static boolean isSecondaryFlagSet(RendererOptions options) {
         return options.getOptions().getSecondaryFlag();
      }
   }
}
