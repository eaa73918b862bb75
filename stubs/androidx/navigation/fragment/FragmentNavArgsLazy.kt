// Stand-in for androidx.navigation.fragment's FragmentNavArgsLazyKt (not served here): `by navArgs()` reads the
// fragment's arguments into its generated *Args class.
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy

inline fun <reified Args : NavArgs> Fragment.navArgs(): NavArgsLazy<Args> = NavArgsLazy(Args::class.java) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
}
