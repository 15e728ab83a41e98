// Stand-in for the tooltip library's dismiss modes: only the one the app uses.
package g.a.a.a.d;

public enum a_2 {
    /** A touch anywhere dismisses the tooltip. */
    anywhere
}
