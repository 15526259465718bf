package unnamed;

public final class LeftEyeBrowLeftLandmark extends FaceExpression {
    public static final LeftEyeBrowLeftLandmark INSTANCE = new LeftEyeBrowLeftLandmark();

    @Override
    public final String getName() {
        return "leftEyeBrowLeft";
    }

    @Override
    public final String toString() {
        return "LeftEyeBrowLeft";
    }
}
