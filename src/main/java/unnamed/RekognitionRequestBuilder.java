/*
 * Collects mutable settings for a Rekognition client and passes itself to RekognitionClientConfig
 * on build. The accessor interfaces it implements map onto fields whose names do not match.
 * setToken and getToken use label, setLabel and getLabel use text, visible uses flagA and enabled
 * uses flagB. Settings engines and request observers are forwarded into a CallbackList and an
 * ObserverList that each builder creates for itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RekognitionRequestBuilder
    implements
        SettingsStore,
        Builder,
        Listenable,
        Observable,
        Holder,
        FlowRequest,
        ConfigBuilder {

    public String text;
    public ClientSettings configValue;

    /**
     * Kotlin's emptyList is read-only, so nothing can be added to items.
     */
    public final List items = CollectionsKt.emptyList();
    public final CallbackList callbacks = new CallbackList(10);
    public final String serviceName = "Rekognition";

    public Boolean flagB;
    public String label;
    public final ObserverList observers = new ObserverList();
    public List labels;
    public Boolean flagA;
    public CacheConfig config;
    public final ArrayList pending = new ArrayList();

    public RekognitionRequestBuilder() {}

    /**
     * Always returns null; no default source is supplied.
     */
    @Override
    public SourceProvider getDefault() {
        return null;
    }

    @Override
    public Boolean getEnabled() {
        return this.flagB;
    }

    @Override
    public ClientSettings getConfig() {
        return this.configValue;
    }

    @Override
    public Object build() {
        // Passes the builder itself, not a snapshot. What the config keeps from it is decided by
        // RekognitionClientConfig.
        return new RekognitionClientConfig(this);
    }

    @Override
    public Boolean getVisible() {
        return this.flagA;
    }

    @Override
    public void setToken(final String token) {
        // The token is stored in label, and getToken reads it back from the same field.
        this.label = token;
    }

    @Override
    public List getLabels() {
        return this.labels;
    }

    @Override
    public void setVisible(final Boolean visible) {
        this.flagA = visible;
    }

    @Override
    public void setLabel(final String label) {
        // The label goes into text, so the label and the token never share storage.
        this.text = label;
    }

    @Override
    public void setEnabled(final Boolean enabled) {
        this.flagB = enabled;
    }

    @Override
    public String getToken() {
        return this.label;
    }

    @Override
    public void setLabels(final List labels) {
        this.labels = labels;
    }

    @Override
    public void setConfig(final ClientSettings settings) {
        this.configValue = settings;
    }

    @Override
    public void addSetting(final ScopedEngine engine) {
        // Forwards the engine to this builder's own CallbackList.
        this.callbacks.addSetting(engine);
    }

    @Override
    public void addHeader(final RequestObserver observer) {
        // Forwards the observer to this builder's own ObserverList.
        this.observers.addHeader(observer);
    }

    @Override
    public String getLabel() {
        return this.text;
    }
}
