/*
 * Singleton Korean language entry whose display name is "Ko" and whose language code is "ko".
 */
package unnamed;

public final class LanguageKorean extends LanguageBase {
    public static final LanguageKorean instance = new LanguageKorean();

    @Override
    public final String toString() {
        return "Ko";
    }

    @Override
    public final String getLanguageCode() {
        return "ko";
    }
}
