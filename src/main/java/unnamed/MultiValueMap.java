/*
 * Abstract string-keyed multi-valued map that also forwards snackbar callbacks. One store object
 * backs both roles: the map methods cast it to a Map of key to List, and the listener methods cast
 * it to SnackbarListener. A store passed to the second constructor must therefore implement
 * whichever role is used. Subclasses supply value encoding, decoding and validation.
 */
package unnamed;

import android.os.Bundle;

import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public abstract class MultiValueMap implements SnackbarListener {
    public final Object store;

    public MultiValueMap() {
        this.store = new HashStore();
    }

    public abstract MessageValue decodeValue(MessageRequest messageRequest) throws EncodingException2;

    public abstract Object encodeValue(MessageValue messageValue);

    public void addValue(Object obj, String str) {
        str.getClass();
        getOrCreateList(1, str).add(obj);
    }

    public void addValues(String str, List list) {
        str.getClass();
        list.getClass();
        List listOrCreateList = getOrCreateList(list.size(), str);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            listOrCreateList.add(it.next());
        }
    }

    /**
     * The integer is only the initial capacity of a newly created list: 1 for single adds and the
     * incoming list size for bulk adds. An existing list is returned as is.
     */
    public List getOrCreateList(int i, String str) {
        Map map = (Map) this.store;
        Object value = map.get(str);
        if (value == null) {
            value = new ArrayList(i);
            map.put(str, value);
        }
        return (List) value;
    }

    public Object getFirstValue(String str) {
        List list = (List) ((Map) this.store).get(str);
        if (list != null) {
            // Returns null both when the key is absent and when its list is empty.
            return CollectionsKt.firstOrNull(list);
        }
        return null;
    }

    public void setValue(String str, Object obj) {
        str.getClass();
        List orCreateList = getOrCreateList(1, str);
        // Clearing the existing list keeps the same list object while replacing all its values
        // with the single new one.
        orCreateList.clear();
        orCreateList.add(obj);
    }

    public void setContentTypeIfAbsent(String str) {
        // A key that exists, even with an empty list, counts as present and blocks the default.
        if (!((Map) this.store).containsKey("Content-Type")) {
            setValue("Content-Type", str);
        }
    }

    public abstract void validateValue(MessageValue messageValue) throws InvalidAlgorithmParameterException;

    @Override // unnamed.SnackbarListener
    public void onError(Bundle bundle) {
        ((SnackbarListener) this.store).onError(bundle);
    }

    @Override // unnamed.SnackbarListener
    public void onShown(Bundle bundle) {
        ((SnackbarListener) this.store).onShown(bundle);
    }

    @Override // unnamed.SnackbarListener
    public void onDismissed(Bundle bundle) {
        ((SnackbarListener) this.store).onDismissed(bundle);
    }

    public MultiValueMap(Object obj) {
        this.store = obj;
    }
}
