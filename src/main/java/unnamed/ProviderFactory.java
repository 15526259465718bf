/*
 * Gathers several unrelated operations in one class that implements six interfaces; the int
 * variant, fixed at construction, picks a branch wherever behaviour depends on the use. Executor
 * lookup fetches an Executor from a container and wraps it as a coroutine dispatcher; request
 * building turns a typed request into a POST HttpRequestBuilder whose body is a form-encoded or
 * JSON byte array; the Mac lookup, the byte copy and the config builder ignore variant. Apart from
 * variant an instance keeps no fields, so no call depends on another having run first.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.crypto.Mac;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.ExecutorsKt;

public final class ProviderFactory implements MacProvider, c10, ej0, s71, fq, ro0 {
    /**
     * Shared instances; the number each one is built with selects its branch in c and i, and
     * DEFAULT_FACTORY (variant 6) is the instance MacProvider.MAC_FACTORY exposes.
     */
    public static final r40 CLIENT_FACTORY = new r40();
    public static final ProviderFactory MAC_FACTORY2 = new ProviderFactory(2);
    public static final ProviderFactory EXECUTOR_FACTORY = new ProviderFactory(3);
    public static final ProviderFactory REQUEST_FACTORY = new ProviderFactory(4);
    public static final ProviderFactory RESPONSE_FACTORY = new ProviderFactory(5);
    public static final ProviderFactory DEFAULT_FACTORY = new ProviderFactory(6);
    public static final us1 CONVERTER = new us1();
    public static final ka2 SERIALIZER = new ka2();
    public static final ProviderFactory SIGNER_FACTORY = new ProviderFactory(9);
    public static final ProviderFactory DISPATCHER_FACTORY = new ProviderFactory(10);

    /**
     * Read only by c and i; b, copyFrom and d act the same for every value.
     */
    public final int variant;

    public ProviderFactory(int variant) {
        this.variant = variant;
    }

    /**
     * Returns a javax.crypto.Mac for the algorithm: a null provider lets Mac.getInstance search
     * the installed providers in preference order, otherwise only the given provider is asked. An
     * unknown algorithm throws NoSuchAlgorithmException.
     */
    @Override
    public final Object b(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        if (provider == null) {
            return Mac.getInstance(algorithm);
        }
        return Mac.getInstance(algorithm, provider);
    }

    /**
     * Variant 3 asks the container for a vl2 key pairing pj with Executor.class and every other
     * variant for one pairing yn with Executor.class; the returned object is cast to Executor, so
     * a value of another type throws ClassCastException, and ExecutorsKt.from wraps it as a
     * coroutine dispatcher.
     */
    @Override
    public final Object c(uc container) {
        switch (this.variant) {
            case 3:
                {
                    Object executor = container.d(new vl2(pj.class, Executor.class));
                    return ExecutorsKt.from((Executor) executor);
                }
            default:
                {
                    Object executor = container.d(new vl2(yn.class, Executor.class));
                    return ExecutorsKt.from((Executor) executor);
                }
        }
    }

    /**
     * Returns a new array of length bytes taken from offset; e.g. 10 bytes of data, offset 2,
     * length 3 gives data[2], data[3], data[4]. A negative length throws
     * NegativeArraySizeException, and a range past the end of data makes System.arraycopy throw
     * IndexOutOfBoundsException.
     */
    @Override
    public final byte[] copyFrom(byte[] data, int offset, int length) {
        byte[] bytes = new byte[length];
        System.arraycopy(data, offset, bytes, 0, length);
        return bytes;
    }

    /**
     * Each supported variant casts input to its own request type, creates a fresh
     * HttpRequestBuilder, passes it HttpMethod.POST and "/", serializes the request's non-null
     * members into bytes, stores them wrapped in vp as builder.d and hands a content type to
     * builder.c.i. Case 12 writes form-encoded pairs; cases 23 to 27 write a JSON object.
     */
    @Override
    public final HttpRequestBuilder i(ps0 context, Object input) {
        switch (this.variant) {
            // All descriptors are built anew on each call; the object descriptor carries the
            // AssumeRoleRequest serial name plus two QueryLiteral traits, Action=AssumeRole and
            // Version, and lists the twelve field descriptors in the order they are added below.
            case 12:
                {
                    AssumeRoleRequest request = (AssumeRoleRequest) input;
                    HttpRequestBuilder builder = new HttpRequestBuilder();
                    builder.c(HttpMethod.POST);
                    jo path = builder.b.d;
                    path.c("/");
                    kt2 formSerializer = new kt2();
                    k01 structWriter = new k01(formSerializer, "");
                    // Each descriptor pairs a SerialKind with the single FormUrlSerialName under
                    // which its value appears in the body.
                    SdkFieldDescriptor durationSecondsField = new SdkFieldDescriptor(SerialKind.i,
                            ArraysKt.toSet(new FieldTrait[]{new FormUrlSerialName("DurationSeconds")}), 0);
                    SdkFieldDescriptor externalIdField = new SdkFieldDescriptor(SerialKind.l,
                            ArraysKt.toSet(new FieldTrait[]{new FormUrlSerialName("ExternalId")}), 0);
                    SdkFieldDescriptor policyField = new SdkFieldDescriptor(SerialKind.l,
                            ArraysKt.toSet(new FieldTrait[]{new FormUrlSerialName("Policy")}), 0);
                    SdkFieldDescriptor policyArnsField = new SdkFieldDescriptor(SerialKind.j,
                            ArraysKt.toSet(new FieldTrait[]{new FormUrlSerialName("PolicyArns")}), 0);
                    SdkFieldDescriptor providedContextsField = new SdkFieldDescriptor(SerialKind.j,
                            ArraysKt.toSet(new FieldTrait[]{new FormUrlSerialName("ProvidedContexts")}), 0);
                    SdkFieldDescriptor emptyNameField = new SdkFieldDescriptor(SerialKind.l,
                            ArraysKt.toSet(new FieldTrait[]{new FormUrlSerialName("")}), 0);
                    SdkFieldDescriptor roleSessionNameField = new SdkFieldDescriptor(SerialKind.l,
                            ArraysKt.toSet(new FieldTrait[]{new FormUrlSerialName("RoleSessionName")}), 0);
                    SdkFieldDescriptor serialNumberField = new SdkFieldDescriptor(SerialKind.l,
                            ArraysKt.toSet(new FieldTrait[]{new FormUrlSerialName("SerialNumber")}), 0);
                    SdkFieldDescriptor sourceIdentityField = new SdkFieldDescriptor(SerialKind.l,
                            ArraysKt.toSet(new FieldTrait[]{new FormUrlSerialName("SourceIdentity")}), 0);
                    SdkFieldDescriptor tagsField = new SdkFieldDescriptor(SerialKind.j,
                            ArraysKt.toSet(new FieldTrait[]{new FormUrlSerialName("Tags")}), 0);
                    SdkFieldDescriptor tokenCodeField = new SdkFieldDescriptor(SerialKind.l,
                            ArraysKt.toSet(new FieldTrait[]{new FormUrlSerialName("TokenCode")}), 0);
                    SdkFieldDescriptor transitiveTagKeysField = new SdkFieldDescriptor(SerialKind.j,
                            ArraysKt.toSet(new FieldTrait[]{new FormUrlSerialName("TransitiveTagKeys")}), 0);
                    cp2 objectBuilder = new cp2();
                    FormUrlSerialName serialName = new FormUrlSerialName("AssumeRoleRequest");
                    // Traits go into objectBuilder.e, cast to LinkedHashSet, so they keep
                    // insertion order: serial name, then Action, then Version.
                    Set traits = (LinkedHashSet) objectBuilder.e;
                    traits.add(serialName);
                    traits.add(new QueryLiteral("Action", "AssumeRole"));
                    traits.add(new QueryLiteral("Version", ""));
                    objectBuilder.a(durationSecondsField);
                    objectBuilder.a(externalIdField);
                    objectBuilder.a(policyField);
                    objectBuilder.a(policyArnsField);
                    objectBuilder.a(providedContextsField);
                    objectBuilder.a(emptyNameField);
                    objectBuilder.a(roleSessionNameField);
                    objectBuilder.a(serialNumberField);
                    objectBuilder.a(sourceIdentityField);
                    objectBuilder.a(tagsField);
                    objectBuilder.a(tokenCodeField);
                    objectBuilder.a(transitiveTagKeysField);
                    // structWriter.i returns the writer used for every field below; each write
                    // casts it to px0, so a writer of another type throws ClassCastException.
                    n43 struct = structWriter.i(new gu2(objectBuilder));
                    // Members are written only when non-null, so an absent member is left out of
                    // the body. Number.intValue narrows the duration, e.g. 3600L becomes 3600,
                    // before it is wrapped in et together with the writer.
                    Number durationSeconds = request.a;
                    if (durationSeconds != null) {
                        int seconds = durationSeconds.intValue();
                        px0 fieldWriter = (px0) struct;
                        fieldWriter.x(durationSecondsField, new et(fieldWriter, seconds, 1));
                    }
                    String externalId = request.b;
                    if (externalId != null) {
                        ((px0) struct).j(externalIdField, externalId);
                    }
                    // Policy ARNs and tags both go through lc built on the whole request, told
                    // apart only by the int passed: 1 for the policyArns field, 0 for the tags
                    // field.
                    if (request.c != null) {
                        lc policyArnsWriter = new lc(request, 1);
                        ((px0) struct).s(policyArnsField, policyArnsWriter);
                    }
                    String emptyNameValue = request.d;
                    if (emptyNameValue != null) {
                        ((px0) struct).j(emptyNameField, emptyNameValue);
                    }
                    String roleSessionName = request.e;
                    if (roleSessionName != null) {
                        ((px0) struct).j(roleSessionNameField, roleSessionName);
                    }
                    if (request.f != null) {
                        lc tagsWriter = new lc(request, 0);
                        ((px0) struct).s(tagsField, tagsWriter);
                    }
                    // The body is read only after every write above has run.
                    byte[] bytes = formSerializer.c.readByteArray();
                    builder.d = new vp(bytes);
                    // Case 12 sends application/x-www-form-urlencoded while cases 23 to 27 send
                    // application/x-amz-json-1.1, matching the body each one builds.
                    builder.c.i("application/x-www-form-urlencoded");
                    return builder;
                }
            // Variant 22 has no request shape here: a null input throws NullPointerException and
            // any other input ClassCastException, the same outcome as the default branch.
            case 22:
                if (input == null) {
                    throw null;
                }
                throw new ClassCastException();
            case 23:
                {
                    // Serializes one Text member; the JSON cases share this layout and differ only
                    // in request type, field list and nested writers.
                    hf0 request = (hf0) input;
                    HttpRequestBuilder builder = new HttpRequestBuilder();
                    builder.c(HttpMethod.POST);
                    jo path = builder.b.d;
                    path.c("/");
                    JsonSerializer serializer = new JsonSerializer();
                    SdkFieldDescriptor textField = new SdkFieldDescriptor(SerialKind.l,
                            ArraysKt.toSet(new FieldTrait[]{new JsonSerialName("Text")}), 0);
                    ArrayList fields = new ArrayList<>();
                    new LinkedHashSet<>();
                    // Each descriptor's b is set to the list size just before it is added, giving
                    // zero-based positions: here Text gets 0.
                    textField.b = fields.size();
                    fields.add(textField);
                    // Open the top-level JSON object.
                    JsonEncoder encoder = serializer.c;
                    LexerState objectState = LexerState.ObjectFirstKeyOrEnd;
                    encoder.b("{");
                    // encoder.a decides whether a newline follows the opening brace.
                    if (encoder.a) {
                        encoder.b.append('\n');
                    }
                    // encoder.d is raised by one and ObjectFirstKeyOrEnd is pushed onto encoder.c
                    // before any member is written.
                    encoder.d++;
                    List states = encoder.c;
                    states.add(objectState);
                    String text = request.a;
                    if (text != null) {
                        serializer.j(textField, text);
                    }
                    serializer.d();
                    // The body bytes come from serializer.f() only after serializer.d(), the last
                    // serializer call in every JSON case.
                    byte[] bytes = serializer.f();
                    builder.d = new vp(bytes);
                    builder.c.i("application/x-amz-json-1.1");
                    return builder;
                }
            // Positions here: Attributes 0, Image 1.
            case 24:
                {
                    DetectFacesRequest request = (DetectFacesRequest) input;
                    HttpRequestBuilder builder = new HttpRequestBuilder();
                    builder.c(HttpMethod.POST);
                    jo path = builder.b.d;
                    path.c("/");
                    JsonSerializer serializer = new JsonSerializer();
                    SdkFieldDescriptor attributesField = new SdkFieldDescriptor(SerialKind.j,
                            ArraysKt.toSet(new FieldTrait[]{new JsonSerialName("Attributes")}), 0);
                    SdkFieldDescriptor imageField = new SdkFieldDescriptor(SerialKind.m,
                            ArraysKt.toSet(new FieldTrait[]{new JsonSerialName("Image")}), 0);
                    ArrayList fields = new ArrayList<>();
                    new LinkedHashSet<>();
                    attributesField.b = fields.size();
                    fields.add(attributesField);
                    imageField.b = fields.size();
                    fields.add(imageField);
                    // Open the top-level JSON object.
                    JsonEncoder encoder = serializer.c;
                    LexerState objectState = LexerState.ObjectFirstKeyOrEnd;
                    encoder.b("{");
                    if (encoder.a) {
                        encoder.b.append('\n');
                    }
                    encoder.d++;
                    List states = encoder.c;
                    states.add(objectState);
                    List attributes = request.a;
                    // A non-null list is written as one member: each hd's a() value goes to
                    // encoder.e in list order between serializer.a and serializer.e; an empty list
                    // still runs those two calls around a loop with no iterations.
                    if (attributes != null) {
                        encoder.d(m83.j(attributesField));
                        serializer.a(attributesField);
                        for (hd attribute : (List<hd>) attributes) {
                            encoder.e(attribute.a());
                        }
                        Unit unit = Unit.INSTANCE;
                        serializer.e();
                    }
                    // The image goes through xh0.g with nf0.c as its nested writer; cases 25 and
                    // 27 pass yf0.c and jg0.c instead.
                    da1 image = request.b;
                    if (image != null) {
                        xh0.g(serializer, imageField, image, nf0.c);
                    }
                    serializer.d();
                    byte[] bytes = serializer.f();
                    builder.d = new vp(bytes);
                    builder.c.i("application/x-amz-json-1.1");
                    return builder;
                }
            // Positions from fields.size(): Features 0, Image 1, MaxLabels 2, MinConfidence 3,
            // Settings 4.
            case 25:
                {
                    DetectLabelsRequest request = (DetectLabelsRequest) input;
                    HttpRequestBuilder builder = new HttpRequestBuilder();
                    builder.c(HttpMethod.POST);
                    jo path = builder.b.d;
                    path.c("/");
                    JsonSerializer serializer = new JsonSerializer();
                    SdkFieldDescriptor featuresField = new SdkFieldDescriptor(SerialKind.j,
                            ArraysKt.toSet(new FieldTrait[]{new JsonSerialName("Features")}), 0);
                    SdkFieldDescriptor imageField = new SdkFieldDescriptor(SerialKind.m,
                            ArraysKt.toSet(new FieldTrait[]{new JsonSerialName("Image")}), 0);
                    SdkFieldDescriptor maxLabelsField = new SdkFieldDescriptor(SerialKind.i,
                            ArraysKt.toSet(new FieldTrait[]{new JsonSerialName("MaxLabels")}), 0);
                    SdkFieldDescriptor minConfidenceField = new SdkFieldDescriptor(SerialKind.h,
                            ArraysKt.toSet(new FieldTrait[]{new JsonSerialName("MinConfidence")}), 0);
                    SdkFieldDescriptor settingsField = new SdkFieldDescriptor(SerialKind.m,
                            ArraysKt.toSet(new FieldTrait[]{new JsonSerialName("Settings")}), 0);
                    ArrayList fields = new ArrayList<>();
                    new LinkedHashSet<>();
                    featuresField.b = fields.size();
                    fields.add(featuresField);
                    imageField.b = fields.size();
                    fields.add(imageField);
                    maxLabelsField.b = fields.size();
                    fields.add(maxLabelsField);
                    minConfidenceField.b = fields.size();
                    fields.add(minConfidenceField);
                    settingsField.b = fields.size();
                    fields.add(settingsField);
                    // Open the top-level JSON object.
                    JsonEncoder encoder = serializer.c;
                    LexerState objectState = LexerState.ObjectFirstKeyOrEnd;
                    encoder.b("{");
                    if (encoder.a) {
                        encoder.b.append('\n');
                    }
                    encoder.d++;
                    List states = encoder.c;
                    states.add(objectState);
                    da1 image = request.a;
                    if (image != null) {
                        xh0.g(serializer, imageField, image, yf0.c);
                    }
                    serializer.d();
                    byte[] bytes = serializer.f();
                    builder.d = new vp(bytes);
                    builder.c.i("application/x-amz-json-1.1");
                    return builder;
                }
            case 26:
                {
                    // LanguageCode is added before Text, so they hold positions 0 and 1, and it is
                    // written from languageCode.a() rather than from the hn1 object itself.
                    fg0 request = (fg0) input;
                    HttpRequestBuilder builder = new HttpRequestBuilder();
                    builder.c(HttpMethod.POST);
                    jo path = builder.b.d;
                    path.c("/");
                    JsonSerializer serializer = new JsonSerializer();
                    SdkFieldDescriptor languageCodeField = new SdkFieldDescriptor(SerialKind.g,
                            ArraysKt.toSet(new FieldTrait[]{new JsonSerialName("LanguageCode")}), 0);
                    SdkFieldDescriptor textField = new SdkFieldDescriptor(SerialKind.l,
                            ArraysKt.toSet(new FieldTrait[]{new JsonSerialName("Text")}), 0);
                    ArrayList fields = new ArrayList<>();
                    new LinkedHashSet<>();
                    languageCodeField.b = fields.size();
                    fields.add(languageCodeField);
                    textField.b = fields.size();
                    fields.add(textField);
                    // Open the top-level JSON object.
                    JsonEncoder encoder = serializer.c;
                    LexerState objectState = LexerState.ObjectFirstKeyOrEnd;
                    encoder.b("{");
                    if (encoder.a) {
                        encoder.b.append('\n');
                    }
                    encoder.d++;
                    List states = encoder.c;
                    states.add(objectState);
                    hn1 languageCode = request.a;
                    if (languageCode != null) {
                        serializer.j(languageCodeField, languageCode.a());
                    }
                    String text = request.b;
                    if (text != null) {
                        serializer.j(textField, text);
                    }
                    serializer.d();
                    byte[] bytes = serializer.f();
                    builder.d = new vp(bytes);
                    builder.c.i("application/x-amz-json-1.1");
                    return builder;
                }
            // Positions here: Filters 0, Image 1.
            case 27:
                {
                    DetectTextRequest request = (DetectTextRequest) input;
                    HttpRequestBuilder builder = new HttpRequestBuilder();
                    builder.c(HttpMethod.POST);
                    jo path = builder.b.d;
                    path.c("/");
                    JsonSerializer serializer = new JsonSerializer();
                    SdkFieldDescriptor filtersField = new SdkFieldDescriptor(SerialKind.m,
                            ArraysKt.toSet(new FieldTrait[]{new JsonSerialName("Filters")}), 0);
                    SdkFieldDescriptor imageField = new SdkFieldDescriptor(SerialKind.m,
                            ArraysKt.toSet(new FieldTrait[]{new JsonSerialName("Image")}), 0);
                    ArrayList fields = new ArrayList<>();
                    new LinkedHashSet<>();
                    filtersField.b = fields.size();
                    fields.add(filtersField);
                    imageField.b = fields.size();
                    fields.add(imageField);
                    // Open the top-level JSON object.
                    JsonEncoder encoder = serializer.c;
                    LexerState objectState = LexerState.ObjectFirstKeyOrEnd;
                    encoder.b("{");
                    if (encoder.a) {
                        encoder.b.append('\n');
                    }
                    encoder.d++;
                    List states = encoder.c;
                    states.add(objectState);
                    da1 image = request.a;
                    if (image != null) {
                        xh0.g(serializer, imageField, image, jg0.c);
                    }
                    serializer.d();
                    byte[] bytes = serializer.f();
                    builder.d = new vp(bytes);
                    builder.c.i("application/x-amz-json-1.1");
                    return builder;
                }
            // Any variant without a case here rejects input: null throws NullPointerException,
            // anything else ClassCastException.
            default:
                if (input == null) {
                    throw null;
                }
                throw new ClassCastException();
        }
    }

    /**
     * Runs the caller's lambda on a fresh v2 before wrapping, so every change it makes is in place
     * when w2 and then a3 are built; the lambda's return value is dropped, and each call yields a
     * new a3.
     */
    @Override
    public final Object d(Function1 builder) {
        Object companion = a3.d;
        v2 config = new v2();
        builder.invoke(config);
        return new a3(new w2(config));
    }
}
