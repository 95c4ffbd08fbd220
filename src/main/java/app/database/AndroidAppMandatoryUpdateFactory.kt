/*
 * Turns four nullable values into an AndroidAppMandatoryUpdate, written as a function object.
 */
package app.database

import app.data.AndroidAppMandatoryUpdate

internal object AndroidAppMandatoryUpdateFactory : (Long?, String?, String?, String?) ->
    AndroidAppMandatoryUpdate {
  /**
   * Arguments pass in the same order and unchanged, nulls included.
   */
  override fun invoke(
    build: Long?,
    buildName: String?,
    url: String?,
    desc: String?,
  ): AndroidAppMandatoryUpdate = AndroidAppMandatoryUpdate(build,
      buildName,
      url,
      desc)
}
