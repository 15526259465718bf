/*
 * Fluent logging builder in which each with method returns a LogBuilder for chaining, and flush,
 * returning void, ends the chain.
 */
package unnamed;

public interface LogBuilder {
    LogBuilder withCause(Throwable th);

    LogBuilder withField(Object obj, String str);

    LogBuilder withContext(LogMetadata logMetaData);

    void flush();
}
