/*
 * Wraps loaded data with a Status and, for errors only, a message; each factory fills the fields
 * for its state.
 */
package com.ralrovia.livescore.api

/**
 * A value with the state of its loading.
 */
data class Resource<out T>(val status: Status, val data: T?, val message: String?) {

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(message: String?, data: T?): Resource<T> = Resource(Status.ERROR, data, message)

        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)
    }
}
