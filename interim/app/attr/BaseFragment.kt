// INTERIM: stands in for src/main/java/app/attr/BaseFragment.kt until that file is in the build.
// Only what AppUtils names (the type of restartApp's parameter).
package app.attr

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment()
