/*
 * Reads and writes two boxed Boolean flags and two String values; the boxed types let null
 * through.
 */
package unnamed;

public interface SettingsStore {

    Boolean readFlag();

    void writeFlag(Boolean value);

    Boolean readOtherFlag();

    void writeText(String value);

    void writeOtherFlag(Boolean value);

    void writeOtherText(String value);

    String readText();

    String readOtherText();
}
