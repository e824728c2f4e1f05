/*
 * Holds a Success value or a Failure throwable; Failure can also wrap a plain message.
 */
package com.lorratro.lorratro.model.repository.utils

sealed class OperationResponse<out T> {
    class Success<T>(val data: T) : OperationResponse<T>()
    class Failure(val error: Throwable) : OperationResponse<Nothing>() {
        constructor(msg: String) : this(Throwable(msg))
    }
}
