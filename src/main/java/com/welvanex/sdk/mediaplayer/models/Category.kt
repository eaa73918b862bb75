// The category of a Playable; Playable holds it, nothing reads it yet.
package com.welvanex.sdk.mediaplayer.models

class Category
