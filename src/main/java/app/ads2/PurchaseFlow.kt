/*
 * Handles three billing results for a BillingManager: the acknowledgement of a purchase, the
 * product details that start a purchase, and the list of earlier purchases to check again.
 * startPurchase looks for the product whose id equals the manager's productId, checks it and packs
 * it into PurchaseParams, then runs capability checks against the manager's billing client in a
 * fixed order. Each failed check logs a failure event and posts a CallbackRunnable on the client's
 * handler instead of throwing. When every check passes, it fetches a buy intent, waits up to 5000
 * ms for it, and starts ProxyBillingActivity with the returned PendingIntent. A non-zero response
 * code in any of the three callbacks ends in a call to enablePremium on the manager's listener,
 * which must be a BabyMainActivityMenu.
 */
package app.ads2

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import billing.BillingResponse
import billing.BillingResponses
import billing.BuyIntentExtraParamsTask
import billing.BuyIntentTask
import billing.ProductInfo
import billing.ProductParams
import billing.PurchaseParams
import com.belveren.babypuzzle.BabyMainActivityMenu
import com.android.billingclient.api.ProxyBillingActivity
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.p_2
import com.google.android.gms.internal.play_billing.v2_2
import common.CallbackRunnable
import common.ParamsBuilder
import support.SupportUtils
import java.util.Arrays
import java.util.concurrent.CancellationException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Keeps no state of its own besides the manager; each method reads the manager's listener,
 * context, productId or billingClient when it is called, so changes made to the manager between
 * calls are picked up.
 */
class PurchaseFlow {

    /**
     * Supplies the listener, context, product id, billing client and handlePurchase used by all
     * three callbacks.
     */
    val billingHelper: BillingManager

    constructor(bh: BillingManager) {
        billingHelper = bh
    }

    /* Response to acknowledgement of purchase */
    fun onAcknowledged(billingResult: BillingResponse) {
        val manager = billingHelper
        val l = manager.listener
        // A response code of 0 means success: thank the user and turn the ads off. The listener
        // must be a BabyMainActivityMenu, or the cast throws ClassCastException on either branch.
        if (billingResult.responseCode == 0) {
            manager.showMessage("Thank you for upgrading to Premium Version!")
            (l as BabyMainActivityMenu).disablePremium()
        } else {
            // The failure path only logs the response code and calls enablePremium; it shows no
            // message, and it calls the opposite listener method from the success branch.
            Log.e(
                "BILLING_LIBRARY_FAILED",
                "acknowledgePurchase(ResponseCode):" + billingResult.responseCode
            )

            (l as BabyMainActivityMenu).enablePremium()
        }
    }

    /* Start the purchase request */
    fun startPurchase(billingResult: BillingResponse, productDetails: ArrayList<ProductInfo>) {
        val manager = billingHelper
        // Goes on only for response code 0 with at least one product; any other case drops to the
        // final else branch. With code 0 but no product whose id equals manager.productId, the
        // loop ends without starting a purchase or calling the listener.
        if (billingResult.responseCode == 0 && productDetails.size > 0) {
            for (skuDetail in productDetails) {
                // Each matching product starts its own purchase attempt, so if the list holds the
                // same id twice the whole flow below runs twice.
                if (skuDetail.productId == manager.productId) {
                    val paramsBuilder = ParamsBuilder(null)
                    paramsBuilder.productInfo = skuDetail
                    // The offer token comes only from non-null offer details; a product without
                    // them leaves offerToken null, and the check below then throws
                    // NullPointerException out of startPurchase.
                    if (skuDetail.getOfferDetails() != null) {
                        paramsBuilder.offerToken = skuDetail.getOfferDetails()!!.offerToken
                    }
                    if (paramsBuilder.productInfo == null) {
                        throw NullPointerException("ProductDetails is required for constructing ProductDetailsParams.")
                    }
                    if (paramsBuilder.offerToken == null) {
                        throw NullPointerException("offerToken is required for constructing ProductDetailsParams.")
                    }
                    // Wraps the one matching product in a list so the multi-product checks below
                    // can run on it; with a single element the type and package checks always
                    // pass.
                    val list =
                        listOf(ProductParams(paramsBuilder))
                    val productDetailsParamsList = ArrayList<ProductParams>(list)

                    // Rejects an empty product list, because every later step uses element 0 as
                    // the reference product.
                    val hasProducts: Boolean = !productDetailsParamsList.isEmpty()
                    if (!hasProducts) {
                        throw IllegalArgumentException("Details of the products must be provided.")
                    }

                    // The first entry is the reference: later entries must have its productType
                    // unless they are play_pass_subs, and must have its packageName.
                    val productDetailsParams: ProductParams = productDetailsParamsList.get(0)
                    run {
                        var i = 0
                        // Index 0 is skipped in the type comparison because it is the reference
                        // itself. Example: types subs then inapp throw; subs then play_pass_subs
                        // pass.
                        while (i < productDetailsParamsList.size) {
                            val productDetailsParams1 = productDetailsParamsList.get(i)
                            if (productDetailsParams1 == null) {
                                throw IllegalArgumentException("ProductDetailsParams cannot be null.")
                            }
                            if (i != 0) {
                                val productType = productDetailsParams1.productInfo.productType
                                val firstProductType = productDetailsParams.productInfo.productType
                                if (!productType.equals(firstProductType) && !productType.equals("play_pass_subs")) {
                                    throw IllegalArgumentException("All products should have same ProductType.")
                                }
                            }
                            i++
                        }
                    }

                    // optString gives an empty string when packageName is missing, so two products
                    // that both lack the key count as the same package.
                    val packageName =
                        productDetailsParams.productInfo.productJson.optString("packageName")
                    for (params1 in productDetailsParamsList) {
                        // The package check is skipped whenever either the reference product or
                        // the current one is play_pass_subs.
                        if (!productDetailsParams.productInfo.productType
                                .equals("play_pass_subs") && !params1.productInfo.productType
                                .equals("play_pass_subs") && !packageName
                                .equals(params1.productInfo.productJson.optString("packageName"))
                        ) {
                            throw IllegalArgumentException("All products must have the same package name.")
                        }
                    }
                    // PurchaseParams holds what the buy-intent request needs; the fields set here
                    // are read again below to decide whether extra params are present and which
                    // keys go into the bundle.
                    val result: PurchaseParams = PurchaseParams(0)
                    // True when the first product's JSON has a non-empty packageName; it feeds the
                    // hasExtraParams test below together with the null account fields and
                    // offerPersonalized.
                    result.hasPackageName =
                        hasProducts && !productDetailsParamsList.get(0).productInfo.productJson.optString("packageName")
                            .isEmpty()
                    result.accountId = null
                    result.obfuscatedProfileId = null
                    val hasOldSkuParams: Boolean =
                        !(TextUtils.isEmpty(null) && TextUtils.isEmpty(null))
                    val hasOriginalTransactionId: Boolean = !TextUtils.isEmpty(null)
                    if (hasOldSkuParams && hasOriginalTransactionId) {
                        throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
                    }
                    val updateParams = androidx.activity.result.i_2(null)

                    updateParams.d = null
                    updateParams.b = 0
                    updateParams.c = 0
                    updateParams.e = null
                    // updateParams is cast back to androidx.activity.result.i_2 at every later
                    // read, so it must keep that type.
                    result.updateParams = updateParams
                    // skuDetailsList starts empty, so the SKU-list branches below, which need a
                    // non-empty skuList, are not taken and productParamsList drives the request.
                    result.skuDetailsList = ArrayList<Any?>()
                    result.offerPersonalized = false
                    result.productParamsList = v2_2.n(productDetailsParamsList)

                    // Every failure below is reported the same way: a failure event is logged
                    // through billingClient.logger, then a CallbackRunnable carrying the result
                    // and the constant 15 is posted on this handler.
                    val billingClient = manager.billingClient
                    // The manager's context must be an Activity; the cast throws
                    // ClassCastException otherwise, before the readiness check is reached.
                    val activity = manager.context as Activity
                    val isReady = billingClient.isReady()
                    val handler: Handler = billingClient.handler
                    // A client that is not ready yields DISCONNECTED at once and no request is
                    // made.
                    if (!isReady) {
                        val result2 = BillingResponses.DISCONNECTED
                        billingClient.logger.log(SupportUtils.createFailureEvent(2, 2, result2))
                        // The post is skipped if the current thread was interrupted;
                        // Thread.interrupted also clears that flag.
                        if (!Thread.interrupted()) {
                            handler.post(CallbackRunnable(billingClient, result2, 15))
                        }
                    } else {
                        val skuList = ArrayList<Any?>()
                        skuList.addAll(result.skuDetailsList as ArrayList<*>)
                        val productDetailsParamsList2 = result.productParamsList as v2_2<*>

                        val skuIterator = skuList.iterator()
                        androidx.activity.f_2.s(if (skuIterator.hasNext()) skuIterator.next() else null)

                        val paramsIterator = productDetailsParamsList2.iterator()
                        // Takes the first product params; the cast throws if the list is empty,
                        // because null cannot be cast to the non-null ProductParams. Its productId
                        // and productType are what the buy-intent tasks receive.
                        val firstParams =
                            (if (paramsIterator.hasNext()) paramsIterator.next() else null) as ProductParams
                        val productDetails2: ProductInfo = firstParams.productInfo
                        val productId = productDetails2.productId
                        val productType = productDetails2.productType

                        // Subscription support is checked first, so a subs product on a client
                        // without it fails with SUBSCRIPTIONS_UNSUPPORTED before any other
                        // capability is tested.
                        if (productType.equals("subs") && !billingClient.subscriptionsSupported) {
                            p_2.e(
                                "BillingClient",
                                "Current client doesn't support subscriptions."
                            )

                            val failure = BillingResponses.SUBSCRIPTIONS_UNSUPPORTED
                            billingClient.logger.log(SupportUtils.createFailureEvent(9, 2, failure))
                            if (!Thread.interrupted()) {
                                handler.post(CallbackRunnable(billingClient, failure, 15))
                            }
                        } else {
                            // False only when every optional purchase field is unset. On a client
                            // without extraParamsSupported a true value ends the flow with
                            // EXTRA_PARAMS_UNSUPPORTED.
                            val hasExtraParams = !(result.accountId == null && result.obfuscatedProfileId == null
                                    && (result.updateParams as androidx.activity.result.i_2).e as String? == null
                                    && (result.updateParams as androidx.activity.result.i_2).d() == 0
                                    && (result.updateParams as androidx.activity.result.i_2).g() == 0
                                    && !result.hasPackageName && !result.offerPersonalized)
                            if (hasExtraParams && !billingClient.extraParamsSupported) {
                                p_2.e(
                                    "BillingClient",
                                    "Current client doesn't support extra params for buy intent."
                                )

                                val failure = BillingResponses.EXTRA_PARAMS_UNSUPPORTED
                                billingClient.logger.log(SupportUtils.createFailureEvent(18, 2, failure))
                                if (!Thread.interrupted()) {
                                    handler.post(CallbackRunnable(billingClient, failure, 15))
                                }
                            } else if (skuList.size > 1 && !billingClient.multiItemSupported) {
                                p_2.e(
                                    "BillingClient",
                                    "Current client doesn't support multi-item purchases."
                                )

                                val failure = BillingResponses.MULTI_ITEM_UNSUPPORTED
                                billingClient.logger.log(SupportUtils.createFailureEvent(19, 2, failure))
                                if (!Thread.interrupted()) {
                                    handler.post(CallbackRunnable(billingClient, failure, 15))
                                }
                            } else if (productDetailsParamsList2.isEmpty() || billingClient.productDetailsSupported) {
                                // Stays null when the offer-token check below fails, which skips
                                // the wait and result handling; that failure has already been
                                // posted by then.
                                var step1Future: Future<*>? = null
                                // With extra-params support the request carries a Bundle of
                                // options; without it a plain BuyIntentTask is sent with only the
                                // product id, product type and the constant 2.
                                if (billingClient.extraParamsSupported) {
                                    val pendingPurchases = billingClient.enablePendingPurchases
                                    val alternativeBilling = billingClient.enableAlternativeBilling

                                    // Keys are added only when their value is set, so an unset
                                    // option is missing from the bundle rather than present as
                                    // empty or zero.
                                    val extraParams = Bundle()
                                    extraParams.putString(
                                        "playBillingLibraryVersion",
                                        billingClient.libraryVersion
                                    )
                                    // g() is tried before d() for prorationMode, and only the
                                    // first non-zero of the two is written.
                                    if ((result.updateParams as androidx.activity.result.i_2).g() != 0) {
                                        val prorationMode = (result.updateParams as androidx.activity.result.i_2).g()
                                        extraParams.putInt("prorationMode", prorationMode)
                                    } else if ((result.updateParams as androidx.activity.result.i_2).d() != 0) {
                                        val prorationMode = (result.updateParams as androidx.activity.result.i_2).d()
                                        extraParams.putInt("prorationMode", prorationMode)
                                    }
                                    if (!TextUtils.isEmpty(result.accountId)) {
                                        extraParams.putString("accountId", result.accountId)
                                    }
                                    if (!TextUtils.isEmpty(result.obfuscatedProfileId)) {
                                        extraParams.putString("obfuscatedProfileId", result.obfuscatedProfileId)
                                    }
                                    if (result.offerPersonalized) {
                                        extraParams.putBoolean(
                                            "isOfferPersonalizedByDeveloper",
                                            true
                                        )
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putStringArrayList(
                                            "skusToReplace",
                                            ArrayList(
                                                Arrays.asList(
                                                    *arrayOf<String?>(null)
                                                )
                                            )
                                        )
                                    }
                                    if (!TextUtils.isEmpty((result.updateParams as androidx.activity.result.i_2).d as String?)) {
                                        extraParams.putString(
                                            "oldSkuPurchaseToken",
                                            (result.updateParams as androidx.activity.result.i_2).d as String?
                                        )
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("oldSkuPurchaseId", null)
                                    }
                                    if (!TextUtils.isEmpty((result.updateParams as androidx.activity.result.i_2).e as String?)) {
                                        extraParams.putString(
                                            "originalExternalTransactionId",
                                            (result.updateParams as androidx.activity.result.i_2).e as String?
                                        )
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        extraParams.putString("paymentsPurchaseParams", null)
                                    }
                                    // The two client flags are written only when true; a false
                                    // flag adds no key.
                                    if (pendingPurchases) {
                                        extraParams.putBoolean("enablePendingPurchases", true)
                                    }
                                    if (alternativeBilling) {
                                        extraParams.putBoolean(
                                            "enableAlternativeBilling",
                                            true
                                        )
                                    }
                                    // Picks between the SKU-list layout and the product-details
                                    // layout of the bundle; since skuDetailsList was left empty
                                    // above, the else branch runs here.
                                    if (!skuList.isEmpty()) {
                                        val skuDetailsTokens = ArrayList<String>()
                                        ArrayList<String>()
                                        ArrayList<String>()
                                        ArrayList<String>()
                                        ArrayList<String>()
                                        val skuIterator2 = skuList.iterator()
                                        if (skuIterator2.hasNext()) {
                                            androidx.activity.f_2.s(skuIterator2.next())
                                            throw NullPointerException()
                                        }
                                        if (!skuDetailsTokens.isEmpty()) {
                                            extraParams.putStringArrayList(
                                                "skuDetailsTokens",
                                                skuDetailsTokens
                                            )
                                        }
                                        if (skuList.size > 1) {
                                            val additionalSkus = ArrayList<String>(skuList.size - 1)
                                            val additionalSkuTypes = ArrayList<String>(skuList.size - 1)
                                            if (1 < skuList.size) {
                                                androidx.activity.f_2.s(skuList[1])
                                                throw NullPointerException()
                                            }
                                            extraParams.putStringArrayList(
                                                "additionalSkus",
                                                additionalSkus
                                            )
                                            extraParams.putStringArrayList(
                                                "additionalSkuTypes",
                                                additionalSkuTypes
                                            )
                                        }
                                    } else {
                                        // The size - 1 capacity fits what is added: the first
                                        // product is the main item, and only later ones go to
                                        // additionalSkus. With one product both lists stay empty
                                        // and the additionalSkus keys are not written.
                                        val productIds =
                                            ArrayList<String>(productDetailsParamsList2.size - 1)
                                        val productTypes =
                                            ArrayList<String>(productDetailsParamsList2.size - 1)
                                        val skuDetailsTokens = ArrayList<String>()
                                        val offerTokens = ArrayList<String>()
                                        val serializedDocIds = ArrayList<String>()
                                        var i = 0
                                        // Every product adds its offer token, but adds its details
                                        // token and serialized doc id only when they are
                                        // non-empty. Example: two products with tokens T1 and T2
                                        // give SKU_OFFER_ID_TOKEN_LIST [T1, T2] and additionalSkus
                                        // holding only the second product's id.
                                        while (i < productDetailsParamsList2.size) {
                                            val params3 = productDetailsParamsList2[i] as ProductParams
                                            val skuInfo = params3.productInfo
                                            if (!skuInfo.detailsToken.isEmpty()) {
                                                skuDetailsTokens.add(skuInfo.detailsToken)
                                            }
                                            offerTokens.add(params3.offerToken)
                                            val serializedDocId = skuInfo.serializedDocId
                                            if (!TextUtils.isEmpty(serializedDocId)) {
                                                serializedDocIds.add(serializedDocId)
                                            }
                                            if (i > 0) {
                                                productIds.add(
                                                    (productDetailsParamsList2[i] as ProductParams).productInfo.productId
                                                )
                                                productTypes.add(
                                                    (productDetailsParamsList2[i] as ProductParams).productInfo.productType
                                                )
                                            }
                                            i = i + 1
                                        }
                                        // Written every time this branch runs, so the offer-token
                                        // support check below always applies to product-details
                                        // purchases.
                                        extraParams.putStringArrayList(
                                            "SKU_OFFER_ID_TOKEN_LIST",
                                            offerTokens
                                        )
                                        if (!skuDetailsTokens.isEmpty()) {
                                            extraParams.putStringArrayList(
                                                "skuDetailsTokens",
                                                skuDetailsTokens
                                            )
                                        }
                                        if (!serializedDocIds.isEmpty()) {
                                            extraParams.putStringArrayList(
                                                "SKU_SERIALIZED_DOCID_LIST",
                                                serializedDocIds
                                            )
                                        }
                                        if (!productIds.isEmpty()) {
                                            extraParams.putStringArrayList(
                                                "additionalSkus",
                                                productIds
                                            )
                                            extraParams.putStringArrayList(
                                                "additionalSkuTypes",
                                                productTypes
                                            )
                                        }
                                    }
                                    // When the bundle holds offer tokens and the client cannot
                                    // take them, the flow fails with OFFER_TOKEN_UNSUPPORTED and
                                    // no task is started.
                                    if (extraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClient.offerTokensSupported) {
                                        val result2 = BillingResponses.OFFER_TOKEN_UNSUPPORTED
                                        billingClient.logger.log(SupportUtils.createFailureEvent(21, 2, result2))
                                        if (!Thread.interrupted()) {
                                            handler.post(CallbackRunnable(billingClient, result2, 15))
                                        }
                                    } else {
                                        val firstProduct = firstParams.productInfo
                                        val hasSkuPackage: Boolean
                                        // hasSkuPackage records whether skuPackageName went into
                                        // the bundle, and it can select request type 15 below.
                                        if (!TextUtils.isEmpty(firstProduct.productJson.optString("packageName"))) {
                                            extraParams.putString(
                                                "skuPackageName",
                                                firstProduct.productJson.optString(
                                                    "packageName"
                                                )
                                            )
                                            hasSkuPackage = true
                                        } else {
                                            hasSkuPackage = false
                                        }
                                        if (!TextUtils.isEmpty(null)) {
                                            extraParams.putString("accountName", null)
                                        }
                                        // A missing launch intent is only logged and the purchase
                                        // goes on; the proxy fields are added only when the intent
                                        // has a non-empty PROXY_PACKAGE extra.
                                        val intent = activity.intent
                                        if (intent == null) {
                                            p_2.e(
                                                "BillingClient",
                                                "Activity's intent is null."
                                            )
                                        } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                            val proxyPackage = intent.getStringExtra("PROXY_PACKAGE")
                                            extraParams.putString("proxyPackage", proxyPackage)
                                            // A proxy package that is not installed still yields a
                                            // proxyPackageVersion entry, set to the text package
                                            // not found.
                                            try {
                                                extraParams.putString("proxyPackageVersion",
                                                    billingClient.appContext.packageManager.getPackageInfo(proxyPackage!!, 0).versionName
                                                    )
                                            } catch (exc: PackageManager.NameNotFoundException) {
                                                extraParams.putString(
                                                    "proxyPackageVersion",
                                                    "package not found"
                                                )
                                            }
                                        }
                                        // The first true condition sets the type: product details
                                        // supported and present, then package name supported with
                                        // a package in the bundle, then pending purchases enabled,
                                        // else 6. Example: a supported product-details request
                                        // always gets 17 whatever the other flags are.
                                        val requestType: Int
                                        if (billingClient.productDetailsSupported && !productDetailsParamsList2.isEmpty()) {
                                            requestType = 17
                                        } else if (billingClient.packageNameSupported && hasSkuPackage) {
                                            requestType = 15
                                        } else if (billingClient.enablePendingPurchases) {
                                            requestType = 9
                                        } else {
                                            requestType = 6
                                        }
                                        // The task is handed to runAsync with 5000L and the
                                        // handler; its result is then read from the returned
                                        // Future under a separate 5000 ms limit.
                                        step1Future =
                                            billingClient.runAsync(
                                                BuyIntentExtraParamsTask(
                                                    billingClient,
                                                    requestType,
                                                    productId,
                                                    productType,
                                                    result,
                                                    extraParams
                                                ),
                                                5000L,
                                                null,
                                                handler
                                            )
                                    }
                                } else {
                                    step1Future =
                                        billingClient.runAsync(
                                            BuyIntentTask(
                                                billingClient,
                                                productId,
                                                productType,
                                                2
                                            ),
                                            5000L,
                                            null,
                                            handler
                                        )
                                }
                                if (step1Future != null) {
                                    try {
                                        // get blocks the calling thread for up to 5000 ms. A
                                        // timeout, a cancellation or any other exception goes to
                                        // the catch blocks below instead of leaving startPurchase.
                                        val step1Bundle = step1Future.get(5000L, TimeUnit.MILLISECONDS)
                                        as Bundle?
                                        val responseCode = p_2.a(
                                            step1Bundle, "BillingClient"
                                        )
                                        val debugMessage = p_2.c(
                                            step1Bundle, "BillingClient"
                                        )
                                        // Any non-zero code read from the bundle becomes a
                                        // BillingResponse that carries that code and the debug
                                        // message, and it is posted like the other failures.
                                        if (responseCode != 0) {
                                            p_2.e(
                                                "BillingClient",
                                                "Unable to buy item, Error response code: $responseCode"
                                            )

                                            val builder = BillingResponse.newBuilder()
                                            builder.responseCode = responseCode
                                            builder.debugMessage = debugMessage
                                            val failure = builder.build()
                                            billingClient.logger.log(SupportUtils.createFailureEvent(3, 2, failure))
                                            if (!Thread.interrupted()) {
                                                handler.post(CallbackRunnable(billingClient, failure, 15))
                                            }
                                        } else {
                                            // On success the PendingIntent stored under BUY_INTENT
                                            // is passed to ProxyBillingActivity, which is started
                                            // from the manager's activity; the purchase outcome
                                            // does not come back through this method.
                                            val proxyApp = Intent(
                                                activity,
                                                ProxyBillingActivity::class.java
                                            )
                                            proxyApp.putExtra(
                                                "BUY_INTENT",
                                                step1Bundle!!.getParcelable<PendingIntent>(
                                                    "BUY_INTENT"
                                                )
                                            )
                                            activity.startActivity(proxyApp)
                                            val okResult = BillingResponses.OK
                                        }
                                    } catch (e: TimeoutException) {
                                        // A timeout and a cancellation are both reported as
                                        // TIMED_OUT with event code 4.
                                        p_2.f(
                                            "BillingClient",
                                            "Time out while launching billing flow. Try to reconnect",
                                            e
                                        )

                                        val failure = BillingResponses.TIMED_OUT
                                        billingClient.logger.log(SupportUtils.createFailureEvent(4, 2, failure))
                                        if (!Thread.interrupted()) {
                                            handler.post(CallbackRunnable(billingClient, failure, 15))
                                        }
                                    } catch (e: CancellationException) {
                                        p_2.f(
                                            "BillingClient",
                                            "Time out while launching billing flow. Try to reconnect",
                                            e
                                        )

                                        val failure = BillingResponses.TIMED_OUT
                                        billingClient.logger.log(SupportUtils.createFailureEvent(4, 2, failure))
                                        if (!Thread.interrupted()) {
                                            handler.post(CallbackRunnable(billingClient, failure, 15))
                                        }
                                    } catch (e: Exception) {
                                        // Any other exception, including a failure to start the
                                        // proxy activity, is reported as DISCONNECTED.
                                        p_2.f(
                                            "BillingClient",
                                            "Exception while launching billing flow. Try to reconnect",
                                            e
                                        )

                                        val failure = BillingResponses.DISCONNECTED
                                        billingClient.logger.log(SupportUtils.createFailureEvent(5, 2, failure))
                                        if (!Thread.interrupted()) {
                                            handler.post(CallbackRunnable(billingClient, failure, 15))
                                        }
                                    }
                                }
                            } else {
                                // Reached only when there are product params and the client lacks
                                // product-details support.
                                p_2.e(
                                    "BillingClient",
                                    "Current client doesn't support purchases with ProductDetails."
                                )

                                val failure = BillingResponses.PRODUCT_DETAILS_UNSUPPORTED
                                billingClient.logger.log(SupportUtils.createFailureEvent(20, 2, failure))
                                if (!Thread.interrupted()) {
                                    handler.post(CallbackRunnable(billingClient, failure, 15))
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Reached for a non-zero code or for an empty product list; an empty list with code 0
            // also logs code 0 and calls enablePremium.
            Log.e(
                "BILLING_LIBRARY_FAILED",
                "startPurchase-querySkuDetailsAsync-onSkuDetailsResponse(ResponseCode):" + billingResult.responseCode
            )
            (manager.listener as BabyMainActivityMenu).enablePremium()
        }
    }

    /* Verify previous purchases */
    fun verifyPreviousPurchases(billingResult: BillingResponse, purchaseList: List<Purchase>) {
        val manager = billingHelper
        // On success each returned purchase goes to handlePurchase in list order; an empty list
        // does nothing and the listener is not called.
        if (billingResult.responseCode == 0) {
            for (purchase in purchaseList) {
                manager.handlePurchase(purchase)
            }
        } else {
            // On a failed query no purchase is handled and enablePremium is called on the
            // listener, which must be a BabyMainActivityMenu.
            Log.e(
                "BILLING_LIBRARY_FAILED",
                "verifyPreviousPurchased-queryPurchases(ResponseCode):" + billingResult.responseCode
            )
            (manager.listener as BabyMainActivityMenu).enablePremium()
        }
    }
}
