/*
 * Helpers that feed RxJava results into a BaseDataState. An empty value shows the error scene, and
 * a non-empty one becomes content. A failure shows the error scene only when no earlier data
 * exists, so old content stays visible.
 */
package com.galvimex.onrewind.ui.stats.common.viewmodel

import com.galvimex.onrewind.domain.util.ResultData

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

// A collection counts as empty when it has no elements; any other value only when it is null.
private fun Any?.isEmpty(): Boolean = if (this is Collection<*>) isEmpty() else this == null

fun <T> BaseDataState<T>.hasData(): Boolean {
    val value = contentData.value
    return value != null && !value.isEmpty()
}

fun <T> BaseDataState<T>.handleContent(item: T) {
    if (item.isEmpty()) {
        showNoDataScene()
    } else {
        showContentScene(item)
    }
}

fun <T> BaseDataState<T>.handleError() {
    if (!hasData()) {
        showErrorScene()
    }
}

fun <T> Observable<ResultData<T>>.subscribeResultDataState(
    baseDataState: BaseDataState<T>,
    force: Boolean
): Disposable = doOnSubscribe {
    // Only forced loads switch to the loading scene. A non-forced refresh keeps the current scene
    // until a result arrives.
    if (force) {
        baseDataState.showLoadingScene()
    }
}.subscribe(
    {
        // A null from getOrNull is treated as a failure, just like an error terminating the
        // stream.
        val data = it.getOrNull()
        if (data != null) {
            baseDataState.handleContent(data)
        } else {
            baseDataState.handleError()
        }
    },
    { baseDataState.handleError() }
)

/**
 * Turns an error into a failure ResultData item, so the Single emits instead of terminating with
 * an error.
 */
fun <T : Any> Single<T>.wrapWithResult(): Single<ResultData<T>> = map { ResultData.success(it) }
    .onErrorResumeNext { error ->
        Single.just(ResultData.failure(error))
    }
