/*
 * Base type for locale singletons, each of which supplies its code through getCode. The class also
 * builds ALL once, during class initialisation, as a list of the subclass instances in a fixed
 * order.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class LocaleTag {
    /**
     * Positions in ALL follow the array order below: DutchBelgiumLocale is at index 0 and
     * AdditionalLocale is last. The list is exposed as a read-only Kotlin List.
     */
    public static final List ALL;

    static {
        // The array holds 42 entries. It includes EmptyValue.INSTANCE, which must also be a
        // LocaleTag for this array to compile. Reading ALL therefore initialises every listed
        // subclass.
        LocaleTag[] localeTags = new LocaleTag[]{DutchBelgiumLocale.INSTANCE, ArabicLocale.INSTANCE, CatalanSpainLocale.INSTANCE, MandarinChineseLocale.INSTANCE, CzechLocale.INSTANCE, WelshLocale.INSTANCE, DanishLocale.INSTANCE, GermanAustriaLocale.INSTANCE, GermanSwitzerlandLocale.INSTANCE, GermanGermanyLocale.INSTANCE, EnglishAustraliaLocale.INSTANCE, EnglishUkLocale.INSTANCE, EnglishWalesLocale.INSTANCE, EnglishIrelandLocale.INSTANCE, EnglishIndiaLocale.INSTANCE, EnNzLocale.INSTANCE, EnglishSingaporeLocale.INSTANCE, EnglishUsLocale.INSTANCE, EnZaLocale.INSTANCE, SpanishSpainLocale.INSTANCE, SpanishMexicoLocale.INSTANCE, EsUs.INSTANCE, FinnishLocale.INSTANCE, FrenchBelgiumLocale.INSTANCE, FrenchCanadaLocale.INSTANCE, FrenchFranceLocale.INSTANCE, HindiLocale.INSTANCE, EmptyValue.INSTANCE, ItalianLocale.INSTANCE, JapaneseLocale.INSTANCE, KoreanLocale.INSTANCE, NorwegianLocale.INSTANCE, RoRoLocale.INSTANCE, DutchNetherlandsLocale.INSTANCE, PolishLocale.INSTANCE, PortugueseBrazilLocale.INSTANCE, PortuguesePortugalLocale.INSTANCE, SvSe.INSTANCE, RussianLocale.INSTANCE, TurkishLocale.INSTANCE, CantoneseChinaLocale.INSTANCE, AdditionalLocale.INSTANCE};
        List list = CollectionsKt.listOf((Object[])localeTags);
        ALL = list;
    }

    public abstract String getCode();
}
