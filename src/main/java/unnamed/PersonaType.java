/*
 * Abstract base for named personas that also holds the fixed list of all persona singletons. Each
 * subclass exposes one shared instance and supplies its name through personaName, and the static
 * personas list gathers those instances in a set order.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PersonaType {

    /**
     * Holds 100 instances in the order written and is built once when PersonaType is initialized.
     * Most entries come from an INSTANCE field, while a few voice classes expose a lowercase
     * instance field instead. A persona subclass not added here is absent from the list, and an
     * entry's position in this array is its index in the list.
     */
    public static final List personas = CollectionsKt.listOf(new PersonaType[]{Aditi.INSTANCE, Persona02.INSTANCE,
            Persona03.INSTANCE, Persona04.INSTANCE, Persona05.INSTANCE, ArletVariant.INSTANCE, Persona07.INSTANCE,
            Persona08.INSTANCE, Persona09.INSTANCE, Persona10.INSTANCE, Persona11.INSTANCE, Persona12.INSTANCE,
            Persona13.INSTANCE, CarlaName.INSTANCE, Persona15.INSTANCE, Persona16.INSTANCE, Persona17.INSTANCE,
            Persona18.INSTANCE, Persona19.INSTANCE, Persona20.INSTANCE, Persona21.INSTANCE, Persona22.INSTANCE,
            ElinPersona.INSTANCE, Persona24.INSTANCE, Persona25.INSTANCE, Persona26.INSTANCE, Filiz.INSTANCE,
            Persona28.INSTANCE, Persona29.INSTANCE, Persona30.INSTANCE, Persona31.INSTANCE, GwynethVariant.INSTANCE,
            Persona33.INSTANCE, Persona34.INSTANCE, Persona35.INSTANCE, Persona36.INSTANCE, Persona37.INSTANCE,
            VoiceTypeOne.instance, Persona39.INSTANCE, VoiceIvy.instance, Persona41.INSTANCE, Persona42.INSTANCE,
            Persona43.INSTANCE, Persona44.INSTANCE, Persona45.INSTANCE, NajaRegion.INSTANCE, Persona47.INSTANCE,
            Persona48.INSTANCE, KajalPersona.INSTANCE, PersonaKarl.INSTANCE, Persona51.INSTANCE, Persona52.INSTANCE,
            Kevin.INSTANCE, Persona54.INSTANCE, Persona55.INSTANCE, Persona56.INSTANCE, Persona57.INSTANCE,
            LisaVoice.INSTANCE, Persona59.INSTANCE, Persona60.INSTANCE, LuciaLabel.INSTANCE, Persona62.INSTANCE,
            Persona63.INSTANCE, VoiceTypeThree.instance, Persona65.INSTANCE, VoiceMathieu.instance, Persona67.INSTANCE,
            Persona68.INSTANCE, Persona69.INSTANCE, Persona70.INSTANCE, Persona71.INSTANCE, Persona72.INSTANCE,
            Persona73.INSTANCE, Persona74.INSTANCE, OlaPersona.INSTANCE, PersonaOlivia.INSTANCE, Persona77.INSTANCE,
            Persona78.INSTANCE, Raveena.INSTANCE, Persona80.INSTANCE, Persona81.INSTANCE, Persona82.INSTANCE,
            Persona83.INSTANCE, RuthVoice.INSTANCE, Persona85.INSTANCE, Persona86.INSTANCE, Persona87.INSTANCE,
            Persona88.INSTANCE, VoiceTypeTwo.instance, Persona90.INSTANCE, VoiceSuvi.instance, Persona92.INSTANCE,
            Persona93.INSTANCE, Persona94.INSTANCE, Persona95.INSTANCE, Persona96.INSTANCE, Persona97.INSTANCE,
            Persona98.INSTANCE, Persona99.INSTANCE, ZhiyuPersona.INSTANCE});

    /**
     * Each subclass returns its name here; the shown subclasses return the same text from
     * toString.
     */
    public abstract String personaName();
}
