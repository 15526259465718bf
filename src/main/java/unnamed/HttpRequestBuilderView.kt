/*
 * Presents an HttpRequestBuilder as a read-only request view. The URL, body and headers are built
 * from the builder only when first asked for.
 */
package unnamed

data class HttpRequestBuilderView(
    val builder: HttpRequestBuilder,
    val allowToBuilder: Boolean,
) : HttpRequestView {
    /**
     * method is read once at construction, while url and body are built on their first call. A
     * builder change made in between is seen by url but not by method.
     */
    private val method: HttpMethod = builder.method
    private val url: Url by lazy { builder.url.build() }
    private val body: HttpBody by lazy { builder.body.seal() }
    private val attributes: Attributes = builder.attributes
    private val headers: Headers by lazy { builder.headers.build() }

    override fun getMethod(): HttpMethod = method
    override fun getUrl(): Url = url
    override fun getBody(): HttpBody = body
    override fun getAttributes(): Attributes = attributes
}
