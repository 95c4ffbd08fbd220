package com.dalsanex.rtm.domain_android.model

/**
 * Passing null explicitly also falls back to the default, so value is never null.
 */
class PreferenceVo(preference: Preference, value: Any? = preference.value) {
    val key: String = preference.key

    // Falls back to the preference's default value when none is given
    val value: Any = value ?: preference.value

    sealed class Preference(
        open val key: String,
        open val value: Any,
    ) {
        class ShowExternalLinkPopUp: Preference("showExternalLinkPopUp", true)
        /**
         * Open, so other key/default pairs can extend the sealed hierarchy.
         */
        open class CustomPreference(override val key: String, override val value: Any): Preference(key, value)
    }
}
