/*
 * Times the phases of one RPC call with a monotonic clock and records the results against the
 * config's metrics. Each call is tagged with rpc.service and rpc.method attributes. Start
 * callbacks store a time mark: saveSession for the whole call, deleteSession for sending, saveItem
 * for receiving and removeMessage for completion. The matching end callbacks measure elapsed time
 * from that mark and skip recording when the start callback never ran. The load and query
 * callbacks just return the payload, content or result of the record they receive.
 */
package unnamed;

import kotlin.Result;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;
import kotlin.time.Duration;
import kotlin.time.TimeMark;
import kotlin.time.TimeSource;

public final class RpcSpanObserver implements RecordDao {
   public final RpcConfig config;
   /**
    * The monotonic source that every time mark comes from, so durations are unaffected by
    * wall-clock changes.
    */
   public final TimeSource startValue;
   public final AttributeMap2 attributes;
   /**
    * Each mark stays null until its start callback runs.
    */
   public TimeMark sendStartMark;
   public TimeMark receiveStartMark;
   public TimeMark startMark;
   public TimeMark completeMark;

   public RpcSpanObserver(RpcConfig config, String service, String method) {
      TimeSource.Monotonic monotonic = TimeSource.Monotonic.INSTANCE;
      // Each getClass call here works only as a null check, throwing NullPointerException on null.
      config.getClass();
      monotonic.getClass();
      this.config = config;
      this.startValue = monotonic;
      // These attributes identify the call and tag every duration this observer records.
      AttributeMap2 attributes = Checks.createAttributes();
      AttributeKey key = new AttributeKey("rpc.service");
      attributes.put(key, service);
      key = new AttributeKey("rpc.method");
      attributes.put(key, method);
      this.attributes = attributes;
   }

   @Override
   public Object loadSession(SessionRecord session) {
      // The payload passes through unchanged.
      return session.payload;
   }

   @Override
   public Object updateReadState(MessageRecord message, ReadState state) {
      return message.content;
   }

   @Override
   public Object queryRecords(ErrorEvent event, Continuation continuation) {
      return event.result;
   }

   @Override
   public Object getMessage(MessageRecord message) {
      return message.content;
   }

   @Override
   public Object loadConversation(ConversationRecord conversation, Continuation continuation) {
      return conversation.payload;
   }

   @Override
   public Object writeState(MessageRecord message, ReceiveData data) {
      return message.content;
   }

   @Override
   public Object loadItem(ItemRecord item) {
      return item.payload;
   }

   @Override
   public void removeMessage(MessageRecord message) {
      // Marks the start of the completion phase, which saveConversation later measures against.
      this.completeMark = this.startValue.markNow();
   }

   @Override
   public void deleteSession(SessionRecord session) {
      // Marks the start of sending, which insertMessage later measures against.
      this.sendStartMark = this.startValue.markNow();
   }

   @Override
   public void saveConversation(ConversationRecord conversation) {
      // Measures the time since the completion mark, then subtracts the first-byte time from the
      // conversation extras. The difference is recorded as the duration after the first byte.
      RpcConfig config = this.config;
      SpeechAndPriceHelper responseCounter = config.responseCounter;
      SourceProvider source = config.source;
      source.getSecondary().getClass();
      responseCounter.getClass();
      AttributeMap2 attributes = this.attributes;
      attributes.getClass();
      TimeMark completeMark = this.completeMark;
      // Nothing is recorded when removeMessage never set the mark.
      if (completeMark != null) {
         long elapsed = completeMark.elapsedNow_UwyO8pc();
         MetricCounter completeDuration = config.completeDuration;
         source.getSecondary().getClass();
         completeDuration.getClass();
         Duration.getInWholeNanoseconds_impl(elapsed);
         Extras extras = conversation.extras;
         AttributeKey key = TimeToFirstByteMetrics.timeToFirstByteId;
         extras.getClass();
         key.getClass();
         Object value = extras.get(key);
         AttributeMap2 extraAttributes = extras.attributes;
         extraAttributes.getClass();
         // the first-byte time is consumed so it is reported only once
         extraAttributes.entries.remove(key);
         Duration firstByte = (Duration)value;
         if (firstByte != null) {
            long firstByteTime = firstByte.unbox_impl();
            // With 120 ms elapsed and the first byte at 30 ms, 90 ms is recorded with the call
            // attributes.
            long afterFirstByte = Duration.minus_LRDsOJo(elapsed, firstByteTime);
            DefaultHttpEngineKt.recordDuration(config.durationAfterFirstByte, afterFirstByte, attributes, 4);
         }

      }
   }

   @Override
   public void markRead(MessageRecord message) {
      // Only null checks on the counter and the message body happen here; no value is recorded.
      MetricCounter readCounter = this.config.readCounter;
      MessageContent content = message.content;
      content.getBody().getClass();
      EmptyAttributes empty = EmptyAttributes.instance;
      readCounter.getClass();
   }

   @Override
   public void saveItem(ItemRecord item) {
      // Marks the start of receiving, which applyUpdate later measures against.
      this.receiveStartMark = this.startValue.markNow();
   }

   @Override
   public void deleteItem(ItemRecord item) {
      MetricCounter deleteCounter = this.config.deleteCounter;
      EmptyAttributes empty = EmptyAttributes.instance;
      // Acts only as a null check on the counter.
      deleteCounter.getClass();
   }

   @Override
   public void deleteMessage(MessageRecord message) {
   }

   @Override
   public void clearFilter(ErrorEvent event) {
      // Measures the whole call from the mark set by saveSession, then handles failure through the
      // event's result.
      RpcConfig config = this.config;
      config.source.getSecondary().getClass();
      TimeMark startMark = this.startMark;
      AttributeMap2 attributes = this.attributes;
      if (startMark != null) {
         long elapsed = startMark.elapsedNow_UwyO8pc();
         config.callDuration.getClass();
         attributes.getClass();
         Duration.getInWholeNanoseconds_impl(elapsed);
      }

      // Null for a successful result, so the error branch runs only on failure.
      Throwable exception = Result.exceptionOrNull_impl(event.result);
      if (exception != null) {
         String simpleName = Reflection.getOrCreateKotlinClass(exception.getClass()).getSimpleName();
         // When the exception type has no simple name, the plain call attributes are kept.
         if (simpleName != null) {
            // failed calls carry the exception type besides the call attributes
            AttributeMap2 errorAttributes = Checks.createAttributes();
            AttributeKey key = new AttributeKey("exception.type");
            errorAttributes.put(key, simpleName);
            // The call attributes are copied in after exception.type, giving for example
            // exception.type=IOException, rpc.service and rpc.method.
            Checks.putAll(errorAttributes, attributes);
            attributes = errorAttributes;
         }

         config.errorCounter.getClass();
         attributes.getClass();
      }

   }

   @Override
   public void markSent(MessageRecord message) {
   }

   @Override
   public void insertMessage(MessageRecord message) {
      // Measures the send duration from the mark set by deleteSession, and does nothing when that
      // mark was never set.
      TimeMark sendStartMark = this.sendStartMark;
      if (sendStartMark != null) {
         long elapsed = sendStartMark.elapsedNow_UwyO8pc();
         MetricCounter sendDuration = this.config.sendDuration;
         this.config.source.getSecondary().getClass();
         sendDuration.getClass();
         this.attributes.getClass();
         Duration.getInWholeNanoseconds_impl(elapsed);
      }

   }

   @Override
   public void applyUpdate(ReceiveEvent event) {
      // Measures the receive duration from the mark set by saveItem, and does nothing when that
      // mark was never set.
      TimeMark receiveStartMark = this.receiveStartMark;
      if (receiveStartMark != null) {
         long elapsed = receiveStartMark.elapsedNow_UwyO8pc();
         MetricCounter receiveDuration = this.config.receiveDuration;
         this.config.source.getSecondary().getClass();
         receiveDuration.getClass();
         this.attributes.getClass();
         Duration.getInWholeNanoseconds_impl(elapsed);
      }

   }

   @Override
   public void saveSession(SessionRecord session) {
      // Marks the start of the whole call, which clearFilter later measures against.
      this.startMark = this.startValue.markNow();
   }
}
