/*
 * Carries a detail string; toString prints it as SdkUnknown(detail).
 */
package unnamed

data class SdkUnknown2(
    val detail: String,
) : ProviderRegistry() {
    override fun toString(): String = "SdkUnknown($detail)"
}
