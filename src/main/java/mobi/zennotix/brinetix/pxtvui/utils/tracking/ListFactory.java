package mobi.zennotix.brinetix.pxtvui.utils.tracking;

import java.util.List;

/**
 * Makes an unmodifiable list of four non-null elements.
 */
public abstract class ListFactory {
   /**
    * Passing a null element makes the call throw, and the result cannot be modified.
    */
   public static List of(Object element1, Object element2, Object element3, Object element4) {
      return ListFactoryImpl.of(element1, element2, element3, element4);
   }
}
