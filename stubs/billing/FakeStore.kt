// Stand-in for the Play Store's billing service on the device, which the client reaches in-process
// once its service connection is made (z1.o_2). It holds the one product the app names (in-app) and
// the user's purchase of it: none by default, and the purchase screen (ProxyBillingActivity) never
// buys. Only a test's own call (markBought, markPending) puts a purchase here; Play's
// PURCHASES_UPDATED broadcast then tells the running app, whose own code acknowledges it.
package billing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.android.billingclient.api.Purchase
import org.json.JSONObject

class FakeStore private constructor(private val app: Context) {
    private var purchase: JSONObject? = null

    fun productDetails(products: List<z1.k_2>): ArrayList<ProductInfo> =
        ArrayList(products.filter { it.a == PRODUCT && it.b == "inapp" }.map { ProductInfo(JSONObject(PRODUCT_JSON)) })

    // 7 = item already owned (bought or pending), 4 = item unavailable.
    fun buyIntent(productId: String): Bundle =
        Bundle().apply { putInt("RESPONSE_CODE", if (purchase != null) 7 else if (productId == PRODUCT) 0 else 4) }

    fun purchases(productType: String): List<Purchase> =
        listOfNotNull(purchase?.takeIf { productType == "inapp" }?.let { Purchase(it.toString()) })

    // 8 = item not owned.
    fun acknowledge(token: String?): BillingResponse {
        val owned = purchase?.takeIf { it.optString("purchaseToken") == token }
            ?: return BillingResponse.newBuilder().apply { responseCode = 8 }.build()
        owned.put("acknowledged", true)
        return BillingResponses.OK
    }

    private fun buy(productId: String, purchaseState: Int) {
        require(productId == PRODUCT) { "Unknown product $productId" }
        val bought = JSONObject().put("productId", productId).put("purchaseState", purchaseState)
            .put("purchaseToken", "token.$productId").put("acknowledged", false)
        purchase = bought
        app.sendBroadcast(purchasesUpdated(app, 0, bought.toString()))
    }

    companion object {
        const val PRODUCT = "com.example.babypuzzle.removeads"
        private const val PRODUCT_JSON =
            """{"productId":"$PRODUCT","type":"inapp","oneTimePurchaseOfferDetails":{"offerIdToken":"offer.$PRODUCT"}}"""
        private var current: FakeStore? = null

        /** The store of this app process (a new app, as each test makes, finds an empty store). */
        @JvmStatic
        fun of(context: Context): FakeStore {
            val app = context.applicationContext
            return current?.takeIf { it.app === app } ?: FakeStore(app).also { current = it }
        }

        /** Test hook: the user has bought the product (paid; not yet acknowledged). */
        @JvmStatic
        fun markBought(context: Context, productId: String) = of(context).buy(productId, 0)

        /** Test hook: the user has bought the product with a payment still pending. */
        @JvmStatic
        fun markPending(context: Context, productId: String) = of(context).buy(productId, 4)

        /** Play's broadcast of a purchase flow's result (code, and the purchase when there is one). */
        @JvmStatic
        fun purchasesUpdated(context: Context, code: Int, purchaseJson: String?): Intent =
            Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(context.packageName)
                .putExtra("RESPONSE_CODE", code)
                .putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", purchaseJson?.let { arrayListOf(it) })
    }
}
