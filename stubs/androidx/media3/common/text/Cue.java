// Stands in for media3's androidx.media3.common.text.Cue (media3 is not served by Maven Central): only the type that CueTimeline returns.
package androidx.media3.common.text;

public final class Cue {
}
