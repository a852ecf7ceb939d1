/*
 * Copies the arguments in order into a new list and wraps it as unmodifiable; a null element
 * throws NullPointerException before any list is returned.
 */
package mobi.zennotix.brinetix.pxtvui.utils.tracking;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class ListFactoryImpl {
   public static List of(Object ...objs){
      List result = new ArrayList(objs.length);
      for (Object o: objs) {
         Objects.requireNonNull(o);
         result.add(o);
      }
      return Collections.unmodifiableList(result);
   }
}
