/*
 * Builds an exception of a requested type that wraps a given failure by trying that type's public
 * constructors in an order set by a shared comparator. A constructor qualifies only when each
 * parameter is String or Throwable; the first qualifying one that instantiates without throwing is
 * returned with the failure as its cause, and if none succeeds an IllegalArgumentException
 * carrying the failure is thrown.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class ExceptionFactory {
    /**
     * Comparator that fixes the order in which constructors are tried; it is assembled once in the
     * static block from three IntFactory keys and the executor policy.
     */
    public static final ByFunctionOrdering EXCEPTION_FACTORY;

    static {
        ExecutorPolicy executorPolicy = ExecutorPolicy.INSTANCE;
        IntFactory intFactory = new IntFactory(16);
        CompositeFactory compositeFactory = new CompositeFactory(new ByFunctionOrdering(intFactory, executorPolicy), new ByFunctionOrdering(new IntFactory(17), executorPolicy));
        CachingFactory cachingFactory = new CachingFactory(compositeFactory);
        EXCEPTION_FACTORY = new ByFunctionOrdering(new IntFactory(18), cachingFactory);
    }

    public static Exception instantiateException(Throwable failure, Class<?> exceptionType) {
        List listAsList = Arrays.asList(exceptionType.getConstructors());
        ByFunctionOrdering byFunctionOrdering = EXCEPTION_FACTORY;
        byFunctionOrdering.getClass();
        if (listAsList == null) {
            Iterator iterator = listAsList.iterator();
            ArrayList copy = new ArrayList<>();
            iterator.getClass();
            while (iterator.hasNext()) {
                copy.add(iterator.next());
            }
            listAsList = copy;
        }
        Object[] array = listAsList.toArray();
        // Order matters because the loop returns at the first success; e.g. with constructors
        // (String) and (String, Throwable), whichever the comparator ranks first is the one used.
        Arrays.sort(array, byFunctionOrdering);
        ArrayList arrayList = ListUtils.toArrayList(Arrays.asList(array));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Constructor constructor = (Constructor) it.next();
            Class<?>[] parameterTypes = constructor.getParameterTypes();
            // A no-argument constructor qualifies with an empty array, leaving the failure to be
            // attached only through initCause below.
            Object[] arguments = new Object[parameterTypes.length];
            // Only constructors taking String and Throwable parameters can be filled in.
            boolean supported = true;
            for (int index = 0; index < parameterTypes.length; index++) {
                Class<?> cls = parameterTypes[index];
                if (cls.equals(String.class)) {
                    arguments[index] = failure.toString();
                } else {
                    if (!cls.equals(Throwable.class)) {
                        supported = false;
                        break;
                    }
                    arguments[index] = failure;
                }
            }
            Object objNewInstance = null;
            if (supported) {
                try {
                    // Any throw from the constructor itself arrives wrapped in
                    // InvocationTargetException and, like the other caught errors, just moves on
                    // to the next constructor.
                    objNewInstance = constructor.newInstance(arguments);
                } catch (IllegalArgumentException | InstantiationException | IllegalAccessException | InvocationTargetException ignored) {
                }
            }
            Exception exception = (Exception) objNewInstance;
            if (exception != null) {
                // initCause throws IllegalStateException if a cause is already set, such as by a
                // constructor given the Throwable, hence the check.
                if (exception.getCause() == null) {
                    exception.initCause(failure);
                }
                return exception;
            }
        }
        throw new IllegalArgumentException("No appropriate constructor for exception of type " + exceptionType + " in response to chained exception", failure);
    }
}
