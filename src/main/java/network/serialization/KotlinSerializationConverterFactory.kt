/*
 * Plugs a FormatSerializer into Retrofit. For each request or response type Retrofit asks about,
 * it looks up a kotlinx serializer for that type in the format's serializers module. It then wraps
 * that serializer, together with the shared content type and FormatSerializer, in a converter.
 */
package network.serialization

import java.lang.reflect.Type
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class KotlinSerializationConverterFactory(
    private val contentType: MediaType,
    private val serializer: FormatSerializer,
) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? {
        // The lookup returns a non-null serializer, so this factory never returns null and never
        // passes a type on to a later converter factory.
        val saver: SerializationStrategy<Any> = serializer.serializersModule().serializersModule.serializer(
            type
        )

        return KotlinSerializationRequestBodyConverter(contentType, saver, serializer)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *> {
        val loader = serializer.serializersModule().serializersModule.serializer(
            type
        )

        return ResponseBodyConverter(loader, serializer)
    }
}
