/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, using a key looked up by name in
 * a JSON asset that stores keys as Base64. Both operations take and return Base64 strings. Failure
 * comes back as one of the "ERR" constants in place of a result, so callers must compare the
 * returned string against those constants before using it. decryptData re-encodes the plaintext as
 * Base64, so its output has the same form as encryptData's input.
 */
package com.welvanex.sdk.mediaplayer.utils

import android.content.Context
import android.content.res.AssetManager
import android.text.TextUtils
import android.util.Base64

import java.io.IOException
import java.io.InputStream

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

object CipherUtils {
    private const val TAG = "CipherUtils"
    const val DECRYPTION_FAILED = "ERR4"
    const val ENCRYPTION_FAILED = "ERR3"
    const val KEY_INVALID = "ERR1"
    const val PARAMS_INVALID = "ERR2"
    fun encryptData(context: Context, inData64: String?, key: String?, iv64: String?): String {
        if (inData64 == null || key == null || iv64 == null) {
            Timber.e("(encryptData) missing information")
            return PARAMS_INVALID
        }

        //Converting base64 character into bytes
        val inData = Base64.decode(inData64, Base64.DEFAULT)
        val iv = Base64.decode(iv64, Base64.DEFAULT)
        val finalKey = getKey(context, key)
        val decodedKey =
                if (finalKey == null) null else Base64.decode(finalKey, Base64.DEFAULT)
        if (decodedKey == null) {
            Timber.e("(encryptData) key not found")
            return KEY_INVALID
        }
        // The IV must be 16 bytes and the key 16, 24 or 32 bytes. Other lengths make cipher.init
        // throw, which the catch turns into ENCRYPTION_FAILED.
        val ivParameterSpec = IvParameterSpec(iv)
        val skeySpec = SecretKeySpec(decodedKey, "AES")
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec)
            // Base64.DEFAULT output contains line breaks, so they are stripped to give a
            // single-line string.
            return Base64.encodeToString(cipher.doFinal(inData), Base64.DEFAULT).replace(Regex("(\\r|\\n)"), "")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Timber.e("(encryptData) data not encrypted: ")
        return ENCRYPTION_FAILED
    }

    fun decryptData(context: Context, inData: String?, key: String?, iv64: String?): String {
        if (inData == null || key == null || iv64 == null) {
            Timber.e("(decryptData) missing information")
            return PARAMS_INVALID
        }

        val iv = Base64.decode(iv64, Base64.DEFAULT)
        val finalKey = getKey(context, key)
        val decodedKey =
                if (finalKey == null) null else Base64.decode(finalKey, Base64.DEFAULT)
        if (decodedKey == null) {
            Timber.e("(decryptData) key not found")
            return KEY_INVALID
        }
        val ivParameterSpec = IvParameterSpec(iv)
        val skeySpec = SecretKeySpec(decodedKey, "AES")
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec)
            // Any exception from doFinal, such as a padding error, is caught below and reported as
            // DECRYPTION_FAILED.
            val decryptedValue64 = cipher.doFinal(Base64.decode(inData, Base64.DEFAULT))
            return Base64.encodeToString(decryptedValue64, Base64.DEFAULT).replace(Regex("(\\r|\\n)"), "")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Timber.e("(decryptData) data not decrypted: ")
        return DECRYPTION_FAILED
    }

    /**
     * Rereads and parses the whole asset on every call and returns the string stored under inKey.
     * A missing name makes optString return "", which falls through to null, and so do a null name
     * and any IO or JSON error.
     */
    fun getKey(context: Context, inKey: String?): String? {
        if (inKey != null) {
            try {
                //Open keys file and read keys in string
                val manager: AssetManager = context.assets
                val inputStream: InputStream = manager.open("encryptionkeys/videokeys.json")
                val size: Int = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                val json = String(buffer, Charsets.UTF_8)

                //Convert keys file to Json Object
                val keysJsonObj = JSONObject(json)
                // Get key
                val outKey: String? = keysJsonObj.optString(inKey)
                if (!TextUtils.isEmpty(outKey)) return outKey
            } catch (ex: IOException) {
                ex.printStackTrace()
            } catch (ex: JSONException) {
                ex.printStackTrace()
            }
        }
        return null
    }
}
