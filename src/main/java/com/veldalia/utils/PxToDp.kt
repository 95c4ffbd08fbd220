package com.veldalia.utils

import android.content.res.Resources

/** A length in pixels of this screen, in density-independent pixels. */
fun getPxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density).toInt()
