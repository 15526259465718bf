/*
 * Bridges a one-argument callback to the media editor. The constructor captures seven editor
 * states, and invoke passes them unchanged, together with the incoming argument, to one of two
 * editor functions chosen by the kind.
 */
package unnamed;

import android.net.Uri;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.lanrora.ui.media.MediaStudioEditorKt;

import kotlin.jvm.functions.Function1;

public final class MediaStudioCallback implements Function1 {
    /**
     * Zero means the argument is a selected Uri, and any other value means it is entered text. An
     * argument of the wrong type throws ClassCastException.
     */
    public final int kind;
    /**
     * state and dataSaver are read-only State holders. The rest are MutableState, which the editor
     * functions receive with write access.
     */
    public final State state;
    public final MutableState assets;
    public final MutableState errorMessage;
    public final State dataSaver;
    public final MutableState playheadSeconds;
    public final MutableState iosNoWatermark;
    public final MutableState trimStartSeconds;
    public final MutableState trimEndSeconds;

    public MediaStudioCallback(State state, MutableState assets, MutableState errorMessage, State dataSaver, MutableState playheadSeconds, MutableState iosNoWatermark, MutableState trimStartSeconds, MutableState trimEndSeconds, int i) {
        this.kind = i;
        this.state = state;
        this.assets = assets;
        this.errorMessage = errorMessage;
        this.dataSaver = dataSaver;
        this.playheadSeconds = playheadSeconds;
        this.iosNoWatermark = iosNoWatermark;
        this.trimStartSeconds = trimStartSeconds;
        this.trimEndSeconds = trimEndSeconds;
    }

    @Override
    public final Object invoke(Object obj) {
        // Both branches pass the states in constructor order and differ only in the type of the
        // final argument and in the function called.
        switch (this.kind) {
            case 0:
                {
                    MutableState trimEndSeconds = this.trimEndSeconds;
                    Uri uri = (Uri) obj;
                    return MediaStudioEditorKt.onMediaUriSelected(this.state, this.assets, this.errorMessage, this.dataSaver, this.playheadSeconds, this.iosNoWatermark, this.trimStartSeconds, trimEndSeconds, uri);
                }
            default:
                {
                    MutableState trimEndSeconds = this.trimEndSeconds;
                    String text = (String) obj;
                    return MediaStudioEditorKt.onMediaTextEntered(this.state, this.assets, this.errorMessage, this.dataSaver, this.playheadSeconds, this.iosNoWatermark, this.trimStartSeconds, trimEndSeconds, text);
                }
        }
    }
}
