package app.database

import app.data.AndroidAppMandatoryUpdate

internal object RowFactory5 : (Long?, String?, String?, String?) ->
    AndroidAppMandatoryUpdate {
  /**
   * Forwards the four nullable values unchanged, in order, to AndroidAppMandatoryUpdate.
   */
  override fun invoke(
    p1: Long?,
    p2: String?,
    p3: String?,
    p4: String?,
  ): AndroidAppMandatoryUpdate = AndroidAppMandatoryUpdate(p1,
      p2,
      p3,
      p4)
}
