/*
 * Turns values into OkHttp request bodies and response bodies back into values through a
 * kotlinx.serialization format. The sealed base sets the three operations, and the nested string
 * variant does them through text: it encodes a value to a string, and it decodes the whole body
 * from a string.
 */
package network.serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

sealed class FormatSerializer {

    /** Serialize to a request body */
    abstract fun <T> serialize(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody

    /** Deserialize to a type */
    abstract fun <T> deserialize(loader: DeserializationStrategy<T>, body: ResponseBody): T
    /**
     * Exposes the wrapped format so callers can reach its serializers module and look up
     * strategies by runtime type.
     */
    abstract fun serializersModule(): SerialFormat

    internal class StringFormatSerializer(private val format: StringFormat): FormatSerializer() {
        override fun <T> serialize(contentType: MediaType, saver: SerializationStrategy<T>, value: T): RequestBody {
            val string = format.encodeToString(saver, value)
            return RequestBody.create(contentType, string)
        }

        override fun <T> deserialize(loader: DeserializationStrategy<T>, body: ResponseBody): T {
            // Reads the whole body into memory as one string, which consumes it, so the same body
            // can't be read a second time.
            val string = body.string()
            return format.decodeFromString(loader, string)
        }

        override fun serializersModule(): SerialFormat {
            return format
        }
    }
}
