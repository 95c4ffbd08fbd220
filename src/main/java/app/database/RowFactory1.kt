package app.database

import app.data.IosAppAvailableUpdate

internal object RowFactory1 : (Long?, Long?, String?, String?, String?) ->
    IosAppAvailableUpdate {
  /**
   * Forwards p1 to p5 unchanged, in order, to IosAppAvailableUpdate.
   */
  override fun invoke(
    p1: Long?,
    p2: Long?,
    p3: String?,
    p4: String?,
    p5: String?,
  ): IosAppAvailableUpdate = IosAppAvailableUpdate(p1,
      p2,
      p3,
      p4,
      p5)
}
