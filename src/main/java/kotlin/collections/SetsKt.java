/*
 * Static facade of set helpers that each delegate to one of two implementation classes, so Java
 * callers reach the Kotlin set functions through one class.
 */
package kotlin.collections;

import java.util.HashSet;
import java.util.Set;

public abstract class SetsKt extends SetsKt___SetsKt {
    public static <T> Set<T> emptySet() {
        return SetsKt__SetsKt.emptySet();
    }

    public static <T> Set<T> setOf(T element) {
        return SetsKt__SetsJVMKt.setOf(element);
    }

    public static <T> Set<T> setOf(T... elements) {
        return SetsKt__SetsKt.setOf(elements);
    }

    /**
     * Null elements are skipped, so setOfNotNull(null, a) holds only a.
     */
    public static <T> Set<T> setOfNotNull(T... elements) {
        return SetsKt__SetsKt.setOfNotNull(elements);
    }

    public static <T> Set<T> createSetBuilder() {
        return (Set<T>) SetsKt__SetsJVMKt.createSetBuilder();
    }

    /**
     * Expects a builder from createSetBuilder; after build, that builder is read-only.
     */
    public static <E> Set<E> build(Set<E> builder) {
        return (Set<E>) SetsKt__SetsJVMKt.build(builder);
    }

    public static <T> HashSet<T> hashSetOf(T... elements) {
        return SetsKt__SetsKt.hashSetOf(elements);
    }

    public static <T> Set<T> mutableSetOf(T... elements) {
        return SetsKt__SetsKt.mutableSetOf(elements);
    }

    /**
     * Returns a new set without element and leaves the input set unchanged, so minus(setOf(1, 2),
     * 2) gives {1}.
     */
    public static <T> Set<T> minus(Set<? extends T> set, T element) {
        return SetsKt___SetsKt.minus(set, (Object) element);
    }

    public static <T> Set<T> plus(Set<? extends T> set, T element) {
        return SetsKt___SetsKt.plus(set, (Object) element);
    }

    public static <T> Set<T> plus(Set<? extends T> set, Iterable<? extends T> elements) {
        return SetsKt___SetsKt.plus((Set) set, (Iterable) elements);
    }
}
