// Stand-in for androidx.navigation.fragment's FragmentKt (not served here): `findNavController()` on a fragment.
package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)
