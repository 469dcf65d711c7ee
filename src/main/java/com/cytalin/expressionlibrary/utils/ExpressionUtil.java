/*
 * Turns text containing slash-prefixed face codes into a SpannableString, with each code covered
 * by an image span laid over the original characters. FaceData supplies two maps from code to
 * resource id. The animated map is checked first, and a match there becomes a GifDrawable inside
 * an AnimatedImageSpan. Otherwise a match in the static map gives a shrunken bitmap in an
 * ImageSpan. Both methods grow a candidate from each '/' one character at a time and look it up
 * after every character. They differ in where the span starts and in whether scanning stops at the
 * first match.
 */
package com.cytalin.expressionlibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.cytalin.expressionlibrary.expressdata.FaceData;

public class ExpressionUtil{
	/**
	 * 加载表情
	 * @param context
	 * @param str
	 * @return
	 */
    public static SpannableString getExpressionString(final Context context, String str, GifDrawable.UpdateListener updateListener) {
        SpannableString spannableString = new SpannableString(str);
        try {
            int mlength = str.length();
            String name = "";
            // Candidates starting at every slash are tried, including a slash that lies inside an
            // earlier match.
            for (int i = 0; i < mlength; i++) {
                if (str.charAt(i) == '/') {
                    name = "";
                    // The candidate begins with the slash itself. For text "/ab" the keys tried
                    // are "/", "/a" and "/ab", and the first key found in either map ends the
                    // inner loop, so the shortest matching code wins.
                    for (int j = i; j < mlength; j++) {
                        name += str.charAt(j);
                        if (name.contains("/")) {
                            Integer gifResourceId = FaceData.gifFaceInfo.get(name);
                            if (gifResourceId != null) {
                                GifDrawable gifDrawable = new GifDrawable(context, context.getResources().openRawResource(gifResourceId), updateListener);
                                AnimatedImageSpan imageSpan2 = new AnimatedImageSpan(gifDrawable);
                                spannableString.setSpan(imageSpan2, i, j + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                break;
                            } else {
                                Integer resourceId = FaceData.staticFaceInfo.get(name);
                                if (resourceId != null) {
                                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
                                    // Each side becomes 40 percent of the decoded size minus 10,
                                    // so a 100 by 80 bitmap is drawn at 30 by 22.
                                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 0.4) - 10, (int) (bitmap.getHeight() * 0.4) - 10, false);
                                    ImageSpan imageSpan = new ImageSpan(context, scaledBitmap);
                                    spannableString.setSpan(imageSpan, i, j + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    break;
                                }
                            }
                        }

                    }

                }
            }

        } catch (Exception e) {

        }

		// If any step throws, the exception is dropped and the spans set before it are kept.
		return spannableString;
	}

    /**
     * 加载表情
     * @param context
     * @param str
     * @return
     */
    public static SpannableString getExpressionString1(final Context context, String str, GifDrawable.UpdateListener updateListener) {
        SpannableString spannableString = new SpannableString(str);
        try {
            int mlength = str.length();
            String name = "";
            for (int i = 0; i < mlength; i++) {
                if (str.charAt(i) == '/') {
                    name = "";
                    int j = i+1;
                    // j runs to the end of the text, so a code near the end is found too.

                    name="/";
                    // This loop does not break on a match. It clears name and keeps reading, so
                    // later characters only form a candidate again after another '/' is appended.
                    while (j<mlength) {
                        name += str.charAt(j);
                        if (name.contains("/")) {
                            Integer gifResourceId = FaceData.gifFaceInfo.get(name);
                            if (gifResourceId != null) {
                                GifDrawable gifDrawable = new GifDrawable(context, context.getResources().openRawResource(gifResourceId), updateListener);
                                AnimatedImageSpan imageSpan2 = new AnimatedImageSpan(gifDrawable);
                                // The start is derived from the candidate length. With a slash at
                                // index 4 and a three-character code ending at j = 6, the span
                                // covers index 4 up to 7.
                                spannableString.setSpan(imageSpan2, j + 1 - name.length(), j + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                name="";
                            } else {
                                Integer resourceId = FaceData.staticFaceInfo.get(name);

                                if (resourceId != null) {
                                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);
                                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * 0.4) - 10, (int) (bitmap.getHeight() * 0.4) - 10, false);
                                    ImageSpan imageSpan = new ImageSpan(context, scaledBitmap);
                                    spannableString.setSpan(imageSpan, j + 1 - name.length(), j + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    name="";

                                }
                            }
                        }
                        j++;
                    }

                }
            }

        } catch (Exception e) {

        }

        return spannableString;
    }
}
