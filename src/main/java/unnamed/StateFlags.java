/*
 * A read-only view of a media player's state, paired with a listener interface for its lifecycle
 * events. The events are prepare, state change, size, info, position, progress, completion, mute,
 * release, start, timeline, pause and error. Each callback receives the StateFlags instance that
 * raised it, so one listener can serve several players. getState and getTargetState return int
 * codes, while the boolean queries cover the looping, playing, released, paused, prepared and
 * completed states.
 */
package unnamed;

public interface StateFlags
{
    int getState();

    int getTargetState();

    boolean isLooping();

    boolean isPlaying();

    boolean isReleased();

    boolean isPaused();

    boolean isPrepared();

    boolean isCompleted();

    public interface StateListener
    {
        void onPrepared(StateFlags state);

        void onStateChanged(StateFlags state, int miniBatchIndex);

        void onSizeChanged(StateFlags state, int spatializerLevel,
                 int multichannelAudioConfiguration);

        void onInfo(StateFlags state, int timedText,
                 int busyState, int idleState);

        void onPositionChanged(StateFlags state, long playbackState);

        void onProgress(StateFlags state, long expectedPlaybackPosition,
                 long actualPlaybackPosition);

        void onCompleted(StateFlags state);

        void onMuteChanged(StateFlags state,
                 boolean isMuted);

        void onReleased(StateFlags state);

        void onStarted(StateFlags state);

        void onTimelineChanged(StateFlags state, TimelineInfo timeline);

        void onPaused(StateFlags state);

        void onError(StateFlags state, int code);
    }
}
