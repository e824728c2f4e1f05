/*
 * Declares an empty class that carries no fields or methods.
 */
package app.nav.community.post;

public class PostNavMarker {
}
