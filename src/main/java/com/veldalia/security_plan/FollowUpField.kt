/*
 * Models one follow-up form field decoded from JSON and turns its stored value into display text.
 * The raw type string maps to an enum that decides how valueLabel renders value: plain text, a
 * matching choice label, bulleted labels from a JSON array of choice ids, or a location label plus
 * a looked-up address. JSON-array values are re-parsed on every read, and failures are logged,
 * reported and turned into null. Since error, loading and pendingValue sit in the class body, data
 * class equality and copy ignore them.
 */
package com.veldalia.security_plan

import io.reactivex.Observable
import com.veldalia.gtwinterface.attrs.AttrObjectId
import com.veldalia.locmgr.LocationHelper
import com.veldalia.utils.Loc
import com.veldalia.utils.VeldaLiaJson
import com.veldalia.utils.VeldaLiaLog

import java.lang.reflect.ParameterizedType

import com.squareup.moshi.Types

data class FollowUpField(
    val index: Int = 0,
    val id : String = "",
    val label : String = "",
    val type : String = "",
    val section: Section? = null,
    val choices : List<FollowUpChoice> = emptyList(),
    val prelaunch: Int = 0,
    val observer: Int = 0,
    var value: String? = null,
    var user: AttrObjectId? = null,
    var revision: Int = 0,
    var lastUpdateDateTime: Long? = null,
    var unread: Boolean = false
) {

    enum class Type {
        TEXT, SELECT, SELECT_MULTIPLE, GEO, UNKNOWN
    }

    /**
     * Matching is exact and case-sensitive, so any other string, including the empty default,
     * becomes UNKNOWN.
     */
    val typeEnum: Type
        get() {
            return when (type) {
                "text" -> Type.TEXT
                "select" -> Type.SELECT
                "select_multiple" -> Type.SELECT_MULTIPLE
                "geo" -> Type.GEO
                else -> Type.UNKNOWN
            }
        }

    // Human-readable label of the current value, depending on the field type
    val valueLabel: Observable<String> get() =
        when(typeEnum) {
            Type.TEXT -> Observable.just(value ?: "")
            Type.SELECT -> {
                // A null value, or one matching no choice id, yields an empty string.
                Observable.just(choices.find { it.id == value }?.label ?: "")
            }
            Type.SELECT_MULTIPLE -> {

                // With no choices, or when values is null, the result is empty. An id without a
                // matching choice still produces a bullet with an empty label: ["a","x"] where
                // only a is labelled Alpha gives "• Alpha\n• ".
                Observable.just(if(choices.isNotEmpty()) values?.joinToString("\n") {
                    "• ${choices.find { choice -> choice.id == it }?.label ?: ""}"
                } ?: "" else "")
            }
            Type.GEO -> {
                // Emits label first, then the address line followed by label once the lookup
                // succeeds. If the lookup fails, the stream ends by emitting label again. When
                // Loc.fromJson returns null, the result is an empty string.
                Loc.fromJson(value)?.run {
                    Observable.concat(
                        Observable.just(label),
                        LocationHelper.getAddress(toLocation()).toObservable().map { it + "\n" + label })
                        .onErrorReturn {
                            label
                        }
                } ?: Observable.just("")
            }
            else -> {
                Observable.just("")
            }
        }

    fun visibleForObserver() : Boolean{
        return observer == 1
    }

    fun prelaunch() : Boolean{
        return prelaunch == 1
    }

    val values: Array<String>? get() {
        // The property is copied to a local so that the smart cast from the null check holds for
        // the mutable var.
        val value = this.value
        VeldaLiaLog.d("Trying to parse json as a list of objects : $value")
        var list: List<String>? = null
        if (!value.isNullOrEmpty()) {
            try {
                val type: ParameterizedType = Types.newParameterizedType(List::class.java, String::class.java)
                list = VeldaLiaJson.moshi.adapter<List<String>>(type).fromJson(value)
            } catch (e: Exception) {
                VeldaLiaLog.e("Can't convert json to list of object", e)
                VeldaLiaJson.sendJsonParsingError(e, value)
            }
        }
        // A null, empty or malformed value gives null, while a valid empty JSON array gives an
        // empty array.
        return list?.toTypedArray()
    }

    var error: Boolean = false

    var loading: Boolean = false
    var pendingValue: String? = null

    val pendingValues: Array<String>? get() {
        val pendingValue = this.pendingValue
        VeldaLiaLog.d("Trying to parse json as a list of objects : $pendingValue")
        var list: List<String>? = null
        if (!pendingValue.isNullOrEmpty()) {
            try {
                val type: ParameterizedType = Types.newParameterizedType(List::class.java, String::class.java)
                list = VeldaLiaJson.moshi.adapter<List<String>>(type).fromJson(pendingValue)
            } catch (e: Exception) {
                VeldaLiaLog.e("Can't convert json to list of object", e)
                VeldaLiaJson.sendJsonParsingError(e, pendingValue)
            }
        }
        return list?.toTypedArray()
    }

    companion object {
        @JvmStatic
        fun getFollowUpFieldsFromJson(json: String): List<FollowUpField> {
            VeldaLiaLog.d("Trying to parse json as a list of objects : $json")
            var list: List<FollowUpField>? = null
            if (json.isNotEmpty()) {
                try {
                    val type: ParameterizedType = Types.newParameterizedType(List::class.java, FollowUpField::class.java)
                    list = VeldaLiaJson.moshi.adapter<List<FollowUpField>>(type).fromJson(json)
                } catch (e: Exception) {
                    VeldaLiaLog.e("Can't convert json to list of object", e)
                    VeldaLiaJson.sendJsonParsingError(e, json)
                }
            }
            return list ?: emptyList()
        }
    }


    data class FollowUpChoice(val index: Int = 0, val id: String = "", val label: String = "")
}
