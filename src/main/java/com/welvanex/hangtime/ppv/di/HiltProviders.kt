/*
 * A Hilt module in the singleton component that binds the application Context to a plain Context
 * type, so classes can inject Context without the qualifier.
 */
package com.welvanex.hangtime.ppv.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
class HiltProviders {
    
    @Provides
    fun provideContext(@ApplicationContext context: Context) = context
    
}
