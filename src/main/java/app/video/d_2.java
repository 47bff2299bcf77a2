package app.video;

/** Firebase Remote Config's config container under its R8 name, as its cache client (c_2) holds it. */
public class d_2 {
}
