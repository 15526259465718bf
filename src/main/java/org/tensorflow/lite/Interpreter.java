/*
 * Wraps a native interpreter built from a memory-mapped model buffer. The constructor creates the
 * wrapper and calls its f(). e() then reads output 0 through it, and f() runs it with a map and an
 * input array. close() releases the wrapper and nulls the field, after which e() and f() report an
 * illegal state instead of calling it.
 */
package org.tensorflow.lite;

import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.util.Map;

import unnamed.InterpreterOutput;
import unnamed.ProxyCallbackHandler;

public final class Interpreter implements AutoCloseable {
    public NativeInterpreterWrapperExperimental wrapper;

    public Interpreter(MappedByteBuffer mappedByteBuffer) {
        NativeInterpreterWrapperExperimental nativeInterpreterWrapperExperimental = new NativeInterpreterWrapperExperimental(mappedByteBuffer);
        this.wrapper = nativeInterpreterWrapperExperimental;
        // The wrapper's f() runs right after construction, before the Interpreter is returned to
        // the caller.
        nativeInterpreterWrapperExperimental.f();
    }

    @Override
    public final void close() throws IOException {
        NativeInterpreterWrapper nativeInterpreterWrapper = this.wrapper;
        // The null check makes close() repeatable: a second call, or finalize() after an explicit
        // close, does nothing.
        if (nativeInterpreterWrapper != null) {
            nativeInterpreterWrapper.close();
            this.wrapper = null;
        }
    }

    public final InterpreterOutput e() {
        NativeInterpreterWrapper nativeInterpreterWrapper = this.wrapper;
        if (nativeInterpreterWrapper != null) {
            return nativeInterpreterWrapper.e(0);
        }
        // This is reached only after close(); the closed state is reported through
        // ProxyCallbackHandler.throwIllegalState.
        ProxyCallbackHandler.throwIllegalState("Internal error: The Interpreter has already been closed.");
        return null;
    }

    public final void f(Map map, Object[] inputs) {
        NativeInterpreterWrapper nativeInterpreterWrapper = this.wrapper;
        if (nativeInterpreterWrapper != null) {
            nativeInterpreterWrapper.j(map, inputs);
        } else {
            ProxyCallbackHandler.throwIllegalState("Internal error: The Interpreter has already been closed.");
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // Closes any wrapper the caller left open; the finally block ensures the superclass
        // finalizer still runs if close() throws.
        try {
            close();
        } finally {
            super.finalize();
        }
    }
}
