// Stands in for the older MoEngage cards module's image loader under its R8 name (MoEngage Android
// SDK 2.x cards, not served): handed to each card holder's bind; the basic holder loads with Glide.
package g.j.a.g.h;

public class f_2 {
}
