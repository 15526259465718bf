/*
 * Single-argument function whose behavior is picked by an int kind fixed at construction, covering
 * 30 branches in one class. Most kinds cast the argument to the type a Compose, camera or
 * credentials helper expects and return that helper's result. A few branches are local: they
 * return TRUE whatever the input, return the argument itself, encode an Encodable's bytes, format
 * a byte, or tidy a string. For every kind except 0 and 2, the argument's runtime type must match
 * the cast, or invoke throws ClassCastException.
 */
package unnamed;

import android.content.Context;

import androidx.camera.camera2.adapter.CameraControlAdapter;
import androidx.camera.camera2.pipe.Result3A;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.draganddrop.CacheDrawScopeDragShadowCallback;
import androidx.compose.foundation.gestures.BringIntoViewSpec_androidKt;
import androidx.compose.foundation.text.BasicSecureTextFieldKt;
import androidx.compose.foundation.text.BasicSecureTextField_androidKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.BasicTextKt;
import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.BottomAppBarState;
import androidx.compose.material3.BottomSheetScaffoldKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.SheetValue;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.RulerScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.credentials.provider.Action;
import androidx.credentials.provider.AuthenticationAction;
import androidx.credentials.provider.BeginGetCredentialOption;
import androidx.credentials.provider.CreateEntry;
import androidx.credentials.provider.CredentialEntry;
import androidx.credentials.provider.utils.BeginCreateCredentialUtil;
import androidx.credentials.provider.utils.BeginGetCredentialUtil;

import com.lanrora.util.AwsLocationMap;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class MappedAccessor
implements Function1 {
    /**
     * Branch selector read on every invoke; values 0 to 28 have their own cases, and anything else
     * uses the String default branch.
     */
    public final int kind;

    /**
     * Accepts any int without validation, so an out-of-range kind silently selects the String
     * default branch.
     */
    public MappedAccessor(int n) {
        this.kind = n;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            default: {
                // Reached for any kind outside 0 to 28; a non-String argument throws
                // ClassCastException here.
                String string = (String)object;
                // collapse whitespace runs to single spaces, then trim
                return StringsKt.trim(HttpHeaderConstants.multiSpaceRegex.replace(string, " ")).toString();
            }
            case 28: {
                // Kind 28 returns the argument unchanged, after a cast that rejects anything not
                // Encodable.
                Encodable encodable = (Encodable)object;
                return encodable;
            }
            case 27: {
                Encodable encodable = (Encodable)object;
                // Kind 27 returns the Encodable's encoded field run through ByteCodec.DEFAULT's
                // encode.
                return ByteCodec.DEFAULT.encode(encodable.encoded);
            }
            case 26: {
                return CameraControlAdapter.a((Result3A)object);
            }
            case 25: {
                return CacheDrawScopeDragShadowCallback.a((ContentDrawScope)object);
            }
            case 24: {
                return ButtonKt.f((SemanticsPropertyReceiver)object);
            }
            case 23: {
                return BringIntoViewSpec_androidKt.a((CompositionLocalAccessorScope)object);
            }
            case 22: {
                return BottomSheetScaffoldKt.g((SheetValue)object);
            }
            case 21: {
                return BottomAppBarState.Companion.b((List)object);
            }
            case 20: {
                return BorderKt.b((ContentDrawScope)object);
            }
            case 19: {
                return ((BeginGetCredentialUtil.Companion)null).d((AuthenticationAction)object);
            }
            case 18: {
                return ((BeginGetCredentialUtil.Companion)null).j((Action)object);
            }
            case 17: {
                return ((BeginGetCredentialUtil.Companion)null).n((BeginGetCredentialOption)object);
            }
            case 16: {
                return ((BeginGetCredentialUtil.Companion)null).m((Action)object);
            }
            case 15: {
                return ((BeginGetCredentialUtil.Companion)null).a((CredentialEntry)object);
            }
            case 14: {
                return ((BeginGetCredentialUtil.Companion)null).t((CredentialEntry)object);
            }
            case 13: {
                return ((BeginGetCredentialUtil.Companion)null).r((AuthenticationAction)object);
            }
            case 12: {
                return ((BeginCreateCredentialUtil.Companion)null).f((CreateEntry)object);
            }
            case 11: {
                return ((BeginCreateCredentialUtil.Companion)null).d((CreateEntry)object);
            }
            case 10: {
                return BasicTextKt.d((Long)object);
            }
            case 9: {
                return BasicTextFieldKt.s((TextLayoutResult)object);
            }
            case 8: {
                return BasicTextFieldKt.b((TextLayoutResult)object);
            }
            case 7: {
                return BasicTextFieldKt.n((TextLayoutResult)object);
            }
            case 6: {
                return BasicTextFieldKt.w((TextLayoutResult)object);
            }
            case 5: {
                // Kind 5 is the only branch that takes an Android Context.
                return BasicSecureTextField_androidKt.b((Context)object);
            }
            case 4: {
                return BasicSecureTextFieldKt.b((SemanticsPropertyReceiver)object);
            }
            case 3: {
                return BadgeKt.e((RulerScope)object);
            }
            case 2: {
                // Kind 2 ignores its argument and returns TRUE, just like kind 0.
                return Boolean.TRUE;
            }
            case 1: {
                // The cast is to Byte, so a boxed Integer or any other Number throws
                // ClassCastException.
                return AwsLocationMap.formatHexByte((Byte)object);
            }
            // Kind 0 has no body and exits the switch to the final return, so its argument is
            // never cast or inspected.
            case 0: 
        }
        return Boolean.TRUE;
    }
}
