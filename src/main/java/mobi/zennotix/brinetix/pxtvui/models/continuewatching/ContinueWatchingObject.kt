package mobi.zennotix.brinetix.pxtvui.models.continuewatching

/**
 * Class that holds the continue watching object.
 */
open class ContinueWatchingObject<T>(
    val data: T
) {

    /**
     * Checks the ContinueWatchingObject are the same if all their inner variables are the same.
     *
     * @param other the other Object
     * @return equal or not
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A star projection is used because T is erased at runtime. Wrappers with different T
        // match whenever their data is equal.
        if (other !is ContinueWatchingObject<*>) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        // Null data hashes to 0, which matches equals treating two null payloads as equal.
        return data?.hashCode() ?: 0
    }
}
