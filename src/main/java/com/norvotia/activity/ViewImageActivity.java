/*
 * Shows one image full-screen, loaded with Glide from the URL in the imageUrl extra, and closes
 * when the back icon is tapped. The progress bar stays visible until Glide reports either success
 * or failure.
 */
package com.norvotia.activity;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norvotia.R;
import com.norvotia.databinding.ActivityViewImageBinding;

public class ViewImageActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityViewImageBinding viewImageBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewImageBinding = DataBindingUtil.setContentView(this, R.layout.activity_view_image);
        loadImage();
        setListener();
    }


    private void setListener() {
        viewImageBinding.ivBack.setOnClickListener(this);
    }

    private void loadImage() {
        // If the extra is missing, this is null and Glide reports a failed load, which still hides
        // the progress bar.
        String url = getIntent().getStringExtra("imageUrl");
        Glide.with(this).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                viewImageBinding.progressBar.setVisibility(View.GONE);
                // Returning false lets Glide carry on with its own error handling for the target;
                // this listener only hides the spinner.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                viewImageBinding.progressBar.setVisibility(View.GONE);
                // Returning false lets Glide set the drawable into fullImage as usual.
                return false;
            }
        }).into(viewImageBinding.fullImage);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
