/*
 * Unchecked exception that carries only a caller-supplied message and no cause.
 */
package com.welvanex.hangtime.framework.plugin;

public class DuplicatePluginException extends RuntimeException {

    public DuplicatePluginException(String message) {
        super(message);
    }
}
