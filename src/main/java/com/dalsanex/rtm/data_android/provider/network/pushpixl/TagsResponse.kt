/*
 * Carries one device record: its id and device token, debug flag, optional alias and tags,
 * creation time and platform.
 */
package com.dalsanex.rtm.data_android.provider.network.pushpixl

data class TagsResponse(val id: String,
                        val deviceToken: String,
                        val isDebug: Boolean,
                        val alias: String?,
                        val tags: List<String>?,
                        var createdAt: String,
                        var platform: String
)
