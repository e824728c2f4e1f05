package network.serialization

import e0.c.a
import h0.f0_2
import k0.h

internal class ResponseBodyConverter<T: Any>(
    private val loader: a<T?>,
    private val serializer: FormatSerializer
) : h<f0_2, T?> {

    /**
     * Decoding is left to serializer, using the loader resolved for this response type.
     */
    override fun a(value: f0_2): T? = serializer.deserialize(loader, value)
}
