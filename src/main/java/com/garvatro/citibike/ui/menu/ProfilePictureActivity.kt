/*
 * Lets the user frame a profile photo in a CropView, rotate it, and save the cropped result as a
 * PNG in the app's private storage. The source is either a file path in the CURRENT_PHOTO_PATH
 * extra, which setPic decodes at reduced size, or a content URI in the intent's data; the two
 * newIntent overloads supply these respectively. Loading waits for the crop view's layout so that
 * its size is known. The crop button writes to a per-member file named by getMemberFileName from
 * the MEMBER_ID extra, and closes the screen only when the write succeeds.
 */
package com.garvatro.citibike.ui.menu

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.garvatro.citibike.R
import com.garvatro.citibike.extensions.rotate
import com.google.firebase.perf.metrics.AppStartTrace
import com.lyft.android.scissors.CropView
import java.io.FileOutputStream
import java.io.IOException

class ProfilePictureActivity : AppCompatActivity() {

    @BindView(R.id.crop_view) lateinit var cropView: CropView

    private lateinit var memberId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        AppStartTrace.setLauncherActivityOnCreateTime("com.garvatro.citibike.ui.menu.ProfilePictureActivity")
        super.onCreate(savedInstanceState)
        memberId = intent.getStringExtra(ProfilePictureActivity.MEMBER_ID)
        setContentView(R.layout.activity_profile_picture)
        ButterKnife.bind(this)

        // Posting defers loading until after the first layout pass, when cropView.width and height
        // are set; setPic needs them to compute its scale.
        cropView.post {
            val path = intent.getStringExtra(CURRENT_PHOTO_PATH)
            if (path != null) {
                setPic(path)
            } else {
                cropView.setImageURI(intent.data)
            }
        }
    }

    private fun setPic(path: String) {
        // Get the dimensions of the View
        val targetW = cropView.width
        val targetH = cropView.height

        // Get the dimensions of the bitmap
        val bmOptions = BitmapFactory.Options()

        // This first decode reads only the image bounds into outWidth and outHeight, without
        // allocating pixels.
        bmOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, bmOptions)

        val photoW = bmOptions.outWidth
        val photoH = bmOptions.outHeight

        // Determine how much to scale down the image
        val scaleFactor = Math.min(photoW / targetW, photoH / targetH)

        bmOptions.inJustDecodeBounds = false
        // Integer division gives the smaller whole ratio. A 4000x3000 photo in a 1000x800 view
        // gives min(4, 3) = 3, which the decoder rounds down to a power of two (2), producing a
        // 2000x1500 bitmap.
        bmOptions.inSampleSize = scaleFactor
        bmOptions.inPurgeable = true

        val bitmap = BitmapFactory.decodeFile(path, bmOptions)
        cropView.setImageBitmap(bitmap)
    }

    @OnClick(R.id.crop_fab)
    fun onCropClick() {
        val bitmap = cropView.crop()

        var fos: FileOutputStream? = null
        var saved = false
        try {
            fos = openFileOutput(ProfilePictureActivity.getMemberFileName(memberId), Context.MODE_PRIVATE)
            // saved is true only when a cropped bitmap exists and compress reports success. A null
            // crop or any exception leaves it false.
            saved = bitmap?.compress(Bitmap.CompressFormat.PNG, 100, fos) == true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        // The activity stays open when saving did not succeed, so the user can try again.
        if (saved) finish()
    }

    @OnClick(R.id.rotate_fab)
    fun onRotateClick() {
        var bitmap = cropView.imageBitmap
        bitmap = bitmap?.rotate(-90f)
        cropView.setImageBitmap(bitmap)
    }

    companion object {
        val TAG = "ProfilePictureActivity"
        private const val FILE_NAME = "profile_picture.png"
        const val MEMBER_ID = "MEMBER_ID"
        const val CURRENT_PHOTO_PATH = "CURRENT_PHOTO_PATH"
        const val REQUEST_CODE = 1

        fun newIntent(from: Context, memberId: String, currentPhotoPath: String?): Intent {
            val intent = Intent(from, ProfilePictureActivity::class.java)
            intent.putExtra(MEMBER_ID, memberId)
            intent.putExtra(CURRENT_PHOTO_PATH, currentPhotoPath)
            return intent
        }

        fun newIntent(from: Context, memberId: String, uri: Uri?): Intent {
            val intent = Intent(from, ProfilePictureActivity::class.java)
            intent.putExtra(MEMBER_ID, memberId)
            intent.data = uri
            return intent
        }

        fun getMemberFileName(memberId: String): String {
            // For member id abc this gives abc_profile_picture.png, so each member keeps a
            // separate file.
            return "${memberId}_$FILE_NAME"
        }
    }

    override fun onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.garvatro.citibike.ui.menu.ProfilePictureActivity")
        super.onResume()
    }

    override fun onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.garvatro.citibike.ui.menu.ProfilePictureActivity")
        super.onStart()
    }
}
