/*
 * Abstract read-only description of a playback event. It exposes the event's name, start, end and
 * duration times, an optional error code, the config, network and source, and a raw payload. Its
 * nested Builder declares nothing.
 */
package unnamed;

public abstract class PlaybackEventInfo {

    public abstract static class Builder {
    }

    public abstract String getName();

    public abstract long getEndTime();

    public abstract long getDuration();

    public abstract long getStartTime();

    public abstract Integer getErrorCode();

    public abstract EventConfig getConfig();

    public abstract NetworkInfo getNetwork();

    public abstract byte[] getPayload();

    public abstract EventSource getSource();
}
