/*
 * Key made of a header page, permission, availability and network state; equal only when all four
 * match.
 */
package com.dalsanex.rtm.domain_android.model.veldalia

data class PermissionLabelKey(
    private val page: HeaderPages,
    private val permission: String,
    private val available: Boolean,
    private val hasNetwork: Boolean
)
