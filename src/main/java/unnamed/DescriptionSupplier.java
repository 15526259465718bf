/*
 * Produces a value on demand from one stored receiver, with the computation picked by kind. Most
 * kinds pass the receiver to a library or screen helper and return its result. Several build
 * log-style text about credential loading: a profile name, an assumed role, an sso-session token
 * provider, a failed region lookup, or the kind of source a chain link resolves from. Nothing is
 * computed until invoke runs, and no result is cached, so each call recomputes from the receiver.
 */
package unnamed;

import androidx.compose.animation.core.SeekableTransitionState;
import androidx.compose.foundation.gestures.Scrollable2DNode;
import androidx.compose.foundation.text.TextDelegate;
import androidx.compose.foundation.text.TextFieldDelegate;
import androidx.compose.foundation.text.contextmenu.modifier.TextContextMenuToolbarHandlerNode;
import androidx.compose.foundation.text.input.internal.TextLayoutState;
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode;
import androidx.compose.material3.SearchBarKt;
import androidx.compose.material3.SearchBarState;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.SliderState;
import androidx.compose.material3.TextFieldColors;
import androidx.compose.material3.internal.PredictiveBackState;
import androidx.compose.runtime.saveable.SaveableStateRegistryWrapper;
import androidx.compose.runtime.snapshots.SnapshotStateObserver;
import androidx.compose.ui.text.platform.style.ShaderBrushSpan;
import androidx.core.backported.fixes.SystemPropertyResolver;
import androidx.lifecycle.SavedStateHandlesProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.room.SharedSQLiteStatement;
import androidx.savedstate.SavedStateRegistryController;
import androidx.savedstate.SavedStateRegistryOwner;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.utils.PruneWorkRunnableKt;

import com.lanrora.data.model.UserProfile;
import com.lanrora.ui.screen.profile.ProfileScreenKt;
import com.lanrora.ui.screen.settings.SettingsScreenKt;
import com.lanrora.viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function0;

import kotlinx.serialization.descriptors.SerialDescriptorImpl;

import okhttp3.internal.ws.RealWebSocket;
import okhttp3.internal.ws.WebSocketWriter;

import okio.internal.ResourceFileSystem;

public final class DescriptionSupplier
implements Function0 {
    /**
     * Selects the branch in invoke: 0 to 28 have their own cases, and any other value takes the
     * default TextLayoutState branch.
     */
    public final int kind;
    /**
     * The single captured argument; its runtime type must match the cast in the branch for kind,
     * or invoke throws ClassCastException.
     */
    public final Object receiver;

    /**
     * Fixes kind 1, so invoke describes the link's credential source; the chain argument is
     * accepted but never stored.
     */
    public DescriptionSupplier(CredentialChain chain, ChainLink link) {
        this.kind = 1;
        this.receiver = link;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Reached for kinds outside 0 to 28, such as 29 or -1, which only the general
            // constructor can set.
            default: {
                return TextLayoutState.a((TextLayoutState)this.receiver);
            }
            case 28: {
                return ((TextFieldDelegate.Companion)null).b((TextDelegate)this.receiver);
            }
            case 27: {
                return TextFieldColors.a((TextFieldColors)this.receiver);
            }
            case 26: {
                return TextContextMenuToolbarHandlerNode.a((TextContextMenuToolbarHandlerNode)this.receiver);
            }
            case 25: {
                return TextAnnotatedStringNode.c((TextAnnotatedStringNode)this.receiver);
            }
            case 24: {
                return SystemPropertyResolver.a((SystemPropertyResolver)this.receiver);
            }
            case 23: {
                // Hands the helper the prefix, the receiver's session name and a closing backtick
                // to form the message.
                return PathShapes.appendCharAndBuild(new StringBuilder("Attempting to load token using token provider for sso-session: `"), ((RetryOwner)this.receiver).sessionName, '`');
            }
            case 22: {
                return SnapshotStateObserver.a((SnapshotStateObserver)this.receiver);
            }
            case 21: {
                return SliderState.a((SliderState)this.receiver);
            }
            case 20: {
                return SheetState.b((SheetState)this.receiver);
            }
            case 19: {
                return SharedSQLiteStatement.a((SharedSQLiteStatement)this.receiver);
            }
            case 18: {
                return ShaderBrushSpan.a((ShaderBrushSpan)this.receiver);
            }
            case 17: {
                return SettingsScreenKt.refreshSettings((SettingsViewModel)this.receiver);
            }
            case 16: {
                return SerialDescriptorImpl.a((SerialDescriptorImpl)this.receiver);
            }
            case 15: {
                return SeekableTransitionState.a((SeekableTransitionState)this.receiver);
            }
            case 14: {
                return SearchBarState.a((SearchBarState)this.receiver);
            }
            case 13: {
                return SearchBarKt.x((PredictiveBackState)this.receiver);
            }
            case 12: {
                return Scrollable2DNode.b((Scrollable2DNode)this.receiver);
            }
            case 11: {
                return ((SavedStateRegistryController.Companion)null).a((SavedStateRegistryOwner)this.receiver);
            }
            case 10: {
                return SavedStateHandlesProvider.a((ViewModelStoreOwner)this.receiver);
            }
            case 9: {
                return SaveableStateRegistryWrapper.a((SaveableStateRegistryWrapper)this.receiver);
            }
            case 8: {
                return ResourceFileSystem.f((ResourceFileSystem)this.receiver);
            }
            case 7: {
                // Concatenation uses the provider's toString, so the message reads failed to
                // resolve region from followed by that text; a null receiver prints as null.
                return "failed to resolve region from " + (RegionProvider)this.receiver;
            }
            case 6: {
                return RealWebSocket.a((WebSocketWriter)this.receiver);
            }
            case 5: {
                return RealWebSocket.b((RealWebSocket)this.receiver);
            }
            case 4: {
                return PruneWorkRunnableKt.a((WorkDatabase)this.receiver);
            }
            case 3: {
                return ProfileScreenKt.profileHeroPageCount((UserProfile)this.receiver);
            }
            case 2: {
                return PathShapes.appendCharAndBuild(new StringBuilder("Assuming role `"), ((AssumeRoleStep)this.receiver).role, '`');
            }
            case 1: {
                // describes which kind of credential source this chain link resolves from
                Checks source = ((ChainLink)this.receiver).source;
                String description;
                // Each recognised source type yields the same prefix plus its own label; a
                // NamedSource named default gives Resolving credentials from named source default.
                if (source instanceof NamedSource) {
                    description = "named source ".concat(((NamedSource)source).name);
                    return "Resolving credentials from ".concat(description);
                }
                if (source instanceof StaticCredentialsSource) {
                    description = "static credentials";
                    return "Resolving credentials from ".concat(description);
                }
                if (source instanceof WebIdentityTokenSource) {
                    description = "web identity token";
                    return "Resolving credentials from ".concat(description);
                }
                if (source instanceof SsoSessionSource) {
                    description = "single sign-on (session)";
                    return "Resolving credentials from ".concat(description);
                }
                if (source instanceof LegacySsoSource) {
                    description = "single sign-on (legacy)";
                    return "Resolving credentials from ".concat(description);
                }
                if (source instanceof ProcessSource) {
                    description = "process";
                    return "Resolving credentials from ".concat(description);
                }
                // A source of any other type lands here, and so does null, because instanceof is
                // false for null; null is returned only if this helper returns without throwing.
                ExceptionThrower.throwNoWhenBranch();
                return null;
            }
            // Kind 0 has no body and leaves the switch, so it reaches the profile branch below.
            case 0: 
        }
        // For a profile named work, the helper receives the prefix Loading credentials from
        // profile `, then work, then a closing backtick.
        ProfileSource profileSource = (ProfileSource)this.receiver;
        return PathShapes.appendCharAndBuild(new StringBuilder("Loading credentials from profile `"), profileSource.profile().profileName, '`');
    }

    /**
     * General constructor: stores any receiver with any kind and checks neither, so a mismatch
     * shows up only as a ClassCastException once invoke runs.
     */
    public DescriptionSupplier(Object object, int n) {
        this.kind = n;
        this.receiver = object;
    }
}
