/*
 * Mutable builder that implements several small interfaces at once, keeping each property in a
 * public field and handing itself to a ConfigSnapshot in build. Listeners go to a CallbackList and
 * observers to an ObserverList, and the remaining fields stay empty or null until their setters
 * run.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ConfigBuilder implements PermanentConfig, DropdownBuilder, StoredOptionProvider, PolicyProvider, MapBuilder, FilterRequest, VideoJobSource {
    public CacheConfig cacheConfig;
    public Boolean enabled;
    public List items;
    public String label;
    public Settings2 settings;
    public String title;
    public Boolean visible;
    public final CallbackList dispatcher = new CallbackList(10);
    public final String providerName = "Polly";
    public final List defaultItems = CollectionsKt.emptyList();
    public final ArrayList pendingItems = new ArrayList();
    public final ObserverList observers = new ObserverList();

    @Override
    public final void addListener(ScopedEngine scopedEngine) {
        this.dispatcher.add(scopedEngine);
    }

    @Override
    public final void addObserver(Observer2 observer) {
        this.observers.add(observer);
    }

    /**
     * Reads the field named visible, the same one setEnabled writes, so a value set through
     * setEnabled comes back here.
     */
    @Override
    public final Boolean getEnabled() {
        return this.visible;
    }

    @Override
    public final String getLabel() {
        return this.title;
    }

    @Override
    public final List getItems() {
        return this.items;
    }

    @Override
    public final String getToken() {
        return this.label;
    }

    @Override
    public final Settings2 getSettings() {
        return this.settings;
    }

    /**
     * Reads the field named enabled, written by setVisible; getLabel and setLabel share title, and
     * getToken and setToken share label, in the same way.
     */
    @Override
    public final Boolean getVisible() {
        return this.enabled;
    }

    @Override
    public final void setEnabled(Boolean value) {
        this.visible = value;
    }

    @Override
    public final void setLabel(String value) {
        this.title = value;
    }

    @Override
    public final void setItems(List value) {
        this.items = value;
    }

    @Override
    public final void setToken(String value) {
        this.label = value;
    }

    @Override
    public final void setSettings(Settings2 value) {
        this.settings = value;
    }

    @Override
    public final void setVisible(Boolean value) {
        this.enabled = value;
    }

    @Override
    public final Object build() {
        // Hands this builder itself, not separate values, to the ConfigSnapshot constructor.
        return new ConfigSnapshot(this);
    }

    @Override
    public final SourceProvider defaultTarget() {
        // Always null, so no default target is offered.
        return null;
    }
}
