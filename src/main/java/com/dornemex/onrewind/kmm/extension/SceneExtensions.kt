/*
 * Extension functions over the sealed Scene type, each branching on Loading, Error and Data with
 * an exhaustive when. toLoading, toError and toData move a scene between states, keeping its name
 * and setting or clearing isRefreshing. The map functions change the data or error type: the
 * generic versions dispatch to per-subtype overloads, which the when branch selects by smart cast.
 * Loading is always rebuilt from its name alone, because it carries neither data nor error. No
 * state is shared, and each call returns either the receiver or a new scene.
 */
package com.dornemex.onrewind.kmm.extension

import com.dornemex.onrewind.kmm.Scene

/**
 * A Data scene whose DATA is nullable and holds null also returns null, so that case looks the
 * same as Loading or Error here.
 */
inline fun <DATA, ERROR> Scene<DATA, ERROR>.getDataOrNull(): DATA? =
    when (this) {

        is Scene.Loading -> null
        is Scene.Error -> null
        is Scene.Data -> data
    }

/**
 * Loading and Error count as empty, and so does a Data holding null, an empty Collection or an
 * empty Map. Any other value, arrays included, counts as non-empty.
 */
fun <DATA, ERROR> Scene<DATA, ERROR>.isEmpty(): Boolean = getDataOrNull().isEmpty()

/**
 * Inside the branches, isEmpty() resolves to the Collection or Map member function, because
 * members win over extensions, so this does not recurse.
 */
private fun Any?.isEmpty() = when (this) {
    null -> true
    is Collection<*> -> isEmpty()
    is Map<*, *> -> isEmpty()
    else -> false
}

/**
 * With no varargs only firstScene is checked. A single non-Loading scene among them makes the
 * result false.
 */
inline fun isAllLoaders(firstScene: Scene<*, *>, vararg scenes: Scene<*, *>): Boolean =
    firstScene is Scene.Loading && scenes.all { it is Scene.Loading }

/**
 * Returns true when any one scene is refreshing. For example, Data(isRefreshing=false) with
 * Error(isRefreshing=true) gives true.
 */
inline fun isRefreshing(firstScene: Scene<*, *>, vararg scenes: Scene<*, *>): Boolean =
    firstScene.isRefreshing || (scenes.isNotEmpty() && scenes.any { it.isRefreshing })

// With replace a loader takes the place of the scene, otherwise the current scene is only marked as refreshing.
fun <DATA, ERROR> Scene<DATA, ERROR>.toLoading(replace: Boolean = isEmpty()): Scene<DATA, ERROR> = when (this) {

    is Scene.Loading -> this
    is Scene.Error -> if (replace) Scene.Loading(name = name) else copy(isRefreshing = true)
    is Scene.Data -> if (replace) Scene.Loading(name = name) else copy(isRefreshing = true)
}

/**
 * Loading and Error always become a fresh Error holding the new error. A Data with replace=false
 * keeps its data, clears isRefreshing and drops the error.
 */
fun <DATA, ERROR> Scene<DATA, ERROR>.toError(error: ERROR, replace: Boolean): Scene<DATA, ERROR> =
    when (this) {

        is Scene.Loading,
        is Scene.Error -> Scene.Error(name = name, error = error, isRefreshing = false)
        is Scene.Data -> if (replace) Scene.Error(name = name, error = error, isRefreshing = false) else copy(isRefreshing = false)
    }

/**
 * Data keeps its name and other fields through copy, while Loading and Error are rebuilt. In every
 * case isRefreshing ends up false.
 */
fun <DATA, ERROR> Scene<DATA, ERROR>.toData(value: DATA): Scene<DATA, ERROR> =
    when (this) {

        is Scene.Loading,
        is Scene.Error -> Scene.Data(name = name, data = value, isRefreshing = false)

        is Scene.Data -> copy(data = value, isRefreshing = false)
    }

/**
 * NEW_DATA is inferred from the call site. The new Loading is built from the name only.
 */
fun <DATA, ERROR, NEW_DATA> Scene.Loading<DATA, ERROR>.mapData(): Scene<NEW_DATA, ERROR> =
    Scene.Loading(name = name)

fun <DATA, ERROR, NEW_DATA> Scene.Error<DATA, ERROR>.mapData(): Scene<NEW_DATA, ERROR> =
    Scene.Error(name = name, error = error, isRefreshing = isRefreshing)

inline fun <DATA, ERROR, NEW_DATA> Scene.Data<DATA, ERROR>.mapData(mapper: (DATA) -> NEW_DATA): Scene<NEW_DATA, ERROR> =
    Scene.Data(name = name, data = mapper(data), isRefreshing = isRefreshing)

/**
 * mapper runs only for Data, once, and Error keeps its isRefreshing flag.
 */
inline fun <DATA, ERROR, NEW_DATA> Scene<DATA, ERROR>.mapData(mapper: (DATA) -> NEW_DATA): Scene<NEW_DATA, ERROR> =
    when (this) {

        is Scene.Loading -> mapData()
        is Scene.Error -> mapData()
        is Scene.Data -> mapData(mapper)
    }

/**
 * mapper may return any state, for example turning a Data into an Error. Loading and Error convert
 * as in mapData.
 */
inline fun <DATA, ERROR, NEW_DATA> Scene<DATA, ERROR>.mapDataScene(mapper: (Scene.Data<DATA, ERROR>) -> Scene<NEW_DATA, ERROR>): Scene<NEW_DATA, ERROR> =
    when (this) {

        is Scene.Loading -> mapData()
        is Scene.Error -> mapData()
        is Scene.Data -> mapper(this)
    }

fun <DATA, ERROR, NEW_ERROR> Scene.Loading<DATA, ERROR>.mapError(): Scene<DATA, NEW_ERROR> =
    Scene.Loading(name = name)

inline fun <DATA, ERROR, NEW_ERROR> Scene.Error<DATA, ERROR>.mapError(mapper: (ERROR) -> NEW_ERROR): Scene<DATA, NEW_ERROR> =
    Scene.Error(name = name, error = mapper(error), isRefreshing = isRefreshing)

fun <DATA, ERROR, NEW_ERROR> Scene.Data<DATA, ERROR>.mapError(): Scene<DATA, NEW_ERROR> =
    Scene.Data(name = name, data = data, isRefreshing = isRefreshing)

/**
 * The mirror of mapData: mapper runs only for Error, and Data keeps its value and refresh flag.
 */
inline fun <DATA, ERROR, NEW_ERROR> Scene<DATA, ERROR>.mapError(mapper: (ERROR) -> NEW_ERROR): Scene<DATA, NEW_ERROR> =
    when (this) {

        is Scene.Loading -> mapError()
        is Scene.Error -> mapError(mapper)
        is Scene.Data -> mapError()
    }

/**
 * mapper gets the whole Error scene and may return Data or Loading instead.
 */
inline fun <DATA, ERROR, NEW_ERROR> Scene<DATA, ERROR>.mapErrorScene(mapper: (Scene.Error<DATA, ERROR>) -> Scene<DATA, NEW_ERROR>): Scene<DATA, NEW_ERROR> =
    when (this) {

        is Scene.Loading -> mapError()
        is Scene.Error -> mapper(this)
        is Scene.Data -> mapError()
    }

fun <DATA, ERROR, NEW_DATA, NEW_ERROR> Scene.Loading<DATA, ERROR>.map(): Scene<NEW_DATA, NEW_ERROR> =
    Scene.Loading(name = name)

inline fun <DATA, ERROR, NEW_DATA, NEW_ERROR> Scene.Error<DATA, ERROR>.map(mapper: (ERROR) -> NEW_ERROR): Scene<NEW_DATA, NEW_ERROR> =
    Scene.Error(name = name, error = mapper(error), isRefreshing = isRefreshing)

inline fun <DATA, ERROR, NEW_DATA, NEW_ERROR> Scene.Data<DATA, ERROR>.map(mapper: (DATA) -> NEW_DATA): Scene<NEW_DATA, NEW_ERROR> =
    Scene.Data(name = name, data = mapper(data), isRefreshing = isRefreshing)

/**
 * Exactly one of the two mappers runs, depending on the state, and Loading calls neither.
 */
inline fun <DATA, ERROR, NEW_DATA, NEW_ERROR> Scene<DATA, ERROR>.map(dataMapper: (DATA) -> NEW_DATA, errorMapper: (ERROR) -> NEW_ERROR): Scene<NEW_DATA, NEW_ERROR> =
    when (this) {

        is Scene.Loading -> map()
        is Scene.Error -> map(errorMapper)
        is Scene.Data -> map(dataMapper)
    }

/**
 * Each mapper decides the whole resulting scene, including its name and isRefreshing.
 */
inline fun <DATA, ERROR, NEW_DATA, NEW_ERROR> Scene<DATA, ERROR>.mapScenes(dataMapper: (Scene.Data<DATA, ERROR>) -> Scene<NEW_DATA, NEW_ERROR>, errorMapper: (Scene.Error<DATA, ERROR>) -> Scene<NEW_DATA, NEW_ERROR>): Scene<NEW_DATA, NEW_ERROR> =
    when (this) {

        is Scene.Loading -> map()
        is Scene.Error -> errorMapper(this)
        is Scene.Data -> dataMapper(this)
    }

/**
 * Unlike mapScenes, the mappers see the whole scene but return only the new value, while name and
 * isRefreshing are copied from the source.
 */
inline fun <DATA, ERROR, NEW_DATA, NEW_ERROR> Scene<DATA, ERROR>.mapScene(dataMapper: (Scene.Data<DATA, ERROR>) -> NEW_DATA, errorMapper: (Scene.Error<DATA, ERROR>) -> NEW_ERROR): Scene<NEW_DATA, NEW_ERROR> =
    when (this) {

        is Scene.Loading -> map()
        is Scene.Error -> Scene.Error(name = name, error = errorMapper(this), isRefreshing = isRefreshing)
        is Scene.Data -> Scene.Data(name = name, data = dataMapper(this), isRefreshing = isRefreshing)
    }
