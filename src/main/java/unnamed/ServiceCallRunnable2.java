/*
 * Runnable that carries one of six deferred tasks, picked by kind, in three Object slots. The
 * tasks are: reporting a consume timeout; running a query, a consume or a callback call through
 * BillingClientCore static helpers; starting a session on one bound service; or sending prewarm
 * requests to another. Each branch casts target, payload and callbackArg to the types it needs.
 * Whoever builds the runnable must fill the slots to match, or run throws ClassCastException.
 */
package unnamed;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.play_billing.zzie;
import com.google.android.gms.internal.playcore_hsdp.zza;
import com.google.android.gms.internal.playcore_hsdp.zzc;

import java.util.ArrayList;

public final class ServiceCallRunnable2 implements Runnable {
    public final int kind;
    public final Object callbackArg;
    public final Object target;
    public final Object payload;

    /**
     * Builds kind 2 with the request in callbackArg and the listener in payload, which are the
     * slots that branch reads.
     */
    public ServiceCallRunnable2(BillingClientCore billingClient, ConsumeRequest request, ConsumeListener listener) {
        this.kind = 2;
        this.target = billingClient;
        this.callbackArg = request;
        this.payload = listener;
    }

    /**
     * Generic form: obj fills target, obj2 fills payload and obj3 fills callbackArg.
     */
    public ServiceCallRunnable2(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
        this.callbackArg = obj3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.callbackArg;
        Object obj2 = this.payload;
        Object obj3 = this.target;
        switch (i) {
            case 0:
                {
                    BillingClientBase billingClient = (BillingClientBase) obj3;
                    ConsumeListener listener = (ConsumeListener) obj2;
                    ConsumeRequest request = (ConsumeRequest) obj;
                    // Logs result code 4 with the timeout outcome and reason, then gives the
                    // listener that same timeoutResult and the request's token, without contacting
                    // any service.
                    zzie reason = zzie.EXECUTE_ASYNC_TIMEOUT;
                    BillingOutcome outcome = BillingResults.timeoutResult;
                    billingClient.logResult(4, outcome, reason);
                    listener.onConsumeResponse(outcome, request.token);
                    return;
                }
            case 1:
                BillingClientCore.runQuery((BillingClientCore) obj3, (QueryRequest) obj2, (QueryListener) obj);
                return;
            case 2:
                BillingClientCore.runConsume((BillingClientCore) obj3, (ConsumeRequest) obj, (ConsumeListener) obj2);
                return;
            case 3:
                // Here payload holds the request and callbackArg the callback, the reverse of the
                // consume branch's slots.
                BillingClientCore.runWithCallback((BillingClientCore) obj3, (ConsumeRequest) obj2,
                        (ResponseCallback) obj);
                return;
            case 4:
                {
                    HpoaServiceConnector hpoaServiceConnector = (HpoaServiceConnector) obj3;
                    Bundle bundle = (Bundle) obj2;
                    SessionCallback sessionCallback = (SessionCallback) obj;
                    try {
                        ServiceBinding serviceBinding = hpoaServiceConnector.connection;
                        // With no connection, throw null raises a NullPointerException, which the
                        // RemoteException handler does not catch, so the exception leaves run.
                        if (serviceBinding == null) {
                            throw null;
                        }
                        HpoaService service = (HpoaService) serviceBinding.service;
                        // If no service is bound yet, nothing is sent and nothing is logged.
                        if (service != null) {
                            zza proxy = (HpoaServiceProxy) service;
                            // The bundle goes through zzc.zzc and then the callback through
                            // zzc.zzd into the parcel from zza, before zzb is called with 1 and
                            // that parcel; the receiving side reads in this order.
                            Parcel parcel = proxy.zza();
                            zzc.zzc(parcel, bundle);
                            zzc.zzd(parcel, sessionCallback);
                            proxy.zzb(1, parcel);
                        }
                    } catch (RemoteException e) {
                        Log.e("HpoaClientImpl", "Failed to call hpoaService.startSession", e);
                    }
                    return;
                }
            default:
                {
                    HsdpClientHolder hsdpClientHolder = (HsdpClientHolder) obj3;
                    ArrayList arrayList = (ArrayList) obj2;
                    PrewarmListener prewarmListener = (PrewarmListener) obj;
                    try {
                        HsdpService service = (HsdpService) hsdpClientHolder.binding.service;
                        if (service != null) {
                            String packageName = hsdpClientHolder.context.getPackageName();
                            // Each PrewarmRequest becomes a PrewarmEntry. The entry holds the
                            // request's package name, the URI string AppUtils.buildPlayStoreUri
                            // builds from the package, referrer and extra params, and the window
                            // token, with list order kept. An empty list yields an empty entry
                            // list that is still sent.
                            ArrayList arrayList2 = new ArrayList<>();
                            int size = arrayList.size();
                            int index = 0;
                            while (index < size) {
                                PrewarmRequest prewarmRequest = (PrewarmRequest) arrayList.get(index);
                                index++;
                                String str = prewarmRequest.targetAppPackageName;
                                arrayList2.add(new PrewarmEntry(str, AppUtils.buildPlayStoreUri(str,
                                        prewarmRequest.referrer, prewarmRequest.extraQueryParams).toString(),
                                        prewarmRequest.windowToken));
                            }
                            // Pairs the holder with the caller's listener; it is written last,
                            // after the package name and the entry list.
                            DispatchCallback dispatchCallback = new DispatchCallback(hsdpClientHolder, prewarmListener);
                            zza proxy = (HsdpServiceProxy) service;
                            Parcel parcel = proxy.zza();
                            parcel.writeString(packageName);
                            parcel.writeTypedList(arrayList2);
                            zzc.zzd(parcel, dispatchCallback);
                            proxy.zzb(1, parcel);
                        }
                    } catch (DeadObjectException e2) {
                        Log.e("HsdpClientImpl", "hsdpService is dead", e2);
                    } catch (RemoteException e3) {
                        Log.e("HsdpClientImpl", "Failed to call hsdpService.prewarm", e3);
                    }
                    return;
                }
        }
    }
}
