/*
 * A two-call lifecycle contract in which implementers begin work in start and end it in stop.
 */
package unnamed;

public interface StartStopListener
{
    void start();

    void stop();
}
