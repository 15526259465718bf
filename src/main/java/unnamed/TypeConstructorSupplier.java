/*
 * Gson object constructor that defers to one of two static ConstructorConstructor helpers for a
 * captured Type.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

public final class TypeConstructorSupplier implements ObjectConstructor {

    @Override // com.google.gson.internal.ObjectConstructor
    public final Object construct() {
        // Mode 0 calls m, and any other value calls f; each receives the same Type.
        return this.mode != 0 ? ConstructorConstructor.f(this.type) : ConstructorConstructor.m(this.type);
    }

    public final Type type;
    public final int mode;
    public TypeConstructorSupplier(int mode, Type type) {
        this.mode = mode;
        this.type = type;
    }
}
