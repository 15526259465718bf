/*
 * Builds one component from a DependencyContainer, and kind chooses how. Kind 0 assembles an
 * AppScopedService from the container's Context, the AppInstance's instance key, every
 * RegisteredComponent, a provider for OptionalComponent and the Executor stored under
 * executorQualifier. Any other kind hands the qualifier and the container to
 * FirebaseMessagingRegistrar.a.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;

import java.util.concurrent.Executor;

public final class ComponentFactory implements ResultTransformer {
    public final int kind;
    public final ComponentKeys executorQualifier;

    public ComponentFactory(ComponentKeys componentKeys, int i) {
        this.kind = i;
        this.executorQualifier = componentKeys;
    }

    @Override
    public final Object transform(DependencyContainer container) {
        int i = this.kind;
        ComponentKeys componentKeys = this.executorQualifier;
        switch (i) {
            case 0:
                return new AppScopedService((Context) container.get(Context.class), ((AppInstance) container.get(AppInstance.class)).instanceKey(), container.resolveAll(ComponentKeys.of(RegisteredComponent.class)), container.resolveProvider(OptionalComponent.class), (Executor) container.resolve(componentKeys));
            default:
                return FirebaseMessagingRegistrar.a(componentKeys, container);
        }
    }
}
