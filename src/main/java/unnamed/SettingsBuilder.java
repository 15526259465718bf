/*
 * Holds mutable settings values behind getters and setters from several interfaces, and build
 * passes the builder itself to a new n30. The Boolean, List and String fields start as null, so
 * each getter returns null until its setter has run. Callbacks and handlers are not stored in
 * fields of their own but handed to the queue and handlers collections created in the constructor.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SettingsBuilder implements SettingsStore, Builder, Listenable, Observable, Holder, FlowRequest, Builder2 {
   public final String title = "Comprehend";
   /**
    * Kotlin's emptyList is read-only, so any attempt to add tags to it throws.
    */
   public final List tags = CollectionsKt.emptyList();
   public final CallbackList queue;
   public final ArrayList history;
   public final ObserverList handlers;
   public Settings2 listener;
   public List items;
   public Boolean enabled;
   public Boolean visible;
   public String label;
   public String hint;
   public CacheConfig cacheConfig;

   public SettingsBuilder() {
      this.queue = new CallbackList(10);
      this.history = new ArrayList();
      this.handlers = new ObserverList();
   }

   @Override
   public Boolean getEnabled() {
      return this.enabled;
   }

   @Override
   public void setEnabled(Boolean enabled) {
      this.enabled = enabled;
   }

   @Override
   public Object build() {
      // Each call creates a new n30 and hands it this builder.
      return new n30(this);
   }

   @Override
   public Boolean getVisible() {
      return this.visible;
   }

   @Override
   public void setToken(String token) {
      // Token and hint share one field, so setToken overwrites what getToken returns and what the
      // hint field holds.
      this.hint = token;
   }

   @Override
   public List getItems() {
      return this.items;
   }

   @Override
   public void setVisible(Boolean visible) {
      this.visible = visible;
   }

   @Override
   public void setLabel(String label) {
      this.label = label;
   }

   @Override
   public String getToken() {
      return this.hint;
   }

   @Override
   public SourceProvider getFallback() {
      // Always null; no fallback is kept.
      return null;
   }

   @Override
   public void setItems(List items) {
      this.items = items;
   }

   @Override
   public void setListener(Settings2 listener) {
      this.listener = listener;
   }

   @Override
   public void addCallback(ScopedEngine callback) {
      // Delegated to the CallbackList built in the constructor.
      this.queue.addCallback(callback);
   }

   @Override
   public void addHandler(Observer2 handler) {
      this.handlers.addHandler(handler);
   }

   @Override
   public String getLabel() {
      return this.label;
   }

   @Override
   public Settings2 getListener() {
      return this.listener;
   }
}
