/*
 * Serializes an AtomicReference<String> as a primitive string named "name". Reading wraps the
 * decoded string in a new AtomicReference, and writing outputs the held string.
 */
package app.serialization

import java.util.concurrent.atomic.AtomicReference
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AtomicStringSerializer : KSerializer<AtomicReference<String>> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("name", PrimitiveKind.STRING)
  override fun deserialize(decoder: Decoder) = AtomicReference(decoder.decodeString())
  /**
   * AtomicReference.toString returns the held value's text, so a reference holding null is written
   * as "null".
   */
  override fun serialize(encoder: Encoder, value: AtomicReference<String>) = encoder.encodeString(value.toString())
}
