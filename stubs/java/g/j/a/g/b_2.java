// Stands in for MoEngage's cards controller under its R8 name (MoEngage Android SDK, cards module,
// not served): the shared instance ({@code d}) and the tag ({@code e}) its log lines read.
package g.j.a.g;

public final class b_2 {
    public static b_2 d;

    public final String e = "CardsCore_CardController";
}
