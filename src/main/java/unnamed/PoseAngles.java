/*
 * Immutable holder of three optional rotation angles read from a builder, with equality, hashing
 * and text output based on those values.
 */
package unnamed;

public final class PoseAngles {
    public final Float pitch;
    public final Float roll;
    public final Float yaw;

    /**
     * The builder's three fields are read once, so reassigning them afterwards leaves this object
     * unchanged.
     */
    public PoseAngles(PoseBuilder builder) {
        this.pitch = builder.pitch;
        this.roll = builder.roll;
        this.yaw = builder.yaw;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // This uses an exact class match rather than instanceof, so only another PoseAngles can be
        // equal. Each angle then matches when both are null or Float.equals holds, which counts
        // NaN as equal to NaN and 0.0f as different from -0.0f.
        if (obj == null || PoseAngles.class != obj.getClass()) {
            return false;
        }
        PoseAngles pose = (PoseAngles) obj;
        if (this.pitch != null) {
            if (!this.pitch.equals(pose.pitch)) {
                return false;
            }
        } else if (pose.pitch != null) {
            return false;
        }
        if (this.roll != null) {
            if (!this.roll.equals(pose.roll)) {
                return false;
            }
        } else if (pose.roll != null) {
            return false;
        }
        if (this.yaw != null) {
            if (!this.yaw.equals(pose.yaw)) {
                return false;
            }
        } else if (pose.yaw != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int pitchHash;
        int rollHash = 0;
        if (this.pitch != null) {
            pitchHash = this.pitch.hashCode();
        } else {
            pitchHash = 0;
        }
        // This is the usual 31-multiplier combination with 0 for null fields, consistent with
        // equals. For example, all-null angles hash to 0, and with only yaw set the result is
        // yaw.hashCode().
        int partial = pitchHash * 31;
        if (this.roll != null) {
            rollHash = this.roll.hashCode();
        }
        return ((partial + rollHash) * 31) + (this.yaw != null ? this.yaw.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Pose(");
        return builder.append(ToStringParts.appendField(ToStringParts.appendField(new StringBuilder("pitch="), this.pitch, ',', builder, "roll="), this.roll, ',', builder, "yaw=")
                .append(this.yaw).toString()).append(")").toString();
    }
}
