// Stand-in for the support library's local broadcast manager under its shrunk name: only the type
// InterstitialHelperBase declares a field of; nothing in the app registers a receiver with it.
package android.support.v4.content;

public final class c {
}
