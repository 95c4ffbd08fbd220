/*
 * Wraps a getter, an optional setter and an overridden property as a PropertyDescriptorImpl,
 * taking visibility from the getter, the name from overriddenProperty, and passing whether a
 * setter exists.
 */
package app.reflect

import to.b_2
import to.e_2
import to.u0_2
import to.z0_2
import uo.g_2

class JavaPropertyDescriptor(
  ownerDescriptor: e_2,
  private val getterMethod: z0_2,
  private val setter: z0_2?,
  private val overriddenProperty: u0_2
) : PropertyDescriptorImpl(
  ownerDescriptor, g_2.Q.b(), getterMethod.m(), getterMethod.visibility,
  setter != null,
  overriddenProperty.name, getterMethod.i(), null, b_2.a_2.DECLARATION, false, null
)
