/*
 * Describes one channel as read from JSON by Gson, with each field bound to its snake_case key. It
 * also gives channels a natural order, so a list of them can be sorted by grouping and position.
 */
package com.dalsanex.rtm.data_android.provider.network.segments

import com.google.gson.annotations.SerializedName

class HNSegment protected constructor(
    @SerializedName("channel_name")
    var name: String,
    @SerializedName("channel_color")
    var color: String,
    @SerializedName("channel_code")
    var code: String,
    @SerializedName("channel_line_ref")
    var lineRef: String? = null,
    @SerializedName("channel_category")
    var category: String,
    @SerializedName("channel_category_name")
    var categoryName: String,
    @SerializedName("channel_line_is_subsidiary")
    var isSubsidiary: Boolean = false,
    @SerializedName("channel_category_order")
    var categoryOrder: Int = 0,
    @SerializedName("channel_order")
    var channelOrder: Int = 0,
    @SerializedName("channel_is_default")
    var isDefault: Boolean = false,
    @SerializedName("channel_is_visible")
    var isVisible: Boolean = false,
    @SerializedName("channel_subscribed")
    var isSubscribed: Boolean = false
) : Comparable<HNSegment?> {

    // Orders by category order, then category, then channel order; null sorts last
    override fun compareTo(segment: HNSegment?): Int {
        return if (segment != null) {
            // Example: a categoryOrder of 1 against 3 gives -2, so this channel comes first and
            // the category text is not checked.
            when (val result = categoryOrder - segment.categoryOrder) {
                // When the orders tie, the category code is compared as a case-sensitive string;
                // the display name is not used.
                0 -> when (val categories = category.compareTo(segment.category)) {
                    // Only within the same order and category does channelOrder decide; equal
                    // values give 0.
                    0 -> channelOrder - segment.channelOrder
                    else -> categories
                }
                else -> result
            }
        } else -1
    }

    fun getSubscribed(): Boolean {
        return isSubscribed
    }

    /**
     * Printing or joining segments shows only their channel codes.
     */
    override fun toString(): String {
        return code
    }

}
