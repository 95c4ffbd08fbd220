/*
 * Builds an IosAppAvailableUpdate from a row's five columns, in the column order of the
 * IosAppAvailableUpdate table.
 */
package app.database

import app.data.IosAppAvailableUpdate

/**
 * Every argument is nullable because that table declares no NOT NULL column.
 */
internal object IosAppAvailableUpdateFactory : (Long?, Long?, String?, String?, String?) ->
    IosAppAvailableUpdate {
  /**
   * Forwards showPopup to desc unchanged, in order, to IosAppAvailableUpdate.
   */
  override fun invoke(
    showPopup: Long?,
    build: Long?,
    buildName: String?,
    url: String?,
    desc: String?,
  ): IosAppAvailableUpdate = IosAppAvailableUpdate(showPopup,
      build,
      buildName,
      url,
      desc)
}
