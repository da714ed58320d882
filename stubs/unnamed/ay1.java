// Stands in for a media3 analytics event lambda under its R8 name; NotifyRunnable only creates it.
package unnamed;

public class ay1 {
}
