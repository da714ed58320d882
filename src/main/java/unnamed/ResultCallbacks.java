/*
 * Two result callbacks: one takes a payload, the other a source, a context and an outcome detail.
 */
package unnamed;

public interface ResultCallbacks {
    void onFirstResult(ResultPayload payload);

    void onSecondResult(ResultSource source, ResultContext context, Outcome.Detail detail);
}
