/*
 * Runs one of two jobs against a HeartbeatController's store, chosen by index. Index 0 reads the
 * stored heartbeat entries and issues a store update. It then encodes the entries as versioned
 * JSON, gzips that and returns it as Base64 text. Any other index records the current date under a
 * key named by the app id. Both paths lock the controller and then the store, in that order.
 */
package unnamed;

import android.util.Base64OutputStream;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HeartbeatCallable implements Callable {
    public final int index;

    public final HeartbeatController controller;

    public HeartbeatCallable(HeartbeatController heartbeatController, int i) {
        this.index = i;
        this.controller = heartbeatController;
    }

    @Override
    public final Object call() throws IOException, InterruptedException, JSONException {
        switch (this.index) {
            case 0:
                HeartbeatController heartbeatController = this.controller;
                synchronized (heartbeatController) {
                    HeartbeatStore store = (HeartbeatStore) heartbeatController.storeSupplier.get();
                    // The entries are read before the update below is issued, and the JSON is
                    // built only from this list.
                    ArrayList entries = store.getEntries();
                    synchronized (store) {
                        store.dataStore.update(new DispatchingFunction12(store));
                    }
                    // Each entry becomes an object with agent and a dates array. An empty list
                    // yields an empty heartbeats array.
                    JSONArray jSONArray = new JSONArray();
                    for (int i = 0; i < entries.size(); i++) {
                        HeartbeatEntry heartbeatEntry = (HeartbeatEntry) entries.get(i);
                        JSONObject jSONObject = new JSONObject();
                        jSONObject.put("agent", heartbeatEntry.agent);
                        jSONObject.put("dates", new JSONArray(heartbeatEntry.dates));
                        jSONArray.put(jSONObject);
                    }
                    JSONObject jSONObject2 = new JSONObject();
                    jSONObject2.put("heartbeats", jSONArray);
                    jSONObject2.put("version", "2");
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Data flows from the JSON bytes through gzip, then through Base64, into the
                    // in-memory buffer. The flags value is handed to the Base64 stream as given.
                    Base64OutputStream base64OutputStream = new Base64OutputStream(byteArrayOutputStream, 11);
                    try {
                        GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(base64OutputStream);
                        try {
                            gZIPOutputStream.write(jSONObject2.toString().getBytes("UTF-8"));
                            // The close order matters. Gzip must close first to write its trailer
                            // into the Base64 stream, and the Base64 stream must close next to
                            // flush its last bytes, before the buffer is read.
                            gZIPOutputStream.close();
                            base64OutputStream.close();
                            return byteArrayOutputStream.toString("UTF-8");
                        } catch (Throwable th) {
                            try {
                                gZIPOutputStream.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            throw th;
                        }
                    } catch (Throwable th3) {
                        try {
                            base64OutputStream.close();
                        } catch (Throwable th4) {
                            th3.addSuppressed(th4);
                        }
                        throw th3;
                    }
                }
            default:
                HeartbeatController heartbeatController2 = this.controller;
                synchronized (heartbeatController2) {
                    HeartbeatStore store = (HeartbeatStore) heartbeatController2.storeSupplier.get();
                    long currentTimeMillis = System.currentTimeMillis();
                    String str = ((AppIdProvider) heartbeatController2.appIdSupplier.get()).get();
                    synchronized (store) {
                        // The date string comes from the current time, and the preference key is a
                        // string-set key named by the app id.
                        String date = HeartbeatStore.formatDate(currentTimeMillis);
                        Preferences.Key<Set<String>> stringSetKey = PreferencesKeys.stringSetKey(str);
                        store.dataStore.update(new LambdaDispatcher(store, date, str, stringSetKey));
                    }
                }
                // Only index 0 produces a value; this path returns null.
                return null;
        }
    }
}
