/*
 * Enumerates face attributes as shared instances keyed by an int code, and renders each as either
 * an upper-snake wire name or a camel-case display string. Both methods switch on the same code,
 * so any change to the codes has to be made in both switches to keep the two names paired.
 */
package unnamed;

public final class FaceAttribute extends BaseFaceAttribute {
    public final int value;
    /**
     * DEFAULT is declared first but holds code 2, so the code, not the declaration order, picks
     * the names.
     */
    public static final FaceAttribute DEFAULT = new FaceAttribute(2);
    public static final FaceAttribute AGE_RANGE = new FaceAttribute(0);
    public static final FaceAttribute BEARD = new FaceAttribute(1);
    public static final FaceAttribute EMOTIONS = new FaceAttribute(3);
    public static final FaceAttribute EYE_DIRECTION = new FaceAttribute(4);
    public static final FaceAttribute EYEGLASSES = new FaceAttribute(5);
    public static final FaceAttribute EYES_OPEN = new FaceAttribute(6);
    public static final FaceAttribute FACE_OCCLUDED = new FaceAttribute(7);
    public static final FaceAttribute GENDER = new FaceAttribute(8);
    public static final FaceAttribute MOUTH_OPEN = new FaceAttribute(9);
    public static final FaceAttribute MUSTACHE = new FaceAttribute(10);
    public static final FaceAttribute SMILE = new FaceAttribute(11);
    public static final FaceAttribute SUNGLASSES = new FaceAttribute(12);

    /**
     * The constructor is public and does not check its argument, so an instance built with, say,
     * 13 or -1 falls to the default branches and reports as SUNGLASSES and Sunglasses.
     */
    public FaceAttribute(int i) {
        this.value = i;
    }

    @Override
    public final String wireName() {
        switch (this.value) {
            case 0:
                return "AGE_RANGE";
            case 1:
                return "BEARD";
            case 2:
                return "DEFAULT";
            case 3:
                return "EMOTIONS";
            case 4:
                return "EYE_DIRECTION";
            case 5:
                return "EYEGLASSES";
            case 6:
                return "EYES_OPEN";
            case 7:
                return "FACE_OCCLUDED";
            case 8:
                return "GENDER";
            case 9:
                return "MOUTH_OPEN";
            case 10:
                return "MUSTACHE";
            case 11:
                return "SMILE";
            // Code 12 and every unlisted code end up here.
            default:
                return "SUNGLASSES";
        }
    }

    @Override
    public final String toString() {
        switch (this.value) {
            case 0:
                return "AgeRange";
            case 1:
                return "Beard";
            case 2:
                return "Default";
            case 3:
                return "Emotions";
            case 4:
                return "EyeDirection";
            case 5:
                return "Eyeglasses";
            case 6:
                return "EyesOpen";
            case 7:
                return "FaceOccluded";
            case 8:
                return "Gender";
            case 9:
                return "MouthOpen";
            case 10:
                return "Mustache";
            case 11:
                return "Smile";
            // This mirrors the fallback in wireName, so code 12 and any out-of-range code give
            // Sunglasses.
            default:
                return "Sunglasses";
        }
    }
}
