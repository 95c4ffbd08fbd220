package app.database

import app.data.IosAppMandatoryUpdate

internal object RowFactory2 : (Long?, String?, String?, String?) ->
    IosAppMandatoryUpdate {
  /**
   * Forwards the four nullable values unchanged, in order, to IosAppMandatoryUpdate.
   */
  override fun invoke(
    p1: Long?,
    p2: String?,
    p3: String?,
    p4: String?,
  ): IosAppMandatoryUpdate = IosAppMandatoryUpdate(p1,
      p2,
      p3,
      p4)
}
