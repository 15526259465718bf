/*
 * Contract for a leveled reporter: per-LogLevel2 state creation and a capability check, plus
 * error, warning and fatal logging with Function0 messages.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public interface ErrorReporter {
    public ReporterState createState(LogLevel2 level);

    public boolean canHandle(LogLevel2 level);

    public void logError(Throwable throwable, Function0 message);

    public void logWarning(Throwable throwable, Function0 message);

    public void logFatal(Throwable throwable, Function0 message);
}
