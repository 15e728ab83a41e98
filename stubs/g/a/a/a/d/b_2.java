// Stand-in for the tooltip library's placements: only the one the app uses.
package g.a.a.a.d;

public enum b_2 {
    /** Centred under the target view. */
    center
}
