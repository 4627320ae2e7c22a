/*
 * Stateless bitmap and view helpers. They pick power-of-two decode sample sizes, read EXIF
 * orientation and correct rotation, and make flipped, scaled or rotated copies of bitmaps. They
 * also rasterize vector drawables, adjust colors in HSV and size views from measure specs.
 * decodeRotatedBitmap combines getExifRotation with rotateBitmap. The two sampling methods read
 * the raw image size from the outWidth and outHeight of the options they are given.
 */
package app.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.VectorDrawable;
import android.media.Image;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

import com.obvira.smartpixelator.SmartPixelatorApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ImageUtils {

    public enum FlipMode {
        FLIP_HORIZONTAL,
        FLIP_VERTICAL,
        NONE
    }

    public enum ExerciseStage {
        /**
         * Both stages carry the same scale, 1.25.
         */
        EXERCISE_PREVIEW(1.25f),
        EXERCISE_STEP(1.25f);

        private float scale;

        ExerciseStage(float scale) {
            this.scale = scale;
        }

        public float getScale() {
            return scale;
        }
    }

    /**
     * Returns 1 minus half the normalized luma of a pixel (0.5 to 1)
     **/
    public static float getLuminance(int pixel) {
        int r = Color.red(pixel);
        int g = Color.green(pixel);
        int b = Color.blue(pixel);
        // Uses the 0.299/0.587/0.114 luma weights and ignores alpha. White gives 1 − 0.5 = 0.5 and
        // black gives 1.0, so brighter pixels yield smaller values.
        return 1.0f - ((0.299f * r) + (0.587f * g) + (0.114f * b)) * 0.5f / 255.0f;
    }

    /**
     * Keeps doubling while both halved sides, divided by the sample size, still reach the request.
     * For 4000×3000 and a 1000×750 request: 2000 and 1500 reach it (2), then 1000 and 750 do (4),
     * then 500 does not, so the result is 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            var breakIteration = 0;

            while ((halfHeight / inSampleSize) >= reqHeight
                    && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;

                // Stops after ten doublings, so the result never exceeds 1024; reaching the cap is
                // logged.
                if (++breakIteration == 10) {
                    SmartPixelatorApp.logMessage("calculateInSampleSize: breakIteration is 10. reqWidth=" + reqWidth + ", reqHeight=" + reqHeight + ", height=" + height + ", width=" + width + ", inSampleSize=" + inSampleSize);
                    break;
                }
            }
        }
        return inSampleSize;
    }

    /**
     * Works like calculateInSampleSize whatever the orientation: after the swap, width holds the
     * shorter side and is tested against reqHeight, while height holds the longer side and is
     * tested against reqWidth. For 4000×3000 with reqWidth 1000 and reqHeight 750, the halves 1500
     * and 2000 give 2, then 4.
     */
    public static int calculateInSampleSizeFromGallery(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        var width = options.outWidth;
        var height = options.outHeight;

        if (width >= height) {
            int temp = width;
            width = height;
            height = temp;
        }
        int inSampleSize = 1;
        if (width > reqHeight || height > reqWidth) {
            final int halfHeight = width / 2;
            final int halfWidth = height / 2;
            var breakIteration = 0;

            while (((halfHeight / inSampleSize) >= reqHeight)
                    && ((halfWidth / inSampleSize) >= reqWidth)) {
                inSampleSize *= 2;

                if (++breakIteration == 10) {
                    SmartPixelatorApp.logMessage("calculateInSampleSizeFromGallery: breakIteration is 10. reqWidth=" + reqWidth + ", reqHeight=" + reqHeight + ", height=" + width + ", width=" + height + ", inSampleSize=" + inSampleSize);
                    break;
                }
            }
        }
        return inSampleSize;
    }

    public static byte[] imageToJpegBytes(Image image) {
        ByteBuffer buffer0 = image.getPlanes()[0].getBuffer();
        ByteBuffer buffer1 = image.getPlanes()[1].getBuffer();
        ByteBuffer buffer2 = image.getPlanes()[2].getBuffer();
        // The output length is the size of plane 0, plus one byte, plus the size of plane 1; no
        // compression is applied here.
        int numImageBytes = buffer0.remaining();
        int numPlane1Bytes = buffer1.remaining();
        byte[] imageBytes = new byte[numImageBytes];
        byte[] dataU = new byte[numPlane1Bytes];
        byte[] dataV = new byte[1];

        buffer0.get(imageBytes, 0, numImageBytes);
        buffer1.get(dataU, 0, numPlane1Bytes);
        buffer2.get(dataV, 0, 1);

        // plane 0, then the first byte of plane 2, then plane 1
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(imageBytes);
            out.write(dataV);
            out.write(dataU);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return out.toByteArray();
    }

    public static Bitmap decodeRotatedBitmap(File jpgFile, int orientation) {
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        Bitmap bitmap = null;
        try {
            // RGB_565 uses two bytes per pixel and has no alpha, half the memory of ARGB_8888.
            bmOptions.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = BitmapFactory.decodeStream(new FileInputStream(jpgFile), null, bmOptions);


            Log.d("xxxy", "CameraView orientationAngle: " + orientation);
            var exifRotation = getExifRotation(jpgFile);
            Log.d("xxxy", "Rotation exif: " + exifRotation);

            // For example, orientation 0 with EXIF 90 gives 90, orientation 90 with EXIF 90 gives
            // 0, and orientation 270 with EXIF 0 gives 90.
            var rotationCompensation = ((360 - orientation + exifRotation) % 360);
            Log.d("xxxy", "Rotation compensation: " + rotationCompensation);

            // Swaps 90 and 270, reversing the direction of rotation; 0 and 180 pass through
            // unchanged.
            if (rotationCompensation == 90)
                rotationCompensation += 180;
            else if (rotationCompensation == 270)
                rotationCompensation -= 180;

            bitmap = rotateBitmap(bitmap, rotationCompensation);
            return bitmap;
        } catch (IOException e) {
            // If reading EXIF throws an IOException, the bitmap is returned decoded but not
            // rotated.
            e.printStackTrace();
        }

        return bitmap;
    }

    public static int darkenColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Scales brightness to 80%, keeping hue and saturation.
        hsv[2] *= 0.8f; // value component
        color = Color.HSVToColor(hsv);
        return color;
    }

    public static float dpToPx(int dp) {
        // Uses the system display density rather than that of a particular context; 16 dp at
        // density 2.75 gives 44 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int desaturateColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Halves the saturation; grays stay gray.
        hsv[1] *= 0.5f; // saturation component
        color = Color.HSVToColor(hsv);
        return color;
    }

    /**
     * Returns a flipped copy of the bitmap, or the source itself for NONE
     */
    public static Bitmap flipBitmap(Bitmap src, FlipMode type) {
        Matrix matrix = new Matrix();

        if (type == FlipMode.FLIP_HORIZONTAL) {
            matrix.preScale(-1, 1);
        } else if (type == FlipMode.FLIP_VERTICAL) {
            matrix.preScale(1, -1);
        } else {
            return src;
        }

        // Builds a new, filtered bitmap from src through the mirror matrix.
        src = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        return src;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Bitmap vectorToBitmap(VectorDrawable vectorDrawable) {

        if (vectorDrawable == null) {
            return null;
        }

        // Sized to the drawable's intrinsic dimensions in ARGB_8888, so transparent areas stay
        // transparent.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);

        return bitmap;

    }

    public static DisplayMetrics getDisplayMetrics2() {
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        return metrics;
    }

    public static int getExifRotationFromUri(Uri uri, Context context) throws IOException {
        InputStream in = context.getContentResolver().openInputStream(uri);
        ExifInterface exif = new ExifInterface(in);
        // EXIF codes 3, 6 and 8 are the plain 180°, 90° and 270° rotations. Mirrored codes, normal
        // orientation and a missing tag (default 0) all return 0.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        in.close();
        switch (orientation) {
            case 3:
                return 180;
            case 6:
                return 90;
            case 8:
                return 270;
        }
        return 0;
    }

    public static int getExifRotation(File imageFile) throws IOException {

        // Same mapping as getExifRotationFromUri, but reads the file by its path.
        ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());

        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        switch (orientation) {
            case 3:
                return 180;
            case 6:
                return 90;
            case 8:
                return 270;
        }
        return 0;
    }

    public static boolean isActivityAlive(Context context) {
        if (context == null) {
            return false;
        }

        // Only an Activity can be checked; any other non-null context, such as an application
        // context, counts as alive.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;

            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    public static int measureSize(Class clazz, final int desiredSize, final int measureSpec) {
        final int specMode = View.MeasureSpec.getMode(measureSpec);
        final int specSize = View.MeasureSpec.getSize(measureSpec);
        final int size;

        // EXACTLY takes the spec size, AT_MOST caps the desired size at the spec, and UNSPECIFIED
        // takes the desired size. With desired 300 and AT_MOST 200 the result is 200, and an error
        // is logged under the class's simple name.
        if (specMode == View.MeasureSpec.EXACTLY) {
            size = specSize;

        } else if (specMode == View.MeasureSpec.AT_MOST) {
            size = Math.min(desiredSize, specSize);

        } else {
            size = desiredSize;
        }

        if (size < desiredSize) {
            Log.e(clazz.getSimpleName(), "The view is smaller then desired");
        }

        return size;
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int scaleWidth, int scaleHeight) {

        // Each axis has its own factor, so the aspect ratio is not kept: 100×50 to 200×200 gives
        // sx 2 and sy 4.
        float sx = ((float) scaleWidth / bitmap.getWidth());
        float sy = ((float) scaleHeight / bitmap.getHeight());
        Matrix m = new Matrix();
        m.setScale(sx, sy, 0, 0);
        Bitmap b = Bitmap.createBitmap(scaleWidth, scaleHeight, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.setMatrix(m);

        // Bitmap filtering smooths the scaled drawing instead of leaving hard pixel blocks.
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        c.drawBitmap(bitmap, 0, 0, paint);

        return b;
    }

    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        // createBitmap fits the rotated image into a new bitmap, so 90 and 270 swap width and
        // height.
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                matrix, true);
    }
}
