package com.welvanex.hangtime.listener;

/**
 * Callback listener for API operations
 *
 * @param <T> Response if any.
 */
public interface OnOperationCallback<T> {

    /**
     * Callback that should be implemented to be notified when operation is done.
     *
     * @param exception Exception if operation fails.
     * @param response  Response of the operation.
     */
    void onCompleted(Exception exception, T response);
}
