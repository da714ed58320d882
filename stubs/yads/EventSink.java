// Stands in for a class of the Yandex Mobile Ads SDK (not on Maven Central), with only
// the members the first commit's SDK pieces call: a sink that keeps the events it is given.
package yads;

public class EventSink {
    public final java.util.List<Event> events = new java.util.ArrayList<>();
    public void dispatch(Event event) { events.add(event); }
}
