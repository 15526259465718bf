/*
 * Runs Google Play purchases of subscriptions and consumable items, registers each purchase token
 * with the backend, then consumes or acknowledges it on Play. A buy method connects the lazily
 * built BillingClient, queries product details, stores a PurchaseRequestContext in activeRequest,
 * launches the Play flow on the main thread and suspends on that context's deferred. Play then
 * calls purchasesListener, which reads activeRequest and completes the deferred with the result of
 * processPurchase. processPurchase verifies with the backend before it consumes or acknowledges.
 * reconcilePending sends already-owned purchases through the same path, and because activeRequest
 * holds one context, a newer buy replaces an older one.
 */
package com.lanrora.util

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.lanrora.data.api.LanroRaApi
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Google Play Billing.
 *
 * Fluxo:
 *   1) App abre compra (subscription / boost / direct chat)
 *   2) Play retorna um [Purchase] (purchaseToken)
 *   3) App envia purchaseToken + productId para o backend
 *   4) Backend registra a compra e devolve a transação
 *   5) App consome (one-time) ou acknowledge (sub) o token no Play
 */
@Singleton
class PlayBillingManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val api: LanroRaApi
) {

    companion object {
        private const val TAG = "LanroRaBilling"

        // IDs canônicos para one-time (consumíveis)
        const val PRODUCT_BOOST = "lanrora_boost"
        const val PRODUCT_DIRECT_CHAT = "lanrora_direct_chat"

        // IDs de assinatura: lanrora_<plan> ou lanrora_<plan>_<period>
    }

    // Compra em andamento; o listener do Play completa o deferred dela
    @Volatile
    internal var activeRequest: PurchaseRequestContext? = null

    /**
     * SupervisorJob keeps one failed processing coroutine from cancelling the others, and
     * Dispatchers.IO runs the backend and Play calls made from the listener.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * kind is "subs" or "inapp" in the calls shown, and productType is "PREMIUM", "BOOST" or
     * "DIRECT_CHAT". The buy method awaits deferred, which ends with the backend transaction id or
     * a failure.
     */
    data class PurchaseRequestContext(
        val kind: String,
        val productType: String,
        val planCode: String? = null,
        val billingPeriod: String? = null,
        val toUserId: Long? = null,
        val messageText: String? = null,
        val deferred: CompletableDeferred<Result<Long>> = CompletableDeferred()
    )

    /**
     * approved is true only when the backend status is APPROVED or COMPLETED, and only then does
     * processPurchase consume or acknowledge the purchase.
     */
    data class BackendPlayVerification(
        val transactionId: Long,
        val approved: Boolean
    )

    /**
     * Fallback values that processPurchase uses field by field when a request context is missing
     * or leaves a field null.
     */
    data class InferredProduct(
        val kind: String,
        val productType: String,
        val planCode: String? = null,
        val billingPeriod: String? = null
    )

    /**
     * Reads activeRequest once on entry so every branch completes the same context even if a new
     * buy replaces it meanwhile. With no context, OK purchases are still processed using inferred
     * values, but no deferred is completed.
     */
    private val purchasesListener = PurchasesUpdatedListener { billingResult, purchases ->
        val request = activeRequest
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                val items = purchases.orEmpty()
                if (items.isEmpty()) {
                    request?.deferred?.complete(Result.failure(IllegalStateException("Nenhuma compra retornada pelo Google Play")))
                    activeRequest = null
                    return@PurchasesUpdatedListener
                }
                // Every purchase is sent to the backend in order before failures are checked, so a
                // later item is still registered when an earlier one fails. In this branch the
                // waiting buy method's finally block clears activeRequest.
                scope.launch {
                    val results = items.map { processPurchase(it, request) }
                    val failure = results.firstOrNull { it.isFailure }
                    if (failure != null) {
                        request?.deferred?.complete(Result.failure(failure.exceptionOrNull() ?: IllegalStateException("Erro desconhecido")))
                        return@launch
                    }
                    // results has one entry per item and items is not empty, so first() returns a
                    // value, and getOrThrow returns because no failure was found.
                    request?.deferred?.complete(Result.success(results.first().getOrThrow()))
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                Timber.tag(TAG).d("Compra cancelada pelo usuário")
                request?.deferred?.complete(Result.failure(IllegalStateException("Compra cancelada")))
                activeRequest = null
            }
            // Processes every owned purchase with the request's plan and period and completes the
            // deferred with the last successful transaction id, or with a failure if none
            // succeeded.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                Timber.tag(TAG).d("Item já adquirido — reconciliando")
                scope.launch {
                    val result = reconcilePending(request?.planCode, request?.billingPeriod)
                    request?.deferred?.complete(result)
                }
            }
            else -> {
                // A blank debug message is replaced by one that carries the numeric response code.
                val msg = billingResult.debugMessage.ifBlank { "Erro Google Play (${billingResult.responseCode})" }
                Timber.tag(TAG).e("purchase update erro: ${billingResult.responseCode} $msg")
                request?.deferred?.complete(Result.failure(IllegalStateException(msg)))
                activeRequest = null
            }
        }
    }

    /**
     * Built once on first use, with the listener attached here, so every purchase update reaches
     * purchasesListener. Pending one-time purchases are enabled, so PENDING purchases can arrive,
     * and processPurchase rejects them.
     */
    private val client: BillingClient by lazy {
        BillingClient.newBuilder(context)
            .setListener(purchasesListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }

    /**
     * Returns true at once if the client is ready. Otherwise it suspends until setup finishes and
     * returns true only for an OK response code.
     */
    private suspend fun ensureConnected(): Boolean {
        if (client.isReady) return true
        return suspendCancellableCoroutine { continuation ->
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    continuation.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                }

                // The isActive check stops a second resume of a continuation that setup has
                // already resumed, because a second resume would throw.
                override fun onBillingServiceDisconnected() {
                    if (continuation.isActive) {
                        continuation.resume(false)
                    }
                }
            })
        }
    }

    suspend fun queryInApps(productIds: List<String>): List<ProductDetails> = queryProducts(productIds, BillingClient.ProductType.INAPP)
    suspend fun querySubs(productIds: List<String>): List<ProductDetails> = queryProducts(productIds, BillingClient.ProductType.SUBS)

    /**
     * Returns an empty list when no ids are given or Play cannot connect. Duplicate ids are sent
     * once, and the callback's billing result code is ignored.
     */
    private suspend fun queryProducts(productIds: List<String>, type: String): List<ProductDetails> {
        if (productIds.isEmpty()) return emptyList()
        if (!ensureConnected()) return emptyList()
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productIds.distinct().map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(type)
                    .build()
            })
            .build()
        return suspendCancellableCoroutine { continuation ->
            client.queryProductDetailsAsync(params) { _, details ->
                continuation.resume(details)
            }
        }
    }

    /**
     * Returns whatever list the callback delivers; reconcilePending skips a product type when this
     * is null.
     */
    private suspend fun queryPurchases(params: QueryPurchasesParams): List<Purchase>? {
        return suspendCancellableCoroutine<List<Purchase>?> { continuation ->
            client.queryPurchasesAsync(params) { _, purchases ->
                continuation.resume(purchases)
            }
        }
    }

    suspend fun buyBoost(activity: Activity): Result<Long> =
        buyConsumable(activity, PRODUCT_BOOST, "BOOST")

    suspend fun buyDirectChat(activity: Activity, toUserId: Long, messageText: String): Result<Long> =
        buyConsumable(activity, PRODUCT_DIRECT_CHAT, "DIRECT_CHAT", toUserId, messageText)

    suspend fun buySubscription(activity: Activity, planCode: String, billingPeriod: String): Result<Long> {
        if (!ensureConnected()) return Result.failure(IllegalStateException("Google Play Billing indisponível neste dispositivo"))
        // Example: planCode " Prata " with period "Monthly" gives "lanrora_prata" and the older
        // form "lanrora_prata_monthly".
        val cleanCode = planCode.trim().lowercase(Locale.ROOT)
        val cleanPeriod = billingPeriod.trim().lowercase(Locale.ROOT)
        val productId = "lanrora_$cleanCode"
        val legacyProductId = "lanrora_${cleanCode}_$cleanPeriod"

        // Both the current and the older id are queried in one call. If both exist, the current id
        // wins.
        val subs = querySubs(listOf(productId, legacyProductId))
        val details = subs.firstOrNull { it.productId == productId } ?: subs.firstOrNull { it.productId == legacyProductId }
            ?: return Result.failure(IllegalStateException("Assinatura ainda não configurada no Google Play ($productId / $cleanPeriod)"))

        val offers = details.subscriptionOfferDetails.orEmpty()
        // Picks the first base plan whose id contains the period. For example, with base plans
        // "weekly" and "monthly" and period "monthly" it picks "monthly", and with period "yearly"
        // it falls back to the first offer.
        val offer = offers.firstOrNull { it.basePlanId.contains(cleanPeriod) }
            ?: offers.firstOrNull()
            ?: return Result.failure(IllegalStateException("Plano base '$cleanPeriod' não encontrado no Google Play para $productId"))

        val request = PurchaseRequestContext(
            kind = "subs",
            productType = "PREMIUM",
            planCode = cleanCode,
            billingPeriod = cleanPeriod,
            toUserId = null,
            messageText = null
        )
        // Set before the flow launches because the listener looks up the context only through this
        // field.
        activeRequest = request

        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .setOfferToken(offer.offerToken)
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams.build()))
            .build()
        // launchBillingFlow is called on the main thread, and it needs the calling Activity to
        // show the Play purchase screen.
        val result = withContext(Dispatchers.Main) {
            client.launchBillingFlow(activity, flowParams)
        }
        // When the flow fails to launch, the context is cleared and the failure is returned
        // directly instead of waiting on the deferred.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            activeRequest = null
            return Result.failure(IllegalStateException("Play Billing: ${result.debugMessage.ifBlank { result.responseCode.toString() }}"))
        }
        // Suspends until the listener completes the deferred. The identity check in finally clears
        // the field only if no newer request has replaced this one.
        return try {
            request.deferred.await()
        } finally {
            if (activeRequest === request) {
                activeRequest = null
            }
        }
    }

    /**
     * Checks owned subscriptions first, then in-app purchases, and returns the id of the last
     * purchase that succeeded; failed purchases are skipped. For example, purchases giving 10, a
     * pending failure, then 12 return 12.
     */
    suspend fun reconcilePending(planCode: String? = null, billingPeriod: String? = null): Result<Long> {
        if (!ensureConnected()) return Result.failure(IllegalStateException("Play Billing indisponível"))
        var lastSuccess: Long? = null
        // A null query result skips only that product type, and the next type is still checked.
        listOf(BillingClient.ProductType.SUBS to "subs", BillingClient.ProductType.INAPP to "inapp").forEach { (type, kind) ->
            val purchases = queryPurchases(QueryPurchasesParams.newBuilder().setProductType(type).build())
                ?: return@forEach
            for (purchase in purchases) {
                val result = processPurchase(
                    purchase,
                    PurchaseRequestContext(
                        kind = kind,
                        productType = if (kind == "subs") "PREMIUM" else inferProductType(purchase.products.firstOrNull()),
                        planCode = planCode,
                        billingPeriod = billingPeriod
                    )
                )
                // Later successes overwrite earlier ones, so the returned id comes from the last
                // purchase processed.
                if (result.isSuccess) lastSuccess = result.getOrNull()
            }
        }
        return lastSuccess?.let { Result.success(it) } ?: Result.failure(IllegalStateException("Nenhuma compra do Play encontrada"))
    }

    /**
     * Follows the same connect, query, launch and await sequence as buySubscription, but passes no
     * offer token, and the context carries the chat target and message for DIRECT_CHAT.
     */
    private suspend fun buyConsumable(
        activity: Activity,
        productId: String,
        productType: String,
        toUserId: Long? = null,
        messageText: String? = null
    ): Result<Long> {
        if (!ensureConnected()) return Result.failure(IllegalStateException("Google Play Billing indisponível neste dispositivo"))
        // Uses only the first returned details; a missing product ends here before activeRequest
        // is touched.
        val details = queryInApps(listOf(productId)).firstOrNull()
            ?: return Result.failure(IllegalStateException("Produto ainda não configurado no Google Play ($productId)"))

        val request = PurchaseRequestContext(
            kind = "inapp",
            productType = productType,
            toUserId = toUserId,
            messageText = messageText
        )
        activeRequest = request

        // Para in-app, utilizar formato padrão do SDK (sem token)
        val friendlyParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .build()
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(friendlyParams))
            .build()
        val result = withContext(Dispatchers.Main) {
            client.launchBillingFlow(activity, flowParams)
        }
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            activeRequest = null
            return Result.failure(IllegalStateException("Play Billing: ${result.debugMessage.ifBlank { result.responseCode.toString() }}"))
        }
        return try {
            request.deferred.await()
        } finally {
            if (activeRequest === request) {
                activeRequest = null
            }
        }
    }

    /**
     * PENDING gets its own failure message so the caller can tell a payment still waiting for
     * confirmation from any other state that is not PURCHASED.
     */
    internal suspend fun processPurchase(purchase: Purchase, reqCtx: PurchaseRequestContext?): Result<Long> {
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            return Result.failure(IllegalStateException("Pagamento pendente de confirmação no Google Play"))
        }
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            return Result.failure(IllegalStateException("Estado de compra inválido"))
        }

        val productId = purchase.products.firstOrNull()
            ?: return Result.failure(IllegalStateException("Produto ausente na compra do Play"))
        // Context values take precedence and inferred ones fill the gaps. For example, a reconcile
        // context with null plan for "lanrora_ouro_quarterly" sends plan "ouro" and period
        // "quarterly".
        val inferred = inferFromProductId(productId)
        val kind = reqCtx?.kind ?: inferred.kind
        val productType = reqCtx?.productType ?: inferred.productType
        val planCode = reqCtx?.planCode ?: inferred.planCode
        val billingPeriod = reqCtx?.billingPeriod ?: inferred.billingPeriod

        val verification = verifyOnBackend(purchase, kind, productType, planCode, billingPeriod, reqCtx?.toUserId, reqCtx?.messageText)
            ?: return Result.failure(IllegalStateException("Falha ao registrar compra do Google Play no servidor"))

        // An unapproved verification still returns its transaction id as success but leaves the
        // purchase unconsumed and unacknowledged on Play.
        if (verification.approved) {
            // In-app purchases are consumed so the same product can be bought again, while
            // subscriptions are acknowledged once.
            if (kind == "inapp") {
                consume(purchase)
            } else {
                if (!purchase.isAcknowledged) {
                    acknowledge(purchase)
                }
            }
        }

        return Result.success(verification.transactionId)
    }

    private fun inferProductType(productId: String?): String = inferFromProductId(productId.orEmpty()).productType

    /**
     * Checks run in order, so any id containing "boost" is BOOST, and only ids matching neither
     * consumable are read as subscriptions.
     */
    private fun inferFromProductId(productId: String): InferredProduct {
        val normalized = productId.trim().lowercase(Locale.ROOT)
        return when {
            normalized == PRODUCT_BOOST || normalized.contains("boost") -> InferredProduct(kind = "inapp", productType = "BOOST")
            normalized == PRODUCT_DIRECT_CHAT || normalized.contains("direct_chat") || normalized.contains("directchat") ->
                InferredProduct(kind = "inapp", productType = "DIRECT_CHAT")
            else -> {
                // Examples: "lanrora_ouro_quarterly" gives plan "ouro", period "quarterly".
                // "lanrora_ouro" gives period "monthly". An empty id gives plan "prata", period
                // "monthly".
                val cleaned = normalized.removePrefix("lanrora_")
                val parts = cleaned.split("_")
                val plan = parts.firstOrNull()?.takeIf { it.isNotBlank() } ?: "prata"
                // Periods outside these four fall back to monthly; for example,
                // "lanrora_ouro_yearly" gives plan "ouro", period "monthly".
                val period = parts.getOrNull(1)?.takeIf { it in setOf("weekly", "biweekly", "monthly", "quarterly") } ?: "monthly"
                InferredProduct(kind = "subs", productType = "PREMIUM", planCode = plan, billingPeriod = period)
            }
        }
    }

    /**
     * Returns null when the purchase has no product, the HTTP call fails, the transaction id is
     * missing or not a number, or any exception is thrown; processPurchase turns null into a
     * failure.
     */
    private suspend fun verifyOnBackend(
        purchase: Purchase,
        kind: String,
        productType: String,
        planCode: String?,
        billingPeriod: String?,
        toUserId: Long?,
        messageText: String?
    ): BackendPlayVerification? {
        return try {
            val productId = purchase.products.firstOrNull() ?: return null
            val body = mutableMapOf(
                "productId" to productId,
                "purchaseToken" to purchase.purchaseToken,
                "kind" to kind,
                "productType" to productType
            )
            if (!planCode.isNullOrBlank()) body["planCode"] = planCode
            if (!billingPeriod.isNullOrBlank()) body["billingPeriod"] = billingPeriod
            // Only a positive user id is sent; null or 0 leaves the field out.
            if ((toUserId ?: 0L) > 0L) body["toUserId"] = toUserId.toString()
            if (!messageText.isNullOrBlank()) body["messageText"] = messageText

            val resp = api.playVerifyPurchase(body)
            // The value is read as text and parsed, so text that is not a whole number, such as
            // "42.0", gives null and fails the verification.
            val transactionId = resp.body()?.get("transactionId")?.toString()?.toLongOrNull()
            val status = resp.body()?.get("status")?.toString()?.trim()?.uppercase(Locale.ROOT)
            // Status is trimmed and upper-cased first, so " completed " counts as approved, while
            // a missing or other status does not.
            val approved = status == "APPROVED" || status == "COMPLETED"
            if (resp.isSuccessful && transactionId != null) {
                BackendPlayVerification(transactionId, approved)
            } else {
                Timber.tag(TAG).e("play verify falhou: HTTP ${resp.code()}")
                null
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e("play verify erro: ${e.message}")
            null
        }
    }

    /**
     * Suspends until Play's consume callback fires; the callback's result is ignored, so this
     * returns either way.
     */
    private suspend fun consume(purchase: Purchase) {
        val token = purchase.purchaseToken
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(token)
            .build()
        suspendCancellableCoroutine<Unit> { cont ->
            client.consumeAsync(consumeParams) { _, _ ->
                cont.resume(Unit)
            }
        }
    }

    /**
     * Repeats the acknowledged check so the method can be called without the caller checking
     * first.
     */
    private suspend fun acknowledge(purchase: Purchase) {
        if (purchase.isAcknowledged) return
        val paramsBuilder = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
        suspendCancellableCoroutine<Unit> { cont ->
            client.acknowledgePurchase(paramsBuilder.build()) {
                cont.resume(Unit)
            }
        }
    }
}
