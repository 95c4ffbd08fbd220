/*
 * Serializes an AtomicReference<Long> as a primitive string named "id". Writing stores the text of
 * the held value, and reading takes a long from the decoder and wraps it in a new AtomicReference.
 */
package app.serialization

import java.util.concurrent.atomic.AtomicReference
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AtomicLongSerializer : KSerializer<AtomicReference<Long>> {
  override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("id", PrimitiveKind.STRING)
  override fun deserialize(decoder: Decoder) = AtomicReference(decoder.decodeLong())
  /**
   * AtomicReference.toString returns the text of the held value, so 42 is written as "42".
   */
  override fun serialize(encoder: Encoder, value: AtomicReference<Long>) = encoder.encodeString(value.toString())
}
