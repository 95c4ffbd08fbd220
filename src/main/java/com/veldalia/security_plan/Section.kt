/*
 * Holds a section's numeric id and label, which default to 0 and empty.
 */
package com.veldalia.security_plan

data class Section(
    val id: Int = 0,
    val label: String = ""
)
