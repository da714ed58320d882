// Stands in for the renamed timeline type of an ad SDK's player wrapper: only the type that StateFlags.StateListener names.
package unnamed;

public class TimelineInfo {
}
