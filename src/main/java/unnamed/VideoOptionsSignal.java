/*
 * Value class holding three video flags, each annotated with il7 using a key identical to its
 * field name. equals, hashCode and toString all use all three flags, and the no-argument
 * constructor gives startMuted true and the other two false.
 */
package unnamed;

public final class VideoOptionsSignal {
    @il7("startMuted")
    public boolean startMuted;
    @il7("clickToExpandRequested")
    public boolean clickToExpandRequested;
    @il7("customControlsRequested")
    public boolean customControlsRequested;

    public VideoOptionsSignal(boolean startMuted, boolean clickToExpandRequested, boolean customControlsRequested) {
        this.startMuted = startMuted;
        this.clickToExpandRequested = clickToExpandRequested;
        this.customControlsRequested = customControlsRequested;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VideoOptionsSignal)) {
            return false;
        }
        VideoOptionsSignal videoOptionsSignal = (VideoOptionsSignal) other;
        if (this.startMuted != videoOptionsSignal.startMuted) {
            return false;
        }
        if (this.clickToExpandRequested != videoOptionsSignal.clickToExpandRequested) {
            return false;
        }
        // Two instances are equal only when all three flags match, regardless of identity.
        return this.customControlsRequested == videoOptionsSignal.customControlsRequested;
    }

    @Override
    public final int hashCode() {
        int startMutedInt = this.startMuted ? 1 : 0;
        int clickToExpandInt = this.clickToExpandRequested ? 1 : 0;
        int customControlsInt = this.customControlsRequested ? 1 : 0;
        // Each flag counts as 0 or 1 and the values are folded with 31: (true, false, true) gives
        // (1*31+0)*31+1 = 962, and the default gives 961.
        return ((((startMutedInt * 31) + clickToExpandInt) * 31) + customControlsInt);
    }

    @Override
    public final String toString() {
        boolean startMutedBool = this.startMuted;
        boolean clickToExpandBool = this.clickToExpandRequested;
        boolean customControlsBool = this.customControlsRequested;
        StringBuilder sb = new StringBuilder();
        // For the defaults the output is VideoOptionsSignal(startMuted=true,
        // clickToExpandRequested=false, customControlsRequested=false).
        sb.append("VideoOptionsSignal(startMuted=");
        sb.append(startMutedBool);
        sb.append(", clickToExpandRequested=");
        sb.append(clickToExpandBool);
        sb.append(", customControlsRequested=");
        sb.append(customControlsBool);
        sb.append(")");
        String str = sb.toString();
        return str;
    }

    public VideoOptionsSignal() {
        this(true, false, false);
    }
}
