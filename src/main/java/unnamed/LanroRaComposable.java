/*
 * Wraps three composable calls that share one parameter list of modifier, size, selected flag and
 * two bit masks; invoke unboxes the Composer and changed flags and forwards the stored values to
 * the function the selector picks. The three constructors take the same five values in different
 * orders and differ only in the selector they set, so the argument order chosen at a call site is
 * what decides the branch.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.lanrora.ui.component.LanroRaBrandMarkKt;
import com.lanrora.ui.screen.chat.VoiceRecordingBarKt;

import kotlin.jvm.functions.Function2;

public final class LanroRaComposable implements Function2 {
   public final int selector;
   public final Modifier modifier;
   public final float size;
   public final boolean selected;
   public final int changedBits;
   public final int defaultBits;

   /**
    * Order (Modifier, boolean, float) sets selector 0, the brand-mark call.
    */
   public LanroRaComposable(Modifier modifier, boolean selected, float size, int changedBits, int defaultBits) {
      this.selector = 0;
      this.modifier = modifier;
      this.selected = selected;
      this.size = size;
      this.changedBits = changedBits;
      this.defaultBits = defaultBits;
   }

   /**
    * Order (Modifier, float, boolean) sets selector 1, the heart-ring loader call.
    */
   public LanroRaComposable(Modifier modifier, float size, boolean selected, int changedBits, int defaultBits) {
      this.selector = 1;
      this.modifier = modifier;
      this.size = size;
      this.selected = selected;
      this.changedBits = changedBits;
      this.defaultBits = defaultBits;
   }

   /**
    * Order (boolean, float, Modifier) sets selector 2, the recording-waveform call.
    */
   public LanroRaComposable(boolean selected, float size, Modifier modifier, int changedBits, int defaultBits) {
      this.selector = 2;
      this.selected = selected;
      this.size = size;
      this.modifier = modifier;
      this.changedBits = changedBits;
      this.defaultBits = defaultBits;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.selector) {
         case 0: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return LanroRaBrandMarkKt.invokeLanroRaBrandMark(this.modifier, this.size, this.selected, this.changedBits, this.defaultBits, composer, changed);
         }
         case 1: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return LanroRaBrandMarkKt.invokeHeartRingLoader(this.modifier, this.size, this.selected, this.changedBits, this.defaultBits, composer, changed);
         }
         default: {
            Composer composer = (Composer)composerArg;
            int changed = (Integer)changedArg;
            return VoiceRecordingBarKt.recordingWaveformRecompose(this.modifier, this.size, this.selected, this.changedBits, this.defaultBits, composer, changed);
         }
      }
   }
}
