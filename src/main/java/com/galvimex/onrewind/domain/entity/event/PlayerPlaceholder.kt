/*
 * Holds optional placeholder text and image, with value equality over both.
 */
package com.galvimex.onrewind.domain.entity.event

data class PlayerPlaceholder(val text: String?, val image: String?)
