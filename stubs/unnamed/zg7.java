// Stands in for the R8-renamed seek map zg7 of a shaded ExoPlayer copy (its Seeker: a SeekMap that also maps a
// byte position to a time): the members PlaceholderSeekMap overrides.
package unnamed;

public interface zg7 extends tg7 {
    long a();

    long getTimeUs(long position);
}
