/*
 * Defines ten shared TokenSpacer constants, each built by passing 10 to the SharedUtils
 * constructor.
 */
package unnamed;

public final class TokenSpacer extends SharedUtils {
    public static final TokenSpacer spacerTiny;
    public static final TokenSpacer spacerSmall;
    public static final TokenSpacer spacerMedium;
    public static final TokenSpacer spacerLarge;
    public static final TokenSpacer spacerShort;
    public static final TokenSpacer spacerTall;
    public static final TokenSpacer spacerNarrow;
    public static final TokenSpacer spacerWide;
    public static final TokenSpacer spacerEdge;
    public static final TokenSpacer spacerMiddle;

    static {
        // Created once when the class initializes. All ten are distinct objects holding the same
        // value, so only reference comparison tells them apart.
        spacerTiny = new TokenSpacer(10);
        spacerSmall = new TokenSpacer(10);
        spacerMedium = new TokenSpacer(10);
        spacerLarge = new TokenSpacer(10);
        spacerShort = new TokenSpacer(10);
        spacerTall = new TokenSpacer(10);
        spacerNarrow = new TokenSpacer(10);
        spacerWide = new TokenSpacer(10);
        spacerEdge = new TokenSpacer(10);
        spacerMiddle = new TokenSpacer(10);
    }

    /**
     * Only forwards n to SharedUtils and adds no state of its own.
     */
    public TokenSpacer(int n) {
        super(n);
    }
}
