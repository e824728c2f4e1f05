package network.serialization

import e0.c.a
import e0.c.d
import e0.c.f
import e0.c.h
import h0.c0_2
import h0.f0_2
import h0.y_2

sealed class FormatSerializer {

    /** Serialize to a request body */
    abstract fun <T> serialize(contentType: y_2, saver: f<T>, value: T): c0_2

    /** Deserialize to a type */
    abstract fun <T> deserialize(loader: a<T>, body: f0_2): T
    abstract fun serializersModule(): d

    /**
     * Works through a string. Values are encoded to a string for the request body, and response
     * bodies are read whole as a string before decoding.
     */
    internal class StringFormatSerializer(private val format: h): FormatSerializer() {
        override fun <T> serialize(contentType: y_2, saver: f<T>, value: T): c0_2 {
            val string = format.c(saver, value)
            return c0_2.create(contentType, string)
        }

        override fun <T> deserialize(loader: a<T>, body: f0_2): T {
            val string = body.j()
            return format.b(loader, string)
        }

        override fun serializersModule(): d {
            // The format itself serves as the serializers module.
            return format
        }
    }
}
