package app.attr

/** Visibility (View.VISIBLE, View.GONE) of the top app bar and of the bottom tab bar. */
data class BarVisibility(val appBarVisibility: Int, val tabBarVisibility: Int)
