/*
 * Declares the operations of a speech service client in the shape of compiled Kotlin suspend
 * functions. Each takes a request and a Continuation and returns an Object. Lexicon, voice and
 * synthesis-task calls all share this shape, while getConfig returns a snapshot directly.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface PollyClient extends BaseAwsClient {
    Object deleteLexicon(DeleteLexiconRequest input, Continuation continuation);

    Object describeVoices(DescribeVoicesRequest input, Continuation continuation);

    ConfigSnapshot getConfig();

    Object getLexicon(GetLexiconRequest input, Continuation continuation);

    Object getSpeechSynthesisTask(GetSpeechSynthesisTaskRequest input, Continuation continuation);

    Object listLexicons(ListLexiconsRequest input, Continuation continuation);

    Object listSpeechSynthesisTasks(ListSpeechSynthesisTasksRequest input, Continuation continuation);

    Object putLexicon(PutLexiconRequest input, Continuation continuation);

    Object startSpeechSynthesisTask(StartSpeechSynthesisTaskRequest input, Continuation continuation);

    /**
     * Alone among the operations, this one takes an extra two-argument function, onStreamReady,
     * besides the request.
     */
    Object synthesizeSpeech(SynthesizeSpeechRequest input, Function2 onStreamReady, Continuation continuation);
}
