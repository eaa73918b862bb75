// Stand-in for the Adjust SDK's LogLevel (not served here).
package com.adjust.sdk;

public enum LogLevel {
    ERROR
}
