package app.ui.nav

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the payment view: the payment's id (parentId, also the attachments'
 * parent), under the key "pmtId" that the actions to the payment view write.
 */
data class PaymentArgs(val parentId: Long) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PaymentArgs {
            bundle.classLoader = PaymentArgs::class.java.classLoader
            require(bundle.containsKey("pmtId")) {
                "Required argument \"pmtId\" is missing and does not have an android:defaultValue"
            }
            return PaymentArgs(bundle.getLong("pmtId"))
        }
    }
}
