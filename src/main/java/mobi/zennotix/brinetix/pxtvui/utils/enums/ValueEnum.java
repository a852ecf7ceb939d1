package mobi.zennotix.brinetix.pxtvui.utils.enums;

/**
 * An abstract interface for enums that have a value.
 */
public interface ValueEnum<T> {

    /**
     * Value the enum constant stands for, of type T.
     */
    T value();

}
