/*
 * Value key made of an optional step text and its step type.
 */
package app.keys

import com.dalsanex.rtm.domain_android.model.map.ItineraryStepType

data class ItineraryKey(val text: String?, val stepType: ItineraryStepType)
