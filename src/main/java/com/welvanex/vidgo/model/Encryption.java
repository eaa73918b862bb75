/*
 * Marks whether a medium's content is encrypted, as held in Medium.
 */
package com.welvanex.vidgo.model;

public enum Encryption {
	UNENCRYPTED,
	ENCRYPTED;

}
