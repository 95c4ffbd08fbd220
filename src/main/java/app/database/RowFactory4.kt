package app.database

import app.data.AndroidAppAvailableUpdate

internal object RowFactory4 : (Long?, Long?, String?, String?, String?) ->
    AndroidAppAvailableUpdate {
  /**
   * Forwards the five nullable values straight through, in order, to AndroidAppAvailableUpdate.
   */
  override fun invoke(
    p1: Long?,
    p2: Long?,
    p3: String?,
    p4: String?,
    p5: String?,
  ): AndroidAppAvailableUpdate = AndroidAppAvailableUpdate(p1,
      p2,
      p3,
      p4,
      p5)
}
