/*
 * A concrete CronetException whose constructor only forwards a message and a cause to the
 * superclass.
 */
package unnamed;

import org.chromium.net.CronetException;

public final class CronetWrapperException extends CronetException {

    /**
     * @param message a description of the exception.
     * @param cause   the cause of the exception
     */
    public CronetWrapperException(String message, Throwable cause) {
        super(message, cause);
    }
}
