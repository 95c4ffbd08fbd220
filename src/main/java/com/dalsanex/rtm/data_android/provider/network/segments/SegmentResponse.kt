/*
 * Wraps a status code and label around the channel list, an id and an optional sub code.
 */
package com.dalsanex.rtm.data_android.provider.network.segments

data class SegmentResponse(val channels: List<HNSegment>,
                           val hn_id: String,
                           val sub_code: String?,
                           val status_code: Int,
                           val status_label: String
)
