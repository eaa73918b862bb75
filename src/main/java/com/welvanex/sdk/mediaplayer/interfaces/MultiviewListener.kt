/*
 * A single callback reporting the selected multiview source and its name.
 */
package com.welvanex.sdk.mediaplayer.interfaces

interface MultiviewListener {
    fun viewSelected(source: String, name: String)
}
