/*
 * Single-method callback interface that takes one link string.
 */
package com.veldalia.utils

interface OnLinkClickListener {
    fun onLinkClick(link: String)
}
