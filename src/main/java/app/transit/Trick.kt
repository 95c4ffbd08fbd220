/*
 * Stores one titled, categorised text entry with an optional image URL as an immutable value that
 * prints one field per line.
 */
package app.transit

data class Trick (
    public val id: Long,
    public val idTrick: Long?  ,
    public val title: String?,
    public val desc: String?,
    public val imageUrl: String?,
    public val category: String?,
    public val appVersion: String?
) {
    /**
     * Each field is printed as label: value on its own line, between 'Trick [' and ']'.
     */
    override fun toString(): String =
        """|Trick [
              |  id: $id
              |  idTrick: $idTrick
              |  title: $title
              |  desc: $desc
              |  imageUrl: $imageUrl
              |  category: $category
              |  appVersion: $appVersion
              |]""".trimMargin()
}
