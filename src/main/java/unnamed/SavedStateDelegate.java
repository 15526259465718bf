/*
 * Wraps a single value and serves it through two interfaces. transform returns the value whatever
 * component is passed. getValue hands the value, along with the property owner and the property,
 * to SavedStateHandleSaverKt.a, and that call's result becomes the value of the delegated
 * property.
 */
package unnamed;

import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class SavedStateDelegate implements ResultTransformer, ReadOnlyProperty {
    public final int kind;
    public final Object value;

    public SavedStateDelegate(Object result, int i) {
        super();
        this.kind = i;
        this.value = result;
    }

    @Override
    public Object transform(ComponentContainer component) {
        return this.value;
    }

    @Override
    public Object getValue(Object boxedValue, KProperty property) {
        return SavedStateHandleSaverKt.a(this.value, boxedValue, property);
    }
}
