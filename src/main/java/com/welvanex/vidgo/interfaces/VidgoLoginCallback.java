package com.welvanex.vidgo.interfaces;

/**
 * Outcome of a Vidgo login: success, or the server's status code and message.
 */
public interface VidgoLoginCallback {

	void onSuccess();

	void onError(int errorCode, String message);
}
