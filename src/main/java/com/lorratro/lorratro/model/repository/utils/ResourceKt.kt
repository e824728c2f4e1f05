@file:JvmName("ResourceKt")

package com.lorratro.lorratro.model.repository.utils

/**
 * Maps an [ApiResponse] to the matching [Resource].
 */
fun <T> ApiResponse<T>.toResource(): Resource<T> = when (this) {
    is ApiResponse.Success -> Resource.Success.Data(this.data)
    ApiResponse.Empty -> Resource.Success.Empty
    is ApiResponse.Error -> Resource.Error(this.error)
}.exhaustive

/**
 * Returns the receiver unchanged. Appending it to a when forces it to be an expression, so a
 * missing sealed case fails to compile.
 */
val <T> T.exhaustive: T get() = this

/**
 * this is a neat way to know if your request is in loading state ,is successful or
 * an error is returned
 */
fun <T> Resource<T>.doOnLoading(block: () -> Unit){
    if (this is Resource.Loading)
            block()
}

/**
 * Runs for Empty as well as Data, without the payload.
 */
fun <T> Resource<T>.doOnSuccess(block: () -> Unit){
    if (this is Resource.Success)
        block()
}
/**
 * Empty never triggers this block.
 */
fun <T> Resource<T>.doOnSuccessWithData(block: (data : T) -> Unit){
    if (this is Resource.Success.Data)
        block(data)
}
fun <T> Resource<T>.doOnError(block: (throwable : Throwable) -> Unit){
    if (this is Resource.Error)
        block(error)
}
