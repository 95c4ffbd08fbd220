package api2

import kotlinx.serialization.json.JsonPrimitive

/**
 * Builds the members of a JSON object ("name": value, ...) after the given prefix; the caller wraps
 * them in braces. Values may be strings, numbers, booleans, enums, maps and lists of these.
 */
class JsonObjectBuilder(private val prefix: String) {
    class Field(val name: String, val value: Any?)

    private val fields = ArrayList<Field>()

    fun add(field: Field) {
        fields.add(field)
    }

    fun build(): String = fields.joinToString(", ", prefix) { "${quote(it.name)}: ${encode(it.value)}" }

    private fun encode(value: Any?): String = when (value) {
        null -> "null"
        is Number, is Boolean -> value.toString()
        is Map<*, *> -> value.entries.joinToString(", ", "{", "}") { "${quote(it.key.toString())}: ${encode(it.value)}" }
        is Iterable<*> -> value.joinToString(", ", "[", "]") { encode(it) }
        is Enum<*> -> quote(value.name)
        else -> quote(value.toString())
    }

    private fun quote(text: String) = JsonPrimitive(text).toString()
}
