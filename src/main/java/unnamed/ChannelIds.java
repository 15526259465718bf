/*
 * Holds four channel id strings as constants, each copied once at class initialisation from the id
 * of the matching option in ConfigOptions.
 */
package unnamed;

public abstract class ChannelIds {
    public static final String CHANNEL_ID_PRIMARY;
    public static final String CHANNEL_ID_QUATERNARY;
    public static final String CHANNEL_ID_SECONDARY;
    public static final String CHANNEL_ID_TERTIARY;

    static {
        final ConfigOption primary = ConfigOptions.primary;
        // Reading ConfigOptions here initialises that class first, so its options must be built by
        // the time this runs.
        CHANNEL_ID_PRIMARY = ConfigOptions.primary.id;
        CHANNEL_ID_SECONDARY = ConfigOptions.secondary.id;
        CHANNEL_ID_TERTIARY = ConfigOptions.tertiary.id;
        CHANNEL_ID_QUATERNARY = ConfigOptions.quaternary.id;
    }
}
