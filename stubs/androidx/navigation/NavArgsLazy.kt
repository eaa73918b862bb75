// Stand-in for androidx.navigation's NavArgsLazy (not served here): builds the *Args class once, on first use,
// through its static fromBundle(Bundle).
package androidx.navigation

import android.os.Bundle

class NavArgsLazy<Args : NavArgs>(
    private val navArgsClass: Class<Args>,
    private val argumentProducer: () -> Bundle
) : Lazy<Args> {
    private var cached: Args? = null

    override val value: Args
        get() = cached ?: navArgsClass.cast(
            navArgsClass.getMethod("fromBundle", Bundle::class.java).invoke(null, argumentProducer())
        )!!.also { cached = it }

    override fun isInitialized(): Boolean = cached != null
}
