package unnamed;

/**
 * Screen size, set at the start from the full-screen canvas, and scaling from the 176x208 design
 * screen.
 */
public final class Layout {
    public static int screenWidth  = 176;
    public static int screenHeight = 208;

    public static int scaleWidth(int val) {
        // Multiplying before dividing keeps precision: on a 240-wide screen, 88 scales to 88 * 240
        // / 176 = 120.
        return val * screenWidth / 176;
    }

    public static int scaleHeight(int val) {
        return val * screenHeight / 208;
    }
}
