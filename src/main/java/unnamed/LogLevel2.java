/*
 * Five log levels in declaration order, from Error at ordinal 0 to Trace at 4, with the entries
 * list built once.
 */
package unnamed;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum LogLevel2 {
	Error,
	Warning,
	Info,
	Debug,
	Trace;

	private static final EnumEntries<LogLevel2> $ENTRIES = EnumEntriesKt.enumEntries(values());

	public static EnumEntries<LogLevel2> getEntries() {
		return $ENTRIES;
	}
}
