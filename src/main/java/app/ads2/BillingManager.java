/*
 * Drives the purchase of one in-app product through a billing client. startConnection creates the
 * client, registers the purchase-update receiver and binds to the Play Store billing service. Its
 * outcome goes to a BillingSetupListener, which sets ready. queryProductDetails needs ready and
 * hands product details to a PurchaseFlow. onPurchasesUpdated passes each returned purchase to
 * handlePurchase, which acknowledges new purchases asynchronously. Every method that reads
 * billingClient throws until startConnection has assigned it. Outcomes reach the user as dialogs
 * and reach listener, cast to BabyMainActivityMenu, as enablePremium or disablePremium calls.
 */
package app.ads2;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import billing.BillingResponse;
import billing.BillingResponses;
import com.belveren.babypuzzle.BabyMainActivityMenu;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.wl1;
import com.google.android.gms.internal.play_billing.p_2;
import com.google.android.gms.internal.play_billing.v2_2;
import com.google.android.gms.internal.play_billing.y1_2;

import f.w0_2;
import support.SupportUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class BillingManager {

    public final Context context;
    /**
     * The product to sell. The constructor sets it to a fixed id, which is the only product
     * queryProductDetails asks for.
     */
    public String productId;
    /**
     * Null until startConnection runs. Each call to startConnection replaces it with a new client.
     */
    public z1.a billingClient;
    /**
     * Set by BillingSetupListener: true on setup response code 0, false otherwise.
     * queryProductDetails refuses to run while it is false.
     */
    public boolean ready;
    /**
     * Always cast to BabyMainActivityMenu before use, so the object passed in must be of that
     * class at run time.
     */
    public final PremiumListener listener;

    public BillingManager(PremiumListener myInterface, Context myCtx) {
        wl1.e(myInterface, "myInterface");
        wl1.e(myCtx, "myCtx");
        this.listener = myInterface;
        this.context = myCtx;
        this.productId = "";
        this.productId = "com.example.babypuzzle.removeads";
    }


    public final void showMessage(String text) {

            AlertDialog.Builder builder =
                    new AlertDialog.Builder(this.context);

            // Sets the message displayed
            builder.setMessage(text);

            // Provide a button that simply dismisses
            // the dialog
            builder.setNeutralButton("OK",
                    null);
            // The dialog cannot be dismissed with the back key or by touching outside it, so OK is
            // the only way to close it.
            builder.setCancelable(false);

            // Creates an alert dialog using the arguments
            // passed to the alert dialog builder
            AlertDialog alert = builder.create();

            // Shows the created alert dialog
            alert.show();
    }


    public final void endConnection() {
        // Reaching this method before startConnection takes the null branch, which ends in an
        // exception instead of returning quietly.
        z1.a client = this.billingClient;
        if (client == null) {
            wl1.G("billingClient");
            throw null;
        }
        // Only a client that reports ready is torn down; for any other client the method does
        // nothing.
        if (client.isReady()) {
            z1.a activeClient = this.billingClient;
            if (activeClient == null) {
                wl1.G("billingClient");
                throw null;
            }
            activeClient.logger.m(q5.s_2.f0(12));
            try {
                activeClient.d.n();
                if (activeClient.h != null) {
                    z1.o_2 connection = activeClient.h;
                    // Both connection fields are changed inside one synchronized block on the
                    // connection's lock object, so other code that locks the same object sees them
                    // change together.
                    synchronized (connection.a) {
                        connection.c = null;
                        connection.b = true;
                    }
                }
                // Unbinding happens only when both the connection and g are set. h is then
                // cleared, so a repeated call does not unbind twice.
                if (activeClient.h != null && activeClient.g != null) {
                    p_2.d("BillingClient", "Unbinding from service.");
                    activeClient.appContext.unbindService(activeClient.h);
                    activeClient.h = null;
                }
                activeClient.g = null;
                ExecutorService executorService = activeClient.t;
                if (executorService != null) {
                    // shutdownNow also interrupts tasks already running. Clearing t afterwards
                    // stops a second call from repeating it.
                    executorService.shutdownNow();
                    activeClient.t = null;
                }
            } catch (Exception e) {
                p_2.f("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // Runs even when the teardown above threw. It leaves the client in the state that
                // startConnection rejects as closed and not reusable.
                activeClient.a = 3;
            }
        }
    }

    public final void startConnection() {
        Context context = this.context;
        if (context == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        } else {
            // Every call builds a fresh client around this manager and stores it before the setup
            // listener is created. The listener later reads billingClient, so this order matters.
            z1.a client = new z1.a(context, this);
            this.billingClient = client;
            BillingSetupListener billingClientStateListener = new BillingSetupListener(this);
            if (client.isReady()) {
                p_2.d("BillingClient", "Service connection is valid. No need to re-initialize.");
                client.logger.m(q5.s_2.f0(6));
                billingClientStateListener.onSetupFinished(BillingResponses.OK);
            } else {
                BillingResponse result;
                l.b0_2 logger;
                y1_2 logEvent;
                // Stays 1 only on one path: a service entry was found but its serviceInfo is null.
                int reason = 1;
                // A state of 1 means a connection attempt is under way. 3 means the client was
                // ended by endConnection. Both report failure at once, without binding.
                if (client.a == 1) {
                    p_2.e(
                            "BillingClient",
                            "Client is already in the process of connecting to billing service."
                    );
                    logger = client.logger;
                    result = BillingResponses.ALREADY_CONNECTING;
                    logEvent = SupportUtils.createFailureEvent(37, 6, result);
                } else {
                    if (client.a == 3) {
                        p_2.e(
                                "BillingClient",
                                "Client was already closed and can't be reused. Please create another instance."
                        );
                        logger = client.logger;
                        result = BillingResponses.DISCONNECTED;
                        logEvent = SupportUtils.createFailureEvent(38, 6, result);
                    } else {
                        // The client is marked as connecting before any receiver or binding work
                        // starts.
                        client.a = 1;
                        l.b0_2 broadcastManager = client.d;
                        IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                        intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                        z1.q_2 receiver = (z1.q_2) broadcastManager.q;
                        Context receiverContext = (Context) broadcastManager.p;
                        // Flag c records that the receiver is registered, so it is registered at
                        // most once for this receiver object.
                        if (!receiver.c) {
                            int sdkInt = Build.VERSION.SDK_INT;
                            l.b0_2 receiverOwner = receiver.d;
                            // On API level 33 and above, registration goes through a separate
                            // helper. Older versions call registerReceiver directly.
                            if (sdkInt >= 33) {
                                b0.d_2.s(
                                        receiverContext,
                                        (z1.q_2) receiverOwner.q,
                                        intentFilter
                                );
                            } else {
                                receiverContext.registerReceiver((z1.q_2) receiverOwner.q, intentFilter);
                            }

                            receiver.c = true;
                        }

                        p_2.d("BillingClient", "Starting in-app billing setup.");
                        // The connection object is created with the setup listener and stored
                        // before bindService is called, because the bind is made with that object.
                        client.h = new z1.o_2(client, billingClientStateListener);
                        Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                        intent.setPackage("com.android.vending");
                        // Looks for services that handle the bind action, limited to the
                        // com.android.vending package. Only the first match is used.
                        List<ResolveInfo> services = client.appContext.getPackageManager().queryIntentServices(intent, 0);
                        if (services != null && !services.isEmpty()) {
                            ServiceInfo serviceInfo = services.get(0).serviceInfo;
                            if (serviceInfo != null) {
                                String packageName = serviceInfo.packageName;
                                String className = serviceInfo.name;
                                // The match is used only when it belongs to com.android.vending
                                // and has a class name. The explicit intent also carries the
                                // client's library version as an extra.
                                if ("com.android.vending".equals(packageName) && className != null) {
                                    ComponentName component = new ComponentName(packageName, className);
                                    Intent explicitIntent = new Intent(intent);
                                    explicitIntent.setComponent(component);
                                    explicitIntent.putExtra("playBillingLibraryVersion", client.libraryVersion);
                                    // Flag 1 is Context.BIND_AUTO_CREATE. On success the method
                                    // returns without calling the setup listener here; that
                                    // listener was handed to the connection object.
                                    if (client.appContext.bindService(explicitIntent, client.h, 1)) {
                                        p_2.d("BillingClient", "Service was bonded successfully.");
                                        return;
                                    }

                                    p_2.e("BillingClient", "Connection to Billing service is blocked.");
                                    // Reason codes tell the failures apart: 39 when the bind is
                                    // refused, 40 when the match is not a valid Play Store, 41
                                    // when no service matches.
                                    reason = 39;
                                } else {
                                    p_2.e("BillingClient", "The device doesn't have valid Play Store.");
                                    reason = 40;
                                }
                            }
                        } else {
                            // Example: an empty query result gives reason 41. The state returns to
                            // 0, and the listener receives BILLING_UNAVAILABLE right away.
                            reason = 41;
                        }

                        // Resetting the state to 0 lets a later attempt pass the connecting and
                        // closed checks above.
                        client.a = 0;
                        p_2.d("BillingClient", "Billing service unavailable on device.");
                        logger = client.logger;
                        result = BillingResponses.BILLING_UNAVAILABLE;
                        logEvent = SupportUtils.createFailureEvent(reason, 6, result);
                    }
                }

                // Every failure path reaches this point. Each one logs its reason and then reports
                // the result to the setup listener synchronously.
                logger.log(logEvent);
                billingClientStateListener.onSetupFinished(result);
            }
        }
    }


    // Called with the result of a purchase flow.
    public final void onPurchasesUpdated(BillingResponse billingResult, List purchases) {
        wl1.e(billingResult, "billingResult");
        int responseCode = billingResult.responseCode;
        // Response code 0 with a null list does not go here. It falls to the last branch, which
        // logs and calls enablePremium.
        if (responseCode == 0 && purchases != null) {
            Iterator iterator = purchases.iterator();
            while (iterator.hasNext()) {
                Purchase purchase = (Purchase) iterator.next();
                handlePurchase(purchase);
            }
        } else {
            // Code 7 shows the upgrade message and calls disablePremium instead of handling
            // individual purchases.
            if (responseCode == 7) {
                showMessage("Application upgraded to premium version!");
                ((BabyMainActivityMenu) listener).disablePremium();
            } else {
                Log.e("BILLING_LIBRARY_FAILED", "onPurchasesUpdated(ResponseCode):" + responseCode);
                ((BabyMainActivityMenu) listener).enablePremium();
            }
        }
    }

    // Acknowledges a new purchase; an already acknowledged one is confirmed to the user.
    public final void handlePurchase(Purchase purchase) {
        // Read with a default of 1, so a purchase with no state field goes down the purchased
        // path.
        int purchaseState = purchase.c.optInt("purchaseState", 1);

        // Every state except pending (4) counts as purchased
        boolean isPurchased = purchaseState != 4;

        if (isPurchased) {
            // A missing acknowledged field counts as true, which leads to the thank-you message
            // instead of an acknowledge request.
            boolean acknowledged = purchase.c.optBoolean("acknowledged", true);
            if (!acknowledged) {
                // Uses the "token" key and falls back to "purchaseToken" when it is absent.
                String token = purchase.c.optString("token",
                        purchase.c.optString("purchaseToken"));

                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                c3.d_2 params = new c3.d_2();
                params.a = token;

                z1.a billingClient = this.billingClient;
                if (billingClient == null) {
                    wl1.G("billingClient");
                    throw null;
                }
                // This local listener is a PurchaseFlow and hides the PremiumListener field for
                // the rest of this block.
                PurchaseFlow listener = new PurchaseFlow(this);

                BillingResponse responseCode;
                l.b0_2 logger;
                int reason;
                // Checks run in order: a client that is not ready gives reason 2, an empty token
                // gives 26, and billingClient.l being false gives 27. Each failure is reported
                // without an acknowledge request.
                if (!billingClient.isReady()) {
                    logger = billingClient.logger;
                    responseCode = BillingResponses.DISCONNECTED;
                    reason = 2;
                } else if (TextUtils.isEmpty(params.a)) {
                    p_2.e("BillingClient", "Please provide a valid purchase token.");
                    logger = billingClient.logger;
                    responseCode = BillingResponses.INVALID_PURCHASE_TOKEN;
                    reason = 26;
                } else if (!billingClient.l) {
                    logger = billingClient.logger;
                    responseCode = BillingResponses.ACKNOWLEDGE_UNSUPPORTED;
                    reason = 27;
                } else {
                    // A non-null result from runAsync means the acknowledge request was scheduled
                    // with a 30 second timeout. The PurchaseFlow receives the answer later, so the
                    // method returns here.
                    if (billingClient.runAsync(
                            new z1.r_2(billingClient, params, listener, 1),
                            30000L,
                            new l.j_2(billingClient, listener, 12),
                            billingClient.handler
                    ) == null) {
                        // When scheduling fails, the response comes from the client's c() method
                        // and is logged with reason 25.
                        responseCode = billingClient.c();
                        logger = billingClient.logger;
                        reason = 25;
                    } else {
                        return;
                    }
                }

                // Synchronous failures are logged with the operation value 3. Setup uses 6, the
                // product query 7 and the purchase query 9. onAcknowledged then receives the
                // failure.
                logger.log(SupportUtils.createFailureEvent(reason, 3, responseCode));
                listener.onAcknowledged(responseCode);
                return;
            }

            // Purchase already acknowledged
            showMessage("Thank you for upgrading to Premium Version!");
            ((BabyMainActivityMenu) listener).disablePremium();

        } else {
            // Purchase is still pending
            Log.e("BILLING_LIBRARY_FAILED", "handlePurchase(PurchaseState):"
                    + (purchase.c.optInt("purchaseState", 1) == 4 ? 2 : 1));
            ((BabyMainActivityMenu) listener).enablePremium();
        }
    }


    // Queries the product details; the callback continues with the purchase.
    public final void queryProductDetails() {
        // ready becomes true only through BillingSetupListener on a successful setup. Before that,
        // the user sees a toast and no query is made.
        if (!this.ready) {
            Toast.makeText(
                    this.context,
                    "Looks like Google Billing is not supported on your device.",
                    Toast.LENGTH_SHORT
            ).show();
            return;
        }

        // Describes the single product to query: this manager's productId with type "inapp".
        // productId must not be null.
        z1.j_2 builder = new z1.j_2();
        builder.a = this.productId;
        builder.b = "inapp";

        if (builder.a == null) {
            throw new IllegalArgumentException("Product id must be provided.");
        }

        List prod = wl1.r(new z1.k_2(builder));
        w0_2 params = new w0_2((androidx.activity.f_2)null);

        if (prod.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }

        // play_pass_subs entries are ignored when collecting types. More than one remaining
        // distinct type is rejected.
        HashSet typeSet = new HashSet();
        Iterator productTypeIterator = prod.iterator();

        while (productTypeIterator.hasNext()) {
            String type = ((z1.k_2)productTypeIterator.next()).b;
            if (!"play_pass_subs".equals(type)) {
                typeSet.add(type);
            }
        }

        if (typeSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }

        params.o = v2_2.n(prod);
        z1.l_2 queryParams = new z1.l_2(params);
        z1.a client = this.billingClient;
        if (client == null) {
            wl1.G("billingClient");
            throw null;
        }
        PurchaseFlow callback = new PurchaseFlow(this);
        BillingResponse result;
        ArrayList productDetails;

        // Failures are handled in order: disconnected gives reason 2, product details unsupported
        // gives 20, and a failed schedule gives 25. Each one pairs the failure with an empty list.
        if (!client.isReady()) {
            l.b0_2 logger = client.logger;
            result = BillingResponses.DISCONNECTED;
            logger.log(SupportUtils.createFailureEvent(2, 7, result));
            productDetails = new ArrayList();
        } else if (!client.productDetailsSupported) {
            p_2.e("BillingClient", "Querying product details is not supported.");
            l.b0_2 logger = client.logger;
            result = BillingResponses.PRODUCT_DETAILS_UNSUPPORTED;
            logger.log(SupportUtils.createFailureEvent(20, 7, result));
            productDetails = new ArrayList();
        } else {
            // A successful schedule uses a 30 second timeout and delivers the details to the
            // PurchaseFlow asynchronously, so the method returns without calling it here.
            if (client.runAsync(
                    new z1.r_2(client, queryParams, callback, 0),
                    30000L,
                    new l.j_2(client, callback, 11),
                    client.handler
            ) == null) {
                BillingResponse failure = client.c();
                client.logger.log(SupportUtils.createFailureEvent(25, 7, failure));
                result = failure;
                productDetails = new ArrayList();
            } else {
                return;
            }
        }

        // Synchronous failures go to the same startPurchase method that receives asynchronous
        // answers, always with an empty details list.
        callback.startPurchase(result, productDetails);
    }

}
