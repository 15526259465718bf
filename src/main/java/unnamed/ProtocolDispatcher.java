/*
 * A single class implements several small interfaces, and the int kind fixed at construction picks
 * the branch taken in transform, configure and marshal. The static block creates shared instances
 * for kinds 1, 3, 4, 5, 7 and 8, plus three objects of other types. marshal turns a typed request
 * object into a POST HttpRequestBuilder, writing a JSON or form-encoded body from its non-null
 * fields and setting the matching content type. The logging-style methods ignore their arguments
 * and return a fixed builder. configure applies defaults before running the caller's block, and
 * the remaining methods are thin wrappers over Cipher, Arrays and component lists.
 */
package unnamed;

import com.google.firebase.components.ComponentRegistrar;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.time.Duration;
import kotlin.time.DurationKt;
import kotlin.time.DurationUnit;

import kotlinx.coroutines.ExecutorsKt;

public class ProtocolDispatcher
implements ShapeTraits,
ResultTransformer,
AppStateHolder,
LogBuilder,
CipherFactory,
HttpSerializer,
ByteArrayCopier,
FlowEmitter {
    /**
     * Read only by the three switches. transform separates 4 from the rest, configure separates 11
     * from the rest, and marshal separates 12, 13, 17, 23, 24, 25 and 26 from the rest. Methods
     * without a switch behave the same for every kind.
     */
    public final int kind;
    /**
     * Kind 1 instance. Like the other ProtocolDispatcher constants below, it is assigned in the
     * static block at the end of the class.
     */
    public static final ProtocolDispatcher DEFAULT_FACTORY;
    public static final ProtocolDispatcher SERIALIZER_THREE;
    public static final ProtocolDispatcher EXECUTOR_FOUR;
    public static final ProtocolDispatcher SERIALIZER_FIVE;
    /**
     * CONTEXT_SIX, CONFIG_NINE and CLIENT_TEN are separate types built with no-argument
     * constructors, not ProtocolDispatcher kinds.
     */
    public static final MetricCounter CONTEXT_SIX;
    public static final ProtocolDispatcher SERIALIZER_SEVEN;
    public static final ProtocolDispatcher ERROR_EIGHT;
    public static final DefaultConfig CONFIG_NINE;
    public static final DefaultClient CLIENT_TEN;

    /**
     * Any int is accepted. A kind that matches no case simply takes each switch's default branch.
     */
    public ProtocolDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Builds Credentials from the key parts, expiry and collector. defaults is a bit mask of
     * arguments the caller left unset, and only bit 0x20 is checked here. Example: passing
     * collector c with defaults 0x20 yields EmptyAttributes.INSTANCE, while defaults 0 keeps c.
     */
    public static Credentials create(String accessKeyId, String secretAccessKey, String sessionToken, ExpiryTime expiration, Collector collector, int defaults) {
        // bit 0x20 marks the collector argument as left at its default
        if ((defaults & 0x20) != 0) {
            collector = null;
        }
        // A null collector, whether passed directly or cleared above, falls back to
        // EmptyAttributes.INSTANCE, so Credentials never receives null for it.
        Collector resolved = collector != null ? collector : EmptyAttributes.INSTANCE;
        return new Credentials(accessKeyId, secretAccessKey, sessionToken, expiration, resolved);
    }

    @Override
    public LogBuilder withCause(Throwable cause) {
        // Ignores the cause and returns the shared kind-8 instance. Chained calls therefore
        // continue on ERROR_EIGHT whatever the receiver's kind.
        return ERROR_EIGHT;
    }

    @Override
    public Object getCipher(String transformation, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // A null provider lets Cipher.getInstance search the installed providers; otherwise only
        // the given provider is asked. An unknown transformation surfaces to the caller as
        // NoSuchAlgorithmException or NoSuchPaddingException.
        return provider == null ? Cipher.getInstance((String)transformation) : Cipher.getInstance((String)transformation, (Provider)provider);
    }

    @Override
    public Object transform(ComponentContainer componentContainer) {
        // Kind 4 (EXECUTOR_FOUR) reads the Executor registered under SecondaryExecutorQualifier,
        // and every other kind reads the one under PrimaryExecutorQualifier. ExecutorsKt.from
        // wraps that executor as a coroutine dispatcher, so coroutines dispatched there run on it.
        switch (this.kind) {
            default: {
                return ExecutorsKt.from((Executor)((Executor)componentContainer.get(new ComponentKeys(PrimaryExecutorQualifier.class, Executor.class))));
            }
            // Case 4 has no body, so it drops out of the switch into the secondary lookup below.
            case 4: 
        }
        return ExecutorsKt.from((Executor)((Executor)componentContainer.get(new ComponentKeys(SecondaryExecutorQualifier.class, Executor.class))));
    }

    @Override
    public byte[] copyFrom(byte[] array, int offset, int length) {
        // Copies length bytes starting at offset. Example: offset 2 and length 3 on a 10-byte
        // array give indices 2 to 4. Past the array end copyOfRange pads with zeros, so offset 3
        // and length 4 on 5 bytes ends with two zeros. An offset below 0 or above array.length
        // throws ArrayIndexOutOfBoundsException. A negative length, or an offset + length that
        // overflows int, throws IllegalArgumentException.
        return Arrays.copyOfRange(array, offset, length + offset);
    }

    @Override
    public Object configure(Function1 func) {
        // Kind 11 builds an AdaptiveThrottle from a RateConfigBuilder; every other kind builds a
        // RetryBackoffPolicy.
        switch (this.kind) {
            default: {
                Object sentinel = RetryBackoffPolicy.SENTINEL;
                LocationSample sample = new LocationSample();
                Duration.Companion companion = Duration.Companion;
                // The defaults go in before func.invoke, so the caller's block starts from 10 ms,
                // 1.5, 1.0 and 20 s. Any field the block sets replaces its default.
                sample.initialDelay = DurationKt.toDuration(10, DurationUnit.MILLISECONDS);
                sample.scaleFactor = 1.5;
                sample.jitter = 1.0;
                sample.maxBackoff = DurationKt.toDuration(20, DurationUnit.SECONDS);
                func.invoke((Object)sample);
                // BackoffSettings is created only after the block returns, so it captures the
                // sample as the block left it.
                BackoffSettings settings = new BackoffSettings(sample);
                return new RetryBackoffPolicy(settings);
            }
            case 11: 
        }
        Object state = AdaptiveThrottle.DEFAULT_STATE;
        RateConfigBuilder builder = new RateConfigBuilder();
        // The builder is handed to func before RateConfig is created, so every change the block
        // makes is captured. If the block throws, no throttle is built.
        func.invoke((Object)builder);
        RateConfig rateConfig = new RateConfig(builder);
        return new AdaptiveThrottle(rateConfig);
    }

    @Override
    public LogBuilder withField(Object value, String name) {
        // Like withCause, drops both the value and the name and returns ERROR_EIGHT.
        return ERROR_EIGHT;
    }

    @Override
    public LogBuilder withContext(LogMetadata context) {
        // Unlike the other builder methods, returns the receiver, so a chain keeps the current
        // instance after adding context.
        return this;
    }

    @Override
    public Object emit(EventRecord record, Continuation continuation) {
        // Returns Unit at once, without reading the record or suspending.
        return Unit.INSTANCE;
    }

    /**
     * No-op; the class holds no buffered state to flush.
     */
    @Override
    public void flush() {
    }

    /**
     * Builds a POST request for the request type tied to this kind. Each JSON branch follows the
     * same steps: create field descriptors, number them in list order, and open the top-level
     * object directly on the writer. It then writes only the listed non-null fields, closes the
     * object and stores the bytes as the body. An input of another type fails with
     * ClassCastException at the cast.
     */
    @Override
    public HttpRequestBuilder marshal(Extras extras, Object input) {
        switch (this.kind) {
            case 12: {
                // JSON body posted to path / with content type application/x-amz-json-1.1. Only
                // Document and FeatureTypes are written, in that order.
                AnalyzeDocumentRequest request = (AnalyzeDocumentRequest) input;
                HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder();
                httpRequestBuilder.setMethod(HttpMethod.POST);
                PathBuilder path = httpRequestBuilder.url.path;
                path.setEncoded("/");
                JsonSerializer serializer = new JsonSerializer();
                TokenSpacer spacerMiddle = TokenSpacer.spacerMiddle;
                Set adaptersConfigTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("AdaptersConfig")});
                SdkFieldDescriptor adaptersConfigField = new SdkFieldDescriptor(spacerMiddle, adaptersConfigTraits, 0);
                Set documentTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("Document")});
                SdkFieldDescriptor documentField = new SdkFieldDescriptor(spacerMiddle, documentTraits, 0);
                TokenSpacer spacerNarrow = TokenSpacer.spacerNarrow;
                Set featureTypesTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("FeatureTypes")});
                SdkFieldDescriptor featureTypesField = new SdkFieldDescriptor(spacerNarrow, featureTypesTraits, 0);
                Set humanLoopConfigTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("HumanLoopConfig")});
                SdkFieldDescriptor humanLoopConfigField = new SdkFieldDescriptor(spacerMiddle, humanLoopConfigTraits, 0);
                Set queriesConfigTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("QueriesConfig")});
                SdkFieldDescriptor queriesConfigField = new SdkFieldDescriptor(spacerMiddle, queriesConfigTraits, 0);
                List fieldList = new ArrayList<>();
                new LinkedHashSet<>();
                // Each index is the list size just before the add, giving 0 to 4 in declaration
                // order.
                adaptersConfigField.index = fieldList.size();
                fieldList.add(adaptersConfigField);
                documentField.index = fieldList.size();
                fieldList.add(documentField);
                featureTypesField.index = fieldList.size();
                fieldList.add(featureTypesField);
                humanLoopConfigField.index = fieldList.size();
                fieldList.add(humanLoopConfigField);
                queriesConfigField.index = fieldList.size();
                fieldList.add(queriesConfigField);
                JsonStreamWriter writer = serializer.writer;
                WriterState state = WriterState.ObjectFirstKeyOrEnd;
                // The object is opened by hand: write the brace, add a newline when pretty
                // printing, raise depth and push ObjectFirstKeyOrEnd. The field writes and the
                // endObject call below build on this state.
                writer.write("{");
                if (writer.pretty) {
                    writer.buffer.append('\n');
                }
                writer.depth++;
                List states = writer.states;
                states.add(state);
                ArrayList featureTypes = request.featureTypes;
                TextractDocument document = request.document;
                if (document != null) {
                    // Document is written through AwsUtils.setField with DocumentSerializer, which
                    // handles its nested contents.
                    AwsUtils.setField(serializer, documentField, document, DocumentSerializer.INSTANCE);
                }
                // A non-null list writes the FeatureTypes key and a list even when the list is
                // empty. Each element is cast to FeatureType and written as its getValue string.
                // Example: two feature types give two strings, in list order.
                if (featureTypes != null) {
                    writer.writeName(SdkUtils.findSerialName(featureTypesField));
                    serializer.beginList(featureTypesField);
                    // The size is read once, so the loop assumes the list is not changed while it
                    // is being serialised.
                    int size = featureTypes.size();
                    int position = 0;
                    while (position < size) {
                        Object item = featureTypes.get(position);
                        position++;
                        writer.writeValue(((FeatureType) item).getValue());
                    }
                    Unit unit = Unit.INSTANCE;
                    serializer.endList();
                }
                serializer.endObject();
                // toByteArray comes after endObject, so the body holds the closed object.
                byte[] bytes = serializer.toByteArray();
                httpRequestBuilder.body = new ByteArrayBody(bytes);
                httpRequestBuilder.headers.setContentType("application/x-amz-json-1.1");
                return httpRequestBuilder;
            }
            case 13: {
                // Form-encoded variant: values go through a QueryParamEncoder into a FormSink. The
                // object descriptor carries the request name plus fixed Action and Version
                // literals.
                WebIdentityRequest request = (WebIdentityRequest) input;
                HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder();
                httpRequestBuilder.setMethod(HttpMethod.POST);
                PathBuilder path = httpRequestBuilder.url.path;
                path.setEncoded("/");
                FormSink sink = new FormSink();
                QueryParamEncoder encoder = new QueryParamEncoder(sink, "");
                TokenSpacer spacerWide = TokenSpacer.spacerWide;
                Set durationSecondsTraits = ArraysKt.toSet(new ChannelKey[]{new FormFieldName("DurationSeconds")});
                SdkFieldDescriptor durationSecondsField = new SdkFieldDescriptor(spacerWide, durationSecondsTraits, 0);
                TokenSpacer spacerShort = TokenSpacer.spacerShort;
                Set policyTraits = ArraysKt.toSet(new ChannelKey[]{new FormFieldName("Policy")});
                SdkFieldDescriptor policyField = new SdkFieldDescriptor(spacerShort, policyTraits, 0);
                TokenSpacer spacerNarrow = TokenSpacer.spacerNarrow;
                Set policyArnsTraits = ArraysKt.toSet(new ChannelKey[]{new FormFieldName("PolicyArns")});
                SdkFieldDescriptor policyArnsField = new SdkFieldDescriptor(spacerNarrow, policyArnsTraits, 0);
                Set providerIdTraits = ArraysKt.toSet(new ChannelKey[]{new FormFieldName("ProviderId")});
                SdkFieldDescriptor providerIdField = new SdkFieldDescriptor(spacerShort, providerIdTraits, 0);
                Set roleArnTraits = ArraysKt.toSet(new ChannelKey[]{new FormFieldName("RoleArn")});
                SdkFieldDescriptor roleArnField = new SdkFieldDescriptor(spacerShort, roleArnTraits, 0);
                Set roleSessionNameTraits = ArraysKt.toSet(new ChannelKey[]{new FormFieldName("RoleSessionName")});
                SdkFieldDescriptor roleSessionNameField = new SdkFieldDescriptor(spacerShort, roleSessionNameTraits, 0);
                Set webIdentityTokenTraits = ArraysKt.toSet(new ChannelKey[]{new FormFieldName("WebIdentityToken")});
                SdkFieldDescriptor webIdentityTokenField = new SdkFieldDescriptor(spacerShort, webIdentityTokenTraits, 0);
                InfoWindowHolder objectTraits = new InfoWindowHolder();
                FormFieldName requestName = new FormFieldName("AssumeRoleWithWebIdentityRequest");
                // The holder's set is a LinkedHashSet, so additions keep insertion order: request
                // name, then Action, then Version.
                Set traits = (LinkedHashSet) objectTraits.traits;
                traits.add(requestName);
                traits.add(new QueryLiteral("Action", "AssumeRoleWithWebIdentity"));
                traits.add(new QueryLiteral("Version", "2011-06-15"));
                // Fields are registered in declaration order, from DurationSeconds to
                // WebIdentityToken.
                objectTraits.addField(durationSecondsField);
                objectTraits.addField(policyField);
                objectTraits.addField(policyArnsField);
                objectTraits.addField(providerIdField);
                objectTraits.addField(roleArnField);
                objectTraits.addField(roleSessionNameField);
                objectTraits.addField(webIdentityTokenField);
                // beginStruct returns the writer used below as an ActivityController. Only
                // non-null DurationSeconds, PolicyArns, RoleArn, RoleSessionName and
                // WebIdentityToken are written.
                StructWriter structWriter = encoder.beginStruct(new ObjectDescriptor(objectTraits));
                Number durationSeconds = request.durationSeconds;
                if (durationSeconds != null) {
                    // intValue truncates non-integer numbers. Example: a Double of 3600.9 is
                    // written as 3600.
                    int intValue = durationSeconds.intValue();
                    ActivityController controller = (ActivityController) structWriter;
                    controller.intField(durationSecondsField, new IntValueWriter(controller, intValue, 1));
                }
                if (request.policyArns != null) {
                    // The list writer is given the whole request rather than the list itself.
                    ListItemWriter itemWriter = new ListItemWriter(request, 2);
                    ((ActivityController) structWriter).listField(policyArnsField, itemWriter);
                }
                String roleArn = request.roleArn;
                if (roleArn != null) {
                    ((ActivityController) structWriter).stringField(roleArnField, roleArn);
                }
                String roleSessionName = request.roleSessionName;
                if (roleSessionName != null) {
                    ((ActivityController) structWriter).stringField(roleSessionNameField, roleSessionName);
                }
                String webIdentityToken = request.webIdentityToken;
                if (webIdentityToken != null) {
                    ((ActivityController) structWriter).stringField(webIdentityTokenField, webIdentityToken);
                }
                // The body is the bytes that the writes above left in the sink's buffer.
                byte[] bytes = sink.buffer.readByteArray();
                httpRequestBuilder.body = new ByteArrayBody(bytes);
                // The form body is sent as application/x-www-form-urlencoded, matching the encoder
                // used above.
                httpRequestBuilder.headers.setContentType("application/x-www-form-urlencoded");
                return httpRequestBuilder;
            }
            case 17: {
                // Token request: JSON posted to /token with plain application/json rather than the
                // amz-json type. Only clientId, clientSecret, grantType and refreshToken are
                // written, each only when non-null.
                CreateTokenRequest request = (CreateTokenRequest) input;
                HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder();
                httpRequestBuilder.setMethod(HttpMethod.POST);
                PathBuilder path = httpRequestBuilder.url.path;
                path.setEncoded("/token");
                JsonSerializer serializer = new JsonSerializer();
                TokenSpacer spacerShort = TokenSpacer.spacerShort;
                Set clientIdTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("clientId")});
                SdkFieldDescriptor clientIdField = new SdkFieldDescriptor(spacerShort, clientIdTraits, 0);
                Set clientSecretTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("clientSecret")});
                SdkFieldDescriptor clientSecretField = new SdkFieldDescriptor(spacerShort, clientSecretTraits, 0);
                Set codeTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("code")});
                SdkFieldDescriptor codeField = new SdkFieldDescriptor(spacerShort, codeTraits, 0);
                Set codeVerifierTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("codeVerifier")});
                SdkFieldDescriptor codeVerifierField = new SdkFieldDescriptor(spacerShort, codeVerifierTraits, 0);
                Set deviceCodeTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("deviceCode")});
                SdkFieldDescriptor deviceCodeField = new SdkFieldDescriptor(spacerShort, deviceCodeTraits, 0);
                Set grantTypeTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("grantType")});
                SdkFieldDescriptor grantTypeField = new SdkFieldDescriptor(spacerShort, grantTypeTraits, 0);
                Set redirectUriTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("redirectUri")});
                SdkFieldDescriptor redirectUriField = new SdkFieldDescriptor(spacerShort, redirectUriTraits, 0);
                Set refreshTokenTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("refreshToken")});
                SdkFieldDescriptor refreshTokenField = new SdkFieldDescriptor(spacerShort, refreshTokenTraits, 0);
                TokenSpacer spacerNarrow = TokenSpacer.spacerNarrow;
                Set scopeTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("scope")});
                SdkFieldDescriptor scopeField = new SdkFieldDescriptor(spacerNarrow, scopeTraits, 0);
                // ofFields seeds the holder with the first five descriptors, and the remaining
                // four are appended after them in order.
                InfoWindowHolder objectTraits = FlowMerger.ofFields(clientIdField, clientSecretField, codeField, codeVerifierField, deviceCodeField);
                objectTraits.addField(grantTypeField);
                objectTraits.addField(redirectUriField);
                objectTraits.addField(refreshTokenField);
                objectTraits.addField(scopeField);
                JsonStreamWriter writer = serializer.writer;
                WriterState state = WriterState.ObjectFirstKeyOrEnd;
                writer.write("{");
                if (writer.pretty) {
                    writer.buffer.append('\n');
                }
                writer.depth++;
                List states = writer.states;
                states.add(state);
                String clientId = request.clientId;
                if (clientId != null) {
                    serializer.field(clientIdField, clientId);
                }
                String clientSecret = request.clientSecret;
                if (clientSecret != null) {
                    serializer.field(clientSecretField, clientSecret);
                }
                String grantType = request.grantType;
                if (grantType != null) {
                    serializer.field(grantTypeField, grantType);
                }
                String refreshToken = request.refreshToken;
                if (refreshToken != null) {
                    serializer.field(refreshTokenField, refreshToken);
                }
                serializer.endObject();
                byte[] bytes = serializer.toByteArray();
                httpRequestBuilder.body = new ByteArrayBody(bytes);
                httpRequestBuilder.headers.setContentType("application/json");
                return httpRequestBuilder;
            }
            case 23:
                // this operation has no usable input type: null fails, anything else is rejected
                if (input == null) {
                    throw null;
                }
                throw new ClassCastException();
            case 24: {
                // Same JSON steps as the other amz-json branches. Only LanguageCode, as its
                // getValue string, and Text are written.
                EndpointTextRequest request = (EndpointTextRequest) input;
                HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder();
                httpRequestBuilder.setMethod(HttpMethod.POST);
                PathBuilder path = httpRequestBuilder.url.path;
                path.setEncoded("/");
                JsonSerializer serializer = new JsonSerializer();
                TokenSpacer spacerLarge = TokenSpacer.spacerLarge;
                Set bytesTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("Bytes")});
                SdkFieldDescriptor bytesField = new SdkFieldDescriptor(spacerLarge, bytesTraits, 0);
                TokenSpacer spacerMiddle = TokenSpacer.spacerMiddle;
                Set documentReaderConfigTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("DocumentReaderConfig")});
                SdkFieldDescriptor documentReaderConfigField = new SdkFieldDescriptor(spacerMiddle, documentReaderConfigTraits, 0);
                TokenSpacer spacerShort = TokenSpacer.spacerShort;
                Set endpointArnTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("EndpointArn")});
                SdkFieldDescriptor endpointArnField = new SdkFieldDescriptor(spacerShort, endpointArnTraits, 0);
                TokenSpacer spacerSmall = TokenSpacer.spacerSmall;
                Set languageCodeTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("LanguageCode")});
                SdkFieldDescriptor languageCodeField = new SdkFieldDescriptor(spacerSmall, languageCodeTraits, 0);
                Set textTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("Text")});
                SdkFieldDescriptor textField = new SdkFieldDescriptor(spacerShort, textTraits, 0);
                List fieldList = new ArrayList<>();
                new LinkedHashSet<>();
                // Indices run 0 to 4 in the order Bytes, DocumentReaderConfig, EndpointArn,
                // LanguageCode, Text.
                bytesField.index = fieldList.size();
                fieldList.add(bytesField);
                documentReaderConfigField.index = fieldList.size();
                fieldList.add(documentReaderConfigField);
                endpointArnField.index = fieldList.size();
                fieldList.add(endpointArnField);
                languageCodeField.index = fieldList.size();
                fieldList.add(languageCodeField);
                textField.index = fieldList.size();
                fieldList.add(textField);
                JsonStreamWriter writer = serializer.writer;
                WriterState state = WriterState.ObjectFirstKeyOrEnd;
                writer.write("{");
                if (writer.pretty) {
                    writer.buffer.append('\n');
                }
                writer.depth++;
                List states = writer.states;
                states.add(state);
                LanguageBase languageCode = request.languageCode;
                if (languageCode != null) {
                    // The language code is written as its getValue string, not through toString.
                    serializer.field(languageCodeField, languageCode.getValue());
                }
                String text = request.text;
                if (text != null) {
                    serializer.field(textField, text);
                }
                serializer.endObject();
                byte[] bytes = serializer.toByteArray();
                httpRequestBuilder.body = new ByteArrayBody(bytes);
                httpRequestBuilder.headers.setContentType("application/x-amz-json-1.1");
                return httpRequestBuilder;
            }
            case 25: {
                // Two-field JSON body: LanguageCode as its getValue string, then Text, each only
                // when non-null. A request with both null still opens and closes the object.
                EntityTextRequest request = (EntityTextRequest) input;
                HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder();
                httpRequestBuilder.setMethod(HttpMethod.POST);
                PathBuilder path = httpRequestBuilder.url.path;
                path.setEncoded("/");
                JsonSerializer serializer = new JsonSerializer();
                TokenSpacer spacerSmall = TokenSpacer.spacerSmall;
                Set languageCodeTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("LanguageCode")});
                SdkFieldDescriptor languageCodeField = new SdkFieldDescriptor(spacerSmall, languageCodeTraits, 0);
                TokenSpacer spacerShort = TokenSpacer.spacerShort;
                Set textTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("Text")});
                SdkFieldDescriptor textField = new SdkFieldDescriptor(spacerShort, textTraits, 0);
                List fieldList = new ArrayList<>();
                new LinkedHashSet<>();
                // Indices are 0 for LanguageCode and 1 for Text, following the add order.
                languageCodeField.index = fieldList.size();
                fieldList.add(languageCodeField);
                textField.index = fieldList.size();
                fieldList.add(textField);
                JsonStreamWriter writer = serializer.writer;
                WriterState state = WriterState.ObjectFirstKeyOrEnd;
                writer.write("{");
                if (writer.pretty) {
                    writer.buffer.append('\n');
                }
                writer.depth++;
                List states = writer.states;
                states.add(state);
                LanguageBase languageCode = request.languageCode;
                if (languageCode != null) {
                    serializer.field(languageCodeField, languageCode.getValue());
                }
                String text = request.text;
                if (text != null) {
                    serializer.field(textField, text);
                }
                serializer.endObject();
                byte[] bytes = serializer.toByteArray();
                httpRequestBuilder.body = new ByteArrayBody(bytes);
                httpRequestBuilder.headers.setContentType("application/x-amz-json-1.1");
                return httpRequestBuilder;
            }
            case 26: {
                // Only Image is written, through ImageSerializer. Its index is 1 among the four
                // descriptors, after HumanLoopConfig and before MinConfidence and ProjectVersion.
                ImageAnalysisRequest request = (ImageAnalysisRequest) input;
                HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder();
                httpRequestBuilder.setMethod(HttpMethod.POST);
                PathBuilder path = httpRequestBuilder.url.path;
                path.setEncoded("/");
                JsonSerializer serializer = new JsonSerializer();
                TokenSpacer spacerMiddle = TokenSpacer.spacerMiddle;
                Set humanLoopConfigTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("HumanLoopConfig")});
                SdkFieldDescriptor humanLoopConfigField = new SdkFieldDescriptor(spacerMiddle, humanLoopConfigTraits, 0);
                Set imageTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("Image")});
                SdkFieldDescriptor imageField = new SdkFieldDescriptor(spacerMiddle, imageTraits, 0);
                TokenSpacer spacerTiny = TokenSpacer.spacerTiny;
                Set minConfidenceTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("MinConfidence")});
                SdkFieldDescriptor minConfidenceField = new SdkFieldDescriptor(spacerTiny, minConfidenceTraits, 0);
                TokenSpacer spacerShort = TokenSpacer.spacerShort;
                Set projectVersionTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("ProjectVersion")});
                SdkFieldDescriptor projectVersionField = new SdkFieldDescriptor(spacerShort, projectVersionTraits, 0);
                List fieldList = new ArrayList<>();
                new LinkedHashSet<>();
                humanLoopConfigField.index = fieldList.size();
                fieldList.add(humanLoopConfigField);
                imageField.index = fieldList.size();
                fieldList.add(imageField);
                minConfidenceField.index = fieldList.size();
                fieldList.add(minConfidenceField);
                projectVersionField.index = fieldList.size();
                fieldList.add(projectVersionField);
                JsonStreamWriter writer = serializer.writer;
                WriterState state = WriterState.ObjectFirstKeyOrEnd;
                writer.write("{");
                if (writer.pretty) {
                    writer.buffer.append('\n');
                }
                writer.depth++;
                List states = writer.states;
                states.add(state);
                ImageInput image = request.image;
                if (image != null) {
                    AwsUtils.setField(serializer, imageField, image, ImageSerializer.INSTANCE);
                }
                serializer.endObject();
                byte[] bytes = serializer.toByteArray();
                httpRequestBuilder.body = new ByteArrayBody(bytes);
                httpRequestBuilder.headers.setContentType("application/x-amz-json-1.1");
                return httpRequestBuilder;
            }
            default: {
                // Every kind not matched above lands here and expects a SyntaxTextRequest,
                // including the kinds of the static instances. Here the language code is a
                // SyntaxLanguageCode rather than a LanguageBase.
                SyntaxTextRequest request = (SyntaxTextRequest) input;
                HttpRequestBuilder httpRequestBuilder = new HttpRequestBuilder();
                httpRequestBuilder.setMethod(HttpMethod.POST);
                PathBuilder path = httpRequestBuilder.url.path;
                path.setEncoded("/");
                JsonSerializer serializer = new JsonSerializer();
                TokenSpacer spacerSmall = TokenSpacer.spacerSmall;
                Set languageCodeTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("LanguageCode")});
                SdkFieldDescriptor languageCodeField = new SdkFieldDescriptor(spacerSmall, languageCodeTraits, 0);
                TokenSpacer spacerShort = TokenSpacer.spacerShort;
                Set textTraits = ArraysKt.toSet(new ChannelKey[]{new AxisLabel("Text")});
                SdkFieldDescriptor textField = new SdkFieldDescriptor(spacerShort, textTraits, 0);
                List fieldList = new ArrayList<>();
                new LinkedHashSet<>();
                languageCodeField.index = fieldList.size();
                fieldList.add(languageCodeField);
                textField.index = fieldList.size();
                fieldList.add(textField);
                JsonStreamWriter writer = serializer.writer;
                WriterState state = WriterState.ObjectFirstKeyOrEnd;
                writer.write("{");
                if (writer.pretty) {
                    writer.buffer.append('\n');
                }
                writer.depth++;
                List states = writer.states;
                states.add(state);
                SyntaxLanguageCode languageCode = request.languageCode;
                if (languageCode != null) {
                    serializer.field(languageCodeField, languageCode.getValue());
                }
                String text = request.text;
                if (text != null) {
                    serializer.field(textField, text);
                }
                serializer.endObject();
                byte[] bytes = serializer.toByteArray();
                httpRequestBuilder.body = new ByteArrayBody(bytes);
                httpRequestBuilder.headers.setContentType("application/x-amz-json-1.1");
                return httpRequestBuilder;
            }
        }
    }

    /**
     * Returns a new list with one entry per registrar component, in the registrar's iteration
     * order. Unnamed components pass through unchanged; each named one is replaced by a copy in
     * which only the factory differs.
     */
    public List wrapComponents(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        Iterator iterator = componentRegistrar.getComponents().iterator();
        while (iterator.hasNext()) {
            ComponentDescriptor componentDescriptor = (ComponentDescriptor)iterator.next();
            String name = componentDescriptor.name;
            ComponentDescriptor wrapped = componentDescriptor;
            if (name != null) {
                // named components get their factory routed through a callback that knows the name
                ComposedCallback callback = new ComposedCallback(2, name, componentDescriptor);
                // The copy keeps interfaces, dependencies, instantiation, kind and events, so only
                // how the instance gets created changes. The original descriptor stays reachable
                // through the callback.
                wrapped = new ComponentDescriptor(name, componentDescriptor.interfaces, componentDescriptor.dependencies, componentDescriptor.instantiation, componentDescriptor.kind, callback, componentDescriptor.events);
            }
            // Each entry is added in place of its original, so list positions match the
            // registrar's order.
            arrayList.add((Object)wrapped);
        }
        return arrayList;
    }

    static {
        // Of these kinds only 4 changes a branch, in transform. None of them matches configure's
        // 11 or marshal's explicit cases.
        DEFAULT_FACTORY = new ProtocolDispatcher(1);
        SERIALIZER_THREE = new ProtocolDispatcher(3);
        EXECUTOR_FOUR = new ProtocolDispatcher(4);
        SERIALIZER_FIVE = new ProtocolDispatcher(5);
        CONTEXT_SIX = new MetricCounter();
        SERIALIZER_SEVEN = new ProtocolDispatcher(7);
        ERROR_EIGHT = new ProtocolDispatcher(8);
        CONFIG_NINE = new DefaultConfig();
        CLIENT_TEN = new DefaultClient();
    }
}
