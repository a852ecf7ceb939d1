// Stand-in for androidx.core:core-animation's PropertyValuesHolder (the library is not served): hands the work on to android.animation.
package androidx.core.animation;

public class PropertyValuesHolder {

    final android.animation.PropertyValuesHolder platform;

    private PropertyValuesHolder(android.animation.PropertyValuesHolder platform) {
        this.platform = platform;
    }

    public static PropertyValuesHolder ofFloat(String propertyName, float... values) {
        return new PropertyValuesHolder(android.animation.PropertyValuesHolder.ofFloat(propertyName, values));
    }
}
