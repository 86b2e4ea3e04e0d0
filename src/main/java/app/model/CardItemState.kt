package app.model

/**
 * What a summary card shows for one item: title and subtitle, the amount with its label, and the
 * status image.
 */
interface CardItemState {
    val title: String
    val subtitle: String
    val amount: Double
    val amountLabel: String
    val amountVisible: Boolean
    val statusImageDrawableId: Int
    val statusImageVisible: Boolean
    val typeNameResId: Int
}
