/*
 * Groups static cast helpers and throw helpers, each throw helper raising its exception every time
 * it is called, and also serves as a ring buffer removal callback. onRemove hands each removed
 * element, cast to ImageProxy, to ZslControlImpl.e.
 */
package unnamed;

import android.app.LocaleManager;
import android.content.pm.ApkChecksum;
import android.os.RemoteException;

import androidx.camera.camera2.adapter.ZslControlImpl;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.internal.utils.RingBuffer;

import com.google.android.gms.internal.ads.zzfmd;
import com.google.android.gms.internal.ads.zzigd;
import com.google.android.gms.internal.ads.zzige;
import com.google.android.gms.internal.play_billing.zzfq;

public final class ErrorThrower implements RingBuffer.OnRemoveCallback {
    public static LocaleManager toLocaleManager(Object obj) {
        return (LocaleManager) obj;
    }

    public static ApkChecksum toApkChecksum(Object obj) {
        return (ApkChecksum) obj;
    }

    public static void throwInvalidWireType() throws zzigd {
        throw new zzigd("Protocol message tag had invalid wire type.");
    }

    public static void throwLengthTooLarge(int first, int second) {
        throw new IllegalArgumentException("Length too large: " + first + second);
    }

    /**
     * obj must be non-null, because toString is called on it to build the message.
     */
    public static void throwNullSubfield(int i, Object obj) {
        throw new IllegalStateException("Source subfield " + i + " is present but null: " + obj.toString());
    }

    /**
     * The three parts are joined directly after the word Thread with nothing added between them.
     */
    public static void throwThreadAssertion(Object first, Object second, Object third) {
        throw new AssertionError("Thread " + first + second + third);
    }

    public static void throwProtocolError(String str) throws zzfq {
        throw new zzfq(str);
    }

    /**
     * Appends obj to the caller's builder before throwing, so the builder passed in is left
     * modified.
     */
    public static void throwIllegalArgument(StringBuilder sb, Object obj) {
        sb.append(obj);
        throw new IllegalArgumentException(sb.toString());
    }

    public static void throwWrapped(Throwable th) throws zzfmd {
        throw new zzfmd(th);
    }

    public static Class localeManagerClass() {
        return LocaleManager.class;
    }

    /**
     * Throws a RemoteException with no message.
     */
    public static void throwRemoteException() throws RemoteException {
        throw new RemoteException();
    }

    public static void throwIllegalState(String str) throws zzige {
        throw new zzige(str);
    }

    @Override // androidx.camera.core.internal.utils.RingBuffer.OnRemoveCallback
    public void onRemove(Object obj) {
        ZslControlImpl.e((ImageProxy) obj);
    }
}
