/*
 * Base track holding an id, an adaptive flag and free-form parameters.
 */
package com.galvimex.dioptra.core

open class Track(val id: String?,
                 val isAdaptive: Boolean,
                 val params: Map<String, Any>)
