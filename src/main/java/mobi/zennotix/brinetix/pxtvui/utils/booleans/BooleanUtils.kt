/*
 * Turns nullable Booleans into plain ones: isTrue and isFalse answer false for null, both isNullOr
 * tests answer true for it, and the two extension properties delegate to the object.
 */
package mobi.zennotix.brinetix.pxtvui.utils.booleans

/**
 * Null-safe tests of nullable booleans.
 */
object BooleanUtils {
    @JvmStatic
    fun isTrue(value: Boolean?): Boolean = value == true

    @JvmStatic
    fun isFalse(value: Boolean?): Boolean = value == false

    @JvmStatic
    fun isNullOrFalse(value: Boolean?): Boolean = value != true

    @JvmStatic
    fun isNullOrTrue(value: Boolean?): Boolean = value != false
}

val Boolean?.isTrue: Boolean get() = BooleanUtils.isTrue(this)

val Boolean?.isNullOrFalse: Boolean get() = BooleanUtils.isNullOrFalse(this)
