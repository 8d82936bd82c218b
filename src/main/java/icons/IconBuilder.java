package icons;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import app.view.util.AppUtilKt;

/**
 * Draws an adaptive icon's background and foreground layers into one bitmap, cut to a mask: the
 * system's mask path data (setPath, in a 100 x 100 box) or one of the app's shapes (setShape). The
 * layers are drawn at scale times the bitmap's side, centred.
 */
public final class IconBuilder {

    private static final int DEFAULT_SIZE = 192;

    public Drawable foreground;
    public Drawable background;
    public double scale = 1.0d;
    private Path mask;

    public void setPath(String pathData) {
        mask = AppUtilKt.createPathFromData(pathData);
    }

    // 0 = circle, 1 = rounded square, any other = square
    public void setShape(int shape) {
        Path path = new Path();
        if (shape == 0) {
            path.addCircle(50f, 50f, 50f, Path.Direction.CW);
        } else if (shape == 1) {
            path.addRoundRect(0f, 0f, 100f, 100f, 25f, 25f, Path.Direction.CW);
        } else {
            path.addRect(0f, 0f, 100f, 100f, Path.Direction.CW);
        }
        mask = path;
    }

    public Bitmap build() {
        int size = foreground != null && foreground.getIntrinsicWidth() > 0 ? foreground.getIntrinsicWidth() : DEFAULT_SIZE;
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (mask != null) {
            Path clip = new Path();
            Matrix matrix = new Matrix();
            matrix.setScale(size / 100f, size / 100f);
            mask.transform(matrix, clip);
            canvas.clipPath(clip);
        }
        int layer = (int) Math.round(size * scale);
        int offset = (size - layer) / 2;
        for (Drawable drawable : new Drawable[]{background, foreground}) {
            if (drawable != null) {
                drawable.setBounds(offset, offset, offset + layer, offset + layer);
                drawable.draw(canvas);
            }
        }
        return bitmap;
    }
}
