/*
 * Singleton English language entry whose display name is "En" and whose language code is "en".
 */
package unnamed;

public final class LanguageEnglish extends LanguageBase {
    public static final LanguageEnglish instance = new LanguageEnglish();

    @Override
    public final String toString() {
        return "En";
    }

    @Override
    public final String getLanguageCode() {
        return "en";
    }
}
