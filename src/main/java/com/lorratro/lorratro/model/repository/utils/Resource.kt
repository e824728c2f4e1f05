package com.lorratro.lorratro.model.repository.utils

/**
 * Uniform wrapper for the state of a loaded value.
 */
sealed class Resource<out T> {

    /**
     * The value is still being loaded.
     */
    object Loading : Resource<Nothing>()

    /**
     * Success is itself sealed, so `is Resource.Success` matches both Empty and Data.
     */
    sealed class Success<out T> : Resource<T>(){
        object Empty : Success<Nothing>()
        class Data<T>(val data: T) : Success<T>()
    }

    /**
     * Loading failed with [error].
     */
    class Error(val error: Throwable) : Resource<Nothing>()
}
