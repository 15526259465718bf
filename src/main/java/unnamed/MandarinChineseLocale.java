/*
 * Shared LocaleTag singleton whose code is cmn-CN and whose toString is CmnCn.
 */
package unnamed;

public final class MandarinChineseLocale
extends LocaleTag {
    public static final MandarinChineseLocale INSTANCE = new MandarinChineseLocale();

    @Override
    public final String getCode() {
        return "cmn-CN";
    }

    @Override
    public final String toString() {
        return "CmnCn";
    }
}
