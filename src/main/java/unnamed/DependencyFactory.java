/*
 * Builds one of two objects from injected providers each time get is called, so every call yields
 * a new instance made from the providers' current results.
 */
package unnamed;

import android.content.Context;

import javax.inject.Provider;

public final class DependencyFactory implements TypedProvider {
    public final int variant;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final TypedProvider thirdProvider;

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0: {
                // The third provider must be an AdapterProvider here, since its result is cast
                // through that type; the trailing 8 is passed as is.
                return new ProjectionHelper((Context)this.firstProvider.get(), (settings)this.secondProvider.get(), (PrimitiveAdapter)((AdapterProvider)this.thirdProvider).get(), 8);
            }
            default: {
                // In this branch all three providers are cast to specific provider types, and two
                // ClockLambda instances are made fresh on every call.
                return new bf3(new ClockLambda(21), new ClockLambda(20), (TaskScheduler)((TaskSchedulerProvider)this.firstProvider).get(), (EventUploader)((EventUploaderProvider)this.secondProvider).get(), (WorkSetup)((WorkSetupProvider)this.thirdProvider).get());
            }
        }
    }

    public DependencyFactory(Provider firstProvider, Provider secondProvider, TypedProvider thirdProvider, int variant) {
        this.variant = variant;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }
}
