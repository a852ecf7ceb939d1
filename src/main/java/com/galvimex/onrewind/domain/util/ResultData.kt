/*
 * Holds either a success value or a failure wrapping a Throwable, and can only be built through
 * its two factories. The private Failure wrapper marks the failure case, so even a null success
 * value counts as success.
 */
package com.galvimex.onrewind.domain.util

class ResultData<T> private constructor(private val value: Any?) {

    val isFailure: Boolean = value is Failure
    val isSuccess: Boolean = !isFailure

    private class Failure(
            val exception: Throwable?
    )

    fun error(): Throwable? {
        return if (isFailure) (value as Failure).exception else null
    }

    @Suppress("UNCHECKED_CAST")
    fun getOrNull(): T? {
        return if (isFailure) null else value as T
    }

    companion object {
        fun <T> failure(e: Throwable?) = ResultData<T>(Failure(e))

        fun <T> success(o: T) = ResultData<T>(o)
    }

}
