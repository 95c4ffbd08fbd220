/*
 * Turns five nullable values into an AndroidAppAvailableUpdate, written as a function object.
 */
package app.database

import app.data.AndroidAppAvailableUpdate

internal object AndroidAppAvailableUpdateFactory : (Long?, Long?, String?, String?, String?) ->
    AndroidAppAvailableUpdate {
  /**
   * Each argument goes to the constructor in the same order and unchanged, nulls included.
   */
  override fun invoke(
    showPopup: Long?,
    build: Long?,
    buildName: String?,
    url: String?,
    desc: String?,
  ): AndroidAppAvailableUpdate = AndroidAppAvailableUpdate(showPopup,
      build,
      buildName,
      url,
      desc)
}
