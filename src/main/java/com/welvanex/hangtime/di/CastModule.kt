package com.welvanex.hangtime.di

import com.welvanex.hangtime.cast.CastHandler
import com.welvanex.hangtime.cast.CastHandlerImpl

/**
 * Binding for the cast interface.
 */
abstract class CastModule {
    /**
     * @param impl cast implementation
     * @return the implementation as a [CastHandler]
     */
    abstract fun bindCastHandler(impl: CastHandlerImpl): CastHandler
}
