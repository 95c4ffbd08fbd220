/*
 * Singleton that builds an UpdateSource from three Strings, passing them straight through in
 * order.
 */
package app.database

import app.data.UpdateSource

internal object UpdateSourceFactory : (String, String, String) -> UpdateSource {
  override fun invoke(
    url: String,
    url2: String,
    updateDate: String,
  ): UpdateSource = UpdateSource(url,
      url2,
      updateDate)
}
