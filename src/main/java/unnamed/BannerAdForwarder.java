/*
 * Relays each banner ad event it receives as an AdListener or AppEventListener to the stored
 * MediationBannerListener, passing the adapter as the first argument of every call. The class
 * keeps no state beyond its two final references, and each callback makes exactly one forwarding
 * call with no checks or filtering.
 */
package unnamed;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AppEventListener;
import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.mediation.MediationBannerListener;

public final class BannerAdForwarder
extends AdListener
implements AppEventListener,
zza {
    public final AbstractAdViewAdapter adapter;
    public final MediationBannerListener listener;

    public BannerAdForwarder(AbstractAdViewAdapter adapter, MediationBannerListener mediationBannerListener) {
        this.adapter = adapter;
        this.listener = mediationBannerListener;
    }

    @Override
    public final void onAdClicked() {
        this.listener.onAdClicked(this.adapter);
    }

    @Override
    public final void onAdClosed() {
        this.listener.onAdClosed(this.adapter);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.listener.onAdFailedToLoad(this.adapter, loadAdError);
    }

    @Override
    public final void onAdLoaded() {
        this.listener.onAdLoaded(this.adapter);
    }

    @Override
    public final void onAdOpened() {
        this.listener.onAdOpened(this.adapter);
    }

    @Override
    public final void onAppEvent(String name, String info) {
        this.listener.zza(this.adapter, name, info);
    }
}
