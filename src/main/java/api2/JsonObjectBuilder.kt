package api2

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The members of a JSON request body, added one field at a time. build() gives them as
 * `"key": value` pairs joined by commas, inside the object named name when a name is given;
 * callers put the outer braces around it.
 */
class JsonObjectBuilder(private val name: String) {

    class Field(val key: String, val value: Any?)

    private val fields = mutableListOf<Field>()

    fun add(field: Field) = apply { fields.add(field) }

    fun build(): String {
        val members = fields.joinToString(", ") { "${JsonPrimitive(it.key)}: ${toJson(it.value)}" }
        return if (name.isEmpty()) members else "${JsonPrimitive(name)}: { $members }"
    }

    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Map<*, *> -> JsonObject(value.entries.associate { (k, v) -> k.toString() to toJson(v) })
        is Iterable<*> -> JsonArray(value.map { toJson(it) })
        else -> JsonPrimitive(value.toString())
    }
}
