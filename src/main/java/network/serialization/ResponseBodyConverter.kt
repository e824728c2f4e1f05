/*
 * Retrofit response converter that decodes each body through the FormatSerializer with the loader
 * picked by the factory; the nullable loader lets a decoded result be null.
 */
package network.serialization

import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody
import retrofit2.Converter

internal class ResponseBodyConverter<T: Any>(
    private val loader: DeserializationStrategy<T?>,
    private val serializer: FormatSerializer
) : Converter<ResponseBody, T?> {

    override fun convert(value: ResponseBody): T? = serializer.deserialize(loader, value)
}
