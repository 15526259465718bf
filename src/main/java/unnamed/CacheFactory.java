/*
 * Defers building a file-backed object until invoked: the selector fixed at construction picks one
 * of four factories, each applied to the same stored file, so one class can serve as several lazy
 * no-argument suppliers.
 */
package unnamed;

import androidx.datastore.core.FileStorage;

import coil.decode.ImageSources;
import coil.disk.DiskCache;

import com.lanrora.LanroRaApplication;

import java.io.File;

import kotlin.jvm.functions.Function0;

public final class CacheFactory implements Function0 {
   public final int selector;
   public final File file;

   public CacheFactory(File file, int selector) {
      this.selector = selector;
      this.file = file;
   }

   @Override
   public final Object invoke() {
      int selector = this.selector;
      File file = this.file;
      switch(selector) {
         case 0:
            return FileStorage.a(file);
         case 1:
            return ImageSources.c(file);
         case 2:
            return ImageSources.d(file);
         default: {
            LanroRaApplication application = LanroRaApplication.instance;
            // Any selector other than 0, 1 or 2 lands here; the disk cache is capped at 268435456
            // bytes, which is 256 × 1024 × 1024, or 256 MiB.
            return new DiskCache.Builder().directory(file).maxSizeBytes(268435456L).build();
         }
      }
   }
}
