/*
 * Mutable rectangle with position, size, id, name and label, where every field is a reassignable
 * var.
 */
package com.welvanex.sdk.mediaplayer.models

data class Sink(
    var name: String,
    var height: Int,
    var width: Int,
    var y: Int,
    var x: Int,
    var id: String,
    var label: String
)
