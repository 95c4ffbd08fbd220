/*
 * Holds one survey answer choice with a byte id, a color string and a label.
 */
package com.veldalia.localeventmgr

data class SurveyPossibleAnswer(var answerId: Byte = 0x00, val color: String = "", val label: String = "")
