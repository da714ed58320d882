/*
 * A push handler that also builds a Session from a SessionScope.
 */
package unnamed

interface SessionFactory : PushHandler {
    fun createSession(scope: SessionScope): Session
}
