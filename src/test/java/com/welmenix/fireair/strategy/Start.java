/*
 * Draws MainActivity's decor view, at the size it got from setup, into an ARGB_8888 bitmap and
 * writes it as a PNG, so the start screen can be inspected as an image.
 */
package com.welmenix.fireair.strategy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (mvn test -Dtest=Start): launches MainActivity and saves its screen as target/screens/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		// NATIVE graphics mode is what makes drawing produce real pixels instead of an empty
		// bitmap.
		View screen = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The result of mkdirs is ignored; if the folder cannot be made, the failure shows when
		// the stream opens.
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/main.png")) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
