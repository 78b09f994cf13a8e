package f.a.a.i.animation;

/**
 * A view that tells whether it draws every pixel of its bounds, so a transition can skip drawing
 * what lies behind it.
 */
public interface Opaquable {
    boolean isOpaque();
}
