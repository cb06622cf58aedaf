package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery to pick the header photo; CameraClickListener is the camera counterpart.
 */
class GalleryClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    GalleryClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // request code for a picked photo, SettingsFragment.REQUEST_PICK
        fragment.startActivityForResult(intent, 0);
        // The photo dialog closes once the picker is launched; the result arrives in the
        // fragment's onActivityResult.
        fragment.picDialog.dismiss();
    }
}
