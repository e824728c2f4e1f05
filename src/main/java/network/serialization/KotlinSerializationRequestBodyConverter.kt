/*
 * Retrofit request converter that encodes each outgoing value with the saver picked by the
 * factory, sending it through the FormatSerializer and labelling the body with the fixed content
 * type.
 */
package network.serialization

import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import retrofit2.Converter

internal class KotlinSerializationRequestBodyConverter<T>(
    private val contentType: MediaType,
    private val saver: SerializationStrategy<T>,
    private val serializer: FormatSerializer
) : Converter<T, RequestBody> {
    override fun convert(value: T): RequestBody = serializer.serialize(contentType, saver, value)
}
