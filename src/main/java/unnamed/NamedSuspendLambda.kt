package unnamed

// Sets the given value on the request's url path, then passes the context on.
internal fun namedInterceptorStep(name: String): suspend (CoroutineContextHolder, Interceptor2) -> Any? =
  { context, next ->
    (context.subject as OutgoingRequestBuilder).url.path.set(name)
    next.handle(context)
  }
