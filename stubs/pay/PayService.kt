/*
 * Reads the order status on Dispatchers.IO and never shows a payment screen, unlike the real SDKs.
 */
package pay

import com.bellelin.arch.model.bean.PrepayEntityAli
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

/**
 * Stand-in for the payment services (the Alipay and WeChat Pay app SDKs), which can't be had here.
 * Nobody can pay here: it only asks the order's payUrl (the backend replacement's order status)
 * whether the order was paid, which answers unpaid unless a test marked the order paid there
 * (BackendServer.markPaid).
 */
object PayService {

    /**
     * Whether [order] was paid; a failed lookup counts as unpaid.
     */
    suspend fun pay(order: PrepayEntityAli): Boolean = withContext(Dispatchers.IO) {
        runCatching {
            JsonParser.parseString(URL(order.payUrl).readText())
                .asJsonObject["data"].asJsonObject["paid"].asBoolean
        }.getOrDefault(false)
    }
}
