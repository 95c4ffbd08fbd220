/*
 * Turns four nullable values into an IosAppMandatoryUpdate, written as a function object.
 */
package app.database

import app.data.IosAppMandatoryUpdate

internal object IosAppMandatoryUpdateFactory : (Long?, String?, String?, String?) ->
    IosAppMandatoryUpdate {
  /**
   * Here desc comes before url, the reverse of the Android factory's order.
   */
  override fun invoke(
    build: Long?,
    buildName: String?,
    desc: String?,
    url: String?,
  ): IosAppMandatoryUpdate = IosAppMandatoryUpdate(build,
      buildName,
      desc,
      url)
}
