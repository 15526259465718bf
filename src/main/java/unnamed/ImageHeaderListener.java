/*
 * Carries a size into an ImageDecoder header callback. When the decoder reports the header, mode 0
 * passes the size, decoder, info and source to ImageNormalizer, and any other mode passes them to
 * MomentImageEditor.
 */
package unnamed;

import android.graphics.ImageDecoder;

import com.lanrora.util.ImageNormalizer;
import com.lanrora.util.MomentImageEditor;

public final class ImageHeaderListener implements ImageDecoder.OnHeaderDecodedListener {
    public final int mode;
    public final int size;

    public ImageHeaderListener(int size, int mode) {
        this.mode = mode;
        this.size = size;
    }

    @Override
    public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info,
                                ImageDecoder.Source source) {
        switch (mode) {
            case 0 ->
                    ImageNormalizer.a(size, decoder, info, source);
            default ->
                    MomentImageEditor.a(size, decoder, info, source);
        }
    }
}
