/*
 * Carries the generic type Map<String, Date> so Gson can deserialize such maps despite type
 * erasure.
 */
package com.welvanex.hangtime.ppv.ui.home.videoplayer

import com.google.gson.reflect.TypeToken
import java.util.Date

class MapTypeToken : TypeToken<Map<String, Date>>()
