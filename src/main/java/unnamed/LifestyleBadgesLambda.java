/*
 * Stores five labels, a nullable Boolean and two flag ints. When invoked, it passes all of them
 * with the Composer and the unboxed Integer to lifestyleBadges for variant 0, or to
 * lifestyleBadgeRow for any other variant. Both targets receive the arguments in the same order.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.lanrora.ui.screen.profile.LifestyleBadgesKt;

import kotlin.jvm.functions.Function2;

public final class LifestyleBadgesLambda implements Function2 {
    public final int variant;
    public final String firstLabel;
    public final String secondLabel;
    public final String thirdLabel;
    public final String fourthLabel;
    public final String fifthLabel;
    /**
     * Boxed, so it may be null, and it is passed on without unboxing.
     */
    public final Boolean flag;
    public final int changedFlags;
    /**
     * changedFlags and defaultFlags go to the target unchanged as the two ints before the
     * Composer.
     */
    public final int defaultFlags;

    public LifestyleBadgesLambda(String firstLabel, String secondLabel, String thirdLabel, String fourthLabel, String fifthLabel, Boolean flag, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.flag = flag;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0:
                return LifestyleBadgesKt.lifestyleBadges(this.firstLabel, this.secondLabel, this.thirdLabel, this.fourthLabel, this.fifthLabel, this.flag, this.changedFlags, this.defaultFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
            default:
                return LifestyleBadgesKt.lifestyleBadgeRow(this.firstLabel, this.secondLabel, this.thirdLabel, this.fourthLabel, this.fifthLabel, this.flag, this.changedFlags, this.defaultFlags, (Composer) composerArg, ((Integer) changedArg).intValue());
        }
    }
}
