/*
 * Full-screen viewer: onCreate inflates its layout and hands the link to Glide, which loads it
 * into the one image view.
 */
package com.gartanix.shool.free.routine_runtine;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

/**
 * Shows the image whose link comes in the "image" extra.
 */
public class FullImage extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullimage);
        ImageView fullImage = findViewById(R.id.fullImage);
        // Glide sets the drawable later, off this call, so the view is still empty when onCreate
        // returns.
        Glide.with(this).load(getIntent().getStringExtra("image")).into(fullImage);
    }
}
