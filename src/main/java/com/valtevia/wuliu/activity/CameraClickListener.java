/*
 * Launches the camera for the settings fragment's header photo and closes the picker dialog that
 * offered it.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

class CameraClickListener implements View.OnClickListener {
    final SettingsFragment fragment;

    CameraClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        // The output file is set only when external storage is mounted; otherwise the camera gets
        // no output path.
        if(fragment.isSdCardMounted()){
            Uri tempUri = Uri.fromFile(new File(
                    fragment.imageDir, "driverHeader.png"));//图片存放路径
            // getTempImageUri builds this same driverHeader.png path, and onActivityResult hands
            // that file to the crop step.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        }
        // request code for a captured photo
        fragment.startActivityForResult(intent, 1);
        // picDialog is set by showPicDialog before this listener can fire.
        fragment.picDialog.dismiss();
    }
}
