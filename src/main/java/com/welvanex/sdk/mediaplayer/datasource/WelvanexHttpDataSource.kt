// HTTP data source for HLS media encrypted with the event's media key (Base64, as CipherUtils keeps
// its keys): fetched data is decrypted with AES/CBC under that key.
package com.welvanex.sdk.mediaplayer.datasource

import android.util.Base64
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@Suppress("DEPRECATION")
class WelvanexHttpDataSource(userAgent: String, private val key: String) : DefaultHttpDataSource(userAgent) {

    /** Decrypts fetched data with the media key and the IV of its segment. */
    fun decrypt(data: ByteArray, iv: ByteArray): ByteArray {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(Base64.decode(key, Base64.DEFAULT), "AES"), IvParameterSpec(iv))
        return cipher.doFinal(data)
    }
}
