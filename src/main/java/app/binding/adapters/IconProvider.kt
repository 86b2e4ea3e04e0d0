package app.binding.adapters

/**
 * An item that shows an icon next to its text, as SpinnerItemAdapter draws it when its icons are on.
 */
interface IconProvider {
    val iconRes: Int
}
