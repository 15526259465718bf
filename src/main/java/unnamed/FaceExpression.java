/*
 * Base type for named face points whose subclasses return a string from getName. ALL_EXPRESSIONS
 * collects the INSTANCE fields of thirty classes in a fixed order and is built once when
 * FaceExpression initializes.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class FaceExpression {
    public abstract String getName();

    /**
     * Raw List, so callers get Object elements and must cast them.
     */
    public static final List ALL_EXPRESSIONS = CollectionsKt.listOf(ChinBottom.INSTANCE, EyeLeftOption.INSTANCE, EyeRight.INSTANCE, LeftEyeBrowLeft.INSTANCE, LeftEyeBrowRight.INSTANCE, LeftEyeBrowUp.INSTANCE, LeftEyeDown.INSTANCE, LeftEyeLeft.INSTANCE, LeftEyeRight.INSTANCE, LeftEyeUp.INSTANCE, LeftPupilVariant.INSTANCE, MidJawlineLeft.INSTANCE, MidJawlineRight.INSTANCE, MouthDown.INSTANCE, MouthLeft.INSTANCE, MouthRight.INSTANCE, MouthUpExpression.INSTANCE, Nose.INSTANCE, NoseLeft.INSTANCE, NoseRight.INSTANCE, RightEyeBrowLeft.INSTANCE, RightEyeBrowRight.INSTANCE, RightEyeBrowUp.INSTANCE, RightEyeDown.INSTANCE, RightEyeLeft.INSTANCE, RightEyeRight.INSTANCE, RightEyeUp.INSTANCE, RightPupilOption.INSTANCE, UpperJawlineLeft.INSTANCE, UpperJawlineRight.INSTANCE);
}
