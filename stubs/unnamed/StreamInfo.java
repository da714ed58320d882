// Stands in for the renamed stream-info type of a media player's snapshot: only the type that PlaybackSnapshot returns.
package unnamed;

public class StreamInfo {
}
