package mobi.zennotix.brinetix.pxtvui.utils.collections;

import java.util.Collections;
import java.util.List;

/**
 * Null-safe list helpers.
 */
public final class ListUtils {

    private ListUtils() {
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static <T> List<T> emptyIfNull(List<T> list) {
        return list != null ? list : Collections.<T>emptyList();
    }

    /**
     * True when both lists hold equal elements in the same order; two nulls are equal, a null and
     * a list are not.
     */
    public static boolean equalLists(List<?> first, List<?> second) {
        if (first == null || second == null) {
            return first == second;
        }
        return first.equals(second);
    }
}
