/*
 * Static initializer that registers one key manager and its wrapper with KeyRegistry when the
 * class is first loaded; apart from that, the class only holds the INIT_MARKER constant.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public abstract class KeyManagerRegistry {
    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
        PrimitiveFactory[] factories = new PrimitiveFactory[]{new PrimitiveFactory(KeyPrimitive.class, 8)};
        HashMap hashMap = new HashMap();
        PrimitiveFactory factory = factories[0];
        // The map is freshly created and empty and there is a single factory, so this check always
        // passes and the else branch is never taken.
        if (!hashMap.containsKey(factory.primitiveClass)) {
            hashMap.put(factory.primitiveClass, factory);
            Collections.unmodifiableMap(hashMap);
            int configNameField = ConfigProto.CONFIG_NAME_FIELD_NUMBER;
            try {
                PrimitiveFactory[] keyFactories = new PrimitiveFactory[]{new PrimitiveFactory(KeyPrimitive.class, 8)};
                KeyRegistry.registerKeyManager(new KeyTypeDescriptor(KeyProto.class, keyFactories, 7), true);
                KeyRegistry.registerWrapper(new KeyWrapper());
            }
            catch (GeneralSecurityException generalSecurityException) {
                // A registration failure becomes ExceptionInInitializerError, so class
                // initialization fails instead of leaving a half-registered state unnoticed.
                throw new ExceptionInInitializerError(generalSecurityException);
            }
        } else {
            ErrorUtils.fail(FlowMerger.appendClassAndBuild(factory.primitiveClass, new StringBuilder("KeyTypeManager constructed with duplicate factories for primitive ")));
        }
    }
}
