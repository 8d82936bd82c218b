// Stand-in for TouchImageView's state enum (com.ortiz.touchview is not served).
package touch;

public enum ZoomState {
    NONE,
    FLING,
    ANIMATE_ZOOM
}
