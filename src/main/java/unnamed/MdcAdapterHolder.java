/*
 * Chooses a process-wide adapter once, when the class loads. A record from
 * ProviderLookup.findProvider supplies it, cast by the record's type. With no record, two messages
 * are reported and a new RenderManager(10) is used.
 */
package unnamed;

public abstract class MdcAdapterHolder {

    public static StringMapStore adapter;

    static {
        ProviderRecord providerRecord = ProviderLookup.findProvider();
        if (providerRecord != null) {
            StringMapStore provider;
            // Type 0 must hold a RenderManager and any other type a FutureHolder; a mismatch
            // throws during class initialization.
            switch (providerRecord.type) {
                case 0:
                    provider = (RenderManager) providerRecord.value;
                    break;
                default:
                    provider = (FutureHolder) providerRecord.value;
                    break;
            }
            MdcAdapterHolder.adapter = provider;
        } else {
            InternalLogger.report("Failed to find provider.");
            InternalLogger.report("Defaulting to no-operation MDCAdapter implementation.");
            MdcAdapterHolder.adapter = new RenderManager(10);
        }
    }
}
