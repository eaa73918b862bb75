/*
 * Declares an empty public class with no fields, methods or behaviour.
 */
package com.welvanex.hangtime;

public class DataBindingTriggerClass {}
