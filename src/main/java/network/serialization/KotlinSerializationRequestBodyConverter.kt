package network.serialization

import e0.c.f
import h0.c0_2
import h0.y_2
import k0.h

internal class KotlinSerializationRequestBodyConverter<T>(
    private val contentType: y_2,
    private val saver: f<T>,
    private val serializer: FormatSerializer
) : h<T, c0_2> {
    /**
     * Every request body carries the contentType given to the factory.
     */
    override fun a(value: T): c0_2 = serializer.serialize(contentType, saver, value)
}
