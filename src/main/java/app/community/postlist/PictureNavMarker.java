/*
 * Declares an empty class that carries no fields or methods.
 */
package app.community.postlist;

public class PictureNavMarker {
}
