/*
 * Exposes one shared logger, set once during class initialization to the DefaultLogger singleton.
 */
package unnamed;

public abstract class ErrorLoggerHolder {
   public static final IntCache ERROR_LOGGER;

   static {
      LogLevel.Error.getClass();
      DefaultLogger logger = DefaultLogger.INSTANCE;
      ERROR_LOGGER = logger;
   }
}
