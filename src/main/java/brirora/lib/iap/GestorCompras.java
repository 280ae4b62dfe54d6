/*
 * Wraps the Play Billing client in a process-wide singleton that connects to Play, loads product
 * details and prices, turns purchases into persisted per-product rights and reports outcomes to
 * the app's listeners. Control flows from arranca (connect, then query details and purchases)
 * through either purchasesUpdatedListener or the revalidation query into processPurchase.
 * processPurchase acknowledges each purchase, stores its tokens and then either grants a right
 * through setRight or hands a consumable to the consumable listener. State shared across threads
 * lives in concurrent maps, volatile fields and three locks, and every app listener call and every
 * delayed retry is posted to the main-thread handler. init must run before get, and a connection
 * must exist before a purchase flow can be launched.
 */
package brirora.lib.iap;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import brirora.lib.iap.callbacks.OnComprobacion;
import brirora.lib.iap.callbacks.OnConsumibleComprado;
import brirora.lib.iap.callbacks.OnEstadoDerechos;
import brirora.lib.iap.callbacks.OnResultadoCompra;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.UnfetchedProduct;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiFunction;

public class GestorCompras {

    // Modo de reemplazo por defecto al cambiar de plan (prorrateando el tiempo).
    public static final int CAMBIO_PRORRATEANDO_TIEMPO = 1;

    /**
     * Weak so this singleton does not keep a destroyed activity reachable; the lifecycle tracker
     * only compares it, under activityLock, with activities being destroyed.
     */
    private WeakReference activityRef;
    /**
     * Bound to the main looper: every retry and timeout is posted here, and so is every call to an
     * app listener, so app code receives results on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Application application;
    private volatile BillingClient billingClient;
    private volatile OnEstadoDerechos rightsListener;
    private volatile OnResultadoCompra purchaseResultListener;
    private volatile OnConsumibleComprado consumableListener;
    /**
     * Guarded by connectionLock. It is set when startConnection is requested and cleared when
     * setup finishes, the service disconnects, the call throws, the 15 s timeout fires or
     * desconecta runs; while it is set, arranca returns early, so only one attempt is in flight.
     */
    private boolean connecting = false;
    /**
     * Incremented with each attempt so that a delayed timeout can tell whether it still belongs to
     * the current attempt.
     */
    private long connectionAttempt = 0;
    private final Object connectionLock = new Object();
    /**
     * Counts consecutive failed setups that scheduled a retry. It is reset by a successful setup
     * and by pidePrecios, refresca and desconecta, and it is capped by the config's connection
     * retry limit.
     */
    private volatile int reconnectAttempts = 0;
    /**
     * Maps each product id to the latest ProductDetails from Play. Each successful details query
     * replaces its entries and nothing here removes them, so prices and offers stay available
     * after a disconnect.
     */
    private final Map productDetailsById = new ConcurrentHashMap();
    /**
     * Maps each product id to the token of its latest PURCHASED purchase; estaSuscrito,
     * tokenActivo and plan changes read it. An entry is cleared when a non-stale revalidation no
     * longer lists the product, when a consumable is consumed, or by retiraDerecho.
     */
    private final Map purchaseTokens = new ConcurrentHashMap();
    private final Object rightsLock = new Object();
    /**
     * Bumped for each PURCHASED purchase processed and for each newly granted right. A
     * revalidation response compares it with the value read before its query to detect that a
     * purchase arrived meanwhile.
     */
    private final AtomicLong rightsVersion = new AtomicLong();
    /**
     * Holds the tokens of consumables handed to the app and not yet consumed. While a token is
     * here, the same purchase cannot trigger onComprado a second time.
     */
    private final Set consumingTokens = Collections.newSetFromMap(new ConcurrentHashMap());
    /**
     * Maps each product type to the uptime when its details query was sent. An entry means a query
     * is in flight and blocks another one for up to 20 s.
     */
    private final Map lastQueryTimes = new ConcurrentHashMap();
    private volatile ComprasConfig config;
    /**
     * Maps each product type to its number of consecutive failed details queries, which sets the
     * retry delay; cleared on success and by pidePrecios and refresca.
     */
    private final Map retryCounts = new ConcurrentHashMap();
    /**
     * Maps a stable key ("conexion", "lanzar", "inapp" or "subs") to a short description of the
     * latest failure in that area; ultimoProblema returns one of them by priority.
     */
    private final Map problems = new ConcurrentHashMap();
    /**
     * Created once by init and read by get and estaInicializado, so there is one manager per
     * process.
     */
    private static GestorCompras instance;
    /**
     * Holds the tokens already reported as pending, so onPendiente fires once per pending purchase
     * however often that purchase is seen. A token is removed when its purchase turns PURCHASED.
     */
    private final Set pendingPurchaseTokens = Collections.newSetFromMap(new ConcurrentHashMap());
    /**
     * Holds the tokens of consumables that arrived with no consumable listener, so the warning is
     * logged once per token; nothing here ever removes an entry.
     */
    private final Set pendingConsumables = Collections.newSetFromMap(new ConcurrentHashMap());
    private final Object activityLock = new Object();
    private ActivityLifecycleTracker lifecycleTracker;
    /**
     * Generation of the latest compruebaCompras call. A result whose generation no longer matches
     * is dropped, which is how a newer check or cancelaComprobacion silences older ones.
     */
    private final AtomicLong checkGeneration = new AtomicLong();
    /**
     * Receives purchase updates reported by the billing client and maps each response code either
     * to a listener call or to a revalidation.
     */
    private final PurchasesUpdatedListener purchasesUpdatedListener = (BillingResult result, List<Purchase> list) -> {
        switch (result.getResponseCode()) {
            case BillingResponseCode.OK:
                if (null != list) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        // notifyPromise is true here, so each completed non-consumable purchase
                        // also reports onCompletada; revalidation passes false instead.
                        processPurchase((Purchase)it.next(), true);
                    }
                }
                break;

            case BillingResponseCode.USER_CANCELED:
                OnResultadoCompra cancel = purchaseResultListener;
                if (null != cancel) {
                    handler.post(() -> {
                        cancel.onCancelada();
                    });
                }
                break;

            case BillingResponseCode.ITEM_ALREADY_OWNED:
                // Ya es suyo: revalida en lugar de presentarlo como error.
                log("ITEM_ALREADY_OWNED: revalidando");
                refreshPurchases();
                break;

            default:
                reportBillingError(result);
                break;
        }
    };

    private GestorCompras(Application application, ComprasConfig config) {
        this.application = application;
        this.config = config;
    }

    /**
     * Logs a failed BillingResult and forwards its code, sub-response code and debug message to
     * the purchase listener; nothing is forwarded when no listener is set.
     */
    private void reportBillingError(BillingResult result) {
        int code = result.getResponseCode();
        int subCode = result.getOnPurchasesUpdatedSubResponseCode();
        String message = result.getDebugMessage();
        this.log("error " + code + " (sub " + subCode + ") / " + message);
        OnResultadoCompra pl = this.purchaseResultListener;
        if (null != pl) {
            this.handler.post(() -> {
                pl.onError(code, subCode, message);
            });
        }
    }

    /**
     * Reports a purchase that could not even be attempted (undeclared product, missing details, no
     * connection) as an error with sub-code 0. It also records the failure under the "lanzar"
     * problem key so that ultimoProblema can return it.
     */
    private void reportImpossiblePurchase(int code, String reason) {
        this.log("compra imposible: " + reason);
        this.problems.put("lanzar", "lanzar:" + nombreCodigo(code));
        OnResultadoCompra pl = this.purchaseResultListener;
        if (null == pl) {
            return;
        }
        this.handler.post(() -> {
            pl.onError(code, 0, reason);
        });
    }

    /**
     * Preference key of the flag saying a right was withdrawn and the notice has not been
     * confirmed yet; it is derived from the right key, so each product has its own flag.
     */
    private String retiredNoticeKey(ProductoIap p) {
        return p.getClavePreferenciaDerecho() + "_retirado";
    }

    /**
     * Acknowledges a purchase and, on failure, retries after next × 2 s until next reaches the
     * configured limit. Example with a limit of 3: attempt 0 fails and retries after 2 s as
     * attempt 1; that fails and retries after 4 s as attempt 2; that fails, next is 3, and
     * retrying stops. Does nothing when there is no client.
     */
    private void acknowledgePurchase(Purchase purchase, int attempt) {
        BillingClient client = this.billingClient;
        if (client == null) {
            return;
        }

        client.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), result -> {
            if (result.getResponseCode() == BillingResponseCode.OK) {
                this.log("compra confirmada: " + purchase.getProducts());
            } else {
                this.log("fallo al confirmar (intento " + attempt + "): " + result.getResponseCode() + " / " + result.getDebugMessage());
                int next = attempt + 1;
                if (next < this.config.getReintentosConfirmacion()) {
                    // Reintenta con una espera que crece con cada intento.
                    this.handler.postDelayed(() -> {
                        this.acknowledgePurchase(purchase, attempt + 1);
                    }, (long) next * 2000L);
                }
            }
        });
    }

    /**
     * Requests details for both product types; each call skips itself when no product of that type
     * is declared or a query for that type is already running.
     */
    private void queryAllProductDetails() {
        this.queryProductDetails("inapp");
        this.queryProductDetails("subs");
    }

    /**
     * Maps every product in the purchase to its token and overwrites any earlier token for that
     * id; a multi-product purchase puts the same token under each of its ids.
     */
    private void storeTokens(Purchase purchase) {
        Iterator it = purchase.getProducts().iterator();

        while(it.hasNext()) {
            String id = (String)it.next();
            this.purchaseTokens.put(id, purchase.getPurchaseToken());
        }

    }

    /**
     * Calls the internal revalidation callback only when one was given; ids is null whenever ok is
     * false.
     */
    private void notifyPurchaseQueried(PurchaseQueryCallback listener, boolean ok, Set ids) {
        if (null != listener) {
            listener.onPurchasesQueried(ok, ids);
        }
    }
    /**
     * Fetches ProductDetails for the declared products of one type and caches them along with
     * their prices. On failure it records a "precios_<type>" problem and schedules a backoff
     * retry. On success it clears the type's retry count and problem, then records a
     * "no_disponible" problem for any product Play did not return, and the last such product wins.
     * It returns silently when the client is null, no product of this type is declared, or the
     * type is throttled.
     */
    private void queryProductDetails(String productType) {
        BillingClient client = this.billingClient;
        if (null != client) {
            List products = new ArrayList();

            for (ProductoIap p: this.config.getProductos()) {
                if (p.getTipo().equals(productType)) {
                    products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(p.getId()).setProductType(p.getTipo()).build());
                }
            }

            if (!products.isEmpty()) {
                // Uptime is monotonic, so changes to the wall clock do not affect the 20 s window.
                long now = SystemClock.uptimeMillis();
                Long last = (Long)this.lastQueryTimes.get(productType);
                // Una consulta en curso por tipo; pasados 20 s se permite otra.
                if (last == null || now - last >= 20000L) {
                    this.lastQueryTimes.put(productType, now);
                    try {
                        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(), (billingResult, result) -> {
                            // Cleared first so the throttle is released whatever the outcome,
                            // which lets a retry or the next refresh query again at once.
                            this.lastQueryTimes.remove(productType);
                            if (billingResult.getResponseCode() != 0 || result == null) {
                                this.log("precios (" + productType + ") fallaron: " + billingResult.getResponseCode() + " / " + billingResult.getDebugMessage());
                                this.problems.put(productType, "precios_" + productType + ":" + nombreCodigo(billingResult.getResponseCode()));
                                this.scheduleRetryQuery(productType);
                            } else {
                                this.retryCounts.remove(productType);
                                this.problems.remove(productType);
                                Iterator builder = result.getProductDetailsList().iterator();

                                while (builder.hasNext()) {
                                    ProductDetails d = (ProductDetails)builder.next();
                                    this.productDetailsById.put(d.getProductId(), d);
                                    this.cachePrice(d);
                                }

                                // Success already cleared the type's problem, so an entry for this
                                // type now comes only from products Play could not return.
                                builder = result.getUnfetchedProductList().iterator();

                                while(builder.hasNext()) {
                                    UnfetchedProduct unfetched = (UnfetchedProduct)builder.next();
                                    this.log("producto NO obtenido: " + unfetched);
                                    this.problems.put(productType, "no_disponible:" + unfetched.getProductId() + ":" + productStatusName(unfetched.getStatusCode()));
                                }
                            }

                        });
                    } catch (RuntimeException e) {
                        // Releases the throttle before rethrowing, so a query that never started
                        // does not block later calls for 20 s.
                        this.lastQueryTimes.remove(productType);
                        throw e;
                    }
                }
            }
        }
    }

    /**
     * Re-queries only the types that still lack something. A product counts as missing when it has
     * no cached details or, for a subscription, when its details yield no options. Each type is
     * queried at most once per call, however many of its products are missing. Example: if an
     * in-app product is cached and a subscription is cached with no offers, only one "subs" query
     * is sent.
     */
    private void queryMissingProductDetails() {
        boolean missingInapp = false;
        boolean missingSubs = false;
        Iterator products = this.config.getProductos().iterator();

        while(true) {
            while(true) {
                ProductoIap p;
                boolean sub;
                do {
                    if (!products.hasNext()) {
                        if (missingInapp) {
                            this.queryProductDetails("inapp");
                        }

                        if (missingSubs) {
                            this.queryProductDetails("subs");
                        }
                        return;
                    }

                    p = (ProductoIap)products.next();
                    sub = "subs".equals(p.getTipo());
                } while(this.productDetailsById.containsKey(p.getId()) && (!sub || !this.opciones(p.getId()).isEmpty()));

                // Reaching this point means the current product lacks details or, for a
                // subscription, options.
                if (sub) {
                    missingSubs = true;
                } else {
                    missingInapp = true;
                }
            }
        }
    }

    public static boolean estaInicializado() {
        return null != instance;
    }

    /**
     * Consumes a consumable purchase; on success it drops the stored token and reports
     * onCompletada. The token leaves consumingTokens on failure and when there is no client too,
     * so a later revalidation can offer the purchase to the app again.
     */
    private void consumePurchase(Purchase purchase, ProductoIap p) {
        BillingClient client = this.billingClient;
        if (client == null) {
            this.consumingTokens.remove(purchase.getPurchaseToken());
            return;
        }

        client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (result, token) -> {
            boolean consumed = result.getResponseCode() == BillingResponseCode.OK;
            this.log((consumed ? "consumido " : "fallo al consumir ") + p.getId() + " (" + result.getResponseCode() + ")");
            this.consumingTokens.remove(purchase.getPurchaseToken());
            if (consumed) {
                this.purchaseTokens.remove(p.getId());
            }

            if (consumed) {
                OnResultadoCompra pl = this.purchaseResultListener;
                if (null != pl) {
                    this.handler.post(() -> {
                        pl.onCompletada(p.getId());
                    });
                }
            }
        });
    }

    /**
     * With no consumable listener, the purchase is left unconsumed and only logged. Otherwise the
     * app gets onComprado once per token, with the quantity and a runnable that performs the
     * consumption, so the app decides when to consume.
     */
    private void handleConsumablePurchase(Purchase purchase, ProductoIap p) {
        OnConsumibleComprado cl = this.consumableListener;
        if (cl == null) {
            // Sin callback no se consume; se avisa una sola vez por token.
            if (this.pendingConsumables.add(purchase.getPurchaseToken())) {
                Log.w("IAP", "compra consumible de " + p.getId() + " sin OnConsumibleComprado: NO se consume. Registra el callback.");
            }
        } else if (this.consumingTokens.add(purchase.getPurchaseToken())) {
            int quantity = purchase.getQuantity();
            this.handler.post(() -> {
                cl.onComprado(p.getId(), quantity, () -> this.consumePurchase(purchase, p));
            });
        }
    }

    /**
     * Persists a right flag and keeps the withdrawn-notice flag in step: revoking sets the notice
     * and granting clears it. It runs under rightsLock, so a concurrent grant and revoke cannot
     * interleave their read and write.
     */
    private void setRight(ProductoIap p, boolean granted) {
        synchronized (this.rightsLock) {
            // When the value is unchanged, nothing is written and no onCambio is sent, so
            // listeners only hear real transitions.
            if (this.preferences().getBoolean(p.getClavePreferenciaDerecho(), false) == granted) {
                return;
            }

            android.content.SharedPreferences.Editor ed = this.preferences().edit().putBoolean(p.getClavePreferenciaDerecho(), granted);
            if (granted) {
                // Ha vuelto: retirar tambien el aviso pendiente de ese producto.
                ed.remove(this.retiredNoticeKey(p));
            } else {
                ed.putBoolean(this.retiredNoticeKey(p), true);
            }
            ed.apply();
            // Only grants bump the version, so a revocation never makes a revalidation response
            // stale.
            if (granted) {
                this.rightsVersion.incrementAndGet();
            }
        }

        this.log("derecho " + p.getId() + " -> " + granted);
        // The listener is notified after the lock is released, through a post to the main thread.
        OnEstadoDerechos rl = this.rightsListener;
        if (null != rl) {
            this.handler.post(() -> {
                rl.onCambio(p.getId(), granted);
            });
        }

    }

    /**
     * Stores the formatted price of a declared product under its price key, so precio can return a
     * price while details are not loaded, including after a restart.
     */
    private void cachePrice(ProductDetails details) {
        ProductoIap p = this.config.producto(details.getProductId());
        if (null != p) {
            String formatted = this.formatPrice(details);
            if (null != formatted) {
                this.preferences().edit().putString(p.getClavePreferenciaPrecio(), formatted).apply();
                this.log("precio de " + details.getProductId() + " = " + formatted);
            }
        }
    }

    /**
     * Polls every 300 ms, calling arranca each time, until the client is connected, then queries
     * in-app purchases once. It stops as soon as a result has been delivered or a newer check has
     * started.
     */
    private void checkPurchasesWithRetry(OnComprobacion callback, AtomicBoolean delivered, long generation) {
        if (delivered.get() || generation != this.checkGeneration.get()) {
            return;
        }
        final GestorCompras self = this;

        // Each pass while disconnected calls arranca, which returns at once if an attempt is
        // already in flight.
        if (!self.estaConectado()) {
            self.arranca();
            self.handler.postDelayed(new Runnable() {
                public void run() {
                    self.checkPurchasesWithRetry(callback, delivered, generation);
                }
            }, 300L);
        } else {
            self.queryPurchasesOfType("inapp", new PurchaseQueryCallback() {
                public void onPurchasesQueried(boolean success, Set ids) {
                    int result;
                    if (!success) {
                        result = 2;
                    } else {
                        // Result codes for OnComprobacion: 0 when the premium id is among the
                        // active in-app purchases, 1 when the query succeeded without it, and 2
                        // when the query failed or, through compruebaCompras, timed out.
                        result = ids.contains(self.config.getIdProductoPremium()) ? 0 : 1;
                    }

                    self.deliverCheckResult(callback, delivered, generation, result);
                }
            });
        }
    }

    /**
     * Launches the product's first offer with no subscription replacement.
     */
    private boolean launchPurchaseFlow(Activity activity, ProductDetails details) {
        return this.launchBillingFlow(activity, details, this.offerToken(details), null, 0);
    }

    /**
     * Builds and starts the billing flow, adding the offer token when one is given. A launch error
     * is recorded under "lanzar" and reported to the listener, and a successful launch clears that
     * problem. Returns true only when Play accepted the launch; the purchase outcome arrives later
     * through purchasesUpdatedListener.
     */
    private boolean launchBillingFlow(Activity activity, ProductDetails details, String offer, String oldToken, int replacement) {
        BillingClient client = this.billingClient;
        if (null != client && client.isReady()) {
            BillingFlowParams.ProductDetailsParams.Builder productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details);
            if (offer != null && !offer.isEmpty()) {
                productParams.setOfferToken(offer);
            }

            BillingFlowParams.Builder flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(productParams.build()));
            // An old token turns the purchase into a replacement of that subscription using the
            // given replacement mode.
            if (oldToken != null && !oldToken.isEmpty()) {
                flowParams.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldPurchaseToken(oldToken).setSubscriptionReplacementMode(replacement).build());
            }

            BillingResult result = client.launchBillingFlow(activity, flowParams.build());
            if (result.getResponseCode() == 0) {
                this.problems.remove("lanzar");
            } else {
                this.problems.put("lanzar", "lanzar:" + nombreCodigo(result.getResponseCode()));
            }

            if (result.getResponseCode() != 0) {
                this.log("launchBillingFlow devolvió " + result.getResponseCode() + " / " + result.getDebugMessage());
                this.reportBillingError(result);
                return false;
            }
            return true;
        }
        // When the client is missing or not ready, this returns false without calling a listener
        // or recording a problem.
        return false;
    }

    /**
     * Checks the activity and the cached details before launching a subscription option. Missing
     * details and a missing connection are reported as impossible purchases, and a missing
     * connection also triggers arranca so that a later call can succeed.
     */
    private boolean launchSubscriptionOption(Activity activity, OpcionSuscripcion option, String oldToken, int replacement) {
        if (null == activity) {
            return false;
        }

        ProductDetails details = (ProductDetails)this.productDetailsById.get(option.getIdProducto());
        if (null == details) {
            this.log("lanzaOpcion(): sin detalles de " + option.getIdProducto());
            this.reportImpossiblePurchase(BillingResponseCode.ITEM_UNAVAILABLE, "sin detalles de " + option.getIdProducto());
            return false;
        }

        BillingClient client = this.billingClient;
        if (null != client && client.isReady()) {
            return this.launchBillingFlow(activity, details, option.offerToken(), oldToken, replacement);
        }

        this.reportImpossiblePurchase(BillingResponseCode.SERVICE_DISCONNECTED, "sin conexión con Play");
        this.arranca();
        return false;
    }

    /**
     * Logs only when the config enables debug mode; otherwise messages are dropped.
     */
    private void log(String message) {
        if (this.config.isModoDebug()) {
            Log.d("IAP", message);
        }
    }

    /**
     * Gives a readable name for an unfetched product's status, used in problem strings; any other
     * status appears as its number.
     */
    private static String productStatusName(int status) {
        switch (status) {
            case 2:
                return "INVALID_PRODUCT_ID_FORMAT";
            case 3:
                return "PRODUCT_NOT_FOUND";
            case 4:
                return "NO_ELIGIBLE_OFFER";
            default:
                return String.valueOf(status);
        }
    }

    /**
     * Chooses the price shown for a product. For a subscription it uses the price of the first
     * option that OpcionSuscripcion builds, or null when there is no option or the price is empty.
     * For a one-time product it uses the first offer in the offer list, else the single offer.
     * Returns null when no price exists, so callers fall back to the cached price.
     */
    private String formatPrice(ProductDetails details) {
        if ("subs".equals(details.getProductType())) {
            List options = OpcionSuscripcion.fromDetails(details);
            if (options.isEmpty()) {
                return null;
            }

            String precio = ((OpcionSuscripcion)options.get(0)).getPrecio();
            return precio.isEmpty() ? null : precio;
        }

        List offers = details.getOneTimePurchaseOfferDetailsList();
        if (offers != null && !offers.isEmpty()) {
            return ((ProductDetails.OneTimePurchaseOfferDetails)offers.get(0)).getFormattedPrice();
        }

        ProductDetails.OneTimePurchaseOfferDetails single = details.getOneTimePurchaseOfferDetails();
        if (null != single) {
            return single.getFormattedPrice();
        }
        return null;
    }

    /**
     * Creates the singleton on the first call; later calls only swap in the new config and keep
     * the first Application. Synchronized so that two early calls cannot create two instances.
     */
    public static synchronized void init(Application application, ComprasConfig config) {
        if (null == instance) {
            instance = new GestorCompras(application, config);
        } else {
            instance.config = config;
        }

    }

    /**
     * Opens the private-mode preferences file named by the current config, so rights and prices
     * are read from whichever file the config passed to init names.
     */
    private SharedPreferences preferences() {
        return this.application.getSharedPreferences(this.config.getFicheroPreferencias(), 0);
    }

    /**
     * Applies one purchase. A PENDING purchase grants no right yet and reports onPendiente, with
     * its first product id, once per token. A PURCHASED purchase drops its pending mark, bumps the
     * version, stores its tokens and requests acknowledgement when needed. Then each declared
     * product goes to the consumable path or is granted. Other states are ignored. notifyPromise
     * decides whether granted products also report onCompletada.
     */
    private void processPurchase(Purchase purchase, boolean notifyPromise) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            this.log("compra PENDIENTE, sin derecho todavía: " + purchase.getProducts());
            // add returns false for a token that was already seen, which keeps onPendiente from
            // firing again.
            if (this.pendingPurchaseTokens.add(purchase.getPurchaseToken())) {
                OnResultadoCompra pl = this.purchaseResultListener;
                if (null != pl && !purchase.getProducts().isEmpty()) {
                    String id = (String)purchase.getProducts().get(0);
                    this.handler.post(() -> {
                        pl.onPendiente(id);
                    });
                }
            }
        } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            this.pendingPurchaseTokens.remove(purchase.getPurchaseToken());
            this.rightsVersion.incrementAndGet();
            this.storeTokens(purchase);
            // Runs for every unacknowledged purchased purchase, consumables included, before any
            // consumption.
            if (!purchase.isAcknowledged()) {
                this.acknowledgePurchase(purchase, 0);
            }

            Iterator it = purchase.getProducts().iterator();

            while(true) {
                while(true) {
                    String productId;
                    ProductoIap p;
                    do {
                        if (!it.hasNext()) {
                            return;
                        }

                        productId = (String)it.next();
                        p = this.config.producto(productId);
                    } while(p == null);

                    // Only declared products reach this point; the loop above skips undeclared
                    // ones without granting a right or calling back.
                    if (p.isConsumible()) {
                        this.handleConsumablePurchase(purchase, p);
                    } else {
                        this.setRight(p, true);
                        // False during revalidation, so products the user already owned do not
                        // produce a second onCompletada.
                        if (notifyPromise) {
                            OnResultadoCompra pl = this.purchaseResultListener;
                            if (null != pl) {
                                final String completedId = productId;
                                this.handler.post(() -> {
                                    pl.onCompletada(completedId);
                                });
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Schedules arranca with exponential backoff and gives up after the configured number of
     * attempts.
     */
    private void scheduleReconnect() {

        if (this.reconnectAttempts >= this.config.getReintentosConexion()) {
            return;
        }
        ++this.reconnectAttempts;
        // The delay is 1 s shifted left by attempts − 1, with the shift capped at 6: attempts 1, 2
        // and 3 wait 1 s, 2 s and 4 s, and from attempt 7 on every wait is 64 s.
        long delay = 1000L * (1L << Math.min(this.reconnectAttempts - 1, 6));
        this.handler.postDelayed(this::arranca, delay);

    }

    /**
     * Schedules a details retry for one type with a doubling delay, at most four times per run of
     * failures. When a retry fires without a connection it calls arranca instead, and a successful
     * setup then queries both types.
     */
    private void scheduleRetryQuery(String productType) {
        // merge makes count 0 on the first failure, so the waits are 2 s, 4 s, 8 s and 16 s. The
        // fifth failure (count 4) schedules nothing until success, pidePrecios or refresca clears
        // the count.
        int count = (Integer)this.retryCounts.merge(productType, 1, (BiFunction<Integer, Integer, Integer>) Integer::sum) - 1;
        if (count < 4) {
            this.handler.postDelayed(() -> {
                if (this.estaConectado()) {
                    this.queryProductDetails(productType);
                } else {
                    this.arranca();
                }

            }, 2000L * (1L << count));
        }
    }

    /**
     * Delivers at most one result per check, and only when the generation is still current. The
     * retry path and the 8 s timeout race here, and compareAndSet lets only one of them win.
     */
    private void deliverCheckResult(OnComprobacion callback, AtomicBoolean delivered, long generation, int result) {
        if (!(generation != this.checkGeneration.get() || !delivered.compareAndSet(false, true))) {
            this.handler.post(new Runnable() {
                public void run() {
                    callback.onResultado(result);
                }
            });
        }
    }

    /**
     * Throws until init has been called.
     */
    public static GestorCompras get() {
        if (null == instance) {
            throw new IllegalStateException("GestorCompras.init(app, config) no llamado todavía.");
        } else {
            return instance;
        }
    }

    /**
     * Revalidates both types with no callback, so the results only update rights and tokens.
     */
    private void refreshPurchases() {
        this.queryPurchasesOfType("inapp", null);
        this.queryPurchasesOfType("subs", null);
    }

    /**
     * Queries Play for the user's purchases of one type and reconciles them with the stored
     * rights. Declared non-consumables found active are granted; the others lose their token and,
     * if the config allows it, their right. Failure is reported when there is no client, no
     * declared product of that type, an error code or a null list.
     */
    private void queryPurchasesOfType(String type, PurchaseQueryCallback callback) {
        BillingClient client = this.billingClient;
        if (null == client) {
            this.notifyPurchaseQueried(callback, false, null);
        } else {
            Iterator it = this.config.getProductos().iterator();

            ProductoIap declared;
            // If no product of this type is declared, the query is skipped and failure is
            // reported.
            do {
                if (!it.hasNext()) {
                    this.notifyPurchaseQueried(callback, false, null);
                    return;
                }

                declared = (ProductoIap)it.next();
            } while(!declared.getTipo().equals(type));

            // Taken before the async query, so the response can tell whether a purchase was
            // processed while the query was in flight.
            long versionAtStart = this.rightsVersion.get();
            final GestorCompras self = this;
            final String queriedType = type;

            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(), (billingResult, purchases) -> {
                if (billingResult.getResponseCode() != 0) {
                    self.log("revalidación (" + queriedType + ") fallida: " + billingResult.getResponseCode());
                    self.notifyPurchaseQueried(callback, false, null);
                } else if (null == purchases) {
                    self.notifyPurchaseQueried(callback, false, null);
                } else {
                    // Si entretanto llegó una compra, esta respuesta puede ser anterior a ella.
                    boolean stale = self.rightsVersion.get() != versionAtStart;
                    Set active = new HashSet();

                    for (Purchase purchase : purchases) {
                        // Each purchase goes through processPurchase with notifyPromise false, so
                        // pending and consumable handling also happen here, but granted
                        // non-consumables do not report onCompletada.
                        self.processPurchase(purchase, false);
                        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
                            continue;
                        }

                        // Las suspendidas cuentan como impagadas: no dan derecho ni pasan a "suscrito".
                        if (purchase.isSuspended()) {
                            self.log("suscripción suspendida, no cuenta: " + purchase.getProducts());
                            continue;
                        }

                        active.addAll(purchase.getProducts());
                        self.storeTokens(purchase);
                    }

                    // Consumables are skipped, so this loop never grants or revokes them.
                    for (ProductoIap product : self.config.getProductos()) {
                        if (!product.getTipo().equals(queriedType) || product.isConsumible()) {
                            continue;
                        }

                        if (active.contains(product.getId())) {
                            self.setRight(product, true);
                            continue;
                        }

                        // A stale response may predate the purchase that granted the product, so
                        // its absence is not trusted and nothing is revoked.
                        if (stale) {
                            self.log("no se revoca " + product.getId() + ": la respuesta salió antes de una compra");
                            continue;
                        }

                        // The token is dropped even when revocation is disabled, so estaSuscrito
                        // becomes false while tieneDerecho may stay true.
                        self.purchaseTokens.remove(product.getId());
                        if (self.config.isRevocaSiNoEsSuya()) {
                            self.setRight(product, false);
                        }
                    }
                    self.notifyPurchaseQueried(callback, true, active);
                }

            });
        }
    }

    /**
     * Refreshes purchases of both types and re-queries only the product details that are still
     * missing.
     */
    private void refreshAll() {
        this.refreshPurchases();
        this.queryMissingProductDetails();
    }

    /**
     * Returns the offer token for a plain purchase: the first subscription offer, or for a
     * one-time product the first offer in the list, else the single offer. It returns null when
     * there is none, and launchBillingFlow then sets no token.
     */
    private String offerToken(ProductDetails details) {
        String type = details.getProductType();
        if ("subs".equals(type)) {
            if (details.getSubscriptionOfferDetails() != null && !details.getSubscriptionOfferDetails().isEmpty()) {
                return ((ProductDetails.SubscriptionOfferDetails)details.getSubscriptionOfferDetails().get(0)).getOfferToken();
            }
        } else {
            List offers = details.getOneTimePurchaseOfferDetailsList();
            if (offers != null && !offers.isEmpty()) {
                return ((ProductDetails.OneTimePurchaseOfferDetails)offers.get(0)).getOfferToken();
            }

            ProductDetails.OneTimePurchaseOfferDetails single = details.getOneTimePurchaseOfferDetails();
            if (null != single) {
                return single.getOfferToken();
            }
        }

        return null;
    }

    /**
     * Gives a readable name for a billing response code, used in problem strings. Example: 12
     * gives "NETWORK_ERROR", -1 gives "SERVICE_DISCONNECTED" through the inner switch, and an
     * unlisted 99 gives "99".
     */
    public static String nombreCodigo(int code) {
        String ret;
        switch(code) {
            case 0:
                ret = "OK";
                break;
            case 1:
                ret = "USER_CANCELED";
                break;
            case 2:
                ret = "SERVICE_UNAVAILABLE";
                break;
            case 3:
                ret = "BILLING_UNAVAILABLE";
                break;
            case 4:
                ret = "ITEM_UNAVAILABLE";
                break;
            case 5:
                ret = "DEVELOPER_ERROR";
                break;
            case 6:
                ret = "ERROR";
                break;
            case 7:
                ret = "ITEM_ALREADY_OWNED";
                break;
            case 8:
                ret = "ITEM_NOT_OWNED";
                break;
            case 12:
                ret = "NETWORK_ERROR";
                break;
            default:
                switch(code) {
                    case -3:
                        ret = "SERVICE_TIMEOUT";
                        break;
                    case -2:
                        ret = "FEATURE_NOT_SUPPORTED";
                        break;
                    case -1:
                        ret = "SERVICE_DISCONNECTED";
                        break;
                    default:
                        ret = String.valueOf(code);
                }
        }

        return ret;
    }

    /**
     * Opens the Play subscriptions page through an ACTION_VIEW intent, narrowed to the given
     * product and this app's package when an id is given. Returns false for a null activity or
     * when starting the activity throws.
     */
    public boolean abreGestionSuscripcion(Activity activity, String idProducto) {
        if (null == activity) {
            return false;
        } else {
            String url = idProducto != null && !idProducto.isEmpty() ? "https://play.google.com/store/account/subscriptions?sku=" + idProducto + "&package=" + this.application.getPackageName() : "https://play.google.com/store/account/subscriptions";

            try {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                return true;
            } catch (Exception e) {
                // Sin nada que abra el enlace: se devuelve false para que la app lo gestione.
                this.log("no se pudo abrir la gestión de suscripciones: " + e);
                return false;
            }
        }
    }

    /**
     * Connects to Play or, if already connected, refreshes purchases and missing details. The
     * client is built once, lazily and under connectionLock, and is reused until desconecta drops
     * it. A 15 s timer re-arms the connecting flag if setup never reports back, and repeated calls
     * during an attempt return at once.
     */
    public void arranca() {
        if (this.estaConectado()) {
            this.refreshAll();
            return;
        }
        final GestorCompras self = this;
        final BillingClient client;
        long attempt;
        synchronized (this.connectionLock) {
            // Another attempt is already in flight, and its successful setup will run the queries.
            if (this.connecting) {
                return;
            }

            if (null == this.billingClient) {
                // Pending purchases are enabled for one-time products, so PENDING purchases can
                // reach processPurchase; reconnecting after a dropped service is left to the
                // billing library.
                this.billingClient = BillingClient.newBuilder(this.application).setListener(this.purchasesUpdatedListener).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).enableAutoServiceReconnection().build();
            }

            client = this.billingClient;
            this.connecting = true;
            // Captured for the timeout below, so a stale timer cannot clear a newer attempt's
            // flag.
            attempt = ++this.connectionAttempt;
        }

        try {
            client.startConnection(new BillingClientStateListener() {
                public void onBillingServiceDisconnected() {
                    synchronized (self.connectionLock) {
                        self.connecting = false; // la librería reconecta sola (enableAutoServiceReconnection)
                    }
                    self.log("servicio desconectado (la librería reconectará sola)");
                }

                public void onBillingSetupFinished(BillingResult result) {
                    synchronized (self.connectionLock) {
                        self.connecting = false;
                    }

                    // Success resets the backoff, clears the connection problem and loads details
                    // and purchases for both types.
                    if (result.getResponseCode() == 0) {
                        self.reconnectAttempts = 0;
                        self.problems.remove("conexion");
                        self.log("conectado a Play");
                        self.queryAllProductDetails();
                        self.refreshPurchases();
                    } else {
                        self.log("no se pudo conectar: " + result.getResponseCode() + " / " + result.getDebugMessage());
                        self.problems.put("conexion", "conexion:" + GestorCompras.nombreCodigo(result.getResponseCode()));
                        // A failed setup is recorded and retried with backoff until the configured
                        // limit is reached.
                        self.scheduleReconnect();
                    }

                }
            });
        } catch (Exception e) {

            // startConnection threw: the flag is cleared so the next arranca can try again, and no
            // timeout is scheduled.
            synchronized (this.connectionLock) {
                this.connecting = false;
            }

            this.log("excepción al conectar: " + e);
            return;
        }

        // Si la conexión no responde a tiempo, se libera el estado para poder reintentar.
        this.handler.postDelayed(() -> {
            synchronized (self.connectionLock) {
                // Acts only if this same attempt is still connecting; a newer attempt has a
                // different number and keeps its flag.
                if (self.connecting && self.connectionAttempt == attempt) {
                    self.connecting = false;
                    self.log("timeout de conexión: se rearma para poder reintentar");
                }

            }
        }, 15000L);
    }

    /**
     * Remembers the activity and, on first use, registers a single lifecycle tracker for the whole
     * app; when the remembered activity is destroyed, all listeners are cleared. Calling it again
     * with another activity just moves the reference, and null is ignored.
     */
    public void ataListenersA(Activity activity) {
        if (activity != null) {
            synchronized (this.activityLock) {
                this.activityRef = new WeakReference(activity);
                if (null == this.lifecycleTracker) {
                    this.lifecycleTracker = new ActivityLifecycleTracker();
                    this.application.registerActivityLifecycleCallbacks(this.lifecycleTracker);
                }
            }

        }
    }

    /**
     * Changes plan using replacement mode 1, the value of CAMBIO_PRORRATEANDO_TIEMPO.
     */
    public boolean cambiaPlan(Activity activity, OpcionSuscripcion option) {
        return this.cambiaPlan(activity, option, 1);
    }

    /**
     * Bumps the generation, so no running compruebaCompras delivers a result, its timeout
     * included.
     */
    public void cancelaComprobacion() {
        this.checkGeneration.incrementAndGet();
    }

    /**
     * Starts buying a declared product. With cached details, the flow launches at once and the
     * result of launchBillingFlow is returned. Otherwise details for that product are fetched
     * first, and true only means the fetch started. An undeclared product or a missing connection
     * is reported as an impossible purchase and returns false; a null id returns false silently.
     */
    public boolean compra(Activity activity, String idProducto) {
        if (null == idProducto) {
            return false;
        } else {
            final ProductoIap p = this.config.producto(idProducto);
            if (p == null) {
                this.log("compra(): producto no declarado en la config: " + idProducto);
                this.reportImpossiblePurchase(BillingResponseCode.ITEM_UNAVAILABLE, "producto no declarado: " + idProducto);
                return false;
            } else {
                BillingClient client = this.billingClient;
                if (null != client && client.isReady()) {
                    ProductDetails details = (ProductDetails)this.productDetailsById.get(idProducto);
                    if (null != details) {
                        return this.launchPurchaseFlow(activity, details);
                    } else {
                        client.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder().setProductId(p.getId()).setProductType(p.getTipo()).build())).build(), (billingResult, result) -> {
                            if (billingResult.getResponseCode() == 0 && result != null && !result.getProductDetailsList().isEmpty()) {
                                ProductDetails fresh = (ProductDetails)result.getProductDetailsList().get(0);
                                this.productDetailsById.put(fresh.getProductId(), fresh);
                                this.cachePrice(fresh);
                                // El flujo de compra se lanza desde el hilo principal.
                                this.handler.post(() -> {
                                    // The activity may have gone away while the details loaded; in
                                    // that case no flow is launched and nothing is reported.
                                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                                        this.launchPurchaseFlow(activity, fresh);
                                    }

                                });
                            } else {
                                this.reportBillingError(billingResult);
                            }

                        });
                        return true;
                    }
                } else {
                    this.log("compra(): sin conexión con Play todavía");
                    this.reportImpossiblePurchase(BillingResponseCode.SERVICE_DISCONNECTED, "sin conexión con Play");
                    this.arranca();
                    return false;
                }
            }
        }
    }

    /**
     * Buys the premium product id named in the config.
     */
    public boolean compraPremium(Activity activity) {
        return this.compra(activity, this.config.getIdProductoPremium());
    }

    /**
     * Checks whether the premium in-app product is owned and reports once through the callback: 0
     * if owned, 1 if not owned, 2 on failure or with no answer within 8 s. Starting a new check
     * cancels any earlier one, and a null callback does nothing.
     */
    public void compruebaCompras(OnComprobacion callback) {
        if (null != callback) {
            final long generation = this.checkGeneration.incrementAndGet();
            final AtomicBoolean delivered = new AtomicBoolean(false);
            // Timeout fallback: delivers 2 unless a result got through first.
            this.handler.postDelayed(new Runnable() {
                public void run() {
                    GestorCompras.this.deliverCheckResult(callback, delivered, generation, 2);
                }
            }, 8000L);
            this.checkPurchasesWithRetry(callback, delivered, generation);
        }
    }

    public ComprasConfig config() {
        return this.config;
    }

    /**
     * Clears the withdrawn notice of the premium product.
     */
    public void confirmaAvisoRetirada() {
        this.confirmaAvisoRetirada(this.config.getIdProductoPremium());
    }

    /** Solo DEBUG: consume la compra activa de {@code idProducto} para poder comprarla de nuevo en pruebas. */
    public void consumeParaPruebas(String idProducto, Runnable onFin) {
        if (!this.config.isModoDebug()) {
            android.util.Log.w("IAP", "consumeParaPruebas() ignorado: solo funciona con modoDebug(true)");
            return;
        }

        ProductoIap p = this.config.producto(idProducto);
        if (p == null) {
            android.util.Log.w("IAP", "consumeParaPruebas('" + idProducto + "'): ese producto NO está declarado en ComprasConfig.");
            return;
        }
        final ProductoIap decl = p;

        BillingClient client = this.billingClient;
        if (null != client && client.isReady()) {
            // Queries purchases of the product's type and consumes the first one that contains the
            // id. On success the right is revoked through setRight, which also raises the
            // withdrawn notice.
            client.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(decl.getTipo()).build(), (result, purchases) -> {
                if (result.getResponseCode() != 0) {
                    android.util.Log.w("IAP", "consumeParaPruebas(): la consulta de compras falló con " + result.getResponseCode() + " / " + result.getDebugMessage());
                    return;
                }

                if (purchases != null && !purchases.isEmpty()) {
                    Iterator it = purchases.iterator();

                    while(it.hasNext()) {
                        Purchase purchase = (Purchase)it.next();
                        if (purchase.getProducts().contains(idProducto)) {
                            client.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), (consumeResult, token) -> {
                                boolean ok = consumeResult.getResponseCode() == 0;
                                android.util.Log.w("IAP", "consumeParaPruebas(" + idProducto + "): " + (ok ? "CONSUMIDA, ya puedes volver a comprarla" : "FALLÓ con " + consumeResult.getResponseCode() + " / " + consumeResult.getDebugMessage()));
                                if (ok) {
                                    this.setRight(decl, false);
                                }

                                if (null != onFin) {
                                    this.handler.post(onFin);
                                }

                            });
                            return;
                        }
                    }

                    // onFin is posted when there is nothing to consume, but not when the query
                    // fails; with no connection the call only logs and calls arranca.
                    android.util.Log.w("IAP", "consumeParaPruebas(): el usuario tiene " + purchases.size() + " compra(s), pero ninguna de '" + idProducto + "'. Nada que consumir.");
                    if (null != onFin) {
                        this.handler.post(onFin);
                    }
                } else {
                    android.util.Log.w("IAP", "consumeParaPruebas(): Google dice que este usuario NO tiene ninguna compra de tipo " + decl.getTipo() + ". No hay nada que consumir.");
                    if (null != onFin) {
                        this.handler.post(onFin);
                    }
                }

            });
        } else {
            android.util.Log.w("IAP", "consumeParaPruebas(): sin conexión con Play todavía (cliente=" + (client == null ? "null" : "no listo") + "). Prueba de nuevo en un segundo.");
            this.arranca();
        }
    }

    /**
     * Ends the connection and drops the client, so the next arranca builds a new one, and resets
     * the connection state and backoff. endConnection runs outside the lock. Listeners, cached
     * details and tokens are kept.
     */
    public void desconecta() {
        BillingClient client;
        synchronized (this.connectionLock) {
            this.connecting = false;
            this.reconnectAttempts = 0;
            client = this.billingClient;
            this.billingClient = null;
        }

        if (null != client) {
            client.endConnection();
        }

    }

    /**
     * Reads the persisted premium right without querying Play.
     */
    public boolean esPremium() {
        return this.tieneDerecho(this.config.getIdProductoPremium());
    }

    /**
     * True only when a client exists and reports itself ready.
     */
    public boolean estaConectado() {
        BillingClient client = this.billingClient;
        return null != client && client.isReady();
    }

    /**
     * Ready once connected and the premium details are cached, or, when the config names no
     * premium id, once any details are cached.
     */
    public boolean estaListo() {
        if (!this.estaConectado()) {
            return false;
        } else {
            String idPremium = this.config.getIdProductoPremium();
            return null == idPremium ? !this.productDetailsById.isEmpty() : this.productDetailsById.containsKey(idPremium);
        }
    }

    /**
     * Based only on a stored token, so it reflects what this process has seen since purchases were
     * last queried or processed, not the persisted right.
     */
    public boolean estaSuscrito(String idProducto) {
        return null != idProducto && this.purchaseTokens.containsKey(idProducto);
    }

    public boolean hayAvisoDeRetirada() {
        return this.hayAvisoDeRetirada(this.config.getIdProductoPremium());
    }

    /**
     * Drops all three listeners; callbacks already posted captured their listener earlier and
     * still run.
     */
    public void limpiaListeners() {
        this.rightsListener = null;
        this.purchaseResultListener = null;
        this.consumableListener = null;
    }

    /**
     * Returns subscription options built from the cached details; the list is empty for a null id,
     * for uncached details or for a non-subscription product.
     */
    public List<OpcionSuscripcion> opciones(String idProducto) {
        if (null == idProducto) {
            return Collections.emptyList();
        } else {
            ProductDetails details = (ProductDetails)this.productDetailsById.get(idProducto);
            if (null == details) {
                return Collections.emptyList();
            } else {
                return !"subs".equals(details.getProductType()) ? Collections.emptyList() : OpcionSuscripcion.fromDetails(details);
            }
        }
    }

    /**
     * Resets both backoff counters, then reloads the missing details, connecting first if needed;
     * in that case a successful setup queries every type.
     */
    public void pidePrecios() {
        this.reconnectAttempts = 0;
        this.retryCounts.clear();
        if (!this.estaConectado()) {
            this.arranca();
        } else {
            this.queryMissingProductDetails();
        }

    }

    public String precio() {
        return this.precio(this.config.getIdProductoPremium());
    }

    /**
     * Applies the same reset as pidePrecios, and also revalidates purchases when already
     * connected.
     */
    public void refresca() {
        this.reconnectAttempts = 0;
        this.retryCounts.clear();
        if (!this.estaConectado()) {
            this.arranca();
        } else {
            this.refreshAll();
        }

    }

    /**
     * Withdraws a right by hand: drops its token and revokes the persisted flag, which raises the
     * withdrawn notice and tells the rights listener. An unknown id is only logged.
     */
    public void retiraDerecho(String idProducto) {
        Iterator it = this.config.getProductos().iterator();

        ProductoIap p;
        do {
            if (!it.hasNext()) {
                this.log("retiraDerecho: producto desconocido " + idProducto);
                return;
            }

            p = (ProductoIap)it.next();
        } while(!p.getId().equals(idProducto));

        this.purchaseTokens.remove(idProducto);
        this.setRight(p, false);
    }

    public void setOnConsumibleComprado(OnConsumibleComprado l) {
        this.consumableListener = l;
    }

    public void setOnEstadoDerechos(OnEstadoDerechos l) {
        this.rightsListener = l;
    }

    public void setOnResultadoCompra(OnResultadoCompra l) {
        this.purchaseResultListener = l;
    }

    /**
     * Returns the persisted right flag, which survives restarts and is what esPremium reads; false
     * for a null or undeclared id.
     */
    public boolean tieneDerecho(String idProducto) {
        if (null == idProducto) {
            return false;
        } else {
            ProductoIap p = this.config.producto(idProducto);
            return null == p ? false : this.preferences().getBoolean(p.getClavePreferenciaDerecho(), false);
        }
    }

    public boolean tieneDetalles(String idProducto) {
        return null != idProducto && this.productDetailsById.containsKey(idProducto);
    }

    /**
     * Returns the token of the latest purchased purchase of the product seen in this process, or
     * null.
     */
    public String tokenActivo(String idProducto) {
        return null == idProducto ? null : (String)this.purchaseTokens.get(idProducto);
    }

    /** Último problema conocido (clave estable con detalle), o {@code null} si todo va bien. */
    public String ultimoProblema() {
        // Priority order: a connection problem hides a launch problem, which hides subscription
        // and then in-app detail problems.
        String[] orden = new String[]{"conexion", "lanzar", "subs", "inapp"};
        int total = orden.length;

        for(int i = 0; i < total; ++i) {
            String clave = orden[i];
            String valor = (String)this.problems.get(clave);
            if (null != valor) {
                return valor;
            }
        }

        return null;
    }

    /**
     * Replaces the active subscription of the option's product using its stored token and the
     * given replacement mode; with no token, it becomes a new purchase with no replacement.
     */
    public boolean cambiaPlan(Activity activity, OpcionSuscripcion option, int replacement) {
        if (null == option) {
            return false;
        } else {
            String oldToken = (String)this.purchaseTokens.get(option.getIdProducto());
            if (null == oldToken) {
                this.log("cambiaPlan(): no hay suscripción activa de " + option.getIdProducto() + ", se lanza como compra nueva");
                return this.launchSubscriptionOption(activity, option, (String)null, 0);
            } else {
                return this.launchSubscriptionOption(activity, option, oldToken, replacement);
            }
        }
    }

    /**
     * Clears the withdrawn notice for one product, so hayAvisoDeRetirada returns false until the
     * right is revoked again.
     */
    public void confirmaAvisoRetirada(String idProducto) {
        if (null != idProducto) {
            ProductoIap p = this.config.producto(idProducto);
            if (p != null) {
                this.preferences().edit().remove(this.retiredNoticeKey(p)).apply();
            }

        }
    }

    /**
     * True from the moment a right is revoked until it is granted again or the notice is
     * confirmed.
     */
    public boolean hayAvisoDeRetirada(String idProducto) {
        if (null == idProducto) {
            return false;
        } else {
            ProductoIap p = this.config.producto(idProducto);
            return null == p ? false : this.preferences().getBoolean(this.retiredNoticeKey(p), false);
        }
    }

    /**
     * Returns the live price from cached details first, else the last price cached in preferences,
     * else an empty string.
     */
    public String precio(String idProducto) {
        if (null == idProducto) {
            return "";
        } else {
            ProductDetails details = (ProductDetails)this.productDetailsById.get(idProducto);
            if (null != details) {
                String live = this.formatPrice(details);
                if (null != live) {
                    return live;
                }
            }

            ProductoIap p = this.config.producto(idProducto);
            return p == null ? "" : this.preferences().getString(p.getClavePreferenciaPrecio(), "");
        }
    }

    /**
     * Returns the options of the product whose base plan equals basePlanId, in the order opciones
     * returns them.
     */
    public List<OpcionSuscripcion> opciones(String idProducto, String basePlanId) {
        List<OpcionSuscripcion> filtered = new ArrayList<>();
        Iterator it = this.opciones(idProducto).iterator();

        while(it.hasNext()) {
            OpcionSuscripcion option = (OpcionSuscripcion)it.next();
            if (option.getBasePlanId().equals(basePlanId)) {
                filtered.add(option);
            }
        }

        return filtered;
    }

    /**
     * An option for a product with a stored token becomes a plan change with mode 1; otherwise it
     * becomes a new subscription purchase.
     */
    public boolean compra(Activity activity, OpcionSuscripcion option) {
        if (null == option) {
            return false;
        } else {
            return this.purchaseTokens.containsKey(option.getIdProducto()) ? this.cambiaPlan(activity, option, 1) : this.launchSubscriptionOption(activity, option, (String)null, 0);
        }
    }

    /**
     * Internal result of a purchase revalidation: a success flag and the ids of the active,
     * non-suspended purchased products.
     */
    private interface PurchaseQueryCallback {
        void onPurchasesQueried(boolean success, Set ids);
    }

    /**
     * Registered once by ataListenersA; of all the lifecycle events, only the destroy event is
     * used.
     */
    private class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
        private ActivityLifecycleTracker() {
        }

        public void onActivityCreated(Activity a, Bundle b) {
        }

        /**
         * Only the activity recorded by ataListenersA clears the listeners; other destroyed
         * activities are ignored.
         */
        public void onActivityDestroyed(Activity a) {
            synchronized (GestorCompras.this.activityLock) {
                if (GestorCompras.this.activityRef == null || GestorCompras.this.activityRef.get() != a) {
                    return;
                }

                GestorCompras.this.activityRef = null;
            }

            GestorCompras.this.limpiaListeners();
            GestorCompras.this.log("listeners soltados al destruirse " + a.getClass().getSimpleName());
        }

        public void onActivityPaused(Activity a) {
        }

        public void onActivityResumed(Activity a) {
        }

        public void onActivitySaveInstanceState(Activity a, Bundle b) {
        }

        public void onActivityStarted(Activity a) {
        }

        public void onActivityStopped(Activity a) {
        }
    }
}
