/*
 * Does all its work in the static initializer: it builds two single-entry maps keyed by each c4's
 * a field, rejecting a repeated key with IllegalArgumentException, then registers two e4 instances
 * and an i43 through vn2. A GeneralSecurityException from registration is rethrown as
 * ExceptionInInitializerError, so the class fails to load.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class PrimitiveRegistry {
    public static final int INIT_STATE;

    static {
        INIT_STATE = 0;
        c4[] factories = {new c4(c43.class, 2)};
        HashMap factoryMap = new HashMap<>();
        c4 factory = factories[0];
        // The map is new and empty, so this check passes; the else branch runs only if a key is
        // already present.
        if (!factoryMap.containsKey(factory.a)) {
            factoryMap.put(factory.a, factory);
            Class<?> primitiveClass = factories[0].a;
            Collections.unmodifiableMap(factoryMap);
            c4[] secondFactories = {new c4(c43.class, 5)};
            HashMap secondFactoryMap = new HashMap<>();
            c4 secondFactory = secondFactories[0];
            if (!secondFactoryMap.containsKey(secondFactory.a)) {
                secondFactoryMap.put(secondFactory.a, secondFactory);
                Class<?> secondPrimitiveClass = secondFactories[0].a;
                Collections.unmodifiableMap(secondFactoryMap);
                int configNameFieldNumber = xn2.CONFIG_NAME_FIELD_NUMBER;
                try {
                    c4[] firstManagerFactories = {new c4(c43.class, 2)};
                    vn2.e(new e4(r4.class, firstManagerFactories, 2), true);
                    c4[] secondManagerFactories = {new c4(c43.class, 5)};
                    vn2.e(new e4(s5.class, secondManagerFactories, 4), true);
                    vn2.f(new i43());
                } catch (GeneralSecurityException e) {
                    // After a failed initialization, later uses of PrimitiveRegistry throw
                    // NoClassDefFoundError rather than running the initializer again.
                    throw new ExceptionInInitializerError(e);
                }
            } else {
                throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive " + secondFactory.a);
            }
        } else {
            throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive " + factory.a);
        }
    }
}
