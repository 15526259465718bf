/*
 * Turns ImageDocumentSerialization.serializeImageDocument into a two-argument function object. The
 * shared INSTANCE carries the owner, name and signature that function reference equality compares.
 */
package unnamed

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.FunctionReferenceImpl

// Function reference to serializeImageDocument, exposed as a shared instance.
class ImageDocumentSerializerReference(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Both arguments are cast before the call, so a wrong type throws ClassCastException. The
        // call's side effect is the real output; Unit is returned only to satisfy Function2's
        // result type.
        ImageDocumentSerialization.serializeImageDocument(p1 as PngWriter, p2 as ImageLine)
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = ImageDocumentSerializerReference(
            2,
            ImageDocumentSerialization::class.java,
            "serializeImageDocument",
            "serializeImageDocument(Laws/smithy/kotlin/runtime/serde/Serializer;Laws/sdk/kotlin/services/rekognition/model/Image;)V",
            1,
        )
    }
}
