/*
 * Holds a single c_2 built once from the PlatformDependent name and returns that instance.
 */
package app.platform;

import sp.c_2;

public final class PlatformDependentNames {
   private static final c_2 platformDependentFqName = new c_2("kotlin.internal.PlatformDependent");

   public static final c_2 getPlatformDependentFqName() {
      return platformDependentFqName;
   }
}
