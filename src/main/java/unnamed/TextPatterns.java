package unnamed;

import kotlin.text.Regex;

/**
 * 0x20 to 0x7E covers space through tilde, so tab and newline also match.
 */
public abstract class TextPatterns {
   // Matches any character outside printable ASCII.
   public static final Regex NON_PRINTABLE_PATTERN = new Regex("[^\\x20-\\x7E]");
}
