package com.dalsanex.rtm.ui.home.home

/** A host of HomeFragment that follows which HomeSection (by its sectionKey) the screen shows. */
fun interface SectionChangeListener {
    fun onSectionChanged(sectionKey: String)
}
