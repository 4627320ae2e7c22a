/*
 * Builds a SpannableString with one line per string and a black bullet span at the start of each
 * line.
 */
package app.common;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BulletSpan;

import java.util.List;

public class BulletListFormatter {

    public static SpannableString format(List<String> list) {
        String newLine = System.lineSeparator();
        StringBuilder builder = new StringBuilder();

        for (String bullet : list) {
            // Each item is preceded by the line separator, so with "\n" the list ["a","bc"] gives
            // "\na\nbc" and bullets at indexes 1 and 3.
            builder.append(newLine + bullet);
        }

        String formattedText = builder.toString();

        SpannableString spannable = new SpannableString(formattedText);

        for (String bullet : list) {
            applyBulletAt(bullet, formattedText, spannable);
        }

        return spannable;
    }

    private static void applyBulletAt(String bullet, String text, SpannableString spannable) {
        // indexOf returns the first match, so an item whose text also occurs earlier, such as a
        // repeated item, gets its span at that earlier spot.
        int startIndex = text.indexOf(bullet);

        spannable.setSpan(
                new BulletSpan(20, Color.BLACK),
                startIndex,
                startIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
