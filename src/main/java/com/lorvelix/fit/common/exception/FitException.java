/*
 * Checked application exception whose four constructors pass message and cause straight to
 * Exception, adding no state of its own.
 */
package com.lorvelix.fit.common.exception;

public class FitException extends Exception {
    public FitException() {
        super();
    }

    public FitException(String message) {
        super(message);
    }

    public FitException(String message, Throwable cause) {
        super(message, cause);
    }

    public FitException(Throwable cause) {
        super(cause);

    }
}
