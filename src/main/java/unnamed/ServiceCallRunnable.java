/*
 * Captures a success mapper and consumer and a failure mapper and consumer so that a call into one
 * of five AWS prediction services can run later as a Runnable. The selector fixed at construction
 * picks the service: 0 Comprehend, 1 Polly, 2 Rekognition, 3 Textract, anything else Translate.
 * All four captured values are passed on unchanged and in the same order in every branch.
 */
package unnamed;

import com.amplifyframework.core.Consumer;
import com.amplifyframework.predictions.aws.service.AWSComprehendService;
import com.amplifyframework.predictions.aws.service.AWSPollyService;
import com.amplifyframework.predictions.aws.service.AWSRekognitionService;
import com.amplifyframework.predictions.aws.service.AWSTextractService;
import com.amplifyframework.predictions.aws.service.AWSTranslateService;

import kotlin.jvm.functions.Function1;

public final class ServiceCallRunnable implements Runnable {
   /**
    * Any value besides 0 to 3 reaches the Translate branch; the selector is not range-checked.
    */
   public final int selector;
   public final Function1 successMapper;
   public final Consumer successConsumer;
   public final Function1 failureMapper;
   public final Consumer failureConsumer;

   /**
    * The argument order pairs each mapper with its consumer, success first, matching the order
    * every branch passes them on.
    */
   public ServiceCallRunnable(Function1 successMapper, Consumer successConsumer, Function1 failureMapper, Consumer failureConsumer, int selector) {
      this.selector = selector;
      this.successMapper = successMapper;
      this.successConsumer = successConsumer;
      this.failureMapper = failureMapper;
      this.failureConsumer = failureConsumer;
   }

   @Override
   public final void run() {
      switch(this.selector) {
         case 0: {
            Function1 failureMapper = this.failureMapper;
            Consumer failureConsumer = this.failureConsumer;
            AWSComprehendService.a(this.successMapper, this.successConsumer, failureMapper, failureConsumer);
            break;
         }
         case 1: {
            Function1 failureMapper = this.failureMapper;
            Consumer failureConsumer = this.failureConsumer;
            AWSPollyService.b(this.successMapper, this.successConsumer, failureMapper, failureConsumer);
            break;
         }
         case 2: {
            Function1 failureMapper = this.failureMapper;
            Consumer failureConsumer = this.failureConsumer;
            AWSRekognitionService.d(this.successMapper, this.successConsumer, failureMapper, failureConsumer);
            break;
         }
         case 3: {
            Function1 failureMapper = this.failureMapper;
            Consumer failureConsumer = this.failureConsumer;
            AWSTextractService.b(this.successMapper, this.successConsumer, failureMapper, failureConsumer);
            break;
         }
         default: {
            Function1 failureMapper = this.failureMapper;
            Consumer failureConsumer = this.failureConsumer;
            AWSTranslateService.b(this.successMapper, this.successConsumer, failureMapper, failureConsumer);
         }
      }

   }
}
