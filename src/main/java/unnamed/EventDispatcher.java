/*
 * Implements five callback interfaces from Compose text and media3 in one class, each forwarding
 * to a static helper together with the captured target and an index. Only invoke reads the
 * variant, so the target's type is set by which interface the instance is registered under;
 * handing an instance to another callback would cast the target to the wrong type.
 */
package unnamed;

import androidx.compose.ui.text.LinkAnnotation;
import androidx.compose.ui.text.LinkInteractionListener;
import androidx.media3.common.GlTextureInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.effect.GlTextureProducer;
import androidx.media3.effect.MultipleInputVideoGraph;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.transformer.CompositionPlayer;
import androidx.media3.ui.TrackSelectionDialogBuilder;

import com.lanrora.ui.screen.chat.ChatScreenKt;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class EventDispatcher implements LinkInteractionListener, PlayerMessage.Target, GlTextureProducer.Listener, ListenerSet.Event, TrackSelectionDialogBuilder.DialogCallback {
    public final int variant;
    public final Object target;
    public final int index;

    /**
     * index is passed as the second argument of every forwarded call.
     */
    public EventDispatcher(Object target, int index, int variant) {
        this.variant = variant;
        this.target = target;
        this.index = index;
    }

    @Override
    public void handleMessage(int n, Object object) {
        CompositionPlayer.q0((CompositionPlayer)this.target, this.index, n, object);
    }

    @Override
    public void invoke(Object p0) {
        // Variant 3 treats the target as a MediaItem; every other variant treats it as a
        // SimpleBasePlayer.State.
        switch (this.variant) {
            case 3: {
                SimpleBasePlayer.l((MediaItem)this.target, this.index, (Player.Listener)p0);
                return;
            }
        }
        SimpleBasePlayer.N((SimpleBasePlayer.State)this.target, this.index, (Player.Listener)p0);
    }

    @Override
    public void onClick(LinkAnnotation linkAnnotation) {
        // The target here is a Function1 taken from the chat screen, called through the helper
        // with the index and the clicked link.
        ChatScreenKt.handleLinkClick((Function1)this.target, this.index, linkAnnotation);
    }

    @Override
    public void onTextureRendered(GlTextureProducer glTextureProducer, GlTextureInfo glTextureInfo, long l, long l2) {
        MultipleInputVideoGraph.d((MultipleInputVideoGraph)this.target, this.index, glTextureProducer, glTextureInfo, l, l2);
    }

    @Override
    public void onTracksSelected(boolean bl, Map map) {
        TrackSelectionDialogBuilder.a((Player)this.target, this.index, bl, map);
    }
}
