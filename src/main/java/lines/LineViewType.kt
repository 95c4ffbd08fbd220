package lines

/**
 * The group a row of the subscription list belongs to, named by its segment-map key.
 */
data class LineViewType(val name: String)
