package mobi.zennotix.brinetix.pxtvui.models.swimlanes;

import java.util.Objects;

/**
 * Object that holds the T object details for the current card. (For Example: {@link Airing}, {@link Program}, {@link Channel},...)
 */
public class SwimlaneObject<T> {

    /**
     * Data is kept as Object and cast to T without a check in getData, so a wrong T only fails
     * where the caller uses the result.
     */
    public SwimlaneObject(T data) {
        this.data = data;
    }

    private Object data;

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;

        result = prime * result + ((data == null) ? 0 : data.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // The type parameter plays no part, so wrappers of equal data are equal whatever T they
        // were declared with.
        if (!(obj instanceof SwimlaneObject)) {
            return false;
        }

        SwimlaneObject other = (SwimlaneObject) obj;

        return Objects.equals(other.getData(), this.data);

    }

    public T getData() {
        return (T) data;
    }
}
