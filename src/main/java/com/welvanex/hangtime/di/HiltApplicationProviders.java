/*
 * Holder class with no members or provider methods.
 */
package com.welvanex.hangtime.di;

public class HiltApplicationProviders {
}
