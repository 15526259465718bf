/*
 * A zero-argument callback that holds an image editor and a parcelable image. On invoke it passes
 * both to one of two static helpers in MomentsViewModel$publishImageMoment$2, chosen by the
 * variant fixed at construction.
 */
package com.lanrora.viewmodel;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcelable;

import com.lanrora.util.MomentImageEditor;

import kotlin.jvm.functions.Function0;

public final class PublishImageAction implements Function0 {
    public final int variant;
    public final Parcelable image;
    public final MomentImageEditor editor;

    public PublishImageAction(MomentImageEditor momentImageEditor, Parcelable parcelable, int i) {
        this.variant = i;
        this.editor = momentImageEditor;
        this.image = parcelable;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        Parcelable parcelable = this.image;
        MomentImageEditor momentImageEditor = this.editor;
        // Variant 0 casts the image to Uri and any other value casts it to Bitmap, so a mismatched
        // pairing fails with ClassCastException only when invoked.
        switch (i) {
            case 0:
                return MomentsViewModel$publishImageMoment$2.loadFromUri(momentImageEditor, (Uri) parcelable);
            default:
                return MomentsViewModel$publishImageMoment$2.loadFromBitmap(momentImageEditor, (Bitmap) parcelable);
        }
    }
}
