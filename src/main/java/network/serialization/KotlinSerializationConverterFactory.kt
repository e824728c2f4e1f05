package network.serialization

import com.yalantis.ucrop.R
import e0.c.f
import h0.c0_2
import h0.f0_2
import h0.y_2
import java.lang.reflect.Type
import k0.h
import k0.w_2

class KotlinSerializationConverterFactory(
    private val contentType: y_2,
    private val serializer: FormatSerializer,
) : h.a() {

    /**
     * Each request type gets its own saver, looked up by type from the serializer's module.
     */
    override fun a(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: w_2,
    ): h<*, c0_2>? {
        val saver: f<Any> = R.layout.d2(
            serializer.serializersModule().a(), type
        )

        return KotlinSerializationRequestBodyConverter(contentType, saver, serializer)
    }

    override fun b(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: w_2,
    ): h<f0_2, *> {
        // Response types use the same lookup, which yields the loader for ResponseBodyConverter.
        val loader = R.layout.d2(
            serializer.serializersModule().a(),
            type
        )

        return ResponseBodyConverter(loader, serializer)
    }
}
