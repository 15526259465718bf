/*
 * Describes a component by the keys of the interfaces it provides, its dependency keys, two
 * integers for flags and type, a factory and a set of published interfaces. builder starts a
 * ComponentBuilder from a single key, while create builds a finished descriptor around an existing
 * instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ComponentDescriptor {
    public final String name;
    public final Set interfaces;
    public final Set dependencies;
    public final int flags;
    public final int componentType;
    public final ResultTransformer factory;
    public final Set publishedInterfaces;

    public ComponentDescriptor(String name, Set interfaces, Set dependencies, int flags, int componentType, ResultTransformer factory, Set publishedInterfaces) {
        this.name = name;
        // Collections.unmodifiableSet wraps rather than copies, so a caller that keeps and later
        // changes a passed set changes this descriptor too.
        this.interfaces = Collections.unmodifiableSet(interfaces);
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.flags = flags;
        this.componentType = componentType;
        this.factory = factory;
        this.publishedInterfaces = Collections.unmodifiableSet(publishedInterfaces);
    }

    public static ComponentBuilder builder(ComponentKeys anInterface) {
        return new ComponentBuilder(anInterface, new ComponentKeys[0]);
    }

    /**
     * Every extra class is null-checked before its key is added, and duplicate keys collapse in
     * the set; dependencies and published interfaces stay empty, flags and type are 0, and the
     * instance is handed to a SavedStateDelegate with argument 1.
     */
    public static ComponentDescriptor create(Object instance, Class clazz, Class... other) {
        HashSet interfaces = new HashSet<>();
        HashSet dependencies = new HashSet<>();
        HashSet publishedInterfaces = new HashSet<>();
        interfaces.add(ComponentKeys.of(clazz));
        for (Class cls : other) {
            AppContextProvider.checkNotNull(cls, "Null interface");
            interfaces.add(ComponentKeys.of(cls));
        }
        return new ComponentDescriptor(null, new HashSet<>(interfaces), new HashSet<>(dependencies), 0, 0, new SavedStateDelegate(instance, 1), publishedInterfaces);
    }

    @Override
    public final String toString() {
        return "Component<" + Arrays.toString(this.interfaces.toArray()) + ">{" + this.flags + ", type=" + this.componentType + ", deps=" + Arrays.toString(this.dependencies.toArray()) + "}";
    }
}
