/*
 * Holds the details of an available app update as a value implementing AppAvailableUpdateDomain.
 */
package com.dalsanex.rtm.domain_android.model.update_file

import com.dalsanex.rtm.domain_android.model.common.AppAvailableUpdateDomain

/**
 * Private showPopup and build still count in equals, hashCode and toString.
 */
data class AppAvailableUpdateVo(
    private val showPopup: Boolean,
    private val build: Long,
    val buildName: String,
    val url: String,
    val description: String,
) : AppAvailableUpdateDomain
