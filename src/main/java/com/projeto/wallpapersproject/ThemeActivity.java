/*
 * Loads the picture from MainActivity.link at the index given in the PATH_PICTURE extra into the
 * image view. On a button click it hands the displayed bitmap to WallpaperManager and reports each
 * outcome with a toast.
 */
package com.projeto.wallpapersproject;

import android.app.WallpaperManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import java.io.IOException;

/** Shows the picture at position PATH_PICTURE of the links; the button makes it the wallpaper. */
public class ThemeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        // The index arrives as a decimal string, e.g. "7". A missing or non-numeric extra makes
        // parseInt throw, and an index outside link throws when the array is read.
        int position = Integer.parseInt(getIntent().getStringExtra("PATH_PICTURE"));
        ImageView imageView = findViewById(R.id.imageView);
        Picasso.with(this).load(MainActivity.link[position]).into(imageView);

        findViewById(R.id.button).setOnClickListener(v -> {
            Drawable drawable = imageView.getDrawable();
            // Nothing to set until Picasso has delivered the picture.
            if (!(drawable instanceof BitmapDrawable)) {
                Toast.makeText(this, R.string.aguarde, Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // setBitmap can throw IOException when the wallpaper cannot be stored; that case
                // shows the erro toast.
                WallpaperManager.getInstance(this).setBitmap(((BitmapDrawable) drawable).getBitmap());
                Toast.makeText(this, R.string.definido, Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                Toast.makeText(this, R.string.erro, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
